/*
 * Drives a card-entry page in a WebView for one payment provider, watching the URLs it loads to
 * spot success, error and data-check pages and reporting each outcome to the listener or the
 * screen manager. onPageStarted, onPageFinished and shouldOverrideUrlLoading all route through
 * handleNavigation, and the shared urlHandled flag lets only the first matching page act. For a
 * CyberSource provider, shouldInterceptRequest holds the success request on the lock's condition
 * while the UI thread reads the first form's HTML, and a successful read sets urlHandled and
 * signals the waiter. For PayEx, a raw script is injected after every page finishes, and intent,
 * bankid and http(s) links are routed to the listener.
 */
package group.flowbird.mpp.interfaces

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.annotation.RequiresApi

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.model.card.CyberSourceProvider
import group.flowbird.mpp.model.card.PayExPaymentProvider
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.payments.DataProcessJSI

import java.net.URISyntaxException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject

import kotlin.concurrent.withLock

import okhttp3.OkHttpClient

open class BankingCardWebViewClient(
    protected val httpClient: OkHttpClient,
    protected val paymentProvider: PaymentProvider,
    protected val listener: BankingCardProcessingListener? = null,
    protected val javaScriptInterface: DataProcessJSI? = null,
    protected val screenManager: ScreenManager?,
    protected val onHideProgressDialog: (() -> Unit)? = null
) : WebViewClient() {

    /**
     * Filled by the injection in init; if rootComponent is null it stays unset, and
     * handleNavigation then throws when it reads the current customer on a success URL.
     */
    @Inject
    lateinit var repository: FlowbirdRepository

    interface BankingCardProcessingListener {
        fun onCardAddingSuccessfull(cardData: String? = null)
        fun onCardDataProcessed(webView: WebView, url: String)
        fun onOnWebResourceBlocked(ex: Exception)
        fun onSuccessWebViewUrlHandled(url: String)
        fun onWebResourceLoaded(webView: WebView, url: String, interceptedResponse: WebResourceResponse)
        fun resetPageView()
        fun onBankIdUrlLoad(url: String)
        /**
         * Returns whether an activity was started; for intent URIs, false makes the client try the
         * browser_fallback_url extra instead.
         */
        fun startActivityForUriIntent(intent: Intent): Boolean
        fun getIntentForUri(uri: Uri): Intent?
    }

    // Looks at the view's context and, if that is a wrapper, at its base context only.
    private fun findActivity(view: WebView): Activity? {
        val context = view.context
        if (context is Activity) {
            return context
        }
        return (context as? ContextWrapper)?.baseContext as? Activity
    }

    /**
     * Written from UI-thread callbacks and read on the request thread in shouldInterceptRequest.
     * Once true it is never reset, so later success, error or data-check URLs are ignored.
     */
    @Volatile
    private var urlHandled = false
    /**
     * Set only when a finished page equals dataCheckUrl; onPageFinished then hands the page to
     * onCardDataProcessed instead of hiding the view.
     */
    private var dataCheckPassed = false
    private val lock = ReentrantLock()

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Awaited in shouldInterceptRequest and signalled from onCardFormReceived, always under lock.
     */
    private var condition: Condition? = lock.newCondition()

    private fun openBrowserFallback(intent: Intent) {
        // Without the extra, nothing is opened.
        val fallbackUrl = intent.getStringExtra("browser_fallback_url") ?: return
        listener?.startActivityForUriIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
                .addCategory(Intent.CATEGORY_BROWSABLE))
    }

    private fun handleIntentUri(uri: Uri) {
        val intent = try {
            Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            return
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing component and selector leaves the intent to be resolved only from its action,
        // data and the browsable category, not a class named in the URI.
        intent.component = null
        intent.selector = null
        val handled = listener != null && listener.startActivityForUriIntent(intent)
        if (!handled) {
            openBrowserFallback(intent)
        }
    }

    private fun handleHttpUri(uri: Uri): Boolean {
        // A null listener or no intent gives false, so shouldOverrideUrlLoading goes on to the
        // normal navigation checks.
        val intent = listener?.getIntentForUri(uri) ?: return false
        return listener.startActivityForUriIntent(intent)
    }

    /**
     * Returns true when loading may continue. A success URL always yields false, even when already
     * handled or the provider is special; an unhandled error URL or, on page finish, the
     * data-check URL also yields false. Any other URL yields true.
     */
    private fun handleNavigation(view: WebView?, url: String, isPageFinished: Boolean): Boolean {
        val isSuccessUrl = url.contains(paymentProvider.successUrl)
        if (isSuccessUrl && !urlHandled && !paymentProvider.isSpecial()) {
            urlHandled = true
            // With no current customer, the provider is flushed and a critical error is shown
            // instead of reporting success.
            if (repository.accountRepository.currentCustomer != null) {
                listener?.onSuccessWebViewUrlHandled(url)
            } else {
                paymentProvider.flush()
                screenManager?.showCriticalErrorDialog()
            }
        } else if (!urlHandled && url.contains(paymentProvider.errorUrl)) {
            urlHandled = true
            view?.visibility = View.GONE
            paymentProvider.flush()
            screenManager?.displayBackPressedMessage(R.string.label_add_new_card_error, null)
            return false
        } else if (isPageFinished && !urlHandled) {
            // Exact match ignoring case, unlike the substring checks used for the success and
            // error URLs.
            val isDataCheckUrl = url.equals(paymentProvider.dataCheckUrl, true)
            if (isDataCheckUrl) {
                urlHandled = true
                this.dataCheckPassed = true
                return false
            }
        }
        return !isSuccessUrl
    }

    private fun handleCustomScheme(url: String?): Boolean {
        if (url == null) return false
        val uri = Uri.parse(url)
        // True means the link is consumed. Unknown schemes are swallowed so the WebView never
        // loads them; a null URL returns false.
        return when (uri.scheme) {
            "intent" -> {
                handleIntentUri(uri)
                true
            }
            "bankid" -> {
                listener?.onBankIdUrlLoad(url)
                true
            }
            "http", "https" -> handleHttpUri(uri)
            else -> true
        }
    }

    private fun stopLoadingAndHide(view: WebView?) {
        onHideProgressDialog?.invoke()
        view?.stopLoading()
    }

    override fun onPageFinished(view: WebView?, url: String) {
        // Runs on every finished page, even after urlHandled is set.
        if (paymentProvider is PayExPaymentProvider && view != null) {
            val stream = view.resources.openRawResource(R.raw.pay_ex_card_form)
            val script =
                stream.bufferedReader().use { it.readText() }
            view.evaluateJavascript(script, null)
        }
        if (!urlHandled) {
            val shouldContinue = handleNavigation(view, url, true)
            if (!shouldContinue) {
                stopLoadingAndHide(view)
                if (view != null){
                    // A false result without the data check means a success or error URL, so the
                    // view is hidden.
                    if (dataCheckPassed) {
                        listener?.onCardDataProcessed(view, url)
                    } else {
                        view.visibility = View.GONE
                    }
                }
            } else {
                onHideProgressDialog?.invoke()
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        // Passes false so the data-check URL is only acted on once the page finishes.
        val shouldContinue = handleNavigation(view, url, false)
        if (!shouldContinue) {
            stopLoadingAndHide(view)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        view?.context?.let {
            Toast.makeText(it, "SSL ERROR: $error", Toast.LENGTH_LONG).show()
        }
        // After the toast, the default handling cancels the load.
        super.onReceivedSslError(view, handler, error)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        // A null request gives the text "null", which matches nothing below.
        val url = request?.url.toString()
        // Fires on every matching request, each time posting resetPageView to the UI thread.
        if (url.contains("/registration") || url.contains("/collect")) {
            findActivity(view)?.runOnUiThread {
                reportRegistrationSuccess(this)
            }
        }
        if (paymentProvider is CyberSourceProvider) {
            // Exact equality here, whereas handleNavigation uses a substring match.
            if (url == paymentProvider.successUrl) {
                // Holds the request for up to 30 seconds until the card form result has been read.
                lock.withLock {
                    try {
                        findActivity(view)?.runOnUiThread {
                            evaluateCardForm(view, this)
                        }
                        // Waits only if nothing has been handled yet, and returns on a signal or
                        // after 30 seconds; a form that never passes isCardAddingSuccessfull costs
                        // the full wait.
                        if (!urlHandled) condition?.await(30, TimeUnit.SECONDS)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                // Returning null lets the WebView fetch the success URL itself.
                return null
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (paymentProvider is PayExPaymentProvider) {
            if (handleCustomScheme(request?.url?.toString())) return true
        }
        val url = request?.url?.toString() ?: ""
        // handleNavigation's true means continue, whereas this method must return true to cancel,
        // hence the negation.
        return !handleNavigation(view, url, false)
    }

    companion object {
        private fun reportRegistrationSuccess(client: BankingCardWebViewClient) {
            Log.e("registration", "successful}")
            client.listener?.resetPageView()
        }

        private fun onCardFormReceived(client: BankingCardWebViewClient, html: String) {
            // The HTML arrives on the UI thread as the JSON-encoded result of evaluateJavascript.
            // If the check fails, nothing is signalled and the waiting request runs into its
            // timeout.
            if (client.paymentProvider.isCardAddingSuccessfull(html)) {
                client.urlHandled = true
                client.listener?.onCardAddingSuccessfull(html)
                client.lock.withLock {
                    if (client.lock.isLocked) {
                        client.condition?.signalAll()
                    }
                }
            }
        }

        /**
         * Reads the inner HTML of the page's first form element only.
         */
        private fun evaluateCardForm(view: WebView, client: BankingCardWebViewClient) {
            view.evaluateJavascript(
                    "(function(){return document.getElementsByTagName('form')[0].innerHTML;})();") { html ->
                onCardFormReceived(client, html)
            }
        }
    }
}
