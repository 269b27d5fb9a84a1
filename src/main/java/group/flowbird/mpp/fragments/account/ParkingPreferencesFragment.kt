/*
 * Shows a single switch that stores whether the current customer prefers the resident user type
 * category. When the view is created, the switch takes its state from the customer and gets a
 * listener. When the user toggles it, a progress dialog opens and the view model is asked to patch
 * the customer. A successful patch only closes the dialog. A failed patch flips the switch back
 * and hands the error to the base class.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.UserPreferencesFragmentBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch

class ParkingPreferencesFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    override fun getHeaderStringResId() = R.string.account_preferences_title
    private val viewModel: AccountNotificationViewModel by viewModels { viewModelFactory }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return UserPreferencesFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no current customer the method stops here, so the toolbar, switch styling, listener
        // and observers are never set up.
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
        val binding = userPreferencesBinding

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(binding.toolbar.root)

        binding.userPreferencesSwitch.applyColorOnSwitch(uiParams)
        binding.userPreferencesSwitch.setBackgroundColor(uiParams.white100)
        // Any non-null, non-empty category turns the switch on, not just the resident value.
        binding.userPreferencesSwitch.isChecked = !customer.defaultUserTypeCategory.isNullOrEmpty()
        binding.userPreferencesSwitch.setOnCheckedChangeListener { button, preferResident ->
            // Only react to user interaction, not to programmatic changes
            if (button.isPressed) {
                displayProgressDialog()
                // The customer here is the snapshot captured when the view was created, so the
                // other notification flags are sent again with the values from that moment.
                viewModel.patchCustomerReminders(
                    customer,
                    buildNotificationData(customer, preferResident)
                )
            }
        }
        viewModel.patchCustomer.observe(viewLifecycleOwner) { onCustomerPatched(it) }
        // Setting isChecked here fires the change listener again, but isPressed is false for a
        // programmatic change, so no second patch is sent.
        viewModel.requestError.observe(viewLifecycleOwner) {
            // Revert the toggle when the update fails
            binding.userPreferencesSwitch.isChecked = binding.userPreferencesSwitch.isChecked.not()
            super.onUnSuccessResponse(it)
        }
    }

    /**
     * Copies the customer's existing email, push and SMS settings and changes only the category:
     * preferResident true gives RESIDENT.category, false gives null, which removes the preference.
     */
    private fun buildNotificationData(customer: CustomerModel, preferResident: Boolean) =
        AccountNotificationData(
            emailSubscription = customer.isAcceptOffersEmail,
            acceptOffersPush = customer.isAcceptOffersPush,
            defaultUserTypeCategory = if (preferResident) UserTypeCategory.RESIDENT.category else null,
            push = customer.pushNotificationsChanges,
            email = customer.emailNotificationsChanges,
            sms = customer.smsNotificationsChanges
        )

    /**
     * The cast only works because initViewBinding inflates a UserPreferencesFragmentBinding.
     */
    private val userPreferencesBinding
        get() = binding as UserPreferencesFragmentBinding

    /**
     * Closes the progress dialog that the switch listener opened. The patched model it receives is
     * not applied to the view.
     */
    private fun onCustomerPatched(accountModel: CustomerModel) {
        hideProgressDialog()
    }

}
