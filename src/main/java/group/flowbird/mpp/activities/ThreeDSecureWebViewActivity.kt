/*
 * Hosts a WebView that runs a card-payment authentication page and turns the page's navigation
 * into an activity result. The companion builders pack raw page data, a redirect URL with POST
 * parameters, or explicit result URLs into the intent. onCreate reads these extras, starts the
 * load, and derives the result URLs from the order id when one is present. The WebViewClient then
 * checks each URL: result URLs finish with RESULT_OK, RESULT_DDD_SECURE or
 * RESULT_SIMPLE_PAY_CONFIRM, banking-app schemes go to an external app or store, and other http or
 * https pages stay in the WebView.
 */
package group.flowbird.mpp.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.StringRes

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SimpleWebviewBinding
import group.flowbird.mpp.model.card.OgoneProvider
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.RedirectModelJson
import group.flowbird.mpp.model.order.json.RedirectParameter
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.ParkeonUtils

import java.net.URLEncoder
import java.util.ArrayList

class ThreeDSecureWebViewActivity : ResultActivity() {

    override val trackScreenNameResId: Int?
        get() = null

    /**
     * Order id from the intent; it is formatted into the result URLs in onCreate and into the
     * order redirect URL checked in shouldOverrideUrlLoading.
     */
    private var orderDetails: String? = null
    /**
     * acceptUrl, declineUrl and exceptUrl are prefixes matched by handleUrl; null means that check
     * is skipped.
     */
    private var acceptUrl: String? = null
    private var declineUrl: String? = null
    private var exceptUrl: String? = null
    private lateinit var binding: SimpleWebviewBinding
    private lateinit var webViewClient: WebViewClient

    /**URL scheme of a banking app mapped to its package name*/
    private val thirdPartyAppPackages: Map<String, String> = mapOf(
        "mescomptes" to "net.bnpparibas.mescomptes",
        "belacsapp" to "be.belfius.directmobile.android",
        "cbcacsapp" to "com.kbc.mobile.android.phone.cbc",
        "kbcacsapp" to "kbc.mobile.android.phone.kbc",
        "easybanking" to "com.bnpp.easybanking", "upwrp" to "com.unionpay",
        "argenta" to "com.sitael.vending", "be.bpost.bpaid" to "be.bpost.mybpost",
        "com.db.pwcc.dbmobile" to "com.db.pwcc.dbmobile",
        "tagmanager.c.com.beobank_prod.bad" to "com.beobank_prod.bad",
        "bepgenapp" to "com.bnpp.easybanking.fintro",
        "bnppfacsapp" to "com.bnpp.easybanking.fintro",
        "bepgenapp" to "com.bnpp.easybanking.fintro",
        "bnppfacsapp" to "com.bnpp.easybanking.fintro",
        "Fintro" to "com.bnpp.easybanking.fintro", "hellobank" to "com.bnpp.hellobank",
        "nl.rabobank.ideal" to "nl.rabomobiel", "nl-rabobank-ideal" to "nl.rabomobiel",
        "nl.rabobank.idealv2" to "nl.rabomobiel", "nl-rabobank-idealv2" to "nl.rabomobiel",
        "nl-rabobank-appinfo" to "nl.rabomobiel",
        "nl.rabobank.onlineonboarding" to "nl.rabomobiel", "revolut" to "com.revolut.revolut"
    )

    companion object {
        // RESULT_DDD_SECURE is returned for decline or exception URLs, and
        // RESULT_SIMPLE_PAY_CONFIRM for the unionpay path fragment or the order's redirect URL.
        const val RESULT_DDD_SECURE = 100
        const val RESULT_SIMPLE_PAY_CONFIRM = 200

        // Raw-data launch: the string is loaded as HTML, or as a URL for the UPOP order type, and
        // orderId makes onCreate derive the result URLs.
        fun getIntent(activity: AbstractActivity, dataToLoad: String, orderId: String): Intent {
            val intent = Intent(activity, ThreeDSecureWebViewActivity::class.java)
            intent.putExtra("com.parkeon-mpp.androidapp.datatoload", dataToLoad)
            intent.putExtra("com.parkeon-mpp.androidapp.order_details", orderId)
            return intent
        }

        // Redirect launch: it puts no data extra, so onCreate takes the POST branch; the
        // parameters are copied into an ArrayList because putParcelableArrayList takes one.
        fun getIntent(activity: AbstractActivity, redirectModel: RedirectModelJson, orderId: String): Intent {
            val intent = Intent(activity, ThreeDSecureWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("com.parkeon-mpp.androidapp.urltopost", redirectModel.redirectUrl)
            bundle.putParcelableArrayList("com.parkeon-mpp.androidapp.urlParamsToLoad", ArrayList(redirectModel.redirectParams))
            bundle.putString("com.parkeon-mpp.androidapp.order_details", orderId)
            intent.putExtras(bundle)
            return intent
        }

        // Launch with explicit result URLs; with no order id extra, onCreate keeps them as given.
        fun getIntent(activity: AbstractActivity, dataToLoad: String, acceptUrl: String, declineUrl: String, exceptUrl: String): Intent {
            val intent = Intent(activity, ThreeDSecureWebViewActivity::class.java)
            intent.putExtra("com.parkeon-mpp.androidapp.datatoload", dataToLoad)
            intent.putExtra("accept_url", acceptUrl)
            intent.putExtra("decline_url", declineUrl)
            intent.putExtra("except_url", exceptUrl)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleWebviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setDefaultToolbar(binding.toolbar.root, false)

        val webView = binding.webView
        // Colour 0 makes the WebView background fully transparent.
        webView.setBackgroundColor(0)
        ParkeonUtils.setupWebView(webView)

        // The client must exist before the next line reads it, since webViewClient is lateinit and
        // reading it uninitialised throws.
        initWebViewClient()
        webView.webViewClient = webViewClient

        intent?.let {
            acceptUrl = it.getStringExtra("accept_url")
            declineUrl = it.getStringExtra("decline_url")
            exceptUrl = it.getStringExtra("except_url")
            val dataToLoad = it.getStringExtra("com.parkeon-mpp.androidapp.datatoload")
            orderDetails = it.getStringExtra("com.parkeon-mpp.androidapp.order_details")
            val orderType = it.getStringExtra("com.parkeon-mpp.androidapp.order_type")

            // A non-null data extra takes priority, and the redirect extras are then ignored.
            if (dataToLoad != null) {
                if (orderType == PaymentMethodType.UPOP.toString()) {
                    webView.loadUrl(dataToLoad)
                } else {
                    webView.loadDataWithBaseURL("", dataToLoad, "text/html", "UTF-8", "")
                }
            } else {
                // redirect model: post the parameters to the redirect URL
                val urlToPost = it.getStringExtra("com.parkeon-mpp.androidapp.urltopost")
                val redirectParams = it.getParcelableArrayListExtra<RedirectParameter>("com.parkeon-mpp.androidapp.urlParamsToLoad")

                // Each parameter becomes a UTF-8 URL-encoded form field; for example (a, "x y")
                // and (b, "1") give the body "a=x+y&b=1". A missing list gives an empty body.
                val postData = redirectParams?.let {
                    it.joinToString("&") { "${URLEncoder.encode("${it.name}", "UTF-8")}=${URLEncoder.encode("${it.value}", "UTF-8")}" }.toByteArray()
                } ?: byteArrayOf()
                // Without a POST URL nothing is loaded.
                urlToPost?.let { url -> webView.postUrl(url, postData) }
            }

            // This runs after the load has started, but it overwrites any result URLs read from
            // the extras, so with an order id the accept_url, decline_url and except_url extras
            // are ignored.
            orderDetails?.let {
                acceptUrl = String.format(OgoneProvider.ACCEPT_URL_3DSECURE, it)
                declineUrl = String.format(OgoneProvider.DECLINE_URL_3DSECURE, it)
                exceptUrl = String.format(OgoneProvider.EXCEPTION_URL_3DSECURE, it)
            }
        }
    }

    private fun initWebViewClient() {
        webViewClient = object : WebViewClient() {

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
            }

            // Returns true in every case, so the WebView never navigates on its own; pages meant
            // to stay inside are reloaded with loadUrl. The checks run in order: banking-app
            // scheme, then confirmation URL, then handleUrl. A null URL does nothing, and the
            // navigation is still cancelled.
            override fun shouldOverrideUrlLoading(view: WebView, urlFull: String?): Boolean {
                urlFull?.let { url ->
                    fun stripScheme(url: String): String {
                        val schemeEnd = url.indexOf("://")
                        return if (schemeEnd != -1) url.substring(0, schemeEnd) else url
                    }
                    val currentUrl = stripScheme(url)
                    if (thirdPartyAppPackages.containsKey(currentUrl)) {
                        // The key was checked on the line above, so this lookup is non-null.
                        thirdPartyAppPackages[currentUrl]!!.let { thirdPartyPackage ->
                            if (checkThirdPartyAppInstalled(thirdPartyPackage)) openExternalUrl(url)
                            else goToPlayMarket(thirdPartyPackage)
                        }
                    } else if (url.contains("/tm/td.gov.hk/unionpay/") || url.startsWith(String.format("http://payment.example/payment/cc3dsecure/redirect/%s/europe", orderDetails))) {
                        // Either confirmation marker ends the flow here, before handleUrl is
                        // consulted.
                        setResult(RESULT_SIMPLE_PAY_CONFIRM)
                        finish()

                    } else if (handleUrl(url, true)) {
                        binding.webView.loadUrl(url)
                    } else {
                        // If no app can handle the URL, the back-pressed message with its contact
                        // option is shown.
                        openExternalUrl(url, R.string.labels_backpressed_message)
                    }
                }
                return true
            }

            // Load errors are only logged; the page is left as it is.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                BkLog.v("ThreeDSecureWebViewActivity", "WebView Error" + error)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // With overrideUrlLoading false, handleUrl still finishes on a result URL, so
                // result URLs reached without shouldOverrideUrlLoading are caught here too.
                if (!handleUrl(url, false)) binding.webView.stopLoading()
                // The loader shows at every page start and is hidden again in onPageFinished.
                binding.loader.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!handleUrl(url, false)) binding.webView.stopLoading()
                // Each finished page is scrolled back to its top.
                view.scrollTo(0, 0)
                binding.loader.visibility = View.GONE
            }

            // The default errorMessageId of 0 means a failed launch is only logged. The tracking
            // event is skipped when startActivity throws.
            private fun openExternalUrl(url: String, @StringRes errorMessageId: Int = 0) {
                val openIntent = Intent(Intent.ACTION_VIEW)
                openIntent.data = Uri.parse(url)
                try {
                    this@ThreeDSecureWebViewActivity.startActivity(openIntent)
                    (getString(R.string.analytics_tag_outbound_select)).let { trackEvent(it, null) }
                } catch (e: ActivityNotFoundException) {
                    BkLog.e("ThreeDSecureWebViewActivity", "Error = " + e.message)
                    if (errorMessageId != 0) displayBackPressedMessageWithContactUs(errorMessageId)
                }
            }

            /**Finishes with a result when the URL matches a result URL; returns false when the URL must be opened outside the WebView*/
            private fun handleUrl(urlCurrent: String, overrideUrlLoading: Boolean): Boolean {
                // Accept is checked first, so a URL matching both the accept and decline prefixes
                // gives RESULT_OK. Matching is by prefix, so the accept URL followed by a query
                // string still counts.
                BkLog.v("ThreeDSecureWebViewActivity", "Url = $urlCurrent")
                if (acceptUrl != null && urlCurrent.startsWith(acceptUrl!!)) finishWithResult(this@ThreeDSecureWebViewActivity, RESULT_OK)
                else if (declineUrl != null && urlCurrent.startsWith(declineUrl!!)
                        || exceptUrl != null && urlCurrent.startsWith(exceptUrl!!)) finishWithResult(this@ThreeDSecureWebViewActivity, RESULT_DDD_SECURE)
                else if (urlCurrent.contains("/tm/td.gov.hk/unionpay/")) finishWithResult(this@ThreeDSecureWebViewActivity, RESULT_SIMPLE_PAY_CONFIRM)
                else if (overrideUrlLoading) {
                    // only http and https pages are loaded in the WebView
                    return listOf("http", "https").any { urlCurrent.startsWith(it) }
                }
                // Every URL not rejected for its scheme returns true, result URLs included.
                return true
            }

            private fun finishWithResult(activity: ThreeDSecureWebViewActivity, result: Int) {
                activity.apply {
                    // The result is set before finish so that it reaches the caller.
                    setResult(result)
                    finish()
                }
            }
        }
    }

}
