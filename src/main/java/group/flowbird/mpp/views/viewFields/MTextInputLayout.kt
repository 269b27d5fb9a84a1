/*
 * A text input layout that, on construction, gets its UI parameters through injection, applies
 * their colors, loads a custom font unless the configured family is "systemDefault", and resolves
 * a translated hint from the XML attributes. The hint is resolved during init but only assigned in
 * onFinishInflate. The font arrives through fontCallback, which sets the typeface whenever the
 * font manager delivers it. setError couples the message with the error-enabled flag, and
 * subclasses reuse uiParams for their own tinting.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.provider.FontsContractCompat
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTextInputLayout
import javax.inject.Inject

open class MTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    // Without an explicit style in the attributes, fall back to the theme's text input style attribute
    defStyle: Int = if (attrs != null && attrs.styleAttribute == 0) 2130969909 else attrs?.styleAttribute ?: 0
) : TextInputLayout(context, attrs, defStyle) {
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager
    //region Getter / Setter
    protected val uiParams: UiParams

    /**
     * Stays empty until init resolves it; onFinishInflate copies it into the hint.
     */
    private var translatedHint: CharSequence = ""

    //endregion

    internal var fontCallback: FontsContractCompat.FontRequestCallback =
        object : FontsContractCompat.FontRequestCallback() {
            // The typeface can arrive after construction has finished, so it is applied here
            // rather than in init.
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                setTypeface(typeface)
            }
        }

    init {
        // Both lateinit fields are read right after this call, so injection must come first; if
        // rootComponent is null they stay unset and the next line throws.
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        applyColorOnTextInputLayout(uiParams)

        // Font loading and translation are skipped in the layout editor preview.
        if (!isInEditMode) {
            // Apply typeface
            if (dynamicUiParamsManager.retrieveUiParams().fontFamily != "systemDefault") {
                // Text style is read from the default style only when one was resolved; with
                // defStyle 0, the font manager gets null and relies on attrs alone.
                val styledAttributes = if (defStyle != 0) context.obtainStyledAttributes(
                    defStyle,
                    intArrayOf(android.R.attr.textStyle)
                ) else null
                fontManager.getFont(
                    fontId = dynamicUiParamsManager.retrieveUiParams().fontFamily,
                    attrs = attrs,
                    styledAttrs = styledAttributes,
                    callback = fontCallback
                )
                // Recycled as soon as getFont returns, so the font manager must read the style
                // before returning.
                styledAttributes?.recycle()
            }

            // Translated elements
            translatedHint = DynamicViewUtils.getTranslatedText(
                attrs,
                "hint",
                hint?.toString() ?: ""
            )
        }
    }

    /**
     * The hint is assigned here, after inflation, rather than at the end of init.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            // Translated elements
            hint = translatedHint
        }
    }


    /**
     * For null, the message is cleared before the error is disabled; otherwise the error is
     * enabled before the message is set, so the two never disagree.
     */
    override fun setError(errorText: CharSequence?) {
        if (errorText == null) {
            super.setError(errorText)
            isErrorEnabled = false
        } else {
            isErrorEnabled = true
            super.setError(errorText)
        }
    }
}
