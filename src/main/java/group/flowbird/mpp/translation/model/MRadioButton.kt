/*
 * Radio button that, outside the layout editor, requests the configured brand font and puts
 * translated text in place of its XML label. The constructors inject the managers, start the font
 * request and work out the translated string. onFinishInflate then writes that string to the view,
 * so it only reaches buttons inflated from XML. The typeface comes back through callback.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.provider.FontsContractCompat
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import javax.inject.Inject

 open class MRadioButton :  AppCompatRadioButton {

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
        // Fills the lateinit managers used below. Property initializers such as callback have
        // already run by now, because Kotlin runs them before any secondary constructor body.
        ApplicationParkeon.rootComponent?.inject(this)
        if (!isInEditMode) {
            val uiParams = dynamicUiParamsManager.retrieveUiParams()
            // A font family of systemDefault, in any letter case, keeps the theme font and sends
            // no request.
            if (!uiParams.fontFamily.equals("systemDefault", ignoreCase = true)) {
                fontManager.getFont(
                    fontId = uiParams.fontFamily,
                    attrs = attrs,
                    callback = callback
                )
            }
            // With null attrs, as from the one-argument constructor, translatedText stays empty.
            attrs?.let {
                translatedText = DynamicViewUtils.getTranslatedText(it, "text", text.toString())
            }

        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (!isInEditMode) {
            //Set Text translation
            text = translatedText
        }
    }


    internal var callback: FontsContractCompat.FontRequestCallback =
        object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                super.onTypefaceRetrieved(typeface)
                setTypeface(typeface)
            }
        }
}
