/*
 * Lets the user enter a travel card number and a vehicle plate, formats both as they are typed,
 * and enables submit only when both pass local checks. onViewCreated applies the branding setter,
 * installs the toolbar on the host LoginActivity, then runs initViews, initTravelCardNumberField
 * and initPlateInputField in that order. On submit the number and plate are stripped of separators
 * and sent to Rest.validateTravelCard inside lifecycleScope, with a progress bar tied to the job.
 * A 204 response opens ManualRegistrationActivity with the card, plate and parent id header; error
 * codes 404 and 406 show a popup, and other errors go to the base class handler.
 */
package group.flowbird.mpp.fragments.travel_card

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.databinding.TravelCardActiveFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.registration.RegistrationViewModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.validation.validator.PlateValidator
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.TravelCardActiveFragmentSetter
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

class TravelCardActiveFragment(
    override val trackScreenNameResId: Int? = R.string.gtm_screen_travel_card
) : ScreenTrackAbstractFragment() {

    /**
     * Replaces the text but restores the previous selection, clamped to the range 0 to the new
     * length. For example, a cursor at 5 over a new 4-character text ends at 4.
     */
    fun setTextKeepingSelection(textInputEditText: EditText, updatedText: CharSequence) {
        var selectionStart = textInputEditText.selectionStart
        var selectionEnd = textInputEditText.selectionEnd
        textInputEditText.setText(updatedText)
        if (selectionStart > updatedText.toString().length) {
            selectionStart = updatedText.toString().length
        }
        if (selectionStart < 0) {
            selectionStart = 0
        }
        if (selectionEnd > updatedText.toString().length) {
            selectionEnd = updatedText.toString().length
        }
        if (selectionEnd < 0) {
            selectionEnd = 0
        }
        textInputEditText.setSelection(selectionStart, selectionEnd)
    }

    /**
     * Runs only on focus loss and only for region "NL", and only when the text is non-blank and
     * has no dash yet, so an already dashed plate is left alone. The zero-width regex puts a dash
     * at each letter/digit boundary: "AB12CD" becomes "AB-12-CD".
     */
    private fun formatPlateWithDashes() {
        val plateTextInputField = requireBinding().plateInputField
        val countryCode = plateTextInputField.regionCode
        val rawText = plateTextInputField.editText?.text.toString()
        if (countryCode == "NL") {
            if (rawText.isNotBlank() && !rawText.contains("-")) {
                val withDashes = rawText.replace(splitRegex, "-")
                plateTextInputField.editText?.setText(withDashes)
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TravelCardActiveFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Read once when the fragment is constructed, not on each view creation.
     */
    val customer: CustomerModel? = flowbirdRepository.accountRepository.getCurrentCustomer()

    /**
     * Falls back to the branding default when there is no customer or no favourite country; it
     * seeds the plate field's region.
     */
    var plateCountryCode =
        customer?.favouriteCountryCode ?: uiParams.defaultFavouriteCountry

    var plateValidator: PlateValidator? = null
    private val allCapsFilter by lazy { InputFilter.AllCaps() }
    private val splitRegex = "(?<=[A-Za-z])(?=[0-9])|(?<=[0-9])(?=[A-Za-z])".toRegex()
    /**
     * Matches a single space or hyphen; used by the US plate watcher and when building the plate
     * sent to the server.
     */
    private val separatorRegex by lazy { "[ -]".toRegex() }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; launched from the plate field's start icon.
     */
    private val activityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            logActivityResult(it)
        }

    private fun initPlateInputField() {

        val plateTextInputField = requireBinding().plateInputField

        // formatPlateWithDashes reads this region later to decide whether to insert dashes.
        plateTextInputField.regionCode = this@TravelCardActiveFragment.plateCountryCode
        plateTextInputField.setStartIconOnClickListener {

            val activity = activity
            if (activity != null) {

                val intent = CountrySelectionActivity.getIntent(activity)
                activityLauncher.launch(intent)
            }
        }
        plateTextInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }

            // Unlike the field region, this checks the current customer's favourite country on
            // every keystroke. For "US" it removes spaces and dashes, e.g. "AB 12-C" becomes
            // "AB12C", and moves the cursor to the end; text without either separator is left as
            // is.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editText: Editable? = plateTextInputField.editText?.text

                val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
                if (customer?.favouriteCountryCode == "US") {
                    if ((editText != null && editText.indexOf(" ") == -1) && editText.indexOf("-") == -1)
                        return

                    // Detach the watcher so that setText does not trigger it again
                    plateTextInputField.editText?.removeTextChangedListener(this)
                    plateTextInputField.editText?.setText(editText?.replace(separatorRegex, ""))
                    plateTextInputField.editText?.let { it.setSelection(it.length()) }
                    plateTextInputField.editText?.addTextChangedListener(this)

                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Not used
            }
        })

        plateTextInputField.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                formatPlateWithDashes()
            }
        }

        // Created after the text watchers are attached; until then updateSubmitButtonState treats
        // the plate as invalid because plateValidator is null.
        plateValidator = PlateValidator(
            plateTextInputField, null, lifecycleScope,
        )

        ApplicationUtils.addInputFilter(plateTextInputField.editText, allCapsFilter)
    }

    private fun initTravelCardNumberField() {

        val numberInputField = requireBinding().travelCardNumberTextInputField

        numberInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Strips spaces and regroups digits in fours, e.g. "12345" becomes "1234 5". The
            // setText inside re-enters this watcher, but the second pass finds the text already
            // formatted, so it does not loop.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {

                val formatted = text.toString()
                    .replace(" ", "")
                    .chunked(4)
                    .joinToString(" ")

                if (formatted != text.toString()) {
                    numberInputField.editText?.let {
                        setTextKeepingSelection(it, formatted)
                        // After a single typed character, the restored cursor can sit right after
                        // an inserted space. Typing "5" after "1234" leaves the cursor at 5 in
                        // "1234 5", just after the space, so it is moved one step further to sit
                        // after the "5".
                        if (p2 == 0 && p3 == 1 && formatted[it.selectionEnd - 1] == ' ') {
                            it.setSelection(it.selectionEnd + 1)
                        }
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    private fun logActivityResult(activityResult: ActivityResult?) {
        val resultCode = activityResult?.resultCode
    }

    /**
     * Assumes the binding came from initViewBinding, which always inflates this type.
     */
    private fun requireBinding(): TravelCardActiveFragmentBinding {
        return (binding as TravelCardActiveFragmentBinding)
    }

    private fun showErrorPopup() {

        activity?.let {
            val popup = Popup(
                it, uiParams, R.string.travel_card_activation_error_title
            )

            popup.setMessage(popup.getTranslatedString(R.string.travel_card_activation_general_error_message))

            val popupOnDismissListener = DialogInterface.OnClickListener { _, _ -> popup.dismiss() }

            popup.setPositiveButton(
                popup.getTranslatedString(R.string.button_label_ok),
                popupOnDismissListener
            )
            popup.show()
        }
    }

    private fun onRegisterInfoButtonPressed() {

        val event = getString(R.string.gtm_travel_card_register_info)
        trackEvent(event, null)
        activity?.let {

            val popup = Popup(
                it, uiParams, R.string.travel_card_register_info_title
            )

            popup.setMessage(popup.getTranslatedString(R.string.travel_card_register_info_message))

            val popupOnDismissListener = DialogInterface.OnClickListener { _, _ -> popup.dismiss() }

            popup.setPositiveButton(
                popup.getTranslatedString(R.string.button_label_ok),
                popupOnDismissListener
            )

            popup.show()
        }
    }

    /**
     * A success other than 204, or a 204 while the host is not a LoginActivity, does nothing
     * visible.
     */
    private fun checkTravelCard(travelCardNumber: String, plate: String) {

        val job = lifecycleScope.launch {

            val result = BaseRepository.safeApiCall { Rest.validateTravelCard(travelCardNumber, plate) }

            when (result) {
                is HttpResult.Success -> {
                    if (result.code == HttpURLConnection.HTTP_NO_CONTENT)
                        if (activity is LoginActivity) {
                            // The header may be absent; the null is passed on as the parent id
                            // extra.
                            val parentId = result.headers?.get("X-MPP-Customer-ParentId")
                            openRegistrationActivity(
                                RegistrationViewModel.RegistrationType.TRAVEL_CARD_REGISTRATION,
                                travelCardNumber,
                                parentId,
                                plate
                            )
                        }
                }

                is HttpResult.Error -> {

                    val parkeonApiError = result.parkeonApiError
                    when (parkeonApiError.errorCode) {
                        404, 406 -> {
                            this@TravelCardActiveFragment.showErrorPopup()
                        }

                        else -> {
                            super@TravelCardActiveFragment.onUnSuccessResponse(parkeonApiError)
                        }
                    }
                }
            }
        }

        // Shows the progress bar while the job runs, without the shadow overlay.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility(isShadowed = false) }
    }

    private fun onSubmitButtonPressed() {

        val eventLabel = getString(R.string.gtm_submit)
        trackEvent(eventLabel, null)
        // The fixed prefix is not part of the editable text, so it is added back here. "306004" +
        // " " + "0000 0000 0000 0" loses its whitespace and becomes a 19-digit number.
        val fullSeries = requireBinding().travelCardNumberTextInputField.prefixText
        val formattedNumber =
            fullSeries.toString() + " " + requireBinding().travelCardNumberTextInputField.editText?.text.toString()
        val parsedNumber = formattedNumber.filterNot { it.isWhitespace() }

        // removing spaces and - characters from plate number before making the call
        var plateNumber = requireBinding().plateInputField.editText?.text.toString()
        // Dashes added for NL on focus loss are for display only; "AB-12-CD" is sent as "AB12CD".
        plateNumber = separatorRegex.replace(plateNumber, "")

        checkTravelCard(parsedNumber, plateNumber)
    }

    private fun initViews() {

        val binding = requireBinding()

        binding.travelCardNumberTextInputField.hint =
            "306004 0000 0000 0000 0"
        // The hint shows the whole number, but the user types only the 13 digits after this
        // prefix.
        binding.travelCardNumberTextInputField.prefixText = "306004"
        binding.travelCardNumberTextInputField.setEndIconOnClickListener { onRegisterInfoButtonPressed() }

        // Stays disabled until updateSubmitButtonState finds both fields valid.
        binding.floatingBottomButton.root.isEnabled = false
        binding.floatingBottomButton.root.text = getTranslatedString(R.string.button_label_submit)
        binding.floatingBottomButton.root.setOnClickListener { onSubmitButtonPressed() }

        binding.plateInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                updateSubmitButtonState()
            }
        })

        binding.travelCardNumberTextInputField.editText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                updateSubmitButtonState()
            }
        })
    }

    private fun updateSubmitButtonState() {
        val binding = requireBinding()

        val isPlateValid = plateValidator?.offlineValidation() == true
        // Counts formatted characters including spaces: 13 digits grouped in fours give "0000 0000
        // 0000 0", which is 16 characters. Any other length keeps the button disabled.
        val isTravelCardValid = binding.travelCardNumberTextInputField.editText?.text?.length == 16

        binding.floatingBottomButton.root.isEnabled = isPlateValid && isTravelCardValid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Branding is applied before the fields are configured, so the listeners and prefix set
        // below are not overwritten by it.
        TravelCardActiveFragmentSetter().setParams(requireBinding(), uiParams)

        // The hard cast means this fragment must be hosted by a LoginActivity; any other host
        // fails here.
        val loginActivity = (activity as LoginActivity)
        loginActivity.setDefaultToolbar(
            requireBinding().toolbar.root, true
        )

        // initViews must run before the other two init methods, since its watchers call
        // updateSubmitButtonState, which reads plateValidator and stays false until
        // initPlateInputField sets it.
        initViews()
        initTravelCardNumberField()
        initPlateInputField()
    }

    /**
     * Passes the card number, the possibly null parent id and the separator-free plate to
     * ManualRegistrationActivity as string extras, next to the registration type.
     */
    fun openRegistrationActivity(
        registerType: RegistrationViewModel.RegistrationType,
        travelCardNumber: String,
        travelCardParentId: String?,
        plate: String
    ) {

        val intent = Intent(activity, ManualRegistrationActivity::class.java)
        intent.putExtra(Constants.KEY_REGISTER_TYPE, registerType)
        intent.putExtra("travel_card_number", travelCardNumber)
        intent.putExtra("travel_card_parent_id", travelCardParentId)
        intent.putExtra("travel_card_vehicle_plate", plate)
        startActivity(intent)
    }

    companion object
}
