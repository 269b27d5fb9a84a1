/*
 * Collects a phone number for the signed-in customer, validates it and saves it on the server.
 * onViewCreated sets up the input field: its starting region comes from the customer's favourite
 * country, the start icon opens country selection, and each text change re-checks whether the
 * bottom button is enabled. Pressing the button runs a coroutine that validates the number, writes
 * it into the customer in server format and calls updateCustomer, which picks the REST endpoint
 * from the stored social auth type. On success the returned customer becomes the current one, the
 * fragment navigates back and REQUIRED_PHONE_INPUT is broadcast; on error the API error goes to
 * onUnSuccessResponse.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.databinding.FragmentInputPhoneNumberBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The constructor argument only feeds the trackScreenNameResId override and defaults to null.
 */
class InputPhoneNumberFragment(trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    override val trackScreenNameResId: Int? = trackScreenNameResId
    override fun getHeaderStringResId(): Int = R.string.screen_phone_number_title

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, which AndroidX requires to happen before the fragment is created; results are
     * delivered to onCountrySelected.
     */
    private val countrySelectionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onCountrySelected,
        )

    /**
     * The button is enabled only for non-blank text, so input such as "   " keeps it disabled;
     * validation of the number itself waits until the button is pressed.
     */
    private fun updateNextButtonState() {
        val editText = phoneBinding.phoneSelectionInputField.editText
        phoneBinding.floatingBottomButton.root.isEnabled = editText?.text.isNotNullOrBlank()
    }

    /**
     * Facebook and Google customers are updated through their own endpoints with the stored token
     * for that type; any other auth type, including none, goes to the email endpoint. safeApiCall
     * wraps the call so the outcome arrives as an HttpResult instead of a thrown exception.
     */
    private suspend fun updateCustomer(activity: AbstractActivity, customer: CustomerModel) {
        val response = when (credentialsKeeper.socialAuthType) {
            CredentialsKeeper.SocialAuthType.FACEBOOK -> {
                val fbToken = credentialsKeeper.getSocialAuthData(CredentialsKeeper.SocialAuthType.FACEBOOK)
                BaseRepository.safeApiCall { Rest.updateFacebookCustomer(customer, fbToken) }
            }

            CredentialsKeeper.SocialAuthType.GOOGLE -> {
                val fbToken = credentialsKeeper.getSocialAuthData(CredentialsKeeper.SocialAuthType.GOOGLE)
                BaseRepository.safeApiCall { Rest.updateGoogleCustomer(customer, fbToken!!) }
            }

            else -> {
                BaseRepository.safeApiCall {
                    Rest.updateEmailCustomer(customer)
                }
            }
        }

        when (response) {
            is HttpResult.Success -> {
                // The server's copy replaces the current customer before navigating back, so
                // screens shown afterwards read the updated phone number.
                flowbirdRepository.getAccountRepository().setCurrentCustomer(response.data)
                activity.onBackFragmentPressed()
                NotificationCenter.notify(NotificationCenter.REQUIRED_PHONE_INPUT, response.data)
            }

            is HttpResult.Error -> {
                onUnSuccessResponse(response.parkeonApiError)
            }
        }
    }

    /**
     * Casts the base binding; it is only usable between view creation and view destruction.
     */
    private val phoneBinding: FragmentInputPhoneNumberBinding
        get() = binding as FragmentInputPhoneNumberBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInputPhoneNumberBinding {
        return FragmentInputPhoneNumberBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is detached or there is no current customer, setup stops here and the
        // button gets no click listener.
        val activity = getActivity() as AbstractActivity? ?: return
        val customer = flowbirdRepository.getAccountRepository().getCurrentCustomer() ?: return

        phoneBinding.apply {
            val phoneValidator = PhoneValidator(
                activity,
                phoneSelectionInputField,
                lifecycleScope,
                true,
                null
            )
            activity.setDefaultToolbar(toolbar.root, true)

            // With no favourite country, the region falls back to Locale.US.country, which is
            // "US".
            phoneSelectionInputField.regionCode =
                customer.person.favouriteCountry ?: Locale.US.country
            phoneSelectionInputField.setStartIconOnClickListener { view ->
                onCountrySelectionClicked(activity, view)
            }
            phoneSelectionInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateNextButtonState()
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            phoneSelectionInputField.editText?.requestFocus()
            floatingBottomButton.root.apply {
                text = getTranslatedString(R.string.screen_input_address_information_start_button_text)
                applyColor(uiParams.primary100)
                setOnClickListener {
                    onNextClicked(phoneValidator, customer, activity)
                }
            }

            // Set initial state
            updateNextButtonState()
        }
    }

    /**
     * The customer object is changed in place before the request, and nothing is sent when
     * validation fails. manageProgressbarVisibility comes from ProgressBarJobUtils, brought into
     * scope by with, and ties the progress bar to the launched job.
     */
    private fun onNextClicked(phoneValidator: PhoneValidator, customer: CustomerModel, activity: AbstractActivity) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                if (phoneValidator.validate()) {
                    customer.updatePhone(phoneValidator.phoneNumber.toServerFormatString(activity))
                    updateCustomer(activity, customer)
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun onCountrySelectionClicked(activity: AbstractActivity, view: View) {
        val intent =
            CountrySelectionActivity.getIntent(activity)
        countrySelectionLauncher.launch(intent)
    }

    /**
     * Only RESULT_OK is handled, so a cancelled selection leaves the region unchanged. Otherwise
     * the returned CountryHolder's isoLocale becomes the field's region code, and the host
     * LoginActivity is told that a country was chosen.
     */
    private fun onCountrySelected(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                val countryHolder =
                    activityResult.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as CountryHolder
                val regionCode = countryHolder.isoLocale
                (activity as LoginActivity?)?.countrySelected()
                phoneBinding.phoneSelectionInputField.regionCode = regionCode
            }
        }
    }

}
