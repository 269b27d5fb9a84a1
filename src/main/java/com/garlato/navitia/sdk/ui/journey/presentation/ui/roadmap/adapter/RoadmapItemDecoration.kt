/*
 * Spaces roadmap rows by layout position and view type. The first row gets 20dp above it unless
 * its type is 2 or 6, and every row except the last gets 8dp below it.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.toPx

internal class RoadmapItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        when (position) {
            0 -> {
                // View types 2 (blocking disruption) and 6 (ridesharing offer) get no top offset
                if (parent.adapter?.getItemViewType(position) != 2
                    && parent.adapter?.getItemViewType(position) != 6
                ) {
                    outRect.top = Dp(20f).toPx
                }
            }
            1 -> {
                if (parent.adapter?.getItemViewType(position) == 2 &&
                    parent.adapter?.getItemViewType(0) == 6
                ) {
                    // Combined with row 0's 8dp bottom offset, the net gap is 8 - 12 = -4dp, so
                    // the disruption row overlaps the offer row by 4dp.
                    outRect.top = -Dp(12f).toPx // decrease regular item spacing
                }
            }
        }
        if (position != state.itemCount - 1) {
            outRect.bottom = Dp(8f).toPx
        }
    }
}
