package group.flowbird.mpp.utils

import android.content.Context
import android.text.format.DateFormat
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.DateHolder
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

internal const val CUSTOM_DATE_TYPE_ONE = "EEE, MMM dd HH:mm"
internal const val TWENTY_FOUR_H_FORMAT = "HH:mm"
internal const val TWELVE_H_FORMAT = "hh:mm"
internal const val TWELVE_H_FORMAT_WITH_MARKER = "hh:mm a"
internal const val EXPIRE_DATE_HARD_CODE_PATTERN = "MM/yyyy"
internal const val TWENTY_FOUR_H_FORMAT_WITH_DATE = "MMM dd E HH:mm"
internal const val SERVER_DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
internal const val TIME_PATTERN = "HH:mm:ss"
internal const val ONE_HOUR_IN_MILLIS = 3600000
internal const val ONE_DAY_IN_MILLIS = 86400000
internal const val ONE_DAY_IN_SECONDS = 86400

internal const val BIRTH_DATE_FORMAT_PATTERN = "yyyy-MM-dd"
internal const val EXP_DATE_PARSE_FORMAT = "yyyy-MM"
internal const val CUSTOM_DATE_TYPE_TWO = "EEE, MMM dd"
internal const val CUSTOM_DATE_TYPE_THREE = "MM/yyyy"
internal const val CUSTOM_DATE_TYPE_FOUR = "EEE, MMM dd, yyyy"
internal const val CUSTOM_DATE_TYPE_FIVE = "MMM dd HH:mm"
internal const val CUSTOM_DATE_RATE_PLAN = "MMM d, yyyy"
internal const val CUSTOM_DATE_TYPE_SIX = "dd.MM.yyyy"

internal fun createGmtOffsetString(offsetMillis: Int): String {
    val offsetMinutes = offsetMillis / 60000

    val sign = if (offsetMinutes < 0) '-' else '+'
    val hours = abs(offsetMinutes) / 60
    val minutes = abs(offsetMinutes) % 60

    return StringBuilder(5).apply {
        append(sign)
        appendZeroPadded(2, hours)
        appendZeroPadded(2, minutes)
    }.toString()
}

fun OffsetDateTime.formatWithAdjustedSkeleton(
    skeleton: String, locale: Locale? = null, context: Context
): String {
    // Switch the time part of the skeleton to match the system 12h/24h setting
    val adjustedSkeleton = when {
        DateFormat.is24HourFormat(context) -> when {
            skeleton.contains(TWELVE_H_FORMAT_WITH_MARKER) -> skeleton.replace(
                TWELVE_H_FORMAT_WITH_MARKER,
                TWENTY_FOUR_H_FORMAT
            )
            skeleton.contains(TWELVE_H_FORMAT) -> skeleton.replace(TWELVE_H_FORMAT, TWENTY_FOUR_H_FORMAT)
            else -> skeleton
        }
        else -> when {
            skeleton.contains(TWENTY_FOUR_H_FORMAT) -> skeleton.replace(
                TWENTY_FOUR_H_FORMAT,
                TWELVE_H_FORMAT
            )
            else -> skeleton
        }
    }
    return formatWithProvidedSkeleton(
        skeleton = adjustedSkeleton,
        locale = locale,
        context = context
    )
}

fun OffsetDateTime.formatWithProvidedSkeleton(
    skeleton: String, locale: Locale? = null, context: Context
): String {
    val actualLocale = locale ?: resolveLocale(context)
    return format(
        DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(actualLocale, skeleton),
            actualLocale
        )
    )
}

fun OffsetDateTime.formatWheelDate(context: Context): String {
    return formatWithAdjustedSkeleton(
        TWELVE_H_FORMAT_WITH_MARKER, null, context
    ) + "\n" + formatDate(null, FormatStyle.MEDIUM, context)
}

fun OffsetDateTime.formatDate(locale: Locale? = null, style: FormatStyle = FormatStyle.MEDIUM ,context: Context): String {
    return format(DateTimeFormatter.ofLocalizedDate(style).withLocale(locale ?: resolveLocale(context)))
}

fun OffsetDateTime.formatTime(locale: Locale? = null, style: FormatStyle = FormatStyle.MEDIUM,context: Context): String {
    return toZonedDateTime().format(DateTimeFormatter.ofLocalizedTime(style).withLocale(locale ?: resolveLocale(context)))
}

fun OffsetDateTime.formatDateTime(timeZone: String? = null, locale: Locale? = null, style: FormatStyle = FormatStyle.MEDIUM, context: Context): String {
    return format(DateTimeFormatter.ofLocalizedDateTime(style).withLocale(locale ?: resolveLocale(context)).let { formatter ->
        timeZone?.let { formatter.withZone(ZoneId.of(it)) } ?: formatter
    })
}

fun LocalDateTime.formatToServerPattern(): String {
    return format(DateTimeFormatter.ofPattern(SERVER_DATE_FORMAT_PATTERN).withLocale(Locale.getDefault()))
}

fun LocalDateTime.formatToBirthDayPattern(): String {
    return format(DateTimeFormatter.ofPattern(BIRTH_DATE_FORMAT_PATTERN).withLocale(Locale.getDefault()))
}

fun OffsetDateTime.getShortDate(locale: Locale? = null, context: Context): String =
    formatDate(locale, FormatStyle.SHORT, context)

fun OffsetDateTime.getMediumDate(locale: Locale? = null, context: Context): String =
    formatDate(locale, FormatStyle.MEDIUM, context)

fun OffsetDateTime.getLongDate(locale: Locale? = null, context: Context): String =
    formatDate(locale, FormatStyle.LONG, context)

fun OffsetDateTime.getFullDate(locale: Locale? = null, context: Context): String =
    formatDate(locale, FormatStyle.FULL, context)

fun OffsetDateTime.getShortTime(locale: Locale? = null, context: Context): String =
    formatTime(locale, FormatStyle.SHORT, context)

fun OffsetDateTime.getMediumTime(locale: Locale? = null, context: Context): String =
    formatTime(locale, FormatStyle.MEDIUM, context)

fun OffsetDateTime.getLongTime(locale: Locale? = null, context: Context): String =
    formatTime(locale, FormatStyle.LONG, context)

fun OffsetDateTime.getFullTime(locale: Locale? = null, context: Context): String =
    formatTime(locale, FormatStyle.FULL, context)

fun OffsetDateTime.getCustomDateTypeOne(locale: Locale? = null, context: Context): String =
    formatWithProvidedSkeleton(CUSTOM_DATE_TYPE_ONE, locale, context)



fun OffsetDateTime.getCustomDateTypeFive(locale: Locale? = null, context: Context): String =
    formatWithProvidedSkeleton(CUSTOM_DATE_TYPE_FIVE, locale, context)



fun OffsetDateTime.getCustomDateForRatePlan(context: Context): String =
    formatWithAdjustedSkeleton(CUSTOM_DATE_RATE_PLAN, context = context)


internal fun getShortNotEmptyDate(context: Context, dateHolder: DateHolder?) =
    dateHolder?.getShortMode(context)?.ifEmpty { formatShortHourMinute(context) }
        ?: formatShortHourMinute(context)

private fun formatShortHourMinute(context: Context): String {
    val minuteShort = DateHolder.DurationShortLongWrapper.getMinuteShort(context)
    val hourShort = DateHolder.DurationShortLongWrapper.getHourShort(context)
    return String.format("0%s00%s", hourShort, minuteShort)
}

private fun StringBuilder.appendZeroPadded(length: Int, number: Int) {
    val numberString = number.toString()
    for (i in 0 until length - numberString.length) {
        append('0')
    }
    append(numberString)
}

// Builds the locale from the translated locale string, e.g. "en-US" or "en_US"
private fun resolveLocale(context: Context): Locale {
    val translatedLocale = (context as? AbstractActivity)?.getTranslatedString(R.string.general_locale_bo) ?: context.getString(R.string.general_locale_bo)
    val splitResult = translatedLocale.split("-", "_")
    return splitResult.firstOrNull()?.takeIf { it.isNotEmpty() }?.let { Locale(it, splitResult.getOrNull(1) ?: "") } ?: Locale.getDefault()
}

private fun parseLocalDateTimeWithFormatter(
    dateStr: String,
    format: String
): LocalDateTime? {
    return try {
        LocalDateTime.parse(dateStr, DateTimeFormatter.ofPattern(format, Locale.getDefault()))
    } catch (e: Exception) {
        null
    }
}

private fun parseLocalDateTimeWithSimpleDate(
    dateStr: String?,
    format: String
): LocalDateTime? {
    return try {
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        val date = dateStr?.let { simpleDateFormat.parse(it) }
        date?.let {
            LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault())
        }

    } catch (e: Exception) {
       null
    }
}

internal fun LocalDateTime.utcToZoned(timeZone: ZoneId): ZonedDateTime {
    return this.atZone(timeZone)
}

internal fun OffsetDateTime.toUTC(): LocalDateTime {
    return this.toZonedDateTime()
        .withZoneSameInstant(ZoneOffset.UTC)
        .toLocalDateTime()
}

internal fun LocalDateTime.utcToOffset(timeZone: ZoneId): OffsetDateTime {
    return plusSeconds(
        timeZone.rules.getOffset(this).totalSeconds.toLong()
    ).atZone(timeZone).toOffsetDateTime()
}

internal fun LocalDateTime.toTimestamp(): Long =
    atZone(ZoneOffset.UTC)
        .toInstant()
        .toEpochMilli()

internal fun OffsetDateTime.toTimestamp() = toUTC().toTimestamp()

internal fun Long.discardSeconds() = (this / 60000) * 60000

fun OffsetDateTime.getZone(): ZoneId = toZonedDateTime().zone

fun getCurrentTime(timezone: ZoneId?) = OffsetDateTime.now(timezone ?: ZoneId.systemDefault())

fun getCurrentUTC(): LocalDateTime {
    val now = OffsetDateTime.now(ZoneId.systemDefault())
    return now.toUTC()
}
fun getMostRecentDateTime(dateTimeList: List<OffsetDateTime?>): OffsetDateTime? {
    return dateTimeList.maxByOrNull { it?.toEpochSecond() ?: 0L }
}

fun getStartDayOfPreviousMonth(timeZone: ZoneId?, monthsToSubtract: Long): OffsetDateTime? =
    YearMonth.now(timeZone ?: ZoneId.systemDefault()).minusMonths(monthsToSubtract)
        .atDay(1)
        .atStartOfDay(timeZone ?: ZoneId.systemDefault()).toOffsetDateTime()

fun getLastDayOfPreviousMonth(timeZone: ZoneId): OffsetDateTime {

    return ZonedDateTime.of(
        YearMonth.now(timeZone).minusMonths(1).atEndOfMonth(),
        LocalTime.MAX,
        timeZone
    ).toOffsetDateTime()

}

/**
 * The receiver parsed as getDateFromString(rawDate) does; null for null.
 */
@JvmName("getDateFromStringValue")
fun String?.getDateFromString(): LocalDateTime? = getDateFromString(this)

// Tries the known date formats in turn and returns the first successful parse
fun getDateFromString(rawDate: String?): LocalDateTime? {
    return parseLocalDateTimeWithFormatter(rawDate ?: return null, SERVER_DATE_FORMAT_PATTERN)
        ?: parseLocalDateTimeWithFormatter(rawDate, "yyyyMMdd'T'HH:mm:ss")
        ?: parseLocalDateTimeWithFormatter(rawDate, "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'")
        ?: parseLocalDateTimeWithFormatter(rawDate, "yyyy-MM-dd'T'HH:mm:ss")
        ?: parseLocalDateTimeWithSimpleDate(rawDate, "MMMMM dd, yyyy")
        ?: parseLocalDateTimeWithSimpleDate(rawDate, BIRTH_DATE_FORMAT_PATTERN)
        ?: parseLocalDateTimeWithSimpleDate(rawDate, EXP_DATE_PARSE_FORMAT)
        ?: parseLocalDateTimeWithSimpleDate(rawDate, EXPIRE_DATE_HARD_CODE_PATTERN)
        ?: parseLocalDateTimeWithSimpleDate(rawDate, TIME_PATTERN)
        ?: parseLocalDateTimeWithSimpleDate(rawDate, BIRTH_DATE_FORMAT_PATTERN)
}

fun formatExpiryDate(srcDateStr: String, context: Context?): String {
    return try {
        val parsedDate = SimpleDateFormat(EXP_DATE_PARSE_FORMAT, Locale.getDefault()).parse(srcDateStr)
        parsedDate?.let {
            context?.let {  SimpleDateFormat(EXPIRE_DATE_HARD_CODE_PATTERN, when  {
                context is AbstractActivity -> Locale(context.getTranslatedString(R.string.general_locale_bo))
                else ->Locale(context.getString(R.string.general_locale_bo))
            })
            }?.format(parsedDate) ?:   SimpleDateFormat(EXPIRE_DATE_HARD_CODE_PATTERN, Locale.getDefault()).format(parsedDate)
        } ?: srcDateStr
    } catch (e: ParseException) {
        e.printStackTrace()
        srcDateStr
    }
}

operator fun OffsetDateTime.plus(other: OffsetDateTime) =
    this.toEpochSecond() + other.toEpochSecond()

operator fun OffsetDateTime.minus(other: OffsetDateTime) =
    this.toEpochSecond() - other.toEpochSecond()

operator fun LocalDateTime.plus(other: LocalDateTime) = (this.toTimestamp() + other.toTimestamp()) / 1000L

operator fun LocalDateTime.minus(other: LocalDateTime) = (this.toTimestamp() - other.toTimestamp()) / 1000L

fun OffsetDateTime.getLastYear(): OffsetDateTime = this.getThisYear().minusYears(1)

fun OffsetDateTime.getThisYear(): OffsetDateTime = this.minusDays(this.dayOfYear.toLong()).plusDays(1)

fun zoneIdOfOrDefault(zone: String?) = zone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()

fun OffsetDateTime.toStartOfTheDay() =
    this.minusHours(this.hour.toLong())
        .minusMinutes(minute.toLong())
        .minusSeconds(second.toLong())
        .withNano(0)

fun OffsetDateTime.toEndOfTheDay() =
    this.toStartOfTheDay()
        .plusDays(1)
        .minusNanos(1000000)

/** This number of seconds as an ISO 8601 duration, as iso860DurationStringFromSeconds(seconds). */
@JvmName("iso860DurationStringOfSeconds")
fun Long.iso860DurationStringFromSeconds(): String = iso860DurationStringFromSeconds(this)

// Approximates years as 365 days and months as 30 days
fun iso860DurationStringFromSeconds(seconds: Long): String {
    var remainingSeconds = seconds
    val stringBuilder = StringBuilder("P")

    val years = (remainingSeconds / 31536000).toInt()
    remainingSeconds -= 31536000 * years
    if (years > 0) {
        stringBuilder.append(years).append("Y")
    }

    val months = (remainingSeconds / 2592000).toInt()
    remainingSeconds -= 2592000 * months
    if (months > 0) {
        stringBuilder.append(months).append("M")
    }

    val days = (remainingSeconds / ONE_DAY_IN_SECONDS).toInt()
    remainingSeconds -= ONE_DAY_IN_SECONDS * days
    if (days > 0) {
        stringBuilder.append(days).append("D")
    }

    val hours = (remainingSeconds / 3600).toInt()
    remainingSeconds -= hours * 3600

    val timeStringBuilder = StringBuilder()

    if (hours > 0) {
        timeStringBuilder.append("T").append(hours).append("H")
    }

    val minutes = (remainingSeconds / 60).toInt()

    if (minutes > 0) {
        if (hours < 1) {
            timeStringBuilder.append("T")
        }
        timeStringBuilder.append(minutes).append("M")
    }

    val secondsLeft = remainingSeconds - minutes * 60L
    if (secondsLeft > 0 || (stringBuilder.length == 1 && timeStringBuilder.isEmpty())) {
        if (timeStringBuilder.isEmpty()) {
            timeStringBuilder.append("T")
        }
        timeStringBuilder.append(secondsLeft).append("S")
    }

    if (timeStringBuilder.isNotEmpty()) {
        stringBuilder.append(timeStringBuilder)
    }

    return stringBuilder.toString()
}

fun OffsetDateTime.isToday() = isSameDay(OffsetDateTime.now())

fun OffsetDateTime.isSameMinute(offsetDateTime: OffsetDateTime): Boolean =
    isSameDay(offsetDateTime)
            && this.hour == offsetDateTime.hour
            && this.minute == offsetDateTime.minute

fun OffsetDateTime.isSameDay(offsetDateTime: OffsetDateTime): Boolean =
    this.dayOfYear == offsetDateTime.dayOfYear && this.year == offsetDateTime.year

fun OffsetDateTime.getCustomDateTypeTwo(locale: Locale? = null, context: Context): String =
    formatWithAdjustedSkeleton(CUSTOM_DATE_TYPE_TWO, locale, context)
fun OffsetDateTime.getCustomDateTypeThree(locale: Locale? = null, context: Context): String =
    formatWithAdjustedSkeleton(CUSTOM_DATE_TYPE_THREE, locale, context)
fun OffsetDateTime.getCustomDateTypeFour(locale: Locale? = null, context: Context): String =
    formatWithAdjustedSkeleton(CUSTOM_DATE_TYPE_FOUR, locale, context)
fun OffsetDateTime.getCustomDateTypeSix(locale: Locale? = null, context: Context): String =
    formatWithAdjustedSkeleton(CUSTOM_DATE_TYPE_SIX, locale, context)
