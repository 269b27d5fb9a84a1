/*
 * Shows a legal document in a WebView and, when the user taps accept, returns the address it
 * displayed as the activity result. onCreate inflates the layout, wires the accept button and, if
 * the intent carries URL_TO_LOAD, passes it to initWebView. initWebView turns PDF links into an
 * embedded viewer address, stores it in currentUrl and loads it. When the page finishes loading,
 * the progress bar is hidden and the accept button is shown. Tapping accept sends currentUrl back
 * with RESULT_OK and finishes the activity.
 */
package group.flowbird.mpp.activities.legal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.databinding.EulaBinding
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.AcceptActivitySetter

abstract class AcceptAbstractActivity : ResultActivity() {

    private lateinit var binding: EulaBinding
    /**
     * Holds the address actually loaded, so for PDFs the result carries the viewer URL rather than
     * the raw link.
     */
    private var currentUrl: String? = null

    private val acceptButtonTextResId: Int = R.string.my_account_tou_accept

    private fun sendResultWithUrl() {
        setResult(RESULT_OK, Intent().apply {
            putExtra(URL_TO_LOAD, currentUrl)
        })
        finish()
    }

    // PDFs are shown through the Google Docs viewer
    private fun toViewableUrl(url: String) = if (url.endsWith(".pdf")) {
        "https://docs.google.com/gview?embedded=true&url=${Uri.encode(url)}"
    } else {
        // For example, a link ending in /terms.pdf becomes the gview address with the link
        // percent-encoded as its url parameter. The check is case-sensitive, so a link ending in
        // .PDF is loaded directly, like any other URL.
        url
    }

    private fun setupAcceptButton() {
        binding.acceptButton.apply {
            setText(acceptButtonTextResId)
            setOnClickListener { view ->
                handleAcceptClick(this@AcceptAbstractActivity, view)
            }
        }
    }

    fun initWebView(url: String) {
        findViewById<WebView>(2131362254).apply {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // Stored before loading so that sendResultWithUrl reports the converted address.
            currentUrl = toViewableUrl(url)
            loadUrl(currentUrl!!)
            BkLog.d(this@AcceptAbstractActivity.javaClass.name, currentUrl)
            // Acceptance is offered only once a page has finished loading.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    binding.progressBar.visibility = View.GONE
                    binding.acceptButton.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EulaBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setupAcceptButton()
        // Without the extra, nothing is loaded and currentUrl stays null, so accepting would
        // return a null URL.
        intent?.getStringExtra(URL_TO_LOAD)?.let {
            currentUrl = it
            initWebView(it)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        AcceptActivitySetter().setParams(this, uiParams)
    }

    override val trackScreenNameResId: Int? get() = null

    companion object {
        const val URL_TO_LOAD = "URL_TO_LOAD"

        private fun handleAcceptClick(
            activity: AcceptAbstractActivity,
            view: View,
        ) {
            activity.sendResultWithUrl()
        }
    }
}
