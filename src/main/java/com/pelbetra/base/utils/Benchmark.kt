/*
 * Times a block as the difference of two wall-clock millisecond readings; if the block throws, the
 * exception propagates and no time is returned.
 */
package com.pelbetra.base.utils

/**
 * Times blocks of work for the logs.
 */
class Benchmark {
    companion object {
        /**
         * Runs the block and returns how long it took, in milliseconds.
         */
        inline fun benchmark(block: () -> Unit): Long {
            val start = System.currentTimeMillis()
            block()
            return System.currentTimeMillis() - start
        }
    }
}
