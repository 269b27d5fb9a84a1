/*
 * TextWatcher for the plate field that ignores the before and after callbacks and, on every text
 * change, runs AddVehicleFragment.processUSPlate with the field, this watcher and the current
 * customer's favourite country code.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.text.Editable
import android.text.TextWatcher
import group.flowbird.mpp.views.viewFields.FlagInputLayout

class PlateInputWatcher(
    private val plateInputField: FlagInputLayout,
    private val fragment: AddVehicleFragment,
) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) { }

    override fun beforeTextChanged(p0: CharSequence?, x: Int, y: Int, z: Int) { }

    override fun onTextChanged(charSequence: CharSequence?, x: Int, y: Int, z: Int) {
        AddVehicleFragment.processUSPlate(
            plateInputField,
            this,
            (fragment.repository.accountRepository.getCurrentCustomer())?.favouriteCountryCode
        )
    }
}
