/*
 * Lets the user pick a country and a parking location, then enter a zone code to look up a point
 * of sale. In the usual flow a park facility must first arrive through the ON_CITY_SELECTED
 * notification, which enables the zone field; submit then either returns the facility itself or
 * calls the view model's zone-code search. For Dutch or Belgian post-payment the location row is
 * hidden and the code is searched by favourite country instead. Both searches report back through
 * the view model's LiveData, which broadcasts the first Pos with NotificationCenter or shows a
 * change-zone dialog. onViewCreated attaches the observers before initViews wires the views.
 */
package group.flowbird.mpp.fragments.zone_code

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CityPickerFragment
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ManualZoneEnterFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ManualZoneEnterFragmentSetter
import java.util.Locale

/**
 * The constructor default supplies the analytics screen name that the base fragment uses for
 * tracking.
 */
class ManualZoneEnterFragment(
    override val trackScreenNameResId: Int? = R.string.analytics_screen_name_manual_zone_enter
) : HeaderAbstractFragment() {
    /**
     * Set only when ON_CITY_SELECTED arrives. While null, a zone-code search and an empty-code
     * submit both do nothing.
     */
    private var parkFacility: ParkFacility? = null

    /**
     * Read once when the fragment is built. If null, initViews applies no favourite country.
     */
    private val currentCustomer = flowbirdRepository.getAccountRepository().currentCustomer
    /**
     * Holds the last value passed to setCountry. It is sent to the city picker and compared with a
     * newly picked country.
     */
    private var countryCode: String? = null
    /**
     * Casts the base binding to this screen's type, so it is usable only while the view exists.
     */
    private val zoneBinding
        get() = binding as ManualZoneEnterFragmentBinding
    private val viewModel by viewModels<ManualZoneEnterViewModel> { viewModelFactory }
    override fun getHeaderStringResId() = R.string.title_add_zone

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ManualZoneEnterFragmentBinding.inflate(inflater, container, false)

    /**
     * Registered as a field initializer because the Activity Result API needs launchers registered
     * before the fragment is started.
     */
    private val countryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any result that is not a CountryHolder only resets the location icon.
            val country = result.data
                ?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key")

            if (country is CountryHolder) {
                // For example, a current "FR" and a picked "BE" put the location placeholder back.
                // The following updateZoneCodeEnabled then sees no location, so it clears and
                // disables the zone field.
                if (country.isoLocale != countryCode) {
                    showLocationPlaceholder()
                    updateZoneCodeEnabled()
                }
                setCountry(country.isoLocale)
            }
            // Runs for every OK result, so the location row always goes back to the plain arrow.
            setLocationIconVisible(false)
        }
    }

    private fun initViews() {
        if (activity == null) return

        val b = zoneBinding
        val zone = b.zoneCodeEditText

        // The visible-password variation gives a text keyboard without suggestions, so Belgian
        // post-payment codes can hold letters.
        if (isBelgianPostPayment()) {
            zone.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }

        // The country row is shown only when favourite-country selection is on and the account is
        // not post-payment.
        if (uiParams.isFavouriteCountrySelection && !MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
            b.countryZoneItem.visibility = View.VISIBLE
            ImageViewCompat.setImageTintList(b.countryZoneItem.leftImageView, null)
            b.countryZoneItem.setRightImage(R.drawable.ic_arrow_right)
            b.countryZoneItem.setOnClickListener { openCountrySelection() }
        } else {
            b.countryZoneItem.visibility = View.GONE
        }

        // With no hardcoded facility and no NL/BE post-payment, the user must pick a location.
        // Otherwise the field gets focus and Enter or Done searches by country.
        if (BuildConfig.HARDCODED_PARK_FACILITY == null && !isNlOrBePostPayment()) {
            b.locationZoneItem.visibility = View.VISIBLE
            b.locationZoneItem.leftImageView.setImageDrawable(null)
            setLocationIconVisible(false)
            showLocationPlaceholder()
            b.locationZoneItem.setOnClickListener { openCityPicker() }
        } else {
            b.locationZoneItem.visibility = View.GONE
            b.zoneCodeEditText
                .requestFocus()
            b.zoneCodeEditText
                .setOnEditorActionListener { _, actionId, event ->
                    if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                        || actionId == EditorInfo.IME_ACTION_DONE
                    ) {
                        searchPosByCountry()
                    }
                    // Returning false leaves the event unconsumed, so the editor's default action
                    // still runs.
                    false
                }
        }

        // Caps zone codes at 8 characters.
        b.zoneCodeEditText
            .filters = arrayOf(InputFilter.LengthFilter(8))
        b.zoneCodeInfo
            .setOnClickListener { onZoneInfoClick(it) }

        b.floatingBottomButton.root.apply {
            applyColorOnButton(uiParams.primary100)
            text = getTranslatedString(R.string.action_submit)
            setOnClickListener { onSubmitClick(it) }
        }

        // This runs while the location placeholder is showing, so the updateZoneCodeEnabled that
        // follows disables the zone field unless NL/BE post-payment skips that check.
        currentCustomer?.let { setCountry(it.favouriteCountryCode) }
        updateZoneCodeEnabled()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The themed setter and toolbar are applied first, and observers are attached before
        // initViews can start any search.
        ManualZoneEnterFragmentSetter().setParams(binding, uiParams)
        (activity as NoTitleActivity?)?.run { setDefaultToolbar(zoneBinding.toolbar.root) }
        observeViewModel()
        initViews()
    }

    private fun searchPosByZoneCode() {
        // A missing facility, or an id that the grabber cannot turn into a number, ends the call
        // without a request.
        val zoneCode = zoneBinding.zoneCodeEditText.text?.toString() ?: return
        parkFacility?.id
            ?.let { ParkFacilityIdGrabber(it).grabParkFacilityIdNumber() }
            ?.toInt()?.let { parkFacilityId ->
                val applicationLanguage = (context?.applicationContext as ApplicationParkeon?)?.language
                viewModel.getPos(parkFacilityId, zoneCode, applicationLanguage)
            }
    }

    private fun searchPosByCountry() {
        // Input is trimmed, so "  " becomes empty and nothing is searched or tracked.
        val searchText = zoneBinding.zoneCodeEditText.text?.toString()?.trim()
        val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        if (searchText.isNotNullOrEmpty()) {
            trackEvent(getString(R.string.analytics_search_enter_zone_number), null)
            // The empty-string fallback is never used, because the check above has already ruled
            // out null.
            viewModel.getPosByCountry(searchText ?: "", favouriteCountryCode)
        }
    }

    private fun openCityPicker() {
        // Passes the current country code to the picker. This fragment handles the pick in
        // onNotification under ON_CITY_SELECTED.
        screenManager?.goToFragment(
            CityPickerFragment::class.java.canonicalName,
            CityPickerFragment
                .getArguments(countryCode)
        )
    }

    private fun openCountrySelection() {
        val country = CountrySelectionActivity.getIntent(
            requireContext(),
            stringArrayListExtra = TrademarkSingleton.getTrademark()?.deploymentCountriesCodesList as ArrayList<String>
        )
        countryLauncher.launch(country)
    }

    private fun observeViewModel() {
        viewModel.run {
            // Bound to viewLifecycleOwner, so the observers detach when the view is destroyed.
            posByCountryLiveData.observe(viewLifecycleOwner) { handlePosesByCountry(it) }
            posLiveData.observe(viewLifecycleOwner) { handlePosResult(it) }
            callPosError.observe(viewLifecycleOwner) { handleUnsuccessResponse(it) }
            callError.observe(viewLifecycleOwner) { handleApiErrorChange(it) }
        }
    }

    private fun handlePosesByCountry(poses: List<Pos>?) {
        // A null or empty list counts as an invalid zone. Otherwise only the first Pos is
        // broadcast.
        if (poses.isNullOrEmpty()) showChangeZoneDialog()
        else NotificationCenter.notify(NotificationCenter.ON_SEARCHED_POS_PICKED, poses.firstOrNull())
    }

    private fun handleUnsuccessResponse(error: ParkeonApiError) {
        super.onUnSuccessResponse(error)
    }

    private fun handleApiErrorChange(error: ParkeonApiError?) {
        // Every API error shows the same change-zone dialog, and the error contents are ignored.
        showChangeZoneDialog()
    }

    private fun handlePosResult(result: PosesAndGroupsResult?) {
        // Works like the country search: no first Pos means the zone is treated as invalid.
        val firstPos = result?.poses?.firstOrNull()
        firstPos?.let { NotificationCenter.notify(NotificationCenter.ON_SEARCHED_POS_PICKED, it) }
            ?: run { showChangeZoneDialog() }
    }

    private fun onZoneInfoClick(view: View) {
        trackEvent(getString(R.string.analytics_search_parking_zone_info), null)
        this@ManualZoneEnterFragment.hideSoftKeyboard()
        showZoneInfoDialog()
    }

    private fun onSubmitClick(view: View) {
        trackEvent(getString(R.string.analytics_search_parking_zone_submit), null)
        onSubmitZone()
    }

    private fun isBelgianPostPayment(): Boolean {
        // The favourite country is recomputed on every call, so a change to it takes effect
        // without rebuilding the view.
        val favouriteCountryCode = ParkeonUtils
            .getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        // False whenever the fragment is detached from its activity.
        return activity != null && MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository) && favouriteCountryCode == "BE"
    }

    /**
     * Differs from isBelgianPostPayment only in also accepting "NL". Several places use it to skip
     * the location requirement.
     */
    private fun isNlOrBePostPayment(): Boolean {
        val favouriteCountryCode = ParkeonUtils
            .getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        return activity != null
                && MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)
                && (favouriteCountryCode == "NL" || favouriteCountryCode == "BE")
    }

    private fun hasLocationSelected(): Boolean {
        // A location counts as chosen whenever the row text differs from the prompt.
        // showLocationPlaceholder and ON_CITY_SELECTED are what switch this state.
        return zoneBinding.locationZoneItem.getText() != getTranslatedString(R.string.title_location_purchase_prompt)
    }

    private fun onSubmitZone() {
        // The cases: NL/BE post-payment searches by country. Otherwise no location shows the
        // warning icon, an empty code returns the facility and goes back, and a typed code
        // searches by zone.
        if (isNlOrBePostPayment()) {
            searchPosByCountry()
        } else {
            val locationSelected = hasLocationSelected()
            if (!locationSelected) setLocationIconVisible(true)
            else {
                setLocationIconVisible(false)
                if (zoneBinding.zoneCodeEditText.text.isNullOrEmpty()) {
                    // With a null facility nothing is sent and the screen stays open.
                    parkFacility?.also {
                        NotificationCenter.notify(NotificationCenter.ON_PARK_FACILITY_PICKED, it)
                        activity?.onBackPressed()
                    }
                } else searchPosByZoneCode()
            }
        }
    }

    private fun showLocationPlaceholder() {
        zoneBinding.locationZoneItem.apply {
            setText(getTranslatedString(R.string.title_location_purchase_prompt))
            // The dimmed colour marks the row as a prompt. ON_CITY_SELECTED switches it to the
            // full colour.
            setTextColor(uiParams.black50)
        }
    }

    private fun showInfoDialog() {
        showAlertDialog(
            null,
            R.string.zone_purchase_info_message,
            false,
            { dialog, _ -> dialog.dismiss() },
            null
        )
    }

    // Shows an error icon on the location item when no location is selected, the arrow otherwise
    private fun setLocationIconVisible(isShowed: Boolean) {
        val locationZoneItem = zoneBinding.locationZoneItem
        with(locationZoneItem) {
            if (isShowed) {
                // The question-mark icon becomes tappable and opens the purchase info dialog.
                setRightImage(R.drawable.ic_question_mark_24dp)
                rightImageView.applyTintColorOnImageView(uiParams.error100)
                rightImageView.setOnClickListener { showInfoDialog() }
            } else {
                setRightImage(R.drawable.ic_arrow_right)
                rightImageView.applyTintColorOnImageView(uiParams.black50)
                leftImageView.applyTintColorOnImageView(uiParams.black50)
                // Clears the listener so the arrow icon does nothing when tapped.
                rightImageView.setOnClickListener(null)
            }
        }
    }

    private fun showChangeZoneDialog() {
        // Deployments that allow changing the zone during purchase get a different message under
        // the same title.
        val message = if (uiParams.isPurchaseChangeZoneEnabled)
            R.string.purchase_change_zone_label
        else
            R.string.not_valid_zone_alert_message

        showAlertDialog(
            R.string.not_valid_zone_alert_title,
            message,
            false,
            { dialog, _ -> dialog.dismiss() },
            null
        )
    }

    private fun showZoneInfoDialog() {
        showAlertDialog(
            null,
            R.string.zone_code_alert_message,
            false,
            { dialog, _ -> dialog.dismiss() },
            null
        )
    }

    private fun setCountry(countryCode: String?) {
        // Stored even when null. A null value leaves the row's flag and name unchanged.
        this.countryCode = countryCode
        countryCode?.let {
            zoneBinding.run {
                val flagDrawable: Drawable? = ParkeonUtils.getFlagDrawable(context, countryCode)
                countryZoneItem.setLeftImage(flagDrawable)
                // A locale built with only a region gives that country's name in the device
                // language, e.g. "BE" shows as "Belgium" on an English device.
                val countryName = Locale("", countryCode).displayCountry
                countryZoneItem.setText(countryName)
            }
        }
    }

    private fun updateZoneCodeEnabled() {
        // In NL/BE post-payment the field is never disabled, because no location is needed.
        if (!isNlOrBePostPayment()) {
            val isEnabled = hasLocationSelected()
            zoneBinding.zoneCodeEditText.apply {
                this.isEnabled = isEnabled
                // Clearing disabled text keeps a code from a previous location from being
                // submitted.
                if (!isEnabled) setText("")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu,
                                     inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item, including those added by the base class, so this screen shows no
        // menu.
        menu.clear()
    }

    override fun onNotification(
        id: Int,
        value: Any?
    ) {
        super.onNotification(id, value)
        when (id) {
            NotificationCenter.ON_CITY_SELECTED -> {
                // The value must be a non-null ParkFacility, or the cast throws.
                val facility = value as ParkFacility
                parkFacility = facility
                zoneBinding.run {
                    locationZoneItem.setText(facility.name)
                    locationZoneItem.setTextColor(uiParams.black100)
                    // Setting the name makes hasLocationSelected true, so the next call enables
                    // the zone field, which was just cleared for the new location.
                    zoneCodeEditText.setText("")
                }
                updateZoneCodeEnabled()
                setLocationIconVisible(false)
            }
        }
    }
}
