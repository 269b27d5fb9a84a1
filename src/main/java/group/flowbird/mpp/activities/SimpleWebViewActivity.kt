/*
 * Shows a web page in a WebView with a loader while pages load, and lets the page ask for files.
 * onCreate reads the URL from the launch intent, wraps PDF links in an embedded viewer, and keeps
 * all navigation inside the same view. When the page asks for files, its callback is stored in
 * uploadMessage and the chooser intent is launched. The result is expected back through
 * onNotification, which hands the picked URIs to the page and clears the callback.
 */
package group.flowbird.mpp.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SimpleWebviewBinding
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils

class SimpleWebViewActivity : AuthenticatedActivity() {

    private lateinit var binding: SimpleWebviewBinding

    private lateinit var webViewClient: WebViewClient
    /**
     * Set when the page opens a file chooser, and cleared once the chooser is answered or fails to
     * launch.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null

    private fun setupWebClients() {

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Shows the top of each finished page and hides the loader that onPageStarted made
                // visible.
                view.scrollTo(0, 0)
                binding.loader.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {

                super.onPageStarted(view, url, favicon)
                binding.loader.visibility = View.VISIBLE
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Loading the URL here and returning true keeps every link inside this view rather
                // than passing it to another app.
                binding.webView.loadUrl(url)
                return true
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                mWebView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {

                // A still-pending earlier callback is answered with null first, so the page is not
                // left waiting on it.
                if (uploadMessage != null) {
                    uploadMessage?.onReceiveValue(null)
                }
                uploadMessage = filePathCallback

                val intent = fileChooserParams.createIntent()

                return try {
                    getWebViewActivityResult.launch(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    // With no app to handle the chooser, the callback is dropped, and returning
                    // false tells the WebView it will not be called.
                    uploadMessage = null
                    false
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SimpleWebviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        binding.webView.setBackgroundColor(Color.TRANSPARENT)

        ParkeonUtils.setupWebView(binding.webView)

        setupWebClients()

        binding.webView.webViewClient = webViewClient

        var urlToLoad = intent.getStringExtra("com.parkeon-mpp.androidapp.urltoload")
        if (urlToLoad != null) {
            // Any URL containing ".pdf" is opened through Google's embedded document viewer, with
            // the original URL encoded as a query parameter; for example, a link to a.pdf becomes
            // gview?embedded=true&url= followed by its encoded form.
            if (urlToLoad.contains(".pdf")) {
                urlToLoad = "https://docs.google.com/gview?embedded=true&url=${Uri.encode(urlToLoad)}"
            }

            binding.webView.loadUrl(urlToLoad)
        }
    }

    override fun onNotification(notificationId: Int, message: Any?) {
        super.onNotification(notificationId, message)

        // 76: result of the file chooser launched from the web view
        if (notificationId == NotificationCenter.ON_WEB_VIEW_SCREEN_RESULT) {
            // The cast assumes this notification always carries an ActivityResult.
            val activityResult = message as ActivityResult
            // A result that arrives with no pending callback is ignored.
            if (uploadMessage == null) return

            // parseResult turns the result code and data into URIs, giving null when the chooser
            // did not return OK.
            val results: Array<Uri>? = WebChromeClient.FileChooserParams.parseResult(
                activityResult.resultCode,
                activityResult.data
            )

            uploadMessage?.onReceiveValue(results)
            // Clearing the callback lets the next chooser request start fresh.
            uploadMessage = null
        }
    }

    override fun onStart() {
        super.onStart()

        setDefaultToolbar(binding.toolbar.root, true)
    }

    override fun onAuthSuccess() {
    }

    companion object {

        /**
         * Puts the URL under the same extra key that onCreate reads.
         */
        fun getIntent(context: Context, urlToLoad: String) : Intent {
            val intent = Intent(context, SimpleWebViewActivity::class.java)
            intent.putExtra("com.parkeon-mpp.androidapp.urltoload", urlToLoad)
            return intent
        }
    }
}
