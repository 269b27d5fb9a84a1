/*
 * An abstract single-line text input that injects its dependencies, reads the dynamic UI
 * parameters, asks the font manager for the configured font, translates its XML hint and shows or
 * hides the soft keyboard as focus changes. Each constructor runs the same steps in order: inject,
 * fetch uiParams, read attributes, then install the focus listener, because attribute reading
 * needs both injected managers and uiParams. The font arrives through callback, possibly later,
 * and is applied with setTypeface. The translated hint is computed during construction but only
 * assigned in onFinishInflate.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.provider.FontsContractCompat

import com.google.android.material.textfield.TextInputEditText

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import javax.inject.Inject

abstract class BaseAppCompatEditText : TextInputEditText {

    //region Fields
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    /**
     * Raw android:textStyle value from the XML tag, or 0 when absent; setInputType reuses it when
     * it requests the font again.
     */
    private var textStyle: Int = 0

    protected val uiParams: UiParams

    /**
     * Translated hint waiting for onFinishInflate; it stays empty when the view had no hint at
     * construction.
     */
    private var hintText: String = ""

    //endregion

    //region Constructors
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Injection has to come first: the next line reads the lateinit manager, which throws if
        // rootComponent was null and nothing was injected.
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        initAttributes(attrs, 0)
        setupFocusListener()
        setMaxLines(1)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        initAttributes(attrs, defStyleAttr)
        setupFocusListener()
        setMaxLines(1)
    }

    //endregion

    private fun initAttributes(attrs: AttributeSet?, defStyle: Int) {
        // Read straight from the tag, so a textStyle set only through a style or theme is not seen
        // here; null attrs gives 0.
        textStyle = attrs?.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0) ?: 0
        // In layout preview, font lookup and translation are skipped entirely.
        if (!isInEditMode) {
            var typedArray: TypedArray? = null
            // The comparison ignores case, so "SystemDefault" also keeps the platform font and
            // requests nothing.
            if (!uiParams.fontFamily.equals("systemDefault", true)) {
                if (defStyle != 0) {
                    // A styled array is built only when a default style attribute was passed; it
                    // is recycled right after getFont returns.
                    typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textStyle), defStyle, 0)
                }
                fontManager.getFont(dynamicUiParamsManager.retrieveUiParams().fontFamily, attrs, typedArray, callback = callback)
                typedArray?.recycle()
            }
            if (hint != null) {
                // A hint given as a string reference such as "@123" is looked up by id 123;
                // anything else keeps the current hint text.
                hintText = DynamicViewUtils.getTranslatedText(attrs, "hint", hint.toString()).toString()
            }
        }
    }

    /**
     * May fire after construction has finished; it replaces whatever typeface the view has at that
     * moment.
     */
    var callback: FontsContractCompat.FontRequestCallback = object : FontsContractCompat.FontRequestCallback() {
        override fun onTypefaceRetrieved(typeface: Typeface) {
            this@BaseAppCompatEditText.setTypeface(typeface)
        }
    }

    private fun setupFocusListener() {
        setOnFocusChangeListener { view, isFocused -> toggleSoftInput(this, view, isFocused) }
    }

    companion object {
        /**
         * The single empty state set matches every state, so bg_edit_text is shown whether
         * focused, pressed or idle.
         */
        fun getThemedEditTextBackground(context: Context): StateListDrawable {
            val selector = StateListDrawable()
            selector.addState(intArrayOf(), AppCompatResources.getDrawable(context, R.drawable.bg_edit_text))
            return selector
        }

        private fun toggleSoftInput(editText: BaseAppCompatEditText, view: View, isFocused: Boolean) {
            val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (isFocused) {
                inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } else {
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * Runs after inflation, so the translated hint replaces the inflated one; it overwrites the
     * hint with an empty string when hintText was never set.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            hint = hintText
        }
    }

    override fun setInputType(type: Int) {
        // The superclass call may change the typeface, so the configured font is requested again
        // afterwards with the stored text style.
        super.setInputType(type)
        if (!isInEditMode) {
            if (!uiParams.fontFamily.equals("systemDefault", true)) {
                fontManager.getFont(uiParams.fontFamily, textStyle, null, callback)
            }
        }
    }
}
