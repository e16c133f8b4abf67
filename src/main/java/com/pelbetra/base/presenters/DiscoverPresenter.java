/*
 * Backs a discover screen with pages of posts, users and hashtags for each section, plus follow
 * toggling and post refreshes. getContent zips the three section queries and advances cursors kept
 * in a map owned by the caller, under the keys "post", "user" and "tag". Refreshed posts travel
 * through the shared Post.stream: getPosts(List) publishes UPDATE actions, and listenToChanges
 * forwards root-post updates to the view, so listenToChanges must be called before those updates
 * can reach the view. Network work is subscribed on the io scheduler and results are delivered on
 * the Android main thread.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.adapters.DiscoverFragmentAdapter;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.DiscoverContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DiscoverPresenter extends BasePresenter<DiscoverContract.View>
                               implements DiscoverContract.Presenter {

    private FollowsService followsService;
    private HashtagsService hashtagsService;
    private PostsService postsServices;
    private UsersService usersService;
    private CommunitiesService communitiesService;

    @Inject
    public DiscoverPresenter(FollowsService followsService,
                             HashtagsService hashtagsService,
                             PostsService postsService,
                             UsersService usersService,
                             CommunitiesService communitiesService,
                             AnalyticsService analyticsService) {
        this.followsService = followsService;
        this.hashtagsService = hashtagsService;
        this.postsServices = postsService;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void listenToChanges() {
        // Only UPDATE actions whose post is a root pass, and this filter runs on the emitting
        // thread, before the switch to the main thread.
        addDisposable(Post.stream
                .filter(action -> action.isUpdate() && action.getVal().isRoot())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> view.updatePost(action.getVal()), view::onError));

        // Here the key filter runs after observeOn, on the main thread, and only
        // CHANGED_PERMISSION_SET events reach onPermissionSetChanged.
        addDisposable(PotatoApplication.stream
                .observeOn(AndroidSchedulers.mainThread())
                .filter(action -> action.getKey()
                                        .equals(ApplicationEvent.Key.CHANGED_PERMISSION_SET))
                .subscribe(action -> ((DiscoverContract.View) view).onPermissionSetChanged()));
    }

    /**
     * Unfollows when the user is already followed and follows otherwise, then refetches the user
     * by id so the view receives the updated follow state; an error in either step goes to
     * view.onError.
     */
    @Override
    public void followUser(User user) {
        ((user.isFollowing()) ? followsService.unfollow(user) : followsService.follow(user))
        .andThen(usersService.user(user.id))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::updateUser, view::onError);
    }

    @Override
    public void getContent(DiscoverFragmentAdapter.Section section,
                           final Map<String, String> ids,
                           boolean isRefresh) {
        // The three queries start from the cursors stored in ids. zip pairs their emissions by
        // position, so for FEATURED or VERIFIED, where some sources are Observable.just of an
        // empty list, at most one DiscoverData is produced.
        addDisposable(
                Observable.zip(
                    getPosts(section, ids.get("post")),
                    getUsers(section, ids.get("user")),
                    getHashtags(section, ids.get("tag")),
                    (posts, users, tags) -> {
                        // When checkIds passes, each cursor moves to the id of the last item in
                        // its list, mutating the caller's map in place; a kind whose list is empty
                        // keeps its old cursor. Example: with ids post=p9, a page ending in p20
                        // stores post=p20, while a page ending in p9 gives three empty lists and
                        // leaves ids unchanged.
                        if (checkIds(posts, users, tags, ids)) {
                            if (posts.size() > 0) {
                                ids.put("post", ListUtils.last(posts).id); }
                            if (users.size() > 0) {
                                ids.put("user", ListUtils.last(users).id); }
                            if (tags.size() > 0) {
                                ids.put("tag", ListUtils.last(tags).id); }

                            return new DiscoverData(posts, users, tags, ids);
                        }

                        return new DiscoverData(new ArrayList<>(),
                                                new ArrayList<>(),
                                                new ArrayList<>(),
                                                ids);
                    })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> view.displayData(data, isRefresh), view::displayError));
    }

    @Override
    public void getPosts(List<String> postIds) {
        List<Observable<Post>> list = new ArrayList<>();
        for (String id : postIds) { list.add(postsServices.post(id)); }

        // The zip emits once every post request has emitted. An error in any of them goes to
        // view.onError and no post is published. With an empty id list there are no sources and
        // nothing is published.
        addDisposable(Observable
                .zip(list, RxUtils::zipApply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    // Each post is republished as an UPDATE, which listenToChanges turns into
                    // view.updatePost for root posts.
                    for (Post post : posts) {
                        Post.stream.accept(new Action<>(Action.Key.UPDATE, post));
                    }
                }, view::onError));
    }

    /**
     * maxId is the stored cursor and is null when ids has no "post" entry. The default branch, and
     * a null section, throw while getContent is still building the zip, so the exception reaches
     * the caller rather than view.displayError.
     */
    private Observable<List<Post>> getPosts(DiscoverFragmentAdapter.Section type, String maxId) {
        switch (type) {
            case VERIFIED: return postsServices.getVerifiedPosts(maxId, null);
            case FEATURED: return postsServices.getFeaturedPosts(maxId, null);
            case TRENDING: return postsServices.getTrendingPosts(maxId, null);
            case NEW: return postsServices.getNewPosts(maxId, null);
            case ALL_TIME: return postsServices.getAllTimePosts(maxId, null);
            default: throw new IllegalArgumentException();
        }
    }

    private Observable<List<User>> getUsers(DiscoverFragmentAdapter.Section type, String maxId) {
        switch (type) {
            case VERIFIED: return usersService.getVerifiedUsers(maxId, null, 5);
            // FEATURED fetches no users; the single empty list still lets the zip emit.
            case FEATURED: return Observable.just(new ArrayList<>());
            case TRENDING: return usersService.getTrendingUsers(maxId, null, 5);
            case NEW: return usersService.getNewUsers(maxId, null, 5);
            case ALL_TIME: return usersService.getAllTimeUsers(maxId, null, 5);
            default: throw new IllegalArgumentException();
        }
    }

    private Observable<List<Hashtag>> getHashtags(DiscoverFragmentAdapter.Section type, String maxId){
        switch (type) {
            // VERIFIED and FEATURED fetch no hashtags; the single empty list still lets the zip
            // emit.
            case VERIFIED: return Observable.just(new ArrayList<>());
            case FEATURED: return Observable.just(new ArrayList<>());
            case TRENDING: return hashtagsService.getTrendingTags(maxId, null, 5);
            case NEW: return hashtagsService.getNewTags(maxId, null, 5);
            case ALL_TIME: return hashtagsService.getAllTimeTags(maxId, null, 5);
            default: throw new IllegalArgumentException();
        }
    }

    /**
     * Returns false when the last item of any list has the same id as the cursor already stored
     * for its kind, and getContent then discards all three lists even if only one kind repeated. A
     * null last item or a missing cursor leaves the result true, e.g. a first load with an empty
     * ids map passes whenever every last id is non-null.
     */
    boolean checkIds(List<Post> posts, List<User> users, List<Hashtag> tags, Map<String, String> ids) {
        boolean result = true;

        result = (ListUtils.last(posts) != null &&
                  ListUtils.last(posts).id.equals(ids.get("post"))) ? false : result;
        result = (ListUtils.last(users) != null &&
                  ListUtils.last(users).id.equals(ids.get("user"))) ? false : result;
        result = (ListUtils.last(tags) != null &&
                  ListUtils.last(tags).id.equals(ids.get("tag"))) ? false : result;

        return result;
    }

    @Override
    public User getCachedUser() {
        return this.usersService.getCurrentUserBlocking();
    }

    @Override
    public Community getCachedCommunity() {
        return this.communitiesService.getCurrentCommunityBlocking();
    }

    /**
     * Result of one getContent emission. ids is the same map object the caller passed in, not a
     * copy, so later getContent calls with it continue from these cursors.
     */
    public static class DiscoverData {
        public final List<Post> posts;
        public final List<User> users;
        public final List<Hashtag> tags;
        public final Map<String, String> ids;

        public DiscoverData(List<Post> posts,
                            List<User> users,
                            List<Hashtag> tags,
                            Map<String, String> ids) {
            this.posts = posts;
            this.users = users;
            this.tags = tags;
            this.ids = ids;
        }
    }

}
