/*
 * Binds posts of type image to an image card, wiring its text and image with paywall-aware click
 * handling. Access is computed once per bind through listener.canAccess with the "access_paid"
 * check. The same result is captured by all three click handlers, so a change in access shows only
 * after the post is bound again. Granted taps go to onContentClicked or onMediaClicked; denied
 * taps open the paywall for the post.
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
import com.pelbetra.base.views.ImagePostCardView;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

public class PostImageDelegate extends AbstractPostAdapterDelegate<PostImageDelegate.PostImageViewHolder, ImagePostCardView> {

    protected static class PostImageViewHolder extends AbstractPostViewHolder<ImagePostCardView> {
        @BindView(R.id.delegate_post_image_card) ImagePostCardView imagePostCardView;

        PostImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public ImagePostCardView getPostCardView() {
            return imagePostCardView;
        }
    }

    public PostImageDelegate(Context context,
                             Community community,
                             PostCardView.OnInteractionListener listener) {
        super(context, community, listener);
    }

    @Override
    public boolean isDelegateForItem(Model item, int position, List<Model> items) {
        // Tests the type first because items are general models. A non-Post, or a Post of another
        // type, is left to other delegates.
        return item instanceof Post && ((Post) item).postType.equals("image");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View v = inflater.inflate(R.layout.delegate_post_image, parent, false);
        return new PostImageViewHolder(v);
    }

    @Override
    void setupContentView(final Post post, ImagePostCardView postCardView) {
        final boolean userCanAccess = listener.canAccess("access_paid", post.getHRN(), post);
        // Set on every bind so a reused card never keeps a clip setting from another post.
        postCardView.getPostTextView().setShouldClip(true);
        postCardView.getPostTextView().setup(community, post, userCanAccess);
        postCardView.getPostImageView().setCommunity(community);
        // The image view receives the community before the post and the access flag.
        postCardView.getPostImageView().setPost(post, userCanAccess);
        postCardView.getPostTextView().setTextInteractionListener(listener);
        postCardView.getPostTextView().setContentClickListener(v -> {
                if (userCanAccess) {
                    listener.onContentClicked(post, v);
                } else {
                    listener.showPaywall(post);
                }
        });
        postCardView.getPostImageView().setOnClickListener((View v) -> {
            if (userCanAccess) {
                listener.onContentClicked(post, v);
            } else {
                listener.showPaywall(post);
            }
        });
        // Kept apart from the plain click: a granted multimedia tap calls onMediaClicked rather
        // than onContentClicked.
        postCardView.getPostImageView().setMultiMediaListener((View v) -> {
            if (userCanAccess) {
                listener.onMediaClicked(post);
            } else {
                listener.showPaywall(post);
            }
        });
    }
}
