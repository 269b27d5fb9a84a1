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
            // A blank text color falls back to black. Text matching its background switches to the
            // contrast color so it stays readable.
            originalTextColor.isBlank() -> UIColor.black().value
            color == originalTextColor -> UIColor.from(color).contrast
            else -> UIColor.from(originalTextColor).value
        }


fun colorStates(
        @ColorInt checkable: Int = -1,
        @ColorInt checked: Int = -1,
        @ColorInt default: Int = -1,
        @ColorInt disabled: Int = -1,
        @ColorInt enabled: Int = -1,
        @ColorInt focused: Int = -1,
        @ColorInt pressed: Int = -1,
        @ColorInt selected: Int = -1,
        @ColorInt uncheckable: Int = -1,
        @ColorInt unchecked: Int = -1,
        @ColorInt unfocused: Int = -1,
        @ColorInt unpressed: Int = -1,
        @ColorInt unselected: Int = -1,
        @ColorInt windowFocused: Int = -1
): ColorStateList {
    // Only states whose color differs from -1 are added, in this order, default last.
    val states = mutableListOf<IntArray>()
    // The -1 sentinel equals opaque white (0xFFFFFFFF), so white can never be requested for any
    // state.
    val colors = mutableListOf<Int>()

    if (checkable != -1) {
        states.add(intArrayOf(android.R.attr.state_checkable))
        colors.add(checkable)
    }
    if (checked != -1) {
        states.add(intArrayOf(android.R.attr.state_checked))
        colors.add(checked)
    }
    if (disabled != -1) {
        // A negated attribute matches when that state is absent.
        states.add(intArrayOf(-android.R.attr.state_enabled))
        colors.add(disabled)
    }
    if (enabled != -1) {
        states.add(intArrayOf(android.R.attr.state_enabled))
        colors.add(enabled)
    }
    if (focused != -1) {
        states.add(intArrayOf(android.R.attr.state_focused))
        colors.add(focused)
    }
    if (pressed != -1) {
        states.add(intArrayOf(android.R.attr.state_pressed))
        colors.add(pressed)
    }
    if (selected != -1) {
        states.add(intArrayOf(android.R.attr.state_selected))
        colors.add(selected)
    }
    if (uncheckable != -1) {
        states.add(intArrayOf(-android.R.attr.state_checkable))
        colors.add(uncheckable)
    }
    if (unchecked != -1) {
        states.add(intArrayOf(-android.R.attr.state_checked))
        colors.add(unchecked)
    }
    if (unfocused != -1) {
        states.add(intArrayOf(-android.R.attr.state_focused))
        colors.add(unfocused)
    }
    if (unpressed != -1) {
        states.add(intArrayOf(-android.R.attr.state_pressed))
        colors.add(unpressed)
    }
    if (unselected != -1) {
        states.add(intArrayOf(-android.R.attr.state_selected))
        colors.add(unselected)
    }
    if (windowFocused != -1) {
        states.add(intArrayOf(android.R.attr.state_window_focused))
        colors.add(windowFocused)
    }
    // An empty state set matches every state, and the list is searched in order, so default goes
    // last, where it only answers the states that no entry above matched.
    if (default != -1) {
        states.add(intArrayOf())
        colors.add(default)
    }

    return ColorStateList(states.toTypedArray(), colors.toIntArray())
}
