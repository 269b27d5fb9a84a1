package com.garlato.navitia.sdk.engine.toolbox.io

class Result<out T> private constructor(failure: Failure?, result: T?) : Either<Failure?, T?>(failure, result) {

    companion object {
        fun success(): Result<Unit> = Result(null, Unit)
        fun <S> success(result: S): Result<S> = Result(null, result)
        fun <F> fail(code: FailureCode): Result<F> = fail(Failure().apply { this.code = code })
        fun <F> fail(failure: Failure): Result<F> = Result(failure, null)
    }

    /**
     * Track the call with this ID.
     */
    var callId = ""

    /**
     * success(null) still counts as not failed. Only a non-null Failure means failure.
     */
    fun hasFailed(): Boolean = left != null
    /**
     * Call only after hasFailed() is true. Otherwise the cast of null throws.
     */
    fun failure(): Failure = left as Failure
    /**
     * Call only after hasFailed() is false; the value is then the one given to success.
     */
    @Suppress("UNCHECKED_CAST")
    fun get(): T = right as T

    inline fun done(fnL: (Failure) -> Any, fnR: (T) -> Any): Any = if (hasFailed()) fnL(failure()) else fnR(get())
}
