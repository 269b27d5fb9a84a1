/*
 * Loads the IBAN redirect URL from the arguments in a WebView. It passes non-web links to other
 * apps and moves on once the app's return URL has finished loading. The nested WebViewClient sorts
 * each requested URL and reports back through the BankRedirectCallback methods. When the finished
 * page equals returnUrl, the screen manager opens DirectDebitAccountFragment with the account uid.
 * Back presses walk the WebView history before popping the fragment back stack.
 */
package group.flowbird.mpp.fragments.directDebit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.BuckarooWebviewFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.directDebit.IBanRedirect

@StabilityInferred(parameters = 0)
class BuckarooWebViewFragment(override val trackScreenNameResId: Int? = null) : ScreenTrackAbstractFragment(),
    BankRedirectCallback,
    OnBackFragmentPressedActivity.OnBackFragmentPressed {

    companion object

    /**
     * Made by joining two translated strings, and compared as an exact string with each finished
     * page URL.
     */
    private lateinit var returnUrl: String
    /**
     * Kept so that onPageFinished can pass its paymentAccountUid on to the next screen.
     */
    private var ibanRedirect: IBanRedirect? = null

    @Suppress("EI_EXPOSE_REP2")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This early return also skips setting returnUrl; that only works because the client that
        // calls onPageFinished is installed further down in this same method.
        activity ?: return
        (activity as? AbstractActivity)?.setDefaultToolbar(getWebViewBinding().toolbar.root, true)
        returnUrl = getTranslatedString(R.string.return_url) + getTranslatedString(R.string.host_url)

        // A missing argument or one of another type leaves ibanRedirect null. Then, as with a null
        // redirectUrl, nothing loads and no progress dialog is shown.
        ibanRedirect = this.arguments?.get("iban_redirect") as? IBanRedirect
        ibanRedirect?.let { redirect ->
            val redirectUrl = redirect.redirectUrl
            if (redirectUrl != null) {
                val buckarooWebview = getWebViewBinding().webView
                buckarooWebview.settings.javaScriptEnabled = true
                buckarooWebview.settings.domStorageEnabled = true
                buckarooWebview.webViewClient =
                    BankRedirectWebViewClient(
                        this
                    )
                // Shown before the load and hidden in onPageFinished, which runs for every page
                // that finishes, including intermediate redirect pages.
                displayProgressDialog()
                buckarooWebview.loadUrl(redirectUrl)
            }
        }
    }

    private fun getWebViewBinding() = binding as BuckarooWebviewFragmentBinding

    @Suppress("EI_EXPOSE_REP2")
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BuckarooWebviewFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Called from handleUrl. An ActivityNotFoundException from startActivity reaches the caller,
     * which decides whether the WebView loads the URL itself.
     */
    override fun onOpenBankApp(intent: Intent) {
        activity?.startActivity(intent)
    }

    /**
     * Takes non-http(s) links, such as a custom app scheme. Any failure, for example no app to
     * handle the link, is swallowed and the WebView stays on its page.
     */
    override fun onOpenBankAppWithUrl(url: String) {
        activity?.let {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
                it.startActivity(intent)
            } catch (e: Exception) {
                // This is an intended no-op to prevent application crashes.
            }
        }
    }

    override fun onPageFinished(url: String?) {
        hideProgressDialog()
        // An exact match is needed; for example, the return URL with an added query string does
        // not match, so no navigation happens.
        if (returnUrl == url) {
            screenManager?.run {
                goToFragment(
                    DirectDebitAccountFragment::class.java.canonicalName,
                    Bundle().apply {
                        // The value is null when ibanRedirect is null.
                        putString(
                            "payment_account",
                            ibanRedirect?.paymentAccountUid
                        )
                    }, true
                )
            }
        }
    }

    /**
     * Goes back in the WebView history when it can. Otherwise it pops one fragment, but only if
     * the back stack is not empty, and else does nothing.
     */
    override fun onBackFragmentPressed() {
        return with(getWebViewBinding().webView){
            if(canGoBack()) goBack()
            else {
                activity?.run {
                    supportFragmentManager?.apply {
                        if(backStackEntryCount>=1) popBackStack()
                    }
                }
            }
        }
    }

    private class BankRedirectWebViewClient(
        private val listener: BankRedirectCallback
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            listener.onPageFinished(url)
        }

        /**
         * Returning true keeps the WebView from loading the URL. The checks run in order: null,
         * the checkout host, the intent scheme, then any other non-http(s) scheme. Plain http(s)
         * URLs elsewhere load in the WebView.
         */
        private fun handleUrl(url: String?): Boolean {
            return when {
                url == null -> false
                // Matches on a substring of the host, so any subdomain containing that host opens
                // as an external VIEW intent. If no activity can handle it, false lets the WebView
                // load it instead.
                Uri.parse(url).host?.contains("checkout.buckaroo.nl") == true -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        listener.onOpenBankApp(intent)
                        return true
                    } catch (anfe: ActivityNotFoundException) {
                        return false
                    }
                }

                // Returns true even when parsing or launching fails, so the WebView never tries to
                // load an intent URL itself.
                url.startsWith("intent") -> {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        // Keep web content from addressing explicit or non-browsable components
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        listener.onOpenBankApp(intent)
                    } catch (e: Exception) {
                        // This is an intended no-op to prevent application crashes.
                    }
                    return true
                }
                // For example, a bank app's custom-scheme link goes to onOpenBankAppWithUrl and is
                // never loaded in the page.
                !url.startsWith("https://") && !url.startsWith("http://") -> {
                    listener.onOpenBankAppWithUrl(url)
                    true
                }
                else -> false
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return handleUrl(url)
        }

        /**
         * The request-based overload on API 24 and up sends its URL through the same handleUrl; a
         * null request gives false, and the WebView loads as usual.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return handleUrl(request?.url?.toString())
        }

    }

}
