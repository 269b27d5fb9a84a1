/*
 * Checks that invoking a BaseAsyncUseCase with a call id runs its execute and hands the Result to
 * the callback on the main thread, carrying that call id. The use case here fails every call with
 * a NetworkFailure.
 */
package com.garlato.navitia.sdk.engine.toolbox.base

import android.os.Looper
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** How a use case (a journey search, for one) hands its Result to the screen. */
@RunWith(RobolectricTestRunner::class)
class BaseAsyncUseCaseTest {

    @Test
    fun `a failed search reaches the screen on the main thread, tagged with its call id`() {
        val search = object : BaseAsyncUseCase<String, String>() {
            override suspend fun execute(params: String): Result<String> = Result.fail(NetworkFailure())
        }
        // Holds the result with the thread the callback ran on, so both can be checked after the
        // wait.
        var delivered: Pair<Result<String>, Thread>? = null

        search("stop_area:A", callId = "journeys-2") { delivered = it to Thread.currentThread() }
        // Waits at most 5 s: each turn runs what was posted to the main looper (Robolectric runs
        // it only when idled), then sleeps 10 ms so work on other threads can go on.
        val deadline = System.currentTimeMillis() + 5000
        while (delivered == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // If no answer came before the deadline, the !! makes the test fail here.
        val (result, thread) = delivered!!
        assertEquals(Looper.getMainLooper().thread, thread)
        assertEquals("journeys-2", result.callId)
        assertTrue(result.hasFailed() && result.failure() is NetworkFailure)
    }
}
