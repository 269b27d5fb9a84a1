/*
 * Sends WebView subresource loads through the OkHttpClient passed in, so that client's settings
 * apply to them. The payment provider first gets the chance to take a request. If it does not, GET
 * requests outside the main frame are re-issued with the WebView's headers, and the OkHttp reply
 * is turned into a WebResourceResponse. That conversion uses the MIME type and charset that
 * ContentTypeParser reads from Content-Type. The listener is told of every resource loaded or
 * blocked, and any failure returns an empty response rather than letting the WebView fetch the
 * resource itself.
 */
package group.flowbird.mpp.utils.pinning

import android.os.Build
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import group.flowbird.mpp.interfaces.BankingCardWebViewClient
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.payments.DataProcessJSI
import java.io.InputStream
import java.net.URL
import java.util.LinkedHashMap
import java.util.Locale
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SecureWebViewClient constructor(
    httpClient: OkHttpClient,
    paymentProvider: PaymentProvider,
    listener: BankingCardWebViewClient.BankingCardProcessingListener? = null,
    javaScriptInterface: DataProcessJSI? = null,
    screenManager: ScreenManager?,
    onHideProgressDialog: (() -> Unit)? = null
) : BankingCardWebViewClient(
    httpClient, paymentProvider, listener, javaScriptInterface, screenManager,onHideProgressDialog
    ) {

    /**
     * WebResourceRequest and the WebResourceResponse constructor that takes a status code both
     * need API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        Log.d("SecureWebViewClient", "${request?.url}")
        //if the payment provider intercepts the request, determined by the webViewRequestInterception method, return, else continue using normal channels
        if(paymentProvider.webViewRequestInterception(view,request, javaScriptInterface,httpClient)){
            return null
        }
        // Uppercasing lets a lowercase "get" match too.
        val requestMethod = request?.method?.uppercase(Locale.getDefault())

        // Only GET requests that don't come from the main frame are fetched here
        if (request != null && requestMethod == "GET" && !request.isForMainFrame) {
            // Declared outside the try so the catch block can close a response that arrived before
            // the failure.
            var response: Response? = null
            try {
                val immediateInputStream: InputStream?
                val reqBuilder: Request.Builder

                val url = URL(request.url.toString())
                reqBuilder = Request.Builder().url(url)
                // The body is null because OkHttp rejects a body on GET.
                reqBuilder.method(
                    request.method,
                    null
                )

                // Copy the headers from the request to the one we are about to issue
                if (request.requestHeaders != null) {
                    // This replaces any headers already on the builder. An invalid header name or
                    // value throws, and that lands in the catch.
                    reqBuilder.headers(request.requestHeaders.toHeaders())
                    // A 304 cannot be handed to the WebView, so fetch the full resource instead
                    reqBuilder.removeHeader("If-None-Match")
                    reqBuilder.removeHeader("If-Modified-Since")
                }

                // Execute the request
                response = FirebasePerfOkHttpClient.execute(httpClient.newCall(reqBuilder.build()))

                // Copy the headers of the returned response to the WebResourceResponse
                val headers: MutableMap<String, String> = LinkedHashMap()
                for (headerName in response.headers.names()) {
                    // OkHttp returns the last value for a repeated name, so headers such as
                    // multiple Set-Cookie lines collapse to one entry.
                    val headerValue = response.headers[headerName]
                    if (headerValue != null) {
                        headers[headerName] = headerValue
                    }
                }

                // The response is not closed on success because the WebView reads this stream
                // afterwards.
                immediateInputStream = response.body?.byteStream()

                // Build the response with the MIME type and charset taken from Content-Type,
                // falling back to text/html in utf-8
                val contentType =
                    response.header(SecureWebViewClient.HEADER_CONTENT_TYPE)
                val returnWebResponse: WebResourceResponse =
                    if (contentType != null) {
                        WebResourceResponse(
                            ContentTypeParser.getMimeType(contentType),
                            ContentTypeParser.getCharset(contentType),
                            response.code,
                            response.message.ifBlank { response.code.toString() },
                            headers,
                            immediateInputStream
                        )
                    } else {
                        WebResourceResponse(
                            "text/html",
                            "utf-8",
                            response.code,
                            response.message.ifBlank { response.code.toString() },
                            headers,
                            immediateInputStream
                        )
                    }
                // The listener receives the same object whose stream the WebView will consume.
                listener?.onWebResourceLoaded(view, url.toString(), returnWebResponse)

                return returnWebResponse
            } catch (ex: Exception) {
                ex.message?.let { Log.w("SecureWebViewClient", it) };
                response?.close()
                listener?.onOnWebResourceBlocked(ex)
            }
            // A null stream with text/plain gives the page an empty resource, so a failed fetch
            // stays blocked instead of being retried by the WebView.
            return WebResourceResponse("text/plain", "utf-8", null)
        } else {
            return super.shouldInterceptRequest(view, request)
        }
    }

    companion object {
        /**
         * OkHttp looks up header names case-insensitively, so a lowercase content-type also
         * matches.
         */
        const val HEADER_CONTENT_TYPE = "Content-Type"
    }
}
