/*
 * Callback that calls the wrapped function on each invocation and returns the ViewModelStoreOwner
 * it yields.
 */
package group.flowbird.mpp.fragments.payment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner {
		return provider()
	}
}
