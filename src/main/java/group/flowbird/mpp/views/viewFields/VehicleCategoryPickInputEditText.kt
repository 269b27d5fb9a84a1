/*
 * A read-only picker field that shows a vehicle category. It inflates vehicle_category_picker into
 * itself, blocks focus on the inner edit text, turns touch releases into clicks and sends click
 * listeners to the edit text. Assigning selectedValue writes the translated label and sets a
 * tinted category icon.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

class VehicleCategoryPickInputEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MTextInputLayout(context, attrs) {

    /**
     * A property initializer bypasses the setter, so the label and icon appear only when
     * onFinishInflate reassigns CAR.
     */
    var selectedValue: VehicleCategory = VehicleCategory.CAR
        set(value) {
            field = value
            editText?.setText(
                DynamicViewUtils.getTranslatedText(value.categoryLabelId, context.getString(value.categoryLabelId))
            )
            setStartIconDrawable(value.categoryIconId)
            // The tint is reapplied on each change because every category sets a new drawable.
            startIconDrawable?.applyTintColorOnDrawable(uiParams.primaryIcon100)
        }

    init {
        // Inflate the custom picker layout into this view
        LayoutInflater.from(context).inflate(R.layout.vehicle_category_picker, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        editText?.run {
            selectedValue = VehicleCategory.CAR
            isFocusable = false
            isFocusableInTouchMode = false
            // Returning true consumes every touch event, so the edit text never handles them
            // itself; only ACTION_UP produces a click.
            setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    view.performClick()
                }
                true
            }
        }
    }

    /**
     * Clicks on the layout itself do nothing, and the listener is dropped if there is no edit
     * text.
     */
    override fun setOnClickListener(onClick: OnClickListener?) {
        editText?.setOnClickListener(onClick)
    }
}
