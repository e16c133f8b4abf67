/*
 * Drives a post sheet with a Mobius loop, where init, router and update supply the starting model
 * and effects, the effect handler and the state transition. Given a post id, init starts both the
 * LoadPost and LoadCommunity effects. router sends each effect type to its transformer, which
 * fetches the post or the current community and emits a PostLoaded or CommunityLoaded event.
 * update copies the model and fills in the post and access flag, or the community, and issues no
 * further effects.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.activities.PostSheetViewContract
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.Post
import com.pelbetra.base.services.CommunitiesService
import com.pelbetra.base.services.PostsService
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PostSheetPresenter @Inject constructor(
        val postsService: PostsService,
        val communitiesService: CommunitiesService
) : BasePresenter<PostSheetViewContract>(), PostSheetPresenterContract {

    override fun init(id: String?): Init<Model, Effect> {
        return Init { model: Model? ->
            if (id == null) {
                // Without an id the loop starts from the given model with no effects, so nothing
                // is loaded.
                First.first(model)
            } else First.first(model, setOf(Effect.LoadPost(id), Effect.LoadCommunity))
        }
    }

    override fun router(): ObservableTransformer<Effect, Event> {
        return RxMobius.subtypeEffectHandler<Effect, Event>()
                .addTransformer(Effect.LoadPost::class.java, this.loadPost())
                .addTransformer(Effect.LoadCommunity::class.java, this.loadCommunity())
                .build()
    }

    fun loadPost(): ObservableTransformer<Effect.LoadPost, Event> {
        return ObservableTransformer { observable ->
            observable.flatMap { (id) ->
                Observable.create<Event> { subscriber ->
                    postsService.post(id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { post ->
                                        val canAccess = post.isFree || canAccess("access_paid", post.getHRN(), post)
                                        subscriber.onNext(Event.PostLoaded(post, canAccess))
                                        subscriber.onComplete()
                                    },
                                    {
                                        // A failed load emits no event: the view is closed and the
                                        // inner observable completes, so flatMap keeps handling
                                        // other LoadPost effects.
                                        view.close()
                                        subscriber.onComplete()
                                    }
                            )
                }
            }
        }
    }

    fun loadCommunity(): ObservableTransformer<Effect.LoadCommunity, Event> {
        return ObservableTransformer { observable ->
            observable.flatMap {
                Observable.create<Event> { subscriber ->
                    val community = communitiesService.getCurrentCommunityBlocking()
                    subscriber.onNext(Event.CommunityLoaded(community))
                    subscriber.onComplete()
                }
            }
        }
    }

    override fun update(): Update<Model, Event, Effect> {
        return Update { model, event ->
            val newModel = model.copy()

            if (event is Event.PostLoaded) {
                newModel.post = event.post
                newModel.canAccess = event.canAccess

            } else if (event is Event.CommunityLoaded) {
                newModel.community = event.community
            }

            Next.next(newModel)
        }
    }

    data class Model(
            var post: Post? = null,
            var community: Community? = null,
            var canAccess: Boolean = false
    )

    sealed class Event {
        data class PostLoaded(val post: Post, val canAccess: Boolean) : Event()
        data class CommunityLoaded(val community: Community) : Event()
    }

    sealed class Effect {
        data class LoadPost(val id: String) : Effect()
        object LoadCommunity : Effect()
    }
}
