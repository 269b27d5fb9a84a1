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

    /**
     * Appends dots until the text wraps, then drops the last character, padding one line with dots
     * to full width.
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

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs on every draw, so the text is rewritten each pass.
        fitTextToOneLine()
    }
}
