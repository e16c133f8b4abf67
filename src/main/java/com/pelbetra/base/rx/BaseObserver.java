/*
 * Lets a subscriber override only the callbacks it needs while keeping DisposableObserver's
 * ability to dispose itself, even from inside onNext.
 */
package com.pelbetra.base.rx;

import io.reactivex.observers.DisposableObserver;

import timber.log.Timber;

/**
 * An observer that is also a Disposable, with every callback optional: subclasses override only
 * what they need. Errors that are not handled are logged.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
    }

    @Override
    public void onComplete() {
    }
}
