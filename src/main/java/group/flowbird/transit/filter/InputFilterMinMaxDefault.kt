/*
 * Keeps an integer field within min and max by parsing only the inserted source text, not the
 * resulting field content. Values above max become max, values below min become min, and
 * unparsable text becomes defaultValue or min.
 */
package group.flowbird.transit.filter

import android.text.InputFilter
import android.text.Spanned

class InputFilterMinMaxDefault(
    val min: Int,
    val max: Int,
    private val defaultValue: Int? = null
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        return try {
            // An empty source, as on a deletion, fails to parse and inserts the fallback. With min
            // 1 and max 10, pasting "25" inserts "10".
            val input = source.toString().toInt()
            when {
                input > max -> max.toString()
                input < min -> min.toString()
                else -> source.toString()
            }
        } catch (e: NumberFormatException) {
            if (defaultValue != null) defaultValue.toString() else min.toString()
        }
    }
}
