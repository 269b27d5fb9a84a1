/*
 * A vertical list row that inflates a fixed layout with a main text line, an optional second line,
 * left and right icons, a slot for one extra action view and a divider. XML attributes are first
 * read into private fields. initViews then inflates the children, colours them from the injected
 * UI parameters, and replays the stored text, icons and divider setting through the public
 * setters. After construction, callers change the row only through those setters, which write
 * straight into the child views. The stored attribute fields are not read again.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.ResourceIds
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import javax.inject.Inject

class DetailField : LinearLayout {
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    /**
     * Zero means the attribute was absent, and initViews then skips setting that icon.
     */
    private var leftImageResId: Int = 0
    private var rightImageResId: Int = 0

    lateinit var value_text_view: TextView
    lateinit var second_line_text_view: TextView

    lateinit var left_image_view: ImageView
    lateinit var right_image_view: ImageView

    /**
     * Only read once, in initViews. getText reads the text view, not this field.
     */
    private var text: CharSequence? = null

    lateinit var additionsLayout: ViewGroup
    lateinit var divider: View
    /**
     * Stays true, so the divider is shown, when the row is built from code or the attribute is
     * missing.
     */
    private var dividerVisible = true

    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        val array =
            context.theme.obtainStyledAttributes(attrs, ResourceIds.styleable.DetailField, 0, 0)
        // Attribute indices: 0 left icon, 1 right icon, 2 divider visibility, 3 text
        leftImageResId = array.getResourceId(0, 0)
        rightImageResId = array.getResourceId(1, 0)
        text = array.getText(3)
        dividerVisible = array.getBoolean(2, true)
        array.recycle()
    }

    /**
     * Built from code, no attributes are read, so only the colours are applied and the divider
     * stays visible.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    /**
     * Attributes must be loaded before initViews, because initViews is what applies them.
     */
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

    private fun initViews(context: Context) {
        // Injection must come first. dynamicUiParamsManager is lateinit, so if the root component
        // is null, the retrieveUiParams call below throws UninitializedPropertyAccessException.
        ApplicationParkeon.rootComponent?.inject(this)
        //Inflate the view
        orientation = VERTICAL
        inflate(context, R.layout.detail_filed, this)
        value_text_view = findViewById(R.id.value_text_view)
        second_line_text_view = findViewById(R.id.second_line_text_view)
        left_image_view = findViewById(R.id.left_image_view)
        right_image_view = findViewById(R.id.right_image_view)
        additionsLayout = findViewById(R.id.additions_layout)
        divider = findViewById(R.id.divider)

        // These colours come from the brand parameters. Later calls to setTextColor or
        // setSecondLineTextColor override them.
        val uiParamsDto = dynamicUiParamsManager.retrieveUiParams()
        value_text_view.applyTextColor(uiParamsDto.black100)
        second_line_text_view.applyTextColor(uiParamsDto.black50)
        right_image_view.applyTintColorOnImageView(uiParamsDto.black50)

        //set background color
        setBackgroundColor(uiParamsDto.white100)
        divider.setBackgroundColor(uiParamsDto.black20)

        text?.let { setText(it) }

        if (leftImageResId != 0) {
            setLeftImage(leftImageResId)
        }
        // With no right icon attribute, setRightImage is not called, so the right image keeps the
        // visibility set in the layout.
        if (rightImageResId != 0) {
            setRightImage(rightImageResId)
        }

        setDividerVisibility(dividerVisible)
    }

    /**
     * Unlike setRightImage, neither overload changes the left image's visibility.
     */
    fun setLeftImage(leftDrawableRes: Int) {
        left_image_view.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                leftDrawableRes
            )
        )
    }

    fun setLeftImage(leftDrawableRes: Drawable?) {
        left_image_view.setImageDrawable(
            leftDrawableRes
        )
    }

    fun setRightImage(rightDrawableRes: Int) {
        // A zero resource hides the right image
        right_image_view.visibility = if (rightDrawableRes != 0) {
            right_image_view.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    rightDrawableRes
                )
            )
            VISIBLE
        } else {
            GONE
        }
    }

    fun setText(text: CharSequence?) {
        value_text_view.text = text
    }

    fun setText(text: CharSequence, bufferType: TextView.BufferType) {
        value_text_view.setText(text, bufferType)
    }

    /**
     * Makes the second line visible. The BufferType overload below only sets the text and leaves
     * visibility as it was.
     */
    fun setSecondLineText(text: CharSequence?) {
        second_line_text_view.visibility = View.VISIBLE
        second_line_text_view.text = text
    }

    fun setSecondLineText(text: CharSequence, bufferType: TextView.BufferType) {
        second_line_text_view.setText(text, bufferType)
    }

    fun setSecondLineTextColor(color: Int) {
        second_line_text_view.setTextColor(color)
    }

    fun setLinkTextColor(color: Int) {
        value_text_view.setLinkTextColor(color)
    }

    fun setTextColor(color: Int) {
        value_text_view.setTextColor(color)
    }

    fun setTextSize(unit: Int, size: Float) {
        value_text_view.setTextSize(unit, size)
    }

    /**
     * The previous action view is removed first, and then a null or zero id leaves the slot empty.
     * In that case actionView still refers to the removed view, because it is only reassigned when
     * a new view is added.
     */
    fun setActionInclude(layoutId:Int?) {
        actionView?.let { view -> additionsLayout.removeView(view) }
        layoutId?.let {
            if(layoutId == 0){
                return
            }
            // Inflated with the container as parent but not attached, so its layout params fit
            // additionsLayout and addView attaches it exactly once.
            val v = LayoutInflater.from(additionsLayout.context).inflate(
                layoutId,
                additionsLayout,
                false
            )
            v?.let {
                additionsLayout.addView(v)
                actionView = v
            }
        }
    }

    fun setDividerVisibility(visible: Boolean) {
        divider.visibility = if (visible) VISIBLE else GONE
    }

    val rightImageView: ImageView
        get() = right_image_view

    val leftImageView: ImageView
        get() = left_image_view

    /**
     * Returns an empty string rather than null when the text view holds no text.
     */
    fun getText(): CharSequence = value_text_view.text ?: ""

    fun getSecondLineText(): CharSequence = second_line_text_view.text ?: ""

    fun setHint(hint: CharSequence?) {
        value_text_view.hint = hint
    }

    /**
     * Read-only to callers and set only by setActionInclude.
     */
    var actionView: View? = null
        private set

}
