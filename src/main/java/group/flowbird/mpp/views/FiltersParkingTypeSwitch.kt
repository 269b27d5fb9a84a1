/*
 * A tappable LinearLayout that switches between checked and unchecked. Every time the state is
 * set, it redraws an outlined rounded background, the label colour, the elevation and a tinted
 * icon. Colours come from an injected DynamicUiParamsManager, so injection in init has to happen
 * before any colour is read. Taps go through the companion's onViewClicked, which flips the state
 * and reports it. iconText, iconDrawable and label are read only while redrawing, so changes to
 * them appear on the next state assignment.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import javax.inject.Inject

class FiltersParkingTypeSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @Inject lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private val iconView: ImageView
    private val iconTextView: TextView
    private val labelView: TextView

    /**
     * Both colours are captured once at construction, so later changes to the UiParams do not
     * update the border or fill.
     */
    private val checkedColor: Int
    private val uncheckedColor: Int

    /**
     * This renames the private setter for the JVM so it does not clash with isChecked's setter,
     * which would otherwise also compile to setChecked(boolean).
     */
    @set:JvmName("checkedValue")
    private var checked = false
        set(value) {
            // Every assignment redraws, including one that sets the same value again.
            field = value
            refreshAppearance()
        }

    var onCheckChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Setting this from code redraws the view but does not call onCheckChangeListener, which only
     * a tap triggers.
     */
    var isChecked: Boolean
        set(value) {
            checked = value
        }
        get() = checked

    var iconText: String? = null

    var iconDrawable: Drawable? = null

    var label: String? = null

    init {
        // This injects dynamicUiParamsManager, and it must run before currentUiParams is first
        // called.
        ApplicationParkeon.rootComponent?.inject(this)
        checkedColor = currentUiParams().secondary100
        uncheckedColor = currentUiParams().black20
        LayoutInflater.from(context).inflate(R.layout.filters_parking_type_switch, this, true)

        iconView = findViewById(R.id.onstreet_icon)
        iconTextView = findViewById(R.id.pin_label)
        labelView = findViewById(R.id.onstreet_label)

        labelView.setTextColor(currentUiParams().black100)

        // refreshAppearance does not run here, so the background, texts and icon come from the
        // layout until checked is first assigned.
        setOnClickListener { view -> onViewClicked(this, view) }
    }

    private fun refreshAppearance() {
        // When checked, the stroke and fill are secondary100 and the text and icon are white100.
        // When unchecked, the stroke and icon are black20, the fill is transparent and the text is
        // black40.
        val strokeColor = if (checked) checkedColor else uncheckedColor
        val textColor = if (checked) currentUiParams().white100 else currentUiParams().black40
        val color = if (checked) checkedColor else Color.TRANSPARENT
        // mutate lets this view change stroke and colour without affecting other users of the same
        // drawable resource. The resource is assumed to be a GradientDrawable.
        val bgDrawable = AppCompatResources.getDrawable(context, R.drawable.rounded_corner_drawable)!!.mutate() as GradientDrawable

        bgDrawable.setStroke(resources.getDimensionPixelSize(R.dimen.filt1dp), strokeColor)
        labelView.setTextColor(textColor)
        bgDrawable.setColor(color)
        background = bgDrawable

        elevation = if (checked) resources.getDimension(R.dimen.app_elevation_default) else 0f
        val drawable = iconDrawable
        if (drawable == null) {
            iconView.setImageDrawable(null)
        } else {
            // The drawable is mutated before tinting so the tint stays on this view's copy.
            iconView.setImageDrawable(
                drawable.mutate()?.applyTintColorOnDrawable(if (checked) currentUiParams().white100 else uncheckedColor)
            )
        }


        iconTextView.text = iconText

        labelView.text = label
    }

    private fun currentUiParams(): UiParams {
        return dynamicUiParamsManager.retrieveUiParams()
    }

    companion object {
        /**
         * A tap flips the switch and reports the new state.
         */
        @JvmStatic
        fun onViewClicked(switch: FiltersParkingTypeSwitch, view: View) {
            switch.isChecked = !switch.checked
            switch.onCheckChangeListener?.invoke(switch.isChecked)
        }
    }
}
