/*
 * Picks the factory used to build a ViewModel, preferring the owner's default factory over the
 * fragment's.
 */
package group.flowbird.mpp.fragments.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the ViewModelProvider.Factory for a ViewModel scoped to a Fragment
class BasePaymentTypeListFragmentViewModelFactory(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner; if that owner offers no default factory,
        // the fragment's own default factory is used.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
