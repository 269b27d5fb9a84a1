/*
 * Turns ISO 8601 duration strings such as P1Y2M10DT2H30M into DateHolder fields, and splits an
 * OffsetDateTime into the same fields. formatDate scans the text with a fresh StreamTokenizer on
 * each step, reads a number and its designator letter, and stores the number in the matching
 * field. It then advances by the characters consumed; the reminder variants raise small results to
 * a minimum.
 */
package group.flowbird.mpp.utils

import group.flowbird.mpp.model.DateHolder

import java.io.IOException
import java.io.StreamTokenizer
import java.io.StringReader
import java.time.OffsetDateTime

import kotlin.jvm.JvmStatic

import org.w3c.dom.Element

object IsoUtils {

    @JvmStatic
    fun formatDate(e: Element?): DateHolder? {
        // A null element gives null rather than an empty DateHolder.
        return if (e != null) {
            formatDate(e.textContent)
        } else null
    }


    @JvmStatic
    fun formatDateForHourlyReminder(iso: String?): DateHolder {
        val date = formatDate(iso)
        // For example, PT1H2M gives hour 1 and minute 5.
        if (date.minute < 5) {
            date.minute = 5
        }
        return date
    }


    @JvmStatic
    fun formatDateForLongReminder(iso: String?): DateHolder {
        val date = formatDate(iso)
        // For example, PT30M has no day or hour, so it becomes hour 1 and minute 30.
        if (date.day == 0 && date.hour == 0) {
            date.hour = 1
        }
        return date
    }

    // Adds the number of digits of [number] minus one to [counter]
    fun getExponent(number: Int, counter: Int = 0): Int {
        var counter = counter
        // Trace for 345: next is 34 and counter becomes 1, then 3 and counter becomes 2, so it
        // returns 2. Values 0 to 9 return 0.
        val mod = number % 10
        val next = (number - mod) / 10
        if (next >= 10) {
            counter += 1
            return getExponent(next, counter)
        } else if (next >= 1) {
            counter += 1
        }
        return counter
    }

    fun parseTimeCount(date: OffsetDateTime): DateHolder {
        val dateHolder = DateHolder()
        dateHolder.year = date.year - 1970
        dateHolder.month = date.monthValue
        // Week and day come from the day of month minus one: day of month 10 uses 9, giving week 1 and day
        // 2. On the 1st both are 0.
        dateHolder.week = (date.dayOfMonth - 1) / 7 % 7
        dateHolder.day = (date.dayOfMonth - 1) - (dateHolder.week * 7)
        dateHolder.hour = date.hour
        dateHolder.minute = date.minute
        dateHolder.seconds = date.second
        return dateHolder
    }

    @JvmStatic
    fun formatDate(value: String?): DateHolder {
        val dateHolder = DateHolder()

        if (value == null) {
            return dateHolder
        }

        // period is 1 in the date part and becomes 0 after 'T', which switches 'M' from months to
        // minutes.
        var period = 1
        var i = 0

        // Trace for P1Y2M10DT2H30M: i moves 0, 1, 3, 5, 8, 9, 11, 14 and sets year 1, month 2 and
        // day 10, then hour 2 and minute 30.
        while (i < value.length) {
            if ('P' == value[i]) {
                i++
                continue
            }

            val toTokenize = value.substring(i)
            val tokenizer = StreamTokenizer(StringReader(toTokenize))

            var nval = 0
            var s = 0.toChar()
            var increment = 0
            try {
                val type = tokenizer.nextToken()

                if (type == StreamTokenizer.TT_WORD) {
                    s = tokenizer.sval[0]
                    increment++
                } else if (type == StreamTokenizer.TT_NUMBER) {
                    nval = tokenizer.nval.toInt()
                    val exponent = getExponent(nval)
                    // The width consumed equals the digit count, e.g. 10 gives exponent 1 and an
                    // increment of 2.
                    increment += exponent + 1
                }

                // The tokenizer reads a letter and the characters after it as one word, e.g.
                // "DT2H30M". Only its first letter is used and only one character is counted, so
                // the next pass restarts right after that letter.
                if (tokenizer.nextToken() == StreamTokenizer.TT_WORD) {
                    s = tokenizer.sval[0]
                    increment++
                }
            } catch (e: IOException) {
                BkLog.e("IsoUtils", "Problem with tokenizer", e)
            }

            // Nothing could be read from the remaining input
            if (increment == 0) {
                break
            }

            if ('T' == s) {
                period = 0
            } else if ('Y' == s) {
                dateHolder.year = nval
            } else if ('W' == s) {
                dateHolder.week = nval
            } else if ('D' == s) {
                dateHolder.day = nval
            } else if ('H' == s) {
                dateHolder.hour = nval
            } else if ('M' == s) {
                if (period != 0) {
                    dateHolder.month = nval
                } else {
                    dateHolder.minute = nval
                }
            } else if ('S' == s) {
                dateHolder.seconds = nval

            }

            i += increment
        }
        return dateHolder
    }
}
