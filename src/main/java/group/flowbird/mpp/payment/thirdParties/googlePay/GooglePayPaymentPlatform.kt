/*
 * Runs a Google Pay purchase for the order held by the base platform. pay starts the payment
 * sheet, and the activity then hands the sheet's result code and intent to parseResult. On
 * success, parseResult re-encodes the token for the provider, confirms the order with the backend
 * through Rest.gPayOrderConfirm, and reports the outcome through the callback. The activity and
 * the callback are read through references that may yield null, and any step whose reference is
 * null is skipped.
 */
package group.flowbird.mpp.payment.thirdParties.googlePay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.wallet.AutoResolveHelper
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import java.util.Locale

class GooglePayPaymentPlatform(
    activity: AbstractActivity,
    private val pspId: String,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    override suspend fun pay(force: Boolean) {

        callBackRef.get()?.startEnqueryRequest()
        // The payment sheet is launched only while the activity reference still resolves. Its
        // result returns through the activity's result handling.
        activityRef.get()?.let { activity ->
            GooglePayHelper.startPaymentFlow(
                activity,
                findGooglePayMethod(),
                this@GooglePayPaymentPlatform.orderConfirmation
            )
        }
    }

    /**
     * Picks the first payment method whose type matches Google Pay, ignoring case. It throws if
     * the list is null or has no match.
     */
    private fun findGooglePayMethod(): PaymentMethodInterface {
        return orderConfirmation.paymentMethods?.firstOrNull { paymentMethodJson ->
            paymentMethodJson.type.equals(
                PaymentMethodType.GOOGLE_PAY.type,
                ignoreCase = true
            )
        }!!
    }

    @SuppressLint("DefaultLocale")
    override suspend fun parseResult(resultCode: Int, data: Intent?) {

        when (resultCode) {
            Activity.RESULT_OK -> {
                // When the intent cannot be parsed, the elvis branch below reports an error
                // instead.
                data?.let { intent ->

                    GooglePayHelper.getGooglePayResponse(intent)?.let { googlePayResponse ->

                        callBackRef.get()?.startEnqueryRequest()

                        with(googlePayResponse) {

                            // The raw token from the sheet is re-encoded by the provider named on
                            // the Google Pay method before it is sent.
                            val token = paymentMethodData.tokenizationData.token

                            val encodedToken =
                                GooglePayHelper.getEncodedToken(
                                    token,
                                    findGooglePayMethod().psp!!
                                )

                            // safeApiCall wraps the confirmation call, so failures come back as an
                            // HttpResult.Error rather than an exception.
                            val result = BaseRepository.safeApiCall {

                                // The card network is lowercased with Locale.US, so "VISA" becomes
                                // "visa". pspId is the value this platform was constructed with.
                                Rest.gPayOrderConfirm(
                                    orderConfirmation,
                                    encodedToken,
                                    paymentMethodData.info.cardNetwork.lowercase(Locale.US),
                                    paymentMethodData.info.cardDetails,
                                    pspId
                                )
                            }

                            when (result) {
                                is HttpResult.Success -> {
                                    callBackRef.get()?.let {
                                        it.onSuccess(result.data as OrderConfirmationJson)
                                        // Returning here skips the fallback error below; it
                                        // returns only when a callback was present.
                                        return
                                    }
                                }
                                is HttpResult.Error -> {
                                    callBackRef.get()?.let {
                                        // The error message comes from the messageId of the API
                                        // error.
                                        it.onError(result.parkeonApiError.messageId, false)
                                        return
                                    }
                                }
                            }

                            // This runs only when neither result branch returned, and it sends the
                            // same numeric message id as the failed-parse branch.
                            callBackRef.get()?.onError(2131954817, false)
                        }
                    } ?: callBackRef.get()?.onError(2131954817, false)
                }
            }
            Activity.RESULT_CANCELED -> {
                callBackRef.get()?.onError(R.string.msg_response_code_canceled, false)
            }
            // A resolution error is logged with its status, and the callback is then notified, but
            // only when a status can be read from the intent.
            AutoResolveHelper.RESULT_ERROR -> {
                AutoResolveHelper.getStatusFromIntent(data)?.let {
                    Log.e("GPAY", "status code = ${it.statusCode}, message = ${it.statusMessage} ")
                    callBackRef.get()?.beforeSendingOrderToThirdPartySdk()
                }
            }
            else -> {
                // Any other result code is reported as a generic purchase error.
                callBackRef.get()?.onError(R.string.msg_error_when_making_purchase, false)
            }
        }
    }
}
