/*
 * Each helper wraps one colour int with ColorStateList.valueOf, so the same colour applies in
 * every view state, and assigns it to the matching button property.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

fun MaterialButton.iconTint(@ColorInt color: Int) {
    iconTint = ColorStateList.valueOf(color)
}

/**
 * A floating action button takes the colour through its image tint list rather than an icon tint.
 */
fun FloatingActionButton.iconTint(@ColorInt color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}

/**
 * Sets the platform compound drawable tint list directly, not through a compat helper.
 */
@SuppressLint("UseCompatTextViewDrawableApis")
fun MaterialButton.drawablesTint(@ColorInt color: Int) {
    compoundDrawableTintList = ColorStateList.valueOf(color)
}

fun MaterialButton.rippleColor(@ColorInt color: Int) {
    rippleColor = ColorStateList.valueOf(color)
}

fun MaterialButton.strokeColor(@ColorInt color: Int) {
    strokeColor = ColorStateList.valueOf(color)
}
