/*
 * Base for WebView JavaScript bridges exposed under name; subclasses handle strings the page
 * passes, possibly null.
 */
package group.flowbird.mpp.payments

import android.webkit.JavascriptInterface

abstract class DataProcessJSI(val name: String, val listener: HtmlDataProcessListener? = null) {

    @JavascriptInterface
    abstract fun processData(data: String?)

    @JavascriptInterface
    abstract fun storeData(data: String?)

}
