/*
 * Color helpers. One picks a text color int from two color strings using UIColor. The other builds
 * a ColorStateList from optional per-state colors, adding each color with its state in a fixed
 * order.
 */
package com.garlato.navitia.sdk.engine.design.util

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.garlato.navitia.sdk.engine.design.UIColor

/**
 * Compute the text color
 *
 * @param color
 * @param originalTextColor
 * @returns @ColorInt
 */
@ColorInt
fun computeTextColor(color: String, originalTextColor: String): Int =
        when {
            // The branches are checked in order, so a blank original color yields black even when
            // both strings are blank and equal.
            originalTextColor.isBlank() -> UIColor.black().value
            // Equality here is exact string comparison, so "#FFFFFF" and "#ffffff" do not match
            // and fall through to the else branch.
            color == originalTextColor -> UIColor.from(color).contrast
            else -> UIColor.from(originalTextColor).value
        }


fun colorStates(
        @ColorInt checkable: Int? = null,
        @ColorInt checked: Int? = null,
        @ColorInt default: Int? = null,
        @ColorInt disabled: Int? = null,
        @ColorInt enabled: Int? = null,
        @ColorInt focused: Int? = null,
        @ColorInt pressed: Int? = null,
        @ColorInt selected: Int? = null,
        @ColorInt uncheckable: Int? = null,
        @ColorInt unchecked: Int? = null,
        @ColorInt unfocused: Int? = null,
        @ColorInt unpressed: Int? = null,
        @ColorInt unselected: Int? = null,
        @ColorInt windowFocused: Int? = null
): ColorStateList {
    // Only states given a color are added, in this order, default last.
    val states = mutableListOf<IntArray>()
    val colors = mutableListOf<Int>()

    if (checkable != null) {
        states.add(intArrayOf(android.R.attr.state_checkable))
        colors.add(checkable)
    }
    if (checked != null) {
        states.add(intArrayOf(android.R.attr.state_checked))
        colors.add(checked)
    }
    if (disabled != null) {
        // A negative attribute id means that state must be absent, so this entry matches views
        // that are not enabled; because entries are matched in list order, a view that is both
        // checked and disabled takes the checked color when both are given.
        states.add(intArrayOf(-android.R.attr.state_enabled))
        colors.add(disabled)
    }
    if (enabled != null) {
        states.add(intArrayOf(android.R.attr.state_enabled))
        colors.add(enabled)
    }
    if (focused != null) {
        states.add(intArrayOf(android.R.attr.state_focused))
        colors.add(focused)
    }
    if (pressed != null) {
        states.add(intArrayOf(android.R.attr.state_pressed))
        colors.add(pressed)
    }
    if (selected != null) {
        states.add(intArrayOf(android.R.attr.state_selected))
        colors.add(selected)
    }
    if (uncheckable != null) {
        states.add(intArrayOf(-android.R.attr.state_checkable))
        colors.add(uncheckable)
    }
    if (unchecked != null) {
        states.add(intArrayOf(-android.R.attr.state_checked))
        colors.add(unchecked)
    }
    if (unfocused != null) {
        states.add(intArrayOf(-android.R.attr.state_focused))
        colors.add(unfocused)
    }
    if (unpressed != null) {
        states.add(intArrayOf(-android.R.attr.state_pressed))
        colors.add(unpressed)
    }
    if (unselected != null) {
        states.add(intArrayOf(-android.R.attr.state_selected))
        colors.add(unselected)
    }
    if (windowFocused != null) {
        states.add(intArrayOf(android.R.attr.state_window_focused))
        colors.add(windowFocused)
    }
    // An empty state set matches every state, and the list is searched in order, so default goes
    // last, where it only answers the states that no entry above matched.
    if (default != null) {
        states.add(intArrayOf())
        colors.add(default)
    }

    // With no arguments, both lists are empty and the ColorStateList has no entries.
    return ColorStateList(states.toTypedArray(), colors.toIntArray())
}
