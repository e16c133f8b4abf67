/*
 * Static RxJava helpers. One disposes a subscription without the caller checking it first; the
 * other turns the array given to a zip function into a list of posts.
 */
package com.pelbetra.base.utils;

import com.pelbetra.base.models.Post;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class RxUtils {

    private RxUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Disposes when not null and not yet disposed; also takes a CompositeDisposable.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Zipper for {@code Observable.zip} over post requests: collects the zipped values, in source
     * order, into a list of posts.
     */
    public static List<Post> zipApply(Object[] results) {
        // The list is sized to the number of results. Each element is cast, so a value that is not
        // a Post throws ClassCastException.
        List<Post> posts = new ArrayList<>(results.length);
        for (Object result : results) {
            posts.add((Post) result);
        }
        return posts;
    }
}
