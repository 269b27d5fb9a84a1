/*
 * Stateless Android helpers shared across screens: money and distance formatting, error,
 * maintenance and progress dialogs, clickable text spans, validators for email, phone, plates and
 * alphanumerics, and launchers for the dialer, documents and web views. User-facing strings go
 * through getTranslatedString, which prefers the translations of an AbstractActivity found at the
 * given context or one wrapper below it. Amount formatting funnels into
 * adaptCurrencyPositionToSymbol, which takes amounts in minor units (cents) as strings and divides
 * them by 100. The Float and String overloads therefore scale or reformat their input before
 * delegating.
 */
package group.flowbird.mpp.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.util.Xml
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.location.LocationManagerCompat
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import group.flowbird.mpp.R
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SplashActivity
import group.flowbird.mpp.activities.legal.EULAActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.dialogs.DotProgressDialog
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.views.DotLoadingView
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Currency
import java.util.Locale
import java.util.regex.Pattern
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import org.w3c.dom.Node

/**
 * Only the US country code switches the field to numeric signed input; for other countries the
 * current input type is left unchanged.
 */
fun EditText.applyZipCodeFormat(countryCode: String) {
    if (countryCode == Locale.US.country) {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
    }

}

fun MCheckBox.getCheckBoxStateToString(): String {
    // String resources for the "switch on" and "switch off" tag param values
    return if (isChecked()) {
        resources.getString(2131952067)
    } else {
        resources.getString(2131952066)
    }

}

/**
 * requireNotNull throws IllegalArgumentException when the key is missing or maps to null, so
 * callers get a non-null value or a crash.
 */
fun <T : Parcelable> Bundle.getParcelableNotNull(key: String): T {
    return requireNotNull(getParcelable<T>(key))
}

object ParkeonUtils {

    /**
     * Fallback message shared by getApiErrorMessage and getApiErrorMessageResID for every status
     * outside the auth/not-found set.
     */
    private const val defaultErrorResId = R.string.default_error_msg
    /**
     * Lookup order: the activity's own translation, then an AbstractActivity directly inside a
     * ContextWrapper (one level only), then the plain platform string.
     */
    private fun getTranslatedString(context: Context, @StringRes msgResId: Int): String {
        if (context is AbstractActivity) {
            return context.getTranslatedString(msgResId)
        } else {
            if (context is ContextWrapper) {
                val baseContext = context.baseContext
                if (baseContext is AbstractActivity) {
                    return baseContext.getTranslatedString(msgResId)
                }
            }
        }
        return context.getString(msgResId)
    }

    /**
     * Pretty-prints the node as XML with a declaration, 4-space indentation and UTF-8 encoding. A
     * NullPointerException raised during the transform is only printed, so the method then returns
     * normally.
     */
    @JvmStatic
    @Throws(IOException::class, TransformerException::class)
    fun printDocument(doc: Node?, out: OutputStream?) {
        val tf = TransformerFactory.newInstance()
        val transformer = tf.newTransformer()
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no")
        transformer.setOutputProperty(OutputKeys.METHOD, "xml")
        transformer.setOutputProperty(OutputKeys.INDENT, "yes")
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8")
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4")
        try {
            transformer.transform(DOMSource(doc), StreamResult(OutputStreamWriter(out, StandardCharsets.UTF_8)))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the translated auth error, then starts SplashActivity with clear-top/new-task flags
     * and finishes this activity. The log line uses the untranslated resource string.
     */
    fun abortLaunchAndRestart(activity: Activity) {
        Log.d(ParkeonUtils::class.java.canonicalName, activity.getString(R.string.tec_error_auth))
        Toast.makeText(
            activity,
            getTranslatedString(activity, R.string.tec_error_auth),
            Toast.LENGTH_LONG
        ).show()
        val intent = Intent(activity, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    /** True for the United States country code ("US", any letter case); false for null. */
    @JvmName("isUSCountryCodeOf")
    fun isUSCountryCode(countryCode: String?): Boolean = countryCode.equals("US", ignoreCase = true)

    /**
     * amount is in major units and is multiplied by 100 because the target method divides by 100.
     * Example: 2.5f becomes "250.0", which is formatted as 2.50.
     */
    fun adaptCurrencyPositionToSymbol(amount: Float, currency: Currency?): String {
        return adaptCurrencyPositionToSymbol((amount * 100).toString(), currency, false, false)
    }

    /**
     * dataKm is in kilometres; the 0.6213 factor converts kilometres to miles. Example: 1.0 gives
     * "0.6 miles", while 0.5 km is 0.5 × 1000 × 1.0936 = "546.8 yards". String.format uses the
     * default locale, so the decimal separator may be a comma.
     */
    fun convertKmToMiles(dataKm: Float): String {
        val sb = StringBuilder()
        if (dataKm > 0.6213f) {
            sb.append(String.format("%.1f", dataKm * 0.6213f)).append(" miles")
        } else {
            val dataYard = dataKm * 1000 * 1.0936f
            sb.append(String.format("%.1f", dataYard)).append(" yards")
        }
        return sb.toString()
    }

    /**
     * Both resource ids go through translation first; a null titleId leaves the dialog without a
     * title.
     */
    fun createErrorDialog(
        context: Context,
        @StringRes titleId: Int?,
        @StringRes textId: Int,
        buttonTextColor: Int
    ): Popup {
        val dialogTitle = titleId?.let { getTranslatedString(context, it) }
        val dialogText = getTranslatedString(context, textId)
        return createErrorDialog(context, dialogTitle, dialogText, buttonTextColor)
    }

    fun createErrorDialog(
        context: Context,
        title: CharSequence?,
        text: CharSequence?,
        buttonTextColor: Int
    ): Popup {
        return createErrorDialog(context, title, text, null, buttonTextColor)
    }

    /**
     * Base overload that the others delegate to: a non-cancelable popup whose only button is the
     * negative "cancel" one, wired to clickListener (which may be null).
     */
    fun createErrorDialog(
        context: Context,
        title: CharSequence?,
        text: CharSequence?,
        clickListener: DialogInterface.OnClickListener?,
        buttonTextColor: Int
    ): Popup {
        val dialog = Popup(context, buttonTextColor, 0)
        dialog.setCancelable(false)
        dialog.setTitle(title)
        dialog.setMessage(text)
        dialog.setNegativeButton(R.string.tec_cancel, clickListener)
        return dialog
    }

    fun createErrorDialog(
        context: Context,
        title: CharSequence?,
        text: CharSequence?,
        clickListener: DialogInterface.OnClickListener?,
        uiParams: UiParams
    ): Popup {
        val buttonTextColor = uiParams.textActionColor
        return createErrorDialog(context, title, text, clickListener, buttonTextColor)
    }

    /**
     * context must be an AbstractActivity, otherwise the cast throws ClassCastException. The
     * support number comes from the deployment country of the user's favourite country. The call
     * button appears only when that number is non-empty, and both buttons finish the activity.
     */
    fun createMaintenanceDialog(
        context: Context,
        text: CharSequence?,
        buttonCallTextColor: Int,
        buttonCloseAppTextColor: Int,
        flowbirdRepository: FlowbirdRepository,
    ): Popup {
        val abstractCurrentActivity = context as AbstractActivity
        val country = abstractCurrentActivity.uiParams
        val deployedCountry = TrademarkSingleton.getDeploymentCountry(
            getFavouriteCountryCode(
                flowbirdRepository.getAccountRepository(),
                country
            )
        )
        val supportNumber = deployedCountry?.contact?.phoneNumber
        val dialog: Popup = Popup(
            context,
            R.style.AdEditAppsDialog,
            buttonCloseAppTextColor,
            buttonCallTextColor,
            0
        )
        dialog.setCancelable(false)
        dialog.setTitle(R.string.tec_app_name)
        dialog.setMessage(text)
        if (supportNumber.isNotNullOrEmpty()) {
            dialog.setNegativeButton(R.string.tec_help_call) { _, _ ->
                viewPhone(abstractCurrentActivity, supportNumber)
                abstractCurrentActivity.finish()
            }
        }
        dialog.setPositiveButton(R.string.ok) { _, _ -> abstractCurrentActivity.finish() }

        return dialog
    }

    /**
     * An exact-size BitmapDrawable returns its own bitmap rather than a new one. Any other
     * drawable is drawn into a fresh ARGB_8888 bitmap. Only the non-bitmap branch restores the
     * drawable's original bounds; a BitmapDrawable keeps the new bounds.
     */
    @Suppress("unused")
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            if (drawable.intrinsicWidth == width && drawable.intrinsicHeight == height) {
                return drawable.bitmap
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
        } else {
            val bounds = Rect(drawable.bounds)
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
            drawable.bounds = bounds
        }
        return bitmap
    }

    /**
     * Same steps as drawableToBitmap, including the early return of the drawable's own bitmap when
     * its size already matches.
     */
    @Suppress("unused")
    fun drawableToBitmapForButton(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            if (drawable.intrinsicWidth == width && drawable.intrinsicHeight == height) {
                return drawable.bitmap
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
        } else {
            val bounds = Rect(drawable.bounds)
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
            drawable.bounds = bounds
        }
        return bitmap
    }

    fun extractAndEnforceBaseUrl(url: String): String {
        var baseUrl = url
        val baseIdx = url.indexOf("/tm")
        if (baseIdx > 0) {
            baseUrl = url.substring(0, baseIdx + 1)
        }
        return XhtmlUtils.enforceUrl(baseUrl)
    }

    /**
     * Statuses 406, 401 and 404 map to the invalid-credentials text; every other code, including
     * 5xx, gets the default error message.
     */
    fun getApiErrorMessage(context: Context, statusCode: Int): String {
        return if (isAuthOrNotFoundStatus(statusCode)) {
            getTranslatedString(context, R.string.invalid_credentials_id)
        } else {
            getDefaultErrorMessage(context)
        }
    }

    fun getApiErrorMessageResID(statusCode: Int): Int {
        return if (isAuthOrNotFoundStatus(statusCode)) {
            R.string.invalid_credentials_id
        } else {
            defaultErrorResId
        }
    }

    private fun isAuthOrNotFoundStatus(statusCode: Int): Boolean {
        return statusCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE
               || statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
               || statusCode == HttpURLConnection.HTTP_NOT_FOUND
    }


    fun getDefaultErrorMessage(context: Context):String{
        return getTranslatedString(context, defaultErrorResId)
    }

    /**
     * Scans every available locale for a case-insensitive country match and returns its display
     * name in the default locale; returns null when none matches.
     */
    fun getCountryNameByCode(countryCode: String): String? {
        val locales = Locale.getAvailableLocales()
        for (locale in locales) {
            if (locale.country.lowercase(Locale.ROOT) == countryCode.lowercase(Locale.ROOT)) {
                return locale.displayCountry
            }
        }
        return null
    }

    /**
     * For SEK the format comes from a locale whose currency is SEK, so symbol placement follows
     * that locale; other codes use default-locale formatting with the currency swapped in. Minimum
     * fraction digits follow the currency (2 for EUR, 0 for JPY). Currency.getInstance throws
     * IllegalArgumentException for an unknown code.
     */
    fun getCurrencyFormat(currencyCode: String?): DecimalFormat? {
        if (currencyCode == null) return null

        val currencyFormat = if (currencyCode == "SEK") {
            NumberFormat.getCurrencyInstance(findLocaleForCurrency(currencyCode))
        } else {
            NumberFormat.getCurrencyInstance()
        }

        currencyFormat.currency = Currency.getInstance(currencyCode)
        currencyFormat.minimumFractionDigits = currencyFormat.currency?.defaultFractionDigits ?: 0

        return currencyFormat as DecimalFormat
    }

    /**
     * Returns an empty string for a null currency; otherwise the currency's symbol.
     */
    fun getCurrencySymbol(currency: Currency?): String {
        if (currency == null) return ""

        val currencyCode = currency.currencyCode ?: return ""

        val currencyFormat = if (currencyCode == "SEK") {
            NumberFormat.getCurrencyInstance(findLocaleForCurrency(currencyCode))
        } else {
            NumberFormat.getCurrencyInstance()
        }

        currencyFormat.currency = currency
        return currencyFormat.currency?.symbol ?: ""
    }

    /**
     * distance is in metres. The km branch uses integer division, so 1999 m shows "1km", while
     * exactly 1000 m stays on the metre branch as "1000m".
     */
    fun getDisplayDistance(distance: Float, convertInMiles: Boolean): String {
        return if (convertInMiles) {
            convertKmToMiles(distance / 1000)
        } else if (distance > 1000) {
            ((distance.toInt() / 1000).toString() + "km")
        } else {
            "${distance.toInt()}m"
        }
    }

    /**
     * Hashes the password's default-charset bytes with SHA-1, Base64-encodes the digest and
     * prefixes "{SHA}". Any exception is reported and an empty string is returned.
     */
    fun getEncryptedPassword(password: String): String {
        try {
            val md = MessageDigest.getInstance("SHA1")
            return "{SHA}" + Base64.encodeBytes(md.digest(password.toByteArray()))
        } catch (e: Exception) {
            CrashlyticsManager.report(e)
        }
        return ""
    }

    /**
     * The signed-in customer's favourite country wins; otherwise the stored preference, which
     * defaults to uiParams.defaultFavouriteCountry.
     */
    fun getFavouriteCountryCode(repository: AccountRepository, uiParams: UiParams): String {
        val customer: CustomerModel? = repository.currentCustomer
        return customer?.favouriteCountryCode ?: SharedPreferencesManager.getInstance().getFavoriteCountry(uiParams.defaultFavouriteCountry)
    }

    /**
     * Builds a name such as "<package>:drawable/flag_fr". getIdentifier returns 0 for an unknown
     * flag, the drawable lookup then throws NotFoundException, and that exception is turned into
     * null.
     */
    fun getFlagDrawable(context: Context?, countryCode: String?): Drawable? {
        if (context == null || countryCode == null) return null

        val resource =
            context.resources.getIdentifier(getFlagUri(context) + countryCode.lowercase(Locale.US),
                null,
                null)

        return try {
            AppCompatResources.getDrawable(context, resource)
        } catch (ex: Resources.NotFoundException) {
            ex.printStackTrace()
            null
        }
    }

    fun getFlagUri(context: Context): String {
        return context.packageName + ":drawable/flag_"
    }

    /**
     * totalAmount is in minor units. Example: "1234" with EUR is 12.34 → "12.34"; "1250" with JPY
     * is 12.50, which HALF_EVEN rounding to 0 digits turns into "12".
     */
    fun getFormattedAmount(
        totalAmount: String?,
        currency: Currency,
    ): String {
        return BigDecimal(totalAmount)
            .divide(BigDecimal(100))
            .setScale(currency.defaultFractionDigits, RoundingMode.HALF_EVEN).toString()
    }

    fun getFormattedOrFreeAmount(context: Context, totalAmount: Float, currency: Currency?): String {
        return getFormattedOrFreeAmount(context, totalAmount, currency, true)
    }

    /**
     * Exactly zero shows the translated "free" label and a null currency gives an empty string.
     * totalAmount is read as cents: 1250f becomes "1250.00", which the final formatter divides
     * down to 12.50. The default locale may write "1250,00"; the formatter accepts either
     * separator.
     */
    fun getFormattedOrFreeAmount(
        context: Context, totalAmount: Float, currency: Currency?,
        decimalsWithZero: Boolean,
    ): String {
        if (totalAmount == 0.0f) {
            return getTranslatedString(context, R.string.tec_free_amount)
        }
        if (currency == null) return ""

        val sdf = DecimalFormat("0.00")
        sdf.minimumFractionDigits = currency.defaultFractionDigits
        return adaptCurrencyPositionToSymbol(sdf.format(totalAmount), currency, decimalsWithZero, false)
    }

    /**
     * The free label covers null, blank and all-digit zero amounts such as "0" or "000". "0.00" is
     * not digits-only, so it goes to the formatter instead. With a null context the free label is
     * an empty string.
     */
    fun getFreeOrAmountLabel(
        context: Context?,
        amount: String?,
        currency: Currency?,
        decimalsWithZero: Boolean = true,
        trimCurrencySymbols: Boolean = false,
    ): String {
        val label: String
        if (amount == null || amount.isBlank() || TextUtils.isDigitsOnly(amount) && amount.toFloat() == 0.0f) {
            label = if (context != null) getTranslatedString(context, R.string.tec_free_amount) else ""
        } else {
            label = adaptCurrencyPositionToSymbol(amount, currency, decimalsWithZero, trimCurrencySymbols)
        }
        return label
    }

    /**
     * Returns the segment between "parkFacility/v1/" and the next slash. When the marker is
     * missing, or no slash follows it, the whole url is returned unchanged. Example:
     * ".../parkFacility/v1/42/pos/7" → "42".
     */
    fun getParkFacilityIdFromUrl(url: String): String {
        var id = url
        val startIdx = url.indexOf("parkFacility/v1/")

        if (startIdx != -1) {
            val tempId = url.substring(startIdx + "parkFacility/v1/".length)
            val endIdx = tempId.indexOf("/")

            if (endIdx != -1) {
                id = tempId.substring(0, endIdx)
            }
        }
        return id
    }

    fun getPlateUri(context: Context): String {
        return context.packageName + ":array/"
    }

    /**
     * default_attr_set is read only to obtain an AttributeSet for DotLoadingView. The parser is
     * moved to the first start tag so the attributes belong to that element, and a parse failure
     * is only printed. The parser is closed after the view is built from the attributes.
     */
    fun getProgressDialog(activity: Activity?, isShadowed: Boolean): DotProgressDialog? {
        if (activity == null) return null
        val parser = activity.applicationContext.resources.getXml(R.xml.default_attr_set)
        try {
            parser.next()
            parser.nextTag()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val attr = Xml.asAttributeSet(parser)
        val dotLoadingView = DotLoadingView(activity, attr)
        parser.close()
        val dlg = DotProgressDialog(activity)
        dlg.setCanceledOnTouchOutside(false)
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent window background so only the dots show; dimming is also removed unless
        // isShadowed is true.
        if (dlg.window != null) {
            dlg.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (!isShadowed) {
                dlg.window!!.setDimAmount(0f)
            }
        }
        dlg.setContentView(dotLoadingView)
        dlg.setCancelable(false)
        return dlg
    }

    /**
     * Reads the display size in pixels for the current rotation through the deprecated
     * Display.getSize.
     */
    @Suppress("deprecation")
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }

    @Suppress("deprecation")
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    /**
     * A URLSpan with the target "#" gives the whole text link styling; tapping it does not lead to
     * a real address.
     */
    fun getSpannableString(string: String?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(string)
        builder.setSpan(URLSpan("#"), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Accepts only lowercase ASCII letters and digits, 1 to 50 characters: "abc123" passes, while
     * "Abc" or an empty string fails.
     */
    fun isAlphaNum(input: String?): Boolean {
        val pattern = Pattern.compile("^[a-z0-9]{1,50}$")
        return pattern.matcher(input).matches()
    }

    fun isCorrectEmail(inputMail: String?): Boolean {
        val pattern = Pattern.compile("[0-9a-zA-Z.!#\$%&'*+\\-\\/=?^_`{|}~]+@[a-zA-Z0-9\\.\\-]+\\.[a-zA-Z0-9\\-]{2,63}")
        return pattern.matcher(inputMail).matches()
    }

    fun isCorrectPhoneOfFavouriteCountry(uiParams: UiParams, phone: String, flowbirdRepository: FlowbirdRepository): Boolean {
        return isValidPhoneNumber(getFavouriteCountryCode(flowbirdRepository.getAccountRepository(), uiParams),
            phone)
    }

    /**
     * Validity is decided by libphonenumber for the given region; unparseable input returns false
     * instead of throwing.
     */
    private fun isValidPhoneNumber(countryCode: String, phoneNumber: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            val phone = phoneUtil.parse(phoneNumber, countryCode)
            phoneUtil.isValidNumber(phone)
        } catch (e: NumberParseException) {
            false
        }
    }

    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return (locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager))
    }

    /** The same link, for callers that pass the text view. */
    @JvmName("makeSpannableStringLinkOn")
    fun makeSpannableStringLink(
        textView: TextView,
        text: String,
        link: String,
        textActionColor: Int,
        hasUnderline: Boolean = false,
        action: () -> Unit,
    ) = textView.makeSpannableStringLink(text, link, textActionColor, hasUnderline, action)

    /**
     * Joins the two parts with one space and spans the first occurrence of the clickable part.
     * Example: "Read the" + "terms" gives "Read the terms" with the span at 9..14. If the
     * clickable text also occurs inside the first part, the span lands there. On the JVM this
     * extension has the same signature as the wrapper above, hence that wrapper's JvmName.
     */
    fun TextView.makeSpannableStringLink(
        unClickablePartOfLink: String,
        clickablePartOfLink: String,
        linkTextColor: Int,
        underlined: Boolean = false,
        action: () -> Unit,
    ) {
        val fullLink = "$unClickablePartOfLink $clickablePartOfLink"
        val spannableString = SpannableString(fullLink)

        val clickableSpan = object : ClickableSpan() {
            // Applies the colour and the underline choice every time the span draws, overriding
            // the theme's link style.
            override fun updateDrawState(drawState: TextPaint) {
                super.updateDrawState(drawState)
                drawState.isUnderlineText = underlined
                drawState.color = linkTextColor
            }

            override fun onClick(view: View) {
                action()
            }
        }

        val clickableLinkStartIndex = fullLink.indexOf(clickablePartOfLink)
        spannableString.setSpan(
            clickableSpan,
            clickableLinkStartIndex,
            clickableLinkStartIndex + clickablePartOfLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is required for taps to reach the ClickableSpan; the transparent
        // highlight hides the tap highlight.
        with(this) {
            text = spannableString
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * A null view is ignored; otherwise the current text is wrapped in the same "#" link span as
     * getSpannableString.
     */
    fun makeTextViewHyperlink(textView: TextView?) {
        if (textView != null) {
            val spannable = SpannableStringBuilder(textView.text)
            spannable.setSpan(URLSpan("#"), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Open a document using the url
     *
     * @param activity AbstractActivity activity.
     * @param url      String - url of the document to open
     */
    fun openDocumentUrl(
        activity: AbstractActivity,
        url: String,
        webActivityClass: Class<*> = EULAActivity::class.java,
        launcher: ActivityResultLauncher<Intent>?=null
    ): Boolean {
        // An empty url launches nothing and returns false. PDF urls are handed to the download
        // helper. Any other url opens webActivityClass with the URL_TO_LOAD extra, through
        // launcher when one is given so that the caller receives the result.
        if (url.isNotEmpty()) {
            if (NavigationUtils.isPdfUrl(url)) {
                NavigationUtils.startDownloadPdfByUrl(activity, url)
            } else {
                val privacyWebViewIntent = Intent(activity, webActivityClass)
                privacyWebViewIntent.putExtra("URL_TO_LOAD", url)
                if (launcher != null) {
                    launcher.launch(privacyWebViewIntent)
                } else {
                    activity.startActivity(privacyWebViewIntent)
                }
            }
            return true
        }
        return false
    }

    /**
     * ACTION_DIAL pre-fills the dialer without calling; when no app handles it, the exception is
     * swallowed and nothing happens.
     */
    fun openPhone(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Same as openPhone but with ACTION_VIEW; a missing handler is silently ignored.
     */
    fun viewPhone(context: Context, phone: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("tel:$phone")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * alpha is a fraction from 0 to 1 mapped to 0..255: 0.5 → 127.5 → 128. The colour itself is
     * round-tripped through HSV.
     */
    fun setColorAlpha(color: Int, alpha: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        return Color.HSVToColor((alpha * 255).roundToInt(), hsv)
    }

    /**
     * Enables JavaScript, DOM storage and file/content access, and allows pinch zoom while hiding
     * the on-screen zoom buttons.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    fun setupWebView(webView: WebView) {
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        val set = webView.settings
        set.javaScriptEnabled = true
        set.javaScriptCanOpenWindowsAutomatically = false
        set.domStorageEnabled = true
        set.builtInZoomControls = true
        set.displayZoomControls = false
        set.allowFileAccess = true
        set.allowContentAccess = true
    }

    /**
     * Returns true at the first pattern that matches the entire plate; an empty pattern list gives
     * false. An invalid regex throws PatternSyntaxException.
     */
    fun verifyPlate(plate: String?, patterns: List<String>): Boolean {
        var valid = false
        for (regex in patterns) {
            valid = Pattern.matches(regex, plate)
            if (valid) {
                break
            }
        }
        return valid
    }

    /**
     * Formats an amount in cents with its currency symbol where the currency's locale puts it.
     * currencyFirst puts the symbol before the value, isBaseLanguage formats in the app's base
     * language (English) instead of the device's, isAlwaysDecimal and isPreviousBalanceLabelValue
     * (a balance shown after its label) keep the decimals of a whole amount, acceptNulls formats a
     * missing amount as zero, withFractionDigits = false drops the decimals and
     * spaceBetweenValueAndSymbol = false writes the symbol against the value.
     */
    fun adaptCurrencyPositionToSymbol(
        amount: String?,
        currency: Currency?,
        decimalsWithZero: Boolean = true,
        trimCurrencySymbols: Boolean = false,
        currencyFirst: Boolean = false,
        isBaseLanguage: Boolean = false,
        isAlwaysDecimal: Boolean = false,
        acceptNulls: Boolean = false,
        isPreviousBalanceLabelValue: Boolean = false,
        withFractionDigits: Boolean = true,
        spaceBetweenValueAndSymbol: Boolean = true,
    ): String {

        // A null amount formats as zero only when acceptNulls is set; the recursive call turns
        // acceptNulls off. Without it the bare string "0" is returned.
        if (amount == null) {
            if (acceptNulls) {
                return adaptCurrencyPositionToSymbol(
                    "0", currency, decimalsWithZero, trimCurrencySymbols, currencyFirst, isBaseLanguage,
                    isAlwaysDecimal, false, isPreviousBalanceLabelValue, withFractionDigits, spaceBetweenValueAndSymbol
                )
            }
            return "0"
        }

        val currencyFormat: NumberFormat? = if (isBaseLanguage) {
            NumberFormat.getCurrencyInstance(Locale.ENGLISH).also {
                it.currency = currency ?: NumberFormat.getCurrencyInstance().currency
            }
        } else if (currency?.currencyCode != null) {
            // These three codes are formatted with a locale that uses the currency, so the symbol
            // sits where that locale puts it; other codes use the default locale.
            val currencyList = arrayOf("SEK", "PLN", "USD")
            val currencyCode = currency.currencyCode as String
            (if (currencyList.contains(currencyCode.uppercase(Locale.ROOT)))
                NumberFormat.getCurrencyInstance(findLocaleForCurrency(currencyCode))
            else NumberFormat.getCurrencyInstance())
                ?: NumberFormat.getCurrencyInstance()
        } else {
            NumberFormat.getCurrencyInstance()
        }
        if (currency != null) {
            currencyFormat?.currency = currency
        }

        // Check the character used for the decimals
        val decimalSeparator =
            (currencyFormat as DecimalFormat).decimalFormatSymbols.monetaryDecimalSeparator.toString()
        // Any separator other than '.' or ',' is mapped to ',', so sepChar is always one of those
        // two characters.
        val separatorArray =
            decimalSeparator.replace(("[^.,]").toRegex(), ",").toCharArray()
        val sepChar = separatorArray[0]

        // Replace any other decimal separator
        val sanitizedAmount = amount.replace("[.,]".toRegex(), sepChar.toString())

        // Use the default fraction digits of the format's currency
        currencyFormat.currency?.let { currencyFormat.minimumFractionDigits = it.defaultFractionDigits }

        return try {

            // decimalFormatSymbols returns a copy, so the modified symbols must be set back on the
            // format for the change to take effect.
            val decimalSymbol = currencyFormat.decimalFormatSymbols
            decimalSymbol.monetaryDecimalSeparator = sepChar
            decimalSymbol.decimalSeparator = sepChar
            currencyFormat.decimalFormatSymbols = decimalSymbol

            // The amount is parsed with the same symbols, so sepChar is read as the decimal point.
            // Division by 100 turns cents into units: "1250" → 12.5.
            val sequenceFormat = NumberFormat.getInstance() as DecimalFormat
            sequenceFormat.decimalFormatSymbols = decimalSymbol
            val priceValue = sequenceFormat.parse(sanitizedAmount).toFloat() / 100

            // ISK never shows decimals. Otherwise, when none of the three keep-decimals flags is
            // set and the value is whole, decimals are dropped: "1200" → 12 instead of 12.00. In
            // all other cases the currency's default digits are used, or 1 without a currency.
            if ("ISK".equals(currency?.currencyCode, ignoreCase = true)) {
                currencyFormat.maximumFractionDigits = 0
            } else if (!decimalsWithZero && !isAlwaysDecimal && !isPreviousBalanceLabelValue &&
                BigDecimal(priceValue.toString()).toFloat() % 1.0f == 0.0f) {
                currencyFormat.minimumFractionDigits = 0
            } else {
                currencyFormat.minimumFractionDigits = currency?.defaultFractionDigits ?: 1
            }
            // Overrides the digit choices above, so withFractionDigits = false always prints a
            // whole number.
            if (!withFractionDigits) {
                currencyFormat.minimumFractionDigits = 0
                currencyFormat.maximumFractionDigits = 0
                sequenceFormat.maximumFractionDigits = 0
            }

            // Trimming prints only the number, with the same minimum decimals.
            if (trimCurrencySymbols) {
                sequenceFormat.minimumFractionDigits = currencyFormat.minimumFractionDigits
                sequenceFormat.format(priceValue)
            } else {
                // With currencyFirst a trailing symbol moves to the front followed by a space,
                // e.g. "12,50 €" → "€ 12,50". Removing spaces afterwards also drops ordinary,
                // no-break and narrow no-break spaces inside the number.
                var formatted = currencyFormat.format(priceValue)
                val symbol = currencyFormat.decimalFormatSymbols.currencySymbol
                if (currencyFirst && !formatted.startsWith(symbol) && formatted.contains(symbol)) {
                    formatted = symbol + " " + formatted.replace(symbol, "").trim()
                }
                if (!spaceBetweenValueAndSymbol) {
                    formatted = formatted.replace("[\\s\u00A0\u202F]".toRegex(), "")
                }
                formatted
            }
        } catch (iae: IllegalArgumentException) {
            // Unparseable input such as "abc" or a rejected currency is logged and reported, then
            // shown as "0".
            BkLog.e("ParkeonUtils", "Exception ?", iae)
            CrashlyticsManager.report("Issue while converting price : $amount")
            CrashlyticsManager.report(iae)
            return "0"
        } catch (pe: ParseException) {
            BkLog.e("ParkeonUtils", "Exception ?", pe)
            CrashlyticsManager.report("Issue while converting price : $amount")
            CrashlyticsManager.report(pe)
            return "0"
        }
    }

    /**
     * Returns the first available locale whose currency format uses the ISO 4217 code, or the
     * default locale when none does. All locales are scanned on every call.
     */
    private fun findLocaleForCurrency(iso4217code: String): Locale {

        for (locale in NumberFormat.getAvailableLocales()) {
            val numberFormat = NumberFormat.getCurrencyInstance(locale)
            if (iso4217code == numberFormat.currency?.currencyCode) {
                return locale
            }
        }

        return Locale.getDefault()
    }

    /**
     * Inverse of getCountryNameByCode, matching display names in the default locale exactly and
     * case-sensitively; returns null when no code matches.
     */
    fun getCountryCode(countryName: String): String? {
        for (countryCode in Locale.getISOCountries()) {
            val locale = Locale("", countryCode)
            if (locale.getDisplayCountry() == countryName) {
                return countryCode
            }
        }
        return null
    }

    /**
     * The key is the category name lowercased in the default locale. Example: {"business": "3"}
     * with a BUSINESS category returns 3. A null map or category, a missing key or a non-integer
     * value gives null.
     */
    fun getVehicleLimit(
        vehicleLimitActive: HashMap<String, String>?,
        currentCustomerCategory: CustomerCategory?,
    ): Int? {
        return vehicleLimitActive?.get(currentCustomerCategory?.name?.lowercase(Locale.getDefault()))?.toIntOrNull()
    }

    /**
     * A null receiver gives false. On the JVM this extension has the same signature as
     * isUSCountryCode(String?) above, which is why that function carries a JvmName.
     */
    fun String?.isUSCountryCode(): Boolean {
        return this.equals("US", ignoreCase = true)
    }
}
