/*
 * Shows a single comment with its replies in a pull-to-refresh list, plus a bar for posting new
 * replies. onCreateView reads the comment id and spvParent from the arguments, attaches the
 * presenter and starts loading. Results come back through onCommentLoaded, onCommentParentLoaded
 * and onRepliesLoaded. Whether the comment is actionable decides the bottom area and the card
 * listener: either the comment bar with this fragment handling cards, or a group banner with a
 * permissions-based listener. Posting, deleting and swiping all go through reload, and
 * onReloadComplete empties the adapter and stops the refresh indicator.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.CommentReplyAdapter;
import com.pelbetra.base.adapters.delegates.LoadMoreDelegate;
import com.pelbetra.base.contracts.CommentViewContract;
import com.pelbetra.base.listeners.PostPermissionsInteractionListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.FloatingUserPostHeader;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;

import java.io.File;
import java.util.List;
import java.util.Map;

public class CommentViewFragment extends InjectedChildrenViewFragment<CommentViewContract.Presenter>
    implements CommentViewContract.View, SwipeRefreshLayout.OnRefreshListener, LoadMoreDelegate.OnLoadMoreListener {

    private static final String TAG = "CommentViewFragment";
    private static final String EXTRA_COMMENT_ID = TAG + ".extra_comment_id";
    private static final String EXTRA_SPV_PARENT = TAG + ".extra_spv_parent";

    @BindView(R.id.progress)
    protected ProgressBar progressBar;
    @BindView(R.id.fragment_comment_view_recycler)
    protected RecyclerView recyclerView;
    @BindView(R.id.fragment_comment_view_comment_bar)
    protected CommentBarView commentBar;
    @BindView(R.id.fragment_comment_view_swipe_refresh)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fragment_comment_view_floating_header)
    protected FloatingUserPostHeader userHeader;
    @BindView(R.id.fragment_comment_view_group_name)
    protected TextView groupName;

    /**
     * Created on the first onCommentLoaded and reused afterwards, so the listener chosen then
     * stays for this view's lifetime.
     */
    protected CommentReplyAdapter adapter;

    /**
     * When true, tapping the header only finishes the activity instead of also opening the parent
     * post.
     */
    private boolean spvParent;
    private String commentId;
    /**
     * Set on creation and on each reload so that the next replies batch scrolls the list to
     * position 0. Load-more batches arrive with it false and leave the scroll position alone.
     */
    private boolean freshLoad;

    /**
     * The presenter receives commentId in onCreateView, and spvParent decides the header action in
     * onCommentParentLoaded.
     */
    public static CommentViewFragment newInstance(String commentId, boolean spvParent) {
        CommentViewFragment fragment = new CommentViewFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_COMMENT_ID, commentId);
        args.putBoolean(EXTRA_SPV_PARENT, spvParent);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_view, container, false);
        ButterKnife.bind(this, view);
        // Binding and injection come before the presenter is attached and loading starts, because
        // the load callbacks use the bound views.
        getViewComponent().inject(this);

        spvParent = getArguments().getBoolean(EXTRA_SPV_PARENT, false);
        commentId = getArguments().getString(EXTRA_COMMENT_ID);
        freshLoad = true;

        presenter.onViewAttached(this, commentId);
        presenter.loadCommentAndReplies();

        // The list stays hidden behind the progress bar until onCommentLoaded or onError calls
        // setLoading(false).
        setLoading(true);

        return view;
    }

    @Override
    public void onCommentLoaded(final Post comment) {
        // setupRecycler must run before adapter.setComment, because the adapter is created there
        // on the first load.
        setupBottomBar(comment);
        setupRecycler(comment);

        setLoading(false);
        adapter.setComment(comment);
    }

    @Override
    public void onCommentParentLoaded(Post parent) {
        userHeader.setUp(parent);
        // Tapping the header closes this screen. Unless spvParent is set, it also opens the parent
        // post's screen. The liveness check skips both if the activity is gone.
        userHeader.setAction(view -> {
            if (AndroidUtils.isContextAlive(getActivity())) {
                getActivity().finish();
                if (!spvParent) {
                    getActivity().startActivity(IntentFactory.posts(getContext(), parent, false));
                }
            }
        });
    }

    @Override
    public void onRepliesLoaded(List<Post> replies, boolean hasMoreToLoad) {
        adapter.addAll(replies, hasMoreToLoad);

        if (freshLoad) {
            freshLoad = false;
            // With the reversed layout, position 0 sits at the bottom edge, so a fresh load brings
            // the start of the list into view.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void updatePost(Post post) {
        adapter.update(post);
    }

    @Override
    public void onReloadComplete() {
        // Emptying the adapter here makes the next replies batch start a clean list. reload has
        // already set freshLoad.
        adapter.clear();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGroupLoaded(final Group group) {
        // The banner replaces the comment bar for non-actionable comments. It uses the community
        // accent as background with a contrasting text color, and tapping it opens the group
        // permissions screen.
        groupName.setBackgroundColor(getCurrentCommunity().getAccentColor());
        groupName.setTextColor(ColorUtils.getTextColorForBackground(getCurrentCommunity().getAccentColor()));
        groupName.setText(group.getName());

        commentBar.setVisibility(View.GONE);
        groupName.setVisibility(View.VISIBLE);

        groupName.setOnClickListener(view -> startActivity(IntentFactory.groupPermissions(getActivity(), group.id)));
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        setLoading(false);
    }

    @Override
    public void onPostCreated() {
        reload();
    }

    @Override
    public void onPostDeleted(Post post) {
        reload();
    }

    private void setupBottomBar(Post comment) {
        if (comment.isActionable()) {
            commentBar.setVisibility(View.VISIBLE);
            groupName.setVisibility(View.GONE);
            setupCommentBar();
        } else {
            // A non-actionable comment gets no input bar. Its first group is loaded instead, and
            // onGroupLoaded shows the banner, so getGroupIds must be non-empty here.
            presenter.loadGroup(comment.getGroupIds().get(0));
        }
    }

    private void setupRecycler(final Post comment) {
        if (adapter == null) {
            swipeRefreshLayout.setOnRefreshListener(this);

            // Actionable comments send card interactions to this fragment. Others go to a
            // PostPermissionsInteractionListener for the first group, given the canAccess result
            // for "access_paid" on this comment.
            PostCardView.OnInteractionListener listener = comment.isActionable()
                    ? this
                    : new PostPermissionsInteractionListener(
                        getActivity(),
                        comment.getGroupIds().get(0),
                        canAccess("access_paid", comment.getHRN(), comment));
            adapter = new CommentReplyAdapter(getActivity(), getCurrentCommunity(), listener, this);

            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            // A reverse layout with stack-from-end draws position 0 at the bottom and fills
            // upward.
            llm.setReverseLayout(true);
            llm.setStackFromEnd(true);
            recyclerView.setLayoutManager(llm);
            recyclerView.setAdapter(adapter);
        }
    }

    private void reload() {
        // Setting freshLoad before presenter.reload makes the next onRepliesLoaded scroll to
        // position 0.
        freshLoad = true;
        presenter.reload();
    }

    @Override
    protected CommentBarView getCommentBar() {
        return commentBar;
    }

    @Override
    public Community getCurrentCommunity() {
        // onGroupLoaded uses this for the banner colors, and setupRecycler uses it for the
        // adapter.
        return presenter.getCachedCommunity();
    }

    @Override
    public User getCurrentUser() {
        return presenter.getCachedUser();
    }

    // region Helpers

    private void setLoading(boolean loading) {
        // The progress bar and the list are never visible at the same time.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    // endregion

    // region PostCardView.OnInteractionListener

    @Override
    public void onFlagPost(Post post) {
        presenter.flagPost(post);
    }

    @Override
    public void onDeletePost(Post post) {
        presenter.deletePost(post);
    }

    @Override
    public void onSharePost(Post post) {
        onShareClicked(post);
    }

    @Override
    public void onLiked(Post post, View targetView) {
        // presenter.likePost runs before the superclass's onLiked, which receives the same
        // arguments.
        presenter.likePost(post);
        super.onLiked(post, targetView);
    }

    @Override
    public void onContentClicked(Post post, View targetView) {
        // Nothing to do in this context.
    }

    @Override
    public void onToggleFeaturePost(Post post) {
        // Nothing to do in this context.
    }

    @Override
    public void onReconnectLive(Post post) {
        // Nothing to do in this context.
    }

    @Override
    public void onChangePostSubscription(Post post, boolean subscribe) {
        // Nothing to do in this context.
    }

    // endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Media picked for the comment bar.
        Camera.onActivityResult(requestCode, resultCode, data);
        // Each media helper receives the result in turn, and the superclass gets it after them,
        // because none of these calls can stop the chain.
        Video.onActivityResult(requestCode, resultCode, data);
        VideoTrimmer.onActivityResult(requestCode, resultCode, data);
        Gallery.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSubmitPost(String replyTag, String input, String directUrl, File media) {
        presenter.createPost(replyTag, input, directUrl, media);
        // afterPost runs as soon as createPost returns. The list is refreshed later, when
        // onPostCreated calls reload.
        commentBar.afterPost();
    }

    // region SwipeRefreshLayout.OnRefreshListener

    @Override
    public void onRefresh() {
        reload();
    }

    // endregion

    // region LoadMoreDelegate.OnLoadMoreListener

    @Override
    public void onLoadMore() {
        // The next page of replies arrives through onRepliesLoaded and is appended. freshLoad is
        // false by then, so the scroll position is kept.
        presenter.loadMoreReplies();
    }

    // endregion

    @Override
    public void logEvent(String event, Map<String, Object> properties) {
        presenter.logEvent(event, properties);
    }
}
