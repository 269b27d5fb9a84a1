/*
 * Binds collection of a Flow to a LifecycleOwner. Each ON_START launches a collection in the
 * owner's lifecycleScope, which hands values through FlowEmitter to the collector, and each
 * ON_STOP cancels it. The flow is therefore collected anew after every stop and start.
 */
package group.flowbird.mpp.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Lifecycle-aware observer that collects data from [flow] only when the [lifecycleOwner] is at least STARTED.
 */
class FlowObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    internal val collector: suspend (T) -> Unit
) {
    /**
     * Holds the running collection while started; set back to null after ON_STOP.
     */
    private var job: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    job = source.lifecycleScope.launch {
                        flow.collect(FlowEmitter(this@FlowObserver))
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    job?.cancel()
                    job = null
                }
                else -> {}
            }
        })
    }
}
