/*
 * A vertical LinearLayout that shows a caption, valueName, above the text of the current value,
 * and opens a subclass's pick dialog when tapped. Every constructor path reads the caption from
 * XML attributes first, then inflates the layout. That order lets refreshTexts show the caption
 * and the empty text straight away. A tap passes through the companion's handleClick to
 * showPickDialog. Subclasses report a choice by assigning selectedValue, whose setter rewrites the
 * value text, so the text views must exist before any assignment.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class PickValueInputField<Value> : LinearLayout {
    /**
     * The one- and two-argument constructors chain down to the three-argument one, so handleAttr
     * and init run exactly once.
     */
    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // handleAttr must run before init, because refreshTexts reads valueName.
        handleAttr(context, attrs, defStyleAttr)
        init(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        handleAttr(context, attrs, defStyleAttr, defStyleRes)
        init(context)
    }

    internal var valueName: CharSequence? = null

    /**
     * This is the text shown whenever no value is selected.
     */
    protected val emptyValueTextResId: Int = R.string.no_date_filter;

    private val presenter by lazy { UiParamsPresenter() }
    /**
     * The presenter is created lazily, on the first read of uiParams.
     */
    protected val uiParams: UiParams by lazy { presenter.uiParams }

    /**
     * Both text views are assigned in init. Reading them earlier throws an
     * UninitializedPropertyAccessException.
     */
    protected lateinit var valueNameTextView: TextView
    protected lateinit var valueTextView: TextView


    abstract fun showPickDialog()

    open var selectedValue: Value? = null
        set(value) {
            field = value
            // A non-null value whose getValueText returns null leaves the value text empty.
            if (value != null) valueTextView.text = getValueText(value)
            else valueTextView.text = DynamicViewUtils.getTranslatedText(context,emptyValueTextResId)
        }

    abstract fun getValueText(value: Value): String?

    private fun refreshTexts() {
        valueNameTextView.text = valueName
        valueTextView.text = DynamicViewUtils.getTranslatedText(context,emptyValueTextResId)
    }

    protected open fun handleAttr(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) {
        context.theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.PickValueInputField,
                defStyleAttr,
                defStyleRes
            )
            .run {
                // Index 0 is the first attribute of the PickValueInputField styleable. The caption
                // is set only when that attribute has text and attrs is non-null; otherwise
                // valueName stays null.
                getText(0)?.let { text ->
                    attrs?.let {
                        valueName = DynamicViewUtils.getTranslatedText(attrs,"valueName",text.toString())
                    }
                }
            }
    }

    protected open fun init(context: Context) {
        orientation = VERTICAL
        // The layout is inflated into this view itself, so findViewById finds its children.
        inflate(context, R.layout.picker_input_field_ctl, this)
        valueTextView = findViewById(R.id.valueTextView)
        valueNameTextView = findViewById(R.id.valueNameTextView)
        isClickable = true
        isFocusable = true
        // Until a value is picked, the field shows the caption and the empty text.
        refreshTexts()
        setOnClickListener { view -> handleClick(this, view) }
    }

    fun setValueTextViewColor(color: Int) = valueTextView.applyTextColor(color)

    private fun onValueClicked() {
            showPickDialog()
    }

    companion object {
        /**
         * A tap on the field opens its pick dialog.
         */
        @JvmStatic
        fun handleClick(field: PickValueInputField<*>, view: View) = field.onValueClicked()
    }
}
