/*
 * Flags a post for the current user: the flag request is sent, the post is fetched again by the id
 * the flag carries, and that fresh copy is logged and pushed to Post.stream as an UPDATE action.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.rx.Action;

import io.reactivex.Observable;

public class FlagsService {

  private final PostsApi postsApi;
  private final AnalyticsService analyticsService;

  public FlagsService(
    PostsApi postsApi,
    AnalyticsService analyticsService
  ) {
    this.postsApi = postsApi;
    this.analyticsService = analyticsService;
  }

  public Observable<Post> flag(final Post post) {
    // A post the user has already flagged completes with no items, so no request or event is sent.
    if (post.hasUserFlag()) {
      return Observable.empty();
    }

    return postsApi.flag(post.id)
      .flatMap(flag -> postsApi.post(flag.postId))
      .doOnNext(newPost -> {
        analyticsService.logEvent("post_flagged").subscribe();
        Post.stream.accept(new Action<>(Action.Key.UPDATE, newPost));
      });
  }

}
