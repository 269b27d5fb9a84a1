/*
 * Base coroutine scope whose coroutines run on the main dispatcher under one shared Job.
 */
package group.flowbird.transit.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class CustomCoroutinesScope : CoroutineScope {

    private val job = Job()

    final override var coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * A cancelled Job cannot restart, so later launches in this scope are cancelled at once.
     */
    fun cancel() {
        if (job.isActive) {
            job.cancel()
        }
    }

}
