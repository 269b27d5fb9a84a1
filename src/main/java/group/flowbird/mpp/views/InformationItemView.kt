package group.flowbird.mpp.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

/**
 * This view can be used when an item of a container can have :
 * - an image on the left (optional)
 * - a text
 * - an icon on the right
 * - a divider under the item (optional)
 */
class InformationItemView(
    context: Context,
    attributes: AttributeSet) : FrameLayout(context, attributes){

    private var leftIcon: ImageView
    private var contentView: TextView
    private var divider: View
    private var rightIcon: ImageView
    /**
     * The only constructor needs a non-null AttributeSet, so this view is meant to be inflated
     * from XML.
     */
    private var container: View

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.inc_information_item_view, this, true)
        contentView = findViewById(R.id.tvContent)
        divider = findViewById(R.id.divider)
        rightIcon = findViewById(R.id.icRight)
        leftIcon = findViewById(R.id.icLeft)
        container = findViewById(R.id.itemContainer)
        // The layout preview skips styled attributes and shows the inflated layout as it is.
        if (!isInEditMode) {
            applyAttributes(context, attributes)
        }
    }

    /**
     * Applies the attributes to set the correct view appearance.
     * @param context
     * @param attrs
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.InformationItemView, 0, 0)
        try {
            // indices into R.styleable.InformationItemView
            a.getString(2)?.let {
                contentView.text = it
            }
            val showSeparator =
                a.getBoolean(0, true)
            divider.visibility =
                if (showSeparator) View.VISIBLE else View.GONE
            // A missing attribute yields 0. setLeftImageResource swallows the lookup failure, so
            // the layout's own icon stays.
            setLeftImageResource(a.getResourceId(1, 0))
        } finally {
            a.recycle()
        }
    }

    /**
     * The left icon takes the primary icon color here. A later call to applyColorForLeftImage can
     * override it.
     */
    fun applyColor(uiParams: UiParams) {
        applyColorForLeftImage(uiParams.primaryIcon100)
        contentView.applyTextColor(uiParams.black100)
        rightIcon.applyTintColorOnImageView(uiParams.black50)
        divider.setBackgroundColorForView(uiParams.black20)
    }

    /**
     * Apply tint on image view.
     *
     * @param imageColor for the tint
     */
    fun applyColorForLeftImage(@ColorInt imageColor: Int) {
        leftIcon.applyTintColorOnImageView(imageColor)
    }

    /**
     * Exposes the right icon so callers can change its image or listener directly.
     */
    fun getIcRight(): ImageView {
        return rightIcon;
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    fun setDividerVisibility(onVisible : Int) {
        divider.visibility = onVisible
    }

    /**
     * Updates the drawable next to the text.
     *
     * @param leftImageResId new drawable resource id
     */
    fun setLeftImageResource(@DrawableRes leftImageResId: Int) {
        try {
            val imageDrawable =
                AppCompatResources.getDrawable(
                    context,
                    leftImageResId
                )
            leftIcon.setImageDrawable(imageDrawable)
        } catch (notFound: Resources.NotFoundException) {
            // no image to set
        }
    }

    /**
     * Clicks go to the inner container, not this frame, so the pressed state and touch area are
     * the container's.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }

    fun setText(text: CharSequence?) {
        text?.let{
            contentView.text = it
        }
    }
}
