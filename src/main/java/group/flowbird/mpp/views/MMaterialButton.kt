/*
 * Extends MaterialButton so that, outside layout preview, it loads the branded font family and
 * replaces its text with a translated one. Each constructor runs the same steps in order: inject
 * the managers, fetch the UI params, create the font callback, then call applyFontFromAttributes,
 * which needs the callback already set. The font is requested through FontManager, and the
 * resulting typeface reaches the button through the callback's onTypefaceRetrieved.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.provider.FontsContractCompat
import com.google.android.material.button.MaterialButton
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import javax.inject.Inject

/**
 *
 * A custom [MaterialButton] that applies the dynamic font family.
 *
 */
class MMaterialButton : MaterialButton {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    internal lateinit var callback: FontsContractCompat.FontRequestCallback

    constructor(context: Context) : super(context) {
        // If rootComponent is null, injection is skipped and the next line throws, since the
        // lateinit manager is still unset.
        ApplicationParkeon.rootComponent?.inject(this)
        dynamicUiParamsManager.retrieveUiParams()
        callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                this@MMaterialButton.setTypeface(typeface)
            }
        }
        applyFontFromAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ApplicationParkeon.rootComponent?.inject(this)
        dynamicUiParamsManager.retrieveUiParams()
        callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                this@MMaterialButton.setTypeface(typeface)
            }
        }
        applyFontFromAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        ApplicationParkeon.rootComponent?.inject(this)
        dynamicUiParamsManager.retrieveUiParams()
        callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                this@MMaterialButton.setTypeface(typeface)
            }
        }
        applyFontFromAttributes(attrs, defStyleAttr)
    }

    private fun applyFontFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val isInEditMode = isInEditMode()

        if (!isInEditMode) {

            // The value "systemDefault" leaves the button's font untouched; the text is still
            // translated below.
            if ("systemDefault" != dynamicUiParamsManager.retrieveUiParams().fontFamily) {

                var valueStyle: TypedArray? = null
                // The text style is read from the default style attribute only when one was given;
                // otherwise null is passed to getFont.
                if (defStyleAttr != 0) {
                    valueStyle = context.obtainStyledAttributes(
                        defStyleAttr, intArrayOf(android.R.attr.textStyle)
                    )
                }
                fontManager.getFont(
                    dynamicUiParamsManager.retrieveUiParams().fontFamily,
                    attrs,
                    valueStyle,
                    null,
                    callback
                )
                // The TypedArray is recycled right after getFont returns, so it must not be used
                // after this call.
                valueStyle?.recycle()
            }
            val defaultText = getText().toString()
            // The button's current text is passed as defaultText along with the attribute set and
            // the key "text".
            text = DynamicViewUtils.getTranslatedText(attrs, "text", defaultText)
        }
    }
}
