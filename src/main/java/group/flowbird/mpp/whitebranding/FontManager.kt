/*
 * Fetches downloadable typefaces from the Google Play services font provider and keeps them in
 * memory, keyed by query string. The attribute-based and style-based getFont overloads reduce
 * their input to weight, width and italic values and pass them to the last overload. That overload
 * builds the query and checks the cache, then either answers at once or starts an asynchronous
 * request on the shared callback handler. A successful fetch is cached before the caller is
 * notified, while a failure is passed on and not cached. Cache hits call back on the caller's
 * thread, and fresh fetches call back on the handler thread.
 */
package group.flowbird.mpp.whitebranding

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import androidx.core.provider.FontsContractCompat.requestFont
import group.flowbird.mpp.R
import java.util.Hashtable
import javax.inject.Singleton

@Singleton
class FontManager(private val cotext: Context) {
    /**
     * Keyed by the full query, so the same family in bold and in regular gets separate entries;
     * Hashtable's synchronized methods let the handler thread write while other threads read.
     */
    private val fontCache: Hashtable<String, Typeface> = Hashtable()

    /**
     * Called once, lazily, so all fetches share one thread. Fetched typefaces reach
     * the caller's callback on that thread, not the main thread.
     */
    private val callbackHandler: Handler by lazy { createCallbackHandler() }

    private fun createCallbackHandler(): Handler {
        val thread = HandlerThread("fonts")
        thread.start()
        return Handler(thread.looper)
    }

    fun getFont(fontId: String, attrs: AttributeSet? = null, styledAttrs: TypedArray? = null, bestEffort: Boolean? = null,
                callback: FontRequestCallback) {
        // -1 marks that no android:textStyle was found; the first value of styledAttrs is used
        // next, and normal (0) is used last.
        var textStyle: Int = -1

        if (attrs != null) {
            textStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", -1)
        }

        if (textStyle < 0) {
            textStyle = styledAttrs?.getInt(0, 0) ?: 0
        }

        getFont(fontId, textStyle, bestEffort, callback)
    }

    fun getFont(fontId: String, fontStyle: Int? = null, bestEffort: Boolean? = null, callback: FontRequestCallback) {
        // For example, BOLD_ITALIC gives weight 600 and italic 1f, while NORMAL or null adds no
        // style parameters at all.
        val (weight, width, italic) = when (fontStyle) {
            Typeface.BOLD -> Triple(600, null, null)
            Typeface.ITALIC -> Triple(null, null, 1f)
            Typeface.BOLD_ITALIC -> Triple(600, null, 1f)
            else -> Triple(null, null, null)
        }
        getFont(fontId, width, weight, italic, bestEffort, callback)
    }

    fun getFont(fontId: String, fontWidth: Float? = null, fontWeight: Int? = null,
                italic: Float? = null, bestEffort: Boolean? = null, callback: FontRequestCallback) {
        // For example, name "Roboto" with BOLD_ITALIC gives "name=Roboto&weight=600&italic=1.0",
        // because the Float is printed as 1.0.
        var builder = StringBuilder("name=$fontId")
        if (fontWidth != null) {
            builder.append("&width=${fontWidth}")
        }
        if (fontWeight != null) {
            builder.append("&weight=${fontWeight}")
        }
        if (italic != null) {
            builder.append("&italic=${italic}")
        }
        if (bestEffort != null) {
            builder.append("&besteffort=${bestEffort}")
        }

        val fontCallback = object : FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface) {
                // The builder is not changed after the query is built, so this key equals the one
                // checked below.
                fontCache[builder.toString()] = typeface
                callback.onTypefaceRetrieved(typeface)
            }

            override fun onTypefaceRequestFailed(reason: Int) {
                callback.onTypefaceRequestFailed(reason)
            }
        }

        val request = FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                builder.toString(),
                R.array.com_google_android_gms_fonts_certs
        )

        // Until a fetch for this query succeeds, each call starts its own provider request.
        val cached = fontCache[builder.toString()]
        if (cached == null) {
            requestFont(cotext, request, fontCallback, callbackHandler)
        } else {
            callback.onTypefaceRetrieved(cached)
        }
    }

}
