package com.garlato.navitia.sdk.engine.design.extension

import android.util.DisplayMetrics
import android.widget.EdgeEffect
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Defines the animations that take place on items as changes are made to the list of items.
 * By setting this to false, the RecyclerView **disables all change animations** no matter what the
 * layout manager returns from itemCanReuseUpdatedViewHolder.
 */
internal fun RecyclerView.disableAnimOnRefresh() {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

/**
 * Scrolls smoothly to the item at the given [position].
 */
internal fun RecyclerView.smoothScrollerTo(
    position: Int,
    snapPreference: Int = LinearSmoothScroller.SNAP_TO_START) {
    // The same snap preference applies on both axes, so vertical and horizontal layouts behave
    // alike.
    val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int = snapPreference

        override fun getHorizontalSnapPreference(): Int = snapPreference

        // Milliseconds per pixel: 60 / densityDpi, e.g. 60 / 420 ≈ 0.14 ms. 500 dpi is assumed
        // when metrics are missing.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?) =
            60F / (displayMetrics?.densityDpi ?: 500)
    }
    smoothScroller.targetPosition = position
    // With no layout manager, nothing scrolls.
    layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * Adds the specified [RecyclerView.ItemDecoration] if not previously added before.
 */
internal fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) {
    // Checks for any decoration, not this one: once one is added, later calls with another
    // decoration do nothing.
    if (itemDecorationCount == 0) {
        addItemDecoration(decoration)
    }
}

/**
 * Colorizes this [RecyclerView] edge using an [EdgeEffect].
 *
 * @param topColor The color to apply to the top edge, and by default to the other edges.
 * @param bottomColor The color to apply to the bottom edge, optional.
 * @param leftColor The color to apply to the left edge, optional.
 * @param rightColor The color to apply to the right edge, optional.
 */
internal fun RecyclerView.colorizeEdgeEffect(
    @ColorInt topColor: Int,
    @ColorInt bottomColor: Int = topColor,
    @ColorInt leftColor: Int = topColor,
    @ColorInt rightColor: Int = topColor
) {

    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return EdgeEffect(view.context).apply {
                // Any direction other than left, right or bottom gets topColor.
                color = when (direction) {
                        DIRECTION_LEFT -> leftColor
                        DIRECTION_RIGHT -> rightColor
                        DIRECTION_BOTTOM -> bottomColor
                        else -> topColor
                }
            }
        }
    }
}
