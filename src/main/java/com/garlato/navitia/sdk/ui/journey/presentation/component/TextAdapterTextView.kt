/*
 * A text view that pads single-line text with trailing dots until it fills the width. onDraw runs
 * the padding. fittedText and onSizeChanged decide when the padding must run again.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.component

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

internal class TextAdapterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var fittedText: String? = null

    /**
     * Appends a dot and recurses while the text stays on one line. Once the text wraps, the last
     * dot is dropped. For example, "Gare" grows to "Gare......" and is cut back to the longest
     * form that fits on one line.
     */
    private fun fitTextToOneLine() {
        if (lineCount == 1) {
            append(".")
            fitTextToOneLine()
        } else {
            val ellipsizedText = text.subSequence(0, length().minus(1))
            setText(ellipsizedText)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new width needs the dots fitted again.
        if (w != oldw) fittedText = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Only fits single-line text that has not been fitted yet.
        if (lineCount == 1 && text.toString() != fittedText) {
            fitTextToOneLine()
            // Recording the padded text stops the next draw from padding it again.
            fittedText = text.toString()
        }
    }
}
