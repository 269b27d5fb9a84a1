package group.flowbird.mpp.whitebranding.ui.dynamic.setters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.StateSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.UiUtils
import kotlin.jvm.JvmStatic

object UiParamsSetter {

    const val DISABLE_COLOR_FACTOR = 0.4f
    const val SECONDARY_COLOR_FACTOR = 0.84f

    @JvmStatic
    fun getColorStateList(defaultColor: Int, selectedColor: Int, disabledColor: Int? = null): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected, -android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled)
        )

        val colors = intArrayOf(defaultColor, selectedColor, selectedColor, disabledColor ?: getDisabledColor(defaultColor))

        return ColorStateList(states, colors)
    }

    @JvmStatic
    fun getColorStateList(defaultStateColor: Int, selectColor: Int? =  null): ColorStateList {
        // A zero select color falls back to the default color
        val selectedStateColor = if (selectColor != 0) { selectColor ?: getSelectorSecondaryColor(defaultStateColor) } else { defaultStateColor }
        // The first matching row wins, so a pressed, selected or checked view shows
        // selectedStateColor even when disabled.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),  // pressed
            intArrayOf(android.R.attr.state_selected),  // selected
            intArrayOf(android.R.attr.state_checked),  // check
            intArrayOf(android.R.attr.state_enabled),  // enabled
            intArrayOf(-android.R.attr.state_enabled)  // disabled
        )
        val colors = intArrayOf(
            selectedStateColor,
            selectedStateColor,
            selectedStateColor,
            defaultStateColor,
            getDisabledColor(defaultStateColor)
        )


        return ColorStateList(states, colors)
    }

    @JvmStatic
    fun getStateDrawable(defaultDrawable: Drawable?,
                         selectedDrawable: Drawable?,
                         disabledDrawable: Drawable?,
                         defaultStateColor: Int,
                         selectColor: Int? = null
    ): StateListDrawable {

        val stateListDrawable = StateListDrawable()

        val modifiedDefaultDrawable = defaultDrawable?.let { applyTintColorOnDrawable(it, defaultStateColor) }
        val modifiedSelectedDrawable = selectedDrawable?.let {
            applyTintColorOnDrawable(it, selectColor ?: getSelectorSecondaryColor(defaultStateColor))
        }
        val modifiedDisabledDrawable = disabledDrawable?.let { applyTintColorOnDrawable(it, Color.GRAY) }

        // The first matching state wins, so the wildcard must stay last as the fallback. A null
        // input drawable leaves its state with no drawable.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), modifiedSelectedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), modifiedSelectedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), modifiedSelectedDrawable)
        stateListDrawable.addState(intArrayOf( -android.R.attr.state_enabled), modifiedDisabledDrawable)
        stateListDrawable.addState(StateSet.WILD_CARD, modifiedDefaultDrawable)

        return stateListDrawable

    }

    @JvmStatic
    fun getStateDrawable(context: Context?, resId: Int, defaultStateColor: Int, selectColor: Int? = null): StateListDrawable {
        return if (context != null) {
            val defaultDrawable = AppCompatResources.getDrawable(context, resId)
            val selectedDrawable = AppCompatResources.getDrawable(context, resId)
            val disabledDrawable = AppCompatResources.getDrawable(context, resId)
            val stateListDrawable = getStateDrawable(defaultDrawable, selectedDrawable, disabledDrawable, defaultStateColor, selectColor)
            stateListDrawable

        } else {
            // A null context gives a StateListDrawable with no states.
            StateListDrawable()
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getLollypopSelectorForButton(defaultStateColor: Int, selectColor: Int? = null): ColorStateList {
        return getColorStateList(defaultStateColor, selectColor)
    }

    @JvmStatic
    fun getSelectorForButton(defaultStateColor: Int, selectColor: Int? = null, cornerRadius: Float? = null): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        val pressedDrawable: Drawable
        val enabledDrawable: Drawable
        val disabledDrawable: Drawable

        // With no radius, plain ColorDrawables are used. With a radius, each state gets its own
        // rounded GradientDrawable.
        if (cornerRadius == null) {
            enabledDrawable = ColorDrawable(defaultStateColor)
            pressedDrawable = ColorDrawable(selectColor ?: getSelectorSecondaryColor(defaultStateColor))
            disabledDrawable = ColorDrawable(getDisabledColor(defaultStateColor))
        } else {
            enabledDrawable = GradientDrawable()
            enabledDrawable.cornerRadius = cornerRadius
            enabledDrawable.setColor(defaultStateColor)

            pressedDrawable = GradientDrawable()
            pressedDrawable.cornerRadius = cornerRadius
            pressedDrawable.setColor(selectColor ?: getSelectorSecondaryColor(defaultStateColor))

            disabledDrawable = GradientDrawable()
            disabledDrawable.cornerRadius = cornerRadius
            disabledDrawable.setColor(getDisabledColor(defaultStateColor))
        }


        // The order matters as above: pressed, selected and checked must come before the enabled
        // row.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), pressedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), pressedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), enabledDrawable)
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)

        return stateListDrawable
    }

    @JvmStatic
    fun getLinearGradientDrawable(firstColor: Int? = 0x00000000, secondColor: Int?): GradientDrawable {

        // -1 is opaque white (0xFFFFFFFF), used when a color is null or fully transparent black.
        var color1 = -1
        var color2 = -1

        if (firstColor != null && firstColor != 0x00000000) {
            color1 = firstColor
        }
        if (secondColor != null && secondColor != 0x00000000) {
            color2 = secondColor
        }

        return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(color1, color2))
    }

    @JvmStatic
    fun getOutlinedColorStateList(defaultStateColor: Int, selectColor: Int? =  null): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),  // check
            intArrayOf(-android.R.attr.state_checked)  // unchecked
        )
        // A zero select color falls back to the default color
        val selectedStateColor = if (selectColor != 0) selectColor ?: getSelectorSecondaryColor(defaultStateColor) else defaultStateColor

        val colors = intArrayOf(
            selectedStateColor,
            defaultStateColor
        )

        return ColorStateList(states, colors)
    }

    @JvmStatic
    fun getEnabledColorStateList(color: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),  // enabled
            intArrayOf(-android.R.attr.state_enabled)  // disabled
        )
        val colors = intArrayOf(
            color,
            getDisabledColor(color)
        )

        return ColorStateList(states, colors)
    }

    @ColorInt
    @JvmStatic
    fun getSelectorSecondaryColor(@ColorInt color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Scales only brightness, keeping the hue. For example, a value of 1.0 becomes 0.84.
        // HSVToColor returns an opaque color, so any input alpha is lost.
        hsv[2] *= SECONDARY_COLOR_FACTOR
        return Color.HSVToColor(hsv)
    }

    @JvmStatic
    fun getDisabledColor(@ColorInt color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Scales only saturation to give a washed-out shade. For example, a saturation of 1.0
        // becomes 0.4. The result is opaque.
        hsv[1] *= DISABLE_COLOR_FACTOR
        return Color.HSVToColor(hsv)
    }

    /**
     * Lays white at alpha 180/255 (about 71%) over the track color, then forces the result opaque.
     */
    @JvmStatic
    fun getSwitcherInactiveThumbColor(@ColorInt inactiveTrackColor: Int) = ColorUtils.setAlphaComponent(
        ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(Color.WHITE, 180),
            inactiveTrackColor
        ),
        255
    )


    fun View.applySmallRadiusBackgroundColor(color: Int) {
        // The dimension is read in pixels.
        val radius: Float = resources.getDimensionPixelSize(R.dimen.small_corner_radius).toFloat()
        this.background = UiUtils.drawRectangle(
            Color.TRANSPARENT,
            color,
            radius,
            0
        )
    }

    @JvmStatic
    fun applyAlphaToColor(color: Int, alpha: Float): Int {
        val adjustedAlpha = alpha.coerceIn(0f, 1f)
        // Expects eight hex digits, #AARRGGBB, which holds when the color's alpha is at least
        // 0x10. The input alpha is replaced. Example: 0xFF3366CC with alpha 0.5 gives red 0x33,
        // green 0x66, blue 0xCC and alpha 127.
        val hexColor = String.format("#%06X", color)
        val red = hexColor.substring(3, 5).toInt(16)
        val green = hexColor.substring(5, 7).toInt(16)
        val blue = hexColor.substring(7).toInt(16)

        return Color.argb((255 * adjustedAlpha).toInt(), red, green, blue)
    }

    @JvmStatic
    fun applySolidColorForView(view: View?, color: Int) {
        // A null view does nothing. Otherwise the background must be a GradientDrawable or the
        // cast throws.
        view?.let {
            (it.background as GradientDrawable).apply {
                setColor(color)
            }
        }
    }

    @JvmStatic
    fun applyStrokeColorForView(view: View?, color: Int) {
        view?.let {
            (it.background as GradientDrawable).apply {
                // The stroke width is 3 pixels.
                setStroke(3, color)
            }
        }
    }

    @JvmStatic
    fun createBitmapFromView(v: View): Bitmap {
        // Wrap-content params and UNSPECIFIED specs let the view take its natural size without a
        // parent.
        v.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED,
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED,
            ),
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        // createBitmap throws if the measured width or height is zero.
        val bitmap = Bitmap.createBitmap(
            v.measuredWidth,
            v.measuredHeight,
            Bitmap.Config.ARGB_8888,
        )
        val c = Canvas(bitmap)
        v.layout(v.left, v.top, v.right, v.bottom)
        v.draw(c)
        return bitmap
    }


    @JvmStatic
    fun getBorderBackgroundDrawable(
        context: Context,
        borderColor: Int,
        backgroundColor: Int,
    ): Drawable? {
        // mutate() keeps the color and stroke changes off the shared bg_border state used
        // elsewhere. The resource must be a shape drawable, or the cast throws.
        val drawable =
            AppCompatResources.getDrawable(context, R.drawable.bg_border)
                ?.mutate() as GradientDrawable
        drawable.setStroke(
            context.resources.getDimension(R.dimen.border_width).toInt(),
            borderColor,
        )
        drawable.setColor(backgroundColor)

        return drawable
    }
}
