/*
 * Lets the user edit the organization telephone of the current customer, on top of the shared
 * phone-number screen it extends. On finish, the validator must pass first. updateCustomer then
 * writes the new number into the repository's customer object in place and keeps the old value in
 * cachedPhoneNumber. performUpdateCustomerRequest sends that same object to the server: success
 * stores the returned customer and makes phoneNumber the new baseline, while an error puts the old
 * telephone back. updateConfirmButton enables saving only when the typed number differs from that
 * baseline.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import kotlinx.coroutines.launch

class ModifyCompanyPhoneNumberFragment : ModifyPhoneNumberFragment() {

    override val screenTitle: String? get() {
        return super.screenTitle
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when the fragment has no activity, since the validator below needs one.
        val activity = activity ?: return


        modifyBinding.headerTextView.text = getTranslatedString(R.string.myprofile_companyphone_title)
        modifyBinding.phoneSelectionInputField.hint = getTranslatedString(R.string.myprofile_companyphone_title)


        // validate() is called by onFinishButtonClicked, and updateCustomer reads this validator's
        // phoneNumber.
        phoneValidator = PhoneValidator(
            activity,
            modifyBinding.phoneSelectionInputField,
            lifecycleScope,
            true,
            null,
            false
        )


        modifyBinding.phoneSelectionInputField.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
    }


    /**
     * Order matters: updateCustomer must change the cached customer before the request sends it.
     */
    override fun onFinishButtonClicked() {
        lifecycleScope.launch {
            if (phoneValidator?.validate() == true) {
                hideSoftKeyboard()
                updateCustomer()
                performUpdateCustomerRequest()
            }
        }
    }

    /**
     * Without a current customer nothing is sent; modifiedCustomer is the object updateCustomer
     * already changed.
     */
    override fun performUpdateCustomerRequest() {
        flowbirdRepository.accountRepository.currentCustomer?.let { modifiedCustomer ->
            // The progress bar follows the lifetime of the update job
            with(ProgressBarJobUtils) {
                lifecycleScope.launch {
                    when (val response = BaseRepository.safeApiCall { Rest.updateEmailCustomer(modifiedCustomer) }) {
                        is HttpResult.Success -> {
                            // A success with null data leaves the repository, the baseline and the
                            // button unchanged.
                            response.data?.let { safeResult ->
                                flowbirdRepository.accountRepository.currentCustomer = safeResult
                                // With no organization or telephone on the sent customer, no
                                // snackbar appears and the screen stays open.
                                modifiedCustomer.organization?.telephone?.let {
                                    phoneNumber = parsePhoneNumber(it)
                                    IosStyleSnackBar.showSnackBar(
                                        activity,
                                        R.drawable.ic_success_icon,
                                        uiParams,
                                        getTranslatedString(R.string.myprofile_phone_successful_update)
                                    ) {
                                        // Leaves the screen from the snackbar's callback after a
                                        // successful save.
                                        activity?.onBackPressed()
                                    }
                                }
                                updateConfirmButton(modifiedCustomer)
                            }
                        }
                        is HttpResult.Error -> {
                            // Puts the previous number back so the local customer matches what the
                            // server kept.
                            restorePhone(cachedPhoneNumber)
                            onUserErrorResponse(response.parkeonApiError)
                        }
                    }
                }.manageProgressbarVisibility()
            }
        }
    }


    /**
     * With a null or empty cache the telephone keeps whatever updateCustomer wrote, so a first
     * number that fails to save stays in the local copy.
     */
    override fun restorePhone(cachedPhoneNumber: String?) {
        if (!cachedPhoneNumber.isNullOrEmpty()) {
            flowbirdRepository.accountRepository.currentCustomer?.organization?.telephone = cachedPhoneNumber
        }
    }


    override fun initPhoneNumber(customer: CustomerModel) {
        // Sets the baseline that updateConfirmButton compares the typed number against.
        phoneNumber = parsePhoneNumber(customer.organization?.telephone)
    }


    /**
     * Blank input clears the telephone to "" rather than null. Non-blank input changes nothing,
     * not even cachedPhoneNumber, when getPhoneNumber returns null.
     */
    override fun updateCustomer() {
        flowbirdRepository.accountRepository.currentCustomer?.let { modifiedCustomer ->
            if (modifyBinding.phoneSelectionInputField.editText?.text.isNotNullOrBlank()) {
                getPhoneNumber(phoneValidator?.phoneNumber)?.let {codifiedPhoneNumber ->
                    cachedPhoneNumber = modifiedCustomer.organization?.telephone
                    modifiedCustomer.organization?.telephone = codifiedPhoneNumber
                }
            }
            else {
                cachedPhoneNumber = modifiedCustomer.organization?.telephone
                modifiedCustomer.organization?.telephone = ""
            }
        }
    }

    override fun updateConfirmButton(currentCustomer: CustomerModel?) {
        // Compares getPhoneNumber of both parsed values rather than the raw text, parsing the
        // typed text with the field's regionCode. A field without an editText leaves the button as
        // it was.
        modifyBinding.phoneSelectionInputField.let { phoneView ->
            val textInputString =
                phoneView.editText?.text?.toString()

            textInputString?.let {
                val modifiedPhoneNumber =
                    parsePhoneNumber(textInputString, phoneView.regionCode)
                modifyBinding.btnComfirm.isEnabled = getPhoneNumber(phoneNumber) != getPhoneNumber(modifiedPhoneNumber)

                updateConfirmButtonText(R.string.common_save)
            }
        }
    }


}
