package com.pelbetra.base.rx;

import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * The idea of this is to make sure we don't fetch information too often.
 * If we try and fetch this information within our cache expiry, we will immediately receive our
 * cached observable
 *
 * @param <T>
 */
public class CacheObservable<T> {
    private boolean enabled = true;
    private int period;
    protected Pair<DateTime, T> lastItem;

    /**
     * The caching period, stored in seconds
     *
     * @param period
     * @param timeUnit
     */
    public CacheObservable(int period, TimeUnit timeUnit) {
        // The conversion truncates toward zero, so a period under one second (e.g. 500 ms) becomes
        // 0 and nothing is ever served from the cache.
        this.period = (int) TimeUnit.SECONDS.convert(period, timeUnit);
    }

    public CacheObservable(int period) {
        this(period, TimeUnit.SECONDS);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Observable<T> wrap(Observable<T> o) {
        // When disabled the cache is ignored for reading, but the doOnNext below still records
        // each new item.
        final Pair<DateTime, T> item = enabled ? lastItem : null;

        // The cached item is reused only while its timestamp plus the period is still in the
        // future; with a period of 60, an item stored at 12:00:00 is served until just before
        // 12:01:00.
        if (item == null || !item.first.plusSeconds(period).isAfter(DateTime.now())) {
            return o.doOnNext(t -> lastItem = new Pair<>(DateTime.now(), t));
        } else {
            // we've got a cached version
            return Observable.create(emitter -> {
                // Reads the field at subscription time rather than the captured item, so a clear()
                // between wrap and subscribe makes this see null.
                emitter.onNext(lastItem.second);
                emitter.onComplete();
            });
        }
    }

    public void clear() {
        lastItem = null;
    }
}
