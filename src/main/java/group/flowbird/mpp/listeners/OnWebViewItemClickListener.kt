/*
 * Resolves one URL at construction, from a literal, a string resource, or a format resource
 * appended to the web root. On click it opens that URL in SimpleWebViewActivity, or runs the
 * optional PDF callback when the URL is a PDF. The nested Builder collects the same inputs and
 * constructs the listener.
 */
package group.flowbird.mpp.listeners

import android.content.Context

import androidx.annotation.StringRes

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.utils.NavigationUtils

open class OnWebViewItemClickListener(private val context: Context, webUrl: String? = null, @StringRes urlResId: Int = 0, isURLFormat: Boolean = false, private val pdfDetectedBehavior: (() -> Unit)? = null) {

    /**
     * A non-null webUrl wins over any resource id. With neither, the URL is empty.
     */
    private val url = webUrl ?: if (isURLFormat) buildUrl(context, urlResId) else getUrl(context, urlResId)

    private fun getUrl(context: Context, @StringRes urlResId: Int) : String {
        // Resource id 0 means "no resource" and yields an empty string instead of a lookup.
        return if(urlResId == 0) "" else context.getString(urlResId)
    }

    private fun buildUrl(context: Context, @StringRes urlFormatResId: Int) : String {
        val format = context.getString(urlFormatResId)
        val root = context.getString(R.string.webviewRootUrl)
        val lang = context.getString(R.string.general_locale_bo)
        // The locale string is the format's only argument. For example, format "faq/%s" with lang
        // "fr" gives "faq/fr", which is appended to the root with no separator.
        val ending = String.format(format, lang)
        return "$root$ending"
    }

    private fun openUrl(context: Context, url: String){
        context.startActivity(SimpleWebViewActivity.getIntent(context, url))
    }

    open fun onClick() {
        if (NavigationUtils.isPdfUrl(url)) {
            // With no callback, a PDF URL is neither opened nor handled.
            pdfDetectedBehavior?.invoke()
        }
        else openUrl(context, url)
    }

    class Builder(val context: Context) {
        var url : String? = null
            private set
        @StringRes var urlResId : Int = 0
            private set
        var isURLFormat : Boolean = false
            private set

        /**
         * Leaves any literal URL from the other overload in place, and build passes that URL
         * first, so it still takes precedence.
         */
        fun setUrl(@StringRes urlResId : Int, isURLFormat: Boolean = false) : Builder{
            this.urlResId = urlResId
            this.isURLFormat = isURLFormat
            return this
        }

        fun setUrl(url: String) : Builder{
            this.url = url
            return this
        }

        fun build() : OnWebViewItemClickListener{
            return OnWebViewItemClickListener(context, url, urlResId, isURLFormat)
        }
    }
}
