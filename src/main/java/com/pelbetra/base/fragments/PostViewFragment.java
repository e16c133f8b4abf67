/*
 * Shows one post with its comments in an endless list. At the bottom sits a comment bar, or a
 * group restriction banner for posts the user cannot act on. onCreateView binds the views, injects
 * dependencies, attaches the presenter with the post id from the arguments, wires the list and
 * asks the presenter to load the post; the presenter then calls back onPostLoaded,
 * onCommentsLoaded, onGroupLoaded and the other View methods. The arguments bundle also serves as
 * state: the autoplay and show-keyboard flags are rewritten there at runtime. The header video
 * follows the fragment's resume, pause and destroy, and user actions on posts go to the presenter.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.PostViewAdapter;
import com.pelbetra.base.contracts.PostViewContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.FloatingUserPostHeader;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostImageView;
import com.pelbetra.base.views.PostVideoView;

import java.io.File;
import java.util.HashMap;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PostViewFragment extends InjectedChildrenViewFragment<PostViewContract.Presenter>
        implements PostViewContract.View, PostMenuExtension.OnMenuClickListener,
        PostCardView.OnInteractionListener, PostVideoView.OnInteractionListener,
        EndlessRecyclerView.OnLoadMoreListener, CommentBarView.CommentBarActions,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = PostViewFragment.class.getSimpleName();
    /**
     * Argument keys read back by getPostId, getAutoplay, getShowFollow and getShowKeyboard; the
     * autoplay and keyboard flags are also overwritten while the fragment runs.
     */
    private static final String EXTRA_POST_ID = "PostViewFragment .extra_post_id";
    private static final String EXTRA_AUTOPLAY = "PostViewFragment.extra_auto_play";
    private static final String EXTRA_SHOW_FOLLOW = "PostViewFragment.extra_show_follow";
    private static final String EXTRA_SHOW_KEYBOARD = "PostViewFragment.extra_show_keyboard";

    /**
     * Request code passed to startActivityForResult for the fullscreen player, so onActivityResult
     * can pick out its result.
     */
    private static final int REQUEST_FULLSCREEN_VIDEO  = 5;

    /**
     * This field is the presenter used throughout this class; the injector sets it alongside the
     * base class's presenter.
     */
    @Inject PostViewContract.Presenter presenter;

    @BindView(R.id.fragment_post_view_swipe_refresh) protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fragment_post_view_floating_header) protected FloatingUserPostHeader userHeader;
    @BindView(R.id.fragment_post_view_recycler) protected EndlessRecyclerView recyclerView;
    @BindView(R.id.fragment_post_view_bottom_layout) protected FrameLayout bottomLayout;
    @BindView(R.id.fragment_post_view_comment_bar) protected CommentBarView commentBar;
    @BindView(R.id.fragment_post_view_group_restriction) protected RelativeLayout groupRestriction;
    @BindView(R.id.fragment_post_view_group_restriction_group) protected TextView groupName;
    @BindView(R.id.fragment_post_view_group_restriction_detail) protected TextView groupDetail;

    /**
     * Created once in setupRecycler and reused if the view is re-created. It holds the post as its
     * header plus the loaded comments, so an item count of 1 means only the header is present.
     */
    protected PostViewAdapter postAdapter;

    public static PostViewFragment newInstance(String postId, boolean autoplay, boolean showFollow, boolean showKeyboard) {
        PostViewFragment fragment = new PostViewFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_POST_ID, postId);
        args.putBoolean(EXTRA_AUTOPLAY, autoplay);
        args.putBoolean(EXTRA_SHOW_FOLLOW, showFollow);
        args.putBoolean(EXTRA_SHOW_KEYBOARD, showKeyboard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_view, container, false);
        // Binding and injection must come before onViewAttached and the setup calls, which use the
        // bound views and the injected presenter.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);

        presenter.onViewAttached(this, getPostId());

        setupSwipeRefresh();
        setupRecycler();
        // Loading starts only after the adapter exists, because onPostLoaded writes into it.
        presenter.loadPost();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result from the fullscreen player carries its playing state and position back to the
        // inline header video. The autoplay flag is also stored in the arguments so that onResume
        // restores the same state.
        if (requestCode == REQUEST_FULLSCREEN_VIDEO && resultCode == Activity.RESULT_OK) {
            if (postAdapter != null) {
                final MediaControllable headerVideo = postAdapter.getVideoHeader();
                if (headerVideo != null) {
                    boolean autoplay = data.getBooleanExtra("FullscreenMediaActivity.extra_autoplay", false);
                    getArguments().putBoolean(EXTRA_AUTOPLAY, autoplay);
                    headerVideo.setPlaying(autoplay);
                    headerVideo.setPosition(data.getLongExtra("FullscreenMediaActivity.extra_position", 0));
                }
            }
            // Returns here so a fullscreen result is not also passed to the pickers and the
            // superclass.
            return;
        }
        // Media picked for the comment bar.
        Camera.onActivityResult(requestCode, resultCode, data);
        Video.onActivityResult(requestCode, resultCode, data);
        VideoTrimmer.onActivityResult(requestCode, resultCode, data);
        Gallery.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // The header video plays on resume only if the stored autoplay flag is true, and the
        // fullscreen player may have changed that flag.
        if (postAdapter != null && postAdapter.getVideoHeader() != null) {
            postAdapter.getVideoHeader().setPlaying(getAutoplay());
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the header video, if there is one; onResume decides whether it starts again.
        if (postAdapter != null && postAdapter.getVideoHeader() != null) {
            postAdapter.getVideoHeader().setPlaying(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (postAdapter != null && postAdapter.getVideoHeader() != null) {
            // Releases the header video's player, which onPause has already stopped.
            postAdapter.getVideoHeader().release();
        }
        super.onDestroy();
    }

    @Override
    public void onPostLoaded(final Post post) {
        // A live post is not shown here: the activity is finished and a live viewer is started for
        // the same post instead.
        if (post.isLive()) {
            getActivity().finish();
            startActivity(IntentFactory.liveConsumer(getActivity(), post));
        } else {
            setupBottomBar(post);

            if (post.isLive()) {
                getArguments().putBoolean(EXTRA_AUTOPLAY, true);
            }

            postAdapter.updateHeader(post);
            // Header setup waits for the next layout pass, so the recycler has laid out the header
            // item that the floating header attaches to. The listener removes itself and so runs
            // once per loaded post.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    userHeader.setUp(post);
                    userHeader.setAction(v -> recyclerView.smoothToTop());
                    userHeader.attachToRecyclerHeaderView(recyclerView);
                    postAdapter.drawRadiusAnimation(AndroidUtils.dpToPx(0));
                    // The empty state shows while only the header is present, for example a count
                    // of 1 before any comments arrive.
                    postAdapter.drawEmptyState(postAdapter.getItemCount() <= 1);
                }
            });
        }
    }

    @Override
    public void onCommentsLoaded(List<Post> comments) {
        recyclerView.setLoadingMore(false);
        // A count of 1 means the adapter holds just the header, so the bottom bar fades in over
        // 500 ms on the first batch of comments.
        if (postAdapter.getItemCount() == 1) {
            ViewCompat.animate(bottomLayout)
                    .alpha(1)
                    .setDuration(500)
                    .withEndAction(() -> {
                        // getShowKeyboard resets its flag, so the keyboard opens only on the first
                        // fade-in.
                        if (getShowKeyboard()) {
                            AndroidUtils.showKeyboard(commentBar);
                        }
                    })
                    .start();
        }
        postAdapter.addAll(comments);
        // Checked after adding: with zero comments the count stays at 1 and the empty state is
        // shown.
        postAdapter.drawEmptyState(postAdapter.getItemCount() <= 1);
    }

    @Override
    public void updatePost(Post post) {
        postAdapter.update(post);
    }

    @Override
    public void onReloadComplete() {
        // Reload starts either from pull-to-refresh (onRefresh) or after a new comment
        // (onPostCreated), so both the refresh spinner and the load-more flag are stopped here.
        postAdapter.clear();
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setLoadingMore(false);
    }

    @Override
    public void onGroupLoaded(Group group) {
        // Banner for posts the user cannot act on: a half-transparent white rounded label with the
        // group name, on the accent colour. Tapping it opens the group's permissions screen, and
        // the comment bar is hidden.
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setAlpha(128); // 50%
        drawable.setCornerRadius(AndroidUtils.dpToPx(30));

        groupName.setBackground(drawable);
        groupName.setTextColor(getCurrentCommunity().getAccentColor());
        groupName.setText(group.getName());
        // The detail text colour is chosen from the accent colour so it stays readable on that
        // background.
        groupDetail.setTextColor(ColorUtils.getTextColorForBackground(getCurrentCommunity().getAccentColor()));
        groupRestriction.setBackgroundColor(getCurrentCommunity().getAccentColor());
        groupRestriction.setOnClickListener(v -> startActivity(IntentFactory.groupPermissions(getActivity(), group.id)));
        groupRestriction.setVisibility(View.VISIBLE);
        commentBar.setVisibility(View.GONE);
    }

    @Override
    public void onPostDeleted(Post post) {
        // Both analytics calls get the same properties describing the deleted post; the activity
        // is then finished.
        final Map<String, Object> props = new HashMap<>();
        props.put("post_id", post.id);
        props.put("post_parent_id", post.parentId);
        props.put("ancestry_depth", post.ancestryDepth);
        props.put("post_type", post.postType);
        presenter.logEvent("response_deleted", props);
        presenter.logLanteniaEvent(getPostId(), "response_deleted", props);
        getActivity().finish();
    }

    @Override
    public void onPostCreated(Post post) {
        final Map<String, Object> props = new HashMap<>();
        props.put("post_id", post.id);
        props.put("post_parent_id", post.parentId);
        props.put("ancestry_depth", post.ancestryDepth);
        props.put("post_type", post.postType);
        presenter.logEvent("response_created", props);
        presenter.logLanteniaEvent(getPostId(), "response_created", props);
        // Reloads the list so the new comment appears; onReloadComplete clears the adapter first.
        reload();
    }

    @Override
    public void onPostCreatedError(Throwable throwable) {
        // Shows the error through the base handler and resets the comment bar, as after a submit.
        super.onError(throwable);
        commentBar.afterPost();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

    @Override
    public void onErrorFinish(Throwable throwable) {
        // Shows the error and then closes the activity.
        super.onError(throwable);
        getActivity().finish();
    }

    private String getPostId() {
        return getArguments().getString(EXTRA_POST_ID);
    }

    private boolean getAutoplay() {
        return getArguments().getBoolean(EXTRA_AUTOPLAY, false);
    }

    private boolean getShowKeyboard() {
        // Reads the flag and clears it in one call, so a second call returns false even if
        // newInstance passed true.
        boolean result = getArguments().getBoolean(EXTRA_SHOW_KEYBOARD, false);
        // only show the keyboard the first time
        getArguments().putBoolean(EXTRA_SHOW_KEYBOARD, false);
        return result;
    }

    private boolean getShowFollow() {
        return getArguments().getBoolean(EXTRA_SHOW_FOLLOW, false);
    }

    @Override
    protected CommentBarView getCommentBar() {
        return commentBar;
    }

    @Override
    public Community getCurrentCommunity() {
        return presenter.getCachedCommunity();
    }

    @Override
    public User getCurrentUser() {
        return presenter.getCachedUser();
    }

    private void reload() {
        presenter.reload();
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupBottomBar(Post post) {
        // Actionable posts get the comment bar. Other posts load the first of their groups, and
        // onGroupLoaded then shows the restriction banner instead.
        if (post.isActionable()) {
            commentBar.setVisibility(View.VISIBLE);
            groupName.setVisibility(View.GONE);
            setupCommentBar();
        } else {
            presenter.loadGroup(post.getGroupIds().get(0));
        }
    }

    private void setupRecycler() {
        // Building the adapter needs the presenter's cached community, so this runs after
        // onViewAttached; the same instance is reused when the view is re-created.
        if (postAdapter == null) {
            postAdapter = new PostViewAdapter(getActivity(), getCurrentCommunity(), getShowFollow(), this, this);
        }
        recyclerView.setAdapter(postAdapter);
        recyclerView.setOnLoadMoreListener(this);
    }

    @Override
    public void onFollowClicked(User user) {
        presenter.changeFollow(user);
    }

    @Override
    public void onLiked(Post post, View view) {
        presenter.likePost(post);
        super.onLiked(post, view);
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
    public void onFlagPost(Post post) {
        presenter.flagPost(post);
    }

    @Override
    public void onReconnectLive(Post post) {
        // Restart the live stream
        startActivity(IntentFactory.liveStreamer(getActivity(), post.getId(), ""));
    }

    @Override
    public void onToggleFeaturePost(Post post) {
        presenter.toggleFeature(post);
    }

    @Override
    public void onChangePostSubscription(Post post, boolean subscribed) {
        presenter.changePostSubscription(post, subscribed);
    }

    @Override
    public void onContentClicked(Post post, View view) {
        // clicks on the current post are ignored unless they hit an image
        if (!TextUtils.equals(getPostId(), post.id) || view instanceof PostImageView) {
            super.onContentClicked(post, view);
        }
    }

    @Override
    public void onMediaClicked(Post post) {
        startActivity(IntentFactory.fullscreenMedia(getContext(), post));
    }

    @Override
    public void onLoadMore() {
        // onCommentsLoaded and onReloadComplete clear this flag again.
        recyclerView.setLoadingMore(true);
        presenter.loadComments();
    }

    @Override
    public void onSubmitPost(String replyTag, String input, String directUrl, File media) {
        // The bar is reset right after submitting, without waiting for the result; onPostCreated
        // or onPostCreatedError follows later.
        presenter.createPost(replyTag, input, directUrl, media);
        commentBar.afterPost();
        mixpanelPostAttempt();
    }

    @Override
    public void onFullscreenVideoClicked(PostVideoView postVideoView, Post post) {
        // open the video fullscreen and pause the inline player
        Intent i = IntentFactory.fullscreenMedia(getContext(), post, postVideoView.isPlaying(), postVideoView.getPosition());
        // The inline player's playing state and position go to the fullscreen player, and
        // onActivityResult brings them back under REQUEST_FULLSCREEN_VIDEO.
        startActivityForResult(i, REQUEST_FULLSCREEN_VIDEO);
        postVideoView.setPlaying(false);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void logEvent(String event, Map<String, Object> props) {
        presenter.logEvent(event, props);
    }

    private void mixpanelPostAttempt() {
        // Logs each submit from this screen as a create attempt, with fixed type and origin
        // properties.
        final Map<String, Object> map = new HashMap<>();
        map.put("post_type", "text");
        map.put("origin", "spv");
        presenter.logEvent("post_create_attempt", map);
    }

}
