/*
 * Each screen's contract extends this interface, binding V to its own view type. The three
 * defaultThreadComposition overloads apply the same two schedulers to an Observable, a Flowable or
 * a Completable, so a presenter can wrap a stream before subscribing to it.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.views.BaseView;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * What every screen may call on its presenter: attach and detach, analytics events and permission
 * checks. BasePresenter implements it.
 */
public interface LanteniaPresenter<V extends BaseView> {

    void onViewAttached(V view);

    void onViewDestroyed();

    void logEvent(String event);

    void logEvent(String event, Map<String, Object> parameters);

    boolean canAccess(String permission, HRN resource, Object subject);

    /**
     * Work runs on the io scheduler and results arrive on the Android main thread, as with the
     * defaultThreadComposition extensions in rx.
     */
    default <T> Observable<T> defaultThreadComposition(Observable<T> observable) {
        // The order of the two operators does not matter here. subscribeOn moves the subscription
        // to io wherever it sits in the chain. observeOn moves every later signal, including
        // errors and completion, to the main thread.
        return observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    }

    default <T> Flowable<T> defaultThreadComposition(Flowable<T> flowable) {
        return flowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    }

    default Completable defaultThreadComposition(Completable completable) {
        return completable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    }
}
