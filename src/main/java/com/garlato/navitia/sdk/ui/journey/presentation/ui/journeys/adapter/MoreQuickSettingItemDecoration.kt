/*
 * Sets horizontal spacing between transport-mode buttons laid out as a first row of positions 0 to
 * 5 and a second row starting at position 6. Inner gaps get half the space on each side, so two
 * neighbours add up to the full space. Outer edges get none, except that position 6 gets the full
 * space on its leading side. The RTL branch mirrors the LTR one by swapping left and right, and
 * top and bottom are never set.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class MoreQuickSettingItemDecoration(spacePx: Int) : RecyclerView.ItemDecoration() {

    private val space = spacePx

    /**
     * This is integer division: a spacePx of 15 gives 7, so two facing halves leave a 14px gap.
     */
    private val halfSpace = spacePx / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val size = parent.adapter?.itemCount as Int
        when (view.resources.configuration.layoutDirection) {
            View.LAYOUT_DIRECTION_LTR -> {
                // Branches are tried in order and the first match wins. With 10 items, positions 7
                // and 8 fall in the intermediary range and 9 is the last. With 8 items, 7..6 is
                // empty, so position 7 takes the last branch. With 7 items, position 6 matches the
                // branch for 6 before the last branch.
                when (parent.getChildLayoutPosition(view)) {
                    // First
                    0 -> {
                        outRect.left = 0
                        outRect.right = halfSpace
                    }
                    // Intermediary, starting by the first row
                    in 1..4 -> {
                        outRect.left = halfSpace
                        outRect.right = halfSpace
                    }
                    5 -> {
                        outRect.left = halfSpace
                        outRect.right = 0
                    }
                    // The second row's first item is inset by the full space on its left, instead
                    // of zero like position 0.
                    6 -> {
                        outRect.left = space
                        outRect.right = halfSpace
                    }
                    // Intermediary, starting by the second row
                    in 7..size - 2 -> {
                        outRect.left = halfSpace
                        outRect.right = halfSpace
                    }
                    // Last
                    size - 1 -> {
                        outRect.left = halfSpace
                        outRect.right = 0
                    }
                }
            }
            // Same positions as the LTR case, but the insets are mirrored so that the leading edge
            // is on the right.
            View.LAYOUT_DIRECTION_RTL -> {
                when (parent.getChildLayoutPosition(view)) {
                    // First
                    0 -> {
                        outRect.left = halfSpace
                        outRect.right = 0
                    }
                    // Intermediary, starting by the first row
                    in 1..4 -> {
                        outRect.left = halfSpace
                        outRect.right = halfSpace
                    }
                    5 -> {
                        outRect.left = 0
                        outRect.right = halfSpace
                    }
                    6 -> {
                        outRect.left = halfSpace
                        outRect.right = space
                    }
                    // Intermediary, starting by the second row
                    in 7..size - 2 -> {
                        outRect.left = halfSpace
                        outRect.right = halfSpace
                    }
                    // Last
                    size - 1 -> {
                        outRect.left = 0
                        outRect.right = halfSpace
                    }
                }
            }
        }
    }

}
