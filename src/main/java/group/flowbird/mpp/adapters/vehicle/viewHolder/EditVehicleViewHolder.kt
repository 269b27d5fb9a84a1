/*
 * Binds one vehicle row in a list that switches between normal mode, where a tap hands the row's
 * vehicle to editAction, and selection mode, where a checkbox marks vehicles for deletion. Colours
 * come from uiParams once, at construction. Each updateUI call then sets the icon, texts,
 * visibility and listeners for the given mode. The ids of checked vehicles are kept in deleteSet,
 * the caller's own set, and onDeleteSetChanged runs after each change so the caller sees the new
 * selection.
 */
package group.flowbird.mpp.adapters.vehicle.viewHolder

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import kotlinx.android.extensions.LayoutContainer

class EditVehicleViewHolder(
    view: View,
    private val editAction: (LocalVehicle) -> Unit,
    private val onDeleteSetChanged: () -> Unit,
    private val deleteSet: MutableSet<Int>,
    private val uiParams: UiParams
) : RecyclerView.ViewHolder(view), LayoutContainer {

    override val containerView: View = itemView

    private val plateText: TextView = containerView.findViewById(R.id.vehiclePlate)
    private val nameText: TextView = containerView.findViewById(R.id.vehicleName)
    private val selectorCheckBox: CheckBox = containerView.findViewById(R.id.vehicleSelector)
    private val defaultCheckmark: ImageView = containerView.findViewById(R.id.default_checkmark_icon)
    private val chevron: ImageView = containerView.findViewById(R.id.chevron)
    private val handleView: ImageView = containerView.findViewById(R.id.handleView)
    private val vehicleIcon: ImageView = containerView.findViewById(R.id.vehicle_icon)

    init {
        defaultCheckmark.applyTintColorOnImageView(uiParams.primary100)
        plateText.applyTextColor(uiParams.black100)
        nameText.applyTextColor(uiParams.black50)
        chevron.applyTintColorOnImageView(uiParams.black50)
        handleView.applyTintColorOnImageView(uiParams.black50)
        selectorCheckBox.applyColorOnCheckBox(uiParams.primary100, uiParams.black50, 0)
    }

    /**
     * A null item rebinds nothing, so a recycled row keeps the texts, icon and listeners of its
     * previous vehicle.
     */
    fun updateUI(item: LocalVehicle?, isNormalMode: Boolean) {
        if (item != null) {
            // The vehicle's category picks the icon resource; if the drawable can't be loaded, the
            // null result clears the icon.
            vehicleIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    VehicleCategory.getByIdentifier(item.category).categoryIconId
                )?.applyTintColorOnDrawable(uiParams.primaryIcon100)
            )
            // Both flags must hold, so with isDefaultVehicleEnabled false even a default vehicle
            // shows no checkmark.
            defaultCheckmark.isVisible = uiParams.isDefaultVehicleEnabled && item.isDefault
            plateText.text = item.plate
            // A null label becomes empty text so a recycled row does not keep the previous
            // vehicle's name.
            nameText.text = item.label.orEmpty()
            if (isNormalMode) {
                itemView.setOnClickListener { view -> onEditItemClick(this, item, view) }
            } else {
                // A row tap only flips the checkbox, which fires the listener below and updates
                // deleteSet just as tapping the box would.
                itemView.setOnClickListener {
                    selectorCheckBox.isChecked = !selectorCheckBox.isChecked
                }
            }

            selectorCheckBox.isVisible = !isNormalMode
            if (!isNormalMode) {
                // The listener is replaced before isChecked is restored; in the other order a
                // recycled row would fire the previous item's listener and change that item's id
                // in deleteSet.
                selectorCheckBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                    if (isChecked) {
                        deleteSet.add(item.id)
                    } else {
                        deleteSet.remove(item.id)
                    }
                    onDeleteSetChanged()
                }
                // Restores the selection for this id; if the box state changes, the new listener
                // adds or removes the same id again and still calls onDeleteSetChanged.
                selectorCheckBox.isChecked = deleteSet.contains(item.id)
            }
            handleView.isVisible = !isNormalMode
            chevron.isVisible = isNormalMode
            // In selection mode only the plate is shown, with the drag handle in place of the
            // chevron.
            nameText.isGone = !isNormalMode
        }
    }

    companion object {
        /**
         * In normal mode a tap on the row edits its vehicle.
         */
        @JvmStatic
        fun onEditItemClick(holder: EditVehicleViewHolder, item: LocalVehicle, view: View) =
            holder.editAction(item)
    }
}
