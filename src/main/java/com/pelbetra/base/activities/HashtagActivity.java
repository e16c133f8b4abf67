/*
 * Shows the posts for one hashtag given by the TAG extra. onCreate sets up the list, attaches the
 * presenter with the tag, starts listening for post changes, asks for the hashtag's details and
 * loads the first page; the results come back through the HashtagContract.View callbacks. Paging
 * and pull-to-refresh both go through the presenter, and a refresh ends in onReloadComplete, which
 * clears the adapter before new pages are appended. Card taps, links, hashtags and mentions open
 * other screens through IntentFactory, while like, flag, delete, feature and subscription changes
 * go to the presenter.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.PostsAdapter;
import com.pelbetra.base.contracts.HashtagContract;
import com.pelbetra.base.databinding.ActivityHashtagBinding;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The posts tagged with one hashtag, newest first, with pull-to-refresh and endless paging.
 */
public class HashtagActivity extends InjectedActivity<HashtagContract.Presenter>
    implements HashtagContract.View,
    PostCardView.OnInteractionListener,
    PostMenuExtension.OnMenuClickListener,
    EndlessRecyclerView.OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

  // Extras; bare keys, as IntentFactory.hashtag writes them.
  public static final String EXTRA_TAG = "TAG";
  /**
   * True when TAG is the tag's text (without "#"), which the server also takes as its id.
   */
  public static final String EXTRA_AS_TAG = "AS_TAG";

  protected ActivityHashtagBinding binding;
  protected PostsAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getViewComponent().inject(this);
    // Returns before inflating, so neither the list nor the presenter is set up for an
    // unauthorized user.
    if (!isAuthorized()) return;

    binding = ActivityHashtagBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    String tag = getIntent().getStringExtra(EXTRA_TAG);
    // With AS_TAG set, "cats" shows as "#cats" at once; without it the title waits for
    // onHashtagLoaded.
    if (getIntent().getBooleanExtra(EXTRA_AS_TAG, false)) {
      setTitle("#" + tag);
    }

    // The adapter must exist before the presenter is attached, since its callbacks write into it.
    setUpRecycler();

    presenter.onViewAttached(this, tag);
    // Listening starts before the first loads, so changes to posts that arrive with the first page
    // are not missed.
    presenter.listenToChanges();
    presenter.getHashtag();
    presenter.loadMorePosts();

    Map<String, Object> properties = new HashMap<>();
    // The raw extra is logged as it came, null included.
    properties.put("hashtag", tag);
    presenter.logEvent("hashtag_viewed", properties);
  }

  // --------------------------------------- //
  //            HashtagContract.View         //
  // --------------------------------------- //

  @Override
  public void onHashtagLoaded(Hashtag hashtag) {
    setTitle(hashtag.getDisplayTag());
  }

  @Override
  public void onHashtagError(String tagId) {
    // The message carries the tag id the presenter reports, then the zero-state layout draws it as
    // an error.
    zeroStateLayout().setErrorMessage(getString(R.string.activity_hashtag_error, tagId));
    zeroStateLayout().drawErrorIfApplicable();
  }

  @Override
  public void onPostsLoaded(List<Post> posts) {
    // Pages are appended; a reload clears the list first in onReloadComplete.
    adapter.addAll(posts);
    // Lowers the flag raised in onLoadMore and lets the layout show the empty message if no posts
    // are held.
    zeroStateLayout().getRecyclerView().setLoadingMore(false);
    zeroStateLayout().drawEmptyIfApplicable();
  }

  @Override
  public void onPostUpdated(Post post) {
    adapter.update(post);
  }

  @Override
  public void onReloadComplete() {
    // The list is cleared only once the reload has completed, so the old posts stay on screen
    // while the refresh runs.
    adapter.clear();
    binding.activityHashtagSwipeRefresh.setRefreshing(false);
    zeroStateLayout().getRecyclerView().setLoadingMore(false);
    // Reloading dropped the presenter's listeners along with the page loads.
    presenter.listenToChanges();
  }

  /**
   * Only paid posts are fetched again, since only they can change with the permissions.
   */
  @Override
  public void onPermissionSetChanged() {
    // Example: items [paid A, free B, paid C] give [A, C]; with no paid posts the presenter gets
    // an empty list.
    List<String> postIds = new ArrayList<>();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      Model model = adapter.getItem(i);
      if (model instanceof Post && ((Post) model).isPaid()) {
        postIds.add(model.id);
      }
    }
    presenter.getPosts(postIds);
  }

  @Override
  public void onPostLiked(Post post) {
  }

  @Override
  public void onPostFlagged(Post post) {
  }

  @Override
  public void onPostDeleted(Post post) {
    adapter.remove(post);
    // Deleting the last post lets the empty message show.
    zeroStateLayout().drawEmptyIfApplicable();
  }

  @Override
  public void onError(Throwable error) {
    super.onError(error);
    // A failure ends both the refresh spinner and the paging flag; the posts already shown stay.
    binding.activityHashtagSwipeRefresh.setRefreshing(false);
    zeroStateLayout().getRecyclerView().setLoadingMore(false);
  }

  // --------------------------------------- //
  //        Paging and pull-to-refresh       //
  // --------------------------------------- //

  @Override
  public void onLoadMore() {
    // Raised before the request; onPostsLoaded, onReloadComplete or onError lowers it.
    zeroStateLayout().getRecyclerView().setLoadingMore(true);
    presenter.loadMorePosts();
  }

  @Override
  public void onRefresh() {
    // Re-registers paging so loading can resume after the list is reset.
    zeroStateLayout().getRecyclerView().setOnLoadMoreListener(this);
    binding.activityHashtagSwipeRefresh.setRefreshing(true);
    presenter.reload();
  }

  // --------------------------------------- //
  //          Post card interactions         //
  // --------------------------------------- //

  @Override
  public void onUserClicked(User user) {
    startActivity(IntentFactory.user(this, user.id));
  }

  @Override
  public void onFollowClicked(User user) {}

  @Override
  public void onCommentClicked(Post post, View view, boolean showKeyboard) {
    // showKeyboard is passed on, so a comment tap can open the post ready for typing.
    startActivity(IntentFactory.posts(this, post, showKeyboard));
  }

  @Override
  public void onLiked(Post post, View likeIconView) {
    // The icon is toggled here without waiting for the result.
    PostUtils.like(likeIconView);
    presenter.like(post);
    // Only a LikeIconView is toggled; any other view gets just the PostUtils.like effect.
    if (likeIconView instanceof LikeIconView) {
      ((LikeIconView) likeIconView).toggleLike();
    }
  }

  @Override
  public void onLikesClicked(Post post) {
    startActivity(IntentFactory.likes(this, post.id));
  }

  @Override
  public void onShareClicked(Post post) {
    IntentFactory.share(this, post);
  }

  @Override
  public void onMenuClicked(Post post) {
    // The menu is built from the presenter's cached user and community, with this activity as the
    // listener for the chosen action.
    PostMenuExtension.showPostMenu(this, post, presenter.getCachedUser(), presenter.getCachedCommunity(), this).show();
  }

  @Override
  public void onLockClicked(Post post) {
    showPaywall(post);
  }

  @Override
  public void showPaywall(Post post) {
    // Every paywall from this screen opens for the post's HRN with the same fixed arguments.
    startActivity(IntentFactory.paywall(this, post.getHRN(), "access_paid", false));
  }

  @Override
  public void onContentClicked(Post post, View anchor) {
    startActivity(IntentFactory.posts(this, post, false));
  }

  @Override
  public void onMediaClicked(Post post) {
    // The post screen goes beneath the fullscreen media, so Back from the media lands on the post.
    Intent i1 = IntentFactory.posts(this, post.getId(), false);
    Intent i2 = IntentFactory.fullscreenMedia(this, post);
    // startActivities places the intents in order as a stack, with the last one on top.
    startActivities(new Intent[]{ i1, i2 });
  }

  @Override
  public void logEvent(String event, Map<String, Object> properties) {
    presenter.logEvent(event, properties);
  }

  @Override
  public void logImpression(View view, Post post) {
    // No extra properties are passed with the impression.
    logPostImpression(view, post, null);
  }

  @Override
  public boolean canAccess(String flags, HRN hrn, Object data) {
    // Free posts skip the presenter check; anything that is not a Post is denied.
    return (data instanceof Post) && (((Post) data).isFree() || presenter.canAccess(flags, hrn, data));
  }

  @Override
  public void url(String url) {
    UrlUtils.openUrl(this, url);
  }

  @Override
  public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
    DetailUrlDialog dialog = new DetailUrlDialog(this);
    dialog.setMeta(meta);
    dialog.setSpan(span);
    dialog.setListener(this);
    dialog.show();
  }

  @Override
  public void hashtag(String hashtag) {
    // The new screen is told the value is tag text, so it shows "#" plus the tag as its title at
    // once.
    startActivity(IntentFactory.hashtag(this, hashtag, true));
  }

  @Override
  public void mention(String mention) {
    // The mention text goes where other calls pass a user id.
    startActivity(IntentFactory.user(this, mention));
  }

  // --------------------------------------- //
  //               Post menu                 //
  // --------------------------------------- //

  @Override
  public void onFlagPost(Post post) {
    presenter.flag(post);
  }

  @Override
  public void onSharePost(Post post) {
    IntentFactory.share(this, post);
  }

  @Override
  public void onEditPost(Post post) {
    startActivity(IntentFactory.editPost(this, post));
  }

  @Override
  public void onDeletePost(Post post) {
    presenter.delete(post);
  }

  @Override
  public void onReconnectLive(Post post) {
    startActivity(IntentFactory.liveStreamer(this, post.getId(), ""));
  }

  @Override
  public void onToggleFeaturePost(Post post) {
    presenter.toggleFeature(post);
  }

  @Override
  public void onChangePostSubscription(Post post, boolean shouldSubscribe) {
    presenter.changePostSubscription(post, shouldSubscribe);
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private ZeroStateLayout zeroStateLayout() {
    // The single way to reach the list and its zero states, so every caller acts on the same
    // layout.
    return binding.activityHashtagZeroStateLayout;
  }

  private void setUpRecycler() {
    binding.activityHashtagSwipeRefresh.setOnRefreshListener(this);
    // The adapter needs the cached community, so it is built after injection.
    adapter = new PostsAdapter(this, presenter.getCachedCommunity(), this);
    zeroStateLayout().getRecyclerView().setAdapter(adapter);
    // Registered here and again in onRefresh, so paging listens both before and after a reload.
    zeroStateLayout().getRecyclerView().setOnLoadMoreListener(this);
    zeroStateLayout().setShimmerConfiguration();
    zeroStateLayout().setEmptyMessage(getString(R.string.activity_hashtag_no_posts));
    // The loading state holds until the first page, an error or an empty result redraws the
    // layout.
    zeroStateLayout().setState(ZeroStateLayout.State.INITIAL_LOADING);
    ((SimpleItemAnimator) zeroStateLayout().getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
  }
}
