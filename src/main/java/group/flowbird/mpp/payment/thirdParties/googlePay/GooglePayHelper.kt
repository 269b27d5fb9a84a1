/*
 * Builds Google Pay requests from a payment method and an order, checks whether the device can
 * pay, and opens the payment sheet. The result comes back through the activity's result callback
 * rather than a return value. Each call creates its own production-environment PaymentsClient, so
 * the object holds no state between calls. After the sheet returns, callers use
 * getGooglePayResponse to parse the intent and getEncodedToken to re-encode the token for the
 * payment service provider named on the method.
 */
package group.flowbird.mpp.payment.thirdParties.googlePay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import group.flowbird.mpp.model.googlePay.request.AllowedPaymentMethods
import group.flowbird.mpp.model.googlePay.request.IsReadyToPayRequestLocal
import group.flowbird.mpp.model.googlePay.request.Parameters
import group.flowbird.mpp.model.googlePay.request.PaymentDataRequestLocal
import group.flowbird.mpp.model.googlePay.request.PaymentTypeParameters
import group.flowbird.mpp.model.googlePay.request.TokenizationSpecification
import group.flowbird.mpp.model.googlePay.request.TransactionInfo
import group.flowbird.mpp.model.googlePay.response.GooglePayResponse
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.PaymentProviderGateWay
import group.flowbird.mpp.utils.ParkeonUtils
import java.util.Locale

object GooglePayHelper {

    /**
     * Each call builds a fresh client in the production environment; none is cached, so
     * checkIsReadyToPayTask and startPaymentFlow each use their own.
     */
    fun createPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    fun checkIsReadyToPayTask(
        activity: Activity,
        paymentMethod: PaymentMethodInterface,
        onChecked: (Boolean) -> Unit
    ) {
        // The check runs asynchronously, and onChecked is invoked exactly once from the completion
        // listener, with true or false.
        createPaymentsClient(activity).isReadyToPay(buildIsReadyToPayRequest(paymentMethod))
            .addOnCompleteListener { completedTask ->
                handleIsReadyToPayResult(onChecked, completedTask)
            }
    }

    private fun handleIsReadyToPayResult(
        onChecked: (Boolean) -> Unit,
        completedTask: Task<Boolean>
    ) {
        var readyToPayResult: Boolean
        try {
            // A null task result counts as not ready, and an ApiException is logged and also
            // mapped to false, so callers never see the exception.
            readyToPayResult = completedTask.getResult(ApiException::class.java) ?: false
        } catch (e: ApiException) {
            Log.w("isReadyToPay failed", e)
            readyToPayResult = false
        }
        onChecked.invoke(readyToPayResult)
    }

    fun startPaymentFlow(
        activity: Activity,
        paymentMethod: PaymentMethodInterface,
        orderConfirmation: ConfirmationModel
    ) {

        // 38 is the request code under which the payment data result comes back to the activity
        AutoResolveHelper.resolveTask(
            createPaymentsClient(activity)
                .loadPaymentData(buildPaymentDataRequest(paymentMethod, orderConfirmation)),
            activity,
            38
        )
    }

    @SuppressLint("DefaultLocale")
    private fun buildIsReadyToPayRequest(
        paymentMethod: PaymentMethodInterface
    ): IsReadyToPayRequest {

        // Card names are uppercased with Locale.US so the result does not depend on the device
        // locale; for example "visa" becomes "VISA".
        val parameters = PaymentTypeParameters(
            paymentMethod.merchantCapability,
            paymentMethod.cardTypeAccepted
                .map { it.cardName.uppercase(Locale.US) }
        )

        // The readiness query carries no tokenization specification, because it only asks whether
        // these card types and capabilities are usable.
        val allowedPaymentMethods = AllowedPaymentMethods(
            parameters = parameters,
            tokenizationSpecification = null
        )

        return IsReadyToPayRequestLocal(
            allowedPaymentMethods = arrayListOf(allowedPaymentMethods)
        ).convertToIsReadyToPayRequest()
    }

    @SuppressLint("DefaultLocale")
    private fun buildPaymentDataRequest(
        paymentMethod: PaymentMethodInterface,
        orderConfirmation: ConfirmationModel
    ): PaymentDataRequest {

        val parameters = PaymentTypeParameters(
            paymentMethod.merchantCapability,
            paymentMethod.cardTypeAccepted
                .map { it.cardName.uppercase(Locale.US) }
        )

        // psp and merchantId must be set on the method, or the non-null assertions throw before
        // any request is built.
        val parametersTokenization = Parameters(
            paymentMethod.psp!!,
            paymentMethod.merchantId!!
        )

        val tokenizationSpecification = TokenizationSpecification(
            parameters = parametersTokenization
        )

        val allowedPaymentMethods = AllowedPaymentMethods(
            parameters = parameters,
            tokenizationSpecification = tokenizationSpecification
        )

        // The total comes from getAmount(null, null) and is formatted with the order's currency,
        // while currencyCode is sent separately. Both currency fields must be non-null.
        val transactionInfo = TransactionInfo(
            totalPrice = ParkeonUtils.getFormattedAmount(
                orderConfirmation.getAmount(null, null),
                orderConfirmation.currency!!
            ),
            currencyCode = orderConfirmation.currencyCode!!
        )

        return PaymentDataRequestLocal(
            allowedPaymentMethods = arrayListOf(allowedPaymentMethods),
            transactionInfo = transactionInfo
        ).convertToPaymentRequest()
    }

    /**
     * Looks up the provider by its name and lets that provider do the Base64 encoding of the raw
     * token.
     */
    fun getEncodedToken(token: String, psp: String): String {
        return PaymentProviderGateWay.findPaymentProviderByName(psp).encodeBase64(
            token
        )
    }

    /**
     * Returns null when the intent yields no parsable response; GooglePayPaymentPlatform reports
     * that case as an error.
     */
    fun getGooglePayResponse(data: Intent): GooglePayResponse? = GooglePayResponse.getGooglePayResponse(data)
}
