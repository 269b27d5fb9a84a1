/*
 * Holds either a result or an error value on top of Either, built only through the companion
 * factories.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

class Continue<out T> private constructor(error: Any?, result: T?) : Either<Any?, T?>(error, result) {

    fun error(): Any? = left
    fun get(): T? = right
    /**
     * True whenever no result is held, even if no error value was given.
     */
    fun hasError(): Boolean = right == null

    companion object {
        fun <T> withResult(result: T): Continue<T> = Continue(null, result)
        fun <T> withError(error: Any): Continue<T> = Continue(error, null)
        fun <T> withError(): Continue<T> = Continue(null, null)
    }
}
