/*
 * Supplies date and time pattern strings for formatting, switching between a French layout and a
 * US-style layout. Each locale-aware function reads only the first locale of the Resources
 * configuration. Combined date-time patterns join a date pattern and a time pattern with " - ".
 */
package com.garlato.navitia.sdk.engine.toolbox.util

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object DateTimePattern {

    /**
     * The quoted 'T' and 'Z' are literal text, so this pattern never reads or writes a zone
     * offset.
     */
    const val dateTime_t_z = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    const val dateTime_t_joined = "yyyyMMdd'T'HHmmss"

    const val time_joined = "HHmmss"

    fun date(res: Resources, isAbbreviated: Boolean = false) = when (ConfigurationCompat.getLocales(res.configuration)[0]) {
        // The match uses Locale equality, so fr_FR, fr_CA and plain fr get the French branch,
        // while fr_BE or fr_CH fall through to the US-style branch.
        Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH ->
            if (isAbbreviated) "EEE d MMM" else "EEEE d MMMM"
        else ->
            if (isAbbreviated) "EEE, MMM d" else "EEEE, MMMM d"
    }

    fun abbreviatedDateTime(res: Resources) = "${date(res, true)} - ${time(res)}"

    fun dateTime(res: Resources) = "${date(res)} - ${time(res)}"

    fun longDate(res: Resources, isAbbreviated: Boolean = false) = when (ConfigurationCompat.getLocales(res.configuration)[0]) {
        Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH ->
            if (isAbbreviated) "dd MM yy" else "dd MMMM yyyy"
        else ->
            if (isAbbreviated) "MM dd, yy" else "MMMM dd, yyyy"
    }

    /**
     * The French pattern pads day and month (dd/MM) while the other keeps them unpadded (M/d). For
     * a French locale with longYear true, the result is dd/MM/yyyy.
     */
    fun shortDate(res: Resources, longYear: Boolean = false): String {
        val yearFormat = if (longYear) "yyyy" else "yy"
        return when (ConfigurationCompat.getLocales(res.configuration)[0]) {
            Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH -> "dd/MM/$yearFormat"
            else -> "M/d/$yearFormat"
        }
    }

    fun time(res: Resources) = when (ConfigurationCompat.getLocales(res.configuration)[0]) {
        Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH -> "HH:mm"
        else -> "h:mm a"
    }

    fun minute() = "mm"

    fun hour(res: Resources) = when (ConfigurationCompat.getLocales(res.configuration)[0]) {
        Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH -> "HH'h'"
        else -> "ha"
    }
}
