/*
 * Pays for an order through the Octopus app. pay() first confirms the order with the backend
 * through the api field. It then reads the response body as a URI and opens it with an ACTION_VIEW
 * intent through the weakly held launcher. When the activity result comes back, parseResult
 * reports success with the same orderConfirmation. Both callBackRef and orderConfirmation come
 * from BasePaymentPlatform.
 */
package group.flowbird.mpp.payment.thirdParties.octopus

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.octopus.rest.WhooshOctopusApi
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import java.lang.ref.WeakReference

class OctopusPaymentPlatform(
    activity: AbstractActivity, val pspId: String,

    private val resultLauncher:
    WeakReference<ActivityResultLauncher<Intent>>, thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {
    private val api: OctopusApi = WhooshOctopusApi()


    /**
     * Ignores resultCode and data, so every returned result counts as a success.
     */
    override suspend fun parseResult(resultCode: Int, data: Intent?) {
        callBackRef.get()?.onSuccess(orderConfirmation)
    }

    override val checkIfAppInstalled = true
    override val messageIdIfAppNotInstalled = R.string.octopus_app_not_installed
    override val packageName = "com.octopuscards.nfc_reader"

    /**
     * force and pspId are passed unchanged to the backend confirmation call.
     */
    override suspend fun pay(force: Boolean) {
        callBackRef.get()?.startEnqueryRequest()
        val httpResult = BaseRepository.safeApiCall {
            api.confirmOctopusOrder(orderConfirmation,force,pspId)
        }

        if (httpResult is HttpResult.Success) {
            // The body's text is read once and parsed into the URI. A null body yields no URI, so
            // nothing is launched.
            val uri = httpResult.data?.string()?.let {
                Uri.parse(it)
            }

            // Launch a view intent with the URI
            if (uri != null) {
                // If the launcher reference has been cleared, this notification still fires but no
                // intent is started.
                callBackRef.get()?.beforeSendingOrderToThirdPartySdk()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                resultLauncher.get()?.launch(intent)
            }
        }else if(httpResult is HttpResult.Error) {
            // A failed confirmation goes to onError with the API error, and no intent is launched.
            callBackRef.get()?.onError(httpResult.parkeonApiError)
        }
    }
}
