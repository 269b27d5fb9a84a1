/*
 * Allows an edit only when the whole inserted text matches the given pattern, and otherwise drops
 * the inserted text.
 */
package group.flowbird.transit.filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class InputFilterRegex(private val regexPattern: Pattern) : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int,
                        spanned: Spanned?, dstart: Int, dend: Int) : CharSequence {

        if (source == null || source.isEmpty()) return ""
        if (!matchesPattern(source, regexPattern)) {
            // Start and end are the same index, so this is always an empty string, which discards
            // the entire insertion.
            return source.subSequence(source.length - 1, source.length - 1).toString()
        }
        return source
    }

    private fun matchesPattern(text: CharSequence, regex: Pattern?): Boolean {
        val match: Boolean
        val matcher: Matcher? = regex?.matcher(text)
        // A null pattern yields a null matcher, which counts as a match, so the text passes.
        match = matcher?.matches() ?: true
        return match
    }
}
