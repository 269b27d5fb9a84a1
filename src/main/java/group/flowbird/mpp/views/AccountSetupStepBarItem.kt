/*
 * One step of the account setup bar: an icon, a label and two divider lines, configured from
 * styled XML attributes and recoloured by status. setUiParams must be called first, because it
 * stores the palette and builds the three ring drawables. Without it, the status icon, line and
 * text colouring silently do nothing. setSelection records the status and then swaps icon,
 * background, tint, line colour and text colour together. The owning bar reads currentItemStatus
 * so it does not downgrade completed steps.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import group.flowbird.mpp.R
import group.flowbird.mpp.ResourceIds
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class AccountSetupStepBarItem(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val itemText: TextView
    private val itemIcon: ImageView
    private val itemDivider1: View
    private val itemDivider2: View

    enum class ItemStatus {
        Normal, Selected, Completed
    }

    private var normalBackground : Drawable? = null
    private var selectedBackground : Drawable? = null
    private var completedBackground : Drawable? = null
    /**
     * This holds the icon from the XML attribute, or 0 if there is none. It is kept so Normal and
     * Selected can restore the icon after Completed swapped in the check mark.
     */
    private var iconResId = 0
    /**
     * Only setSelection writes this. AccountSetupStepBar reads it to leave completed items
     * untouched.
     */
    var currentItemStatus = ItemStatus.Normal
    /**
     * When true, the Completed status keeps the step's own icon instead of the check mark.
     */
    var isLastStep = false

    /**
     * Every colouring method checks this for null, so none of them has any effect before
     * setUiParams.
     */
    private var uiParams: UiParams? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_account_setup_step_bar_item, this, true)

        itemText = findViewById(R.id.itemText)
        itemIcon = findViewById(R.id.itemIcon)
        itemDivider1 = findViewById(R.id.itemDivider1)
        itemDivider2 = findViewById(R.id.itemDivider2)

        readAttributes(context, attrs)
    }

    /**
     * The result is an oval with a 3-pixel border. A backgroundColor of 0 gives a transparent
     * fill, leaving only the ring.
     */
    private fun createBorderDrawable(borderColor: Int, backgroundColor : Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        drawable.setStroke(3, borderColor)
        drawable.setColor(backgroundColor)

        return drawable
    }

    /**
     * Attributes are read by position in the styleable array: 0 is the icon, 1 is the label
     * resource, and 2 and 3 are the divider visibilities, both defaulting to true. Hidden dividers
     * use INVISIBLE so they still take up space.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs,
            ResourceIds.styleable.AccountSetupStepBarItem, 0, 0)
        try {
            val item = a.getResourceId(1, 0)
            if(item != 0) {
                // The resource's own string is passed along as the third argument.
                itemText.text = DynamicViewUtils.getTranslatedText(context, item, context.getString(item))
            }
            iconResId = a.getResourceId(0, 0)
            if(iconResId != 0) {
                itemIcon.setImageResource(iconResId)
            }

            val divider1Visible = a.getBoolean(2, true)
            itemDivider1.visibility = if (divider1Visible) View.VISIBLE else View.INVISIBLE
            val divider2Visible = a.getBoolean(3, true)
            itemDivider2.visibility = if (divider2Visible) View.VISIBLE else View.INVISIBLE

        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            a.recycle()
        }
    }

    private fun applyStatusIcon(status : ItemStatus) {
        uiParams?.let {
            when(status) {
                ItemStatus.Normal -> {
                    itemIcon.background = normalBackground
                    itemIcon.setImageResource(iconResId)
                    itemIcon.applyTintColorOnImageView(it.secondary50)
                }
                ItemStatus.Selected -> {
                    itemIcon.setImageResource(iconResId)
                    itemIcon.background = selectedBackground
                    itemIcon.applyTintColorOnImageView(it.secondary20)
                }
                ItemStatus.Completed -> {
                    // Both branches set the same background and tint. The only difference is
                    // whether the icon is replaced by the check mark.
                    if(isLastStep){
                        itemIcon.background = completedBackground
                        itemIcon.applyTintColorOnImageView(it.secondary100)
                    } else {
                        itemIcon.background = completedBackground
                        itemIcon.setImageResource(R.drawable.myprepay_ic_check_alt)
                        itemIcon.applyTintColorOnImageView(it.secondary100)
                    }
                }
            }
        }
    }

    private fun setLineColor(@ColorInt color: Int){
        itemDivider1.setBackgroundColorForView(color)
        itemDivider2.setBackgroundColorForView(color)
    }

    fun setLineSelected(){
        uiParams?.let {
            setLineColor(it.secondary100)
        }
    }

    /**
     * Only the trailing divider is dimmed. The bar uses this to mark where progress ends.
     */
    fun deSelectSecondLineColor() {
        uiParams?.let {
            itemDivider2.setBackgroundColorForView(it.secondary50)
        }
    }

    /**
     * A null colour is ignored. The rebuilt normalBackground is not applied here; it shows the
     * next time Normal status is applied.
     */
    fun setItemColor(@ColorInt color: Int?) {
        if(color != null){
            setLineColor(color)
            itemText.applyTextColor(color)
            normalBackground = createBorderDrawable(color, 0)
            itemIcon.applyTintColorOnImageView(color)
        }
    }

    /**
     * The status is stored before any drawing, even when uiParams is null, so the bar's Completed
     * check still works.
     */
    fun setSelection(status : ItemStatus) {
        currentItemStatus = status
        applyStatusIcon(status)

        uiParams?.let {
            when(status) {
                ItemStatus.Normal -> {
                    setLineColor(it.secondary50)
                    itemText.applyTextColor(it.black50)
                }
                ItemStatus.Selected -> {
                    setLineColor(it.secondary100)
                    itemText.applyTextColor(it.accent100)
                }
                // Completed shares the line and text colours with Selected. The two differ only in
                // the icon.
                ItemStatus.Completed -> {
                    setLineColor(it.secondary100)
                    itemText.applyTextColor(it.accent100)
                }
            }
        }
    }

    fun setUiParams(uiParams: UiParams) {
        this.uiParams = uiParams
        // Normal is a secondary50 ring with a transparent fill. Selected is a filled secondary100
        // circle. Completed is a secondary100 ring with a transparent fill.
        normalBackground = createBorderDrawable(uiParams.secondary50, 0)
        selectedBackground = createBorderDrawable(uiParams.secondary100, uiParams.secondary100)
        completedBackground = createBorderDrawable(uiParams.secondary100, 0)
    }

    /**
     * INVISIBLE keeps the divider's space, so the last item lines up with the others.
     */
    fun setDividerSecondVisible(isLineVisible: Boolean){
        itemDivider2.visibility = if(isLineVisible) View.VISIBLE else View.INVISIBLE
    }

}
