/*
 * Builds a CharSequence in which firstPart keeps its default style and coloredPart gets a
 * foreground color. The color is either given directly or resolved from a color resource through
 * ResourcesCompat with no theme. The result is a SpannableStringBuilder.
 */
package group.flowbird.mpp.views.util

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * Represents a formatter that produces a piece of text of [firstPart] and
 * [coloredPart] colored with [color].
 */
class SpannableColoredFormatter(@ColorInt private val color: Int) {

    constructor(resources: Resources, @ColorRes colorResId: Int) : this(
        color = getColorCompat(resources, colorResId)
    )

    fun format(firstPart: String, coloredPart: String): CharSequence {
        return with(SpannableStringBuilder(firstPart)) {
            // The length is captured before the append, so the span covers only coloredPart. The
            // exclusive flags keep text later inserted at either edge uncolored.
            val start = length
            append(coloredPart)
            setSpan(
                ForegroundColorSpan(color),
                start,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this
        }
    }

    companion object {
        private fun getColorCompat(resources: Resources, @ColorRes colorResId: Int): Int =
            ResourcesCompat.getColor(resources, colorResId, null)
    }
}
