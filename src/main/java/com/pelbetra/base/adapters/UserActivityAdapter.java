/*
 * Shows UserActivityGroup items through BaseDelegateAdapter, using each group's child activity to
 * pick one of five row delegates or the empty one. getItemViewType decides the kind from the
 * activity's trackable and trackableType. Each delegate then inflates its own binding through a
 * BindingInflater method reference, keeps it in a BindingViewHolder and fills it in bind. The
 * shared base builds the "name did something" line with describe and puts a related post into a
 * frame with showPost. showPost picks a card view by postType and logs an impression every time it
 * draws one.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.databinding.DelegateUserActivityCommentBinding;
import com.pelbetra.base.databinding.DelegateUserActivityFollowBinding;
import com.pelbetra.base.databinding.DelegateUserActivityLikeBinding;
import com.pelbetra.base.databinding.DelegateUserActivityPostBinding;
import com.pelbetra.base.databinding.DelegateUserActivityReplyBinding;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.views.ImagePostCardView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.TextPostCardView;
import com.pelbetra.base.views.VideoPostThumbnailCardView;

import java.util.List;

/**
 * A user's own activity on their profile: their posts, comments, replies, likes and follows. Each
 * row shows what was done and the post or user it was done to.
 */
public class UserActivityAdapter extends BaseDelegateAdapter<UserActivityGroup> {
    /**
     * Keys that pair each delegate with a getItemViewType result; -1 belongs to the empty
     * delegate.
     */
    private static final int VIEW_TYPE_UNKNOWN = -1;
    private static final int VIEW_TYPE_POST = 0;
    private static final int VIEW_TYPE_COMMENT = 1;
    private static final int VIEW_TYPE_REPLY = 2;
    private static final int VIEW_TYPE_LIKE = 3;
    private static final int VIEW_TYPE_FOLLOW = 4;

    public UserActivityAdapter(Context context, Community community, PostCardView.OnInteractionListener listener) {
        addDelegate(new PostDelegate(context, community, listener), VIEW_TYPE_POST);
        addDelegate(new CommentDelegate(context, community, listener), VIEW_TYPE_COMMENT);
        addDelegate(new ReplyDelegate(context, community, listener), VIEW_TYPE_REPLY);
        addDelegate(new LikeDelegate(context, community, listener), VIEW_TYPE_LIKE);
        addDelegate(new FollowDelegate(context, community, listener), VIEW_TYPE_FOLLOW);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNKNOWN);
    }

    /**
     * The kind follows the trackable: a root post, a comment or a reply for posts, else a like or
     * a follow. Anything else gets the empty delegate.
     */
    @Override
    public int getItemViewType(int position) {
        // A group without a child activity has nothing to show and gets the empty delegate.
        ActivityGroup.Activity activity = getItem(position).getChildActivity();
        if (activity == null) {
            return VIEW_TYPE_UNKNOWN;
        }
        // A Post trackable takes precedence over trackableType, so Like and Follow are only
        // checked for trackables that are not posts.
        if (activity.trackable instanceof Post) {
            Post post = (Post) activity.trackable;
            // isRoot is tested first, then isComment; any post that is neither is treated as a
            // reply.
            return post.isRoot() ? VIEW_TYPE_POST : post.isComment() ? VIEW_TYPE_COMMENT : VIEW_TYPE_REPLY;
        }
        // Exact, case-sensitive match; the literal comes first, so a null trackableType simply
        // fails the test.
        if ("Like".equals(activity.trackableType)) {
            return VIEW_TYPE_LIKE;
        }
        if ("Follow".equals(activity.trackableType)) {
            return VIEW_TYPE_FOLLOW;
        }
        return VIEW_TYPE_UNKNOWN;
    }

    //region Delegates

    /**
     * Common part of the rows: the binding kept in the holder and the helpers to fill it.
     */
    private abstract static class UserActivityDelegate<B extends ViewBinding> extends AdapterDelegate<UserActivityGroup> {
        protected final Context context;
        protected final Community community;
        protected final PostCardView.OnInteractionListener listener;
        /**
         * Creates the row's binding; each subclass passes its binding class's inflate method
         * reference.
         */
        private final BindingInflater<B> bindingInflater;

        UserActivityDelegate(Context context, Community community, PostCardView.OnInteractionListener listener,
                             BindingInflater<B> bindingInflater) {
            super(context);
            this.context = context;
            this.community = community;
            this.listener = listener;
            this.bindingInflater = bindingInflater;
        }

        /**
         * Called on every bind with the group's child activity; because holders are reused,
         * implementations must reset every view they set conditionally.
         */
        abstract void bind(B binding, ActivityGroup.Activity activity);

        @Override
        public boolean isDelegateForItem(UserActivityGroup item, int position, List<UserActivityGroup> items) {
            // All five delegates give the same answer here, so choosing between them rests on the
            // view type from getItemViewType.
            return item.getChildActivity() != null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            B binding = bindingInflater.inflate(inflater, parent, false);
            // Holders of this delegate's view type come only from this method, so the cast in
            // onBindViewHolder gets binding type B back.
            return new BindingViewHolder<>(binding);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(UserActivityGroup item, int position, RecyclerView.ViewHolder holder) {
            // getChildActivity is read again here rather than carried over from getItemViewType.
            bind(((BindingViewHolder<B>) holder).binding, item.getChildActivity());
        }

        /**
         * Left empty; a recycled row's old post card stays in its frame until showPost clears it
         * on the next bind.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {

        }

        @Override
        public void onDestroy() {

        }

        /**
         * "<b>name</b> did something", with the name of the user who acted.
         */
        CharSequence describe(@StringRes int text, ActivityGroup.Activity activity) {
            // An owner that is not a User, including null, makes the format argument an empty
            // string.
            String name = activity.owner instanceof User ? ((User) activity.owner).getName() : "";
            // Html.fromHtml renders the markup in the formatted string, such as the bold name.
            return Html.fromHtml(context.getString(text, name));
        }

        /**
         * Shows the post's card in the frame, or hides the frame when there is no post.
         */
        void showPost(FrameLayout frame, Object post) {
            // Clears the card left by an earlier bind of a reused holder before anything else, so
            // a hidden frame is also empty.
            frame.removeAllViews();
            // Null and non-Post values, such as a User recipient, hide the frame.
            if (!(post instanceof Post)) {
                frame.setVisibility(View.GONE);
                return;
            }
            frame.setVisibility(View.VISIBLE);
            Post actualPost = (Post) post;
            PostCardView card;
            // "image" gets the image card, "video" and "live" share the thumbnail card, and every
            // other type, "text" included, falls back to the text card.
            switch (actualPost.postType) {
                case "image":
                    card = new ImagePostCardView(context);
                    break;
                case "video":
                case "live":
                    card = new VideoPostThumbnailCardView(context);
                    break;
                default:
                    card = new TextPostCardView(context);
                    break;
            }
            card.setup(actualPost, community, listener);
            frame.addView(card);
            // Logged on every bind, so a row that scrolls back into view logs the post again.
            listener.logImpression(card, actualPost);
        }
    }

    private static class PostDelegate extends UserActivityDelegate<DelegateUserActivityPostBinding> {
        PostDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
            super(context, community, listener, DelegateUserActivityPostBinding::inflate);
        }

        @Override
        void bind(DelegateUserActivityPostBinding binding, ActivityGroup.Activity activity) {
            showPost(binding.delegateUserActivityPostFrame, activity.trackable);
        }
    }

    private static class CommentDelegate extends UserActivityDelegate<DelegateUserActivityCommentBinding> {
        CommentDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
            super(context, community, listener, DelegateUserActivityCommentBinding::inflate);
        }

        @Override
        void bind(DelegateUserActivityCommentBinding binding, ActivityGroup.Activity activity) {
            binding.delegateUserActivityCommentText.setText(describe(R.string.adapter_user_activity_comment, activity));
            // The cast holds because this view type is given only to Post trackables that are
            // comments.
            binding.delegateUserActivityCommentComment.setup((Post) activity.trackable, community, listener);
            // The commented post, when the activity carries it.
            showPost(binding.delegateUserActivityCommentPostFrame, activity.recipient);
        }
    }

    private static class ReplyDelegate extends UserActivityDelegate<DelegateUserActivityReplyBinding> {
        ReplyDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
            super(context, community, listener, DelegateUserActivityReplyBinding::inflate);
        }

        @Override
        void bind(DelegateUserActivityReplyBinding binding, ActivityGroup.Activity activity) {
            binding.delegateUserActivityReplyText.setText(describe(R.string.adapter_user_activity_reply, activity));
            // The cast holds for the same reason: replies are Post trackables that are neither
            // root posts nor comments.
            binding.delegateUserActivityReplyReply.setup((Post) activity.trackable, community, listener);
            // The comment replied to, when the activity carries it; its post is not part of the
            // activity.
            boolean hasComment = activity.recipient instanceof Post;
            binding.delegateUserActivityReplyComment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
            if (hasComment) {
                binding.delegateUserActivityReplyComment.setup((Post) activity.recipient, community, listener);
            }
            // Passing null hides the post frame and clears any card left from an earlier bind.
            showPost(binding.delegateUserActivityReplyPostFrame, null);
        }
    }

    private static class LikeDelegate extends UserActivityDelegate<DelegateUserActivityLikeBinding> {
        LikeDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
            super(context, community, listener, DelegateUserActivityLikeBinding::inflate);
        }

        @Override
        void bind(DelegateUserActivityLikeBinding binding, ActivityGroup.Activity activity) {
            binding.delegateUserActivityLikeText.setText(describe(R.string.adapter_user_activity_like, activity));
            // The liked post, when the activity carries it.
            showPost(binding.delegateUserActivityLikePostFrame, activity.recipient);
        }
    }

    private static class FollowDelegate extends UserActivityDelegate<DelegateUserActivityFollowBinding> {
        FollowDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
            super(context, community, listener, DelegateUserActivityFollowBinding::inflate);
        }

        @Override
        void bind(DelegateUserActivityFollowBinding binding, ActivityGroup.Activity activity) {
            binding.delegateUserActivityFollowText.setText(describe(R.string.adapter_user_activity_follow, activity));
            // The followed user, when the activity carries one.
            boolean hasUser = activity.recipient instanceof User;
            // Hidden when the recipient is missing or is not a User; the view's accent, listener
            // and user are set only when it is shown.
            binding.delegateUserActivityFollowView.setVisibility(hasUser ? View.VISIBLE : View.GONE);
            if (hasUser) {
                binding.delegateUserActivityFollowView.setAccentColor(community.getAccentColor());
                binding.delegateUserActivityFollowView.setListener(listener);
                binding.delegateUserActivityFollowView.setUser((User) activity.recipient);
            }
        }
    }

    /**
     * A binding's static inflate(LayoutInflater, ViewGroup, boolean).
     */
    private interface BindingInflater<B extends ViewBinding> {
        /**
         * Matches the signature of the view binding classes' static inflate, so a method reference
         * such as DelegateUserActivityPostBinding::inflate fits it.
         */
        B inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent);
    }

    private static class BindingViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
        /**
         * Typed as B, so bind receives the concrete binding straight from the holder.
         */
        final B binding;

        BindingViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //endregion
}
