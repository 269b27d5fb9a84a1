/*
 * Converts between server timestamps, epoch milliseconds and display text. Server dates are UTC
 * strings in ISO form, with or without milliseconds. getDateFromString tries both forms, and the
 * other parsers and the UI extensions build on it. Each call creates a new SimpleDateFormat.
 */
package group.flowbird.transit.utils

import android.content.Context
import androidx.core.os.ConfigurationCompat
import lordeno.response.model.options.DateOption
import group.flowbird.mpp.model.DateHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtil {
    companion object {

        private fun createFormat(pattern: String): SimpleDateFormat {
            val format = SimpleDateFormat(pattern, Locale.ENGLISH)
            // Parsing in UTC makes the literal Z in the patterns mean UTC; the English locale
            // keeps the result independent of the device language.
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format
        }

        private fun createMillisFormat(): SimpleDateFormat {
            return createFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        }

        private fun createSecondsFormat(): SimpleDateFormat {
            return createFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        }
        const val FUTURE_DATA_BLOCK_UI_PATTERN = "dd/MM/yyyy"
        const val EXPIRED_TICKET_UI_PATTERN = "MMM d, yyyy"
        const val DETAILS_TICKET_UI_PATTERN = "EEE, d MMM yyyy HH:mm"
        const val ONE_SECOND = 1000L
        const val ONE_MINUTE = 60

        /**
         * Text with milliseconds matches the first pattern and text ending in whole seconds
         * matches only the second. Anything else prints the first stack trace and gives null.
         */
        fun getDateFromString(date: String): Date? {
            return try {
                createMillisFormat().parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                try {
                    createSecondsFormat().parse(date)
                } catch (e: ParseException) {
                    null
                }
            }
        }

        /**
         * For example, 90061 seconds splits into 1 day, 1 hour (3661 / 3600), 1 minute (61 / 60)
         * and 1 second. The replace strips whitespace that the short day label carries.
         */
        fun getDateHolder(context: Context, seconds: Int): String {
            val duration = DateHolder()
            duration.setDay(seconds / (60 * 60 * 24))
            duration.setHour(seconds % (60 * 60 * 24) / 3600)
            duration.setMinute(seconds % 3600 / 60)
            duration.setSeconds(seconds % 60)
            val dayString: String = DateHolder.DurationShortLongWrapper.getDayShort(context)
            return duration.getShortMode(context, withSpaces = true, spaceBetweenNumberAndText = false)
                .replace(dayString, dayString.trim())
        }

        /**
         * Null or empty text gives the current time. Other text is parsed in the device's default
         * time zone, and a ParseException from it propagates.
         */
        fun stringToLongDate(dateText: String?, pattern: String): Long {
            var timestamp = Date().time.toLong()
            if (dateText == null || dateText.isEmpty()) {
                return timestamp
            }
            val dateFormat = SimpleDateFormat(pattern, Locale.US)
            val date = dateFormat.parse(dateText)
            date?.let {
                timestamp = date.time
            }
            return timestamp
        }

        private fun generateUTCDateTime(): String {
            val sdf = createMillisFormat()
            val dt = Date()
            return sdf.format(dt)
        }

        private fun parseToMillis(value: String): Long {
            val date = getDateFromString(value)
            return date?.time ?: 0
        }

        /**
         * Formats now as a UTC millisecond string and parses it back, giving the current epoch
         * milliseconds.
         */
        fun getCurrentTimeUTCLong(): Long {
            val time = generateUTCDateTime()
            return parseToMillis(time)

        }

        /**
         * The time parts use a hyphen, not a colon. A null type and any other type both get the
         * combined date and time pattern.
         */
        fun getDatePattern(type: DateOption.DateType? = null) = when (type) {
            DateOption.DateType.TIME -> {
                "HH-mm"
            }

            DateOption.DateType.DATE -> {
                "yyyy-MM-dd"
            }

            else -> {
                "yyyy-MM-dd'T'HH-mm"
            }
        }

        fun parseFullDate(value: String?): Long {
            return value?.let { parseToMillis(it) } ?: 0
        }
    }
}

/**
 * Shows a server date in the device time zone and the app's locale with the given pattern. Text
 * that is not a server date is shown as it came.
 */
private fun String.toUiDate(context: Context, pattern: String): String {
    // Uses the first configured locale, falling back to the JVM default when none is returned.
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
    // The formatter shows the time in the device time zone, while the parser read it as UTC.
    return DateUtil.getDateFromString(this)?.let { SimpleDateFormat(pattern, locale).format(it) } ?: this
}

/**
 * For example "Mon, 3 Jul 2023 14:05".
 */
fun formatDetailsDate(date: String, context: Context): String = date.toUiDate(context, DateUtil.DETAILS_TICKET_UI_PATTERN)

/**
 * For example "Jul 3, 2023".
 */
fun String.expiredUiDate(context: Context): String = toUiDate(context, DateUtil.EXPIRED_TICKET_UI_PATTERN)

/**
 * False for text that is not a server date.
 */
fun isDateInFuture(date: String): Boolean =
    DateUtil.getDateFromString(date)?.let { it.time > DateUtil.getCurrentTimeUTCLong() } ?: false

/**
 * Rounds a number of seconds to the nearest whole minute, still in seconds: 89 gives 60, 90 gives
 * 120.
 */
fun Int.roundToMinutes(): Int = (this + DateUtil.ONE_MINUTE / 2) / DateUtil.ONE_MINUTE * DateUtil.ONE_MINUTE
