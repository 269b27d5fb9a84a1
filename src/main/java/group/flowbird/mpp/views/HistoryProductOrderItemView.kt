/*
 * Shows one order history row by inflating a fixed layout into this FrameLayout: a left icon, a
 * label and a fares text. The init block finds the three children once and sets a default left
 * icon, so each constructor leaves the row ready. Callers then fill it with setText and setFares
 * and recolor it with applyColor or applyColorForLeftImage.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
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

class HistoryProductOrderItemView(context: Context, attributes: AttributeSet?) :
    FrameLayout(context, attributes) {

    private lateinit var leftImageView: ImageView
    private lateinit var labelView: TextView
    private lateinit var faresView: TextView

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this view makes the inflated layout its child, which the findViewById calls
        // below depend on.
        inflater.inflate(R.layout.inc_history_product_order_item, this, true)
        leftImageView = findViewById(R.id.left_image_view)
        labelView = findViewById(R.id.label_view)
        faresView = findViewById(R.id.fares_view)

        setLeftImageResource(R.drawable.ic_next_light)
    }

    constructor(context: Context) : this(context, null)

    /**
     * Apply color styling to this view
     *
     * @param uiParams to get color values
     */
    fun applyColor(uiParams: UiParams) {
        // The fares text is not recolored here and keeps the color its layout gives it.
        labelView.applyTextColor(uiParams.black100)
        leftImageView.applyTintColorOnImageView(uiParams.secondaryIcon100)
    }

    /**
     * Apply tint on image view.
     *
     * @param imageColor for the tint
     */
    fun applyColorForLeftImage(@ColorInt imageColor: Int) {
        leftImageView.applyTintColorOnImageView(imageColor)
    }


    /**
     * A null value is ignored and keeps the previous text, as setText does for the label.
     */
    fun setFares(fares: CharSequence?) {
        fares?.let{
            faresView.text = it
        }
    }

    /**
     * Updates the drawable next to the text.
     *
     * @param leftImageResId new drawable resource id
     */
    fun setLeftImageResource(@DrawableRes leftImageResId: Int) {
        // A resource id that does not resolve throws NotFoundException, which is swallowed so the
        // current drawable stays.
        try {
            val imageDrawable =
                AppCompatResources.getDrawable(
                    context,
                    leftImageResId
                )
            leftImageView.setImageDrawable(imageDrawable)
        } catch (notFound: Resources.NotFoundException) {
            // no image to set
        }
    }


    fun setText(text: CharSequence?) {
        text?.let{
            labelView.text = it
        }
    }


}
