/*
 * Two calls for live-post reactions: getReactionSets lists the sets that can be chosen from, and
 * createReaction posts a chosen icon to one post. Both return Observables that send nothing until
 * subscribed.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Reaction;
import com.pelbetra.base.models.ReactionSet;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoint declarations for live-post reactions.
 */
public interface ReactionApi {

    @GET("api/v1/reaction_sets")
    Observable<List<ReactionSet>> getReactionSets();

    /**
     * Form key reaction[reaction_icon_id].
     */
    @FormUrlEncoded
    @POST("api/v1/posts/{post_id}/reactions")
    Observable<Reaction> createReaction(@Path("post_id") String postId, @FieldMap Map<String, String> fields);
}
