/*
 * A button that applies the configured font through an asynchronous callback, replaces its XML
 * text with a translation and, after inflation, turns its left, right, start and end compound
 * drawables into inline image spans inside the text. initAttributes injects the managers before
 * using them and stores the translation; onFinishInflate applies it and only then moves the
 * drawables, so the images wrap the translated text.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.provider.FontsContractCompat

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager

import javax.inject.Inject

class MButton : AppCompatButton {

    //region Constructors
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs, defStyleAttr)
    }

    //endregion

    //region Fields
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    private var translatedText:CharSequence = ""
    //endregion

    private fun initAttributes(attrs: AttributeSet?, defStyle: Int) {
        // Must run before the managers are read below; without a root component the lateinit
        // access throws.
        ApplicationParkeon.rootComponent?.inject(this)

        if (!isInEditMode) {
            var typedArray: TypedArray? = null
            // Exact, case-sensitive comparison here, so only "systemDefault" keeps the platform
            // font.
            if (dynamicUiParamsManager.retrieveUiParams().fontFamily != "systemDefault") {
                if (defStyle != 0) {
                    typedArray = context.obtainStyledAttributes(defStyle, intArrayOf(android.R.attr.textStyle))
                }
                fontManager.getFont(dynamicUiParamsManager.retrieveUiParams().fontFamily, attrs, typedArray, callback = callback)
                typedArray?.recycle()
            }

            // Stored rather than applied so the text is set once inflation has finished.
            translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", text.toString())

        }
    }

    internal var callback: FontsContractCompat.FontRequestCallback = object : FontsContractCompat.FontRequestCallback() {
        override fun onTypefaceRetrieved(typeface: Typeface?) {
            this@MButton.setTypeface(typeface)
        }
    }

    private fun moveDrawablesIntoText() {
        val builder = SpannableStringBuilder(text)
        var isDrawablesChanged = false

        val oldDrawables = compoundDrawables
        // Indexes are left, top, right, bottom; a left drawable becomes an image span over a space
        // inserted at position 0.
        oldDrawables[0]?.let {
            builder.insert(0, " ")
            builder.setSpan(ImageSpan(it), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            isDrawablesChanged = true
            // Remove Drawable from old location and place it into text
            oldDrawables[0] = null
        }

        oldDrawables[2]?.let {
            // The drawable replaces a placeholder character appended to the builder.
            builder.append(" ")
            // The span covers only the newly appended last character.
            builder.setSpan(ImageSpan(it), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            isDrawablesChanged = true
            oldDrawables[2] = null
        }

        if (isDrawablesChanged) {
            // Top and bottom drawables are re-applied unchanged while the moved ones are cleared.
            setCompoundDrawablesWithIntrinsicBounds(oldDrawables[0], oldDrawables[1], oldDrawables[2], oldDrawables[3])
        }

        // Indexes are start, top, end, bottom; because the start image is also inserted at
        // position 0, with both a start and a left drawable the text reads start image, left
        // image, then the label.
        val oldRelativeDrawables = compoundDrawablesRelative
        var isRelativeDrawablesChanged = false

        oldRelativeDrawables[0]?.let {
            builder.insert(0, " ")
            builder.setSpan(ImageSpan(it), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            isRelativeDrawablesChanged = true
            oldRelativeDrawables[0] = null
        }


        oldRelativeDrawables[2]?.let {
            builder.append(" ")
            builder.setSpan(ImageSpan(it), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            isRelativeDrawablesChanged = true
            oldRelativeDrawables[2] = null
        }

        if (isRelativeDrawablesChanged) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(oldRelativeDrawables[0], oldRelativeDrawables[1], oldRelativeDrawables[2], oldRelativeDrawables[3])
        }
        
        // The text is replaced only when at least one drawable moved, which keeps existing text
        // otherwise untouched.
        if (isDrawablesChanged || isRelativeDrawablesChanged) {
            text = builder
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            text = translatedText
            moveDrawablesIntoText()
        }
    }
}
