/*
 * Adapts the private registration form for a travel card by reading the card number, parent id and
 * vehicle plate from the fragment arguments, hiding the birthday, gender, email-subscription and
 * phone fields, and starting the customer as an EMPLOYEE. When the base class asks for the
 * create-customer request, this fragment sets the auth string and shows progress. It then stores
 * an unsaved vehicle built from the plate and asks the view model to create the travel card
 * customer under the parent id. updateNewCustomer adds the card number to the customer.
 */
package group.flowbird.mpp.fragments.travel_card

import android.os.Bundle
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.registration.PrivateRegistrationFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.viewFields.StatePickInputEditText

class TravelCardRegistrationFragment : PrivateRegistrationFragment() {

    private var travelCardNumber: String? = null
    private var travelCardParentId: String? = null
    private var travelCardVehiclePlate: String? = null

    private fun registerTravelCardVehicle() = with(getPrivateBinding()) {
        travelCardVehiclePlate?.let { it ->
            val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
            // The state abbreviation is taken only while the state picker is shown; otherwise the
            // vehicle gets null.
            val abbreviation = if (statePicker.isVisible) (statePicker.editText as StatePickInputEditText).selectedValue?.abbreviation else null
            viewModel.unsavedRegistrationVehicle = NotIdentifiedVehicle("", it, favouriteCountryCode, abbreviation, VehicleCategory.CAR.identifier, true, false)
            isNeedCreateVehicle = true
            // An empty or null parent id skips the create request, even though the vehicle was
            // already stored.
            if (travelCardParentId.isNotNullOrEmpty()) {
                viewModel.createTravelCardCustomer(travelCardParentId!!)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        with(getPrivateBinding()) {
            registrationFormTitle.isVisible = true
            registrationFormTitle.text = getTranslatedString(R.string.mkp_reg_legend_tc)
            birthdayInputField.isVisible = false
            genderPickInputField.isVisible = false
            eulaLayout.emailSubscriptionCheckbox.isVisible = false
            phoneSelectionInputField?.isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString with a default returns "" for a missing key, so these fields are null only
        // when the fragment has no arguments.
        travelCardNumber = arguments?.getString("travel_card_number", "")
        travelCardParentId = arguments?.getString("travel_card_parent_id", "")
        travelCardVehiclePlate = arguments?.getString("travel_card_vehicle_plate", "")
        viewModel.newCustomer = CustomerModel.create(CustomerCategory.EMPLOYEE)
    }

    /**
     * Order matters: auth first, then the progress dialog, then the vehicle and the request, which
     * needs the plate to be non-null.
     */
    override fun performCreateCustomerRequest() {
        setBasicAuthString()
        displayProgressDialog()
        registerTravelCardVehicle()
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()
        // This runs after the base update, and a null newCustomer skips it.
        viewModel.newCustomer?.setTravelCard(travelCardNumber)
    }
}
