/*
 * Binds feed rows whose item is a Post to the holder's PostCardView in a fixed order: the card is
 * set up with the post, community and listener, the subclass configures its content, the divider
 * is set, and the impression is logged. The community and listener are shared by every row this
 * delegate binds.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.AbstractPostViewHolder;
import com.pelbetra.base.views.PostCardView;

/**
 * Base for the full-width post cards of a feed. The card is set up as a whole, then the subclass
 * sets up its content (text, image or video) for list display.
 */
public abstract class AbstractPostAdapterDelegate<VH extends AbstractPostViewHolder<V>, V extends PostCardView> extends AdapterDelegate<Model> {

    protected Community community;
    protected PostCardView.OnInteractionListener listener;

    public AbstractPostAdapterDelegate(Context context,
                                       Community community,
                                       PostCardView.OnInteractionListener listener) {
        super(context);
        this.community = community;
        this.listener = listener;
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void setupContentView(Post post, V postCardView);

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder holder) {
        // The item must be a Post; any other Model reaching this delegate throws
        // ClassCastException.
        Post post = (Post) item;
        V postCardView = ((VH) holder).getPostCardView();

        postCardView.setup(post, community, listener);
        setupContentView(post, postCardView);
        // The divider follows the text view, so it is set once the content is configured.
        postCardView.setupDivider();
        // Logged on every bind, so a post scrolled away and back is logged again.
        listener.logImpression(postCardView, post);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }
}
