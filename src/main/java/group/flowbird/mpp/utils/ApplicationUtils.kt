package group.flowbird.mpp.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import androidx.core.content.edit
import androidx.core.text.HtmlCompat
import group.flowbird.mpp.Constants

/**
 * Small app-wide helpers: HTML texts, input filters, installed packages and the first launch.
 */
object ApplicationUtils {

    /**
     * The HTML text as styled text; null gives an empty text.
     */
    @JvmStatic
    fun formatHtmlString(html: String?): Spanned =
        HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Adds the filter to those the field already has.
     */
    @JvmStatic
    fun addInputFilter(editText: EditText?, filter: InputFilter) {
        editText ?: return
        editText.filters = editText.filters + filter
    }

    @JvmStatic
    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean =
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * This app's package info; null if the system does not know it.
     */
    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    /**
     * Records when the app was launched for the first time, once.
     */
    @JvmStatic
    fun checkFirstLaunch(context: Context) {
        val preferences = context.getParkeonSharedPreference()
        if (!preferences.contains(Constants.PreferencesKey.PARKEON_FIRST_LAUNCH_APP)) {
            preferences.edit { putLong(Constants.PreferencesKey.PARKEON_FIRST_LAUNCH_APP, System.currentTimeMillis()) }
        }
    }
}
