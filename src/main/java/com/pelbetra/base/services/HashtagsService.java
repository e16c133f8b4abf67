/*
 * Passes hashtag lookups and the discover lists through to HashtagsApi unchanged. Of the list
 * calls, only the trending one has an overload without a count; the new and all-time lists always
 * need an explicit count.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.network.apis.HashtagsApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Hashtags and the discover lists of them. The list calls page with maxId/minId (null leaves one
 * out); a list without a count leaves the page size to the server.
 */
public class HashtagsService {
    private final HashtagsApi hashtagsApi;

    public HashtagsService(HashtagsApi hashtagsApi) {
        this.hashtagsApi = hashtagsApi;
    }

    public Observable<Hashtag> getHashtag(String id) {
        return hashtagsApi.getHashtag(id);
    }

    public Observable<List<Hashtag>> getFeaturedTags() {
        return hashtagsApi.getFeaturedTags();
    }

    public Observable<List<Hashtag>> getTrendingTags(String maxId, String minId) {
        // The null count goes through as it is, so the API's count parameter is a boxed Integer,
        // and the int overload below is autoboxed into it.
        return hashtagsApi.getTrendingTags(maxId, minId, null);
    }

    public Observable<List<Hashtag>> getTrendingTags(String maxId, String minId, int count) {
        return hashtagsApi.getTrendingTags(maxId, minId, count);
    }

    public Observable<List<Hashtag>> getNewTags(String maxId, String minId, int count) {
        return hashtagsApi.getNewTags(maxId, minId, count);
    }

    public Observable<List<Hashtag>> getAllTimeTags(String maxId, String minId, int count) {
        return hashtagsApi.getAllTimeTags(maxId, minId, count);
    }
}
