/*
 * A text span that swaps in a given typeface and fakes bold or italic only where the paint's
 * current style asks for it and the typeface lacks it.
 */
package group.flowbird.mpp.whitebranding

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

internal class WhitebrandingTypefaceSpan(fontFamily: String, font: Typeface) : TypefaceSpan(fontFamily) {
    private val typeface: Typeface = font

    private fun applyFontStyle(paint: Paint) {
        val oldFlags = paint.typeface?.style ?: 0
        val fontFlags = typeface.style
        // For example, a paint style of BOLD_ITALIC (3) and a font style of ITALIC (2) give 3 and
        // not 2, which is 1, so only fake bold is applied.
        val flags = oldFlags and fontFlags.inv()
        if (flags and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (flags and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(paint: TextPaint) {
        applyFontStyle(paint)
    }

    /**
     * Measuring uses the same typeface and synthetic styling as drawing, so layout widths match
     * the rendered text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyFontStyle(paint)
    }
}
