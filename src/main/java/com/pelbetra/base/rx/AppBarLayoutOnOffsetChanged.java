/*
 * Turns AppBarLayout offset callbacks into an RxJava stream: add the instance with
 * addOnOffsetChangedListener, then subscribe to getObservable. Each callback makes a fresh
 * Measurements, from which collapse progress is -verticalOffset / totalScrollRange; for example,
 * -150 of 300 gives 0.5.
 */
package com.pelbetra.base.rx;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * An AppBarLayout offset listener that publishes each offset change together with the bar's
 * total scroll range.
 */
public class AppBarLayoutOnOffsetChanged implements AppBarLayout.OnOffsetChangedListener {

    private final PublishSubject<Measurements> subject = PublishSubject.create();

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        subject.onNext(new Measurements(verticalOffset, appBarLayout.getTotalScrollRange()));
    }

    /**
     * The offset changes from now on; nothing is replayed.
     */
    public Observable<Measurements> getObservable() {
        return subject;
    }

    public static class Measurements {
        /**
         * 0 when fully expanded, down to -totalScrollRange when fully collapsed.
         */
        public final int verticalOffset;
        /**
         * A bar that cannot scroll reports 0 here, so a progress ratio has to guard against
         * dividing by zero.
         */
        public final int totalScrollRange;

        public Measurements(int verticalOffset, int totalScrollRange) {
            this.verticalOffset = verticalOffset;
            this.totalScrollRange = totalScrollRange;
        }
    }
}
