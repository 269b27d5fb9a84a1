/*
 * Loads a customer's stored payment methods for one payment service provider, remembers which one
 * to show, and opens the screens for picking an existing method or registering a new card.
 * fetchPaymentAccountToShow calls fetchPaymentMethods, which calls loadPaymentMethods; that runs
 * the API call in the fragment's lifecycle scope, filters the result by PSP and hands it back
 * through callbacks. The success path stores both the list and the chosen method in this object's
 * fields. The click handlers then read those fields, so a purchase before a successful fetch opens
 * card registration instead of paying.
 */
package group.flowbird.transit.delegate

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.customer.PaymentMethod
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import kotlinx.coroutines.launch

class FlowbirdPurchaseViewBehavior(
    private val abstractFragment: AbstractFragment,
    private val psp: String?,
    private val uiParams: UiParams,
    private val customerId: String?,
) : PurchaseViewBehavior {

    /**
     * Set only by a successful fetchPaymentAccountToShow and read by onPurchaseButtonClicked.
     */
    private var selectedPaymentMethod: PaymentMethodModel? = null
    private var paymentMethods: List<PaymentMethod>? = null
    override fun onPaymentMethodViewClicked(fragment: Fragment) {
        // Before any successful fetch the list is null, so the picker opens with an empty list.
        openPaymentMethodsScreen(fragment, paymentMethods?.toMutableList() ?: emptyList())
    }

    private fun loadPaymentMethods(
        psp: String?,
        customerId: String,
        isPCardEnabled: Boolean,
        success: (paymentMethods: List<PaymentMethodModel>) -> Unit,
        failure: (error: Throwable) -> Unit
    ) {
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled with the fragment
        // and may never call either callback.
        abstractFragment.lifecycleScope.launch {
            val result = BaseRepository.safeApiCall {
                Rest.getPaymentMethodsSuspend(
                    customerId,
                    null,
                    null
                )
            }

            when (result) {
                is HttpResult.Success -> {
                    // Only the payment methods of the given PSP are passed on
                    (result.data as List<PaymentMethodModel>?)?.apply {
                        success(
                            filter { it.data.pspId == psp }
                        )
                    }
                }

                is HttpResult.Error -> failure(Throwable(result.parkeonApiError.clearMessage))
            }
        }
    }

    private fun fetchPaymentMethods(
        psp: String?,
        success: (List<PaymentMethodModel>) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        // With no customer id nothing is requested and neither callback is ever invoked.
        this@FlowbirdPurchaseViewBehavior.customerId?.let {
            loadPaymentMethods(
                psp = psp,
                customerId = it,
                isPCardEnabled = uiParams.isPCardEnabled,
                success = { paymentMethods ->
                    success(paymentMethods)
                },
                failure = { error ->
                    failure(error)
                }
            )
        }
    }

    private fun openPaymentMethodsScreen(
        fragment: Fragment,
        paymentMethods: List<PaymentMethod>
    ) {
        fragment.activity?.apply {
            val intent = PaymentMethodsActivity.getIntentWithPSP(
                this,
                paymentMethods,
                psp = psp
            )

            intent.putExtra("additional_transit_data", true)
            // 78: notification id used to start the activity for a result
            NotificationCenter.notify(NotificationCenter.PICK_OR_ADD_NEW_PAYMENT_ACCOUNT, intent)
        }
    }

    override fun fetchPaymentAccountToShow(
        paymentMethod: PaymentMethodModel?,
        success: (paymentMethod: PaymentMethodModel?) -> Unit,
        failure: (error: Throwable) -> Unit
    ) {
        fetchPaymentMethods(
            psp = psp,
            success = { paymentMethods ->
                this.paymentMethods = paymentMethods.map { PaymentMethod(it) }
                selectedPaymentMethod = findSelectedPaymentMethod(paymentMethods, paymentMethod)
                success(selectedPaymentMethod)
            },
            failure = { error ->
                failure(error)
            })
    }

    override fun onCardCreatedOrPickedActivityResult(
        data: Intent?,
        customerId: String,
        accountPaymentList: List<PaymentMethodModel>?
    ): PaymentMethodModel? {
        return data?.let {
            // The extra is used only if it deserializes as a PaymentMethodModel; otherwise the
            // last entry of accountPaymentList is taken, and null if that list is null or empty.
            val paymentMethodModel =
                data.getSerializableExtra("chosen_payment_method") as? PaymentMethodModel
                    ?: accountPaymentList?.lastOrNull()
            resolvePaymentMethod(paymentMethodModel, customerId, false, true)
        }
    }

    private fun resolvePaymentMethod(
        paymentMethodModel: PaymentMethodModel?,
        customerId: String,
        missingTokenCreatedCard: Boolean,
        enableTokenization: Boolean
    ): PaymentMethodModel? {
        return paymentMethodModel
    }

    // Prefers the method with the selected token, then the default one, then the first one
    private fun findSelectedPaymentMethod(
        paymentMethods: List<PaymentMethodModel>,
        selectedPayment: PaymentMethodModel?
    ): PaymentMethodModel? {
        // Example: with methods A (token "x", not default) and B (no token, default) and no
        // selected method, the first search fails because a match needs a non-null token, so B is
        // returned as the default; if neither were default, A would be returned as the first.
        return paymentMethods.firstOrNull {
            it.data.token != null && it.data.token == selectedPayment?.data?.token
        } ?: paymentMethods.firstOrNull {
            it.isDefault
        } ?: paymentMethods.firstOrNull()
    }

    private fun openCreditCardRegistration(fragment: Fragment) {
        fragment.activity?.apply {
            NotificationCenter.notify(
                NotificationCenter.PICK_OR_ADD_NEW_PAYMENT_ACCOUNT,
                CreditCardRegistrationActivity.getIntent(
                    this,
                    CreditCardAction.ADDING,
                    paymentSystemName = psp
                )
            )
        }
    }

    override fun onEmptyCardViewLayoutClicked(fragment: Fragment) {
        openCreditCardRegistration(fragment)
    }

    override fun onPurchaseButtonClicked(
        fragment: Fragment,
        proccedPaymentAction: (paymentMethod: PaymentMethodModel?) -> Unit
    ) {
        // With a selected method the payment proceeds with it; with none, the user is sent to add
        // a card.
        selectedPaymentMethod?.let {
            proccedPaymentAction(it)
        } ?: openCreditCardRegistration(fragment)

    }

}
