@file:JvmName("ViewKt")

package com.garlato.navitia.sdk.engine.design.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.ui.unit.Dp

import com.garlato.navitia.sdk.engine.design.DesignResources
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.toolbox.util.delay

/** Sets the visibility of this [View] to [View.GONE] */
fun View.forceGone() { visibility = View.GONE }

/** Sets the visibility of this [View] to [View.INVISIBLE] */
fun View.forceInvisible() { visibility = View.INVISIBLE }

/** Sets the visibility of this [View] to [View.VISIBLE] */
fun View.forceVisible() { visibility = View.VISIBLE }

/**
 * Sets __android:backgroundTint__
 *
 * @param color integer representing the new tint
 */
fun View.backgroundTint(@ColorInt color: Int) {
    // valueOf applies one color to every state.
    backgroundTintList = ColorStateList.valueOf(color)
}

/**
 * Changes the current alpha to a new one using an animation
 *
 * @param duration the duration of the animation in millis
 * @param fromAlpha the starting alpha for the animation
 * @param toAlpha the ending alpha for the animation
 * @param onAnimEnd the action to perform when the animation ends
 */
fun View.fadeIn(
    duration: Int,
    fromAlpha: Float = 0.4f,
    toAlpha: Float = 1.0f,
    onAnimEnd: () -> Unit = {}
) {
    // AlphaAnimation does not change the view's alpha property. Without fillAfter, the view shows
    // its own alpha again once the animation ends.
    AlphaAnimation(fromAlpha, toAlpha).apply {
        this.duration = duration.toLong()
        playAnimation(this, onAnimEnd = onAnimEnd)
    }
}

/**
 * Changes the current alpha to a new one using an animation
 *
 * @param duration the duration of the animation in millis
 * @param fromAlpha the starting alpha for the animation
 * @param toAlpha the ending alpha for the animation
 * @param onAnimEnd the action to perform when the animation ends
 */
fun View.fadeOut(
    duration: Int,
    fromAlpha: Float = 1.0f,
    toAlpha: Float = 0.4f,
    onAnimEnd: () -> Unit = {}
) {
    AlphaAnimation(fromAlpha, toAlpha).apply {
        this.duration = duration.toLong()
        // The view keeps the faded alpha once the animation ends.
        fillAfter = true

        playAnimation(this, onAnimEnd = onAnimEnd)
    }
}

/** @returns the id of the current [View]'s parent ([ViewGroup]) */
@IdRes
fun View?.parentId(): Int {
     // This throws if the receiver is null or its parent is not a ViewGroup.
     return (this!!.parent as ViewGroup).id
}

/**
 * Creates an animation
 *
 * @param duration the duration of the animation in millis
 * @param transform the action to be called every time the animation is triggered
 * @param onAnimRepeat the action to perform when the animation repeats
 * @param onAnimStart the action to perform when the animation starts
 * @param onAnimEnd the action to perform when the animation ends
 */
fun View.createAnimation(
    transform: (view: View, interpolatedTime: Float, t: Transformation?) -> Unit,
    duration: Int = 0,
    onAnimRepeat: () -> Unit = {},
    onAnimStart: () -> Unit = {},
    onAnimEnd: () -> Unit = {}
): Animation {
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            transform.invoke(this@createAnimation, interpolatedTime, t)
        }
    }

    // A duration of zero or less leaves the Animation's own default duration in place.
    if (duration > 0) { animation.duration = duration.toLong() }
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
            onAnimRepeat.invoke()
        }

        override fun onAnimationStart(animation: Animation?) {
            onAnimStart.invoke()
        }

        override fun onAnimationEnd(animation: Animation?) {
            onAnimEnd.invoke()
        }
    })

    return animation
}

/**
 * Plays the given animation on the View
 *
 * @param transform the action to be called every time the animation is triggered
 * @param duration the duration of the animation in millis
 * @param onAnimRepeat the action to perform when the animation repeats
 * @param onAnimStart the action to perform when the animation starts
 * @param onAnimEnd the action to perform when the animation ends
 */
fun View.playAnimation(
    transform: (view: View, interpolatedTime: Float, t: Transformation?) -> Unit,
    duration: Int = 0,
    onAnimRepeat: () -> Unit = {},
    onAnimStart: () -> Unit = {},
    onAnimEnd: () -> Unit = {}
) {
    startAnimation(createAnimation(transform, duration, onAnimRepeat, onAnimStart, onAnimEnd))
}

/**
 * Plays the given animation on the View
 *
 * @param animation the animation to be played
 * @param onAnimRepeat the action to perform when the animation repeats
 * @param onAnimStart the action to perform when the animation starts
 * @param onAnimEnd the action to perform when the animation ends
 */
fun View.playAnimation(
    animation: Animation,
    onAnimRepeat: () -> Unit = {},
    onAnimStart: () -> Unit = {},
    onAnimEnd: () -> Unit = {}
) {
    // This replaces any listener already set on the animation.
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
            onAnimRepeat.invoke()
        }

        override fun onAnimationStart(animation: Animation?) {
            onAnimStart.invoke()
        }

        override fun onAnimationEnd(animation: Animation?) {
            onAnimEnd.invoke()
        }
    })

    startAnimation(animation)
}

/**
 * Plays the given animation on the View
 *
 * @param animRes the animation style ID
 * @param onAnimRepeat the action to perform when the animation repeats
 * @param onAnimStart the action to perform when the animation starts
 * @param onAnimEnd the action to perform when the animation ends
 */
fun View.playAnimation(
    @AnimRes animRes: Int,
    onAnimRepeat: () -> Unit = {},
    onAnimStart: () -> Unit = {},
    onAnimEnd: () -> Unit = {}
) {
    // An unknown animation id makes loadAnimation throw Resources.NotFoundException.
    val animation = AnimationUtils.loadAnimation(context, animRes)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
            onAnimRepeat.invoke()
        }

        override fun onAnimationStart(animation: Animation?) {
            onAnimStart.invoke()
        }

        override fun onAnimationEnd(animation: Animation?) {
            onAnimEnd.invoke()
        }
    })

    startAnimation(animation)
}

/**
 * Animates the appearing of this View
 *
 * @param duration the duration of the animation in millis
 * @param onAnimEnd the action to perform when the animation ends
 */
fun View.expand(duration: Int = 200, onAnimEnd: () -> Unit = {}) {
    // An already shown view gets no animation, but onAnimEnd still runs at once.
    if (this.isShown) {
        onAnimEnd()
        return
    }

    // Measuring at the parent's exact width with an unbounded height gives the height the content
    // wants. The parent must be a View, or the cast throws.
    this.measure(
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    val viewFullHeight = measuredHeight
    // The animation grows from this value to the measured height. For example, a start of 0 and a
    // full height of 300 gives 150 at t = 0.5.
    val initialControlViewHeight = layoutParams.height

    // The view is made visible before the animation starts, because a GONE view is not drawn and
    // so its animation would not advance.
    forceVisible()
    playAnimation(
        { _, t, _ ->
            layoutParams.height = initialControlViewHeight + ((viewFullHeight - initialControlViewHeight) * t).toInt()
            requestLayout()
        },
        duration = duration,
        onAnimEnd = onAnimEnd
    )
}

/**
 * Animates the disappearing of this View
 *
 * @param duration the duration of the animation in millis
 * @param onAnimEnd the action to perform when the animation ends
 */
fun View.collapse(duration: Int = 200, onAnimEnd: () -> Unit = {}) {
    // When the view is not shown (itself or an ancestor hidden, or detached), onAnimEnd runs at
    // once without animating.
    if (!this.isShown) {
        onAnimEnd()
        return
    }

    // This uses the height from the last measure pass. The view is then shrunk from that value to
    // zero.
    val viewFullHeight = measuredHeight
    playAnimation(
        { _, t, _ ->
            if (t == 1f) {
                forceGone()
            } else {
                // For example, with a full height of 300 and t = 0.25, the height is 300 - 75 =
                // 225.
                layoutParams.height = viewFullHeight - (viewFullHeight * t).toInt()
                requestLayout()
            }
        },
        duration = duration,
        onAnimEnd = onAnimEnd
    )
}

fun View.showAnim(
    @AnimRes animRes: Int = DesignResources.anim.navitia_fade_in_short,
    onAnimEnd: () -> Unit = {}
) {
    // A hide still fading out ends here (its GONE applied), so it can't hide the view after this show.
    clearAnimation()
    // Unlike expand, an already shown view returns here without calling onAnimEnd.
    if (this.isShown) {
        return
    }

    // VISIBLE is set first so the enter animation can be drawn.
    this.visibility = View.VISIBLE
    playAnimation(animRes, onAnimEnd = {
        onAnimEnd()
    })
}

fun View.hideAnim(
    @AnimRes animRes: Int = DesignResources.anim.navitia_fade_out_short,
    onAnimEnd: () -> Unit = {}
) {
    if (!this.isShown) {
        return
    }

    // GONE is applied only when the animation ends, so the fade stays visible while it runs.
    playAnimation(animRes, onAnimEnd = {
        this.visibility = View.GONE
        onAnimEnd()
    })
}

/**
 * Shows this View with an animation, then hides it with another animation after the given delay
 *
 * @param showAnimRes the animation used to show the View
 * @param hideAnimRes the animation used to hide the View
 * @param hideDelay the delay before hiding the View
 */
fun View.showThenHide(
    @AnimRes showAnimRes: Int = DesignResources.anim.navitia_fade_in_short,
    @AnimRes hideAnimRes: Int = DesignResources.anim.navitia_fade_out_short,
    hideDelay: Int = 3000
) {
    // If the view is already shown, showAnim never calls back, so no hide is scheduled.
    showAnim(showAnimRes, onAnimEnd = {
        delay(hideDelay) {
            hideAnim(hideAnimRes)
        }
    })
}

/**
 * Create a gradient backgrund for a view
 * @param startColor start color of the gradient
 * @param endColor end color of the gradient
 * @param orientation angle of the gradient
 * @param corners corners of the view concerned by a corner radius
 * @param cornerRadiusSize size of the corner radius
 */
fun View.gradientBackground(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    corners: Array<Corners> = arrayOf(),
    cornerRadiusSize: CornerRadiusSize = CornerRadiusSize.NONE
) {
    val gradient = GradientDrawable(
        orientation,
        intArrayOf(startColor, endColor)
    ).apply {
        shape = GradientDrawable.RECTANGLE
        gradientType = GradientDrawable.LINEAR_GRADIENT
    }

    // CornerRadiusSize.NONE maps to -1, which means no corner radii are set and the rectangle
    // keeps square corners.
    val radius = when (cornerRadiusSize) {
        CornerRadiusSize.XS -> resources.getDimension(DesignResources.dimen.corner_radius_extra_small)
        CornerRadiusSize.S -> resources.getDimension(DesignResources.dimen.corner_radius_small)
        CornerRadiusSize.M -> resources.getDimension(DesignResources.dimen.corner_radius_medium)
        CornerRadiusSize.L -> resources.getDimension(DesignResources.dimen.corner_radius_large)
        else -> -1f
    }
    if (radius != -1f) {
        // Corners not listed in the array get a radius of 0. Each corner takes two values, an x
        // and a y radius.
        val topLeftRadius = if (corners.contains(Corners.TOP_LEFT)) radius else 0f
        val topRightRadius = if (corners.contains(Corners.TOP_RIGHT)) radius else 0f
        val bottomLeftRadius = if (corners.contains(Corners.BOTTOM_LEFT)) radius else 0f
        val bottomRightRadius = if (corners.contains(Corners.BOTTOM_RIGHT)) radius else 0f
        gradient.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
    }

    background = gradient
}

/**
 * Sets the margins of this View; a margin left null keeps its current value
 *
 * @param bottom the bottom margin
 * @param end the end margin
 * @param start the start margin
 * @param top the top margin
 */
fun View.margin(
    bottom: Dp? = null,
    end: Dp? = null,
    start: Dp? = null,
    top: Dp? = null
) {
    // The cast throws if the view's layout params don't support margins.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    val bottomMargin = bottom?.toPx ?: (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    // When no end margin is given, the relative margin is kept if one is set. Otherwise the
    // physical margin on the end side for the current layout direction is kept.
    val endMargin = end?.toPx ?: when {
        params.isMarginRelative -> params.marginEnd
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR -> params.rightMargin
        else -> params.leftMargin
    }
    val startMargin = start?.toPx ?: when {
        params.isMarginRelative -> params.marginStart
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR -> params.leftMargin
        else -> params.rightMargin
    }
    val topMargin = top?.toPx ?: (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    // Start and end are set as relative margins, so they land on the right side in either layout
    // direction and override any relative margins the layout gave.
    params.topMargin = topMargin
    params.bottomMargin = bottomMargin
    params.marginStart = startMargin
    params.marginEnd = endMargin
    // Assigning layoutParams again triggers a new layout pass.
    layoutParams = params
}

/**
 * Rotates a view by 180°
 *
 * @param isStartPosition if the view is in it's start position (default is 0°)
 */
fun View.halfRotate(isStartPosition: Boolean) {
    // The target is an absolute angle, so repeated calls with the same flag don't add up. Each
    // turn takes 200 ms at constant speed.
    animate()
        .rotation(if (isStartPosition) -180f else 0f)
        .setDuration(200)
        .setInterpolator(LinearInterpolator())
        .start()
}

/**
 * Disables this view and rotates it between 0° and -180°
 */
fun View.reverse() {
    // The view stays disabled after this call, so re-enabling it is up to the caller.
    isEnabled = false
    clearAnimation()
    // Any negative rotation goes back to 0. Anything else turns to -180.
    animate()
        .rotation(if (rotation < 0f) 0f else -180f)
        .setDuration(200)
        .setInterpolator(LinearInterpolator())
        .start()
}

/**
 * Sets the enabled state of this view, as well as all its children.
 * Skips potential subtrees that are Toolbars.
 *
 * @param enabled: true if you want this view (and its subtree) to be enabled.
 */
fun View.setEnabledRecursive(enabled: Boolean) {
    // A Toolbar and its whole subtree are skipped, the Toolbar itself included.
    if (this is Toolbar) {
        return
    }
    this.isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            this.getChildAt(i).setEnabledRecursive(enabled)
        }
    }
}

/**
 * Computes when, between a given start and end, to raw interpolation is.
 * Then scales the View in both directions, regarding that relative interpolation.
 * For example if we use a ViewPager, the interpolation goes from 0 to the pagers width,
 * no matter how many pages etc., and we can use this interpolation to scale the View accordingly,
 * if it is in between start and end.
 *
 * @param rawInterpolation The linear interpolation of whatever you use to scale the view,
 * e.g. from ViewPagerOnPageScroll().
 * @param minOffset e.g. start of ViewPager, e.g. 0.
 * @param maxOffset e.g. end of ViewPager, e.g. Pager width.
 */
fun View.scaleRelativeToOffset(
    rawInterpolation: Int,
    minOffset: Int,
    maxOffset: Int
) {
    // Expects maxOffset > minOffset. For example, min 0, max 1000 and raw 250 give a scale of
    // 0.25.
    if ((rawInterpolation in minOffset..maxOffset)) {
        val interpolation =
            (rawInterpolation - minOffset).toFloat() / (maxOffset - minOffset)
        this.scaleX = interpolation
        this.scaleY = interpolation
    } else if (rawInterpolation > minOffset) { // Between end and infinity
        this.scaleX = 1f
        this.scaleY = 1f
    } else { // Between minus infinity and start
        this.scaleX = 0f
        this.scaleY = 0f
    }
}

/**
 * isShown also depends on ancestors. A VISIBLE view under a hidden parent is not shown, so it is
 * left untouched here.
 */
fun View.safeGone() {
    if (isShown) forceGone()
}

/**
 * This also sets VISIBLE when only an ancestor is hidden, which has no visible effect until that
 * ancestor shows.
 */
fun View.safeVisible() {
    if (!isShown) forceVisible()
}

fun View.safeInvisible() {
    if (isShown) forceInvisible()
}

/**
 * Posts the given action to be executed later on the UI thread, with this View as argument
 *
 * @param action the action to be executed
 */
fun View.post(action: (View) -> Unit) {
    // This resolves to the member View.post(Runnable), because members win over extensions. Here
    // this is the View.
    post { action.invoke(this) }
}

/*
 * Keyboard
 */

fun View.showKeyboard() {
    val imm: InputMethodManager? = context?.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // This toggles the keyboard, so calling it while the keyboard is up hides it.
    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * The result is the input method manager's answer for this view's window token.
 */
fun View.hideKeyboard(): Boolean = (
    context.getSystemService(Context.INPUT_METHOD_SERVICE)
    as InputMethodManager
    ).hideSoftInputFromWindow(windowToken, 0)

/*
 * General
 */

/**
 * Set the color of the outline stroke view.
 *
 * @param color color to be set
 * @param handleTextColor if the text (if existing) also needs to change color
 */
fun View.strokeColor(@ColorInt color: Int, handleTextColor: Boolean = true) {
    // mutate() keeps the stroke change from reaching other views that share the same drawable
    // state.
    background.mutate().apply {
        when (this) {
            is GradientDrawable -> {
                // The stroke is 4 px wide. The text color follows only when handleTextColor is
                // true.
                setStroke(4, color)
                if (this@strokeColor is TextView && handleTextColor) setTextColor(color)
            }
            is StateListDrawable -> {
                val constantState = constantState as DrawableContainer.DrawableContainerState
                // An empty state list leaves the whole function without any change.
                if (constantState.childCount == 0) return

                val drawableItems = constantState.children
                // The first state child is taken as the checked look and the second as the
                // unchecked one, so at least two children are needed. For a LayerDrawable, its
                // first layer is used.
                val checkedItem = drawableItems.first()
                val checkedItemGradient =
                    if (checkedItem is LayerDrawable) checkedItem.findDrawableByLayerId(checkedItem.getId(0))
                    else checkedItem

                (checkedItemGradient as GradientDrawable).apply {
                    var uncheckedItem = drawableItems[1]
                    uncheckedItem = if (uncheckedItem is LayerDrawable) uncheckedItem.findDrawableByLayerId(uncheckedItem.getId(0))
                    else uncheckedItem
                    (uncheckedItem as GradientDrawable).setStroke(4, color)
                    // SRC_IN fills the checked shape with the given color.
                    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                    if (this@strokeColor is TextView && handleTextColor) {
                        // Checked text takes the contrast color of the given color. Every other
                        // state takes the color itself.
                        val textColors = ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                            intArrayOf(UIColor.from(color).contrast, color)
                        )
                        setTextColor(textColors)
                    }
                }
            }
        }
    }
}
