/*
 * Renders a Post whose postType is "image" as a card row with a picture, author, text, multi-media
 * badge and premium pill. isDelegateForItem selects such posts, onCreateViewHolder inflates the
 * row, and onBindViewHolder fills it. Glide loads the picture, and the child views are set up from
 * the post, community and listener. One access check drives both the pill and the click action,
 * which either opens the post and logs an event or shows the paywall.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.HalfPostTextView;
import com.pelbetra.base.views.HalfUserView;
import com.pelbetra.base.views.MultiMediaIconView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PremiumPillView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HalfPostImageDelegate extends AdapterDelegate<Model> {

  private final Context context;
  private PostCardView.OnInteractionListener listener;
  private Community community;
  /**
   * Event name passed to logEvent each time an accessible post is opened from this row.
   */
  private String trackingEvent;

  public HalfPostImageDelegate(Context context,
      Community community, PostCardView.OnInteractionListener listener, String viewTrackingEvent) {
    super(context);
    this.context = context;
    this.community = community;
    this.listener = listener;
    this.trackingEvent = viewTrackingEvent;
  }

  @Override
  public boolean isDelegateForItem(Model item, int position, List<Model> items) {
    // Matches only Post items whose postType equals "image" exactly; a null postType yields false.
    return item instanceof Post && "image".equals(((Post) item).postType);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // Inflated with attachToRoot false so the parent's layout params apply while the RecyclerView
    // attaches the row itself.
    View view = inflater.inflate(R.layout.delegate_half_post_image, parent, false);
    return new HalfPostImageDelegate.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder viewHolder) {
    ViewHolder holder = (ViewHolder) viewHolder;
    Post post = (Post) item;

    // Set the image of the post
    if (!TextUtils.isEmpty(post.getStandardMedia())) {
      // The load runs only for a non-empty standard media URL; when it is empty the image is
      // cleared so a recycled holder does not keep the previous post's picture.
      Glide.with(context).load(post.getStandardMedia())
          .apply(RequestOptions.placeholderOf(post.getFirstAttachment().getPreview(context)))
          .into(holder.image);
    } else {
      // Cancels any pending Glide request on this reused view so an earlier post's load cannot
      // finish into it, then removes the drawable still shown.
      Glide.with(context).clear(holder.image);
      holder.image.setImageDrawable(null);
    }
    // Set user info
    holder.userView.setup(post, community, listener);
    // Set text info
    holder.postTextView.setup(post, community, listener);
    // Multi-media badge
    holder.multiBadge.setPost(post);
    // Premium pill
    final boolean canAccess = listener.canAccess("access_paid", post.getHRN(), post);
    // The pill shows only when access is denied; canAccess true hides it with GONE so it takes no
    // space.
    holder.premiumPill.setVisibility(canAccess ? View.GONE : View.VISIBLE);

    // canAccess is captured when the row is bound, so a click uses the access result from that
    // bind rather than a fresh check.
    View.OnClickListener l = (view) -> {
      // Open post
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
    // The same action is set on the text and image views too, so a tap on any of them follows one
    // open-or-paywall path.
    holder.postTextView.setOnClickListener(l);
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
    @BindView(R.id.delegate_half_post_image_multi_badge)
    protected MultiMediaIconView multiBadge;
    @BindView(R.id.delegate_half_post_image_premium_pill)
    protected PremiumPillView premiumPill;
    @BindView(R.id.delegate_half_post_image_image)
    protected AppCompatImageView image;
    @BindView(R.id.delegate_half_post_image_user_view)
    protected HalfUserView userView;
    @BindView(R.id.delegate_half_post_image_text_view)
    protected HalfPostTextView postTextView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
