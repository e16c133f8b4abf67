/*
 * Binds posts of type text to a text card whose body click either opens the content or shows the
 * paywall. Access is checked once per bind through listener.canAccess with "access_paid". The
 * click handler keeps that result until the next bind.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.AbstractPostViewHolder;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.TextPostCardView;

import java.util.List;

public class PostTextDelegate extends AbstractPostAdapterDelegate<PostTextDelegate.PostTextViewHolder, TextPostCardView> {

    protected static class PostTextViewHolder extends AbstractPostViewHolder<TextPostCardView> {
        @BindView(R.id.delegate_post_text_card)
        TextPostCardView textPostCardView;

        PostTextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public TextPostCardView getPostCardView() {
            return textPostCardView;
        }
    }

    public PostTextDelegate(Context context,
                            Community community,
                            PostCardView.OnInteractionListener listener) {
        super(context, community, listener);
    }

    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        // Non-Post models and posts of any other type are rejected, so only text posts reach this
        // card.
        return item instanceof Post && ((Post) item).postType.equals("text");
    }

    /**
     * Returns the concrete holder type rather than RecyclerView.ViewHolder, a narrowing Java
     * allows in an override.
     */
    @Override
    public PostTextViewHolder onCreateViewHolder(ViewGroup parent) {
        final View v = inflater.inflate(R.layout.delegate_post_text, parent, false);
        return new PostTextViewHolder(v);
    }

    @Override
    void setupContentView(final Post post, TextPostCardView postCardView) {
        final boolean userCanAccess = listener.canAccess("access_paid", post.getHRN(), post);
        // Set on every bind so a reused card never keeps a clip setting from another post.
        postCardView.getPostTextView().setShouldClip(true);
        postCardView.getPostTextView().setup(community, post, userCanAccess);
        postCardView.getPostTextView().setTextInteractionListener(listener);
        // Only this content-click handler is wired, since the text card has no media view here.
        postCardView.getPostTextView().setContentClickListener(v -> {
            if (userCanAccess) {
                listener.onContentClicked(post, v);
            } else {
                listener.showPaywall(post);
            }
        });
    }
}
