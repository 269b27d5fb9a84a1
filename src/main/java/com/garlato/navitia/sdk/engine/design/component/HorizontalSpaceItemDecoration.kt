/*
 * Adds a fixed gap on the trailing side of each RecyclerView item except the last, following the
 * layout direction.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.engine.design.extension.toPx

class HorizontalSpaceItemDecoration(
    private val verticalSpace: Dp
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        // The item at position itemCount - 1 gets no offset, so no gap is left after the end of
        // the list; for example, with 5 items, only positions 0–3 are spaced.
        if (position != parent.adapter?.itemCount as Int - 1) {
            with(view) {
                // In right-to-left layouts the next item sits to the left, so the gap moves to the
                // left edge.
                if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    outRect.left = verticalSpace.toPx
                } else {
                    outRect.right = verticalSpace.toPx
                }
            }
        }
    }
}
