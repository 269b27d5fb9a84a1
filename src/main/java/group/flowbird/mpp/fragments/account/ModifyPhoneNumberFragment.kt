/*
 * Lets a signed-in customer change the stored phone number. The field is prefilled from the
 * customer's saved telephone, and each edit compares the typed number with that baseline to set
 * the confirm button's text and enabled state. Confirming runs offline validation and then does
 * one of three things: shows a confirmation dialog, opens phone verification, or checks
 * availability with a HEAD request. A 204 reply leads to updateCustomer, which changes the
 * repository's current customer in place, and then to performUpdateCustomerRequest, which sends
 * that customer; this order must be kept. cachedPhoneNumber carries the old phone so that a failed
 * request can put it back.
 */
package group.flowbird.mpp.fragments.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.Constants
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.databinding.ModifyPhoneNumberFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getRegionCodeForCountryCode
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ModifyPhoneNumberFragmentSetter
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

open class ModifyPhoneNumberFragment @JvmOverloads constructor(
    trackScreenNameResId: Int? = null
) : ScreenTrackAbstractFragment() {

    /**
     * Built in onViewCreated; while it is null, onFinishButtonClicked returns at once.
     */
    protected var phoneValidator: PhoneValidator? = null
    /**
     * The baseline saved number: parsed from the customer, compared against the typed input, and
     * replaced after a successful update.
     */
    protected var phoneNumber: Phonenumber.PhoneNumber? = null
    /**
     * The customer's phone just before updateCustomer overwrote it, kept for restorePhone.
     */
    protected var cachedPhoneNumber: String? = null

    /**
     * Both flags are set once in onViewCreated from MigrationUtils, and they decide whether a
     * changed number goes to verification.
     */
    private var telephoneVerificationActive = false
    private var afterRegistrationTrigger = false

    /**
     * Customer snapshot read in onViewCreated; its telephone status drives the verified checks.
     */
    protected var currentCustomer: CustomerModel? = null

    override val trackScreenNameResId: Int? = trackScreenNameResId

    // --- Country selection launcher ---
    private val countrySelectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCountryResult(result) }

    /**
     * A cancelled picker changes nothing. On success the region is swapped and the number
     * revalidated, because the same digits can form a different number under another region.
     */
    private fun onCountryResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        val country = result.data?.getSerializableExtra(
            "com.parkeon-mpp.androidapp.country_label_bundle_key"
        ) as CountryHolder

        val isoLocale = country.isoLocale
        modifyBinding.phoneSelectionInputField.regionCode = isoLocale
        phoneValidator?.offlineValidation()

        updateConfirmButton(flowbirdRepository.accountRepository.getCurrentCustomer())
    }

    // --- Verify phone launcher ---
    private val verifyPhoneLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onVerifyPhoneResult(result) }

    /**
     * Only a successful verification refreshes the button and then leaves the screen, through the
     * main-thread handler, 300 ms later.
     */
    private fun onVerifyPhoneResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        updateConfirmButton(flowbirdRepository.accountRepository.getCurrentCustomer())

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            goBack()
        }, 300)
    }

    /**
     * Does nothing when the fragment is no longer attached.
     */
    private fun goBack() {
        activity?.onBackPressed()
    }

    // --- Clicks ---
    protected open fun onFinishButtonClicked() {
        // A missing validator or a failed offline check stops the flow before the keyboard is
        // hidden.
        val isValid = phoneValidator?.offlineValidation() ?: return
        if (!isValid) return

        hideSoftKeyboard()

        if (telephoneVerificationActive) {
            // The typed number in server format, or null when there is no number or no context.
            val serverPhone = getPhoneNumber(phoneValidator?.phoneNumber)
            val verificationStatus = currentCustomer?.person?.telephoneStatusValue
            val isVerified = verificationStatus == "verified"

            // A new number, or one already verified, needs the dialog, whose confirm button runs
            // checkPhoneAvailability. Typing back the same unverified number skips the update and
            // goes straight to verification.
            if (isVerified || getPhoneNumber(phoneNumber) != serverPhone) {
                showConfirmationDialog()
            } else {
                serverPhone?.let { launchVerifyNewPhone(it) }
            }
        } else {
            // Without telephone verification the availability check starts straight away.
            checkPhoneAvailability()
        }
    }

    // --- Lifecycle ---
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // modifyBinding casts the binding inflated here back to this type.
        return ModifyPhoneNumberFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity no views or listeners are set up.
        val activity = activity ?: return

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(modifyBinding.toolbar.root)

        setHasOptionsMenu(true)
        ModifyPhoneNumberFragmentSetter().setParams(binding, uiParams)

        currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()

        with(modifyBinding) {

            // The registration flow hides this screen's toolbar.
            if (activity is ManualRegistrationActivity)
            {
                toolbar.root.visibility = View.GONE
            }

            telephoneVerificationActive = MigrationUtils.isTelephoneVerificationActive(currentCustomer)
            afterRegistrationTrigger =
                MigrationUtils.getPhoneVerificationTrigger(currentCustomer) == "afterRegistration"

            currentCustomer?.let {

                updateConfirmButton(it)
                initPhoneNumber(it)
            }

            // The region comes from the stored number's country code when one was parsed, and
            // otherwise from the favourite country in uiParams.
            var defaultCountry = uiParams.defaultFavouriteCountry

            phoneNumber?.let { number ->
                phoneSelectionInputField.editText?.setText(number.nationalNumber.toString())
                defaultCountry = getRegionCodeForCountryCode(number.countryCode)
                phoneSelectionInputField.regionCode = defaultCountry
            }

            if (phoneNumber == null) {
                phoneSelectionInputField.regionCode = defaultCountry
            }

            // Created after the region is set, so its first checks use the right country.
            phoneValidator = PhoneValidator(
                activity,
                phoneSelectionInputField,
                lifecycleScope,
                true,
                null
            )

            // The country picker is offered for every favourite country except HK, compared
            // ignoring case.
            if (!uiParams.defaultFavouriteCountry.equals(
                    "HK",
                    ignoreCase = true
                )
            ) {
                val context = context ?: return
                phoneSelectionInputField.setStartIconOnClickListener {
                    val intent = CountrySelectionActivity.getIntent(context, false, true, false, null, false)
                    countrySelectionLauncher.launch(intent)
                }
            }

            btnComfirm.setOnClickListener { onFinishButtonClicked() }

            // Added after the prefill setText, so the prefill does not fire it. Each edit clears
            // the field's error and recomputes the button.
            phoneSelectionInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    modifyBinding.phoneSelectionInputField.error = null
                    updateConfirmButton(currentCustomer)
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super leaves this screen with no menu items.
        menu.clear()
    }

    /**
     * Valid only while the view binding exists.
     */
    protected val modifyBinding: ModifyPhoneNumberFragmentBinding
        get() = binding as ModifyPhoneNumberFragmentBinding



    /**
     * Does nothing if the typed number can't be put in server format. The launched job is handed
     * to ProgressBarJobUtils so the progress bar follows it.
     */
    private fun checkPhoneAvailability() {
        val phoneNumber = getPhoneNumber(phoneValidator?.phoneNumber)
        phoneNumber?.let {
            lifecycleScope.launch {
                val result = BaseRepository.safeApiCall {
                    Rest.headCustomerForLoggedUser(it)
                }
                when (result) {
                    is HttpResult.Success -> {
                        // 204 means no other customer uses this number yet
                        when (result.code) {
                            // Only 204 moves on to the update. Any other success code, such as
                            // 200, is treated as a number already taken.
                            HttpURLConnection.HTTP_NO_CONTENT -> {
                                updateCustomer()
                                performUpdateCustomerRequest()
                            }
                            else -> {
                                displayDuplicatePhone()
                            }
                        }
                    }
                    is HttpResult.Error -> {
                        // Request failures are mapped to a message id from the user-updating error
                        // set.
                        displayMessage(
                            UserErrorProvider.getUserErrorMessageResID(
                                result.parkeonApiError,
                                Constants.USER_UPDATING_ERRORS
                            )
                        )
                    }
                }
            }.let {
                ProgressBarJobUtils.manageProgressbarVisibility(it)
            }
        }
    }

    /**
     * Edits the repository's customer object directly and caches its old phone first. If the
     * customer or the number is missing it returns before touching cachedPhoneNumber.
     */
    protected open fun updateCustomer() {
        val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer() ?: return

        val phoneNumber = getPhoneNumber(phoneValidator?.phoneNumber) ?: return
        cachedPhoneNumber = currentCustomer.phone
        currentCustomer.updatePhone(phoneNumber)
    }

    protected open fun performUpdateCustomerRequest() {
        // The request sends the repository's current customer, which updateCustomer has just
        // changed.
        val newCustomer = flowbirdRepository.accountRepository.getCurrentCustomer() ?: return

        // On success the server's customer replaces the repository's copy. On error the old phone
        // is restored in memory and the error is reported through the parent.
        lifecycleScope.launch {
            val result = BaseRepository.safeApiCall {
                Rest.updateEmailCustomer(newCustomer)
            }
            when (result) {
                is HttpResult.Success -> {
                    // A success with no body ends the coroutine with no UI change.
                    val updatedCustomer = result.data ?: return@launch
                    flowbirdRepository.accountRepository.setCurrentCustomer(updatedCustomer)

                    val login = credentialsKeeper.getLogin()
                    // When the saved login is a phone of the favourite country, it is swapped for
                    // the new phone and the stored fingerprint password is cleared.
                    if (login != null && ParkeonUtils.isCorrectPhoneOfFavouriteCountry(uiParams, login, flowbirdRepository)) {
                        updatedCustomer.phone?.let {
                            credentialsKeeper.saveLogin(it)
                            credentialsKeeper.saveFingerprintPassword(null)
                        }
                    }

                    trackPhoneChangeEvents()

                    // The new baseline comes from the sent customer, not from the server's reply.
                    newCustomer.phone?.let {
                        this@ModifyPhoneNumberFragment.phoneNumber = parsePhoneNumber(it)

                        // The registration flow notifies listeners and goes back. Verification
                        // after registration opens the verify screen. Otherwise a snackbar is
                        // shown and its callback goes back.
                        when {
                            activity is ManualRegistrationActivity -> {
                                NotificationCenter.notify(NotificationCenter.ON_PHONE_NUMBER_UPDATED)
                                activity?.onBackPressed()
                            }
                            telephoneVerificationActive && afterRegistrationTrigger -> {
                                launchVerifyNewPhone(it)
                            }
                            else -> {
                                IosStyleSnackBar.showSnackBar(
                                    activity,
                                    com.evaluate.abstractmpp.R.id.container,
                                    uiParams,
                                    getTranslatedString(com.evaluate.abstractmpp.R.string.phone_number_updated)
                                ) {
                                    activity?.onBackPressed()
                                }
                            }
                        }
                    }

                    // Runs after any navigation has been started, so the button reflects the new
                    // baseline.
                    updateConfirmButton(newCustomer)
                }
                is HttpResult.Error -> {
                    restorePhone(cachedPhoneNumber)
                    super.onUserErrorResponse(result.parkeonApiError)
                }
            }
        }.let {
            ProgressBarJobUtils.manageProgressbarVisibility(it)
        }
    }

    /**
     * The number goes in the "identifier" extra, and the result comes back to onVerifyPhoneResult.
     */
    private fun launchVerifyNewPhone(identifier: String) {
        activity?.let {
            val intent = Intent(it, VerifyNewPhoneActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("identifier", identifier)
            verifyPhoneLauncher.launch(intent)
        }
    }

    protected open fun initPhoneNumber(customer: CustomerModel) {
        // Sets the baseline from the person's telephone.
        phoneNumber = parsePhoneNumber(customer.person.telephone)
    }

    protected fun getPhoneNumber(phoneNumber: Phonenumber.PhoneNumber?): String? {
        // Null when detached or when no number was parsed, so two null inputs compare equal in
        // updateConfirmButton.
        return context?.let { phoneNumber?.toServerFormatString(it) }
    }

    protected open fun restorePhone(cachedPhoneNumber: String?) {
        // A null or empty cache, as when the customer had no phone before, leaves the customer as
        // it is.
        cachedPhoneNumber?.takeIf { it.isNotEmpty() }?.let {
            flowbirdRepository.accountRepository.getCurrentCustomer()?.updatePhone(it)
        }
    }

    private fun displayDuplicatePhone() {
        displayMessage(com.evaluate.abstractmpp.R.string.phone_number_is_already_registered)
    }

    /**
     * Cancel just closes the dialog; confirm starts the availability check.
     */
    private fun showConfirmationDialog() {
        activity?.let { activity ->
            val popup = Popup(activity, uiParams, com.evaluate.abstractmpp.R.string.phone_number_verification_dialog_title)
            popup.setMessage(com.evaluate.abstractmpp.R.string.phone_number_verification_dialog_message)
            popup.setNegativeButton(com.evaluate.abstractmpp.R.string.cancel)
            popup.setPositiveButton(com.evaluate.abstractmpp.R.string.confirm) { _, _ -> checkPhoneAvailability() }
            popup.show()
        }
    }

    // --- UI helpers ---
    private fun trackPhoneChangeEvents() {
        // Two events are sent: the general modification event and the personal-data update event.
        val screenName = getString(com.evaluate.abstractmpp.R.string.stats_category_general_modification)
        val category = getString(com.evaluate.abstractmpp.R.string.stats_action_adjust)
        val action = getString(com.evaluate.abstractmpp.R.string.analytics_action_phone_number)
        trackEvent(screenName, category, action)
        val addCategory = getString(com.evaluate.abstractmpp.R.string.firebase_analytics_categpry_user)
        val addAction = getString(com.evaluate.abstractmpp.R.string.firebase_analytics_action_update_personal_data)
        trackEvent(addCategory, addAction)
    }

    /**
     * If the typed number differs from the baseline, "Update" is enabled. If it matches, the
     * registration flow still enables "Update". With verification after registration active and a
     * status other than "verified", the verify label is shown and enabled. Any other matching
     * number disables "Update".
     */
    protected open fun updateConfirmButton(currentCustomer: CustomerModel?) {
        modifyBinding.phoneSelectionInputField.editText?.let {
            val phoneNumber = parsePhoneNumber(it.text.toString(), modifyBinding.phoneSelectionInputField.regionCode)
            // Both sides are put in server format, so the same number typed in a different layout
            // counts as unchanged.
            if (getPhoneNumber(phoneNumber = phoneNumber) != getPhoneNumber(phoneNumber = this.phoneNumber)) {
                updateConfirmButtonText(com.evaluate.abstractmpp.R.string.button_update)
                modifyBinding.btnComfirm.isEnabled = true
            } else {
                if (activity is ManualRegistrationActivity)
                {
                    updateConfirmButtonText(com.evaluate.abstractmpp.R.string.button_update)
                    modifyBinding.btnComfirm.isEnabled = true
                }
                else
                {
                    if (afterRegistrationTrigger && telephoneVerificationActive) {
                        if (currentCustomer?.person?.telephoneStatusValue != "verified")
                        {
                            updateConfirmButtonText(com.evaluate.abstractmpp.R.string.phone_number_settings_verify_changed_number_title)
                            modifyBinding.btnComfirm.isEnabled = true
                            // Returning here keeps the verify label from being overwritten below.
                            return
                        }
                    }
                    updateConfirmButtonText(com.evaluate.abstractmpp.R.string.button_update)
                    modifyBinding.btnComfirm.setEnabled(false)
                }
            }
        }
    }

    protected fun updateConfirmButtonText(textId: Int) {
        // The label always goes through getTranslatedString.
        modifyBinding.btnComfirm.setText(getTranslatedString(textId))
    }
}
