/*
 * Shows one post as a header row followed by its comments and replies. The header's delegate is
 * created by updateHeader from the first header post's type and registered under the matching view
 * type, then kept for later header updates and for the empty-state, radius-animation and video
 * calls that forward to it. clear and addAll treat the header as row 0, and update sends the
 * header post to updateHeader and other posts to an in-place replacement that keeps their latest
 * comments.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.AbstractPostHeaderDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostCommentDelegate;
import com.pelbetra.base.adapters.delegates.PostHeaderImageDelegate;
import com.pelbetra.base.adapters.delegates.PostHeaderTextDelegate;
import com.pelbetra.base.adapters.delegates.PostHeaderVideoDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostVideoView;

import java.util.ArrayList;
import java.util.Collection;

public class PostViewAdapter extends BaseDelegateAdapter<Post> {
    /**
     * Header, comment and fallback view types, visible to subclasses; live and video posts share
     * TYPE_POST_VIDEO.
     */
    protected static final int TYPE_POST_TEXT = 0;
    protected static final int TYPE_POST_IMAGE = 1;
    protected static final int TYPE_POST_VIDEO = 2;
    protected static final int TYPE_COMMENT = 3;
    protected static final int TYPE_UNKNOWN = 4;
    /**
     * Delegate that draws the header row; null until updateHeader first runs.
     */
    protected AbstractPostHeaderDelegate delegate;

    private PostVideoView.OnInteractionListener videoListener;
    private PostCardView.OnInteractionListener cardListener;
    private Post headerPost;
    private boolean showFollow;
    private Context context;
    private Community community;

    public PostViewAdapter(
            Context context,
            Community community,
            boolean showFollow,
            PostCardView.OnInteractionListener cardListener,
            PostVideoView.OnInteractionListener videoListener) {
        this.context = context;
        this.community = community;
        this.showFollow = showFollow;
        this.cardListener = cardListener;
        this.videoListener = videoListener;
        this.headerPost = null;

        // Only the comment and fallback delegates exist up front; a header delegate is registered
        // once the header post is known.
        addDelegate(new PostCommentDelegate(context, community, cardListener), TYPE_COMMENT);
        addDelegate(AdapterDelegate.emptyDelegate(context), TYPE_UNKNOWN);
    }

    @Override
    public int getItemViewType(int position) {
        Post post = getItem(position);
        if (post == null) {
            return TYPE_UNKNOWN;
        }

        // Comments and replies are checked before postType, so a comment with postType "image"
        // still renders as a comment row.
        if (post.isComment() || post.isReply()) {
            return TYPE_COMMENT;
        }

        switch (post.postType) {
            case "text":
                return TYPE_POST_TEXT;
            case "image":
                return TYPE_POST_IMAGE;
            case "live":
            case "video":
                return TYPE_POST_VIDEO;
        }
        return TYPE_UNKNOWN;
    }

    @Override
    public void addAll(Collection<? extends Post> posts) {
        // Empty input returns early, so no zero-length insert is notified.
        if(posts.isEmpty()){
            return;
        }

        int start = items.size();
        this.items.addAll(posts);
        // The header row is item 0 of the list, so the new rows start at the old size.
        notifyItemRangeInserted(start, posts.size());
    }

    @Override
    public void clear() {
        // Clears the items and adds the header post again
        int count = items.size();
        // A new list replaces the old one and holds only the header post; a null header becomes a
        // null entry, which getItemViewType maps to TYPE_UNKNOWN.
        this.items = new ArrayList<>();
        this.items.add(headerPost);
        // Notifies removal of every row after the header, e.g. 6 rows before clear gives 5 rows
        // removed starting at 1.
        notifyItemRangeRemoved(1, count - 1);
    }

    @Override
    public boolean update(Post item){
        // Matching uses equals, so an updated copy of the header post is still recognised as the
        // header.
        if (headerPost != null && headerPost.equals(item)) {
            // update header
            updateHeader(item);
            return true;
        }

        // indexOf also uses equals, so a fresh copy of a listed post finds its row.
        int index = items.indexOf(item);
        if (index >= 0) {
            // keep latestComments after update
            item.latestComments = items.get(index).latestComments;

            set(index, item);
            return true;
        }

        return false;
    }

    public void updateHeader(Post post) {
        if (headerPost == null) {
            // The header delegate is chosen once, from the first header post; later header posts
            // reuse it whatever their type.
            initializeDelegateForPost(post);
        }

        this.headerPost = post;
        if (this.delegate != null) {
            // When updateHeaderView returns false, the post is appended to the list through the
            // base class's add.
            if (!this.delegate.updateHeaderView(post)) {
                super.add(post);
            }
        }
    }

    public void drawEmptyState(boolean isPaidPost) {
        if (this.delegate != null) {
            this.delegate.drawEmptyState(isPaidPost);
        }
    }

    public void drawRadiusAnimation(int duration) {
        if (this.delegate != null) {
            this.delegate.drawRadiusAnimation(duration);
        }
    }

    /**
     * Null when no header delegate exists yet.
     */
    public MediaControllable getVideoHeader() {
        if (this.delegate != null) {
            return this.delegate.getVideoHeader();
        }
        return null;
    }

    /**
     * Registers the header delegate under the key getItemViewType returns for that post type, so
     * the header row binds with it; any type other than text, image, live or video throws
     * IllegalArgumentException.
     */
    private void initializeDelegateForPost(Post post) {
        switch (post.postType) {
            case "text":
                this.delegate = new PostHeaderTextDelegate(context, community, showFollow, cardListener);
                addDelegate(delegate, TYPE_POST_TEXT);
                break;
            case "image":
                this.delegate = new PostHeaderImageDelegate(context, community, showFollow, cardListener);
                addDelegate(delegate, TYPE_POST_IMAGE);
                break;
            case "live":
            case "video":
                this.delegate = new PostHeaderVideoDelegate(context, community, showFollow, cardListener, videoListener);
                addDelegate(delegate, TYPE_POST_VIDEO);
                break;
            default:
                throw new IllegalArgumentException("View type know known");
        }
    }

}
