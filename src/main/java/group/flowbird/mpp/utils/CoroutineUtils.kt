/*
 * Extension functions that start lifecycle-bound collection of a Flow by creating a FlowObserver;
 * observeInLifecycle passes an empty collector.
 */
package group.flowbird.mpp.utils

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

inline fun <reified T> Flow<T>.observeInLifecycle(lifecycleOwner: LifecycleOwner) = FlowObserver(lifecycleOwner, this) {}

fun <T> Flow<T>.observeOnLifecycle(lifecycleOwner: LifecycleOwner, collector: suspend (T) -> Unit) = FlowObserver(
    lifecycleOwner,
    this,
    collector
)
