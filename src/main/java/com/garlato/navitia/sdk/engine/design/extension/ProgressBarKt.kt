package com.garlato.navitia.sdk.engine.design.extension

import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.annotation.ColorInt

/**
 * Tints this [ProgressBar]'s indeterminate mode in by applying a filter. This [ProgressBar] is animated.
 *
 * @param color The color to apply
 */
internal fun ProgressBar.indeterminateTint(@ColorInt color: Int) {
    // Affects only the indeterminate drawable. Determinate progress keeps its own tint.
    indeterminateTintList = ColorStateList.valueOf(color)
}
