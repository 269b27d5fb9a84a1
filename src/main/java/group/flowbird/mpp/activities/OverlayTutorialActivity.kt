package group.flowbird.mpp.activities

import android.app.Activity
import android.graphics.Color
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import group.flowbird.mpp.databinding.ButtonsLayoutBinding
import group.flowbird.mpp.databinding.MapBottomButtonsBinding
import group.flowbird.mpp.databinding.OffstreetMapChoosersBinding
import group.flowbird.mpp.databinding.OffstreetMapIconBinding
import group.flowbird.mpp.databinding.OnstreetMapChoosersBinding
import group.flowbird.mpp.databinding.OnstreetMapPanelBinding
import group.flowbird.mpp.databinding.TutorialEventsPageBinding
import group.flowbird.mpp.databinding.TutorialGarageLotPageBinding
import group.flowbird.mpp.databinding.TutorialGuidedAccountSetupBinding
import group.flowbird.mpp.databinding.TutorialMySessionsPageBinding
import group.flowbird.mpp.databinding.TutorialParkingOnstreetPageBinding
import group.flowbird.mpp.databinding.TutorialPosDetailsPageBinding
import group.flowbird.mpp.databinding.TutorialPostPaymentMySessionsPageBinding
import group.flowbird.mpp.databinding.TutorialProductsAndServicesPageBinding
import group.flowbird.mpp.databinding.TutorialSearchAddressZoneBinding
import group.flowbird.mpp.databinding.TutorialSearchOffstreetBinding
import group.flowbird.mpp.databinding.TutorialShadedDetailsLayoutBinding
import group.flowbird.mpp.databinding.TutorialTimesPageBinding
import group.flowbird.mpp.databinding.TutorialVehiclePageBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.map.ClusterBitmapProvider
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.viewModels.BottomNavigationItem
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.views.AccountSetupStepBar
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStrokeHighlight
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.ZoneId

class OverlayTutorialActivity @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = null,
) : BaseOverlayTutorialActivity() {

    private val reservationAvailable: Boolean by lazy {
        if (uiParams.isReservationEnabled) {
            val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
            TrademarkSingleton.getDeploymentCountry(currentCustomer?.favouriteCountryCode)?.isReservationAvailable() == true
        } else {
            false
        }
    }

    private fun createSearchAddressZonePage(layoutInflater: LayoutInflater): ViewGroup {
        val (occupancyNFiltersTitleRes, occupancyNFiltersTextRes) = when {
            isPostPaymentCountry() -> 2131953786 to 2131953835
            uiParams.isCombinedZoneAddressSearchFeatureEnabled -> 2131953784 to 2131953785
            else -> 2131953786 to 2131953787
        }
        val filterStyle = TrademarkSingleton.getTrademark()?.getDeploymentCountry(flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode)?.filterStyle
        val isParkingFiltersEnabledWithoutOccupancy = filterStyle != null
        // 0 means the occupancy/filters section is not shown
        val (occupancyNFiltersTitleRes2, occupancyNFiltersTextRes2) = when {
            isParkingFiltersEnabledWithoutOccupancy && uiParams.isParkingPressureEnabled -> 2131953831 to 2131953830
            isParkingFiltersEnabledWithoutOccupancy -> 2131953831 to 2131953832
            uiParams.isParkingPressureEnabled -> 2131953812 to 2131953811
            else -> 0 to 0
        }
        val binding = TutorialSearchAddressZoneBinding.inflate(layoutInflater)
        val titleRes = 2131955417
        val trackingTitle = getStringForTracking(titleRes)
        binding.parkHereTitle.text = getTranslatedString(titleRes)
        titles.add(trackingTitle)
        val visible = if (uiParams.isMapAddressSearching) View.VISIBLE else View.GONE
        binding.parkHereText.visibility = visible
        binding.parkHereTitle.visibility = visible
        val zoneSearchVisibility = if (uiParams.isZoneEnterFeatureEnabled || uiParams.isCombinedZoneAddressSearchFeatureEnabled) View.VISIBLE else View.GONE
        binding.titleSearchZone.visibility = zoneSearchVisibility
        binding.searchZoneText.visibility = zoneSearchVisibility
        binding.titleSearchZone.text = getTranslatedString(occupancyNFiltersTitleRes)
        binding.searchZoneText.text = getTranslatedString(occupancyNFiltersTextRes)
        binding.searchContainer.addView(createMapBottomButtons(layoutInflater, uiParams.primaryIcon100, uiParams.isMapAddressSearching || uiParams.isCombinedZoneAddressSearchFeatureEnabled, uiParams.isZoneEnterFeatureEnabled && !uiParams.isCombinedZoneAddressSearchFeatureEnabled))
        if (occupancyNFiltersTitleRes2 != 0) {
            binding.occupancyNFiltersTitle.text = getTranslatedString(occupancyNFiltersTitleRes2)
            binding.occupancyNFiltersText.text = getTranslatedString(occupancyNFiltersTextRes2)
            binding.buttonsContainer.addView(createMapButtons(layoutInflater, isParkingFiltersEnabledWithoutOccupancy, uiParams.isParkingPressureEnabled))
            binding.groupOccupancyNFilters.visibility = View.VISIBLE
        } else {
            binding.groupOccupancyNFilters.visibility = View.GONE
        }
        return binding.root
    }

    private fun createBottomNavigation(selectedItemId: Int, layoutInflater: LayoutInflater): View {
        val showFps = flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
            uiParams.isFPSEnabled && TrademarkSingleton.getDeploymentCountry(customer.favouriteCountryCode)?.fpsActive == true
        } ?: false
        val view = CustomBottomNavigationView(layoutInflater.context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = defaultMargin
            }
            setBackgroundColor(uiParams.white100)
            selectedColor = uiParams.primary100
            unselectedColor = uiParams.black50
        }

        arrayListOf(
            BottomNavigationItem(2131363547, getTranslatedString(2131953434), intArrayOf(2131231705, 2131231708)),
            BottomNavigationItem(2131363906, getTranslatedString(2131953409), intArrayOf(2131231846, 2131231847)),
            if (reservationAvailable) BottomNavigationItem(2131362637, getTranslatedString(2131953406), intArrayOf(2131231832, 2131231833)) else null,
            if (showFps) BottomNavigationItem(2131362689, getTranslatedString(2131953331), intArrayOf(2131231538, 2131231539)) else null,
            BottomNavigationItem(2131361846, getTranslatedString(2131953404), intArrayOf(2131231345, 2131231346)),
        ).forEach { item ->
            item?.let { view.addItem(it.itemId, it.drawableId, it.title, true, true) }
        }

        view.selectItem(selectedItemId)

        return view
    }

    private fun createMapButtons(layoutInflater: LayoutInflater, isMapFilters: Boolean, isOccupancyAvailable: Boolean): View {
        val binding = ButtonsLayoutBinding.inflate(layoutInflater)
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.listButton.visibility = View.INVISIBLE
        binding.currentLocationButton.visibility = View.INVISIBLE
        binding.infoButton.visibility = View.INVISIBLE

        binding.parkingPressureButton.apply {
            this.applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
            binding.parkingPressureProgress.visibility = View.GONE
            visibility = if (isMapFilters) View.GONE else if (isOccupancyAvailable) View.VISIBLE else View.INVISIBLE
        }

        binding.filtersButton.apply {
            this.applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
            visibility = if (isMapFilters) View.VISIBLE else View.GONE
        }

        return binding.root
    }

    private fun createGarageLotPage(layoutInflater: LayoutInflater, isMultiplePins: Boolean = true, pinColor: Int? = null): ViewGroup {
        val binding = TutorialGarageLotPageBinding.inflate(layoutInflater)
        val trackingTitle = getStringForTracking(2131953815)
        binding.titleOffstreet.text = getTranslatedString(2131953815)
        titles.add(trackingTitle)

        val color: Int = pinColor ?: uiParams.secondary100
        val viewIcon = createPinView(layoutInflater, color, uiParams.white100, false)
        binding.offstreetPinsContainer.addView(viewIcon)
        if (isMultiplePins) {
            val viewBlue = createPinView(layoutInflater, ContextCompat.getColor(layoutInflater.context, 2131100780), uiParams.white100, true)
            binding.offstreetPinsContainer.addView(viewBlue)
        }
        return binding.root
    }

    private fun createAccountSetupPage(layoutInflater: LayoutInflater): ViewGroup {
        val binding = TutorialGuidedAccountSetupBinding.inflate(layoutInflater)
        val accountSetupTitleRes = 2131953800

        val trackingTitle = getStringForTracking(accountSetupTitleRes)
        binding.titleGas.text = getTranslatedString(accountSetupTitleRes)
        titles.add(trackingTitle)
        binding.titleDescription.text = String.format("%s\n\n%s", getTranslatedString(2131953801), getTranslatedString(2131953802))

        binding.mapChoosersContainer.addView(
            AccountSetupStepBar(this)
                .apply {
                    init(uiParams)
                    setItemsColor(Color.WHITE)
                },
        )

        return binding.root
    }

    private fun createMapChoosers(layoutInflater: LayoutInflater): View {
        return if (isReservationAvailable()) {
            val binding = OffstreetMapChoosersBinding.inflate(layoutInflater)
            binding.parkingTimeTitle.applyTextColor(uiParams.black100)
            binding.vehicleTitle.applyTextColor(uiParams.black100)
            binding.fromDate.applyTextColor(uiParams.secondary100)
            binding.toDate.applyTextColor(uiParams.secondary100)
            binding.vehiclePlate.applyTextColor(uiParams.secondary100)
            binding.parkingTimeBackground.visibility = View.INVISIBLE
            binding.vehicleBackground.applyStrokeHighlight(this, uiParams.primary100)
            binding.root
        } else {
            val binding = OnstreetMapChoosersBinding.inflate(layoutInflater)
            binding.vehiclePlate.applyTextColor(uiParams.secondary100)
            binding.vehicleTitle.applyTextColor(uiParams.black100)
            binding.vehicleIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
            binding.vehicleChevron.applyTintColorOnImageView(uiParams.black50)
            binding.vehicleBackground.applyStrokeHighlight(this, uiParams.primary100)
            binding.root
        }
    }

    private fun createMySessionsPage(layoutInflater: LayoutInflater): ViewGroup {
        val binding = TutorialMySessionsPageBinding.inflate(layoutInflater)

        val trackingTitle = getStringForTracking(2131953409)
        binding.titleMySessions.text = getTranslatedString(2131953409)
        titles.add(trackingTitle)

        binding.textMySessions.apply {
            if (uiParams.isTutorialLastStepTextFeatureEnabled) {
                text = String.format(
                    "%s\n\n%s\n\n%s\n\n%s",
                    getTranslatedString(2131953809),
                    getTranslatedString(2131953808),
                    getTranslatedString(2131956061),
                    getTranslatedString(2131953869),
                )
                Linkify.addLinks(this, Linkify.WEB_URLS)
            } else {
                text = String.format(
                    "%s\n\n%s",
                    getTranslatedString(2131953809),
                    getTranslatedString(2131953808),
                )
            }
            applyTextColor(uiParams.white100)
            setLinkTextColor(uiParams.textActionColor)
        }
        binding.button.apply {
            applyColorOnButton(uiParams.primary100)
            applyTextColor(uiParams.primaryButton100)
            setOnClickListener {
                this@OverlayTutorialActivity.setResult(Activity.RESULT_OK)
                this@OverlayTutorialActivity.finish()
            }
        }

        binding.bottomNavigationContainer.addView(createBottomNavigation(2131363906, layoutInflater))

        return binding.root
    }

    private fun createOffstreetSearchPage(layoutInflater: LayoutInflater): ViewGroup {
        val binding = TutorialSearchOffstreetBinding.inflate(layoutInflater)
        val trackingTitle = getStringForTracking(2131953831)
        binding.title.text = getTranslatedString(2131953831)
        titles.add(trackingTitle)
        binding.titleDescription.text = String.format(
            "%s\n\n%s",
            getTranslatedString(2131953833),
            getTranslatedString(2131953830),
        )

        val buttons = ButtonsLayoutBinding.inflate(layoutInflater)
        buttons.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        buttons.listButton.visibility = View.INVISIBLE
        buttons.currentLocationButton.visibility = View.INVISIBLE
        buttons.infoButton.visibility = View.INVISIBLE
        buttons.parkingPressureButton.visibility = View.GONE

        buttons.filtersButton.apply {
            visibility = if (uiParams.isMapAddressSearching) View.VISIBLE else View.GONE
            this.applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
            applyTintColorOnImageView(uiParams.secondary100)
        }

        binding.buttonsContainer.addView(buttons.root)

        binding.searchContainer.addView(
            createMapBottomButtons(
                layoutInflater,
                null,
                uiParams.isMapAddressSearching,
                uiParams.isZoneEnterFeatureEnabled,
            ),
        )

        binding.title.visibility = if (uiParams.isMapAddressSearching) View.VISIBLE else View.GONE
        binding.titleDescription.visibility = if (uiParams.isMapAddressSearching) View.VISIBLE else View.GONE

        binding.titleSearchZone.visibility = if (uiParams.isZoneEnterFeatureEnabled) View.VISIBLE else View.GONE
        binding.searchZoneText.visibility = if (uiParams.isZoneEnterFeatureEnabled) View.VISIBLE else View.GONE

        return binding.root
    }

    private fun createPinView(layoutInflater: LayoutInflater, colorName: Int, tintColor: Int?, isIconWithRoof: Boolean): View {
        val binding = OffstreetMapIconBinding.inflate(layoutInflater)

        if (isIconWithRoof) {
            binding.parkingIcon.setImageDrawable(AppCompatResources.getDrawable(this, 2131231880)?.applyTintColorOnDrawable(colorName))
        } else {
            binding.parkingIcon.applyTintColorOnImageView(colorName)
        }
        tintColor?.let { binding.backgroundDrawable.applyTintColorOnImageView(it) }

        binding.priceLabel.text = getTranslatedString(2131953813)
        binding.priceLabel.applyTextColor(uiParams.secondary100)

        return binding.root
    }

    private fun createOnstreetParkingPage(layoutInflater: LayoutInflater): View {
        val binding = TutorialParkingOnstreetPageBinding.inflate(layoutInflater)

        val trackingTitle = getStringForTracking(2131953820)
        binding.titleOnstreet.text = getTranslatedString(2131953820)
        titles.add(trackingTitle)

        val panelDrawable = AppCompatResources.getDrawable(this, 2131232266)?.applyTintColorOnDrawable(uiParams.primary100)
        val posPanel = OnstreetMapPanelBinding.inflate(layoutInflater).apply {
            background.setImageDrawable(panelDrawable)
            costOnstreetPin.text = getTranslatedString(2131953816)
            costOnstreetPin.applyTextColor(uiParams.primaryButton100)
        }

        val panelImage = ImageView(layoutInflater.context).apply {
            setImageBitmap(
                ClusterBitmapProvider.getClusterPanelBitmap(
                    LatLonGroup("flowbirdPanel.whoosh", 0.0, 0.0, getTranslatedString(2131953817), 0.0, false, null, PosClassType.ON_STREET),
                    layoutInflater.context,
                    uiParams,
                    uiParams.primary100,
                    uiParams.primaryButton100,
                ),
            )
        }
        binding.onstreetPinsContainer.apply {
            addView(posPanel.root)
            addView(panelImage)
        }
        binding.textOnstreet.text = String.format("%s\n\n%s", getTranslatedString(2131953818), getTranslatedString(2131953819))

        return binding.root
    }

    private fun createPosDetailsPage(layoutInflater: LayoutInflater): ViewGroup {
        val binding = TutorialPosDetailsPageBinding.inflate(layoutInflater)

        val trackingTitle = getStringForTracking(2131954618)
        binding.titleParkHere.text = getTranslatedString(2131954618)
        titles.add(trackingTitle)

        binding.titleDirection.visibility = if (uiParams.isNavigationToPosEnabled) View.VISIBLE else View.GONE
        binding.textDirection.visibility = if (uiParams.isNavigationToPosEnabled) View.VISIBLE else View.GONE

        val bottomSheet = TutorialShadedDetailsLayoutBinding.inflate(layoutInflater).apply {
            root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = defaultMargin
            }
            includeHeader.primaryText.applyTextColor(uiParams.black100)
            includeHeader.primaryText.text = getTranslatedString(2131953827)
            details.applyTextColor(uiParams.black100)
            details.text = getTranslatedString(2131953828)
            onstreetBottomSheetButtons.routeButtonLayout.routeButtonBackground.apply {
                if (uiParams.isNavigationToPosEnabled) {
                    background = UiParamsSetter.getBorderBackgroundDrawable(layoutInflater.context, uiParams.primary100, uiParams.white100)
                } else {
                    visibility = View.GONE
                }
            }
            onstreetBottomSheetButtons.routeButtonLayout.routeButtonImage.applyTintColorOnImageView(uiParams.primary100)
            onstreetBottomSheetButtons.routeButtonLayout.routeButtonLabel.applyTextColor(uiParams.primary100)
            onstreetBottomSheetButtons.continueButton.applyColorOnButton(uiParams.primary100)
        }
        binding.bottomSheetContainer.addView(bottomSheet.root)

        return binding.root
    }

    private fun createPostPaymentSessionsPage(layoutInflater: LayoutInflater, isChildAccount: Boolean): ViewGroup {
        val binding = TutorialPostPaymentMySessionsPageBinding.inflate(layoutInflater)

        val trackingTitle = getStringForTracking(2131953409)
        binding.titleMySessions.text = getTranslatedString(2131953409)
        titles.add(trackingTitle)

        binding.bottomNavigationContainer.addView(createBottomNavigation(2131363906, layoutInflater))

        binding.button.apply {
            applyColorOnButton(uiParams.primary100)
            applyTextColor(uiParams.primaryButton100)
            setOnClickListener { gotoValidateExistedToken() }
            visibility = if (isChildAccount) View.VISIBLE else View.GONE
        }

        return binding.root
    }

    private fun createProductsPage(layoutInflater: LayoutInflater): ViewGroup {
        val binding = TutorialProductsAndServicesPageBinding.inflate(layoutInflater)

        val trackingTitle = getStringForTracking(2131954311)
        binding.titleMySessions.text = getTranslatedString(2131954311)
        titles.add(trackingTitle)

        binding.textMySessions.text = String.format(
            "%s\n\n%s",
            getTranslatedString(2131953836),
            getTranslatedString(2131953808),
        )

        binding.button.apply {
            applyColorOnButton(uiParams.primary100)
            applyTextColor(uiParams.primaryButton100)
            setOnClickListener { gotoValidateExistedToken() }
        }

        binding.bottomNavigationContainer.addView(createBottomNavigation(2131361846, layoutInflater))

        return binding.root
    }

    private fun createMapBottomButtons(layoutInflater: LayoutInflater, color: Int?, isSearchVisible: Boolean, isZoneVisible: Boolean): View {
        val binding = MapBottomButtonsBinding.inflate(layoutInflater)

        val locationIcon = if (isPostPaymentCountry()) {
            2131231840
        } else {
            2131231631
        }

        binding.zoneButton.apply {
            this.applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
        }
        binding.zoneButtonIcon.setImageDrawable(AppCompatResources.getDrawable(this, locationIcon)?.applyTintColorOnDrawable(color ?: uiParams.secondary100))

        binding.zoneButtonText.apply {
            text = getTranslatedString(2131953786)
            applyTextColor(uiParams.black50)
        }

        binding.searchButton.apply {
            this.applyStrokeHighlight(this@OverlayTutorialActivity, uiParams.primary100)
        }
        binding.searchButtonIcon.setImageDrawable(AppCompatResources.getDrawable(this, 2131231840)?.applyTintColorOnDrawable(color ?: uiParams.secondary100))

        val legacyTitleRes = 2131955417
        val combinedTitleRes = 2131953700

        binding.searchButtonText.apply {
            text = getTranslatedString(if (uiParams.isCombinedZoneAddressSearchFeatureEnabled) combinedTitleRes else legacyTitleRes)
            applyTextColor(uiParams.black50)
        }

        binding.searchButton.visibility = if (isSearchVisible) View.VISIBLE else View.GONE
        binding.zoneButton.visibility = if (isZoneVisible) View.VISIBLE else View.GONE

        return binding.root
    }

    private fun createTimesPage(layoutInflater: LayoutInflater): ViewGroup {
        val binding = TutorialTimesPageBinding.inflate(layoutInflater)
        val trackingTitle = getStringForTracking(2131953822)
        binding.title.text = getTranslatedString(2131953822)
        titles.add(trackingTitle)

        val mapChoosers = createMapChoosers(layoutInflater)
        mapChoosers.findViewById<View>(2131364589)?.visibility = View.INVISIBLE

        val offStreetDates = mapChoosers.findViewById<View>(2131363562).apply {
            visibility = View.VISIBLE
        }

        val currentTime = getCurrentTime(ZoneId.systemDefault())
        val context = layoutInflater.context

        if (context != null) {
            offStreetDates.findViewById<TextView>(2131362757).text = currentTime.getCustomDateTypeFive(context = context)
            offStreetDates.findViewById<TextView>(2131364359).text = currentTime.plusHours(uiParams.reservationDefaultDuration.toLong()).getCustomDateTypeFive(context = context)
        }

        offStreetDates.applyStrokeHighlight(this, uiParams.primary100)

        binding.mapChoosersContainer.addView(mapChoosers)
        return binding.root
    }

    private fun createVehiclePage(layoutInflater: LayoutInflater): ViewGroup {
        val binding = TutorialVehiclePageBinding.inflate(layoutInflater)

        val trackingTitle = getStringForTracking(2131953840)
        binding.titleOnstreet.text = getTranslatedString(2131953840)
        titles.add(trackingTitle)

        binding.titleDescription.text = String.format(
            "%s\n\n%s",
            getTranslatedString(2131953838),
            getTranslatedString(2131953839),
        )

        binding.mapChoosersContainer.addView(createMapChoosers(layoutInflater))

        return binding.root
    }

    override fun getTutorialPages(layoutInflater: LayoutInflater): ArrayList<View> {
        val pageList = arrayListOf<View>()

        val isSearchAddressAvailable = uiParams.isMapAddressSearching || uiParams.isZoneEnterFeatureEnabled

        if (isPostPaymentCountry()) {
            val customerCategory = flowbirdRepository.accountRepository.currentCustomer?.customerCategory
            val isChildAccount = customerCategory == CustomerCategory.EMPLOYEE || customerCategory == CustomerCategory.MEMBER

            if (!isChildAccount) {
                pageList.add(createAccountSetupPage(layoutInflater))
            }

            pageList.add(createOnstreetParkingPage(layoutInflater))
            pageList.add(createGarageLotPage(layoutInflater, false, uiParams.primary100))

            if (isSearchAddressAvailable) {
                pageList.add(createSearchAddressZonePage(layoutInflater))
            }

            pageList.add(createPostPaymentSessionsPage(layoutInflater, isChildAccount))

            if (!isChildAccount) {
                pageList.add(createProductsPage(layoutInflater))
            }
        } else {
            pageList.add(createVehiclePage(layoutInflater))
            pageList.add(createOnstreetParkingPage(layoutInflater))

            if (isReservationAvailable()) {
                pageList.add(createGarageLotPage(layoutInflater))
                pageList.add(createTimesPage(layoutInflater))

                if (isSearchAddressAvailable) {
                    pageList.add(createOffstreetSearchPage(layoutInflater))
                }

                pageList.add(createPosDetailsPage(layoutInflater))

                pageList.add(createEventsPage(layoutInflater))
            } else {
                if (isSearchAddressAvailable) {
                    pageList.add(createSearchAddressZonePage(layoutInflater))
                }

                pageList.add(createPosDetailsPage(layoutInflater))
            }

            pageList.add(createMySessionsPage(layoutInflater))
        }

        return pageList
    }

    private fun createEventsPage(layoutInflater: LayoutInflater): ViewGroup {
        val binding = TutorialEventsPageBinding.inflate(layoutInflater)

        binding.bottomNavigationContainer.addView(createBottomNavigation(2131362637, layoutInflater))

        return binding.root
    }

    private fun isReservationAvailable(): Boolean {
        return reservationAvailable
    }

    private fun isPostPaymentCountry(): Boolean {
        return MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)
    }
}
