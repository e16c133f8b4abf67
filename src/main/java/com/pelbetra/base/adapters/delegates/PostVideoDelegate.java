/*
 * Binds posts of type video to a thumbnail card rather than a player, wiring the text and video
 * views with paywall-aware clicks. The access result from listener.canAccess with "access_paid" is
 * computed once per bind and captured by all three handlers. Granted text and thumbnail taps call
 * onContentClicked, and granted multimedia taps call onMediaClicked. Every denied tap opens the
 * paywall.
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
import com.pelbetra.base.views.AbstractPostViewHolder;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.VideoPostThumbnailCardView;

import java.util.List;

public class PostVideoDelegate extends AbstractPostAdapterDelegate<PostVideoDelegate.PostVideoViewHolder, VideoPostThumbnailCardView> {

    protected static class PostVideoViewHolder extends AbstractPostViewHolder<VideoPostThumbnailCardView> {
        @BindView(R.id.delegate_post_video_card) VideoPostThumbnailCardView cardView;

        PostVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public VideoPostThumbnailCardView getPostCardView() {
            return cardView;
        }
    }

    public PostVideoDelegate(Context context,
                             Community community,
                             PostCardView.OnInteractionListener listener) {
        super(context, community, listener);
    }

    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        // Unlike the header video delegate, this checks neither isRoot nor "live". It takes any
        // Model, so non-Post items are rejected first.
        return item instanceof Post && ((Post) item).postType.equals("video");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View v = inflater.inflate(R.layout.delegate_post_video, parent, false);
        return new PostVideoViewHolder(v);
    }

    @Override
    void setupContentView(final Post post,
                          VideoPostThumbnailCardView postCardView) {
        final boolean userCanAccess = listener.canAccess("access_paid", post.getHRN(), post);
        // Set on every bind so a reused card never keeps a clip setting from another post.
        postCardView.getPostTextView().setShouldClip(true);
        postCardView.getPostTextView().setup(community, post, userCanAccess);
        postCardView.getPostVideoView().setCommunity(community);
        // The video view gets the same access flag as the text view, so both parts of the card
        // reflect one check.
        postCardView.getPostVideoView().setPost(post, userCanAccess);
        postCardView.getPostTextView().setTextInteractionListener(listener);
        postCardView.getPostTextView().setContentClickListener(v -> {
            if (userCanAccess) {
                listener.onContentClicked(post, v);
            } else {
                listener.showPaywall(post);
            }
        });
        // Tapping the thumbnail follows the same access rule as tapping the text.
        postCardView.getPostVideoView().setOnClickListener((View v) -> {
            if (userCanAccess) {
                listener.onContentClicked(post, v);
            } else {
                listener.showPaywall(post);
            }
        });
        postCardView.getPostVideoView().setMultiMediaListener((View v) -> {
            if (userCanAccess) {
                listener.onMediaClicked(post);
            } else {
                listener.showPaywall(post);
            }
        });
    }
}
