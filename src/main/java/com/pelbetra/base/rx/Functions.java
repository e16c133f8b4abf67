/*
 * Holds small RxJava helpers: a no-op Action, a no-op error Consumer, and an exponential-backoff
 * retry function for retryWhen-style use on Flowable.
 */
package com.pelbetra.base.rx;

import com.pelbetra.base.utils.Pair;

import io.reactivex.Flowable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public final class Functions {
    public static final int MAX_RETRY_COUNT = 4;

    private Functions() {
    }


    public static io.reactivex.functions.Action emptyAction() {
        return () -> {
            //no-op
        };
    }


    public static Consumer<Throwable> emptyErrorConsumer() {
        return throwable -> {
            //no-op
        };
    }


    public static <T> Function<Flowable<T>, Publisher<?>> exponentialBackoff(final int maxRetries) {
        // Each upstream error is zipped with an attempt index from 0 to maxRetries. Once the index
        // reaches maxRetries, the error is thrown and retrying stops.
        return observable -> observable.zipWith(Flowable.range(0, maxRetries + 1), Pair::new)
                               .flatMap(pair -> {
                                   if (pair.second == maxRetries) {
                                       // A Throwable that is not an Exception is wrapped, because
                                       // the flatMap function may only throw Exception.
                                       throw pair.first instanceof Exception ?
                                               (Exception) pair.first : new CompositeException((Throwable) pair.first);
                                   }

                                   // The cast truncates 1.5^n. Attempts 0 to 3 therefore wait 1,
                                   // 1, 2 and 3 seconds, since 2.25 becomes 2 and 3.375 becomes 3.
                                   final int delay = (int) Math.pow(1.5, pair.second);
                                   return Flowable.timer(delay, TimeUnit.SECONDS);
                               });
    }
}
