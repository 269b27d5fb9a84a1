package group.flowbird.mpp.fragments.more

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.FpsSearchFragmentBinding
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.fragments.QRScannerFragment
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.analytics.PaymentTimeTracker
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel
import group.flowbird.mpp.views.util.FPSNumberNonFranceTextWatcher
import group.flowbird.mpp.views.util.FPSNumberTextWatcher
import group.flowbird.mpp.views.viewFields.BasePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.FineSearchFragmentSetter

import java.net.HttpURLConnection
import java.time.ZoneId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FineSearchFragment : HeaderAbstractFragment() {
    private val viewModel: FineSearchViewModel by viewModels { viewModelFactory }

    override val trackScreenNameResId: Int
        get() = R.string.fine_search_payment

    override fun getHeaderStringResId(): Int = R.string.menu_pay_fine

    protected val fpsBinding: FpsSearchFragmentBinding
        get() = binding as FpsSearchFragmentBinding

    private var selectedVehicle: LocalVehicle? = null
    private var facilitiesByCountry: Map<String, List<ParkFacility>>? = null
    private var numberTextWatcher: FPSNumberTextWatcher? = null

    /** Returns the cleaned (spaceless) fine number from the text field. */
    private fun getCleanFineNumber(): String =
        fpsBinding.fpsNumberTextInputField.editText?.text
            .toString()
            .replace(" ", "")

    /**
     * Replaces the text-watcher that formats the fine number as the user types.
     * An empty prefix uses [FPSNumberNonFranceTextWatcher]; otherwise
     * [FPSNumberTextWatcher] is used.
     */
    private fun attachFpsNumberWatcher(
        field: TextInputLayout,
        prefix: String,
    ) {
        numberTextWatcher?.let { field.editText?.removeTextChangedListener(it) }
        val watcher =
            if (prefix.isEmpty()) {
                FPSNumberNonFranceTextWatcher(this, field, prefix)
            } else {
                FPSNumberTextWatcher(this, field, prefix)
            }
        numberTextWatcher = watcher
        field.editText?.addTextChangedListener(watcher)
    }

    /**
     * Fills the city picker with [facilities], groups them by country into [facilitiesByCountry]
     * and — when more than one country is present — makes the country-picker row visible,
     * selects the customer's favourite country if it is available and fills the city picker
     * with that country's facilities. Otherwise the country-picker row is hidden.
     *
     * @param facilities Fine-payment-capable facilities returned by the backend.
     * @param favouriteCountry Display name of the customer's favourite country.
     */
    private fun populateCountries(
        facilities: List<ParkFacility>?,
        favouriteCountry: String?,
    ) {
        val facilitiesArray = facilities?.toTypedArray()
        fpsBinding.cityPickInputField.listOfSelection = facilitiesArray

        val countries =
            facilitiesArray
                ?.mapNotNull { facility ->
                    facility.country?.let { countryCode ->
                        ParkeonUtils.getCountryNameByCode(countryCode)!!
                    }
                }?.distinct()
                .orEmpty()

        val groupedByCountry = facilitiesArray?.groupBy { it.country.orEmpty() }
        facilitiesByCountry = groupedByCountry

        countries
            .takeIf { it.size > 1 }
            ?.let { countriesNames ->
                with(fpsBinding) {
                    countryPickInputFieldLayout.visibility = View.VISIBLE
                    countryPickInputField.listOfSelection = countriesNames.toTypedArray()
                    // Preselect the customer's favourite country only if it appears in the list.
                    val selectedCountry: String? =
                        if (favouriteCountry in countriesNames) {
                            onCountrySelected(favouriteCountry)
                            favouriteCountry
                        } else {
                            null
                        }
                    countryPickInputField.selectedValue = selectedCountry
                    // Populate the city picker with the facilities for the selected country.
                    val selectedCountryCode =
                        countryPickInputField.selectedValue
                            ?.let { ParkeonUtils.getCountryCode(it) }
                    val facilitiesForCountry =
                        selectedCountryCode
                            ?.let { groupedByCountry?.get(it) }
                            ?.toTypedArray()
                    cityPickInputField.listOfSelection = facilitiesForCountry
                }
            }
            ?: run { fpsBinding.countryPickInputFieldLayout.visibility = View.GONE }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.let {
            it.setDefaultToolbar(fpsBinding.toolbar.root)
        }
        // Apply white-branding visual configuration.
        FineSearchFragmentSetter().setParams(binding, uiParams)
        setupListeners()
        observeResults()
        loadParkFacilitiesWithFpsPayment()
        startPaymentTimeTracking()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FpsSearchFragmentBinding = FpsSearchFragmentBinding.inflate(inflater, container, false)

    /** Wires all click, text-change, and selection listeners on the form inputs. */
    private fun setupListeners() {
        with(fpsBinding) {
            // Country picker — only wired when its root view is visible.
            countryPickInputField
                .takeIf { it.rootView.visibility == View.VISIBLE }
                ?.onSelectionListener = CountrySelectionListener()

            cityPickInputField.onSelectionListener = FacilitySelectionListener()

            vehicleTextInputField.setEndIconOnClickListener { onAddVehicleClick() }

            vehicleTextInputField.editText?.setOnEditorActionListener { _, actionId, _ ->
                val isSubmitAction = actionId == EditorInfo.IME_ACTION_DONE && floatingBottomButton.root.isEnabled
                if (isSubmitAction) submitFineOrder()
                isSubmitAction
            }

            // Re-validate on every vehicle text change.
            vehicleTextInputField.editText?.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int,
                    ) = Unit

                    override fun afterTextChanged(editable: Editable?) = Unit

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int,
                    ) {
                        checkFindButtonEnability()
                    }
                },
            )

            floatingBottomButton.root.text = getTranslatedString(R.string.fine_search)
            floatingBottomButton.root.setOnClickListener { onSubmitClick() }

            fpsNumberTextInputField.setEndIconOnClickListener { onQrScanClick() }
        }
    }

    /** Handles results from the vehicle picker (0) and the QR scanner (4). */
    override fun onNotification(
        idMessage: Int,
        data: Any?,
    ) {
        when (idMessage) {
            NotificationCenter.ON_VEHICLE_PICK -> {
                (data as? IdentifiedVehicle)?.let {
                    setSelectedVehicle(it.toLocalVehicle())
                }
            }

            NotificationCenter.ON_QR_CODE_SCANNED -> {
                // Populate the fine-number field with the QR-scanned text.
                (data as? String)?.let {
                    fpsBinding.fpsNumberTextInputField.editText?.setText(it)
                }
            }
        }
    }

    // Listeners

    private inner class CountrySelectionListener :
        BasePickInputEditText.OnBaseSelectionListener<String> {
        override fun onSelect(country: String?) = onCountrySelected(country)
    }

    private inner class FacilitySelectionListener :
        BasePickInputEditText.OnBaseSelectionListener<ParkFacility> {
        override fun onSelect(facility: ParkFacility?) {
            // Inputs stay disabled unless a facility without external link is selected.
            var validPrefix = false

            facility?.let {
                // If the facility requires an external payment link, navigate there instead.
                it.fpsPaymentExternalLink?.let { link ->
                    fpsBinding.cityPickInputField.selectedValue = it
                    checkFindButtonEnability()
                    openExternalLink(link)
                } ?: run {
                    applyFinePrefix(it)
                    validPrefix = true
                }
            }

            with(fpsBinding) {
                cityPickInputField.selectedValue = facility

                // Enable the number and plate fields only when a prefix was applied.
                fpsNumberTextInputField.isEnabled = validPrefix
                vehicleTextInputField.isEnabled = validPrefix
                vehicleTextInputField.isClickable = validPrefix
                vehicleTextInputField.isFocusable = validPrefix

                fpsNumberTextInputField.editText?.requestFocus()
            }
        }
    }

    // Actions

    private fun onQrScanClick() {
        openQrScanner()
    }

    /**
     * Applies the country-specific rules to the fine-number input.
     *
     * For the default FPS country: hides the end icon and limits the number to
     * [FULL_FINE_LENGTH] characters.
     *
     * For other countries: shows the end icon and limits the number to
     * [FULL_FINE_LENGTH_OTHER_COUNTRIES] characters.
     *
     * In both cases the city picker is filled with the country's facilities; when the country
     * has exactly one facility it is selected right away.
     */
    private fun onCountrySelected(country: String?) {
        country?.let {
            val countryCode = ParkeonUtils.getCountryCode(it)
            val facilitiesArray = facilitiesByCountry?.get(countryCode)?.toTypedArray()
            val lengthFilterId: Int

            if (countryCode == uiParams.defaultFPSCountry) {
                fpsBinding.fpsNumberTextInputField.apply {
                    isEndIconVisible = false
                }
                lengthFilterId = FULL_FINE_LENGTH
            } else {
                fpsBinding.fpsNumberTextInputField.apply {
                    setEndIconDrawable(R.drawable.white_label_locator)
                    isEndIconVisible = true
                    setEndIconTintMode(PorterDuff.Mode.DST)
                }
                lengthFilterId = FULL_FINE_LENGTH_OTHER_COUNTRIES
            }

            with(fpsBinding) {
                cityPickInputField.listOfSelection = facilitiesArray
                // Auto-select the only facility if there is exactly one for the country.
                val singleFacility = facilitiesArray?.takeIf { it.size == 1 }?.first()
                FacilitySelectionListener().onSelect(singleFacility)
                cityPickInputField.selectedValue = singleFacility
                fpsNumberTextInputField.editText?.filters =
                    arrayOf(InputFilter.LengthFilter(lengthFilterId))
            }
        }
    }

    /**
     * Applies the selected facility's [ParkFacility.finePrefixId] as a prefix in the number
     * field. Switches the text watcher to the appropriate formatter based on whether the
     * selected country is the default FPS country.
     */
    private fun applyFinePrefix(facility: ParkFacility) {
        facility.finePrefixId?.let { prefix ->
            val numberField = fpsBinding.fpsNumberTextInputField
            if (uiParams.defaultFPSCountry == facility.country) {
                attachFpsNumberWatcher(numberField, prefix)
                numberField.editText?.apply {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    setText("$prefix ")
                    setSelection(text.takeIf { it.isNotEmpty() }?.length ?: 0)
                }
            } else {
                // Other countries: no prefix, cleared field, plain text input.
                attachFpsNumberWatcher(numberField, "")
                numberField.editText?.apply {
                    inputType = InputType.TYPE_CLASS_TEXT
                    setText("")
                }
            }
        }
    }

    /**
     * Applies [vehicle] to the plate input field, updates the start icon to match the
     * vehicle category, and stores the vehicle for pre-filling the country of the
     * fine order on submit.
     */
    private fun setSelectedVehicle(vehicle: LocalVehicle?) {
        selectedVehicle = vehicle
        fpsBinding.vehicleTextInputField.let { inputLayout ->
            inputLayout.editText?.setText(selectedVehicle?.plate)
            activity?.let {
                inputLayout.setStartIconDrawable(
                    AppCompatResources
                        .getDrawable(
                            it,
                            resHelper.getVehicleIconId(selectedVehicle?.category),
                        )?.applyTintColorOnDrawable(uiParams.primaryIcon100),
                )
            }
        }
    }

    /**
     * Enables the floating bottom button when the fine number is complete AND a plate has been
     * entered. For the default FPS country the number must be exactly [FULL_FINE_LENGTH]
     * characters; for other countries between [MIN_FINE_LENGTH_OTHER_COUNTRIES] and
     * [FULL_FINE_LENGTH_OTHER_COUNTRIES]. A selected facility with an external payment link
     * counts as a valid fine number.
     */
    fun checkFindButtonEnability() {
        with(fpsBinding) {
            val cleanNumberLength =
                fpsNumberTextInputField.editText
                    ?.text
                    ?.length ?: 0

            val externalLinkPresent =
                cityPickInputField.selectedValue?.fpsPaymentExternalLink.isNotNullOrEmpty()

            val validFineNumber =
                if (!externalLinkPresent) {
                    val countryKey =
                        countryPickInputField
                            .takeIf { it.visibility == View.VISIBLE }
                            ?.selectedValue ?: resolveFavouriteCountryName()
                    countryKey != null &&
                        if (ParkeonUtils.getCountryCode(countryKey) == uiParams.defaultFPSCountry) {
                            cleanNumberLength == FULL_FINE_LENGTH
                        } else {
                            cleanNumberLength >= MIN_FINE_LENGTH_OTHER_COUNTRIES &&
                                cleanNumberLength <= FULL_FINE_LENGTH_OTHER_COUNTRIES
                        }
                } else {
                    true
                }

            val vehicleFilled = !vehicleTextInputField.editText?.text.isNullOrEmpty()

            floatingBottomButton.root.isEnabled = validFineNumber && vehicleFilled
        }
    }

    /**
     * Launches the QR/barcode scanner once the camera permission is granted.
     * Shows an error message if the permission has not been granted.
     */
    private fun openQrScanner() {
        doAfterCameraPermissionsGranted { isPermissionGranted ->
            // Only navigate to scanner if the permission is granted.
            if (isPermissionGranted) {
                (activity as? AbstractActivity)?.goToFragment(
                    QRScannerFragment::class.java.canonicalName,
                    null,
                    false,
                )
            } else {
                displayMessage(R.string.camera_permission_required)
            }
        }
    }

    /** Navigates to the vehicle list picker for adding a new plate. */
    private fun onAddVehicleClick() {
        (activity as? AbstractActivity)?.goToFragment(
            AddPickVehicleListFragment::class.java.canonicalName,
            AddPickVehicleListFragment.createArguments(false),
            false,
        )
    }

    /** Submits the form when the bottom button is pressed. */
    private fun onSubmitClick() {
        submitFineOrder()
    }

    // ---------------- Internal logic ----------------

    private fun submitFineOrder() {
        // Nothing to submit without a selected facility.
        val facility = fpsBinding.cityPickInputField.selectedValue ?: return

        // Facilities with an external payment link redirect directly to that URL
        // instead of calling the fines API.
        facility.fpsPaymentExternalLink?.let { link ->
            openExternalLink(link)
            return
        }

        // Can't submit without a plate number.
        val vehicle =
            fpsBinding.vehicleTextInputField.editText
                ?.text
                ?.toString()
                ?.takeIf { it.isNotEmpty() } ?: return

        val number = getCleanFineNumber()

        // If the entered plate matches the previously selected vehicle, reuse its
        // country. Otherwise use the app's default favourite country.
        val (countryPlate, category) =
            if (vehicle == selectedVehicle?.plate) {
                (selectedVehicle?.countryPlate ?: uiParams.defaultFavouriteCountry) to selectedVehicle?.category
            } else {
                uiParams.defaultFavouriteCountry to null
            }

        val cleanNumber =
            when (uiParams.defaultFPSCountry) {
                // Default FPS country: the number field already contains the prefix.
                facility.country -> number
                // Other countries: prepend the fine-prefix ID.
                else -> "${facility.finePrefixId.orEmpty()}$number"
            }

        viewModel.fineOrderCreate(
            cleanNumber,
            vehicle,
            countryPlate,
            facility.id,
        )
    }

    // ---------------- Observers ----------------

    private fun observeResults() {
        viewModel.fineOrderCreateResult.observe(viewLifecycleOwner) { handleOrderCreateResult(it) }
        viewModel.parkFacilityWithFPSPaymentResult.observe(viewLifecycleOwner) {
            handleParkFacilityResult(it)
        }

        // Load the favourite vehicle off the main thread and apply it to the form.
        val job =
            lifecycleScope.launch {
                val result =
                    withContext(Dispatchers.IO) {
                        flowbirdDBRepository.vehicleDao.getFavorite()
                    }
                setSelectedVehicle(result)
            }
        // Tie the progress bar visibility to the loading job.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    private fun handleOrderCreateResult(result: HttpResult<FineOrderConfirmation>) {
        if (result is HttpResult.Success) {
            result.data?.let { navigateToPayment(it) }
        } else if (result is HttpResult.Error) {
            val isUnknownFine =
                result.parkeonApiError.clearMessage
                    .contains("{\"error\":Unknown /tm/tollgate.example/fines/")
            val code = result.code
            displayMessage(
                if (code != HttpURLConnection.HTTP_NOT_FOUND && !isUnknownFine) result.parkeonApiError.messageId else R.string.fine_not_found,
            )
        }
    }

    private fun handleParkFacilityResult(result: HttpResult<List<ParkFacility>>) {
        if (result is HttpResult.Success) {
            populateCountries(result.data, resolveFavouriteCountryName())
        } else if (result is HttpResult.Error) {
            onUnSuccessResponse(result.parkeonApiError)
        }
        hideProgressDialog()
    }

    private fun openExternalLink(externalLink: String) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(externalLink)))
    }

    // Navigation

    /** Retrieves the favourite country of the current customer. */
    private fun resolveFavouriteCountryName(): String? {
        val favouriteCountry =
            flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
                ?: uiParams.defaultFPSCountry
        return ParkeonUtils.getCountryNameByCode(favouriteCountry)
    }

    /** Stores the order in shared repository and navigates to the payment fragment. */
    private fun navigateToPayment(confirmation: FineOrderConfirmation) {
        flowbirdRepository.accountRepository.orderConfirmation = confirmation
        (activity as? NoTitleActivity)?.goToFragment(
            FinePaymentFragment::class.java.canonicalName,
            null,
            false,
        )
    }

    // Helpers

    private fun loadParkFacilitiesWithFpsPayment() {
        viewModel.getParkFacilityWithFPSPayment()
    }

    private fun startPaymentTimeTracking() {
        val time = getCurrentTime(ZoneId.systemDefault())
        viewModel.initPaymentTimeTracker(
            PaymentTimeTracker(requireContext(), ProductType.FINE).apply {
                startTime = time
            },
        )
    }

    companion object {
        /** Length of a complete fine number for the default FPS country. */
        const val FULL_FINE_LENGTH = 31

        /** Other countries: minimum valid length of the fine number. */
        const val MIN_FINE_LENGTH_OTHER_COUNTRIES = 8

        /** Other countries: maximum length of the fine number. */
        const val FULL_FINE_LENGTH_OTHER_COUNTRIES = 12
    }
}
