/*
 * Collects the available vehicle categories and sets up the category picker of AddVehicleFragment
 * from them. An empty or null list hides the picker and its description. A single category fixes
 * the selection and turns clicking off. Several categories make the picker clickable, with an
 * action built from the current selection and plate text, and add a US plate matcher when that
 * feature is enabled. Finally it decides whether to update the field's availability.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.view.View
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.vehicles.VehicleCategory

internal class VehicleCategoryListCollector(
    private val fragment: AddVehicleFragment,
    private val activity: AbstractActivity,
    private val preselect: Boolean
) : suspend (List<VehicleCategory>?) -> Unit {

    override suspend fun invoke(value: List<VehicleCategory>?) {
        val categoryField = fragment.binding.vehicleCategoryPickerRoot
        // Visibility is set before the empty check, so an empty emission also hides fields that an
        // earlier emission made visible.
        val isVisible = if (!value.isNullOrEmpty()) View.VISIBLE else View.GONE

        categoryField.visibility = isVisible
        fragment.binding.tvVehicleTypeDesc.visibility = isVisible

        if (value.isNullOrEmpty()) return

        categoryField.editText?.apply {
            // Removing the listener first keeps the save-button listener attached once, even when
            // this runs for several emissions.
            removeTextChangedListener(fragment.setSaveBtnStateListener)
            addTextChangedListener(fragment.setSaveBtnStateListener)
        }
        if(value.size == 1){
            categoryField.endIconDrawable = null
            categoryField.selectedValue = value.first()
            categoryField.setOnClickListener(null)
        }else{
            if (fragment.viewModel.isUSAutoDefinitionEnabled()) {
                val plateField = fragment.binding.plateInputField
                plateField.editText?.let {
                    it.setUSMatcherTextWatcher(categoryField, value)
                }
            }

            // When a vehicle is being edited, this shows its stored category; getByIdentifier
            // receives null when there is no vehicle.
            categoryField.selectedValue = VehicleCategory.getByIdentifier(fragment.vehicle?.category)
            categoryField.setEndIconDrawable(2131231452)

            val listModel = AddVehicleFragment.mapVehicleCategoriesToListModels(value, activity, preselect)
            // The selection and plate text are read here, so the action gets their values as of
            // this collection.
            val vehicleCategoryOnClickAction = AddVehicleFragment.getVehicleCategoryOnClickAction(
                fragment.screenManager,
                fragment.binding.vehicleCategoryPickerRoot.selectedValue,
                fragment.viewModel.isUSAutoDefinitionEnabled(),
                fragment.binding.plateInputField.editText?.text?.toString(),
                listModel
            )
            categoryField.setOnClickListener { vehicleCategoryOnClickAction(it) }
        }

        // When an existing vehicle is edited outside preselect mode, availability is updated only
        // for EV; every other case updates it.
        if (fragment.vehicle != null && !preselect) {
            if (VehicleCategory.getByIdentifier(fragment.vehicle?.category) == VehicleCategory.EV) {
                AddVehicleFragment.updateVehicleCategoryFieldAvailability(categoryField, preselect, fragment.uiParams, value)
            }
        } else {
            AddVehicleFragment.updateVehicleCategoryFieldAvailability(categoryField, preselect, fragment.uiParams, value)
        }
    }
}
