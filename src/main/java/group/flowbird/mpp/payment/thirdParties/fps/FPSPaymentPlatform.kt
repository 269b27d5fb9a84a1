/*
 * Runs an FPS payment by handing it off to an installed banking app. pay checks that at least one
 * known FPS app is installed and then asks the backend to confirm the order. It reads the response
 * body as a redirect URL, passes it to the apps through a chooser, and launches that chooser with
 * the held launcher. The outcome comes back through parseResult, and each step skips its work if
 * its referenced activity, callback or launcher is gone.
 */
package group.flowbird.mpp.payment.thirdParties.fps

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import okhttp3.ResponseBody
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CancellationException

/**
 * Extension of [BasePaymentPlatform] customized for FPS payment
 */
class FPSPaymentPlatform(
    activity: AbstractActivity,
    val pspId: String,
    private val resultLauncher: WeakReference<ActivityResultLauncher<Intent>>,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    override val messageIdIfAppNotInstalled = R.string.appFpsNotInstalled

    /**
     * Any result code other than RESULT_OK, including a cancelled chooser, is reported as an FPS
     * error, and data is not read.
     */
    override suspend fun parseResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            callBackRef.get()?.onSuccess(orderConfirmation)
        } else {
            callBackRef.get()?.onError(R.string.fps_transaction_error, false)
        }
    }

    override suspend fun pay(force: Boolean) {
        val activity = activityRef.get() ?: return

        //Apps able to handle the FPS payment
        val appList = arrayOf(
            "hk.com.hkicl",
            "com.bochk.app.aos",
            "hk.com.hsbc.hsbchkmobilebanking"
        )

        var isAppInstalled = false
        for (app in appList) {
            if (activity.checkThirdPartyAppInstalled(app)) {
                isAppInstalled = true
                break
            }
        }

        if (!isAppInstalled) {
            callBackRef.get()?.onError(messageIdIfAppNotInstalled, false)
            return
        }

        try {
            val confirmResponse = BaseRepository.safeApiCall {
                Rest.confirmThirdPartyPayment(
                    orderConfirmation, pspId, null, force
                )
            }

            if (confirmResponse is HttpResult.Error) {
                callBackRef.get()?.onError(confirmResponse.parkeonApiError)
                return
            }

            // The body text is used as the redirect page URL; a null body ends pay without any
            // callback.
            if (confirmResponse is HttpResult.Success) {
                (confirmResponse.data as ResponseBody?)?.string()?.let { redirectPageUrl ->
                    val packageManager = activity.packageManager

                    // Only apps that return a launch intent from the package manager are offered,
                    // so this list can be shorter than appList.
                    val intentList = ArrayList<Intent>()
                    for (app in appList) {
                        packageManager.getLaunchIntentForPackage(app)?.also {
                            it.putExtra("url", redirectPageUrl)
                            intentList.add(it)
                        }
                    }
                    // The first intent becomes the chooser target and the rest are added as
                    // initial intents, so every collected app shows in one chooser; if none gave a
                    // launch intent, first() throws and the catch below reports it as an error.
                    val chooserIntent =
                        Intent.createChooser(intentList.first(), activity.getTranslatedString(R.string.menu_choose_an_app_to_open_with))
                    chooserIntent.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS, intentList.drop(1).toTypedArray()
                    )
                    resultLauncher.get()?.launch(chooserIntent)
                }
            }
        } catch (e: Exception) {
            // Coroutine cancellation is not passed to the callback as a payment error.
            if (e !is CancellationException) {
                callBackRef.get()?.onError(ParkeonApiError(e))
            }
        }
    }
}
