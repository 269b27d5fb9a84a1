/*
 * Runs a subclass's execute off the main thread and hands its Result to a callback on the main
 * dispatcher. invoke starts execute in GlobalScope, then a main-thread coroutine awaits it, sets
 * callId on the result and calls onResult.
 */
package com.garlato.navitia.sdk.engine.toolbox.base

import com.garlato.navitia.sdk.engine.toolbox.io.None
import com.garlato.navitia.sdk.engine.toolbox.io.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class BaseAsyncUseCase<out Type, in Params> {

    protected abstract suspend fun execute(params: Params): Result<Type>

    operator fun invoke(
        params: Params,
        callId: String = "",
        onResult: (Result<Type>) -> Unit = {}
    ) {
        val deferred = GlobalScope.async { execute(params) }
        GlobalScope.launch(Dispatchers.Main) {
            val result = deferred.await()
            result.callId = callId
            onResult(result)
        }
    }

    /**
     * For use cases without input, this passes None, cast unchecked to Params.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(
        callId: String = "",
        onResult: (Result<Type>) -> Unit = {}
    ) = invoke(
        params = None() as Params,
        callId = callId,
        onResult = onResult
    )
}
