/*
 * Renders a Post whose postType is "video" as a card row with a thumbnail, live badge, multi-media
 * badge and premium pill. onBindViewHolder loads the thumbnail with Glide or clears it, and sets
 * up the author and text views. It colors the thumbnail background: live posts get the community
 * accent color darkened with factor 0.5f, and other posts get the media filler color. The listener
 * is asked once whether paid access is allowed, and that single answer drives both the pill's
 * visibility and the click action, which opens the post and logs the tracking event or shows the
 * paywall.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.views.HalfPostTextView;
import com.pelbetra.base.views.HalfUserView;
import com.pelbetra.base.views.LiveBadgeView;
import com.pelbetra.base.views.MultiMediaIconView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PremiumPillView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HalfPostVideoDelegate extends AdapterDelegate<Model> {

  private PostCardView.OnInteractionListener listener;
  private Community community;
  private final Context context;
  /**
   * Event name sent through logEvent when an accessible video post is opened.
   */
  private String trackingEvent;

  public HalfPostVideoDelegate(Context context,
      Community community, PostCardView.OnInteractionListener listener,
      String viewTrackingEvent) {
    super(context);
    this.context = context;
    this.community = community;
    this.listener = listener;
    this.trackingEvent = viewTrackingEvent;
  }

  @Override
  public boolean isDelegateForItem(Model item, int position, List<Model> items) {
    // Matches only Post items with postType exactly "video"; a null postType gives false.
    return item instanceof Post && "video".equals(((Post) item).postType);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = inflater.inflate(R.layout.delegate_half_post_video, parent, false);
    return new HalfPostVideoDelegate.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder viewHolder) {
    ViewHolder holder = (ViewHolder) viewHolder;
    Post post = (Post) item;

    // Set the thumbnail image of the post
    if (!TextUtils.isEmpty(post.getMedia().getThumbnail())) {
      // Loads only when the thumbnail URL is non-empty; an empty one clears the recycled holder's
      // image.
      Glide.with(context).load(post.getMedia().getThumbnail())
          .apply(RequestOptions.placeholderOf(post.getFirstAttachment().getPreview(context)))
          .into(holder.image);
    } else {
      // Cancels any Glide request still bound to this reused view, then drops its drawable so no
      // earlier thumbnail stays visible.
      Glide.with(context).clear(holder.image);
      holder.image.setImageDrawable(null);
    }
    // Set user info
    holder.userView.setup(post, community, listener);
    // Set text info
    holder.postTextView.setup(post, community, listener);
    // Set live badge
    holder.liveBadge.setPost(post);
    // Set after setPost on every bind, so the badge in this row is always in its small form.
    holder.liveBadge.setSmall(true);
    // Set colored background
    holder.image.setBackgroundColor(
        post.isLive() ? ColorUtils.darkenColor(community.getAccentColor(), 0.5f)
            : ContextCompat.getColor(context, R.color.background_media_filler)
    );
    // Set multi-video badge
    holder.multiBadge.setPost(post);
    // Premium pill
    final boolean canAccess = listener.canAccess("access_paid", post.getHRN(), post);
    // canAccess true hides the pill with GONE so it takes no space; false shows it.
    holder.premiumPill.setVisibility(canAccess ? View.GONE : View.VISIBLE);

    // The lambda captures canAccess from this bind, so a tap reuses that answer without asking the
    // listener again.
    View.OnClickListener l = (view) -> {
      if (canAccess) {
        listener.onContentClicked(post, ((ViewHolder) holder).itemView);
        Map<String, Object> params = new HashMap<>();
        params.put("type", "post");
        listener.logEvent(trackingEvent, params);
      } else {
        listener.showPaywall(post);
      }
    };

    // Setup click
    holder.itemView.setOnClickListener(l);
    holder.postTextView.setOnClickListener(l);
    // The row, text view and thumbnail share one listener, so each tap runs the same
    // open-or-paywall path.
    holder.image.setOnClickListener(l);

    // Log impression
    listener.logImpression(holder.itemView, post);
  }

  @Override
  public void onDestroy() {
  }


  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.delegate_half_post_video_live_badge)
    protected LiveBadgeView liveBadge;
    @BindView(R.id.delegate_half_post_video_multi_badge)
    protected MultiMediaIconView multiBadge;
    @BindView(R.id.delegate_half_post_video_premium_pill)
    protected PremiumPillView premiumPill;
    @BindView(R.id.delegate_half_post_video_thumbnail)
    protected AppCompatImageView image;
    @BindView(R.id.delegate_half_post_video_user_view)
    protected HalfUserView userView;
    @BindView(R.id.delegate_half_post_video_text_view)
    protected HalfPostTextView postTextView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
