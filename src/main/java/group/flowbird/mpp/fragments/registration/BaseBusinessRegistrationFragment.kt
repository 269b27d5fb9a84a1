/*
 * Configures business registration with a validator built from the mail, phone and password
 * fields. After a customer is created, it may offer fingerprint sign-in before continuing with the
 * base success flow, and it copies a typed password into the new customer. The fingerprint offer
 * appears only for non-social registrations that have both a username and a password.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.validation.fieldsValidator.BaseRegistrationFieldValidator
import group.flowbird.mpp.validation.fieldsValidator.BusinessRegistrationFieldValidator

abstract class BaseBusinessRegistrationFragment : AbstractSocialRegistrationFragment() {

    private var fingerprintAuth: FingerprintAuthentic? = null
    /**
     * Holds the created customer until the fingerprint dialog answers, so each dialog callback can
     * pass it on to the base success handler.
     */
    private var customerToBeCreated: CustomerModel? = null

    override fun initValidator(context: Context): BaseRegistrationFieldValidator {
        return BusinessRegistrationFieldValidator(
                context,
                mailTextInputField,
                phoneSelectionInputField,
                lifecycleScope,
                getPasswordTextInputField(),
                null
        )
    }

    override fun onCustomerSuccessCreated(customer: CustomerModel) {
        context?.let { context ->
            fingerprintAuth = FingerprintAuthentic(context as AbstractActivity)
            fingerprintAuth?.apply {
                if (isFingerprintAvailable() && !viewModel.isSocialRegistration) {
                    // The saved login is the phone number or the email, depending on how the UI
                    // authenticates.
                    val usernameField = if (uiParams.isAuthViaPhoneNumber) {viewModel.newCustomer?.phone} else {viewModel.newCustomer?.email}
                    val passwordField = viewModel.newCustomer?.password
                    if (usernameField?.isNotNullOrBlank() == true && passwordField?.isNotNullOrBlank() == true) {
                        customerToBeCreated = customer
                        credentialsKeeper.saveLogin(usernameField)
                        // Success, cancellation and error all continue to the base success
                        // handler; the error path logs the code and message first.
                        showSuggestFingerprintUsageDialog(passwordField,
                                {customerToBeCreated?.let { customerModel -> super.onCustomerSuccessCreated(customerModel) } },
                                { customerToBeCreated?.let { customerModel -> super.onCustomerSuccessCreated(customerModel) } },
                            { errCode, errString ->
                                logError(errCode, errString)
                                customerToBeCreated?.let { customerModel -> super.onCustomerSuccessCreated(customerModel) }
                            })
                    } else {
                        super.onCustomerSuccessCreated(customer)
                    }
                } else {
                    super.onCustomerSuccessCreated(customer)
                }
            }
        }
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()
        viewModel.newCustomer?.apply {
            getPasswordTextInputField()?.editText?.text?.toString()?.apply {
                // A blank password leaves the value set by the base update unchanged.
                if (isNotNullOrBlank()) {
                    updatePassword(this)
                }
            }
        }
    }
}
