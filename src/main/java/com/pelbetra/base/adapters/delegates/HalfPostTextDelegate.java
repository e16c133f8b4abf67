/*
 * Renders a Post whose postType is "text" as a card row with only the author and text views.
 * onBindViewHolder sets both up from the post, community and listener, attaches one click action
 * to the row and its text view, and logs an impression. Unlike the image and video delegates, this
 * row has no premium pill, and access is checked only when the row is tapped.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.HalfPostTextView;
import com.pelbetra.base.views.HalfUserView;
import com.pelbetra.base.views.PostCardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HalfPostTextDelegate extends AdapterDelegate<Model> {

  private PostCardView.OnInteractionListener listener;
  private Community community;
  private String trackingEvent;

  public HalfPostTextDelegate(Context context, Community community,
      PostCardView.OnInteractionListener listener, String viewTrackingEvent) {
    super(context);
    this.community = community;
    this.listener = listener;
    this.trackingEvent = viewTrackingEvent;
  }

  @Override
  public boolean isDelegateForItem(Model item, int position, List<Model> items) {
    // True only for Post items with postType exactly "text"; a null or other postType gives false.
    return item instanceof Post && "text".equals(((Post) item).postType);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = inflater.inflate(R.layout.delegate_half_post_text, parent, false);
    return new HalfPostTextDelegate.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder viewHolder) {
    Post post = (Post) item;
    ViewHolder holder = (ViewHolder) viewHolder;
    // Set user info
    holder.userView.setup(post, community, listener);
    // Set text info
    holder.postTextView.setup(post, community, listener);

    final View.OnClickListener l = (v) -> {
      // Open post, or show the paywall when access is denied
      if (listener.canAccess("access_paid", post.getHRN(), post)) {
        listener.onContentClicked(post, ((ViewHolder) holder).itemView);
        Map<String, Object> params = new HashMap<>();
        params.put("type", "post");
        listener.logEvent(trackingEvent, params);
      } else {
        listener.showPaywall(post);
      }
    };
    holder.itemView.setOnClickListener(l);
    // The text view gets the same action, so tapping it behaves like tapping the row.
    holder.postTextView.setOnClickListener(l);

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
    @BindView(R.id.delegate_half_post_text_user_view)
    protected HalfUserView userView;
    @BindView(R.id.delegate_half_post_text_text_view)
    protected HalfPostTextView postTextView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
