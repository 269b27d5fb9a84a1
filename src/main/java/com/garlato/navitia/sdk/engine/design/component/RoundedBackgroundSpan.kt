/*
 * Replaces a text range with a pill. getSize reserves the measured text width plus one padding on
 * each side. draw fills that same width from the line's top to its bottom with rounded corners,
 * then draws the text one padding in, on the baseline. If padding comes out at 8 px and the text
 * measures 40 px, the span takes 56 px.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import com.garlato.navitia.sdk.engine.design.extension.toPx
import androidx.ui.unit.dp

/**
 * Draws the spanned text in [textColor] over a rounded rectangle of [backgroundColor], with a
 * small horizontal padding on both sides.
 */
class RoundedBackgroundSpan(
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val textColor: Int
) : ReplacementSpan() {

    private val padding = 4.dp.toPx
    private val cornerRadius = 4.dp.toPx.toFloat()

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding).toInt()

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val width = paint.measureText(text, start, end)
        val rect = RectF(x, top.toFloat(), x + width + 2 * padding, bottom.toFloat())
        // Sets the color on the paint passed in, which is left at textColor once draw returns.
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }
}
