/*
 * Extension helpers that change a TextView's compound drawables through the relative slots (start,
 * top, end, bottom), so start and end follow layout direction. Every call passes all four slots to
 * setCompoundDrawablesRelativeWithIntrinsicBounds, which sizes each drawable to its intrinsic
 * bounds. The clear helpers copy the untouched slots back from compoundDrawablesRelative, while
 * the set helpers pass null for them.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt

fun TextView.clearDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}

/**
 * Indices 0 to 3 of compoundDrawablesRelative are start, top, end and bottom; passing 1 to 3 back
 * keeps them, so only the start slot is emptied.
 */
fun TextView.clearDrawableStart() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        null,
        compoundDrawablesRelative[1],
        compoundDrawablesRelative[2],
        compoundDrawablesRelative[3]
    )
}

fun TextView.clearDrawableEnd() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        compoundDrawablesRelative[0],
        compoundDrawablesRelative[1],
        null,
        compoundDrawablesRelative[3]
    )
}


fun TextView.clearDrawableBottom() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        compoundDrawablesRelative[0],
        compoundDrawablesRelative[1],
        compoundDrawablesRelative[2],
        null
    )
}


fun TextView.clearDrawableTop() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        compoundDrawablesRelative[0],
        null,
        compoundDrawablesRelative[2],
        compoundDrawablesRelative[3]
    )
}

/**
 * Unlike the drawableStart property below, this drops any top, end or bottom drawable, so a view
 * with a top icon ends up with only this start one.
 */
fun TextView.setDrawableStart(drawable: Drawable) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawable,
        null,
        null,
        null
    )
}

fun TextView.setDrawableEnd(drawable: Drawable) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        null,
        null,
        drawable,
        null
    )
}


fun TextView.setDrawableBottom(drawable: Drawable) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        null,
        null,
        null,
        drawable
    )
}


fun TextView.setDrawableTop(drawable: Drawable) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        null,
        drawable,
        null,
        null
    )
}

/**
 * Empty slots are skipped; SRC_IN keeps each drawable's shape and fills it with the color, and
 * only drawables set at call time get the filter.
 */
fun TextView.setDrawableColor(@ColorInt color: Int) {
    compoundDrawablesRelative.forEach {
        it?.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

/**
 * The start drawable; setting it keeps the top, end and bottom drawables.
 */
@set:JvmName("replaceDrawableStart")
var TextView.drawableStart: Drawable?
    get() = compoundDrawablesRelative[0]
    set(value) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            value,
            compoundDrawablesRelative[1],
            compoundDrawablesRelative[2],
            compoundDrawablesRelative[3]
        )
    }
