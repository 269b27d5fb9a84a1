/*
 * Turns theme colors into color state lists, state list drawables and tinted drawables, and
 * applies them to widgets, mostly through extension functions. UiParamsSetter derives the extra
 * state colors from one base color: a pressed shade comes from lowering HSV value, and a disabled
 * shade comes from lowering HSV saturation. The extensions take colors, often read from a
 * UiParams, and push them into views. applyColor dispatches on view type and recurses through view
 * groups, so one call recolors a whole subtree. Tinting goes through applyTintColorOnDrawable,
 * which wraps and mutates a drawable before tinting it and returns the wrapper that callers must
 * install.
 */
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
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EdgeEffect
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.dpToPx
import group.flowbird.mpp.utils.getAllViewsRecursively
import group.flowbird.mpp.views.viewFields.BaseCountryCodeView
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams


/**
 * Stateless color helpers; JvmStatic lets Java callers use them as static methods.
 */
object UiParamsSetter {

    /**
     * Multiplies HSV saturation in getDisabledColor, keeping 40 percent of it.
     */
    const val DISABLE_COLOR_FACTOR = 0.4f
    /**
     * Multiplies HSV value in getSelectorSecondaryColor, so the shade is 16 percent darker.
     */
    const val SECONDARY_COLOR_FACTOR = 0.84f

    @JvmStatic
    fun getColorStateList(defaultColor: Int, selectedColor: Int, disabledColor: Int? = null): ColorStateList {
        // ColorStateList returns the color of the first row whose states all match. A disabled
        // view that is selected or checked therefore still gets selectedColor, and only an
        // unselected, unchecked, disabled view reaches the last row.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected, -android.R.attr.state_checked, android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled)
        )

        // A null disabledColor falls back to the default color with reduced saturation.
        val colors = intArrayOf(defaultColor, selectedColor, selectedColor, disabledColor ?: getDisabledColor(defaultColor))

        return ColorStateList(states, colors)
    }

    /**
     * With a null selectColor, pressed, selected and checked get a darkened default color; with 0
     * they get the default color itself.
     */
    @JvmStatic
    fun getColorStateList(defaultStateColor: Int, selectColor: Int? =  null): ColorStateList {
        // A zero select color falls back to the default color
        val selectedStateColor = if (selectColor != 0) { selectColor ?: getSelectorSecondaryColor(defaultStateColor) } else { defaultStateColor }
        // Rows are tried in order, so pressed, selected or checked win over the enabled and
        // disabled rows. A disabled but checked view shows the selected color. Every view is
        // either enabled or not, so some row always matches.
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

    /**
     * Builds a state list from three drawables. Default is tinted with defaultStateColor, selected
     * with selectColor or else a darkened default, and disabled with gray. A null drawable leaves
     * its state without a picture.
     */
    @JvmStatic
    fun getStateDrawable(defaultDrawable: Drawable?,
                         selectedDrawable: Drawable?,
                         disabledDrawable: Drawable?,
                         defaultStateColor: Int,
                         selectColor: Int? = null
    ): StateListDrawable {

        val stateListDrawable = StateListDrawable()

        // applyTintColorOnDrawable returns a mutated wrapper, and the list stores that wrapper
        // rather than the argument.
        val modifiedDefaultDrawable = defaultDrawable?.let { it.applyTintColorOnDrawable(defaultStateColor) }
        val modifiedSelectedDrawable = selectedDrawable?.let {
            it.applyTintColorOnDrawable(selectColor ?: getSelectorSecondaryColor(defaultStateColor))
        }
        val modifiedDisabledDrawable = disabledDrawable?.let { it.applyTintColorOnDrawable(Color.GRAY) }

        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), modifiedSelectedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), modifiedSelectedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), modifiedSelectedDrawable)
        stateListDrawable.addState(intArrayOf( -android.R.attr.state_enabled), modifiedDisabledDrawable)
        // WILD_CARD matches every state, so it must be added last; rows are matched in the order
        // they are added.
        stateListDrawable.addState(StateSet.WILD_CARD, modifiedDefaultDrawable)

        return stateListDrawable

    }

    /**
     * Loads the resource three times so that each state has its own drawable object to tint. A
     * null context returns an empty StateListDrawable.
     */
    @JvmStatic
    fun getStateDrawable(context: Context?, resId: Int, defaultStateColor: Int, selectColor: Int? = null): StateListDrawable {
        return if (context != null) {
            val defaultDrawable = AppCompatResources.getDrawable(context, resId)
            val selectedDrawable = AppCompatResources.getDrawable(context, resId)
            val disabledDrawable = AppCompatResources.getDrawable(context, resId)
            getStateDrawable(defaultDrawable, selectedDrawable, disabledDrawable, defaultStateColor, selectColor)

        } else {
            StateListDrawable()
        }
    }

    /**
     * Same colors as the two-argument getColorStateList; in this code it is used as a background
     * tint list.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getLollypopSelectorForButton(defaultStateColor: Int, selectColor: Int? = null): ColorStateList {
        return getColorStateList(defaultStateColor, selectColor)
    }

    /**
     * Makes a button background from one color: enabled uses the color, pressed uses selectColor
     * or a darkened shade, and disabled uses a desaturated shade.
     */
    @JvmStatic
    fun getSelectorForButton(defaultStateColor: Int, selectColor: Int? = null, cornerRadius: Float? = null): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        val pressedDrawable: Drawable
        val enabledDrawable: Drawable
        val disabledDrawable: Drawable

        // Without a radius, the states use flat ColorDrawables. With a radius, each state gets its
        // own rounded GradientDrawable.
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


        // One pressed drawable serves pressed, selected and checked. These rows come before the
        // enabled row, so an enabled button that is pressed shows the pressed color.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), pressedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), pressedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), enabledDrawable)
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)

        return stateListDrawable
    }

    /**
     * Left to right two-color gradient. For example, (null, 0xFF00FF00) gives a gradient from
     * white to green, and the default first color of Color.TRANSPARENT also becomes white.
     */
    @JvmStatic
    fun getLinearGradientDrawable(firstColor: Int? = Color.TRANSPARENT, secondColor: Int?): GradientDrawable {

        // Opaque white is used when a color is null or fully transparent black.
        var startColor = Color.WHITE
        var endColor = Color.WHITE

        if (firstColor != null && firstColor != Color.TRANSPARENT) {
            startColor = firstColor
        }
        if (secondColor != null && secondColor != Color.TRANSPARENT) {
            endColor = secondColor
        }

        return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
    }

    /**
     * The two rows cover every state: checked views get the selected color and all others get the
     * default.
     */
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

    /**
     * Only enabled and disabled rows; a disabled view gets the desaturated color.
     */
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

    /**
     * Scales HSV value by 0.84. Pure blue 0xFF0000FF has value 1.0, which becomes 0.84, so the
     * blue channel ends near 214. HSVToColor returns an opaque color, so any input alpha is lost.
     */
    @ColorInt
    @JvmStatic
    fun getSelectorSecondaryColor(@ColorInt color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= SECONDARY_COLOR_FACTOR
        return Color.HSVToColor(hsv)
    }

    /**
     * Scales HSV saturation by 0.4. Pure blue 0xFF0000FF becomes roughly 0xFF9999FF, because red
     * and green rise to 255 × (1 − 0.4) = 153. The result is opaque whatever the input alpha was.
     */
    @JvmStatic
    fun getDisabledColor(@ColorInt color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[1] *= DISABLE_COLOR_FACTOR
        return Color.HSVToColor(hsv)
    }

    /**
     * Draws white at alpha 180 of 255 over the track color, then forces full opacity in case the
     * track color is translucent. Over black 0xFF000000, each channel becomes 180, giving
     * 0xFFB4B4B4.
     */
    @JvmStatic
    fun getSwitcherInactiveThumbColor(@ColorInt inactiveTrackColor: Int) = ColorUtils.setAlphaComponent(
        ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(Color.WHITE, 180),
            inactiveTrackColor
        ),
        255
    )


    /**
     * Replaces the background with a drawable from UiUtils.drawRectangle, built from
     * Color.TRANSPARENT, the color, the small corner radius in pixels and 0. This is a member
     * extension, so it resolves only where UiParamsSetter is in scope as a receiver or import.
     */
    fun View.applySmallRadiusBackgroundColor(color: Int) {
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
        // Out-of-range alpha is clamped, so 1.5 acts as 1.0 and gives 255.
        val adjustedAlpha = alpha.coerceIn(0f, 1f)
        // Formats eight hex digits, #AARRGGBB, zero-padding an alpha below
        // 0x10. The input alpha is replaced. Example: 0xFF3366CC with alpha 0.5 gives red 0x33,
        // green 0x66, blue 0xCC and alpha 127.
        val hexColor = String.format("#%08X", color)
        val red = hexColor.substring(3, 5).toInt(16)
        val green = hexColor.substring(5, 7).toInt(16)
        val blue = hexColor.substring(7).toInt(16)

        return Color.argb((255 * adjustedAlpha).toInt(), red, green, blue)
    }

    /**
     * A null view does nothing. Otherwise the background must be a GradientDrawable; any other
     * background, including null, makes the cast throw.
     */
    @JvmStatic
    fun applySolidColorForView(view: View?, color: Int) {
        view?.let {
            (it.background as GradientDrawable).apply {
                setColor(color)
            }
        }
    }

    /**
     * Sets a 3-pixel stroke. The same GradientDrawable precondition as applySolidColorForView
     * applies.
     */
    @JvmStatic
    fun applyStrokeColorForView(view: View?, color: Int) {
        view?.let {
            (it.background as GradientDrawable).apply {
                setStroke(3, color)
            }
        }
    }

    /**
     * Renders a view that may never have been attached. It replaces the view's layout params with
     * wrap_content, measures it without limits and lays it out at the origin. The measured size
     * must be non-zero, because Bitmap.createBitmap rejects a zero width or height.
     */
    @JvmStatic
    fun createBitmapFromView(v: View): Bitmap {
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
        val bitmap = Bitmap.createBitmap(
            v.measuredWidth,
            v.measuredHeight,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        v.layout(v.left, v.top, v.right, v.bottom)
        v.draw(canvas)
        return bitmap
    }


    /**
     * Mutates the loaded shape before changing it, so other users of the same resource keep its
     * original look. The resource must load as a GradientDrawable, otherwise the cast throws. The
     * stroke width is the border_width dimension truncated to whole pixels.
     */
    @JvmStatic
    fun getBorderBackgroundDrawable(
        context: Context,
        borderColor: Int,
        backgroundColor: Int,
    ): Drawable? {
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


/**
 * Branch order matters. DetailField is checked before the general ViewGroup branch, and Button
 * before TextView because Button extends TextView. Views matching no branch are left unchanged.
 */
fun View.applyColor(color: Int) {
    when (this) {
        is DetailField -> {
            this.applyColorOnDetailField(color)
        }
        is ViewGroup -> {
            this.applyColorOnChildren(color)
        }
        is ImageView -> {
            this.applyTintColorOnImageView(color)
        }
        is Button -> {
            this.applyColorOnButton(color)
        }
        is TextView -> {
            applyTextColor(color)
            applyColorTintOnTextViewDrawables(color)
        }
    }
}

/**
 * Gives the button a background in the theme's primary100 color, following applyColorOnButton's
 * rules.
 */
fun Button.applyMainThemeButtonBackground(uiParams: UiParams) {
    applyColorOnButton(uiParams.primary100)
}

/**
 * With a null selectColor, pressed, selected and checked text is a darkened shade; with 0 it stays
 * the same color.
 */
fun TextView.applyTextColorOnButton(color: Int, selectColor: Int? = null) {
    val colorStateList = UiParamsSetter.getColorStateList(color, selectColor)
    this.setTextColor(colorStateList)
}

/**
 * A single-color tint list, so the image has the same tint in every state.
 */
fun ImageView.applyTintColorOnImageView(color: Int) {
    val imageColorFilter = ColorStateList.valueOf(color)
    ImageViewCompat.setImageTintList(this, imageColorFilter)
}

/**
 * Nested groups recurse directly, not through applyColor, so their leaf views are the ones
 * colored. Null children are skipped.
 */
fun ViewGroup.applyColorOnChildren(color: Int) {
    val childCount = this.childCount
    for (i in 0 until childCount) {
        val childAt = this.getChildAt(i)
        if (childAt != null) {
            when (childAt) {
                is ViewGroup -> {
                    childAt.applyColorOnChildren(color)
                }
                else -> {
                    childAt.applyColor(color)
                }
            }
        }
    }
}

/**
 * Colors the indicator and the normal and selected tab text. It does not touch tab custom views.
 */
fun TabLayout.applyColorOnTabLayout(textColor: Int, selectedTextColor: Int, indicatorColor: Int) {
    this.setSelectedTabIndicatorColor(indicatorColor)
    this.setTabTextColors(textColor, selectedTextColor)
}

/**
 * wrap then mutate gives a drawable whose tint does not leak into other drawables sharing the same
 * constant state. Callers must use the returned drawable. SRC_ATOP paints the color only over the
 * drawable's non-transparent pixels.
 */
fun Drawable.applyTintColorOnDrawable(color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP): Drawable {
    return DrawableCompat.wrap(this).mutate().apply {
        DrawableCompat.setTint(this, color)
        DrawableCompat.setTintMode(this, mode)
    }
}

/**
 * Tints the cursor and the selection handles of the edit text through the private fields of TextView and its editor.
 */
fun EditText.applyColorOnEditText(color: Int) {
    // Any reflection failure is caught and printed. Fields set before the failure keep their new
    // values.
    try {
        var mEditorField = TextView::class.java.getDeclaredField("mEditor").apply { isAccessible = true }
        val mEditor = mEditorField.get(this)

        // Picks by API level the field from which the cursor resource id is read.
        val cursorDrawableResIdField =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) TextView::class.java.getDeclaredField("mCursorDrawableRes")
            else mEditorField
        cursorDrawableResIdField.isAccessible = true

        val cursorDrawableResId = cursorDrawableResIdField.getInt(this)
        val cursorDrawable = AppCompatResources.getDrawable(this.context, cursorDrawableResId)?.apply {
            this.applyTintColorOnDrawable(color)
        }

        val cursorArray = arrayOf(cursorDrawable, cursorDrawable)
        val editorCursorDrawableField = mEditor.javaClass.getDeclaredField("mCursorDrawable").apply { isAccessible = true }
        editorCursorDrawableField[mEditor] = cursorArray

        // These arrays are parallel. Index i pairs a TextView field that holds a handle resource
        // id with the editor field that receives the tinted handle, in the order left, right,
        // center.
        val resNames = arrayOf("mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes")
        val drawableListNames = arrayOf("mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter")

        for (i in 0..2) {
            mEditorField = TextView::class.java.getDeclaredField(resNames[i]).apply { isAccessible = true }
            val selectHandleRes = mEditorField.getInt(this)

            val selectHandleDrawable = AppCompatResources.getDrawable(this.context, selectHandleRes)?.apply {
                this.applyTintColorOnDrawable(color)
            }

            val selectHandle = mEditor.javaClass.getDeclaredField(drawableListNames[i]).apply { isAccessible = true }
            selectHandle[mEditor] = selectHandleDrawable
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The title goes through applyTextColor(Int), which ignores 0. All children are then colored, and
 * a missing title is simply skipped.
 */
fun DetailField.applyColorOnDetailField(color: Int) {
    val titleTextView = this.findViewById<TextView>(R.id.detail_field_title)
    if (titleTextView != null) {
        titleTextView.applyTextColor(color)
    }

    this.applyColorOnChildren(color)
}

/**
 * The right icon is tinted only when a color is given.
 */
fun DetailField.applyColorOnDetailFiledIcons(leftImageColor: Int, rightImageColor: Int? = null) {
    this.leftImageView.applyTintColorOnImageView(leftImageColor)
    rightImageColor?.let {
        this.rightImageView.applyTintColorOnImageView(rightImageColor)
    }
}

/**
 * Handles both the absolute and the relative sets of compound drawables, because either set may be
 * in use. Each set is reinstalled only if it had at least one drawable, and reinstalling resets
 * bounds to the intrinsic size. The relative pass runs last, so its slots (start, top, end,
 * bottom) are what the view ends up with.
 */
fun TextView.applyColorTintOnTextViewDrawables(color: Int) {
    var hasCompoundDrawableChange = false
    val drawables = compoundDrawables
    for (i in drawables.indices) {
        val drawable = drawables[i] ?: continue
        drawables[i] = drawable.mutate().applyTintColorOnDrawable(color)
        hasCompoundDrawableChange = true
    }
    if (hasCompoundDrawableChange) {
        this.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    var hasCompoundDrawableRelativeChange = false
    val relativeDrawables = compoundDrawablesRelative
    for (i in relativeDrawables.indices) {
        val relativeDrawable = relativeDrawables[i] ?: continue
        relativeDrawables[i] = relativeDrawable.mutate().applyTintColorOnDrawable(color)
        hasCompoundDrawableRelativeChange = true
    }
    if (hasCompoundDrawableRelativeChange) {
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(relativeDrawables[0], relativeDrawables[1], relativeDrawables[2], relativeDrawables[3])
    }
}

/**
 * Uses one color for both plain text and links, in every state.
 */
fun TextView.applyTextActionColor(uiParams: UiParams) {
    val colorStateList = ColorStateList.valueOf(uiParams.textActionColor)
    this.setTextColor(colorStateList)
    this.setLinkTextColor(colorStateList)
}

/**
 * Uses the icon color returned by getIconColorFromUiParams, which is primaryIcon100.
 */
fun DetailField.applyDynamicUiParamsOnDetailField(uiParams: UiParams) {
    applyDynamicUiParamsOnDetailField(uiParams.getIconColorFromUiParams())
}

/**
 * Expects both icon ids to be present in this field's layout.
 */
fun DetailField.applyDynamicUiParamsOnDetailField(color: Int) {
    val leftImageIcon = this.findViewById<ImageView>(R.id.leftImageIcon)
    leftImageIcon.applyTintColorOnImageView(color)
    val rightImageIcon = this.findViewById<ImageView>(R.id.rightImageIcon)
    rightImageIcon.applyTintColorOnImageView(color)
}

fun UiParams.getIconColorFromUiParams(): Int {
    return primaryIcon100
}


/**
 * A BaseCountryCodeView keeps its own icon tints. Other layouts get a start icon tint list whose
 * pressed shade is darkened, and their end icon drawable is tinted with secondaryIcon100. The
 * focus color is secondary100, the unfocused hint is black50, the text is black100 and errors are
 * error100. Cursor and selection handles use primary100.
 */
fun TextInputLayout.applyColorOnTextInputLayout(uiParams: UiParams) {
    if(this !is BaseCountryCodeView) {
        val primaryColor = UiParamsSetter.getColorStateList(uiParams.primaryIcon100)
        this.setStartIconTintList(primaryColor)

        this.endIconDrawable?.applyTintColorOnDrawable(uiParams.secondaryIcon100)
    }
    this.applyTextInputLayoutColors(
        uiParams.secondary100,
        uiParams.black50,
        uiParams.black100,
        uiParams.error100
    )

    this.editText?.apply {
        applyColorOnEditText(uiParams.primary100)
    }
}

/**
 * Only the cursor and selection handles of the inner edit text are recolored.
 */
fun PhoneTextInputLayout.applyColorOnImageInPhoneTextField(uiParams: UiParams) {
    val countryCodePicker = this.editText
    countryCodePicker?.applyColorOnEditText(uiParams.primary100)
}

/**
 * The floating hint is focusedColor while focused and defaultColor otherwise. The inner edit
 * text's hint is always defaultColor.
 */
@Suppress("Deprecation", "RestrictTo")
private fun TextInputLayout.applyTextInputLayoutColors(
    focusedColor: Int,
    defaultColor: Int,
    textColor: Int,
    errorColor: Int
) {
    this.setErrorTextColor(ColorStateList.valueOf(errorColor))
    this.setErrorIconTintList(ColorStateList.valueOf(errorColor))
    this.boxStrokeColor = focusedColor
    this.editText?.apply {
        setHintTextColor(defaultColor)
        setTextColor(textColor)
    }

    this.setHintTextColor(
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused)
            ),
            intArrayOf(
                focusedColor,
                defaultColor
            )
        )
    )
}

/**
 * The second color is used for the unchecked state, whatever its name.
 */
fun CheckBox.applyColorOnCheckBox(buttonTintColor: Int, disabledButtonTintColor: Int, textColor: Int) {
    applyCheckableButtonTint(buttonTintColor, disabledButtonTintColor)
    setTextColor(textColor)
}

fun RadioButton.applyColorOnRadioButton(checkedColor: Int, uncheckedColor: Int, textColor: Int) {
    applyCheckableButtonTint(checkedColor, uncheckedColor)
    setTextColor(textColor)
}

/**
 * Tints the existing button drawable directly when there is one; otherwise it sets a button tint
 * list. The two rows cover every state.
 */
private fun CompoundButton.applyCheckableButtonTint(checkedColor: Int, unCheckedColor: Int) {
    val colorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        ),
        intArrayOf(
            checkedColor,
            unCheckedColor,
        )
    )
    val buttonDrawable = this.buttonDrawable
    if (buttonDrawable != null) {
        DrawableCompat.setTintList(buttonDrawable, colorStateList)
    } else {
        CompoundButtonCompat.setButtonTintList(this, colorStateList)
    }
}

/**
 * Missing colors are derived from the given ones. The unchecked thumb becomes white blended over
 * the unchecked track, and the checked track becomes a desaturated checked thumb color.
 */
fun SwitchCompat.applyColorOnSwitch(textColor: Int,
                                    checkedThumbColor: Int, unCheckedThumbColor: Int? = null,
                                    checkedTrackColor: Int? = null, unCheckedTrackColor: Int) {

    val unCheckedThumbColor = unCheckedThumbColor ?: UiParamsSetter.getSwitcherInactiveThumbColor(unCheckedTrackColor)
    val checkedTrackColor = checkedTrackColor ?:  UiParamsSetter.getDisabledColor(checkedThumbColor)

    val thumbColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        ),
        intArrayOf(
            checkedThumbColor,
            unCheckedThumbColor
        )
    )
    val trackColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        ),
        intArrayOf(
            checkedTrackColor,
            unCheckedTrackColor
        )
    )
    setThumbTintList(thumbColorStateList)
    setTrackTintList(trackColorStateList)
    setTextColor(textColor)
}

fun SwitchCompat.applyColorOnSwitch(uiParams: UiParams) {
    // Text is black100, and the checked thumb and track are primary100 and primary40. The
    // unchecked thumb and track are white100 and black20.
    this.applyColorOnSwitch(uiParams.black100, uiParams.primary100, uiParams.white100, uiParams.primary40, uiParams.black20)
}

/**
 * There are three paths. With no background, the view gets a new rounded selector. If the
 * background is the button_background resource, it gets an SRC_IN color filter. Otherwise it gets
 * a state tint list with a darkened pressed shade and a desaturated disabled shade.
 */
fun View.applyColorOnButton(color: Int) {
    if(this.background != null) {
        // The default button background gets a color filter, any other background gets a tint list
        val needToChange =
            if (this.background.constantState == AppCompatResources.getDrawable(
                    context,
                    R.drawable.button_background
                )?.constantState
            ) {
                true
            } else {
                // Returns true when both drawables render to identical bitmaps. It is used when
                // the constant states differ but the pictures may match.
                fun getDifferenceInDrawables(mainDrawable: Drawable): Boolean {
                    var difference = false
                    val drawableForButtonXML =
                        AppCompatResources.getDrawable(context, R.drawable.button_background)
                    if (drawableForButtonXML != null) {
                        // Intrinsic size is -1 for drawables without one, so the value is raised
                        // to 1 and both drawables are rendered at 1 × 1 or larger.
                        val height = mainDrawable.intrinsicHeight.coerceAtLeast(1)
                        val width = mainDrawable.intrinsicWidth.coerceAtLeast(1)
                        val theirDrawableBitmap =
                            ParkeonUtils.drawableToBitmapForButton(drawableForButtonXML, width, height)
                        val ourDrawableBitmap = ParkeonUtils.drawableToBitmapForButton(mainDrawable, width, height)
                        // Bitmap.sameAs compares size, config and every pixel.
                        val bitmapsAsSame = ourDrawableBitmap.sameAs(theirDrawableBitmap)
                        if (bitmapsAsSame) {
                            difference = true
                        }
                    }
                    return difference
                }

                getDifferenceInDrawables(this.background)
            }

        if(needToChange) {
            this.background.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        } else {
           setBackgroundTintList(UiParamsSetter.getLollypopSelectorForButton(color))
        }

    } else {
        this.setBackground(
            UiParamsSetter.getSelectorForButton(
                color,
                null,
                context.resources.getDimension(R.dimen.button_corner_radius)
            )
        )
    }
}

/**
 * An existing background is tinted: uncheckedColor is the default, checkedColor is used for
 * pressed, selected and checked, and disabled is a desaturated uncheckedColor. Without a
 * background, an equivalent rounded selector is installed.
 */
fun MaterialButton.applyColorOnMaterialButton(checkedColor: Int, uncheckedColor: Int) {
    if(this.background != null) {
        setBackgroundTintList(UiParamsSetter.getLollypopSelectorForButton(uncheckedColor,checkedColor))
    } else {
        setBackground(UiParamsSetter.getSelectorForButton(
            uncheckedColor,
            checkedColor,
            context.resources.getDimension(R.dimen.button_corner_radius)
        ))
    }
}

/**
 * Both drawables are replaced with their tinted wrappers, so determinate and indeterminate modes
 * share one color.
 */
fun ProgressBar.applyColorOnProgressBar(color: Int) {
    if (this.progressDrawable != null) {
        this.progressDrawable = this.progressDrawable.applyTintColorOnDrawable(color)
    }
    if (this.indeterminateDrawable != null) {
        this.indeterminateDrawable = this.indeterminateDrawable.applyTintColorOnDrawable(color)
    }
}

/**
 * The background tint is the same in every state. The icon is tinted only when iconTintColor is
 * given.
 */
fun FloatingActionButton.applyColorOnFloatingActionButton(backgroundColor: Int, iconTintColor: Int? = null) {
    this.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    iconTintColor?.let {
        this.setColorFilter(iconTintColor, PorterDuff.Mode.SRC_ATOP)
    }
}

/**
 * Mutates the GradientDrawable background so that shared drawable state stays unchanged. It then
 * sets a stroke of 0 dp in color 0, which is fully transparent.
 */
fun View.removeStroke() {
    val drawableBackground = this.background.mutate() as GradientDrawable
    val width = this.resources.dpToPx(0).toInt()
    drawableBackground.setStroke(width, 0)
}

fun TextView.applyLinkTextColor(color: Int) {
    val colorStateList = ColorStateList.valueOf(color)
    this.setLinkTextColor(colorStateList)
}

/**
 * A null list leaves the view unchanged. Otherwise text and links share the same list.
 */
fun TextView.applyTextColor(colorStateList: ColorStateList?) {
    colorStateList?.let {
        this.setLinkTextColor(it)
        this.setTextColor(it)
    }
}

fun TextView.applyTextColor(uiParams: UiParams) {
    val colorStateList = ColorStateList.valueOf(uiParams.primary100)
    this.setTextColor(colorStateList)
    this.setLinkTextColor(colorStateList)
}

/**
 * Null and 0 are both ignored, so fully transparent black can't be set through this overload. For
 * example, applyTextColor(0) leaves the current color in place.
 */
fun TextView.applyTextColor(color: Int?) {
    if (color != null && color != 0) {
        val colorStateList = ColorStateList.valueOf(color)
        this.applyTextColor(colorStateList)
    }
}

/**
 * Replaces the edge effect factory, so every edge effect created later is drawn in this color.
 */
fun RecyclerView.applyColorOnRecycleViewFadeEdges(color: Int) {
    this.edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return EdgeEffect(this@applyColorOnRecycleViewFadeEdges.context).apply {
                setColor(color)
            }
        }
    }
}

/**
 * A null title returns early. The title is rebuilt from plain text, so any spans it already had
 * are dropped, and the whole string gets one color span.
 */
fun MenuItem.applyMenuItemTextColor(color: Int) {
    val titleString = this.title?.toString() ?: return
    val spannableString = SpannableString(titleString)

    spannableString.setSpan(
        ForegroundColorSpan(color),
        0,
        spannableString.length,
        0
    )
    this.title = spannableString
}

/**
 * Only tabs that already have custom views at call time get the state colors, so tab custom views
 * must be set up first. Plain tab text uses inactiveTextColor normally and activeTextColor when
 * selected. The background is custom_tab_background tinted with backgroundColor.
 */
fun TabLayout.applySwitcherTheme(
    context: Context,
    selectorColor: Int,
    backgroundColor: Int,
    activeTextColor: Int,
    inactiveTextColor: Int
) {
    setSelectedTabIndicator(R.drawable.custom_tab_indicator)
    setSelectedTabIndicatorColor(selectorColor)
    setSelectedTabIndicatorHeight(context.resources.getDimensionPixelSize(R.dimen.switcher_selector_indicator_height))
    applyStateTextColorOnTabCustomViews(activeTextColor, inactiveTextColor)
    background = AppCompatResources.getDrawable(context, R.drawable.custom_tab_background)
        ?.applyTintColorOnDrawable(backgroundColor)
    setTabTextColors(inactiveTextColor, activeTextColor)
}

/**
 * Selected tab text takes the given color and other tab text is white; the same rule applies to
 * existing custom views. The background is rectangle_tile tinted with the color. The bottom margin
 * is set only when the layout params are LinearLayout params.
 */
fun TabLayout.applyOutlinedTheme(
    context: Context,
    color: Int
) {
    setSelectedTabIndicator(R.drawable.custom_small_lower_tab_indicator)
    setSelectedTabIndicatorColor(color)

    setSelectedTabIndicatorHeight(context.resources.getDimensionPixelSize(R.dimen.outlined_tabs_selector_indicator_height))

    applyStateTextColorOnTabCustomViews(color, Color.WHITE)

    background = AppCompatResources.getDrawable(context, R.drawable.rectangle_tile)
        ?.applyTintColorOnDrawable(color)
    val params: LinearLayout.LayoutParams? = this.layoutParams as? LinearLayout.LayoutParams
    params?.let {
        it.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.small_small_margin)
    }
    setTabTextColors(Color.WHITE, color)
}

/**
 * Every TextView anywhere inside each custom tab view gets a selected-state list. Tabs without a
 * custom view are skipped.
 */
fun TabLayout.applyStateTextColorOnTabCustomViews(activeColor: Int, inactiveColor: Int){
for (i in 0 until tabCount) {
    val currentTab: TabLayout.Tab? = getTabAt(i)
    currentTab?.customView?.let { tabView ->
        tabView.getAllViewsRecursively()?.forEach {
            if (it is TextView) {
                it.setTextColor(getStateListForTabText(activeColor, inactiveColor))
            }
        }
    }
}
}

/**
 * When the font family is not "systemDefault", the tab gets an inflated custom_tab_layout, whose
 * root must be a TextView, as its custom view. Otherwise it uses plain tab text. Returns the same
 * tab so calls can be chained.
 */
@SuppressLint("InflateParams")
fun TabLayout.Tab.setText(context: Context, uiParams: UiParams, textString: String): TabLayout.Tab {
    if(uiParams.fontFamily != "systemDefault") {
        val tabTextView = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout, null, false) as TextView
        tabTextView.text = textString
        this.customView = tabTextView
    } else {
        this.setText(textString)
    }
    return this
}

/**
 * Measures without limits, lays the view out at the origin and draws it into a new bitmap. Unlike
 * createBitmapFromView, it keeps the view's layout params. A zero measured size makes
 * Bitmap.createBitmap throw.
 */
fun View.getBitmapFromView(): Bitmap? {
    this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val bitmap = Bitmap.createBitmap(
        this.measuredWidth,
        this.measuredHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)
    this.draw(canvas)
    return bitmap
}

fun getStateListForTabText(enabledColor: Int, disabledColor: Int): ColorStateList {
    // The empty state set matches any state, so it must stay last. Selected tabs take the first
    // argument and all others take the second.
    val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
    val colors = intArrayOf(enabledColor, disabledColor)
    return ColorStateList(states, colors)
}

/**
 * Draws the drawable at its intrinsic size and changes its bounds while doing so. A drawable with
 * no intrinsic size reports -1, which createBitmap rejects.
 */
fun Drawable.drawableToBitmapDrawable(resources: Resources): BitmapDrawable {
    val bitmap: Bitmap =
        Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    return BitmapDrawable(resources, bitmap)
}

/**
 * The background must be a LayerDrawable whose first layer is a GradientDrawable; a null
 * background is skipped. Stroke width is the display density truncated, so density 2.75 gives a
 * 2-pixel stroke.
 */
fun TextView.applyColorOnStrokeInDrawableForHeaderTextList(color: Int) {
    background?.let {
        val drawableShape = (it as LayerDrawable).getDrawable(0) as GradientDrawable
        drawableShape.setStroke(this.resources.displayMetrics.density.toInt(), color)
    }
}

/**
 * A background that is not a GradientDrawable is first replaced by outline_drawable. The
 * background is then mutated and given a 2 dp stroke.
 */
fun View.applyStrokeHighlight(context: Context, color: Int) {
    if (background !is GradientDrawable) {
        background = AppCompatResources.getDrawable(context, R.drawable.outline_drawable)
    }
    val drawableBackground = background.mutate() as GradientDrawable
    val width = resources.dpToPx(2).toInt()
    drawableBackground.setStroke(width, color)
}

fun View.setBackgroundColorForView(color: Int) {
    // 0 is ignored, so fully transparent black can't be set here.
    if(color != 0) setBackgroundColor(color)
}

/**
 * With only one color given, the refresh indicator uses that single color.
 */
fun SwipeRefreshLayout.applyColorOnSwipeToRefreshLayout(color: Int) {
    this.setColorSchemeColors(color)
}

/**
 * A screen header: primary colour text.
 */
fun TextView.applyHeaderStyle(uiParams: UiParams) {
    applyTextColor(uiParams.primary100)
}

/**
 * Body text of a screen: main text colour.
 */
fun TextView.applyTextStyle(uiParams: UiParams) {
    applyTextColor(uiParams.black100)
}

/**
 * The screen's main action button: main theme background and primary button text colour.
 */
fun Button.applyPrimaryButtonStyles(uiParams: UiParams) {
    applyMainThemeButtonBackground(uiParams)
    // Text gets primaryButton100 with a darkened shade for the pressed, selected and checked
    // states.
    applyTextColorOnButton(uiParams.primaryButton100)
}

/**
 * See [UiParamsSetter.getLinearGradientDrawable].
 */
fun getLinearGradientDrawable(firstColor: Int?, secondColor: Int?): GradientDrawable =
    UiParamsSetter.getLinearGradientDrawable(firstColor, secondColor)

/**
 * The outline colours of an outlined button drawn in this colour; see
 * [UiParamsSetter.getOutlinedColorStateList].
 */
fun Int.getOutlinedColorStateList(): ColorStateList =
    UiParamsSetter.getOutlinedColorStateList(this)
