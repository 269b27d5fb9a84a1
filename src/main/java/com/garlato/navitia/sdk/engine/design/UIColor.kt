/*
 * Wraps an ARGB color int and computes its variants once at construction: contrasting black or
 * white, darker and lighter shades, the inverse contrast, and a translucent background overlay.
 * Instances come only from the companion factories. Hex input that is empty or fails to parse
 * falls back to gray. Equality compares only the base value. A value of 0 gives 0 for every
 * derived color.
 */
package com.garlato.navitia.sdk.engine.design

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import java.io.Serializable

class UIColor private constructor(@ColorInt val value: Int) : Serializable {

    /**
     * Resolves the hex string through toInt before delegating, so a bad string still yields the
     * gray color and never throws.
     */
    private constructor(hex: String) : this(toInt(hex))

    // Derived colors are computed once, when the color is created
    val contrast: Int = computeContrast()

    val darken: Int = computeDarken()

    val invertedContrast: Int = computeInvertedContrast()

    val lighten: Int = computeLighten()

    val lightBackground: Int = computeLightBackground()

    @ColorInt
    private fun computeContrast(): Int = if (value == 0) {
        0
    } else {
        // The luminance threshold picks readable text. White (1.0) gets black, while pure red
        // (about 0.21) gets white.
        if (ColorUtils.calculateLuminance(value) > 0.5) Color.BLACK else Color.WHITE
    }

    @ColorInt
    private fun computeDarken(): Int {
        if (value == 0) {
            return 0
        }
        val hsv = FloatArray(3)
        Color.colorToHSV(value, hsv)
        // Scales HSV brightness to 60%, so brightness 1.0 becomes 0.6. HSVToColor returns an
        // opaque color, which drops the original alpha.
        hsv[2] *= 0.6f
        return Color.HSVToColor(hsv)
    }

    @ColorInt
    private fun computeInvertedContrast(): Int = if (value == 0) {
        0
    } else {
        // Exactly 0.5 gives black here but white in computeContrast, so for nonzero values the two
        // always differ.
        if (ColorUtils.calculateLuminance(value) <= 0.5) Color.BLACK else Color.WHITE
    }

    @ColorInt
    private fun computeLighten(): Int {
        if (value == 0) {
            return 0
        }
        val hsv = FloatArray(3)
        Color.colorToHSV(value, hsv)
        // Divides brightness by 0.7, so a brightness of 0.5 becomes about 0.714.
        hsv[2] /= 0.7f
        return Color.HSVToColor(hsv)
    }

    @ColorInt
    private fun computeLightBackground(): Int = if (value == 0) {
        0
    } else {
        // Light colors get a translucent black overlay, and dark ones a translucent white overlay.
        if (ColorUtils.calculateLuminance(value) > 0.5) Color.parseColor("#29000000") else Color.parseColor("#99FFFFFF")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument fails this check and returns false.
        if (other?.javaClass != UIColor::class.java) return false
        val color = other as UIColor
        return value == color.value
    }

    /**
     * Every derived field depends only on value, so equal colors hash equally.
     */
    override fun hashCode(): Int = ((((value * 31 + contrast) * 31 + darken) * 31 + invertedContrast) * 31 + lighten) * 31 + lightBackground

    companion object {
        @JvmStatic
        fun black(): UIColor {
            return UIColor("#000000")
        }

        @JvmStatic
        fun from(@ColorInt color: Int): UIColor {
            return UIColor(color)
        }

        @JvmStatic
        fun from(hex: String): UIColor {
            return UIColor(hex)
        }

        @JvmStatic
        fun gray(): UIColor {
            return UIColor("#AAAAAA")
        }

        @JvmStatic
        fun toInt(hex: String): Int {
            return try {
                when {
                    hex.isEmpty() -> gray().value
                    // Already-prefixed strings go straight to the parser; "FF0000" takes the next
                    // branch and becomes "#FF0000".
                    hex.startsWith("#") -> Color.parseColor(hex)
                    else -> Color.parseColor("#$hex")
                }
            } catch (e: IllegalArgumentException) {
                // Unparsable text such as "xyz" falls back to gray.
                gray().value
            }
        }

        @JvmStatic
        fun white(): UIColor {
            return UIColor("#FFFFFF")
        }
    }
}
