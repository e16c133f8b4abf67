/*
 * Gives Observable, Flowable and Completable one default threading, where work subscribes on the
 * io scheduler and results arrive on the Android main thread.
 */
package com.pelbetra.base.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Operators chained after this call also run on the main thread, because they sit below observeOn.
 */
fun <T> Observable<T>.defaultThreadComposition(): Observable<T>
= this.observeOn(AndroidSchedulers.mainThread())
    .subscribeOn(Schedulers.io())

fun <T> Flowable<T>.defaultThreadComposition(): Flowable<T>
= this.observeOn(AndroidSchedulers.mainThread())
    .subscribeOn(Schedulers.io())

fun Completable.defaultThreadComposition(): Completable
= this.observeOn(AndroidSchedulers.mainThread())
    .subscribeOn(Schedulers.io())
