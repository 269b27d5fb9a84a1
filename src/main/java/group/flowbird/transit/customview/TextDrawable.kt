/*
 * Draws a single line of text as a Drawable, always at baseline position (50, 10) whatever its
 * bounds. The paint is fixed when the drawable is built, and alpha or a color filter applied later
 * change that same paint.
 */
package group.flowbird.transit.customview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TextDrawable(val text: String, val color: Int? = null, val textSize: Float? = null)
    : Drawable() {
    var paint: Paint = Paint()

    /**
     * Without a given color or size, the text is green at 22 px, with a black shadow of radius 6
     * directly behind it.
     */
    init {
        paint.color = color ?: Color.GREEN
        paint.textSize = textSize ?: 22f
        paint.isAntiAlias = true
        paint.isFakeBoldText = true
        paint.setShadowLayer(6f, 0f, 0f, Color.BLACK)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.LEFT
    }

    override fun draw(canvas: Canvas) {
        canvas.drawText(text, 50f, 10f, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always reports translucent, whatever the alpha or color.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
