/*
 * Holds a duration as separate year, month, week, day, hour, minute and seconds counts, and
 * renders it as JSON, a Date, a total in seconds, ISO 8601 style duration strings and localized
 * text. Every label comes from DurationShortLongWrapper, whose map must be filled by init() before
 * any label getter runs, because each lookup asserts non-null with !!. DurationShortLong turns a
 * string resource id into text, preferring the DynamicViewUtils translation and falling back to
 * the Android resource. The long, short and two-line renderings, and the calendar behind date, are
 * built on first use and cached in private fields, so later field changes or different arguments
 * do not alter a result already built.
 */
package group.flowbird.mpp.model

import android.content.Context
import android.text.TextUtils
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class DateHolder : Serializable {

    companion object {
        /**
         * Changing this value makes instances serialized with the old value fail to deserialize.
         */
        private const val serialVersionUID = -786147999727784319L
        /**
         * The number is followed directly by the label, so any space between them comes from the
         * label text that DurationShortLong returns.
         */
        private const val SHORT_VALUE_FORMAT = "%d%s"
        /**
         * Minutes are zero-padded to two digits, e.g. hour 2 and minute 5 give "2", hour label,
         * "05", minute label.
         */
        private const val HOUR_MINUTE_FORMAT_SHORT = "%d%s%02d%s"
        private const val HOUR_MINUTE_FORMAT_MIDDLE = "%d %s %02d %s"
        /**
         * %2d pads the hour to width two with a leading space, and the HTML <br/> puts the minutes
         * on a second line: 2 h 5 min gives " 2<h><br/>05<min>".
         */
        private const val TWO_LINES_HOUR_MINUTE_FORMAT = "%2d%s<br/>%02d%s"
        /**
         * Starts with a break, so a single value appears on the second line, level with the second
         * value of the two-value layout.
         */
        private const val ONE_VALUE_DISPLAY_FORMAT = "<br/>%d%s"
        private const val TWO_VALUES_DISPLAY_FORMAT = "%d%s<br/>%d%s"

        /**
         * Returns null for a null object. Missing keys, or values that optInt cannot read as a
         * number, fall back to 0.
         */
        fun fromJSON(jsonData: JSONObject?): DateHolder? {
            jsonData?.let {
                val dateHolder = DateHolder()
                dateHolder.apply {
                    setYear(it.optInt("year", 0))
                    setMonth(it.optInt("month", 0))
                    setWeek(it.optInt("week", 0))
                    setDay(it.optInt("day", 0))
                    setHour(it.optInt("hour", 0))
                    setMinute(it.optInt("minute", 0))
                    setSeconds(it.optInt("seconds", 0))
                }
                return dateHolder
            }
            return null
        }
    }

    /**
     * The JvmName annotations give the property accessors JVM names such as yearValue, so they do
     * not clash with the explicit getWeek()/setWeek()-style methods declared further down, which
     * would otherwise have the same JVM signatures.
     */
    @get:JvmName("yearValue")
    @set:JvmName("yearValue")
    var year = 0
    @get:JvmName("monthValue")
    @set:JvmName("monthValue")
    var month = 0
    @get:JvmName("weekValue")
    @set:JvmName("weekValue")
    var week = 0
    @get:JvmName("dayValue")
    @set:JvmName("dayValue")
    var day = 0
    @get:JvmName("hourValue")
    @set:JvmName("hourValue")
    var hour = 0
    @get:JvmName("minuteValue")
    @set:JvmName("minuteValue")
    var minute = 0
    @get:JvmName("secondsValue")
    @set:JvmName("secondsValue")
    var seconds = 0

    /**
     * Built lazily by date from the fields at first read and then reused.
     */
    private var calendar: GregorianCalendar? = null
    /**
     * Caches of getShortMode, getLongMode and getTwoLinesValue; null means not yet built.
     */
    private var shortMode: String? = null
    private var longMode: String? = null
    private var twoLinesValue: String? = null

    /**
     * Builds a new object on each read with the year, month, week, day, hour and minute keys. If
     * put throws JSONException, the stack trace is printed and null is returned.
     */
    val json: JSONObject?
        get() {
            var json: JSONObject? = null
            try {
                json = JSONObject()
                json.put("year", year).put("month", month)
                    .put("week", week).put("day", day)
                    .put("hour", hour).put("minute", minute)
            } catch (e: JSONException) {
                e.printStackTrace()
                json = null
            }
            return json
        }
    val date: Date
        get() {
            // Built once. month is passed as GregorianCalendar's zero-based month field and day as
            // the day of month. Setter calls after the first read do not rebuild it.
            if (calendar == null) {
                calendar = GregorianCalendar(year, month, day, hour, minute)
            }
            return calendar!!.time
        }
    /**
     * Approximates calendar units: a year counts as 365 days, a month as 30 and a week as 7. The
     * seconds field is not added. Example: week 1, hour 2, minute 3 gives 604800 + 7200 + 180 =
     * 612180.
     */
    val durationInSeconds: Long
        get() {
            var durationInSeconds: Long = 0
            durationInSeconds += year * 365 * 24 * 60 * 60L
            durationInSeconds += month * 30 * 24 * 60 * 60L
            durationInSeconds += week * 7 * 24 * 60 * 60L
            durationInSeconds += day * 24 * 60 * 60L
            durationInSeconds += hour * 60 * 60L
            durationInSeconds += minute * 60L
            return durationInSeconds
        }

    /**
     * Shows minutes only when hour is 0, and hours only when minute is 0. Otherwise both labels
     * are trimmed of surrounding whitespace and control characters, so only the format's own
     * spaces separate the parts: 1 h 5 min gives "1 <h> 05 <min>". With both fields 0 the result
     * is "0" and the middle minute label.
     */
    fun getHourMinuteMiddle(context: Context): String {
        if (hour == 0) return getMiddleMinute(context)
        if(minute==0) return getShortHour(context)
        return String.format(
            Locale.getDefault(),
            HOUR_MINUTE_FORMAT_MIDDLE,
            hour,
            DurationShortLongWrapper.getHourShort(
                context
            ).trim { it <= ' ' },
            minute,
            DurationShortLongWrapper.getMinuteMiddle(
                context
            ).trim { it <= ' ' }
        )
    }

    /**
     * Always writes both fields, even when they are zero, with no space apart from the trimmed
     * labels.
     */
    fun getHourMinuteShort(context: Context): String = String.format(
        Locale.getDefault(),
        HOUR_MINUTE_FORMAT_SHORT,
        hour,
        DurationShortLongWrapper.getHourShort(
            context
        ).trim { it <= ' ' },
        minute,
        DurationShortLongWrapper.getMinuteShort(
            context
        ).trim { it <= ' ' }
    )

    /**
     * The single-unit getters below each format one field with SHORT_VALUE_FORMAT in the default
     * locale and return the text even when the field is 0.
     */
    fun getLongDay(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        day,
        DurationShortLongWrapper.getDayLong(context)
    )

    fun getLongHour(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        hour,
        DurationShortLongWrapper.getHourLong(context)
    )

    fun getLongMinute(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        minute,
        DurationShortLongWrapper.getMinuteLong(context)
    )

    /**
     * Writes at most two non-zero units, largest first, each number followed by a long label.
     * Month, day, hour and minute use the plural label above 1. Year and month are written
     * whenever they are positive, so together they leave no room for smaller units. Every unit
     * except minute ends with a space, so the result can end in a trailing space. Example: month
     * 2, week 1, day 3, hour 4 becomes "2 <months> 10 <days> " and the hour is dropped.
     */
    fun getLongMode(context: Context): String {
        if (longMode == null) {
            val sb = StringBuilder()
            var valuesNumber = 0
            if (year > 0) {
                sb.append(year).append(' ')
                sb.append(DurationShortLongWrapper.getYearLong(context))
                    .append(' ')
                valuesNumber++
            }
            if (month > 0) {
                sb.append(month).append(' ')
                if (month > 1) {
                    sb.append(DurationShortLongWrapper.getMonthLongPlural(context))
                        .append(' ')
                } else {
                    sb.append(DurationShortLongWrapper.getMonthLong(context))
                        .append(' ')
                }
                valuesNumber++
            }
            if (week > 0) {
                // Folding weeks into days overwrites the stored day and week fields, so every
                // later reader sees week 0 and the larger day. durationInSeconds stays the same
                // because a week counts as 7 days there.
                day += week * 7
                week = 0
            }
            // The valuesNumber < 2 checks cap the output at two units.
            if (day > 0 && valuesNumber < 2) {
                sb.append(day).append(' ')
                if (day > 1) {
                    sb.append(DurationShortLongWrapper.getDayLongPlural(context))
                        .append(' ')
                } else {
                    sb.append(DurationShortLongWrapper.getDayLong(context))
                        .append(' ')
                }
                valuesNumber++
            }
            if (hour > 0 && valuesNumber < 2) {
                sb.append(hour).append(' ')
                if (hour > 1) {
                    sb.append(DurationShortLongWrapper.getHourLongPlural(context))
                        .append(' ')
                } else {
                    sb.append(DurationShortLongWrapper.getHourLong(context))
                        .append(' ')
                }
                valuesNumber++
            }
            if (minute > 0 && valuesNumber < 2) {
                sb.append(minute).append(' ')
                if (minute > 1) {
                    sb.append(DurationShortLongWrapper.getMinuteLongPlural(context))
                } else {
                    sb.append(DurationShortLongWrapper.getMinuteLong(context))
                }
            }
            // Cached; later calls return this string even if fields have changed since.
            longMode = sb.toString()
        }
        return longMode!!
    }

    fun getLongMonth(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        month,
        DurationShortLongWrapper.getMonthLong(context)
    )

    fun getLongWeek(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        week,
        DurationShortLongWrapper.getWeekLong(context)
    )

    fun getLongYear(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        year,
        DurationShortLongWrapper.getYearLong(context)
    )

    fun getMiddleMinute(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        minute,
        DurationShortLongWrapper.getMinuteMiddle(context)
    )

    fun getShortDay(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        day,
        DurationShortLongWrapper.getDayShort(context)
    )

    fun getShortHour(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        hour,
        DurationShortLongWrapper.getHourShort(context)
    )

    fun getShortMinute(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        minute,
        DurationShortLongWrapper.getMinuteShort(context)
    )

    /**
     * Adds spaces between units but not between number and label, except for a lone unit, which
     * gets a spaced label.
     */
    fun getShortMode(context: Context): String =
        getShortMode(context, withSpaces = true, spaceBetweenNumberAndText = false, spaceBetweenNumberAndTextForSingleValue = true, isHK = false)

    fun getShortMonth(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        month,
        DurationShortLongWrapper.getMonthShort(context)
    )

    fun getShortWeek(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        week,
        DurationShortLongWrapper.getWeekShort(context)
    )

    fun getShortYear(context: Context): String = String.format(
        SHORT_VALUE_FORMAT,
        year,
        DurationShortLongWrapper.getYearShort(context)
    )

    /**
     * Uses spaced labels in every case; withSpaces only controls the space between units.
     */
    fun getShortMode(context: Context, withSpaces: Boolean): String =
            getShortMode(context, withSpaces, spaceBetweenNumberAndText = true, spaceBetweenNumberAndTextForSingleValue = true, isHK = false)


    fun getShortMode(
        context: Context,
        withSpaces: Boolean,
        spaceBetweenNumberAndText: Boolean,
    ): String =
            getShortMode(context, withSpaces, spaceBetweenNumberAndText, spaceBetweenNumberAndTextForSingleValue = true, isHK = false)


    /**
     * Passes its fourth argument on as spaceBetweenNumberAndTextForSingleValue.
     */
    fun getShortMode(
        context: Context,
        withSpaces: Boolean,
        spaceBetweenNumberAndText: Boolean,
        spaceBetweenNumberAndTextForMinutesAndSeconds: Boolean
    ): String =
        getShortMode(context, withSpaces, spaceBetweenNumberAndText, spaceBetweenNumberAndTextForMinutesAndSeconds, isHK = false)

    /**
     * Only the first call of any getShortMode overload builds the text. Later calls return the
     * cached shortMode whatever flags they pass. For each unit the label's withSpace value is true
     * when spaceBetweenNumberAndTextForSingleValue is true and that unit is the lone one by the
     * check written beside it. Otherwise it is spaceBetweenNumberAndText. Example with the
     * one-argument defaults: day 1, hour 2, minute 30 gives "1<d> 2<h>", since the hour fills the
     * second slot and the minutes are dropped.
     */
    fun getShortMode(
        context: Context,
        withSpaces: Boolean,
        spaceBetweenNumberAndText: Boolean,
        spaceBetweenNumberAndTextForSingleValue: Boolean,
        isHK: Boolean
    ): String {
        // Counts the units already written. Day, hour and minute are written only while it is
        // below 2.
        var calculatedValues = 0
        val sb = StringBuilder()

        if (shortMode == null) {
            if (year > 0) {
                sb.append(year)
                sb.append(
                    if (spaceBetweenNumberAndTextForSingleValue && month == 0) DurationShortLongWrapper.getYearShort(
                        context,
                        spaceBetweenNumberAndTextForSingleValue
                    ) else DurationShortLongWrapper.getYearShort(
                        context,
                        spaceBetweenNumberAndText
                    )
                )
                calculatedValues++
            }
            if (month > 0) {
                // withSpaces adds a space between units, never before the first one.
                if (withSpaces && sb.isNotEmpty()) sb.append(" ")
                sb.append(month)
                sb.append(
                    if (spaceBetweenNumberAndTextForSingleValue && calculatedValues == 0 && day == 0 && week == 0) DurationShortLongWrapper.getMonthShort(
                        context,
                        spaceBetweenNumberAndTextForSingleValue
                    ) else DurationShortLongWrapper.getMonthShort(context, spaceBetweenNumberAndText)
                )
                calculatedValues++
            }
            // Same week-to-day fold as in getLongMode; it also overwrites the stored fields.
            if (week > 0) {
                day += week * 7
                week = 0
            }
            if (day > 0 && calculatedValues < 2) {
                if (withSpaces && sb.isNotEmpty()) sb.append(" ")
                sb.append(day)
                sb.append(
                    if (spaceBetweenNumberAndTextForSingleValue && calculatedValues == 0 && hour == 0) DurationShortLongWrapper.getDayShort(
                        context,
                        spaceBetweenNumberAndTextForSingleValue
                    ) else DurationShortLongWrapper.getDayShort(context, spaceBetweenNumberAndText)
                )
                calculatedValues++
            }
            if (hour > 0 && calculatedValues < 2) {
                if (withSpaces && sb.isNotEmpty()) sb.append(" ")
                sb.append(
                    String.format(
                        SHORT_VALUE_FORMAT,
                        hour,
                        if (spaceBetweenNumberAndTextForSingleValue && calculatedValues == 0 && minute == 0) DurationShortLongWrapper.getHourShort(
                            context,
                            spaceBetweenNumberAndTextForSingleValue
                        ) else DurationShortLongWrapper.getHourShort(context, spaceBetweenNumberAndText)
                    )
                )
                calculatedValues++
            }
            //HK Display
            if (isHK && minute > 0 && calculatedValues == 0) {
                sb.append(
                    String.format(
                        "%02d:%02d", minute / 60, minute % 60, spaceBetweenNumberAndText
                    )
                )
            } else {
                // Minutes are written only if fewer than two larger units were written; if two
                // were, nothing is added here.
                if (minute > 0 && calculatedValues < 2) {
                    if (withSpaces && sb.isNotEmpty()) sb.append(" ")
                    sb.append(
                        String.format(
                            SHORT_VALUE_FORMAT,
                            minute,
                            if (spaceBetweenNumberAndTextForSingleValue && calculatedValues == 0) DurationShortLongWrapper.getMinuteShort(
                                context,
                                spaceBetweenNumberAndTextForSingleValue
                            ) else DurationShortLongWrapper.getMinuteShort(
                                context,
                                spaceBetweenNumberAndText
                            )
                        )
                    )
                } else {
                    // Reached with an empty builder only when year, month, day, hour and minute
                    // are all zero. Seconds then get their own label, and with seconds also zero
                    // the text is "0" and the short minute label.
                    if (sb.isEmpty()) {
                        if (seconds > 0) {
                            sb.append(
                                String.format(
                                    SHORT_VALUE_FORMAT,
                                    seconds,
                                    if (spaceBetweenNumberAndTextForSingleValue && calculatedValues == 0) DurationShortLongWrapper.getSecondsShort(
                                        context,
                                        spaceBetweenNumberAndTextForSingleValue
                                    ) else DurationShortLongWrapper.getSecondsShort(
                                        context,
                                        spaceBetweenNumberAndText
                                    )
                                )
                            )
                        } else {
                            sb.append(
                                String.format(
                                    "0%s",
                                    DurationShortLongWrapper.getMinuteShort(context)
                                )
                            )
                        }

                    }

                }
            }
            // The cached string ignores the arguments of later calls.
            shortMode = sb.toString()
        }
        return shortMode!!
    }

    /**
     * Picks at most two units in fixed pairs (year+month, month+week, month+day, week+day,
     * day+hour, hour+minute), otherwise one unit, always formatted with <br/> so the text spans
     * two lines. Unlike the other modes, weeks are not folded into days here, unless getLongMode
     * or getShortMode already rewrote the fields. uiParams is read only on the first call, because
     * the result is cached. Example: day 3, hour 5 with the long date format enabled gives
     * "3<days><br/>5<h>". All fields zero gives "<br/>0<min>".
     */
    fun getTwoLinesValue(context: Context, uiParams: UiParams): String {
        if (twoLinesValue == null) {
            twoLinesValue = if (year > 0) {
                if (month > 0) {
                    transformToTwoValuesDisplay(
                        year,
                        DurationShortLongWrapper.getYearShort(context),
                        month,
                        DurationShortLongWrapper.getMonthShort(context)
                    )
                } else {
                    transformToOneValueDisplay(
                        year,
                        DurationShortLongWrapper.getYearShort(context)
                    )
                }
            } else if (month > 0) {
                if (week > 0) {
                    transformToTwoValuesDisplay(
                        month,
                        DurationShortLongWrapper.getMonthShort(context),
                        week,
                        DurationShortLongWrapper.getWeekShort(context)
                    )
                } else if (day > 0) {
                    transformToTwoValuesDisplay(
                        month,
                        DurationShortLongWrapper.getMonthShort(context),
                        day,
                        DurationShortLongWrapper.getDayShort(context)
                    )
                } else {
                    transformToOneValueDisplay(
                        month,
                        DurationShortLongWrapper.getMonthShort(context)
                    )
                }
            } else {
                if (week > 0) {
                    if (day > 0) {
                        transformToTwoValuesDisplay(
                            week,
                            DurationShortLongWrapper.getWeekShort(context),
                            day,
                            DurationShortLongWrapper.getDayShort(context)
                        )
                    } else {
                        transformToOneValueDisplay(
                            week,
                            DurationShortLongWrapper.getWeekShort(context)
                        )
                    }
                } else {
                    if (day > 0) {
                        if (hour > 0) {
                            // The plural long day label replaces the short one only when the long
                            // format is enabled and the day is not 1.
                            if (day != 1 && uiParams.isLongDateFormatEnabled) {
                                transformToTwoValuesDisplay(
                                    day,
                                    DurationShortLongWrapper.getDayLongPlural(context),
                                    hour,
                                    DurationShortLongWrapper.getHourShort(context)
                                )
                            } else {
                                transformToTwoValuesDisplay(
                                    day,
                                    DurationShortLongWrapper.getDayShort(context),
                                    hour,
                                    DurationShortLongWrapper.getHourShort(context)
                                )
                            }
                        } else {
                            if (day != 1 && uiParams.isLongDateFormatEnabled) {
                                transformToOneValueDisplay(
                                    day,
                                    DurationShortLongWrapper.getDayLongPlural(context)
                                )
                            } else {
                                transformToOneValueDisplay(
                                    day,
                                    DurationShortLongWrapper.getDayShort(context)
                                )
                            }
                        }
                    } else {
                        if (hour > 0) {
                            if (minute > 0) {
                                // Uses the padded hour layout: 2 h 5 min gives "
                                // 2<h><br/>05<min>".
                                transformToTwoValuesDisplay(
                                    TWO_LINES_HOUR_MINUTE_FORMAT,
                                    hour,
                                    DurationShortLongWrapper.getHourShort(context),
                                    minute,
                                    DurationShortLongWrapper.getMinuteShort(context)
                                )
                            } else {
                                transformToOneValueDisplay(
                                    hour,
                                    DurationShortLongWrapper.getHourShort(context)
                                )
                            }
                        } else {
                            transformToOneValueDisplay(
                                minute,
                                DurationShortLongWrapper.getMinuteShort(context)
                            )
                        }
                    }
                }
            }
        }
        return twoLinesValue!!
    }

    /**
     * The seconds field is not checked, so a holder with only seconds set counts as empty.
     */
    val isEmpty: Boolean
        get() = year == 0 && month == 0 && week == 0 && day == 0 && hour == 0 && minute == 0

    /**
     * Produces an ISO 8601 duration from only two kinds of field: minute 30 gives "PT30M". With
     * false, day 2 and hour 3 give "P2DT3H". All other fields are ignored.
     */
    fun getStringValue(isHourlyReminder: Boolean = true): String {
        return if (isHourlyReminder) "PT" + minute + "M" else "P" + day + "DT" + hour + "H"
    }

    private fun transformToOneValueDisplay(value: Int, timeFormat: String): String? {
        return String.format(ONE_VALUE_DISPLAY_FORMAT, value, timeFormat)
    }

    private fun transformToTwoValuesDisplay(
        value1: Int,
        timeFormat1: String,
        value2: Int,
        timeFormat2: String
    ): String? {
        return String.format(TWO_VALUES_DISPLAY_FORMAT, value1, timeFormat1, value2, timeFormat2)
    }

    /**
     * The caller's format must take an int, a string, an int and a string in that order.
     */
    private fun transformToTwoValuesDisplay(
        timeFormat: String,
        value1: Int,
        timeFormat1: String,
        value2: Int,
        timeFormat2: String
    ): String? {
        return String.format(timeFormat, value1, timeFormat1, value2, timeFormat2)
    }

    /**
     * From Java these explicit accessors are the plain getter and setter names, since the
     * properties use the ...Value JVM names.
     */
    fun getWeek(): Int {
        return this.week
    }

    fun getDay(): Int {
        return day
    }

    fun getHour(): Int {
        return hour
    }

    fun getMinute(): Int {
        return minute
    }

    fun getSeconds(): Int {
        return seconds
    }

    /**
     * The setters only assign the field. They do not clear shortMode, longMode, twoLinesValue or
     * calendar, so values must be set before the first rendering or date read.
     */
    fun setDay(day: Int) {
        this.day = day
    }

    fun setHour(hour: Int) {
        this.hour = hour
    }

    fun setMinute(minute: Int) {
        this.minute = minute
    }

    fun setMonth(month: Int) {
        this.month = month
    }

    fun setSeconds(seconds: Int) {
        this.seconds = seconds
    }

    fun setWeek(week: Int) {
        this.week = week
    }

    fun setYear(year: Int) {
        this.year = year
    }


    /**
     * Holds the short, long and long-plural string resource ids of one unit.
     */
    class DurationShortLong(
        private val mLabelShort: Int,
        private val mLabelLong: Int,
        private val mLabelLongPlural: Int
    ) {

        // Falls back to the resource string when no translation is available
        private fun getNotNullString(context: Context, stringId: Int, withSpace: Boolean): String {
            // Stays empty if the lookup or getString throws, because the exception is swallowed.
            var labelShort = ""

            try {
                val translatedLabel =
                    DynamicViewUtils.getTranslatedText(context, stringId, "")

                // An empty translation falls back to the resource text with a trailing space. A
                // translation gets a leading space only when withSpace is set. Example: translated
                // "h" with withSpace gives " h", so "5" and the label become "5 h".
                labelShort = if (TextUtils.isEmpty(translatedLabel)) {
                    context.getString(stringId, "") + " "
                } else if (withSpace) {
                    " $translatedLabel"
                } else {
                    translatedLabel.toString()
                }

            } catch (ignored: Exception) {
            }
            return labelShort
        }

        /**
         * The one-argument form always asks for the leading space.
         */
        fun getLabelShort(context: Context) =
            getNotNullString(context, mLabelShort, true)

        fun getLabelShort(context: Context, withSpace: Boolean) =
            getNotNullString(context, mLabelShort, withSpace)

        /**
         * Long and plural labels are always requested with the leading space.
         */
        fun getLabelLong(context: Context) = getNotNullString(context, mLabelLong, true)
        fun getLabelLongPlural(context: Context) =
            getNotNullString(context, mLabelLongPlural, true)
    }

    /**
     * Maps unit keys to their label ids. The map is empty until init() runs, and every getter
     * below dereferences its entry with !!, so a call before init() throws NullPointerException.
     */
    object DurationShortLongWrapper {
        private const val YEAR = "year"
        private const val MONTH = "month"
        private const val WEEK = "week"
        private const val DAY = "day"
        private const val HOUR = "hour"
        private const val MINUTE = "minute"

        /**
         * Backs getMinuteMiddle and uses the short minute id for all three labels.
         */
        private const val MIN = "min"
        private const val SECOND = "second"
        private val DURATION_SHORT_LONG_MAP: MutableMap<String, DurationShortLong> = HashMap(5)

        @JvmStatic
        fun getYearShort(context: Context, withSpace: Boolean = true) =
            DURATION_SHORT_LONG_MAP[YEAR]!!.getLabelShort(context, withSpace)

        @JvmStatic
        fun getYearLong(context: Context) =
            DURATION_SHORT_LONG_MAP[YEAR]!!.getLabelLong(context)

        @JvmStatic
        fun getYearLongPlural(context: Context) =
            DURATION_SHORT_LONG_MAP[YEAR]!!.getLabelLongPlural(context)

        @JvmStatic
        fun getWeekShort(context: Context, withSpace: Boolean = true) =
            DURATION_SHORT_LONG_MAP[WEEK]!!.getLabelShort(context, withSpace)

        @JvmStatic
        fun getWeekLong(context: Context) =
            DURATION_SHORT_LONG_MAP[WEEK]!!.getLabelLong(context)

        @JvmStatic
        fun getMonthShort(context: Context, withSpace: Boolean = true) =
            DURATION_SHORT_LONG_MAP[MONTH]!!.getLabelShort(context, withSpace)

        @JvmStatic
        fun getMonthLong(context: Context) =
            DURATION_SHORT_LONG_MAP[MONTH]!!.getLabelLong(context)

        @JvmStatic
        fun getMonthLongPlural(context: Context) =
            DURATION_SHORT_LONG_MAP[MONTH]!!.getLabelLongPlural(context)

        @JvmStatic
        fun getDayShort(context: Context, withSpace: Boolean = true) =
            DURATION_SHORT_LONG_MAP[DAY]!!.getLabelShort(context, withSpace)

        @JvmStatic
        fun getDayLong(context: Context) =
            DURATION_SHORT_LONG_MAP[DAY]!!.getLabelLong(context)

        @JvmStatic
        fun getDayLongPlural(context: Context) =
            DURATION_SHORT_LONG_MAP[DAY]!!.getLabelLongPlural(context)

        /**
         * Same as the two-argument form with withSpace true.
         */
        @JvmStatic
        fun getHourShort(context: Context) =
            DURATION_SHORT_LONG_MAP[HOUR]!!.getLabelShort(context)

        @JvmStatic
        fun getHourShort(context: Context, withSpace: Boolean) =
            DURATION_SHORT_LONG_MAP[HOUR]!!.getLabelShort(context, withSpace)

        @JvmStatic
        fun getHourLong(context: Context) =
            DURATION_SHORT_LONG_MAP[HOUR]!!.getLabelLong(context)

        @JvmStatic
        fun getHourLongPlural(context: Context) =
            DURATION_SHORT_LONG_MAP[HOUR]!!.getLabelLongPlural(context)

        @JvmStatic
        fun getMinuteShort(context: Context) =
            DURATION_SHORT_LONG_MAP[MINUTE]!!.getLabelShort(context)

        /**
         * The MIN entry holds the same short minute id as MINUTE, and both getters ask for the
         * leading space, so this returns the same text as getMinuteShort(context).
         */
        @JvmStatic
        fun getMinuteMiddle(context: Context) =
            DURATION_SHORT_LONG_MAP[MIN]!!.getLabelShort(context)

        @JvmStatic
        fun getMinuteShort(context: Context, withSpace: Boolean) =
            DURATION_SHORT_LONG_MAP[MINUTE]!!.getLabelShort(context, withSpace)

        @JvmStatic
        fun getMinuteLong(context: Context) =
            DURATION_SHORT_LONG_MAP[MINUTE]!!.getLabelLong(context)

        @JvmStatic
        fun getMinuteLongPlural(context: Context) =
            DURATION_SHORT_LONG_MAP[MINUTE]!!.getLabelLongPlural(context)

        /**
         * The SECOND entry holds the long seconds id in every slot, so even the short seconds
         * label uses that text.
         */
        @JvmStatic
        fun getSecondsShort(context: Context) =
            DURATION_SHORT_LONG_MAP[SECOND]!!.getLabelShort(context)

        @JvmStatic
        fun getSecondsShort(context: Context, withSpace: Boolean) =
            DURATION_SHORT_LONG_MAP[SECOND]!!.getLabelShort(context, withSpace)


        /**
         * Fills every key the getters use. Calling it again replaces the entries with equal ones.
         * The year entry uses one id for long and plural, and the week entry likewise, so their
         * plural getters return the singular text.
         */
        fun init() {
            DURATION_SHORT_LONG_MAP[YEAR] =
                DurationShortLong(
                    R.string.duration_short_year,
                    R.string.duration_label_year,
                    R.string.duration_label_year
                )
            DURATION_SHORT_LONG_MAP[MONTH] =
                DurationShortLong(
                    R.string.duration_short_month,
                    R.string.duration_long_month,
                    R.string.duration_long_month_plural
                )
            DURATION_SHORT_LONG_MAP[WEEK] = DurationShortLong(
                R.string.duration_short_week,
                R.string.duration_long_week,
                R.string.duration_long_week
            )
            DURATION_SHORT_LONG_MAP[DAY] = DurationShortLong(
                R.string.duration_short_day,
                R.string.duration_long_day,
                R.string.duration_long_day_plural
            )
            DURATION_SHORT_LONG_MAP[HOUR] = DurationShortLong(
                R.string.duration_short_hour,
                R.string.duration_long_hour,
                R.string.duration_long_hour_plural
            )
            DURATION_SHORT_LONG_MAP[MINUTE] = DurationShortLong(
                R.string.duration_short_min,
                R.string.duration_long_min,
                R.string.duration_long_min_plural
            )
            DURATION_SHORT_LONG_MAP[SECOND] =
                DurationShortLong(
                    R.string.duration_long_sec,
                    R.string.duration_long_sec,
                    R.string.duration_long_sec
                )
            DURATION_SHORT_LONG_MAP[MIN] =
                DurationShortLong(
                    R.string.duration_short_min,
                    R.string.duration_short_min,
                    R.string.duration_short_min
                )
        }
    }
}
