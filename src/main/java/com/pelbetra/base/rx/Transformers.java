package com.pelbetra.base.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Notification;

import java.util.List;

public final class Transformers {

    private Transformers() {
    }


    /**
     * Takes a flowable emitting a list and emits the first object in that list if present.
     *
     * @param <T>
     * @return
     */
    public static <T> FlowableTransformer<List<T>, T> nonEmptyFirst() {

        // Empty lists are dropped without a signal, and the stream keeps running for later lists.
        return flowable -> flowable
                                   .filter(list -> !list.isEmpty())
                                   .map(list -> list.get(0));
    }


    /**
     * Transformer which mimics {@link Flowable#startWith(Object)}, if value is non-null.
     * If value is null, then return source
     *
     * @param value
     * @return
     */
    public static <T> FlowableTransformer<T, T> startWithIfPresent(final T value) {
        return flowable -> {
            // A null value is skipped because startWith does not accept null.
            if (value == null) {
                return flowable;
            }
            return flowable.startWith(value);
        };
    }


    /**
     * Transforms a list flowable into a nullable object flowable.
     * If the flowable emits an empty list, the transformed flowable
     * will be "completed".
     *
     * @param <T>
     * @return
     */
    public static <T> FlowableTransformer<List<T>, T> firstElementOrComplete() {
        // The first empty list turns into a completion, so the whole stream ends there and later
        // lists are never read.
        return flowable -> flowable
                                   .materialize()
                                   .map(notification -> notification.isOnNext() && notification.getValue()
                                                                                                   .isEmpty() ? Notification
                                                                                                                        .<List<T>>createOnComplete() : notification)
                                   .<List<T>>dematerialize()
                                   .map(list -> list.get(0));
    }

    /**
     * Transforms a list flowable into a value flowable.
     * If the list is empty, will emit a flowable.empty()
     * Otherwise, will emit the first value.
     * @param <T>
     * @return
     */
    public static <T> FlowableTransformer<List<T>, T> switchMapFirstElementOrComplete() {
        // Each new list cancels the inner stream of the previous one. An empty list emits nothing,
        // but the outer stream keeps running.
        return flowable -> flowable.switchMap(list -> {
            if (list.isEmpty()) {
                return Flowable.empty();
            } else {
                return Flowable.just(list.get(0));
            }
        });
    }


}
