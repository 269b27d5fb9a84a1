/*
 * Recolours drawables. colorAtop applies a source-atop colour filter, using the blend-mode API
 * from Android Q and the deprecated PorterDuff call before it. tint sets the colour according to
 * the drawable's concrete type, recursing into layers and into some states of state lists, and
 * falls back to setTint otherwise. setTintList builds a ColorStateList from parallel arrays of
 * states and colours.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import androidx.annotation.ColorInt

fun Drawable.colorAtop(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    else
        @Suppress("DEPRECATION")
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

@Suppress("DEPRECATION")
fun Drawable.tint(@ColorInt color: Int) {
    // mutate() gives this drawable its own state, so the colour change does not reach other
    // drawables sharing the same resource state.
    when (val drawable = mutate()) {
        is ColorDrawable -> drawable.color = color
        is GradientDrawable -> drawable.setColor(color)
        is LayerDrawable -> {
            val layersCount = drawable.numberOfLayers
            if (layersCount == 0) return
            // Each layer is tinted recursively, so nested layer lists and state lists are handled
            // by type too.
            for (i in 0 until layersCount) {
                drawable.getDrawable(i).tint(color)
            }
        }
        is ShapeDrawable -> drawable.paint.color = color
        is StateListDrawable -> {
            val state = drawable.constantState as DrawableContainer.DrawableContainerState
            if (state.childCount == 0) return
            // findStateDrawableIndex needs Android Q, so before Q a state list drawable is left
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val children = state.children
                with(drawable) {
                    // Only the children for the activated, checked and selected states are tinted.
                    // An index of -1 means no child matches, and takeIf skips it.
                    findStateDrawableIndex(intArrayOf(android.R.attr.state_activated)).takeIf { it >= 0 }?.let { children[it].tint(color) }
                    findStateDrawableIndex(intArrayOf(android.R.attr.state_checked)).takeIf { it >= 0 }?.let { children[it].tint(color) }
                    findStateDrawableIndex(intArrayOf(android.R.attr.state_selected)).takeIf { it >= 0 }?.let { children[it].tint(color) }
                }
            }
        }
        else -> setTint(color)
    }
}

/**
 * Entry i of states pairs with entry i of colors. For example, states of checked and empty with
 * two colours gives the first colour when checked and the second otherwise.
 */
fun Drawable.setTintList(states: Array<IntArray>, colors: IntArray) {
    setTintList(ColorStateList(states, colors))
}
