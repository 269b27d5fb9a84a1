/*
 * Switch that, outside the layout editor, asks the font manager for the configured brand font and
 * reads a translated label from its XML attributes during construction. onFinishInflate later
 * applies that label. The typeface reaches the view through callback, which passes it to
 * setTypeface. Constructor order matters: initialize needs the injected managers and the callback
 * property, and both are in place before it runs.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.provider.FontsContractCompat
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import javax.inject.Inject

open class MSwitch :  SwitchCompat{
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager
    @Inject
    lateinit var fontManager: FontManager
    private var translatedText: CharSequence = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs, 0)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initialize(context, attrs, defStyleAttr)
    }

    private fun initialize(context: Context, attrs: AttributeSet?, defStyle: Int) {
        ApplicationParkeon.rootComponent?.inject(this)
        if (!isInEditMode) {
            val uiParams = dynamicUiParamsManager.retrieveUiParams()
            if (!uiParams.fontFamily.equals("systemDefault", ignoreCase = true)) {
                var textAppearanceId: TypedArray? = null
                // Styled attributes are read only when a non-zero style resource was passed. The
                // two-argument constructor passes 0, so none are read there.
                if (defStyle != 0) {
                    textAppearanceId = context.obtainStyledAttributes(
                        defStyle, intArrayOf(android.R.attr.textStyle)
                    )
                }
                fontManager.getFont(
                    fontId = uiParams.fontFamily,
                    attrs = attrs,
                    callback = callback
                )
                // Returns the TypedArray to the framework. The safe call skips this when nothing
                // was obtained.
                textAppearanceId?.recycle()
            }
            attrs?.let {
                translatedText = DynamicViewUtils.getTranslatedText(it, "text", text.toString())
            }
        }
    }

    /**
     * Runs after XML inflation. Setting text here replaces the inflated label with the value
     * stored during construction.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        if (!isInEditMode) {
            //Set Text translation
            text = translatedText
        }
    }

    /**
     * Used for this view's font request. It receives the resolved typeface and applies it to the
     * switch.
     */
    internal var callback: FontsContractCompat.FontRequestCallback =
        object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                super.onTypefaceRetrieved(typeface)
                setTypeface(typeface)
            }
        }

}
