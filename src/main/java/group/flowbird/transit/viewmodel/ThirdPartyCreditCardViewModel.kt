/*
 * Drives a WebView-based third-party credit card registration and its finalization.
 * proceedCreditCardData stores the match URL and the callback mode, then posts the WebView URL
 * together with a URL-encoded body. isMatchUrl tests URLs against the stored prefix, and finalize
 * either reports the status directly or gets a media id and asks the proxy to finalize. The
 * proxy's callbacks post the outcome to successFinalizeLiveData or an error to getError. All
 * results go through postValue, so they can be set from any thread.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.UI
import lordeno.response.ErrorMsg
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.DistributeErrorType
import java.net.URLEncoder
import javax.inject.Inject

class ThirdPartyCreditCardViewModel : MediaHandlerViewModel() {

    @Inject
    lateinit var proxy: UI

    init {
        // If rootComponent is null, proxy stays uninitialized, and FinalizeCreditCardRequest
        // checks for that before using it.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    val webViewPostLiveData = MutableLiveData<Pair<String?, String>>()
    val successFinalizeLiveData = MutableLiveData<Boolean>()
    /**
     * Defaults to true, so finalize calls the backend unless proceedCreditCardData turned this
     * off.
     */
    private var needsCallbackRequest = true
    private var redirectionMatchUrl: String? = null

    /**
     * Builds WebView query data
     */
    private fun buildRedirectionQuery(
        redirectionData: String?,
        redirectionVersion: String?
    ): String =
        "redirectionData=${URLEncoder.encode(redirectionData.orEmpty(), "UTF-8")}&redirectionVersion=${
            URLEncoder.encode(redirectionVersion.orEmpty(), "UTF-8")
        }"

    /**
     * Finalize third party credit card registration with received data
     */
    fun finalize(
        endpoint: String, token: String, status: String
    ) {
        if (needsCallbackRequest) {
            getMediaId(FinalizeCreditCardRequest(endpoint, token, status, this))
        } else {
            // With no callback request, only the exact status "success" posts true; any other
            // status posts false.
            successFinalizeLiveData.postValue(status == "success")
        }
    }

    /**
     * Checks whether URL starts with the one set in redirectionMatchUrl
     */
    fun isMatchUrl(url: String?): Boolean =
        url?.run {
            // A null URL or no stored match URL gives false; otherwise this is a plain prefix
            // test, e.g. a match of "app/cb" accepts "app/cb?x=1".
            redirectionMatchUrl?.let { startsWith(it) } ?: false
        } ?: false

    fun proceedCreditCardData(
        webViewUrl: String?,
        matchUrl: String?,
        redirectionData: String?,
        redirectionVersion: String?,
        isNeedCallbackRequest: Boolean
    ) {
        // Stored before posting, so finalize and isMatchUrl see the new settings once the WebView
        // starts loading.
        needsCallbackRequest = isNeedCallbackRequest
        redirectionMatchUrl = matchUrl
        // Null redirection values are encoded as empty strings, e.g. both null gives
        // "redirectionData=&redirectionVersion=".
        webViewPostLiveData.postValue(
            webViewUrl to buildRedirectionQuery(redirectionData, redirectionVersion)
        )
    }

    private class FinalizeCreditCardRequest(
        private val endpoint: String,
        private val token: String,
        private val status: String,
        private val model: ThirdPartyCreditCardViewModel
    ) : (String) -> Unit {
        override fun invoke(media: String) {
            requestFinalize(media)
        }

        private fun requestFinalize(media: String) {
            // Without injection, a generic DistributeErrorType is posted instead of touching the
            // uninitialized proxy.
            if (model::proxy.isInitialized) {
                model.proxy.finalizeAddingThirdPartyCreditCard(
                    endpoint, media, token, status,
                    FinalizeSuccessCallback(model),
                    FinalizeErrorCallback(model)
                )
            } else model.getError.postValue(DistributeErrorType())
        }

        private class FinalizeSuccessCallback(
            private val model: ThirdPartyCreditCardViewModel
        ) : (Boolean) -> Unit {
            override fun invoke(success: Boolean) {
                onFinalizeSuccess(success)
            }

            private fun onFinalizeSuccess(success: Boolean) {
                // Posts whatever the backend reported, so a false result still arrives here rather
                // than on getError.
                model.successFinalizeLiveData.postValue(success)
            }
        }

        private class FinalizeErrorCallback(private val model: ThirdPartyCreditCardViewModel) :
            (ErrorMsg) -> Unit {
            override fun invoke(error: ErrorMsg) {
                onFinalizeError(error)
            }

            private fun onFinalizeError(error: ErrorMsg) {
                // Backend errors are posted as a DistributeErrorType carrying the message.
                model.getError.postValue(DistributeErrorType(error.message))
            }
        }
    }
}
