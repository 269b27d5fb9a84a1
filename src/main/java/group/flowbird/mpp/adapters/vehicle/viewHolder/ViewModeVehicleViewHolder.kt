/*
 * Shows one vehicle row read-only: the icon, plate, label and default checkmark, with no tap
 * action. Colours, the hidden chevron and the disabled row are fixed at construction. Each
 * updateUI call then rewrites only the per-vehicle content.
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

class ViewModeVehicleViewHolder(
    view: View,
    private val uiParams: UiParams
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
        chevron.isVisible = false

        // The row view is disabled so it does not respond to presses, and this holder never sets a
        // click listener.
        itemView.isEnabled = false
    }

    /**
     * A null item leaves the previous vehicle's content showing in a recycled row.
     */
    fun updateUI(item: LocalVehicle?) {
        if (item != null) {
            // The category identifier picks the icon resource, and a drawable that can't be loaded
            // yields null, which clears the icon.
            vehicleIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    VehicleCategory.getByIdentifier(item.category).categoryIconId
                )?.applyTintColorOnDrawable(uiParams.primaryIcon100)
            )
            // The checkmark needs both the feature flag and the vehicle's own flag.
            defaultCheckmark.isVisible = uiParams.isDefaultVehicleEnabled && item.isDefault
            plateText.text = item.plate
            // A null label becomes empty text so a recycled row does not show a stale name.
            nameText.text = item.label.orEmpty()
        }
    }
}
