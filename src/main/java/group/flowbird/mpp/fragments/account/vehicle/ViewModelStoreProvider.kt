/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call triggers resolving it.
 */
package group.flowbird.mpp.fragments.account.vehicle

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
