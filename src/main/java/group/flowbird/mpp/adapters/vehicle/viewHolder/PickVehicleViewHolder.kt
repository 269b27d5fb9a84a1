/*
 * Binds one vehicle row in a list where a tap picks the vehicle and passes it to onPickAction
 * through handleClick. Colours and the hidden chevron are set once at construction. Each updateUI
 * call fills in the icon, default checkmark, plate and label, and sets a click listener that
 * captures that bind's item.
 */
package group.flowbird.mpp.adapters.vehicle.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import kotlinx.android.extensions.LayoutContainer

class PickVehicleViewHolder(
    view: View,
    private val uiParams: UiParams,
    private val onPickAction: (LocalVehicle) -> Unit
) : RecyclerView.ViewHolder(view), LayoutContainer {

    override val containerView: View = itemView

    private val plateText: TextView = containerView.findViewById(R.id.vehiclePlate)
    private val nameText: TextView = containerView.findViewById(R.id.vehicleName)
    private val defaultCheckmark: ImageView = containerView.findViewById(R.id.default_checkmark_icon)
    private val chevron: ImageView = containerView.findViewById(R.id.chevron)
    private val vehicleIcon: ImageView = containerView.findViewById(R.id.vehicle_icon)

    init {
        defaultCheckmark.applyTintColorOnImageView(uiParams.primary100)
        plateText.applyTextColor(uiParams.black100)
        nameText.applyTextColor(uiParams.black50)
        // The chevron is hidden here and updateUI never changes it, so no row in this list shows
        // one.
        chevron.isVisible = false
    }

    /**
     * With a null item nothing is rebound, so a recycled row keeps its old texts and the listener
     * for its old vehicle.
     */
    fun updateUI(item: LocalVehicle?) {
        if (item != null) {
            vehicleIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    VehicleCategory.getByIdentifier(item.category).categoryIconId
                )?.applyTintColorOnDrawable(uiParams.primaryIcon100)
            )
            // Shown only when the feature flag and the vehicle's own flag are both true.
            defaultCheckmark.isVisible = uiParams.isDefaultVehicleEnabled && item.isDefault
            plateText.text = item.plate
            nameText.text = item.label.orEmpty()
            // The listener is set again on each bind, so a tap passes the vehicle now shown rather
            // than the one the holder first displayed.
            itemView.setOnClickListener { view -> handleClick(this, item, view) }
        }
    }

    companion object {
        /**
         * A tap on the row picks its vehicle.
         */
        @JvmStatic
        fun handleClick(holder: PickVehicleViewHolder, item: LocalVehicle, view: View) =
            holder.onPickAction(item)
    }
}
