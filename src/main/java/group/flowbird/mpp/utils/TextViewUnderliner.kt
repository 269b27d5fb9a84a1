/*
 * Adds spans to text: a static helper wraps a whole string in a placeholder link, and an instance
 * method underlines all of a bound TextView's current text.
 */
package group.flowbird.mpp.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView

class TextViewUnderliner(val textView: TextView) {

    companion object {

        fun getSpannableHyperlinkString(string: String): SpannableStringBuilder {

            val stb = SpannableStringBuilder()

            stb.append(string)

            // Exclusive bounds keep text inserted at either end outside the link.
            stb.setSpan(URLSpan("#"), 0, stb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return stb
        }
    }

    fun underline() {

        val text = textView.text
        val content = SpannableString(text)
        content.setSpan(UnderlineSpan(), 0, content.length, 0)

        textView.text = content
    }
}
