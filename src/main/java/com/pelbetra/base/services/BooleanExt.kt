/*
 * Lets a Boolean choose a value without an if-else expression: then wraps its block's result in
 * WithData only when the receiver is true, and otherwise either unwraps that result or runs its
 * own block.
 */
package com.pelbetra.base.services

/**
 * Small Boolean helpers the services use: `condition then { a } otherwise { b }` picks a value,
 * and `condition.falseDo { }` runs a block only when the condition is false.
 */
sealed class BooleanExt<out T> {
    /**
     * Because BooleanExt is covariant and this object is typed with Nothing, one object serves as
     * the false result for any T.
     */
    object Otherwise : BooleanExt<Nothing>()
    class WithData<out T>(val data: T) : BooleanExt<T>()
}

inline infix fun <T> Boolean.then(block: () -> T): BooleanExt<T> =
    if (this) BooleanExt.WithData(block()) else BooleanExt.Otherwise

inline infix fun <T> BooleanExt<T>.otherwise(block: () -> T): T = when (this) {
    is BooleanExt.Otherwise -> block()
    is BooleanExt.WithData -> data
}

inline fun Boolean.falseDo(block: () -> Unit) {
    if (!this) block()
}
