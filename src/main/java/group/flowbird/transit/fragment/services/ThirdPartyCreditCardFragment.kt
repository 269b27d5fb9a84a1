/*
 * Hosts a WebView where a third-party page collects credit card details, and closes the host
 * activity with a result once that page redirects to an expected address. onCreate hands the
 * fragment arguments to ThirdPartyCreditCardViewModel, and onViewCreated sets up the WebView and
 * then subscribes to three LiveData streams. The view model emits a URL and form body, which the
 * WebView loads with a POST. Every navigation goes through CheckingWebViewClient to
 * handleRedirectUri. A matching redirect triggers finalize with its query parameters, and the
 * resulting success or error value ends the activity through finishWithResult.
 */
package group.flowbird.transit.fragment.services

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.TransitThirdPartyCreditCardBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.viewmodel.ThirdPartyCreditCardViewModel

import kotlin.Pair

@StabilityInferred(parameters = 0)
class ThirdPartyCreditCardFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {
    /**
     * Scoped to this fragment, so the data set in onCreate is still there when the observers
     * attach in onViewCreated.
     */
    private val creditCardViewModel by viewModels<ThirdPartyCreditCardViewModel>()

    /**
     * The cast holds only because initViewBinding inflates TransitThirdPartyCreditCardBinding.
     */
    private val transitBinding get() = binding as TransitThirdPartyCreditCardBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(transitBinding.toolbar.root, true)

        transitBinding.transitCreditCardWebview.apply {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Every navigation is offered to handleRedirectUri first, and a true result stops the
            // WebView from loading that address itself.
            webViewClient = CheckingWebViewClient { uri -> handleRedirectUri(uri) }
        }

        // Observers attach after the client is set, so a POST emitted at once already has redirect
        // checking in place.
        observeError()
        observeWebViewPost()
        observeSuccessFinalize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model gets no data, so nothing is posted to the WebView.
        arguments?.let {
            creditCardViewModel.proceedCreditCardData(
                it.getString("webview_url"),
                it.getString("match_url"),
                it.getString("redirection_data"),
                it.getString("redirection_version"),
                it.getBoolean("is_need_callback_request", true)
            )
        }
    }


    private fun observeError() =
        creditCardViewModel.getError.observe(viewLifecycleOwner) { error ->
            handleError(error)
        }


    private fun observeSuccessFinalize() =
        creditCardViewModel.successFinalizeLiveData.observe(viewLifecycleOwner) {
            handleFinalizeResult(it)
        }


    private fun observeWebViewPost() =
        creditCardViewModel.webViewPostLiveData.observe(viewLifecycleOwner) { webViewData ->
            postWebViewData(webViewData)
        }

    private fun handleError(error: ErrorType) {
        hideProgressDialog()

        // Any error closes the activity with RESULT_OK and an extra of false, rather than
        // RESULT_CANCELED.
        finishWithResult(Activity.RESULT_OK, false)
    }


    private fun handleFinalizeResult(isSuccessFinalize: Boolean?) {
        hideProgressDialog()

        // Both null and false fall to the cancel branch, which sends no result Intent.
        when (isSuccessFinalize) {
            true -> finishWithResult(Activity.RESULT_OK, true)
            else -> finishWithResult(Activity.RESULT_CANCELED)
        }
    }


    private fun postWebViewData(webViewData: Pair<String?, String>) {
        // A null URL skips the load, and the second value is sent as the raw POST body bytes.
        webViewData.first?.let { url ->
            transitBinding.transitCreditCardWebview.postUrl(url, webViewData.second.toByteArray())
        }
    }


    @SuppressLint("UseRequireInsteadOfGet")
    private fun handleRedirectUri(redirectUri: Uri?): Boolean {
        // The URL is compared as text before the null check, so a null Uri is tested as the string
        // "null".
        if (creditCardViewModel.isMatchUrl(redirectUri.toString()) && redirectUri != null) {
            // Hiding the WebView keeps the redirect page from showing while the progress dialog
            // runs.
            transitBinding.transitCreditCardWebview.visibility = View.GONE

            displayProgressDialog()

            // Missing query parameters are passed as empty strings, for example a redirect
            // carrying only status=ok gives ("", "", "ok").
            creditCardViewModel.finalize(
                redirectUri.getQueryParameter("callback") ?: "",
                redirectUri.getQueryParameter("token") ?: "",
                redirectUri.getQueryParameter("status") ?: ""
            )
            return true
        }
        return false
    }

    private fun finishWithResult(resultCode: Int, isSuccessUpdateCreditCard: Boolean? = null) {
        activity?.run {
            // A null flag gives a null Intent, so setResult then carries only the code.
            val result = isSuccessUpdateCreditCard?.let { isSuccess ->
                Intent().apply {
                    putExtra(
                        "is_success_update_credit_card",
                        isSuccess
                    )
                }
            }
            setResult(resultCode, result)
            finish()
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitThirdPartyCreditCardBinding.inflate(inflater, container, false)

    /**
     * Both shouldOverrideUrlLoading overloads send their address to the same check, so older and
     * newer WebView callbacks act alike.
     */
    private class CheckingWebViewClient(private val checkingUrlAction: (Uri?) -> Boolean) :
        WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return checkingUrlAction.invoke(Uri.parse(url))
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return checkingUrlAction.invoke(request?.url)
        }

        override fun onLoadResource(view: WebView?, url: String?) = super.onLoadResource(view, url)

        override fun onPageFinished(view: WebView?, url: String?) =
            super.onPageFinished(view, url)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) =
            super.onPageStarted(view, url, favicon)
    }

}
