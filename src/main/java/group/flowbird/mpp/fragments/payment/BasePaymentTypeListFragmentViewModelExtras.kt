/*
 * Picks the CreationExtras for building a ViewModel and always returns a non-null value.
 */
package group.flowbird.mpp.fragments.payment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the CreationExtras for a ViewModel scoped to a Fragment
class BasePaymentTypeListFragmentViewModelExtras(private val extrasProducer: Function0<CreationExtras?>?, private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The order matters: the producer wins, the lazy owner is read only when the producer is
        // absent or yields null, and Empty is the last fallback.
        return extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
