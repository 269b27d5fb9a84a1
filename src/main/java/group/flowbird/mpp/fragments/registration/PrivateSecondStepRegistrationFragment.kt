/*
 * Runs the vehicle step of private registration, collecting plate, confirmation plate, state,
 * label, vehicle category, EULA/DPP consent and the ticket notification switch. initViews restores
 * any vehicle kept in the view model and wires the fields. A finish click first compares the two
 * plate fields, then runs the suspend check in validatePlateAndSave, then prepareVehicleForSaving.
 * That last step writes the vehicle back to the view model and either starts phone verification or
 * creates the customer. With the verification path, customer creation waits for
 * ON_VERIFICATION_CODE_COMPLETE in onNotification. EV plate lookups, started when the plate field
 * loses focus, come back through isEVPlate and rebuild the category picker.
 */
package group.flowbird.mpp.fragments.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.databinding.FragmentRegistrationSecondStepVehicleBinding
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.account.vehicle.setUSMatcherTextWatcher
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.VehicleOnRegistrationModel
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.validation.PlateFormatValidator
import group.flowbird.mpp.validation.validator.PlateValidator
import group.flowbird.mpp.views.viewFields.FlagInputLayout
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

/**
 * Supplies the vehicle-step binding, the finish hook and the EULA, button and scroll views that
 * BasePrivateRegistrationFragment works with.
 */
class PrivateSecondStepRegistrationFragment : BasePrivateRegistrationFragment() {

    override val trackScreenNameResId = R.string.GA4_register_vehicle
    /**
     * Vehicle already held by the view model, read in initViews. It prefills plate, label,
     * consents, region and the first category choice. When it is null the form starts from
     * defaults.
     */
    private var vehicleOnRegistration: VehicleOnRegistrationModel? = null

    /**
     * Assigned in setupPlateFields during initViews and read by validatePlateAndSave, so a finish
     * click before initViews has run would hit an uninitialized property.
     */
    private lateinit var plateValidator: PlateValidator

    /**
     * Each initVehicleTypeSelector call increments this counter and keeps its own number. Only the
     * collector whose number still matches touches the picker. For example, after initViews (1)
     * and one EV change (2), collector 1 stops at its next emission.
     */
    private var vehicleTypeSelectorGeneration = 0

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. Results from the country picker arrive in onRegionPicked.
     */
    private val regionPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onRegionPicked(it)
    }

    /**
     * Reports one tracked pair, the registration type from the "registration_type" argument, or a
     * string resource when that argument is absent.
     */
    override fun getScreenTrackedParams() =
        arrayListOf(
            Pair(
                R.string.GA4_registration_type,
                arguments?.getString("registration_type")
                    ?: getString(2131952059)
            )
        )

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRegistrationSecondStepVehicleBinding.inflate(inflater, container, false)

    /**
     * The order of steps matters. setupPlateFields applies the default region, and
     * populateFromVehicle runs last, so a stored region overrides that default.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        vehicleOnRegistration = viewModel.getVehicleOnRegistration()

        with(requireVehicleBinding()) {
            vehicleInfoHeader.root.text = getTranslatedString(R.string.vehicle_info_header_caption)
            vehicleInfoHeader.root.applyTextColor(uiParams.black50)
            vehicleInfoSection.isVisible = uiParams.isRegistrationVehicleInfoEnabled
            confirmPlateInputField.isVisible = uiParams.isVehicleConfirmPlateNumberFeature
            // Typing in the confirmation field clears its mismatch error, which
            // onFinishButtonClicked sets.
            confirmPlateInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    confirmPlateInputField.error = null
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            // Editing the main plate also clears the confirmation error, since either side can
            // resolve a mismatch.
            plateInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    confirmPlateInputField.error = null
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            vehicleTypeHeader.root.text = getTranslatedString(R.string.vehicle_category_title)
            vehicleTypeHeader.root.applyTextColor(uiParams.black50)

            applyAfterTextChangedListener(
                plateInputField,
                confirmPlateInputField,
            )

            // Subscribed before the first selector pass. If isEVPlate already holds a value,
            // LiveData delivers it once the view lifecycle is active, which rebuilds the selector
            // with that value.
            observeEvPlate()
            updateStatePicker()
            setupPlateFields()
            // First pass assumes a non-EV plate until a lookup reports otherwise.
            initVehicleTypeSelector(false)
            updateMarketingSwitch()
            populateFromVehicle()
        }
    }

    private fun observeEvPlate() {
        // Each isEVPlate value from evPlateLookup rebuilds the category selector for that EV
        // state.
        viewModel.isEVPlate.observe(viewLifecycleOwner, ::onEvPlateChanged)
    }

    private fun onEvPlateChanged(isEvPlate: Boolean) {
        initVehicleTypeSelector(isEvPlate)
    }

    /**
     * The confirmation check runs synchronously and stops with a field error. Only a match
     * launches the suspend validation in the fragment's lifecycleScope.
     */
    override fun onFinishButtonClicked() {
        if (!isConfirmPlateMatching()) {
            requireVehicleBinding().confirmPlateInputField.error = getTranslatedString(R.string.confirm_plate_number_field_error)
            return
        }
        lifecycleScope.launch {
            validatePlateAndSave()
        }
    }

    /**
     * A hidden confirmation field counts as matching. A visible one must be non-blank and exactly
     * equal to the plate text, so "AB123" against "AB123" passes, and an empty confirmation fails
     * even when the plate is empty too.
     */
    private fun isConfirmPlateMatching() : Boolean {
        if (!requireVehicleBinding().confirmPlateInputField.isVisible) return true
        return with(requireVehicleBinding()) {
            val verifiedPlate = confirmPlateInputField.editText?.text.toString()
            return (verifiedPlate.isNotNullOrBlank() && verifiedPlate == plateInputField.editText?.text.toString())
        }
    }

    override val eulaLayoutBinding: EulaLayoutBinding
        get() = requireVehicleBinding().eulaLayout

    override val floatingButton: Button
        get() = requireVehicleBinding().floatingBottomButton.root

    override val rootScrollView: ScrollView
        get() = requireVehicleBinding().scrollView

    /**
     * Finish is enabled only when both plate fields have non-blank text, the plate field shows no
     * error, and the base conditions hold. A null from takeIfAvailable makes a text check false,
     * but on the error check it counts as no error.
     */
    override fun isFinishButtonAvailable(): Boolean {
        fun isPlateNumberValid() =
            requireVehicleBinding().confirmPlateInputField.takeIfAvailable()?.editText?.text?.isNotBlank() == true &&
                    requireVehicleBinding().plateInputField.takeIfAvailable()?.editText?.text?.isNotBlank() == true &&
                    requireVehicleBinding().plateInputField.takeIfAvailable()?.error.isNullOrEmpty()
        return isPlateNumberValid() && super.isFinishButtonAvailable()
    }

    /**
     * Failing PlateValidator ends the flow silently. A passing plate is then checked against the
     * format for its region code. A plate that fails the format check shows a confirmation message
     * whose accept action is prepareVehicleForSaving, so an unusual format can still be saved.
     * Without a context the method returns before saving.
     */
    private suspend fun validatePlateAndSave() {
        if (!plateValidator.validate()) {
            return
        }
        val plateInput = requireVehicleBinding().plateInputField
        val regionCode = plateInput.regionCode
        val formatValidator = context?:return
        if (PlateFormatValidator(formatValidator, regionCode).valid(plateInput.editText?.text.toString())) {
            prepareVehicleForSaving()
        } else {
            val activity = activity as AbstractActivity?
            activity?.also {
                AddVehicleFragment.showPlateFormatConfirmationMessage(it, ::prepareVehicleForSaving)
            }
        }
    }

    /**
     * Reads the form into a VehicleOnRegistrationModel and stores it in the view model. It also
     * stores a default NotIdentifiedVehicle as unsavedRegistrationVehicle. The state is taken only
     * while the state picker is visible and is null otherwise. The category comes from the
     * picker's current selection.
     */
    private fun prepareVehicleForSaving() {
        val vehicleToAdd = with(requireVehicleBinding()) {
            val licensePlate = plateInputField.editText?.text.toString()
            val regionCode = plateInputField.regionCode
            val customerVehicle = VehicleOnRegistrationModel(
                licensePlate = licensePlate,
                stateOfRegistration = if (statePicker.isVisible) {
                    (statePicker.editText as StatePickInputEditText).selectedValue?.abbreviation
                } else {
                    null
                },
                vehicleName = labelInputField.editText?.text.toString(),
                category = vehicleCategoryPickerRoot.selectedValue.identifier,
                isoRegionCode = requireVehicleBinding().plateInputField.regionCode,
                isEULAAccepted = eulaLayoutBinding.eulaCheckbox.isChecked,
                isDPPAccepted = eulaLayoutBinding.dppCheckbox.isChecked
            )
            viewModel.createVehicleOnRegistration(vehicleOnRegistration = customerVehicle)

            viewModel.unsavedRegistrationVehicle = (
                NotIdentifiedVehicle(
                    label = customerVehicle.vehicleName,
                    plate = customerVehicle.licensePlate!!,
                    countryPlate = regionCode,
                    regionPlate = customerVehicle.stateOfRegistration,
                    category = customerVehicle.category,
                    default = true,
                    isExternalTicketNotification = externalTicketNotificationSwitch.isChecked,
                )
            )
        }
        // With the "beforeRegistration" trigger the phone is verified first, and the customer
        // request is made later from onNotification. Otherwise the customer is created at once.
        if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
            verifyPhone()
        } else {
            performCreateCustomerRequest()
        }
    }

    /**
     * The base handler runs first. Verification completion creates the customer only under the
     * same trigger that started verification here.
     */
    override fun onNotification(notificationId: Int, arg: Any?) {
        super.onNotification(notificationId, arg)
        when (notificationId) {
            NotificationCenter.ON_VERIFICATION_CODE_COMPLETE -> {
                if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
                    performCreateCustomerRequest()
                }
            }

            NotificationCenter.ON_VEHICLE_CATEGORY_SELECTED -> {
                // The notification argument is cast directly to VehicleCategory and becomes the
                // picker's selection.
                requireVehicleBinding().vehicleCategoryPickerRoot.selectedValue = arg as VehicleCategory
            }
        }
    }

    /**
     * Runs once from initViews with false and again on every isEVPlate change. Each call starts
     * another collection of vehicleCategoryList tied to the view lifecycle; earlier collections
     * end at their next emission without touching the picker. It returns early when no activity
     * is attached.
     */
    private fun initVehicleTypeSelector(isEvPlate: Boolean) {
        val activity = activity as AbstractActivity? ?: return
        // Pre-increment gives this call a fresh number, and every earlier collector sees a
        // mismatch from then on.
        val generation = ++vehicleTypeSelectorGeneration
        // takeWhile is checked on every emission, so a superseded collector completes on its next
        // value instead of overwriting the picker.
        viewModel.vehicleCategoryList.takeWhile { generation == vehicleTypeSelectorGeneration }.onEach { vehicleCategoryList ->
            if (!vehicleCategoryList.isNullOrEmpty()) {
                with(requireVehicleBinding()) {
                    vehicleCategoryPickerRoot.isVisible = true
                    vehicleTypeHeader.root.isVisible = true
                    // With exactly one category, it is selected, the dropdown icon is removed and
                    // clicks are disabled, so the user cannot open a chooser.
                    if (vehicleCategoryList.size == 1) {
                        vehicleCategoryPickerRoot.endIconDrawable = null
                        val onlyCategory = vehicleCategoryList.first()
                        vehicleCategoryPickerRoot.selectedValue = onlyCategory
                        vehicleCategoryPickerRoot.setOnClickListener(null)
                    } else {
                        // With US auto definition, a watcher on the plate text is given the picker
                        // and this category list.
                        if (viewModel.isUSAutoDefinitionEnabled) {
                            plateInputField.editText?.setUSMatcherTextWatcher(
                                vehicleCategoryPickerRoot,
                                vehicleCategoryList
                            )
                        }
                        // A stored category is restored by identifier. If that identifier is no
                        // longer in the list, the first category is used. Without a stored
                        // category the current selection is kept.
                        vehicleOnRegistration?.category?.let { category ->
                            val selected =
                                vehicleCategoryList.find { it.identifier == category }
                                    ?: vehicleCategoryList.first()
                            vehicleCategoryPickerRoot.selectedValue = selected
                        }
                        vehicleCategoryPickerRoot.setEndIconDrawable(R.drawable.ic_baseline_arrow_drop_down_24)
                        val categoryListModels = with(AddVehicleFragment) { vehicleCategoryList.mapVehicleCategoriesToListModels(
                            activity,
                            isEvPlate,
                        ) }

                        // The selection and plate text are read now and passed into the click
                        // action once per emission, not looked up again at click time.
                        val mCategoryListModel = vehicleCategoryPickerRoot.selectedValue
                        val clickAction = AddVehicleFragment.getVehicleCategoryOnClickAction(
                            screenManager,
                            mCategoryListModel,
                            viewModel.isUSAutoDefinitionEnabled,
                            requireVehicleBinding().plateInputField.editText?.text?.toString(),
                            categoryListModels
                        )
                        vehicleCategoryPickerRoot.setOnClickListener { clickAction(it) }
                    }
                    // Runs for both the single and multiple category cases, with the current EV
                    // flag.
                    with(AddVehicleFragment) { vehicleCategoryPickerRoot.updateVehicleCategoryFieldAvailability(
                        isEvPlate,
                        uiParams,
                        vehicleCategoryList
                    ) }
                }
            }
        }.also { FlowObserver(viewLifecycleOwner, it) {} }
    }

    private fun updateMarketingSwitch() {
        // The switch's checked state becomes isExternalTicketNotification when the vehicle is
        // prepared.
        requireVehicleBinding().externalTicketNotificationSwitch.isVisible = uiParams.isRegistrationMarketingNewsletterEnabled
    }

    /**
     * A cancelled or failed picker result changes nothing. A chosen country sets the plate region
     * and refreshes the state picker for that country.
     */
    private fun onRegionPicked(activityResult: ActivityResult) {
        if (activityResult.resultCode != Activity.RESULT_OK) {
            return
        }
        val selectedCountry =
            activityResult.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key")
                    as CountryHolder
        requireVehicleBinding().plateInputField.regionCode = selectedCountry.isoLocale
        updateStatePicker()
    }

    /**
     * Restores the label, consents and region from the stored vehicle. The plate text itself is
     * restored in setupPlateFields. The state picker is refreshed only when a stored region
     * exists.
     */
    private fun populateFromVehicle() {
        vehicleOnRegistration?.let { vehicle ->
            requireVehicleBinding().mtilInputField.setText(vehicle.vehicleName)
            requireVehicleBinding().eulaLayout.eulaCheckbox.isChecked = vehicle.isEULAAccepted
            requireVehicleBinding().eulaLayout.dppCheckbox.isChecked = vehicle.isDPPAccepted
            vehicle.isoRegionCode?.also {
                requireVehicleBinding().plateInputField.regionCode = it
                updateStatePicker()
            }
        }
    }

    /**
     * The state picker is shown only when the chosen country has states. When it is hidden,
     * prepareVehicleForSaving saves a null state.
     */
    private fun updateStatePicker() {
        with(requireVehicleBinding().statePicker.editText as StatePickInputEditText) {
            // The country follows the region currently shown in the plate field.
            setCountryCode(requireVehicleBinding().plateInputField.regionCode)
            requireVehicleBinding().statePicker.isVisible = isStatesAvailable
        }
    }

    /**
     * Sets the default favourite country, wires the plate field, builds the validator around the
     * plate field and state picker, and forces upper case. A stored plate is written into both
     * plate fields, so the confirmation check passes for the restored value. Those setText calls
     * also fire the plate TextWatchers.
     */
    private fun setupPlateFields() {
        with(requireVehicleBinding()) {
            plateInputField.regionCode = uiParams.defaultFavouriteCountry
            plateInputField.initPlateInput()

            with(requireVehicleBinding()) {
                plateValidator =
                    PlateValidator(
                        plateInputField,
                        (statePicker.editText as StatePickInputEditText),
                        lifecycleScope,
                        true
                    )

                //Formatting Plate TextView: plate numbers are entered in uppercase
                ApplicationUtils.addInputFilter(plateInputField.editText, InputFilter.AllCaps())
                vehicleOnRegistration?.licensePlate?.let {
                    requireVehicleBinding().plateInputFieldText.setText(it)
                    requireVehicleBinding().confirmPlateInputFieldText.setText(it)
                }
            }
        }
    }
    /**
     * Every binding access in this class goes through this cast of the base binding.
     */
    fun requireVehicleBinding() = binding as FragmentRegistrationSecondStepVehicleBinding

    /**
     * Extension on the plate field: the start icon opens the country picker, each text change runs
     * the US plate processing, and losing focus validates and formats the plate.
     */
    fun FlagInputLayout.initPlateInput() {

        setStartIconOnClickListener { view ->
            onStartIconClicked(this, view)
        }

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Inside the watcher, this is the TextWatcher, passed along with the field. The
                // favourite country is null when there is no current customer.
                AddVehicleFragment.processUSPlate(
                    this@initPlateInput,
                    this,
                    favouriteCountryCode = repository.accountRepository.getCurrentCustomer()?.favouriteCountryCode
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        editText?.setOnFocusChangeListener { view, hasFocus ->
            onPlateFocusChanged(this, view, hasFocus)
        }
    }

    private fun onPlateFocusChanged(
        input: FlagInputLayout,
        view: View,
        hasFocus: Boolean
    ) {
        // Only losing focus does work. The field is validated and formatted with dashes first, so
        // the EV lookup receives the formatted plate and the field's current region.
        if (!hasFocus) {
            input.validate(R.string.app_withmissingfields)

            AddVehicleFragment.formatPlateWithDashes(input)

            val plateNumber = input.editText?.text.toString()
            viewModel.evPlateLookup(plateNumber, input.regionCode)
        }
    }

    private fun onStartIconClicked(
        input: FlagInputLayout,
        view: View
    ) {
        // Opens the country selection screen. Its result returns through regionPickerLauncher to
        // onRegionPicked.
        val intent = Intent(input.context, CountrySelectionActivity::class.java)
        regionPickerLauncher.launch(intent)
    }

    /**
     * This step has no phone, mail or password field, so these three members return null.
     */
    override val phoneSelectionInputField: PhoneTextInputLayout? get() = null

    override val mailTextInputField: TextInputLayout? = null

    override fun getPasswordTextInputField(): PasswordTextInputLayout? = null
}
