/*
 * Drives the screen where the user enters a phone verification code. Input goes to the view model
 * through verifyCode and sendVerificationCode, and the screen reacts to five view-model flows that
 * are bound to viewLifecycleOwner. Error flows turn HTTP codes and API error wording into messages
 * or a contact popup. A true verification result leads to the next screen, chosen by the host
 * activity. The back button either asks for confirmation or pops the back stack, depending on
 * whether telephone verification is active for the current customer.
 */
package group.flowbird.mpp.fragments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.NewPasswordActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.trademark.Contact
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import androidx.fragment.app.FragmentActivity
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.onEach

class VerificationCodeFragment : BaseVerificationCodeFragment() {

    override val trackScreenNameResId: Int = R.string.trackingScreen_Onboarding_verificationCode

    /**
     * Reports one tracking parameter, the registration type taken from the "registration_type"
     * argument. It falls back to the private-type string when that argument or the whole arguments
     * bundle is missing.
     */
    override fun getScreenTrackedParams(): MutableList<Pair<Int, String>>? {

        val valueList = ArrayList<Pair<Int, String>>()

        val registrationType = arguments?.getString("registration_type") ?: getString(R.string.trackingScreen_param_register_private_type)
        valueList.add(Pair(R.string.trackingScreen_paramName_registrationType, registrationType))

        return valueList

    }

    override fun onVerificationButtonClicked() {
        val code = binding.verificationEditText.text.toString()

        // An unknown current phone is sent as an empty string instead of null.
        viewModel.verifyCode(code, currentPhone ?: "")
    }

    /**
     * isResendCode is ignored, so a first send and a resend both call the same view-model method.
     */
    override fun sendCodeRequest(isResendCode: Boolean) {
        viewModel.sendVerificationCode()
    }

    override fun onPause() {
        super.onPause()
        // Pan mode is only set while this screen is resumed. Pausing puts the window back into
        // resize mode so the change does not carry over to the next screen in the same activity.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity, no colours, key listener or observers are set up.
        val activity = activity ?: return

        binding.verificationButton.applyColor(uiParams.primary100)
        binding.verificationButton.applyTextColor(uiParams.primaryButton100)

        binding.verificationEditText.editCodeReal.setOnKeyListener { v, keyCode, event ->
            return@setOnKeyListener handleEnterKey(activity, v, keyCode, event)
        }

        // All handling happens in onEach, and the trailing block given to FlowObserver is empty.
        // The same pattern is used for every flow below.
        val callErrorFlow = viewModel.callError
            .onEach {
                onUnSuccessResponse(it)
            }
        FlowObserver(viewLifecycleOwner, callErrorFlow) {

        }

        val verifyResponseCodeErrorFlow = viewModel.verifyResponseCodeError
            .onEach {
                // A 406 means a wrong code. A 404 is split by the API error. Any other status, for
                // example a 500, goes to onUnSuccessResponse with the API error.
                when (it.code) {
                    HttpURLConnection.HTTP_NOT_ACCEPTABLE -> displayMessage(R.string.verification_error_wrong_code)
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        // Any 404 whose mapped message is not code-validation-failed is shown as
                        // too many trials, whatever that mapping returns.
                        when (UserErrorProvider.getUserErrorMessageResID(it.parkeonApiError, Constants.VERIFICATION_ERRORS)) {

                            R.string.error_parkeon_code_validation_failed -> {

                                displayMessage(R.string.error_parkeon_code_validation_failed)
                            }
                            else -> {
                                displayMessage(R.string.verification_error_too_many_trial)
                            }
                        }
                        /*
                         * Here we will check if the parkeon error is code validation failed
                         * if the parkeon error is code validation failed, we just show the message
                         * error_parkeon_code_validation_failed
                         */

                    }

                    else -> {
                        onUnSuccessResponse(it.parkeonApiError)
                    }

                }
            }
        FlowObserver(viewLifecycleOwner, verifyResponseCodeErrorFlow) {
        }

        val getVerificationCodeErrorFlow = viewModel.getVerificationCodeError
            .onEach {

                // A null deployment country, contact or number leaves phone null, and the popup
                // then has no contact button.
                val deploymentCountry = TrademarkSingleton.getDeploymentCountry(uiParams.defaultFavouriteCountry)
                val contact: Contact? = deploymentCountry?.contact
                val phone = contact?.phoneNumber

                // Only MAXIMUM_ATTEMPTS_REACHED gets the popup. Every other wording is passed to
                // the base class's onUnSuccessResponse.
                if (it.parkeonApiError.errorWording == ErrorWording.MAXIMUM_ATTEMPTS_REACHED) {

                    val dialog = Popup(activity, uiParams)
                    dialog.setMessage(it.parkeonApiError.errorWording.messageId)
                    dialog.setPositiveButton(R.string.ok) { es, _ -> es.dismiss() }
                    if (!phone.isNullOrBlank()) dialog.setNegativeButton(R.string.teg_contact_now) { _, _ ->

                        ParkeonUtils.viewPhone(dialog.context, phone)
                    }
                    displayDialog(dialog)
                } else
                    super.onUnSuccessResponse(it.parkeonApiError)
            }
        FlowObserver(viewLifecycleOwner, getVerificationCodeErrorFlow) {

        }

        val verifiedCodeResultFlow = viewModel.verifiedCodeResult
            .onEach {
                // False results are ignored, so only a successful verification moves the user on.
                if (it) navigateAfterVerification()
            }
        FlowObserver(viewLifecycleOwner, verifiedCodeResultFlow) {

        }

        // A new VerificationSuccessSnackBarFlow is created on each onViewCreated, and every
        // emitted Boolean is passed to its emit.
        val getVerificationCodeResultFlow = viewModel.getVerificationCodeResult
            .onEach(
                VerificationSuccessSnackBarFlow(activity, this)::emit
            )
        FlowObserver(viewLifecycleOwner, getVerificationCodeResultFlow) {

        }
    }

    private fun navigateAfterVerification() {
        val activity = activity ?: return
        // The new customer's phone takes priority, and currentPhone is used only when there is no
        // new customer or phone.
        val identifier = viewModel.newCustomer?.phone ?: currentPhone

        // Host activities other than these three do nothing after a successful verification.
        when (activity) {
            is ForgotPasswordActivity -> {
                val intent = Intent(activity, NewPasswordActivity::class.java).apply {
                    putExtra("identifier", identifier)
                    putExtra("SET_LINK_PLATFORM", platform)
                    // The code is read from the field again and passed on together with the
                    // identifier and platform.
                    putExtra("code", binding.verificationEditText.text.toString())
                }
                activity.startActivity(intent)
            }
            is ManualRegistrationActivity -> {
                // With the "beforeRegistration" trigger, the code has been verified before the
                // account exists. The result is therefore broadcast with platform, identifier and
                // code, and the activity goes back. Any other trigger continues to email
                // verification or finishes registration.
                if (MigrationUtils.getPhoneVerificationTrigger(
                        viewModel.newCustomer
                    ) == "beforeRegistration"
                ) {
                    NotificationCenter.notify(
                        NotificationCenter.ON_VERIFICATION_CODE_COMPLETE,
                        VerificationObject(platform, identifier, binding.verificationEditText.text.toString())
                    )
                    activity.onBackPressed()
                } else {
                    activity.openEmailVerificationScreenOrFinishRegistration()
                }
            }
            is VerifyNewPhoneActivity -> activity.onVerificationSuccess()
        }
    }

    /**
     * Only the key-up of Enter is consumed. The key-down and all other keys return false, so the
     * field still handles them. The keyboard is only hidden when the host is
     * ManualRegistrationActivity, but Enter is consumed in every host.
     */
    private fun handleEnterKey(activity: FragmentActivity, view: View, keyCode: Int, event: KeyEvent): Boolean {
        // The user is entering the code
        // If the user clicks on Enter, the keyboard is dismissed
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            (activity as? ManualRegistrationActivity)?.hideSoftKeyboard()

            return true
        }
        return false
    }

    override fun onBackFragmentPressed() {
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        // When telephone verification is active, leaving needs confirmation. Otherwise the back
        // press only pops this fragment's activity back stack.
        if (MigrationUtils.isTelephoneVerificationActive(currentCustomer)) {
            showConfirmationDialog()
        } else {
            activity?.let { sourceActivity ->
                (sourceActivity.supportFragmentManager)?.run {
                    // An empty back stack leaves the press without effect.
                    if (backStackEntryCount >= 1) popBackStack()
                }
            }
        }

    }

    /**
     * Handles the Leave button. From registration it opens the account-created screen, from the
     * new-phone flow it closes that activity, and in any other host it only dismisses the popup.
     * dialogInterface and id are not used.
     */
    private fun onConfirmDialogClick(fragment: VerificationCodeFragment, dialog: Popup, dialogInterface: DialogInterface, id: Int) {
        val activity = fragment.activity
        if (activity is ManualRegistrationActivity) {
            activity.openAccountCreatedScreen()
        } else if (activity is VerifyNewPhoneActivity) {
            activity.finish()
        } else {
            dialog.dismiss()
        }
    }

    private fun showConfirmationDialog() {

        val activity = activity ?: return
        val verifyDialog = Popup(activity, uiParams)
        verifyDialog.setMessage(R.string.verification_registration_alert1)
        // Cancel has no listener. This popup is shown directly with show() rather than through
        // displayDialog.
        verifyDialog.setNegativeButton(R.string.cancel)
        verifyDialog.setPositiveButton(R.string.leave) { dialogInterface, id ->
            onConfirmDialogClick(this, verifyDialog, dialogInterface, id)
        }
        verifyDialog.show()
    }

}
