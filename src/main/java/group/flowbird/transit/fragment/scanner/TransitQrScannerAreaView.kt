/*
 * Draws four rounded corner brackets that frame a scanning area, in a colour that callers can
 * change. Stroke width, rounding and colour come from XML attributes at construction. The bracket
 * path is rebuilt on each measure pass and only stroked in onDraw. Callers can also test whether
 * points fall within the view's bounds.
 */
package group.flowbird.transit.fragment.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import group.flowbird.mpp.R
import kotlin.math.min

class TransitQrScannerAreaView(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private var cornerLength: Float = 0f
    private var defaultStrokeWidth: Float = 0f
    private var bracketColor: Int = 0
    private var inset: Float = 0f

    init {
        // Attributes are read as raw floats, so XML values count as pixels, while the 10 dp
        // rounding and 2 dp stroke defaults are converted to pixels first; the colour defaults to
        // red.
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.TransitQrScannerAreaView,
            0,
            0
        ).run {
            try {
                cornerLength =
                    getFloat(R.styleable.TransitQrScannerAreaView_cornerLength, dpToPx(context, 10f))
                defaultStrokeWidth =
                    getFloat(R.styleable.TransitQrScannerAreaView_defaultStrokeWidth, dpToPx(context, 2f))
                bracketColor = getColor(R.styleable.TransitQrScannerAreaView_bracketColor, Color.RED)
            } finally {
                recycle()
            }
        }
        // Insetting by the full stroke width keeps the stroke, which straddles the path, wholly
        // inside the view.
        inset = defaultStrokeWidth
        paint.strokeWidth = inset
        paint.color = bracketColor
    }

    /**
     * Only the paint changes and no redraw is requested here, so the new colour shows on the next
     * draw.
     */
    fun setLineColor(color: Int) {
        bracketColor = color
        paint.color = color
    }

    fun arePointsInsideView(arrayOfPoints: Array<PointF>): Boolean {
        // The bounds come from left, top, right and bottom, so points must be in the parent's
        // coordinates. RectF.contains excludes the right and bottom edges, and an empty array
        // yields true.
        val rect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

        arrayOfPoints.forEach {
            if (!rect.contains(it.x, it.y)) {
                return false
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(widthSize, heightSize)
        updateCornerPath(measuredWidth, measuredHeight)
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, context.resources.displayMetrics
        )
    }

    private fun updateCornerPath(width: Int, height: Int) {
        // Each bracket runs sideLength along both edges, with the last cornerLength replaced by a
        // curve controlled by the corner itself. For example, with a 500 by 300 view and inset 4,
        // sideLength is 60 and the top-left bracket runs from (4, 64) to (64, 4).
        val sideLength = min(width, height) / 5f // 20% of the smallest dimension

        path.reset()

        // Top-left corner
        path.moveTo(inset, inset + sideLength)
        path.lineTo(inset, cornerLength + inset)
        path.quadTo(inset, inset, cornerLength + inset, inset)
        path.lineTo(inset + sideLength, inset)

        // Top-right corner
        path.moveTo(width - inset - sideLength, inset)
        path.lineTo(width - inset - cornerLength, inset)
        path.quadTo(width - inset, inset, width - inset, cornerLength + inset)
        path.lineTo(width - inset, inset + sideLength)

        // Bottom-right corner
        path.moveTo(width - inset, height - inset - sideLength)
        path.lineTo(width - inset, height - inset - cornerLength)
        path.quadTo(width - inset, height - inset, width - inset - cornerLength, height - inset)
        path.lineTo(width - inset - sideLength, height - inset)

        // Bottom-left corner
        path.moveTo(inset + sideLength, height - inset)
        path.lineTo(cornerLength + inset, height - inset)
        path.quadTo(inset, height - inset, inset, height - inset - cornerLength)
        path.lineTo(inset, height - inset - sideLength)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawPath(path, paint)
    }

    companion object
}
