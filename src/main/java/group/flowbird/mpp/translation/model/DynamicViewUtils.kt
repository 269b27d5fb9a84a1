/*
 * Helpers that look up translated strings, mask card numbers down to their trailing digits and
 * switch a context's locale. Translations come from the SharedPreferencesManager store by resource
 * id and fall back to a caller-supplied default when missing or empty. The context overload picks
 * a lookup by the concrete context type, and the attribute overload turns an XML reference such as
 * "@123" into id 123 before looking it up. The top-level functions at the end forward to the
 * context overload.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.translation.SharedPreferencesManager

import java.util.Locale
import java.util.regex.Pattern

object DynamicViewUtils {
    enum class MaskedPanType {
        FourDots,
        TwelveDotsWithSpace,
        TwelveDotsWithNoSpace,
        PCardMaskedPan
    }

    @JvmStatic
    fun getTranslatedText(strResId: Int, defaultText: String): CharSequence {
        val translateString = SharedPreferencesManager.getInstance().getTranslateString(strResId)
        // An empty stored translation counts as missing, so "" never replaces the default.
        return if (translateString.isNullOrEmpty()) defaultText else translateString
    }

    @JvmStatic fun getTranslatedText(context: Context?, strResId: Int, defaultValue:String? = null): CharSequence? {

        // The direct activity and application matches are tested before the generic wrapper
        // branch; their lookup results are returned unchanged, even when null.
        return when {
            context == null -> defaultValue
            context is AbstractActivity -> context.getTranslatedText(strResId)
            context is ApplicationParkeon -> context.getTranslatedText(strResId)
            context is ContextWrapper -> {
                // Only one level of wrapping is unwrapped; a wrapper around another wrapper yields
                // defaultValue.
                when (val baseContext = context.baseContext) {
                    is AbstractActivity -> baseContext.getTranslatedText(strResId) ?: defaultValue
                    else -> defaultValue
                }
            }
            else -> defaultValue
        }
    }

    @JvmStatic fun getTranslatedText(attrs:AttributeSet?, targetValueName:String?, defaultText:String) : CharSequence {

        var string: String? = null

        if (attrs != null) {
            // The android namespace is tried first, then the app namespace; a resource reference
            // is returned as "@" followed by its numeric id.
            string = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", targetValueName)
                    ?: attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", targetValueName)
        }

        if(!TextUtils.isEmpty(string)){
            return try {
                // "@123" becomes id 123; literal text such as "Pay" fails to parse and falls back
                // to defaultText.
                getTranslatedText(Integer.parseInt(string!!.substring(1)), defaultText)
            } catch (e: NumberFormatException) {
                defaultText
            }
        }

        return defaultText
    }

    @JvmStatic
    @JvmOverloads
    fun getMaskedPan(pan: String?, maskedPanType: MaskedPanType? = MaskedPanType.FourDots): String? {
        pan?:return null
        // Captures the run of digits at the end: "4111 1111 1111 1234" gives "1234", while a value
        // ending in a non-digit gives no match and null.
        val pattern = Pattern.compile("([0-9]+)\$")
        val matcher = pattern.matcher(pan)
        if (matcher.find()) {
             return when (maskedPanType) {
                 MaskedPanType.TwelveDotsWithSpace -> "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 ${matcher.group(1)}"
                 MaskedPanType.TwelveDotsWithNoSpace -> "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022 ${matcher.group(1)}"
                 // Splits the digits into groups of four, each followed by a space, after a
                 // leading space: "12345678" becomes " 1234 5678 ".
                 MaskedPanType.PCardMaskedPan -> " ${matcher.group(1)?.replace("(.{4})".toRegex(), "\$1 ")}"
                 else -> "\u2022\u2022\u2022\u2022 ${matcher.group(1)}"
             }
        }

        return null
    }

    fun getEnsuredContext(context: Context?):Context?{

        // Activities and the application are kept as they are, other wrappers are unwrapped one
        // level, and any other context gives null.
        val fixedContext: Context? = when{
            context is AbstractActivity->context
            context is ApplicationParkeon->context
            context is ContextWrapper-> context.baseContext
            else->null
        }

        return fixedContext
    }

    fun updateContextLocale(context: Context?, localeCode:String?):Context?{

        if(context == null || localeCode == null){
            return context
        }

        // Built from a language code alone, without a country part.
        val newLocaleObject = Locale(localeCode)
        val config = context.resources.configuration

        /* All version */
        Locale.setDefault(newLocaleObject)

        // Pre Android N
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            val res = context.resources
            config.locale = newLocaleObject
            // Before Android N the existing resources are updated in place and the same context is
            // returned.
            res.updateConfiguration(config, res.displayMetrics)
        }
        else {// Android N or higher
            config.setLocale(newLocaleObject)
            // From Android N the caller must use the returned context, since only it carries the
            // new locale.
            return context.createConfigurationContext(config)
        }

        return context
    }
}

/**
 * Translation of [strResId] for the given context; see [DynamicViewUtils.getTranslatedText].
 */
fun getTranslatedText(context: Context?, strResId: Int): CharSequence? =
    DynamicViewUtils.getTranslatedText(context, strResId)

/**
 * Both top-level functions would otherwise compile to the same static method signature taking a
 * Context and an int.
 */
@JvmName("getTranslatedTextOf")
fun Context.getTranslatedText(strResId: Int): CharSequence? =
    DynamicViewUtils.getTranslatedText(this, strResId)
