/*
 * Supplies a transformer that runs one Action after each item and after an error, but not on
 * completion. It uses doOnEach with an Observer whose onSubscribe and onComplete do nothing.
 * Failures of the action are caught rather than thrown into the stream.
 */
package com.pelbetra.base.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;

public class Composition {
    private Composition() {
    }

    public static <T> ObservableTransformer<T, T> doOnNextAndError(final Action action) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> source) {
                return source.doOnEach(new Observer<T>() {
                    @Override
                    public void onNext(T t) {
                        try {
                            // If the action throws here, this observer's onError runs it a second
                            // time. The exception is not rethrown, so the stream keeps delivering
                            // items. Fatal errors still escape through throwIfFatal.
                            action.run();
                        } catch (Exception e) {
                            Exceptions.throwIfFatal(e);
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        try {
                            action.run();
                        } catch (Exception e) {
                            Exceptions.throwIfFatal(e);
                            // The stream is already failing with t, so a failure of the action is
                            // reported to the global RxJava handler together with t. Downstream
                            // still receives t.
                            RxJavaPlugins.onError(new CompositeException(t, e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        //no-op
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        //no-op
                    }
                });
            }
        };
    }
}
