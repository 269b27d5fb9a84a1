/*
 * Builds the support text a user passes to the call center: a header, labelled lines for email,
 * phone, app version, device, and last park, then a disclaimer. toString assembles it in that
 * order. The helpers skip every null or empty value, so only known details appear.
 */
package group.flowbird.mpp.utils

import group.flowbird.mpp.R
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import androidx.annotation.StringRes
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.version.AppVersionProvider

class CallCenterUserInformation(val context: Context, val customer: CustomerModel) {

    /**
     * Writes "label: value" on a new line. When the label resource is missing, it writes the bare
     * value instead.
     */
    private fun appendField(
        target: StringBuilder,
        @StringRes
        nameOfFieldResId: Int,
        additional: String?
    ) {
        if (!additional.isNullOrEmpty()) {
            try {
                val line = context.getString(nameOfFieldResId)
                appendLine(target, "$line: $additional")
            } catch (e: Resources.NotFoundException) {
                appendLine(target, additional)
            }
        }
    }

    /**
     * The newline goes before the text, so nothing trails the last entry except what the caller
     * adds.
     */
    private fun appendLine(target: StringBuilder, additional: String?) {
        if (!additional.isNullOrEmpty()) {
            target.append("\n")
            target.append(additional)
        }
    }

    /**
     * The empty string on failure makes appendField drop the version line.
     */
    private fun getAppVersion(): String {
        return try {
            AppVersionProvider().getActualVersion(context)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    private fun getDeviceInfo(): String {
        val res = StringBuilder()
        getDeviceName()?.let { res.append(it) }
        Build.VERSION.RELEASE?.let {
            if (res.isNotEmpty()) {
                res.append(" ")
            }
            res.append(it)
        }
        return res.toString()
    }

    /**
     * For model "AB12" and manufacturer "AB", this returns "AB12". With manufacturer "CD", it
     * returns "CD AB12".
     */
    private fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model != null && manufacturer != null) {
            if (model.contains(manufacturer)) {
                model
            } else {
                "$manufacturer $model"
            }
        } else {
            null
        }
    }

    /**
     * The default "" means a missing key gives an empty string, which toString then skips.
     */
    private fun getLastParkFacilityName(): String? =
        context.getParkeonSharedPreference().getString(
            "last_park_facility_name",
            ""
        )

    override fun toString(): String {
        val res = StringBuilder()
        res.append(context.getString(R.string.call_us_user_info))
        appendField(res, R.string.login, customer.email)
        appendField(res, R.string.authorization_phone_hint, customer.phone)
        appendField(res, R.string.app_version, getAppVersion())
        appendField(res, R.string.device_info, getDeviceInfo())
        getLastParkFacilityName()?.let {
            if (it.isNotEmpty()) {
                appendField(res, R.string.last_park, it)
            }
        }
        // The leading "\n" leaves a blank line before the disclaimer, and a space and newline
        // follow it.
        appendLine(res, "\n${context.getString(R.string.call_us_disclaimer)} \n")
        return res.toString()
    }
}
