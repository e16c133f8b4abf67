/*
 * Draws the root post of a thread as a video header card, for posts of type video or live, and
 * exposes playback control over it. Binding stores the holder in videoViewHolder. Every later call
 * (header refresh, empty state, corner radius and each MediaControllable method) acts on that last
 * bound holder. Each call is guarded: before any bind, or when the card or its video view is
 * missing, it does nothing or returns false or 0. getVideoHeader hands out the delegate itself as
 * the media controller.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.AbstractPostViewHolder;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostVideoView;
import com.pelbetra.base.views.VideoPostPlayerCardView;

import java.util.List;

public class PostHeaderVideoDelegate extends AbstractPostHeaderDelegate<Post>
    implements MediaControllable {

    /**
     * Only the most recently bound holder is kept; binding another video header replaces it.
     */
    protected PostHeaderVideoDelegate.PostHeaderVideoViewHolder videoViewHolder;
    private PostCardView.OnInteractionListener listener;
    private PostVideoView.OnInteractionListener videoListener;
    private Community community;
    /**
     * Passed to the card's user view on every bind to toggle the follow control.
     */
    private boolean showFollow;

    public PostHeaderVideoDelegate(Context context,
                                   Community community,
                                   boolean showFollow,
                                   PostCardView.OnInteractionListener listener,
                                   PostVideoView.OnInteractionListener videoListener) {
        super(context);

        this.community = community;
        this.showFollow = showFollow;
        this.listener = listener;
        this.videoListener = videoListener;
    }

    @Override
    public boolean isDelegateForItem(Post item, int position, List<Post> items) {
        // Replies never match even when they are videos; only root posts of these two types do.
        return item.isRoot()
                && (item.postType.equals("video") || item.postType.equals("live"));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View v = inflater.inflate(R.layout.delegate_post_header_video, parent, false);
        return new PostHeaderVideoDelegate.PostHeaderVideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Post post, int position, RecyclerView.ViewHolder viewHolder) {
        videoViewHolder = (PostHeaderVideoViewHolder) viewHolder;
        videoViewHolder.getPostCardView().setup(post, community, listener);
        videoViewHolder.getPostCardView().getUserView().setShowFollow(showFollow);
        videoViewHolder.getPostCardView().setupVideoView(post, community, listener, videoListener);
        listener.logImpression(videoViewHolder.getPostCardView(), post);
    }

    /**
     * Refreshes the action view, user and live layout in place without rebinding the card. Returns
     * true only when a bound card was updated, and false when nothing was.
     */
    @Override
    public boolean updateHeaderView(Post updatedPost) {
        if (videoViewHolder != null && videoViewHolder.getPostCardView() != null) {
            videoViewHolder.getPostCardView().getActionView().setPost(updatedPost);
            videoViewHolder.getPostCardView().getUserView().setUser(updatedPost.user);
            videoViewHolder.getPostCardView().getPostVideoView().layoutLive(updatedPost);
            return true;
        }
        return false;
    }

    /**
     * Shows or hides the empty-state text; does nothing until a holder is bound.
     */
    @Override
    public void drawEmptyState(boolean show) {
        if (videoViewHolder != null && videoViewHolder.getEmptyState() != null) {
            videoViewHolder.getEmptyState().setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passes value straight to CardView.setRadius on the bound card's container.
     */
    @Override
    public void drawRadiusAnimation(int value) {
        if (videoViewHolder != null && videoViewHolder.getCardContainer() != null) {
            videoViewHolder.getCardContainer().setRadius(value);
        }
    }

    @Override
    public void prepare() {
        if (videoViewHolder != null && getVideoView() != null) {
            getVideoView().prepare();
        }
    }

    @Override
    public void setPlaying(boolean play) {
        if (videoViewHolder != null && getVideoView() != null) {
            getVideoView().setPlaying(play);
        }
    }

    @Override
    public boolean isPlaying() {
        if (videoViewHolder != null && getVideoView() != null) {
            return getVideoView().isPlaying();
        }
        return false;
    }

    /**
     * Returns 0 when no video view is available, which looks the same as a real position at the
     * start.
     */
    @Override
    public long getPosition() {
        if (videoViewHolder != null && getVideoView() != null) {
            return getVideoView().getPosition();
        }
        return 0L;
    }

    @Override
    public void setPosition(long position) {
        if (videoViewHolder != null && getVideoView() != null) {
            getVideoView().setPosition(position);
        }
    }

    @Override
    public void showThumbnail() {
        if (videoViewHolder != null && getVideoView() != null) {
            getVideoView().showThumbnail();
        }
    }

    @Override
    public void release() {
        if (videoViewHolder != null && getVideoView() != null) {
            getVideoView().release();
        }
    }

    /**
     * Dereferences videoViewHolder without a check, so it may only be called after the null test
     * that each caller makes first.
     */
    private PostVideoView getVideoView() {
        if (videoViewHolder.getPostCardView() != null
                && videoViewHolder.getPostCardView().getPostVideoView() != null) {
            return videoViewHolder.getPostCardView().getPostVideoView();
        } else {
            return null;
        }
    }

    /**
     * Returns this delegate, so callers control the header video through the same null-guarded
     * methods.
     */
    @Override
    public MediaControllable getVideoHeader() {
        return this;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Non-static, so each holder keeps a reference to its delegate.
     */
    protected class PostHeaderVideoViewHolder extends AbstractPostViewHolder<VideoPostPlayerCardView> {
        @BindView(R.id.delegate_post_header_video_card)
        VideoPostPlayerCardView cardView;

        @BindView(R.id.delegate_post_header_video_empty_state)
        TextView emptyState;

        PostHeaderVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public VideoPostPlayerCardView getPostCardView() {
            return cardView;
        }

        /**
         * Delegates to the card view, so cardView must already be bound.
         */
        public CardView getCardContainer() {
            return cardView.getCardContainer();
        }

        public TextView getEmptyState() {
            return emptyState;
        }
    }
}
