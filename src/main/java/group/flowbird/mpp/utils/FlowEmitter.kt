/*
 * Forwards each value a flow emits to its FlowObserver's collector function.
 */
package group.flowbird.mpp.utils

import kotlinx.coroutines.flow.FlowCollector

internal class FlowEmitter<T> (private val observer: FlowObserver<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = observer.collector(value)
}
