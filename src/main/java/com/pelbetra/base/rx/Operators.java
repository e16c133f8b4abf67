/*
 * Builds an operator that forwards the source unchanged while also subscribing to a side Flowable
 * whose items are ignored. An error from the side Flowable cancels the source and is sent
 * downstream, but only after the source has emitted at least one item. If the error comes first,
 * it is parked and delivered right after the next item. Completion drops any parked error.
 */
package com.pelbetra.base.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableOperator;
import io.reactivex.FlowableSubscriber;
import io.reactivex.subscribers.SerializedSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class Operators {
    private Operators() {
    }


    public static <T> FlowableOperator<T, T> passErrorsDown(final Flowable<T> sideEffectingFlowable) {

        return new FlowableOperator<T, T>() {
            @Override
            public Subscriber<? super T> apply(final Subscriber<? super T> observer) {
                // These are shared between the source callbacks and the side Flowable's error
                // callback, which may run on different threads.
                final AtomicBoolean hasEmitted = new AtomicBoolean(false);
                final AtomicReference<Throwable> errorReference = new AtomicReference<>();
                // Serializing keeps an error from the side Flowable from overlapping an item being
                // delivered by the source.
                final SerializedSubscriber<T> serialized = new SerializedSubscriber<T>(observer);

                final FlowableSubscriber<T> subscriber = new FlowableSubscriber<T>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        serialized.onSubscribe(s);
                    }

                    @Override
                    public void onNext(T ts) {
                        serialized.onNext(ts);
                        hasEmitted.set(true);

                        // getAndSet lets only one path claim a parked error, paired with the
                        // compareAndSet below, so it is delivered at most once.
                        final Throwable error = errorReference.getAndSet(null);
                        if (error != null) {
                            serialized.cancel();
                            onError(error);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        serialized.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        serialized.onComplete();
                        errorReference.set(null);
                    }
                };

                // Subscribed once per downstream subscriber, when apply runs, not when the source
                // subscribes.
                sideEffectingFlowable.subscribe(ts -> {
                            // no-op
                        }, error -> {
                            // Once an item has gone down, the error is delivered at once.
                            if (hasEmitted.get()) {
                                serialized.cancel();
                                subscriber.onError(error);
                            } else {
                                errorReference.set(error);
                                // onNext may have set the flag and found no error in between; then
                                // the stored error is delivered here, unless onNext took it.
                                if (hasEmitted.get() && errorReference.compareAndSet(error, null)) {
                                    serialized.cancel();
                                    subscriber.onError(error);
                                }
                            }
                        }
                );

                return subscriber;
            }
        };
    }
}
