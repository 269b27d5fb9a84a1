/*
 * Weekdays, each with a power-of-two value and a title string resource. A set of days can
 * therefore be stored as one Int mask and shown as text. valueToSet decodes a mask. getDays builds
 * a mask of the weekdays plus optional weekend days and decodes it. getFormattedString prints a
 * set in enum order, with names translated through the activity.
 */
package group.flowbird.mpp.enumeration

import androidx.annotation.StringRes
import group.flowbird.mpp.activities.AbstractActivity
import java.util.EnumSet

// value is a bit flag, so a set of days can be stored as one Int
enum class DayOfWeek(val value: Int, @StringRes val titleId: Int) {
    Monday(1, ru.flowbird.mpp.R.string.week_day_monday),
    Tuesday(2, ru.flowbird.mpp.R.string.week_day_tuesday),
    Wednesday(4, ru.flowbird.mpp.R.string.week_day_wednesday),
    Thursday(8, ru.flowbird.mpp.R.string.week_day_thursday),
    Friday(16, ru.flowbird.mpp.R.string.week_day_friday),
    Saturday(32, ru.flowbird.mpp.R.string.week_day_saturday),
    Sunday(64, ru.flowbird.mpp.R.string.week_day_sunday);

    companion object {

        /**
         * Plain addition is enough because every value is a distinct bit. getDays(true, false)
         * sums 1+2+4+8+16+32 = 63, which decodes to Monday through Saturday.
         */
        fun getDays(isWithSaturday: Boolean,isWithSunday:Boolean): EnumSet<DayOfWeek> {
            var value=0
            for (day in values()){
                when(day){
                    Saturday -> if (isWithSaturday) value+=day.value
                    Sunday -> if(isWithSunday) value+=day.value
                    else -> value+=day.value
                }
            }

            return valueToSet(value)
        }

        // Joins the days, collapsing consecutive days into ranges like "Mon - Wed, Fri"
        fun getFormattedString(context: AbstractActivity, set: EnumSet<DayOfWeek>): String {
            val sb = StringBuilder()

            when (set.isNotEmpty()) {
                true -> {
                    val last = set.size - 1
                    var append = true
                    run breaking@{
                        // An EnumSet iterates in declaration order, so two days are consecutive
                        // when the next value is double the current one. Trace for
                        // {Mon,Tue,Wed,Fri}: index 0 writes Mon. Tue and Wed keep append true. At
                        // Wed the next day is Fri (16 ≠ 8), so the code writes " - Wed, Fri" and
                        // stops, giving "Mon - Wed, Fri". Sunday never joins Monday, since 64*2 ≠
                        // 1.
                        set.forEachIndexed { index, item ->
                            if (index == last) {
                                if (index != 0) {
                                    if (append) sb.append(" - ")
                                    else sb.append(", ")
                                }
                                sb.append(context.getTranslatedText(item.titleId))

                                // The label ends the run block, which stops forEachIndexed; the
                                // function then returns sb.
                                return@breaking
                            } else {
                                if (index == 0) {
                                    sb.append(context.getTranslatedText(item.titleId))
                                }
                            }

                            val inRange = append
                            val next = set.elementAt(index + 1)
                            // When the day is consecutive, nothing is written yet. The range end
                            // is only written when a gap or the last element is reached.
                            if (item.value * 2 == next.value) append = true
                            else {
                                append = false
                                if (index != 0 && inRange) {
                                    sb.append(" - ")
                                    sb.append(context.getTranslatedText(item.titleId))
                                }
                                sb.append(", ")
                                sb.append(context.getTranslatedText(next.titleId))

                                // The day after the gap is the last one and is already written, so
                                // the loop stops to avoid writing it twice.
                                if (index + 1 == last)
                                    return@breaking
                            }
                        }
                    }
                }

                false -> {}
            }

            return sb.toString()
        }

        /**
         * Bits above 64 are ignored, and 0 gives an empty set. For example, 5 gives {Monday,
         * Wednesday}.
         */
        fun valueToSet(value: Int): EnumSet<DayOfWeek> {
            val set = EnumSet.noneOf(DayOfWeek::class.java)
            for (day in EnumSet.allOf(DayOfWeek::class.java)) {
                if ((value and day.value) != 0)
                    set.add(day)
            }
            return set
        }
    }

}
