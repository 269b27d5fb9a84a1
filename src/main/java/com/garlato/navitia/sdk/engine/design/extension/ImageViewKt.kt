package com.garlato.navitia.sdk.engine.design.extension

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Base64
import android.widget.ImageView
import androidx.annotation.ColorInt

/**
 * Animates the opacity of this [ImageView] real time alert. The opacity is animated between the values 1 and 0 (invisible).
 */
internal fun ImageView.realTimeAnimation() {
    // Alpha goes from 1 to 0 over 1000 ms and back again, endlessly, so the icon blinks with a 2 s
    // full cycle.
    val anim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }
    anim.start()
}

/**
 * Sets the color of this [ImageView] using a filter. We distinguish two cases.
 * - The drawable is a [StateListDrawable]: typically a custom drawable defined in an XML file with the **selector** tag.
 * - The drawable is another form of drawable.
 *
 * @param color The color of the drawable as a hexadecimal number defined between 0x0 and 0xFFFFFF.
 */
internal fun ImageView.setDrawableColor(@ColorInt color: Int) {
    // mutate() comes first so the recolor hits this view's drawable and not the state shared with
    // other views using the same resource.
    if (drawable.mutate() is StateListDrawable) {
        // Expects a selector whose first child is the fill and second the outline, both
        // GradientDrawable.
        val stateDrawable = drawable.constantState as DrawableContainer.DrawableContainerState
        // An empty selector leaves the view unchanged.
        if (stateDrawable.childCount == 0) return

        val children = stateDrawable.children
        val fillDrawable = children[0] as GradientDrawable
        val lineDrawable = children[1] as? GradientDrawable

        // The outline is redrawn 4 px wide in the color. SRC_IN keeps the fill's shape and alpha
        // but replaces its color.
        lineDrawable?.setStroke(4, color)
        fillDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    } else {
        drawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }
}

/**
 * Colorizes this [ImageView] using different colors according to the state (enabled or disabled)
 *
 * @param colorEnabled The color of the drawable when this [ImageView] is enabled.
 * @param colorDisabled The color of the drawable when this [ImageView] is disabled.
 */
fun ImageView.colorize(
    @ColorInt colorEnabled: Int,
    @ColorInt colorDisabled: Int
) {
    // ColorStateList takes the first matching set, and the empty set matches anything, so it must
    // stay last as the disabled fallback.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf()
    )
    val colors = intArrayOf(
        colorEnabled,
        colorDisabled
    )

    imageTintList = ColorStateList(states, colors)
}

/**
 * Colorizes this [ImageView] using a tint regardless of the state.
 *
 * @param color The color of the drawable to tint this [ImageView] in.
 */
internal fun ImageView.tint(@ColorInt color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}

/**
 * Base64.decode throws IllegalArgumentException on malformed input. BitmapFactory returns null for
 * bytes it cannot decode, which clears the image.
 */
internal fun ImageView.setImageBase64(imageBase64: String) {
    val img = Base64.decode(imageBase64, Base64.DEFAULT)

    setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.size))
}
