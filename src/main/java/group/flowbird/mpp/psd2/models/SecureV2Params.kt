package group.flowbird.mpp.psd2.models

import android.app.Application
import android.webkit.WebView
import group.flowbird.mpp.utils.ParkeonUtils
import java.io.Serializable
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

data class SecureV2Params(
    val browserAcceptHeader: String = "*/*",
    val browserColorDepth: SecureV2ColorDepth = SecureV2ColorDepth.COLOR_DEPTH_24,
    val browserJavaEnabled: Boolean = false,
    val browserJavascriptEnabled: Boolean = true,
    var browserLanguage: String,
    val browserScreenHeight: Int,
    val browserScreenWidth: Int,
    val browserTimeZoneOffset: Int,
    val browserUserAgent: String,
    val browserAuthenticationWindow: SecureV2AuthWindowSize = SecureV2AuthWindowSize.SIZE_FULL_SCREEN
) : Serializable {
    /**
     * Creating a WebView to read the user agent means this constructor must run on the main
     * thread. The offset is taken at the current instant, so daylight saving is included, and leftover seconds are
     * truncated: 3,600,000 ms gives 60 minutes. The language is the bare code only, such as "en".
     */
    constructor (application: Application) : this(
        browserLanguage = Locale.getDefault().language,
        browserScreenHeight = ParkeonUtils.getScreenHeight(application),
        browserScreenWidth = ParkeonUtils.getScreenWidth(application),
        // adjust to the minutes
        browserTimeZoneOffset =
            TimeUnit.MINUTES.convert(
                TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong(),
                TimeUnit.MILLISECONDS
            )
                .toInt(),
        browserUserAgent = WebView(application).settings.userAgentString
    )
}
