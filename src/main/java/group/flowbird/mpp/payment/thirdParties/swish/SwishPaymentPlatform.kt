package group.flowbird.mpp.payment.thirdParties.swish

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import java.util.concurrent.CancellationException

class SwishPaymentPlatform(
    activity: AbstractActivity,
    val pspId: String,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
) : BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    override val packageName: String
        get() = SWISH_PACKAGE_NAME

    override val checkIfAppInstalled: Boolean
        get() = true

    override val messageIdIfAppNotInstalled: Int
        get() = R.string.payment_thirdPartyPayment_swish_storeDescription

    /**
     * If the activity reference is already empty after a successful confirmation, nothing is
     * launched and no error is reported.
     */
    override suspend fun pay(force: Boolean) {
        val callServiceOutcome = BaseRepository.safeApiCall {
            Rest.confirmThirdPartyPaymentOrderSuspend(orderConfirmation, pspId, null, force)
        }
        if (callServiceOutcome is HttpResult.Success) {
            try {
                activityRef.get()?.let { activity ->
                    val paymentResponse = callServiceOutcome.data
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.Builder()
                            .scheme("swish")
                            .authority("paymentrequest")
                            .appendQueryParameter("token", paymentResponse?.paymentToken)
                            .appendQueryParameter(
                                "callbackurl",
                                getSwishCallbackUrl(activity, false)
                            )
                            .build(),
                    )
                    // Pinning the package keeps any other handler of the swish scheme from
                    // receiving the request; if Swish is missing, startActivity throws and the
                    // catch below reports it as an error.
                    intent.setPackage(packageName)
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
                // Cancellation is dropped silently, so a cancelled coroutine never shows up as a
                // payment error.
                if (e !is CancellationException) {
                    callBackRef?.get()?.onError(ParkeonApiError(e))
                }
            }
        } else if (callServiceOutcome is HttpResult.Error) {
            // Server-side failures pass on the API error object unchanged.
            callBackRef?.get()?.onError(callServiceOutcome.parkeonApiError)
        }
    }

    /**
     * Left empty because Swish returns to the app by opening the callback URL, not through an
     * activity result.
     */
    override suspend fun parseResult(resultCode: Int, data: Intent?) {
    }

    /**
     * Uses an already issued token with no server call, and points the callback at the wallet
     * top-up deep link.
     */
    fun topUpEWallet(paymentToken: String) {
        activityRef.get()?.let { activity ->
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.Builder()
                        .scheme("swish")
                        .authority("paymentrequest")
                        .appendQueryParameter("token", paymentToken)
                        .appendQueryParameter("callbackurl", getSwishCallbackUrl(activity, true))
                        .build(),
                )
                intent.setPackage(packageName)
                activity.startActivity(intent)
            } catch (e: Exception) {
                Log.e(logTag, "can't pay via swish", e)
                if (e !is CancellationException) {
                    callBackRef?.get()?.onError(ParkeonApiError(e))
                }
            }
        }
    }

    companion object {
        const val SWISH_PACKAGE_NAME = "se.bankgirot.swish"
        const val SWISH_SANDBOX_PACKAGE_NAME = "se.bankgirot.swish.sandbox"
        private const val logTag = "SwishPaymentPlatform"

        fun getSwishCallbackUrl(context: Context, isTopUp: Boolean): String {
            return context.getString(R.string.deepLinkScheme) + "://" +
                    context.getString(R.string.deepLinkWebHost) +
                    if (isTopUp) context.getString(R.string.deepLinkPath_swish_addMoneyToWallet) else context.getString(
                        R.string.deepLinkPath_swish
                    )
        }
    }
}
