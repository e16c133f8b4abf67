/*
 * One constant supplies the non-null item RxJava 2 requires.
 */
package com.pelbetra.base.rx;

/**
 * The item of a stream whose emissions only signal that something happened.
 */
public enum Irrelevant {
    INSTANCE
}
