/*
 * Lets the user enter a vehicle's plate, country, state, category, label and flags, then creates
 * the vehicle or, when the same plate already exists, updates that record. The plate field's
 * country picker, focus changes and text watchers start AddVehicleViewModel lookups. Their
 * LiveData results come back through observeViewModel into the category picker, the duplicate
 * dialog or finishWithVehicle. Submission runs in a fixed order: validate the plate, check its
 * format, adjust the EV category, collect the fields into savedVehicle, check for a duplicate,
 * then create or update; savedVehicle is the state that carries the form's values into the later
 * dialog and server calls. Every field edit reruns initSaveBtnState, and the companion holds
 * helpers that need no instance: Dutch plate dashing, US plate cleanup, EV category locking and
 * category picker setup.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.databinding.AddVehicleFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.fragments.vehicles.VehicleCategoryFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.PlateFormatValidator
import group.flowbird.mpp.validation.validator.PlateValidator
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.FlagInputLayout
import group.flowbird.mpp.views.viewFields.VehicleCategoryPickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AddVehicleFragmentSetter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach

/**
 * Open so subclasses can change the button label, the vehicle built from the form, the default
 * flag and duplicate handling; the tracked screen name defaults to the add vehicle screen and can
 * be passed in.
 */
open class AddVehicleFragment @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = R.string.screenname_account_addvehicle,
) : HeaderAbstractFragment() {

    override fun getHeaderStringResId(): Int = R.string.AC_ADD_VEHICLE_HEADER

    /**
     * Read once when the fragment is constructed; when it is null, onViewCreated skips the plate,
     * category, state, button and default checkbox setup.
     */
    val customer = flowbirdRepository.accountRepository.currentCustomer

    open val actionButtonTextResId: Int = R.string.validation_button

    /**
     * Set only from the "Vehicle" argument in onCreate; when non-null the form edits that vehicle,
     * which changes how initSaveBtnState decides, which category is preselected and what the
     * duplicate lookup receives.
     */
    protected var vehicle: IdentifiedVehicle? = null

    /**
     * Starts from the customer's favourite country or the branding default, and onCreate replaces
     * it with an edited vehicle's plate country; initPlateField copies it into the plate field,
     * which holds the live country from then on.
     */
    open var plateCountryCode: String = customer?.favouriteCountryCode ?: uiParams.defaultFavouriteCountry

    /**
     * Null in this class, so the EV lookup at plate field setup only happens in subclasses that
     * return a vehicle with a non-blank plate.
     */
    protected open fun getEditedVehicle(): Vehicle? = null

    /**
     * Bundle.getInt gives 0 when the key is absent, so this is null only when there are no
     * arguments; a value of 0 makes the default checkbox checked and locked.
     */
    var vehicleListSize: Int? = null

    /**
     * Created in initPlateField, which runs only when a customer exists; submitForm reads it, and
     * the button that calls submitForm is set up under the same condition.
     */
    lateinit var plateValidator: PlateValidator

    protected val viewModel by viewModels<AddVehicleViewModel> { viewModelFactory }

    /**
     * Built by collectVehicleInput just before the duplicate lookup, then read when the lookup
     * answers: duplicateCheck creates it, or confirmVehicleUpdate turns it into an update of the
     * matching record.
     */
    var savedVehicle: Vehicle? = null

    /**
     * Subclasses with another layout override this; the cast fails if binding is not an
     * AddVehicleFragmentBinding.
     */
    protected open val vehicleBinding: AddVehicleFragmentBinding
        get() = binding as AddVehicleFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an IdentifiedVehicle switches the screen into edit mode; any other serializable, or
        // none, leaves vehicle null.
        val serializable = arguments?.getSerializable("Vehicle")
        vehicleListSize = arguments?.getInt("VehicleListSize")
        if (serializable is IdentifiedVehicle) {
            vehicle = serializable
            plateCountryCode = serializable.countryPlate
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops every item added by super, so this screen shows no options menu entries.
        menu.clear()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        AddVehicleFragmentBinding.inflate(inflater, container, false)

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // 65: a vehicle category has been selected
        if (id == NotificationCenter.ON_VEHICLE_CATEGORY_SELECTED) {
            // The cast expects this notification to carry a VehicleCategory; assigning
            // selectedValue updates the picker shown in the form.
            vehicleBinding.vehicleCategoryPickerRoot.selectedValue = obj as VehicleCategory
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AbstractActivity?)?.let {
            it.setDefaultToolbar(vehicleBinding.toolbar.root)

            observeViewModel()

            if (customer != null) {
                initPlateField()
                initVehicleTypeSelector()
                initStateSelector()
                setupFloatingButton()
                // Posting defers this until after the rest of onViewCreated, so the
                // defaultCheckbox change listener from setupListeners is already attached when the
                // box is forced checked.
                view.post {
                    setupDefaultCheckbox()
                }
            }
            setupInteroperability()

            AddVehicleFragmentSetter().setParams(binding, uiParams)

            setupListeners()
            // Gives the button its starting state once; from here on the listeners keep it
            // current.
            initSaveBtnState()
        } ?: return
    }

    private fun observeViewModel() {
        // Each LiveData answers a request started elsewhere in this class: duplicateVehicle after
        // checkDuplicateVehicle, createdVehicle after createVehicle, updatedVehicle after
        // performUpdateVehicleRequest, isEVPlate after evPlateLookup.
        viewModel.callError.observe(viewLifecycleOwner) { apiError ->
            handleApiError(apiError)
        }
        viewModel.duplicateVehicle.observe(viewLifecycleOwner) { duplicate ->
            duplicateCheck(duplicate)
        }
        viewModel.createdVehicle.observe(viewLifecycleOwner) { newVehicle ->
            onVehicleCreated(newVehicle)
        }
        viewModel.updatedVehicle.observe(viewLifecycleOwner) { updatedVehicle ->
            onVehicleUpdated(updatedVehicle)
        }
        // Each EV lookup result rebuilds the category picker, so the EV entry's selectability and
        // the field lock follow the plate.
        viewModel.isEVPlate.observe(viewLifecycleOwner) { isEVehicle ->
            initVehicleTypeSelector(isEVehicle)
        }
    }

    private fun initPlateField() {
        // The validator checks the plate field together with the state picker.
        plateValidator = PlateValidator(
            vehicleBinding.plateInputField,
            vehicleBinding.pickStateInput,
            lifecycleScope
        )
        with(vehicleBinding) {
            plateInputField.setError(null)
            plateInputField.regionCode = plateCountryCode
            plateInputField.initPlateInput()
            // Letters are upper-cased as they are typed.
            ApplicationUtils.addInputFilter(plateInputField.editText, InputFilter.AllCaps())
        }
    }

    /**
     * Runs at view creation with false and again for each EV lookup result; each run collects
     * vehicleCategoryList for the view's lifecycle and reshapes the picker from each emitted list.
     */
    private fun initVehicleTypeSelector(isEVPlate: Boolean = false) {
        (activity as AbstractActivity?)?.let { activity ->
            viewModel.vehicleCategoryList
                .onEach { vehicleCategories: List<VehicleCategory>? ->
                    val categoryField = vehicleBinding.vehicleCategoryPickerRoot
                    // A null or empty list hides both the picker and its description.
                    val isVisible = if (!vehicleCategories.isNullOrEmpty()) View.VISIBLE else View.GONE
                    categoryField.visibility = isVisible
                    vehicleBinding.tvVehicleTypeDesc.visibility = isVisible
                    if (vehicleCategories.isNullOrEmpty()) return@onEach

                    categoryField.editText?.apply {
                        // Removing before adding keeps the watcher registered once when this runs
                        // again.
                        removeTextChangedListener(setSaveBtnStateListener)
                        addTextChangedListener(setSaveBtnStateListener)
                    }
                    // A single category is fixed: it is selected, the dropdown icon goes and
                    // clicks do nothing. Example: a list holding only CAR shows CAR with no way to
                    // change it.
                    if (vehicleCategories.size == 1) {
                        categoryField.endIconDrawable = null
                        categoryField.selectedValue = vehicleCategories.first()
                        categoryField.setOnClickListener(null)
                    } else {
                        // With US auto-definition on, the plate field gets a watcher that is given
                        // the picker and the category list.
                        if (viewModel.isUSAutoDefinitionEnabled()) {
                            vehicleBinding.plateInputField.editText?.setUSMatcherTextWatcher(categoryField, vehicleCategories)
                        }
                        // An edited vehicle's stored category is preselected; for a new vehicle
                        // the value comes from getByIdentifier(null).
                        categoryField.selectedValue = VehicleCategory.getByIdentifier(vehicle?.category)
                        categoryField.setEndIconDrawable(R.drawable.ic_baseline_arrow_drop_down_24)
                        // The click action is built from the values at this moment, including the
                        // plate text, so it is rebuilt each time the list is emitted or the EV
                        // result changes.
                        val vehicleCategoryOnClickAction = getVehicleCategoryOnClickAction(
                            screenManager,
                            categoryField.selectedValue,
                            viewModel.isUSAutoDefinitionEnabled(),
                            vehicleBinding.plateInputField.editText?.text?.toString(),
                            vehicleCategories.mapVehicleCategoriesToListModels(activity, isEVPlate)
                        )
                        categoryField.setOnClickListener { vehicleCategoryOnClickAction(it) }
                    }
                    // An existing vehicle outside the EV plate case updates availability only when its category is EV.
                    if (vehicle == null || isEVPlate || VehicleCategory.getByIdentifier(vehicle?.category) == VehicleCategory.EV) {
                        // Locks the field to EV for an EV plate, otherwise resets the selection to
                        // CAR or the first category and restores the edit icon.
                        categoryField.updateVehicleCategoryFieldAvailability(isEVPlate, uiParams, vehicleCategories)
                    }
                }
                .observeInLifecycle(viewLifecycleOwner)
        }
    }

    protected suspend fun submitForm() {
        // Stops here when the plate validator fails; its error goes to onUnSuccessResponse.
        val isValid = plateValidator.validate { error -> onUnSuccessResponse(error) }
        if (!isValid) return

        val plateInputField = vehicleBinding.plateInputField
        val regionCode = plateInputField.regionCode
        // Without a context, the submission ends silently.
        val context = context ?: return
        // The format check uses the plate field's current country, while the EV check below
        // depends on the customer's favourite country.
        val validator = PlateFormatValidator(context, regionCode)
        val isPlateFormatValid = validator.valid(plateInputField.editText?.text.toString())

        // The EV check is only done where the vehicle registry lookup is active
        if (TrademarkSingleton.getDeploymentCountry(customer?.favouriteCountryCode)?.vehicleRegistryLookupActive == true) {
            val isEVPlate = validator.isEVPlate(plateInputField.editText?.text.toString())
            val deploymentVehicleCategory =
                TrademarkSingleton.getDeploymentVehicleCategory(customer?.favouriteCountryCode)
                    ?: listOf(VehicleCategory.CAR)
            // && binds tighter than ||, so this runs when the plate is EV, or when it is not but
            // EV was picked. Example: a non-EV plate with EV selected resets the picker to CAR, or
            // to the first deployment category when CAR is absent; a non-EV plate with CAR
            // selected is left alone.
            if (!isEVPlate && vehicleBinding.vehicleCategoryPickerRoot.selectedValue == VehicleCategory.EV || isEVPlate) {
                vehicleBinding.vehicleCategoryPickerRoot.updateVehicleCategoryFieldAvailability(
                    isEVPlate,
                    uiParams,
                    deploymentVehicleCategory
                )
            }
        }

        // A plate that fails the format check is still saved if the user confirms in the popup;
        // cancelling ends this submission.
        if (!isPlateFormatValid) {
            (activity as AbstractActivity?)?.let { abstractActivity ->
                showPlateFormatConfirmationMessage(abstractActivity) { collectVehicleInput() }
            }
        } else {
            collectVehicleInput()
        }
    }

    /**
     * Called from every watched field, both checkboxes, the category field and a country change,
     * so the button follows the current form.
     */
    fun initSaveBtnState() {
        val binding = vehicleBinding
        binding.floatingBottomButton.root.applyColorOnButton(uiParams.primary100)
        with(binding.floatingBottomButton.root) {
            isEnabled = when {
                // Editing: the let yields true only when every field matches the stored vehicle,
                // so the button is enabled as soon as one differs. Example: changing only the
                // label from Work to Home enables it, and changing it back disables it. An emptied
                // plate or label becomes null, so it differs from any non-null stored value.
                vehicle != null -> vehicle?.let { itVehicle ->
                    val plate = vehicle?.plate
                    plate == binding.plateInputField.editText?.text?.toString()?.takeIf { it.isNotEmpty() } &&
                            itVehicle.label == binding.labelInputField.editText?.text?.toString()?.takeIf { it.isNotEmpty() } &&
                            itVehicle.countryPlate == binding.plateInputField.regionCode &&
                            itVehicle.regionPlate == binding.pickStateInput.selectedValue?.abbreviation &&
                            itVehicle.category == binding.vehicleCategoryPickerRoot.selectedValue.identifier &&
                            itVehicle.default == binding.defaultCheckbox.isChecked &&
                            itVehicle.isExternalTicketNotification == binding.externalTicketNotificationCheckBox.isChecked

                } != true

                // New vehicle: a non-empty plate is enough when the state row is hidden; when the
                // row is shown a state must also be selected, otherwise the button stays disabled.
                binding.plateInputField.editText?.text?.toString().isNotNullOrEmpty() && (
                        binding.pickStateInput.selectedValue?.abbreviation.isNotNullOrEmpty() ||
                                binding.vehicleStateLayout.visibility != View.VISIBLE
                        ) -> true

                else -> false
            }
        }
    }

    private fun setupListeners() {
        // pickStateInput is watched like a text field, so choosing a state also recomputes the
        // button.
        val fields = arrayListOf(
            vehicleBinding.plateInputField.editText,
            vehicleBinding.labelInputField.editText,
            vehicleBinding.plateInputField.editText,
            vehicleBinding.pickStateInput
        )

        fields.forEach { field ->
            field?.removeTextChangedListener(setSaveBtnStateListener)
            field?.addTextChangedListener(setSaveBtnStateListener)
        }

        // The checkboxes have no text watcher, so the same recompute is triggered by calling
        // afterTextChanged directly.
        vehicleBinding.externalTicketNotificationCheckBox.setOnCheckedChangeListener { _, _ ->
            setSaveBtnStateListener.afterTextChanged(null)
        }
        vehicleBinding.defaultCheckbox.setOnCheckedChangeListener { _, _ ->
            setSaveBtnStateListener.afterTextChanged(null)
        }
    }

    /**
     * The base version builds a vehicle without an id, which is what createVehicle sends; a
     * subclass may return an IdentifiedVehicle, which confirmVehicleUpdate then keeps as it is.
     */
    protected open fun getModifiedVehicle(
        label: String,
        plate: String,
        countryPlate: String,
        regionPlate: String?,
        category: String?,
        default: Boolean,
        externalTicketNotificationCheckBox: Boolean
    ): Vehicle? = NotIdentifiedVehicle(
        label,
        plate,
        countryPlate,
        regionPlate,
        category,
        default,
        externalTicketNotificationCheckBox
    )

    /**
     * A hidden checkbox counts as not default even when checked, so the favourite is left alone
     * when default vehicles are turned off.
     */
    protected open fun isDefaultVehicle(): Boolean {
        return if (vehicleBinding.defaultCheckbox.isVisible) vehicleBinding.defaultCheckbox.isChecked else false
    }

    private fun setupDefaultCheckbox() {
        // The save checkbox is always hidden here, so checkDuplicateVehicle takes its server path.
        vehicleBinding.saveCheckbox.isVisible = false
        vehicleBinding.defaultCheckbox.isVisible = uiParams.isDefaultVehicleEnabled

        if (uiParams.isDefaultVehicleEnabled) {
            // Example: createArgument(0) for a customer with no vehicles forces the new vehicle to
            // be the default and stops it from being unchecked.
            if (vehicleListSize == 0) {
                with(vehicleBinding) {
                    defaultCheckbox.isChecked = true
                    defaultCheckbox.isEnabled = false
                }
            }
        }

        vehicleBinding.infoIcon.setOnClickListener {
            displayMessage(R.string.AC_VEHICLE_ADD_TOOLTIP_INFO)
        }
    }

    private fun setupInteroperability() {
        // When interoperability is off the notification section is hidden and its checkbox keeps
        // its layout state; when on, it starts from the edited vehicle's flag, or unchecked for a
        // new vehicle.
        val interopEnabled = uiParams.isInteroperabilityEnabled
        vehicleBinding.notificationsLinearLayout.visibility =
            if (interopEnabled) View.VISIBLE else View.GONE
        if (interopEnabled) {
            initExternalTicketCheckbox()
        }
    }

    private fun onCountryResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as backing out of the picker, leaves the country
        // unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        // The extra is cast to CountryHolder, so an OK result must carry it under this key.
        val iso = (result.data
            ?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as CountryHolder)
            .isoLocale
        vehicleBinding.plateInputField.regionCode = iso
        // A new country rebuilds the state list and its default, rechecks the button, and reruns
        // the EV lookup for any typed plate under the new country.
        initStateSelector()
        initSaveBtnState()
        if (vehicleBinding.plateInputField.editText?.text.isNotNullOrEmpty()) {
            viewModel.evPlateLookup(
                vehicleBinding.plateInputField.editText?.text.toString(),
                iso
            )
        }
    }

    private fun setupFloatingButton() {
        val isDefault = vehicleBinding.defaultCheckbox.isChecked
        with(vehicleBinding.floatingBottomButton.root) {
            text = getTranslatedString(actionButtonTextResId)
            // Each tap disables the button until the submission job completes, so a second tap
            // cannot start another submission while one runs.
            setOnClickListener { v ->
                v.isEnabled = false
                with(ProgressBarJobUtils) {
                    lifecycleScope.launch {
                        // isDefault was read from the checkbox when the button was set up, and
                        // only chooses the analytics action label.
                        val label = if (isDefault) R.string.TR_Button_Save else R.string.TR_Button_Add
                        val messageString = getString(label)
                        val eventName = getString(R.string.analytics_account_vehicles_add_submit)
                        val bundle = Bundle()
                        bundle.putString(
                            getString(R.string.selectedAction),
                            messageString
                        )
                        trackEvent(
                            eventName,
                            bundle
                        )

                        // Dutch plates are dashed before validation, so the validated and stored
                        // plate is the formatted one.
                        formatPlateWithDashes(vehicleBinding.plateInputField)
                        submitForm()
                    }.manageProgressbarVisibility()
                }.invokeOnCompletion {
                    v.isEnabled = true // Réactiver le bouton après
                }
            }
        }
    }

    private fun onCountrySelectClicked(plateInputField: FlagInputLayout, view: View) {
        val intent = Intent(plateInputField.context, CountrySelectionActivity::class.java)
        // The picker's answer arrives through countryPickerLauncher in onCountryResult.
        countryPickerLauncher.launch(intent)
    }

    private fun onPlateFocusChanged(plateInputField: FlagInputLayout, view: View, hasFocus: Boolean) {
        // When the field loses focus, validate and format the plate
        if (!hasFocus) {
            plateInputField.validate(R.string.TR_Vehicule_Form_Empty_Plate)
            formatPlateWithDashes(plateInputField)
            // The lookup runs on the text after dashing, with the field's current country, and its
            // answer comes back through isEVPlate.
            viewModel.evPlateLookup(
                plateInputField.editText?.text.toString(),
                plateInputField.regionCode
            )
        }
    }

    /**
     * Wires the plate field: the flag icon opens the country picker, text changes go through US
     * cleanup with the field's current country, and losing focus triggers validation, dashing and
     * the EV lookup.
     */
    fun FlagInputLayout.initPlateInput() {
        setStartIconOnClickListener { view ->
            onCountrySelectClicked(this, view)
        }

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing to do
            }

            override fun afterTextChanged(s: Editable?) {
                // Passing the watcher itself lets processUSPlate detach it while rewriting the
                // text, which would otherwise call this method again.
                processUSPlate(this@initPlateInput, this, this@initPlateInput.regionCode)
            }
        })

        editText?.setOnFocusChangeListener {
                view: View, hasFocus: Boolean -> onPlateFocusChanged(this, view, hasFocus)
        }
        // For an edited vehicle the EV lookup starts at once, so the category picker reflects the
        // plate before it is touched.
        getEditedVehicle()
            ?.plate
            ?.takeIf { it.isNotNullOrBlank() }
            ?.let { plate ->
                viewModel.evPlateLookup(plate, regionCode)
            }
    }

    /**
     * Rebuilds the states for the plate field's current country; used at start and after each
     * country change.
     */
    private fun initStateSelector() {
        val regionPlate = vehicleBinding.plateInputField.regionCode
        vehicleBinding.pickStateInput.apply {
            listOfSelection = States.getListStatesByCountry(regionPlate)

            val defaultPlateStateIsoCode = uiParams.defaultUSState?.let { States.valueOfTitle(it) }

            // The branding default state applies only for a US country code; otherwise, or when no
            // default is set, the first state in the list is chosen, or null when the list is
            // empty.
            var defaultState = defaultPlateStateIsoCode.takeIf {
                ParkeonUtils.isUSCountryCode(regionPlate)
            }

            if(defaultState == null)
                defaultState = listOfSelection?.firstOrNull()

            selectedValue = defaultState

            // For countries without states the row is hidden, and initSaveBtnState then no longer
            // requires a state.
            vehicleBinding.vehicleStateLayout.visibility =
                if (with(States) { regionPlate.isStatesAvailable() }) View.VISIBLE else View.GONE
        }
    }

    protected open fun duplicateCheck(result: IdentifiedVehicle?) {
        when {
            // A null result means no clash, so savedVehicle is created; collectVehicleInput sets
            // it before any path reaches here.
            result != null -> showDuplicateDialog(result)
            else -> createVehicle(savedVehicle!!)
        }
    }

    private fun createVehicle(vehicle: Vehicle) {
        viewModel.createVehicle(vehicle)
    }

    private fun collectVehicleInput() {
        // Reads every field into savedVehicle and then starts the duplicate step; if that step
        // opens a dialog and it is cancelled, nothing is sent.
        val binding = vehicleBinding
        val label = binding.labelInputField.editText?.text.toString()
        val plate = binding.plateInputField.editText?.text.toString()
        val countryPlate = binding.plateInputField.regionCode
        // A state is only taken when a country is set.
        val regionCode =
            if (countryPlate.isNotNullOrEmpty()) {
                binding.pickStateInput.selectedValue?.abbreviation
            } else {
                null
            }
        val category = binding.vehicleCategoryPickerRoot.selectedValue.identifier
        savedVehicle = getModifiedVehicle(
            label,
            plate,
            countryPlate,
            regionCode,
            category,
            isDefaultVehicle(),
            binding.externalTicketNotificationCheckBox.isChecked
        )
        checkDuplicateVehicle(label, plate, countryPlate, regionCode, category)
    }

    private fun checkDuplicateVehicle(
        label: String,
        plate: String,
        countryPlate: String,
        regionCode: String?,
        category: String?
    ) {
        when {
            // The first branch runs whenever the save checkbox is hidden, as setupDefaultCheckbox
            // leaves it; the else branch needs it visible and unchecked, and returns a local
            // vehicle with id 1 and default false without any server call.
            !vehicleBinding.saveCheckbox.isVisible || vehicleBinding.saveCheckbox.isChecked -> {
                // PMR vehicles skip the server duplicate lookup and go straight to creation.
                if (VehicleCategory.getByIdentifier(category) == VehicleCategory.PMR) {
                    duplicateCheck(null)
                } else {
                    // The edited vehicle goes along with the plate and region; the answer returns
                    // through duplicateVehicle into duplicateCheck.
                    viewModel.getDuplicateVehicle(plate, regionCode, vehicle)
                }
            }

            else -> {
                finishWithVehicle(
                    IdentifiedVehicle(
                        1,
                        label,
                        plate,
                        countryPlate,
                        regionCode,
                        category,
                        false,
                        vehicleBinding.externalTicketNotificationCheckBox.isChecked
                    )
                )
            }
        }
    }

    private fun showDuplicateDialog(vehicle: IdentifiedVehicle) {
        context?.let {
            // Confirming turns the add into an update of the existing record; cancelling only
            // closes the dialog and leaves savedVehicle unsent.
            Popup(it, uiParams).apply {
                setMessage(R.string.DU_ADD_VEHICLE_ALREADY_EXIST)
                setPositiveButton(R.string.validation_button) { dialog, which ->
                    confirmVehicleUpdate(vehicle, dialog, which)
                }
                setNegativeButton(R.string.CANCEL)
                displayDialog(this)
            }
        }
    }

    private fun confirmVehicleUpdate(vehicle: IdentifiedVehicle, dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        // savedVehicle is either an IdentifiedVehicle from a subclass or the base
        // NotIdentifiedVehicle; any other type fails the cast below.
        val legacyVehicle = savedVehicle

        var newVehicle = when (legacyVehicle) {
            is IdentifiedVehicle -> legacyVehicle
            else -> (legacyVehicle as NotIdentifiedVehicle).let { notIdentifiedVehicle ->
                IdentifiedVehicle(
                    1,
                    notIdentifiedVehicle.label,
                    notIdentifiedVehicle.plate,
                    notIdentifiedVehicle.countryPlate,
                    notIdentifiedVehicle.regionPlate,
                    notIdentifiedVehicle.category,
                    notIdentifiedVehicle.default,
                    vehicleBinding.externalTicketNotificationCheckBox.isChecked
                )
            }
        }

        // Only the id comes from the duplicate, so the server record is overwritten with the form
        // values. Example: a form plate AB-12-CD matching stored vehicle 42 sends id 42 with the
        // new label, category and flags.
        newVehicle = IdentifiedVehicle(
            vehicle.id,
            newVehicle.label,
            newVehicle.plate,
            newVehicle.countryPlate,
            newVehicle.regionPlate,
            newVehicle.category,
            newVehicle.default,
            newVehicle.isExternalTicketNotification
        )

        performUpdateVehicleRequest(newVehicle)
    }

    /**
     * One shared instance lets callers remove and re-add it without duplicates; only
     * afterTextChanged does work, and the checkboxes call it with null.
     */
    protected val setSaveBtnStateListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
            initSaveBtnState()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    protected fun performUpdateVehicleRequest(
        vehicle: IdentifiedVehicle
    ) {
        viewModel.updateVehicle(vehicle)
    }

    private fun onVehicleLimitOk(di: DialogInterface) {
        // After the limit popup, listeners are told the limit was exceeded and the screen closes.
        di.dismiss()
        NotificationCenter.notify(NotificationCenter.ON_VEHICLE_AMOUNT_EXCEEDED)
        activity?.onBackPressed()
    }

    private val countryPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCountryResult(result)
        }

    private fun handleApiError(apiError: ParkeonApiError) {
        when (apiError.errorWording) {
            ErrorWording.VEHICLE_LIMIT_IS_REACHED -> {
                // The limit depends on the deployment country of the favourite country code and on
                // the customer category.
                val vehicleLimit =
                    ParkeonUtils.getVehicleLimit(
                        TrademarkSingleton.getDeploymentCountry(
                            ParkeonUtils.getFavouriteCountryCode(
                                flowbirdRepository.accountRepository,
                                uiParams
                            )
                        )?.vehicleLimitActive,
                        customer?.category
                    )

                // Personal customers get the error's own limit wording, others the commercial
                // message; both receive the limit as the format argument.
                val messageResId =
                    if (customer?.customerCategory == CustomerCategory.PERSONAL) ErrorWording.VEHICLE_LIMIT_IS_REACHED.messageId
                    else  R.string.AC_ADD_VEHICLE_ERROR_LIMIT_COMMERCIAL_MESSAGE

                Popup(requireContext(), uiParams, R.string.AC_ADD_VEHICLE_ERROR_LIMIT_TITLE).apply {
                    setMessage(String.format(getTranslatedString(messageResId), vehicleLimit))
                    setPositiveButton(R.string.general_ok) { dialog, _ -> onVehicleLimitOk(dialog)
                    }
                    displayDialog(this)
                }
            }
            ErrorWording.VEHICLE_PLATE_TOO_LONG -> {
                // A plate that is too long is reported on the plate field itself, without the
                // error icon.
                vehicleBinding.plateInputField.apply {
                    error = getTranslatedString(apiError.messageId)
                    errorIconDrawable = null
                }
            }
            else -> {
                onUnSuccessResponse(apiError)
            }
        }
    }

    private fun onVehicleCreated(newVehicle: IdentifiedVehicle) {
        onVehicleChanged(newVehicle, R.string.VEHICULE_ADD_SUCCESS)
    }

    /**
     * Open so subclasses can use actionRes; this version ignores it and closes only when the
     * vehicle is non-null.
     */
    open fun onVehicleChanged(vehicle: IdentifiedVehicle?, @StringRes actionRes: Int? = null) {
        if (vehicle != null) {
            finishWithVehicle(vehicle)
        }
    }

    private fun onVehicleUpdated(updatedVehicle: IdentifiedVehicle) {
        onVehicleChanged(updatedVehicle, R.string.VEHICULE_EDIT_SUCCESS)
    }

    /**
     * Shared ending for creation, update and the local-only path: tracking, favourite, broadcast,
     * then closing the screen.
     */
    private fun finishWithVehicle(vehicle: IdentifiedVehicle) {
        if (vehicleBinding.externalTicketNotificationCheckBox.isChecked) {
            trackModificationEvent()
        }

        // The favourite is set only when the default checkbox is visible and checked.
        if (isDefaultVehicle()) {
            viewModel.setFavorite(vehicle.toLocalVehicle())
        }

        NotificationCenter.notify(NotificationCenter.ON_VEHICLE_ADDED, vehicle)

        // Closing is posted to the main looper, so it runs after the current callback has
        // returned.
        Handler(Looper.getMainLooper()).post {
            activity?.onBackPressed()
        }
    }

    private fun initExternalTicketCheckbox() {
        vehicleBinding.externalTicketNotificationCheckBox.isChecked =
            vehicle?.isExternalTicketNotification ?: false
    }

    private fun trackModificationEvent() {
        (activity as? AbstractActivity)?.also { abstractActivity ->
            abstractActivity.apply {
                trackEvent(
                    getString(R.string.stats_category_general_modification),
                    getString(R.string.stats_action_adjust),
                    getString(R.string.stats_label_vehicle_external_ticket_notification)
                )
            }
        }
    }

    /**
     * The helpers here take their views and values as arguments, so they work without an instance
     * of this fragment.
     */
    companion object {

        fun createArgument(vehicleListSize: Int): Bundle {
            // Only the list size is passed; the "Vehicle" key that turns on edit mode is not set
            // here.
            return bundleOf("VehicleListSize" to vehicleListSize)
        }

        /**
         * Each alternative matches a zero-width point between groups of letters and digits, so
         * replacing matches inserts dashes without removing any character.
         */
        private val PLATE_SPLIT_PATTERN = """(?<=[a-zA-Z]{2})(?=[a-zA-Z]{2})|(?<=[a-zA-Z]{2})(?=[0-9]{2})|(?<=[0-9]{2})(?=[0-9]{2})|(?<=[0-9]{2})(?=[a-zA-Z]{2})|(?<=[a-zA-Z]{3})(?=[0-9)]{1})|(?<=[0-9]{1})(?=[a-zA-Z]{3})|(?<=[0-9]{3})(?=[a-zA-Z]{1})|(?<=[a-zA-Z]{1})(?=[0-9]{1})|(?<=[0-9]{2})(?=[a-zA-Z]{1})|(?<=[0-9]{1})(?=[a-zA-Z]{2})""".toRegex()

        fun formatPlateWithDashes(plateInputField: FlagInputLayout) {
            val regionCode: String? = plateInputField.regionCode
            val plateText: String = plateInputField.editText?.text.toString()

            // Only NL plates of at most six characters without a dash change, so running this
            // twice leaves the result alone. Example: AB12CD becomes AB-12-CD, with dashes after
            // the two letters and after the two digits.
            if (regionCode == "NL" && plateText.isNotBlank() && plateText.length <= 6 && !plateText.contains("-")) {
                // setText fires the field's watchers again, which recomputes the save button.
                plateInputField.editText?.setText(plateText.replace(PLATE_SPLIT_PATTERN, "-"))
            }
        }

        fun List<VehicleCategory>.mapVehicleCategoriesToListModels(
            activity: AbstractActivity,
            isEVPlate: Boolean
        ): List<VehicleCategoryFragment.VehicleCategoryListModel> {
            val customer =
                activity.flowbirdRepository.accountRepository.currentCustomer
            val vehicleRegistryLookupActive =
                TrademarkSingleton.getDeploymentCountry(customer?.favouriteCountryCode)?.vehicleRegistryLookupActive
                    ?: false

            // EV entry rules: with the registry lookup active and a non-EV plate it shows the
            // estimate disclaimer and cannot be picked; with an EV plate it can be picked with no
            // disclaimer; with the lookup off it is always selectable. Other categories keep the
            // model's defaults.
            return map { category ->
                VehicleCategoryFragment.VehicleCategoryListModel(category).apply {
                    if (this.category == VehicleCategory.EV) {
                        additionalLabel =
                            if (vehicleRegistryLookupActive && !isEVPlate) activity.getTranslatedString(R.string.SE_SEAT_EV_PLATE_ESTIMATE_DISCLAIMER) else null
                        isSelectable = if (vehicleRegistryLookupActive) isEVPlate else true
                    }
                }
            }
        }

        // Function to process the US plate
        fun processUSPlate(
            inputLayout: FlagInputLayout,
            textWatcher: TextWatcher,
            favouriteCountryCode: String?
        ) {
            // Reset error
            inputLayout.error = null

            // Get text
            val text = inputLayout.editText?.text

            // Process plate only for specific US codes
            if (ParkeonUtils.isUSCountryCode(favouriteCountryCode)) {
                // Check if there's a space or a dash
                if (text?.indexOf(" ") != -1 || text?.indexOf("-") != -1) {
                    // temporarily remove listener to avoid modifying and verifying triggered by own action
                    inputLayout.editText?.removeTextChangedListener(textWatcher)

                    // Remove spaces and dashes and set text
                    val modifiedText = text?.replace(Regex("[ -]"), "")
                    // Example: AB 12-3 becomes AB123 with the cursor at 5; the save button watcher
                    // still fires on this setText because only the passed watcher is detached.
                    inputLayout.editText?.setText(modifiedText)

                    // Move the cursor to the end of the text
                    inputLayout.editText?.setSelection(
                        if (!modifiedText.isNullOrEmpty()) modifiedText.length else 0
                    )

                    // add listener
                    inputLayout.editText?.addTextChangedListener(textWatcher)
                }
            }
        }

        // Function to show the confirmation message
        fun showPlateFormatConfirmationMessage(
            activity: AbstractActivity,
            onPositiveButtonClickAction: (() -> Unit)?
        ) {
            // The positive action runs before the dialog is dismissed; the negative button only
            // closes it, which ends that submission.
            Popup(activity, activity.uiParams).apply {
                setMessage(getTranslatedString(R.string.AC_ADD_VEHICLE_PLATE_ERROR_MESSAGE))
                setPositiveButton(
                    getTranslatedString(R.string.DefaultValidateButtonText)
                ) { dialog, _ ->
                    onPositiveButtonClickAction?.invoke()
                    dialog.dismiss()
                }
                setNegativeButton(android.R.string.no)
                show()
            }
        }

        // For EV plates, the category is forced to EV and can no longer be changed
        fun VehicleCategoryPickInputEditText.updateVehicleCategoryFieldAvailability(
            isEVPlate: Boolean,
            uiParams: UiParams,
            list: List<VehicleCategory>
        ) {
            // Disabling the field for EV plates keeps the forced EV category from being changed.
            isEnabled = !isEVPlate
            if (isEVPlate) {
                setEndIconDrawable(null)
                selectedValue = VehicleCategory.EV
            } else {
                // For a non-EV plate the selection becomes CAR when the list has it, else the
                // list's first entry, replacing an earlier EV pick.
                selectedValue =
                    (
                            if (list.contains(VehicleCategory.CAR))
                                VehicleCategory.CAR
                            else null

                            ) ?:
                    (
                            list.first()
                            )

                // The edit icon is tinted with the branding secondary icon colour.
                setEndIconDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_edit_enabled
                    )?.applyTintColorOnDrawable(
                        uiParams.secondaryIcon100,
                    )
                )
            }
        }

        fun getVehicleCategoryOnClickAction(
            screenManager: ScreenManager?,
            selectedCategory: VehicleCategory,
            isUSAutoDefinitionEnabled: Boolean,
            plateText: String?,
            list: List<VehicleCategoryFragment.VehicleCategoryListModel>,
        ): (View) -> Unit {
            // The listener is returned as the click function; the plate text and selected category
            // it holds are those at the moment this is called.
            return VehicleCategoryClickListener(screenManager, list, selectedCategory, isUSAutoDefinitionEnabled, plateText)
        }
    }
}
