/*
 * Button that applies the branded font, translated text and branded state colors to itself. Each
 * constructor first injects the font and UI-parameter managers and takes a snapshot of the UI
 * parameters. It then builds a callback that sets the typeface once the font is delivered, and
 * hands that callback to the font loader. Once inflation finishes, it tints the background, text
 * and icon for the selected and unselected states. Callers can later reapply any of these with
 * their own colors, and a null argument falls back to the palette snapshot.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.provider.FontsContractCompat
import com.google.android.material.button.MaterialButton
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

class MMaterialButtonToggle : MaterialButton {
    constructor(context: Context) : super(context) {
        // Injection must come before the next line because it is what sets the lateinit manager.
        // The injected fields are set only when rootComponent is non-null.
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        // The callback must exist before applyFontAndTranslation runs, because that method passes
        // it to the font manager.
        callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                setTypeface(typeface)
            }
        }
        applyFontAndTranslation(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                setTypeface(typeface)
            }
        }
        applyFontAndTranslation(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                setTypeface(typeface)
            }
        }
        applyFontAndTranslation(attrs, defStyleAttr)
    }

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager
    /**
     * Palette snapshot taken once at construction, used as the default colors by the three apply
     * methods.
     */
    private val uiParams: UiParams

    @Inject
    lateinit var fontManager: FontManager
    /**
     * Receives the typeface from the font request and sets it on this button.
     */
    internal var callback: FontsContractCompat.FontRequestCallback


    private fun applyFontAndTranslation(attrs: AttributeSet?, defStyle: Int = 0) {
        // Skipped in the layout editor preview.
        if (!isInEditMode) {
            val typedArray: TypedArray?
            // A custom font is only loaded when the branding does not use the system font
            if (dynamicUiParamsManager.retrieveUiParams().fontFamily != "systemDefault") {
                // The textStyle is read only from a non-zero default style; otherwise a null typed
                // array is passed on.
                typedArray = if (defStyle != 0) {
                    context.obtainStyledAttributes(defStyle, intArrayOf(android.R.attr.textStyle))
                } else {
                    null
                }
                fontManager.getFont(dynamicUiParamsManager.retrieveUiParams().fontFamily, attrs, typedArray, callback = callback)
                // Recycled after getFont returns, so the font manager must not keep the array.
                typedArray?.recycle()
            }

            text = DynamicViewUtils.getTranslatedText(attrs, "text", text.toString())
        }
    }

    /**
     * A ColorStateList uses the first row that matches, so the order matters. For example, a
     * disabled but selected button matches the first row and gets the selected color. An enabled
     * button that is checked but not selected matches the second row and gets the selected color
     * too.
     */
    fun applyIconTint(selectedTintColor: Int? = null, unSelectedTintColor: Int? = null) {
        iconTint = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_selected)
                ),
                intArrayOf(
                        selectedTintColor ?: uiParams.primary100,
                        selectedTintColor ?: uiParams.primary100,
                        unSelectedTintColor ?: uiParams.black30,
                        unSelectedTintColor ?: uiParams.black30,
                        unSelectedTintColor ?: uiParams.black30
                )
        )
    }

    /**
     * Unlike the icon tint, checked is ignored here. An enabled button that is checked but not
     * selected matches only the last row and gets the unselected color.
     */
    fun applyTextColor(selectedTintColor: Int? = null, unSelectedTintColor: Int? = null) {
        setTextColor(
                ColorStateList(
                        arrayOf(
                                intArrayOf(android.R.attr.state_selected),
                                intArrayOf(-android.R.attr.state_enabled),
                                intArrayOf(-android.R.attr.state_selected)
                        ),
                        intArrayOf(
                                selectedTintColor ?: uiParams.primary100,
                                unSelectedTintColor ?: uiParams.black30,
                                unSelectedTintColor ?: uiParams.black30
                        )
                )
        )
    }

    fun applyTintBackgroud(selectedTintColor: Int? = null, unSelectedTintColor: Int? = null) {
        // The default selected background is primary20, a different shade from the primary100 used
        // for text and icon.
        backgroundTintList = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_selected)
                ),
                intArrayOf(
                        selectedTintColor ?: uiParams.primary20,
                        unSelectedTintColor ?: uiParams.black30,
                        unSelectedTintColor ?: uiParams.black30
                )
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after XML inflation, so these defaults replace any tints set in the layout.
        applyTintBackgroud(null, null)
        applyTextColor(null, null)
        applyIconTint(null, null)
    }
}
