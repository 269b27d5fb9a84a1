package com.garlato.navitia.sdk.engine.design.extension

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.Switch
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import com.garlato.navitia.sdk.engine.design.UIColor

/**
 * Colorizes this [Switch] using different colors according to the state either checked or unchecked.
 *
 * @param colorChecked The color to apply to the Switch when it's checked.
 * @param colorUnchecked The color to apply to the Switch when it's unchecked, optional.
 */

internal fun Switch.colorize(@ColorInt colorChecked: Int, @ColorInt colorUnchecked: Int = Color.LTGRAY) {
    // Checked comes first. The empty set catches every other state as unchecked.
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
    DrawableCompat.setTintList(
        thumbDrawable,
        ColorStateList(states, intArrayOf(colorChecked, colorUnchecked))
    )
    // The track reuses both colors at half opacity (the transparent() default of 0.5), so it reads
    // lighter than the thumb.
    DrawableCompat.setTintList(
        trackDrawable,
        ColorStateList(
            states,
            intArrayOf(
                UIColor.from(colorChecked).value.transparent(),
                UIColor.from(colorUnchecked).value.transparent()
            )
        )
    )
}
