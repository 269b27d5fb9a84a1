package group.flowbird.mpp.fragments.account.vehicle

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.Popup

/**
 * Edits a vehicle of the customer (the "Vehicle" argument of the vehicle list): the form of
 * AddVehicleFragment filled with it, saved as an update of the same vehicle, and a remove action
 * in the toolbar.
 */
class EditVehicleFragment(
    override val trackScreenNameResId: Int? = R.string.screenname_account_addvehicle
) : AddVehicleFragment(trackScreenNameResId) {

    companion object {
        /**
         * Confirmation of the removal of the edited vehicle.
         */
        @JvmStatic
        fun onDialogClick(fragment: EditVehicleFragment, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.vehicle?.let { fragment.viewModel.deleteVehicle(it.id) }
        }

        /**
         * The vehicle was removed: the list reloads and the screen closes.
         */
        @JvmStatic
        fun onVehicleUpdated(fragment: EditVehicleFragment, unit: Unit?) {
            NotificationCenter.notify(NotificationCenter.ON_VEHICLE_AMOUNT_EXCEEDED)
            fragment.activity?.onBackPressed()
        }
    }

    override fun getHeaderStringResId(): Int = R.string.edit

    override fun getEditedVehicle(): Vehicle? = vehicle

    /**
     * The form values on the edited vehicle, which keeps its id so the save updates it.
     */
    override fun getModifiedVehicle(
        label: String,
        plate: String,
        countryPlate: String,
        regionPlate: String?,
        category: String?,
        default: Boolean,
        externalTicketNotificationCheckBox: Boolean
    ): Vehicle? = vehicle?.let { edited ->
        IdentifiedVehicle(
            edited.id,
            label,
            plate,
            countryPlate,
            regionPlate,
            category,
            default,
            externalTicketNotificationCheckBox
        )
    } ?: super.getModifiedVehicle(label, plate, countryPlate, regionPlate, category, default, externalTicketNotificationCheckBox)

    /**
     * Without another vehicle holding the plate, the edited vehicle is updated.
     */
    override fun duplicateCheck(result: IdentifiedVehicle?) {
        val edited = savedVehicle as? IdentifiedVehicle
        if ((result == null || result.id == edited?.id) && edited != null) {
            viewModel.updateVehicle(edited)
        } else {
            super.duplicateCheck(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        viewModel.vehicleDeleted.observe(viewLifecycleOwner) { onVehicleUpdated(this, it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.popup_remove, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.remove) {
            showRemoveDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    private fun showRemoveDialog() {
        val context = context ?: return
        val popup = Popup(context, uiParams)
        popup.setMessage(getTranslatedString(R.string.are_you_sure_deleting))
        popup.setPositiveButton(R.string.remove) { dialog, which -> onDialogClick(this, dialog, which) }
        popup.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        displayDialog(popup)
    }
}
