/*
 * Adds spacing below every RecyclerView item but the last, converting the Dp spacing to pixels
 * each time offsets are asked for.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.engine.design.extension.toPx

class VerticalSpaceItemDecoration(
    private val spacing: Dp
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        // The last item gets no offset, so space appears only between items.
        if (position != parent.adapter?.itemCount as Int - 1) {
            // Only bottom is set; the other sides keep whatever outRect already holds.
            outRect.bottom = spacing.toPx
        }
    }
}
