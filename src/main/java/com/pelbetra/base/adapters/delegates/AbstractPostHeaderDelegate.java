/*
 * Declares what a post detail screen asks of its header delegate besides binding: redraw the
 * header from an updated post, toggle the no-comments note, set the card's corner radius and hand
 * out the media controller when there is one. The type parameter is the delegate's item type.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.MediaControllable;

/**
 * Base for the header row of a post's detail view, the post itself, shown above its comments.
 */
public abstract class AbstractPostHeaderDelegate<T> extends AdapterDelegate<T> {

    public AbstractPostHeaderDelegate(Context context) {
        super(context);
    }

    /**
     * Redraws the bound header for the updated post.
     *
     * @return false when no header is bound yet, so the caller must add the post as a row
     */
    public abstract boolean updateHeaderView(Post post);

    /**
     * Shows or hides the note below the header that there are no comments yet.
     */
    public abstract void drawEmptyState(boolean show);

    /**
     * Sets the corner radius of the header card.
     */
    public abstract void drawRadiusAnimation(int value);

    /**
     * @return the header's media controller, or null when the header has no video
     */
    public abstract MediaControllable getVideoHeader();
}
