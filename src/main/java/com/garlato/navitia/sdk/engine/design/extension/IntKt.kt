package com.garlato.navitia.sdk.engine.design.extension

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.graphics.ColorUtils

/**
 * Converts this [Int] to a hexadecimal string of a color (i.e. prefixed by a '#' character)
 *
 * @param withAlpha Indicates if the hexadecimal string must include the alpha channel, optional
 * @return The hexadecimal string that represents the color.
 */
internal fun Int.toHexColor(withAlpha: Boolean = false) =
    when {
        // %08X keeps alpha, e.g. 0x80FF0000 gives "#80FF0000". The alpha byte is masked off before
        // %06X, so 0x80FF0000 gives "#FF0000".
        withAlpha -> "#%08X".format(this)
        else -> "#%06X".format(this and 0xFFFFFF)
    }

/**
 * Left-pads this [Int] with zeros until it has at least [digits] characters.
 */
internal fun Int.digitString(digits: Int = 2): String {
    var counter = toString()
    while (counter.length < digits) {
        // Example: 7.digitString() gives "07". 123 stays "123".
        counter = "0$counter"
    }
    return counter
}

/**
 * Sets the alpha of this [Int] representing a color. This method does not alter the current value of this [Int]
 * and returns a new value an [Int] equivalent of the transformation.
 *
 * @param alpha The new alpha of the returned color.
 * @return A new [Int] representing the color with the alpha component edited.
 */
@ColorInt
internal fun Int.transparent(@FloatRange(from = 0.0, to = 1.0) alpha: Float = 0.5f) =
    if (this == 0) {
        // Zero maps to fully transparent whatever the alpha.
        Color.TRANSPARENT
    } else {
        // The alpha byte is truncated: 0.5 gives 127, so 0xFF2196F3 becomes 0x7F2196F3.
        ColorUtils.setAlphaComponent(this, (255 * alpha).toInt())
    }
