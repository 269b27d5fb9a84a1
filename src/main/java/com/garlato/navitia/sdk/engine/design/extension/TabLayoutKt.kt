package com.garlato.navitia.sdk.engine.design.extension

import android.view.ViewGroup
import androidx.ui.unit.Dp
import com.google.android.material.tabs.TabLayout

/**
 * Puts [space] between consecutive tabs: half of it on each inner side, none before the first
 * tab nor after the last.
 */
fun TabLayout.spaceBetween(space: Dp) {
    val tabs = getChildAt(0) as? ViewGroup ?: return
    val half = space.toPx / 2
    for (index in 0 until tabs.childCount) {
        (tabs.getChildAt(index).layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.marginStart = if (index == 0) 0 else half
            params.marginEnd = if (index == tabs.childCount - 1) 0 else half
        }
    }
    tabs.requestLayout()
}
