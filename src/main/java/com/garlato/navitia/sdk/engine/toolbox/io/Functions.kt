/*
 * Turns a callback-based call into a suspending one that returns its Result.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

@Deprecated(message = "")
suspend fun <A> awaitCallback(block: (Callback<A>) -> Unit) = suspendCancellableCoroutine<Result<A>> { continuation ->
    block(object : Callback<A> {
        // Resumes the suspended caller with the delivered Result; a second call throws, because a
        // continuation resumes only once.
        override fun onResult(result: Result<A>) = continuation.resume(result)
    })
}
