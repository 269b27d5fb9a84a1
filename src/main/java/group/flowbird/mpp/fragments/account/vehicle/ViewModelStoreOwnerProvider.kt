/*
 * Callable that calls the wrapped owner producer afresh on each invocation, without caching.
 */
package group.flowbird.mpp.fragments.account.vehicle

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
