/*
 * A check box with an info icon beside it, inflated from a fixed layout. When it is built from
 * XML, the text attribute is passed through DynamicViewUtils for translation before the views
 * exist. initViews then puts that text on the check box and tints the icon from the check box's UI
 * parameters.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView

import group.flowbird.mpp.R
import group.flowbird.mpp.ResourceIds
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class InfoCheckBox : FrameLayout {
    lateinit var checkBox: MCheckBox
        private set
    lateinit var infoIcon: AppCompatImageView
        private set
    private var translatedText: CharSequence? = null

    /**
     * Built from code, no text attribute is read, so the check box keeps its layout text.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(context, attrs)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(context, attrs)
        initViews(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        loadAttributes(context, attrs)
        initViews(context)
    }


    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            ResourceIds.styleable.InfoCheckBox,
            0, 0
        )
        // An absent or empty text attribute leaves translatedText null, so no text is set later.
        val originalText = array.getText(0)?.toString()
        if (!originalText.isNullOrEmpty()) {
            // The translation receives the raw attribute set and the attribute name as well as the
            // resolved text.
            translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", originalText)
        }
        array.recycle()

    }


    private fun initViews(context: Context) {
        inflate(context, R.layout.info_check_box, this)
        checkBox = findViewById(R.id.checkBox)
        infoIcon = findViewById(R.id.infoIcon)
        // The tint is applied only when the check box exposes UI parameters. Otherwise the icon
        // keeps the tint from its layout.
        checkBox.uiParams?.apply {
            infoIcon.applyTintColorOnImageView(secondaryIcon100)
        }
        translatedText?.let { checkBox.setText(it) }
    }

}
