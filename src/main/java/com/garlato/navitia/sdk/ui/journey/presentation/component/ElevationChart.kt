/*
 * Draws an elevation profile in a FrameLayout: setData shares the points with the tooltip, the
 * setters style line and fill, and configure adds the tooltip once and redraws. onDraw maps each
 * point through pointX and pointY and strokes the line over a gradient-filled area; onTouchEvent
 * maps a touch back to the nearest point. Points must be ordered by distance, since the last one
 * sets the horizontal scale.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.ui.journey.presentation.model.ElevationModel
import kotlin.math.abs

/**
 * Draws the altitude of a bike section against the distance from its start, as a line over a
 * gradient fill. Touching the chart shows the altitude of the nearest point in a tooltip.
 *
 * @hide
 */
internal class ElevationChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tooltip = ElevationTooltip()
    private var tooltipCreated = false
    private var data: List<ElevationModel> = emptyList()
    private var onDataPointTouch: (index: Int, x: Float, y: Float) -> Unit = { _, _, _ -> }
    private var gradientColors = intArrayOf(Color.GRAY, Color.TRANSPARENT)
    private val verticalPadding = Dp(40f).toPx.toFloat()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = Dp(2f).toPx.toFloat()
        color = Color.GRAY
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    init {
        // A FrameLayout skips onDraw by default; without this flag the chart would never be drawn.
        setWillNotDraw(false)
    }

    /**
     * Does not redraw on its own; configure does that.
     */
    fun setData(elevations: List<ElevationModel>) {
        data = elevations
        tooltip.data = elevations
    }

    fun setLineColor(@ColorInt color: Int) {
        linePaint.color = color
    }

    /**
     * The fill goes from the first colour under the line to the last one at the bottom.
     */
    fun setGradientFillColors(colors: IntArray) {
        // Must hold at least two colours, which LinearGradient requires when onDraw runs.
        gradientColors = colors
    }

    fun setOnDataPointTouchListener(listener: (index: Int, x: Float, y: Float) -> Unit) {
        onDataPointTouch = listener
    }

    /**
     * Call once the data and colours are set: adds the tooltip on first call and redraws.
     */
    fun configure() {
        if (!tooltipCreated) {
            tooltip.onCreateTooltip(this)
            tooltipCreated = true
        }
        invalidate()
    }

    private fun pointX(index: Int): Float {
        // The last point's distance spans the full width: distances 0, 500 and 1000 on a 300 px
        // view give x 0, 150 and 300. A last distance of 0 puts every point at x 0.
        val maxDistance = data.last().distanceFromStart.takeIf { it > 0 } ?: return 0f
        return data[index].distanceFromStart.toFloat() / maxDistance * width
    }

    private fun pointY(index: Int): Float {
        val min = data.minOf { it.altitude }
        // The lowest altitude lands at height minus the padding and the highest at the padding:
        // altitudes 100 to 200 with 40 px padding on a 280 px view put 150 at y 140. A flat
        // profile uses range 1, so all points sit at the bottom of that area.
        val range = (data.maxOf { it.altitude } - min).takeIf { it > 0 } ?: 1
        val drawableHeight = height - 2 * verticalPadding
        return verticalPadding + drawableHeight * (1f - (data[index].altitude - min).toFloat() / range)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.size < 2 || width == 0 || height == 0) return
        val line = Path()
        data.indices.forEach { index ->
            if (index == 0) line.moveTo(pointX(index), pointY(index)) else line.lineTo(pointX(index), pointY(index))
        }
        // Closes the area down to the bottom edge under the last and first points, so the gradient
        // fills everything under the line.
        val fill = Path(line).apply {
            lineTo(pointX(data.lastIndex), height.toFloat())
            lineTo(pointX(0), height.toFloat())
            close()
        }
        // The gradient starts at the top of the padded area; null positions spread the colours
        // evenly down to the bottom.
        fillPaint.shader = LinearGradient(0f, verticalPadding, 0f, height.toFloat(), gradientColors, null, Shader.TileMode.CLAMP)
        canvas.drawPath(fill, fillPaint)
        canvas.drawPath(line, linePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (data.size < 2 || !tooltipCreated) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // Picks the point whose x is closest to the touch; on a tie the first one wins.
            val index = data.indices.minByOrNull { abs(pointX(it) - event.x) } ?: return false
            val x = pointX(index)
            val y = pointY(index)
            tooltip.onDataPointTouch(index, x, y, 0f, width.toFloat())
            onDataPointTouch(index, x, y)
        }
        // Returning true on ACTION_DOWN keeps the MOVE events coming, so the tooltip follows the
        // finger.
        return true
    }
}
