package group.flowbird.mpp.fragments.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import group.flowbird.mpp.model.card.PaymentViewData
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel
import kotlinx.coroutines.flow.FlowCollector

abstract class BasePaymentMethodsRecyclerFragment {

    abstract fun sendModificationGaEvent()

    abstract fun onPaymentMethodDeleted(removeSuccess: Boolean)

    private suspend fun observeRemoveSuccess(model: PaymentMethodsRecyclerViewModel) {
        // This suspends for as long as the flow stays active.
        model.onRemoveMethodSuccess.collect(RemoveSuccessCollector(this))
    }

    // Puts the default payment method first
    class DefaultFirstComparator : Comparator<PaymentViewData> {
        override fun compare (o1 : PaymentViewData, o2 : PaymentViewData) : Int {
            // compareValues orders false before true, so negating isDefault puts the default
            // method first. A null model or null isDefault counts as not default.
            return compareValues( !(o1.paymentMethodModel?.isDefault == true) , !(o2.paymentMethodModel?.isDefault == true))
        }
    }

    // Orders payment methods by creation date, newest first
    class NewestFirstComparator : Comparator<PaymentViewData> {
        override fun compare (o1 : PaymentViewData, o2 : PaymentViewData) : Int {
            // Passing o2 before o1 reverses the natural date order. A null date sorts after every
            // real date.
            return compareValues(getDateFromString(o2.paymentMethodModel?.created) , getDateFromString(o1.paymentMethodModel?.created))
        }
    }

    class RemoveSuccessCollector internal constructor (private val fragment: BasePaymentMethodsRecyclerFragment) : FlowCollector<Boolean> {

        override suspend fun emit (removeSuccess : Boolean) {
            handleRemoveSuccess( removeSuccess)
        }
        private suspend fun handleRemoveSuccess (removeSuccess : Boolean) {
            // The event is sent on every emission, whether or not the removal succeeded, and
            // always before the fragment callback.
            fragment.sendModificationGaEvent()
            fragment.onPaymentMethodDeleted( removeSuccess)
        }
    }

    final class FragmentProvider constructor (private val fragment: Fragment) : () -> Fragment {

        final override fun invoke () : Fragment {
            return fragment
        }
    }

    final class OwnerProvider constructor (private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {

        final override fun invoke () : ViewModelStoreOwner {
            // The unchecked cast throws ClassCastException if the producer returns null or an
            // object that is not a ViewModelStoreOwner.
            return ownerProducer.invoke() as ViewModelStoreOwner
        }
    }

    final class ViewModelStoreProvider constructor (private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

        final override fun invoke () : ViewModelStore {
            // The owner is resolved on the first call, not when this provider is built.
            val owner = ownerDelegate.value
            return owner.viewModelStore
        }
    }

    final class CreationExtrasProvider constructor (private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

        final override fun invoke () : CreationExtras {
            // Extras from an explicit producer always take precedence over the owner's defaults.
            val extras = extrasProducer?.invoke()
            if (extras != null) {
                return extras
            }
            // Fall back to the owner's default extras, or empty extras
            val owner = ownerDelegate.value
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    final class ViewModelFactoryProvider constructor (private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

        final override fun invoke () : ViewModelProvider.Factory {
            val owner = ownerDelegate.value
            // Prefer the owner's default factory, else the fragment's
            val defaultFactory: ViewModelProvider.Factory =
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            return defaultFactory
        }
    }
}
