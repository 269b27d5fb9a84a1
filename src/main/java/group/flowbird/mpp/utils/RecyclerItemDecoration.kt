/*
 * Gives each list item but the last a bottom offset of dividerHeight plus marginBottom, then
 * paints a dividerHeight strip just below each visible child, between the padded, inset sides.
 * Both passes ask isLast, so the space and the lines match.
 */
package group.flowbird.mpp.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider line of dividerHeight under every item of a list but the last, inset by
 * paddingStart and paddingEnd from the list's sides, and leaves marginBottom of space under it.
 */
open class RecyclerItemDecoration(
    private val paddingStart: Float = 0f,
    private val paddingEnd: Float = 0f,
    private val dividerHeight: Float = 0f,
    @ColorInt dividerColor: Int = 0,
    private val marginBottom: Float = 0f
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A view with NO_POSITION counts as last, so it gets no space and no line. With no
        // adapter, count is 0, so every item counts as last.
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The sum is truncated, e.g. 1.5 + 2.7 = 4.2 gives 4 pixels.
        outRect.set(0, 0, 0, if (isLast(view, parent)) 0 else (dividerHeight + marginBottom).toInt())
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + paddingStart
        val right = parent.width - parent.paddingRight - paddingEnd
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (isLast(child, parent)) continue
            // Adding translationY keeps the line under the item while it moves.
            val top = child.bottom + child.translationY
            canvas.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }
}
