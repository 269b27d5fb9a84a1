/*
 * Builds the private-customer registration screen on top of BasePrivateRegistrationFragment. It
 * inflates the binding, decides which fields are shown, connects the validator and picker
 * listeners, and copies the entered values into viewModel.newCustomer. Field availability is the
 * state these steps share. takeIfAvailable and isVisible decide which fields the validator
 * receives, which fields can block the finish button, and which birthday and gender values get
 * written. getPrivateBinding casts the base binding, so it relies on initViewBinding having
 * supplied a PrivateRegistrationFragmentBinding.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.applyZipCodeFormat
import group.flowbird.mpp.utils.formatToBirthDayPattern
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.validation.fieldsValidator.BasePrivateRegistrationFieldValidator
import group.flowbird.mpp.validation.fieldsValidator.PrivateRegistrationFieldValidator
import group.flowbird.mpp.views.textInput.DatePickerInputField
import group.flowbird.mpp.views.viewFields.BasePickInputEditText
import group.flowbird.mpp.views.viewFields.GenderPiker
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PrivateRegistrationFragmentSetter

import kotlinx.coroutines.launch

/**
 * Assembles the registration fragment with UI and fields for the private customer
 *
 * It manages:
 * - initialization of UI elements required for the private customer registration
 * - extraction of the customer data collected during registration, and updating the newly created customer object
 */
open class PrivateRegistrationFragment : BasePrivateRegistrationFragment() {

    override val trackScreenNameResId: Int =  R.string.tracking_screen_name_private_registration_screen_1
    override val fragmentSetter: PrivateRegistrationFragmentSetter = PrivateRegistrationFragmentSetter()

    /**
     * After the base teardown, clears the vehicle that the view model holds for this registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetVehicleOnRegistration()
    }

    /**
     * When the birthday picker is cancelled, the birthday field is revalidated in lifecycleScope.
     * The safe cast makes this a no-op if the validator is not a
     * PrivateRegistrationFieldValidator. Picking a date only clears the error and does not run the
     * validator again.
     */
    private fun initDateOfBirthFieldListener() {
        with(getPrivateBinding().birthdayInputField.editText as DatePickerInputField) {
            setOnCancelSelectListener(object : DatePickerInputField.OnCancelSelectListener{
                override fun onCancelSelect() {
                    lifecycleScope.launch {
                        (registrationValidator as? PrivateRegistrationFieldValidator)?.validateDayOfBirthInputField()
                    }
                }
            })
            onSelectionListener = object : BasePickInputEditText.OnBaseSelectionListener<String> {
                override fun onSelect(value: String?) {
                    getPrivateBinding().birthdayInputField.setError(null)
                }
            }
        }
    }
    /**
     * Mirrors the birthday listeners for the gender picker: cancelling revalidates the gender
     * field, and picking a value clears its error.
     */
    private fun initGenderInputFieldListener() {
        with(getPrivateBinding().genderPickInputField.editText as GenderPiker) {
            setOnCancelSelectListener(object : BasePickInputEditText.OnCancelSelectListener{
                override fun onCancelSelect() {
                    lifecycleScope.launch {
                        (registrationValidator as? PrivateRegistrationFieldValidator)?.validateGenderInputField()
                    }
                }
            })
            onSelectionListener = object : BasePickInputEditText.OnBaseSelectionListener<String> {
                override fun onSelect(value: String?) {
                    getPrivateBinding().genderPickInputField.setError(null)
                }
            }
        }
    }

    override fun applyLocalization() {
        super.applyLocalization()
        with(getPrivateBinding()) {
            userCredentialsLayout.passwordTextInputField.setHint(getTranslatedString(R.string.registration_password))
            // The title is uppercased after translation, so the translated text decides the
            // casing.
            registrationFormTitle.setText(getTranslatedString(R.string.title_register_as_private_customer).uppercase())
            userCredentialsLayout.loginCredentialsTitle.setText(getTranslatedString(R.string.login))
            // -- Finish button label depends on the two-step registration flow
            floatingButton.setText(
                if (uiParams.isRegistrationTwoStepsEnabled) {
                    getTranslatedString(R.string.button_next)
                } else {
                    getTranslatedString(R.string.button_submit)
                }
            )

            eulaLayout.emailSubscriptionCheckbox.setText(getTranslatedString(R.string.use_flow_betareader))
            // The label is only overwritten when a language is selected, otherwise the layout's
            // existing text stays.
            viewModel.selectedLanguage?.name?.let { name ->
                languageSelectionTextView.text = name
            }
        }
    }

    /**
     * Getters are evaluated on every access, so the base class always reads the current binding
     * rather than a cached view.
     */
    override val rootScrollView: ScrollView get() {
        return getPrivateBinding().registrationScrollView
    }

    override val floatingButton: Button get() {
        return getPrivateBinding().floatingBottomButton.root
    }

    /**
     * Yields null when takeIfAvailable yields null, which leaves the password out of validation,
     * the finish-button check and the customer update.
     */
    override fun getPasswordTextInputField(): PasswordTextInputLayout? {
        return getPrivateBinding().userCredentialsLayout.passwordTextInputField.takeIfAvailable() as PasswordTextInputLayout?
    }

    /**
     * The mail field counts only if it is visible and is either enabled or already holds text. A
     * disabled field prefilled with an address is still used, while a disabled empty one is
     * treated as absent and returns null.
     */
    override val mailTextInputField: TextInputLayout? get() {
        val mailTextInputField = getPrivateBinding().userCredentialsLayout.mailTextInputField
        return if (
            mailTextInputField.visibility == View.VISIBLE &&
            (mailTextInputField.isEnabled || mailTextInputField.editText?.text.isNotNullOrEmpty())
            ) {
            mailTextInputField
        } else null
    }

    override val phoneSelectionInputField: PhoneTextInputLayout? get() {
        return getPrivateBinding().userCredentialsLayout.phoneSelectionInputField.takeIfAvailable() as PhoneTextInputLayout?
    }

    override val eulaLayoutBinding: EulaLayoutBinding get() {
        return getPrivateBinding().eulaLayout
    }

    /**
     * Tags screen tracking with a single mission-id parameter naming the private registration
     * mission.
     */
    override fun getScreenTrackedParams(): List<Pair<Int, String>>? {
        return arrayListOf(Pair(R.string.tracking_mission_id, getString(R.string.tracking_mission_private_registration)))
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PrivateRegistrationFragmentBinding {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        return PrivateRegistrationFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Each field is passed through takeIfAvailable, so the validator only receives fields that are
     * available when this runs. Password, mail and phone reuse this class's accessors, so the same
     * availability rules apply to them. No custom empty-phone message is supplied, and the default
     * country comes from uiParams.
     */
    override fun initValidator(context: Context): BasePrivateRegistrationFieldValidator {
        return with(getPrivateBinding()) {
            PrivateRegistrationFieldValidator(context,
                firstNameTextInputField.takeIfAvailable(),
                lastNameTextInputField.takeIfAvailable(),
                houseNumber.takeIfAvailable(),
                street.takeIfAvailable(),
                cityInput.takeIfAvailable(),
                zipCode.takeIfAvailable(),
                getPasswordTextInputField(),
                mailTextInputField,
                phoneSelectionInputField,
                birthdayInputField.takeIfAvailable(),
                genderPickInputField.takeIfAvailable(),
                // -- Coroutines
                this@PrivateRegistrationFragment.lifecycleScope,
                defaultFavoriteCountry = uiParams.defaultFavouriteCountry,
                customEmptyPhoneErrorResId = null
            )
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        with (getPrivateBinding()) {
            // The && short-circuits, so MigrationUtils is only asked about post-payment when a
            // country code exists. With no country code, isPostPayment is false.
            val hasCountry = !TextUtils.isEmpty(viewModel.countryCode)
            val isPostPayment = hasCountry &&
                    MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository, viewModel.countryCode, CustomerCategory.PERSONAL)

            // For example, with personal info off and a post-payment country, the first and last
            // name, birthday and (if enabled) gender are shown, while street, city, zip and house
            // number stay hidden.
            val personalInfoVisible = uiParams.isRegistrationPersonalInfoEnabled

            // -- Location information Card views
            initStatePicker(statePicker)
            registrationFormTitle.isVisible = personalInfoVisible
            userCredentialsLayout.loginCredentialsTitle.isVisible = personalInfoVisible

            // -- If Personal Information fields should be rendered
            firstNameTextInputField.isVisible  = isPostPayment || personalInfoVisible
            lastNameTextInputField.isVisible   = isPostPayment || personalInfoVisible

            // -- Address fields are shown when personal information is enabled; the house number only without the state picker
            houseNumber.isVisible              = statePicker.isVisible.not() && personalInfoVisible
            street.isVisible                   = personalInfoVisible
            cityInput.isVisible                = personalInfoVisible
            zipCode.isVisible                  = personalInfoVisible
            // The zip format is applied only when a country code is set, just as the post-payment
            // check above tolerates a missing one.
            zipCode.editText?.let { editText -> viewModel.countryCode?.let { editText.applyZipCodeFormat(it) } }

            // Birthday and gender belong to the post-payment case only. Gender additionally needs
            // the signup gender feature.
            birthdayInputField.isVisible       = isPostPayment
            genderPickInputField.isVisible     = isPostPayment && uiParams.isSignupGenderFeatureEnabled

            // -- Edit text listeners
            applyAfterTextChangedListener(
                firstNameTextInputField, lastNameTextInputField,
                houseNumber, street, cityInput, zipCode,
            )
            initGenderInputFieldListener()
            initDateOfBirthFieldListener()
            // -- Update feature specific (style) params
            fragmentSetter.setParams(this, uiParams)
            eulaLayoutBinding.root.isVisible = !uiParams.isRegistrationTwoStepsEnabled
            // -- Update the button availability initially
            updateFinishButtonAvailability()
        }
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()

        // Nothing is copied if the fragment has no context. newCustomer must already exist,
        // otherwise the !! throws.
        context?.let { context ->
            with(viewModel.newCustomer!!) {
                val stringPhone = phoneSelectionInputField?.editText?.text.toString()
                val phoneNumberObject = registrationValidator.getPhoneNumber()

                // The phone is only written when the validator can produce a number object. The
                // reminder phone then copies this.phone, so it receives the server-formatted value
                // that updatePhone has just set.
                phoneNumberObject?.let {
                    updatePhone(it.toServerFormatString(context))
                    updatePhoneReminder(
                        this.phone
                    )
                }

                // -- Email
                mailTextInputField?.editText?.text.toString().takeIf {
                    it.isNotBlank()
                }?.let {
                    login = it
                }

                // -- Password
                getPasswordTextInputField()?.editText?.text.toString().takeIf {
                    it.isNotBlank()
                }?.let {
                    updatePassword(it)
                }

                with(getPrivateBinding()) {
                    // -- First name
                    firstNameTextInputField.editText?.text.toString().takeIf {
                        it.isNotBlank()
                    }?.let {
                        updateFirstName(it)
                    }
                    // -- Last name
                    lastNameTextInputField.editText?.text.toString().takeIf {
                        it.isNotBlank()
                    }?.let {
                        updateLastName(it)
                    }

                    // The birthday is only written when its field is shown, so a date picked while
                    // the field was hidden is not sent. The selected date is reformatted with
                    // formatToBirthDayPattern.
                    if (birthdayInputField.isVisible) {
                        (birthdayInputField.editText as DatePickerInputField?)?.currentSelectedDate?.let {
                            person.setBirthDate(it.formatToBirthDayPattern())
                        }
                    }

                    // The gender picker's selectedValueForBO value, not its displayed text,
                    // becomes the person's honorific prefix.
                    if (genderPickInputField.isVisible) {
                        (genderPickInputField.editText as GenderPiker?)?.selectedValueForBO?.let {
                            person.honorificPrefix = it
                        }
                    }

                    //-- State
                    statePicker.takeIfAvailable()?.let {
                        (it.editText as StatePickInputEditText).selectedValue?.takeIf { v -> v.toString().isNotBlank() }?.let { v ->
                            updateStateOfResidence(v)
                        }
                    }

                    // -- streetNumber
                    houseNumber.editText?.text.toString().takeIf {
                        it.isNotBlank()
                    }?.let {
                        updateStreetNumber(it)
                    }

                    // -- street
                    street.editText?.text.toString().takeIf {
                        it.isNotBlank()
                    }?.let {
                        updateStreet(it)
                    }

                    // -- city
                    cityInput.editText?.text.toString().takeIf {
                        it.isNotBlank()
                    }?.let {
                        updateCityOfResidence(it)
                    }

                    // -- zipcode
                    zipCode.editText?.text.toString().takeIf {
                        it.isNotBlank()
                    }?.let {
                        updatePostalCode(it)
                    }
                }
            }
        }
    }

    /**
     * Returns the ViewBinding instance associated with this fragment class
     */
    protected fun getPrivateBinding(): PrivateRegistrationFragmentBinding = (binding as PrivateRegistrationFragmentBinding)

    /**
     * Fields that takeIfAvailable rejects are dropped by mapNotNull. find then looks for the first
     * remaining field with blank text. For example, with zip hidden and every other available
     * field filled, find returns null, and the result depends only on the base class check.
     */
    override fun isFinishButtonAvailable(): Boolean {
        with (getPrivateBinding()) {
            return listOf(
                firstNameTextInputField,
                lastNameTextInputField,
                houseNumber,
                street,
                cityInput,
                zipCode,
                mailTextInputField,
                phoneSelectionInputField,
                getPasswordTextInputField()
            ).mapNotNull { if (it?.takeIfAvailable() != null) it else null }
                .find { it?.editText?.text.isNullOrBlank() } == null
                    && super.isFinishButtonAvailable()
        }
    }
}
