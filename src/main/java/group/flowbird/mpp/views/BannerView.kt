/*
 * Builds a banner from the view_banner layout, with an icon, a text, an end icon and a checkbox
 * stacked vertically. Construction inflates the layout first, then reads the BannerView XML
 * attributes, then applies the UiParams colors, so the lazily found child views already exist when
 * they are first touched. After construction, callers can change the icon and its tint, the text
 * and the checkbox visibility, and can listen to the checkbox.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Built once on first use, which is the applyColors call at the end of init.
     */
    private val uiParams: UiParams by lazy {
        val uiParamsPresenter = UiParamsPresenter()
        uiParamsPresenter.uiParams
    }
    /**
     * Each lookup runs once and its result is cached, null included, so a child missing from the
     * layout stays null and every later call on it does nothing.
     */
    private val textView: TextView? by lazy { findViewById(R.id.text) }
    private val iconView: ImageView? by lazy { findViewById(R.id.icon) }
    private val endIconView: ImageView? by lazy { findViewById(R.id.end_icon) }
    private val checkBox: CheckBox? by lazy { findViewById(R.id.dns) }

    init {
        // Must run before readAttributes and applyColors, because the lazy child lookups search
        // this inflated content.
        LayoutInflater.from(context).inflate(R.layout.view_banner, this, true)

        orientation = LinearLayout.VERTICAL
        readAttributes(context, attrs)
        applyColors()
    }

    private fun applyColors() {
        iconView?.applyTintColorOnImageView(uiParams.warning100)
        textView?.applyTextColor(uiParams.black100)
        endIconView?.applyTintColorOnImageView(uiParams.black50)
        checkBox?.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Default style attribute and resource are passed as 0, so the defStyle and defStyleRes
        // constructor arguments do not affect these values.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.BannerView,
            0, 0
        )

        try {
            // Attribute indices: 0 = text, 1 = icon, 2 = permanent
            ta.getResourceId(0, 0).let { textResId ->
                if (textResId != 0) {
                    // Looks up the translated text, passing the plain resource string alongside
                    // the resource id.
                    textView?.text = DynamicViewUtils.getTranslatedText(context, textResId, context.getString(textResId))
                }
            }

            ta.getResourceId(1, 0).let { iconResId ->
                if (iconResId != 0) {
                    iconView?.setImageDrawable(AppCompatResources.getDrawable(context, iconResId))
                }
            }

            // The checkbox stays hidden unless the permanent attribute is set to true.
            checkBox?.isVisible = ta.getBoolean(2, false)
        } finally {
            // Recycled in finally so the TypedArray is released even when a lookup throws.
            ta.recycle()
        }
    }

    fun setDnsOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        // Replaces any earlier listener, and does nothing when the layout has no checkbox with the
        // dns id.
        checkBox?.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Set a custom icon for the banner.
     * If [iconResId] is 0, the icon is hidden.
     */
    fun setIcon(@DrawableRes iconResId: Int) {
        // An id of 0 gives a null drawable, which clears the image.
        val icon = if (iconResId != 0) AppCompatResources.getDrawable(context, iconResId) else null
        setIconDrawable(icon)
    }

    /**
     * If [isPermanent] is true, the permanent [CheckBox] will be visible.
     * If false, it will be hidden
     */
    fun setPermanent(isPermanent: Boolean) {
        checkBox?.isVisible = isPermanent
    }

    /**
     * Set a color for the banner icon
     */
    fun setIconColor(@ColorInt color: Int) {
        iconView?.applyTintColorOnImageView(color)
    }

    /**
     * Set a [Drawable] for the banner icon
     */
    fun setIconDrawable(drawable: Drawable?) {
        iconView?.setImageDrawable(drawable)
    }

    /**
     * Set a [CharSequence] for the banner text
     */
    fun setText(text: CharSequence?) {
        // A null text leaves the current text unchanged instead of clearing it.
        text?.let {
            textView?.text = text
        }
    }
}
