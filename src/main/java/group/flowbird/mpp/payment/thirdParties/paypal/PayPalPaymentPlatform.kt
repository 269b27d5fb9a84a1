/*
 * Adds a PayPal account through Braintree and either saves it as a payment method or uses it to
 * confirm the pending order. createPayPalClient fetches the payment service provider for pspId,
 * keeps it in a field, and builds a PayPalClient tied to the fragment. getPayPalAccount and pay
 * each attach a listener and start vault tokenization. On success, the PayPal nonce is exchanged
 * for an Eagle token, which reads that stored provider. Results and errors go to the callback, and
 * the activity and fragment are held only through weak references.
 */
package group.flowbird.mpp.payment.thirdParties.paypal

import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.PayPalVaultRequest
import com.braintreepayments.api.UserCanceledException

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.card.EagleTokenResponse
import group.flowbird.mpp.model.customer.parseCustomerShortId
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

/**
 * The mode passed to getPayPalAccount, or ADD_N_PICK for pay, picks the Braintree scheme. The
 * pspId selects the provider.
 */
class PayPalPaymentPlatform(
    activity: AbstractActivity,
    fragment: AbstractFragment,
    val pspId: String,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) :
    BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    /**
     * Set only after a successful provider fetch in createPayPalClient. getEaglePayPalToken reads
     * it, so reading it before that fetch throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentServiceProvider: PaymentServiceProvider
    /**
     * Weak so this object does not keep the fragment alive. The PayPalClient build below requires
     * the fragment to still exist.
     */
    private val fragmentRef: WeakReference<AbstractFragment> = WeakReference(fragment)


    /**
     * Returns null when the provider fetch fails, after showing an alert, or when the activity has
     * already been collected. Either way, the callers skip tokenization.
     */
    private suspend fun createPayPalClient(mode: PaymentMethodInteractionMode): PayPalClient? {
        var paypalClient: PayPalClient? = null
        // Fetch the payment service provider used to obtain the PayPal client token
        when (val result = BaseRepository.safeApiCall { Rest.getPaymentServiceProvider(pspId, currentCustomer) }) {
            is HttpResult.Success -> {
                // The token provider created below receives this same provider, so the client
                // token and the later Eagle exchange use one PSP.
                paymentServiceProvider = result.data!!
                activityRef.get()?.apply {
                    val braintreeClient = BraintreeClient(
                        this,
                        PayPalTokenProvider(this, lifecycleScope, paymentServiceProvider),
                        "group.flowbird.mpp." +
                            when (mode) {
                                // For example, ADD_N_PICK gives the return URL scheme
                                // "group.flowbird.mpp.pick.braintree", and any mode not listed
                                // gives "group.flowbird.mpp.add.braintree".
                                PaymentMethodInteractionMode.ADD_N_PICK -> "pick"
                                PaymentMethodInteractionMode.ADD_INITIAL -> "initial"
                                else -> "add"
                            } +
                            ".braintree"
                    )
                    // PayPalClient is bound to the fragment, not the activity, so the fragment
                    // must still be attached when this runs.
                    paypalClient = PayPalClient(fragmentRef.get()!!, braintreeClient)
                }
            }
            is HttpResult.Error -> {
                // String resource id of the error message
                activityRef.get()?.apply { displayAlertDialog(getTranslatedString(2131954817)) }
            }
        }
        // Still null if the activity reference was empty, even after a successful fetch.
        return paypalClient
    }

    /**
     * Wraps the Eagle token and PayPal email in a PAYPAL payment method for the current customer.
     * If the callback has been collected, nothing is stored.
     */
    fun storePaymentMethod(token: String, email: String) {
        callBackRef.get()?.storePaymentMethod(
            PaymentMethodModel.create(
                PaymentMethodType.PAYPAL.clsValue,
                currentCustomer.customerId.parseCustomerShortId(),
                false,
                "eagle",
                pspId,
                "paypal",
                currentCustomer.customerCategory.toString(),
                token,
                email
            )
        )
    }

    // Exchanges the PayPal nonce for an Eagle token
    suspend fun getEaglePayPalToken(
        payPalAccountNonce: PayPalAccountNonce,
        onSuccess: suspend (HttpResult.Success<EagleTokenResponse>) -> Unit
    ) {
        // The nonce string is sent together with the full nonce object and the provider fetched
        // earlier.
        val nonce = payPalAccountNonce.string
        when (
            val result = BaseRepository.safeApiCall {
                Rest.getEaglePaypalToken(
                    nonce,
                    payPalAccountNonce,
                    paymentServiceProvider
                )
            }
        ) {
            is HttpResult.Success -> onSuccess(result)
            is HttpResult.Error -> callBackRef.get()?.onError(result.parkeonApiError)
        }
    }

    /**
     * Adds an account without paying: a successful PayPal flow only stores the payment method.
     */
    suspend fun getPayPalAccount(mode: PaymentMethodInteractionMode) {
        createPayPalClient(mode)?.apply {
            activityRef.get()?.let { activity ->
                setListener(
                    object : PayPalListener {
                        // A user cancel is ignored silently. Other failures show the exception
                        // message, or the translated fallback when that message is null.
                        override fun onPayPalFailure(error: Exception) {
                            if (error !is UserCanceledException) {
                                activity.displayAlertDialog(
                                    error.localizedMessage
                                        ?: activity.getTranslatedString(2131954817)
                                )
                            }
                        }

                        // The listener is not suspending, so the token exchange runs as a job in
                        // the activity's lifecycleScope, and the progress bar follows that job.
                        override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
                            activity.lifecycleScope.launch {
                                // The response must hold a tokenization output with a token, and
                                // the nonce must carry an email. Otherwise the !! operators throw
                                // inside the coroutine.
                                getEaglePayPalToken(payPalAccountNonce) { eagleToken ->
                                    storePaymentMethod(
                                        eagleToken.data?.tokenizationOutput!!.token!!,
                                        payPalAccountNonce.email!!
                                    )
                                }
                            }.manageProgressbarVisibility()
                        }
                    }
                )
                // Starts the PayPal flow. The listener was set just before, so both outcomes reach
                // it.
                tokenizePayPalAccount(
                    activity,
                    PayPalVaultRequest()
                )
            }
        }
    }

    /**
     * force is passed unchanged to the order confirmation request.
     */
    override suspend fun pay(force: Boolean) {
        createPayPalClient(PaymentMethodInteractionMode.ADD_N_PICK)?.apply {
            activityRef.get()?.let { activity ->
                setListener(
                    object : PayPalListener {
                        // Unlike getPayPalAccount, every failure here, including a user cancel,
                        // shows the same translated alert.
                        override fun onPayPalFailure(error: Exception) {
                            activity.displayAlertDialog(activity.getTranslatedString(2131954817))
                        }

                        // Confirmation is launched on the activity's lifecycleScope, so it is tied
                        // to that activity.
                        override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
                            activity.lifecycleScope.launch {
                                confirmPayPalAccount(payPalAccountNonce, force)
                            }.manageProgressbarVisibility()
                        }
                    }
                )
                tokenizePayPalAccount(
                    activity,
                    PayPalVaultRequest()
                )
            }
        }
    }

    /**
     * Three steps in order: exchange the nonce, confirm orderConfirmation with the Eagle token,
     * then store the method and report success. If either request fails, onError is called and
     * nothing is stored.
     */
    suspend fun confirmPayPalAccount(payPalAccountNonce: PayPalAccountNonce, force: Boolean) {
        getEaglePayPalToken(payPalAccountNonce) { eagleToken ->
            val tokenizationOutput = eagleToken.data?.tokenizationOutput!!
            // Token and email are read before the confirm call, so the stored method uses the same
            // token that confirmed the order.
            val token = tokenizationOutput.token!!
            val email = payPalAccountNonce.email!!
            when (
                val result = BaseRepository.safeApiCall {
                    Rest.payPalOrderConfirm(
                        orderConfirmation,
                        tokenizationOutput.token!!,
                        "paypal",
                        pspId,
                        force
                    )
                }
            ) {
                is HttpResult.Success -> {
                    storePaymentMethod(token, email)
                    // The confirmation response is cast to ConfirmationModel before it is handed
                    // to the callback.
                    callBackRef.get()?.onSuccess(result.data as ConfirmationModel)
                }
                is HttpResult.Error -> callBackRef.get()?.onError(result.parkeonApiError)
            }
        }
    }

    override suspend fun parseResult(resultCode: Int, data: Intent?) {
    }


    companion object {
    }
}
