/*
 * Builds request parameters for the posts endpoints and forwards them to PostsApi. The feed
 * queries posts, userPosts, tagPosts, comments and replies each assemble an option map of ids,
 * cursor bounds and includes, and all go through getPosts. Null arguments leave their parameter
 * out of the map. Post creation gets an access token from TokenService for the upload's user or
 * the current user. updatePost also publishes each returned post to Post.stream.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.Chat;
import com.pelbetra.base.models.LiveStream;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostsService {

  private final PostsApi postsApi;
  private final TokenService tokenService;
  private final UsersService usersService;
  private final AnalyticsService analyticsService;

  public PostsService(
    PostsApi postsApi,
    TokenService tokenService,
    UsersService usersService,
    AnalyticsService analyticsService
  ) {
    this.postsApi = postsApi;
    this.tokenService = tokenService;
    this.usersService = usersService;
    this.analyticsService = analyticsService;
  }

  public Observable<Post> createPost(UploadData uploadData, List<String> uploadURLs) {
    Map<String, Object> postBody = new HashMap<>();
    Map<String, Object> postParams = new HashMap<>();

    // Parent, group and title are sent only when non-empty. Body is always put, even if it is null
    // or empty.
    if (!TextUtils.isEmpty(uploadData.parentId)) {
      postParams.put("parent_id", uploadData.parentId);
    }
    if (!TextUtils.isEmpty(uploadData.groupId)) {
      postParams.put("group_id", uploadData.groupId);
    }
    if (!TextUtils.isEmpty(uploadData.title)) {
      postParams.put("title", uploadData.title);
    }

    postParams.put("body", uploadData.body);

    if (ListUtils.notEmpty(uploadURLs)) {
      List<Object> attachmentsAttributesList = new ArrayList<>();
      // Each attachment records its list index as position. For example, uploadURLs [a, b] become
      // {direct_upload_url a, position 0} and {direct_upload_url b, position 1}.
      for (int i = 0; i < uploadURLs.size(); i++) {
        Map<String, Object> attachmentsAttributes = new HashMap<>();
        attachmentsAttributes.put("direct_upload_url", uploadURLs.get(i));
        attachmentsAttributes.put("position", i);
        attachmentsAttributesList.add(attachmentsAttributes);
      }
      postParams.put("attachments_attributes", attachmentsAttributesList);
    }

    // The params are nested under "post", giving a body such as {"post": {"body": ...,
    // "attachments_attributes": [...]}}.
    postBody.put("post", postParams);

    // The upload's own user id picks the token, which is sent as a bearer string, and the upload's
    // uuid is passed second.
    return postsApi.createPost(
      NetworkUtils.getBearerAuthString(getAccessToken(uploadData.userId)),
      uploadData.uuid,
      postBody);
  }

  public Observable<Post> post(String id) {
    return postsApi.post(id);
  }

  public Observable<List<Post>> posts(String max, String min, String includes) {
    Map<String, String> opts = new HashMap<>();

    // Null cursor bounds and a null includes value are left out of the map rather than sent.
    if (max != null) {
      opts.put("max_id", max);
    }
    if (min != null) {
      opts.put("min_id", min);
    }
    if (includes != null) {
      opts.put("includes", includes);
    }
    return getPosts(opts);
  }

  public Observable<List<Post>> userPosts(String userId, String max, String min) {
    Map<String, String> opts = new HashMap<>();
    opts.put("user_id", userId);

    if (max != null) {
      opts.put("max_id", max);
    }
    if (min != null) {
      opts.put("min_id", min);
    }
    return getPosts(opts);
  }

  public Observable<List<Post>> tagPosts(String hashtagId, String max, String min) {
    Map<String, String> opts = new HashMap<>();
    opts.put("hashtag_id", hashtagId);

    if (max != null) {
      opts.put("max_id", max);
    }
    if (min != null) {
      opts.put("min_id", min);
    }
    return getPosts(opts);
  }

  public Observable<List<Post>> comments(String id, boolean verified, String max, String min) {
    Map<String, String> opts = new HashMap<>();
    opts.put("parent_id", id);
    // Comments are the child posts of id and always ask for latest_comments. verified adds
    // filter=verified.
    opts.put("includes", "latest_comments");
    if (verified) {
      opts.put("filter", "verified");
    }

    if (max != null) {
      opts.put("max_id", max);
    }
    if (min != null) {
      opts.put("min_id", min);
    }
    return getPosts(opts);
  }

  public Observable<List<Post>> replies(String id, String max) {
    // A LinkedHashMap keeps insertion order, so order, parent_id, includes and then max_id are
    // iterated in that order. The other queries use a HashMap with no fixed order.
    Map<String, String> opts = new LinkedHashMap<>();
    opts.put("order", "desc");
    opts.put("parent_id", id);
    opts.put("includes", "latest_comments");

    if (max != null) {
      opts.put("max_id", max);
    }

    return getPosts(opts);
  }

  public Observable<Post> delete(String id) {
    // The analytics event fires for each emitted item, and its own subscription is not awaited.
    return postsApi.deletePost(id).doOnNext(__ -> analyticsService.logEvent("post_deleted").subscribe());
  }

  public Observable<List<Post>> featuredPosts() {
    return postsApi.postsFeatured();
  }

  public Observable<List<Post>> trendingPosts() {
    // This calls the same endpoint as getTrendingPosts(null, null).
    return postsApi.postsTrending(null, null);
  }

  public Observable<Post> updatePost(String id, String title, String body, Boolean featured) {
    Map<String, String> params = new HashMap<>();

    // Only non-null arguments become post[...] form fields, so a null leaves that field out of the
    // update.
    if (title != null) {
      params.put("post[title]", title);
    }

    if (body != null) {
      params.put("post[body]", body);
    }

    if (featured != null) {
      params.put("post[featured]", String.valueOf(featured));
    }

    // Each updated post is also published to Post.stream as an UPDATE action.
    return postsApi.updatePost(id, params)
      .doOnNext(post -> Post.stream.accept(new Action<>(Action.Key.UPDATE, post)));
  }

  public Observable<Post> changePostSubscription(String id, boolean subscribe) {
    // After the subscribe or unsubscribe call emits, the post is fetched again. switchMap drops an
    // earlier fetch if the call emits again.
    return (subscribe ? postsApi.subscribe(id) : postsApi.unsubscribe(id))
      .switchMap(__ -> post(id));
  }

  public Observable<List<Post>> getVerifiedPosts(String max, String min) {
    return postsApi.postsVerified(max, min);
  }

  public Observable<List<Post>> getFeaturedPosts(String max, String min) {
    return postsApi.postsFeatured(max, min);
  }

  public Observable<List<Post>> getTrendingPosts(String max, String min) {
    return postsApi.postsTrending(max, min);
  }

  public Observable<List<Post>> getNewPosts(String max, String min) {
    return postsApi.postsNew(max, min);
  }

  public Observable<List<Post>> getAllTimePosts(String max, String min) {
    return postsApi.postsAllTime(max, min);
  }

  public Observable<List<Post>> listPostsForGroup(String id, String maxId) {
    return postsApi.listPostsForGroup(id, maxId);
  }

  public Observable<Post> createLivePost(String groupId) {
    Map<String, String> params = new HashMap<>();
    params.put("post[post_type]", "live");
    if (!TextUtils.isEmpty(groupId)) {
      params.put("post[group_id]", groupId);
    }
    // The token comes from the current user, read synchronously before the request is built.
    String userId = usersService.getCurrentUserBlocking().getId();
    // This overload takes the raw access token, the form map second and null third, while the
    // upload path passes a bearer string, a uuid and a body map.
    return postsApi.createPost(getAccessToken(userId), params, null);
  }

  public Observable<Post> createLivePost(String title, String body, String groupId, boolean hasChat) {
    Map<String, String> params = new HashMap<>();
    params.put("post[post_type]", "live");
    params.put("post[has_chat]", String.valueOf(hasChat));
    if (!TextUtils.isEmpty(title)) {
      params.put("post[title]", title);
    }
    if (!TextUtils.isEmpty(body)) {
      params.put("post[body]", body);
    }
    if (!TextUtils.isEmpty(groupId)) {
      params.put("post[group_id]", groupId);
    }
    String userId = usersService.getCurrentUserBlocking().getId();
    return postsApi.createPost(getAccessToken(userId), params, null);
  }

  public Observable<LiveStream> stopLivePost(String postId) {
    return postsApi.stopLiveStream(postId);
  }

  public Observable<Chat> postChat(String postId) {
    return postsApi.postChat(postId);
  }

  protected Observable<List<Post>> getPosts(Map<String, String> opts) {
    return postsApi.posts(opts);
  }

  protected String getAccessToken(String currentUserId) {
    // Returns the raw token string of the user's access token. createPost(UploadData) wraps it as
    // a bearer string.
    return tokenService.getUserAccessToken(currentUserId).getAccessToken();
  }
}
