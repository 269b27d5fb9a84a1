/*
 * Builds the bottom sheet that shows details for an on-street point of sale. initPosDetails
 * inflates the sheet body and fills the header texts. It then shows either the web-view details or
 * an event alert, loads an optional background image, and picks the standard or the PMR button row
 * from pos.isPMRUserTypeActive before passing both views to setContent. getHeaderView separately
 * builds the drag handle and close button, coloured by whether the pos has a background image.
 * Button clicks go through small private helpers, either to the caller's continue actions or to a
 * driving route in Google Maps. The PMR row shares state with shared preferences: the switch is
 * read once, asynchronously, when the row is built, and written on every change.
 */
package group.flowbird.mpp.initializers.pos

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.BottomSheetHeadBinding
import group.flowbird.mpp.databinding.OnstreetBottomSheetButtonsBinding
import group.flowbird.mpp.databinding.OnstreetBottomSheetButtonsWithPmrBinding
import group.flowbird.mpp.databinding.OnstreetBottomSheetFillBinding
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Holds no fields, so each call inflates and wires fresh views; the class is open, so subclasses
 * can extend it.
 */
open class OnStreetPosDetails : PosDetailsInitializer {

    @SuppressLint("InflateParams")
    private fun createStandardButtons(
        context: AbstractActivity,
        pos: Pos,
        uiParams: UiParams,
        continueAction: (Pos) -> Unit
    ) : View {
        val binding = OnstreetBottomSheetButtonsBinding.inflate(LayoutInflater.from(context))
        val routeButtonLabel = binding.routeButtonLayout.routeButtonLabel
        val routeButtonImage = binding.routeButtonLayout.routeButtonImage
        val routeBackground = binding.routeButtonLayout.routeButtonBackground
        val routeButton = binding.routeButtonLayout.routeButton
        val continueButton = binding.continueButton

        val primaryColorValue = uiParams.primary100
        // The plain white background is set only when there is no background image, so an image
        // behind the sheet stays visible through the button row.
        if(pos.backgroundImage.isNullOrEmpty()) {
            binding.root.setBackgroundColor(uiParams.white100)
        }

        // Continue is shown only when the class is outside the four listed ones and the category
        // is not POI; for example, a BUS pos or any POI gets no continue button.
        continueButton.visibility =
            if (pos.cls !in listOf(PosClassType.EV_CHARGING,
                    PosClassType.ACCESSIBLE,PosClassType.BUS, PosClassType.SERVICE_DAYS)
                && pos.category != PosCategory.POI)
                View.VISIBLE else View.GONE

        // Styling, label and click handling are applied only when the rule above left the button
        // visible.
        continueButton.takeIf { it.isVisible }?.apply {
            this.applyColorOnButton(primaryColorValue)
            this.applyTextColor(uiParams.primaryButton100)
            setText(context.getTranslatedText(
                if (pos.cls == PosClassType.OFF_STREET) R.string.park else R.string.on_street_continue_button))
            // The button is disabled only when the blocked flag is exactly true; a null or false
            // value leaves it enabled.
            isEnabled = context.flowbirdRepository.accountRepository.blockedAfterThreeUnsuccessfulPaymentAttempts.value != true
            setOnClickListener { runContinueAction(continueAction, pos, it) }
        }

        routeButtonImage.applyTintColorOnImageView(primaryColorValue)
        routeButtonLabel.applyTextColor(primaryColorValue)

        // When navigation is off, the whole bordered route background is hidden, taking the route
        // button with it.
        if (uiParams.isNavigationToPosEnabled) {
            routeBackground.visibility = View.VISIBLE
            routeBackground.background = UiParamsSetter.getBorderBackgroundDrawable(
                context,
                primaryColorValue, uiParams.white100
            )
            routeButton.setOnClickListener {
                openDirectionsInMaps(context, pos, it)
            }
        } else {
            routeBackground.visibility = View.GONE
        }

        continueButton.visibility = if(pos.category == PosCategory.POI) View.GONE else continueButton.visibility
        // A view keeps one click listener, so this replaces the one set at 75; both end by
        // invoking continueAction with this pos.
        continueButton.setOnClickListener { onContinueClicked(continueAction, pos, it) }

        return binding.root
    }

    /**
     * PMR variant of the button row: it adds a switch that decides which of the two continue
     * actions a click runs.
     */
    @SuppressLint("InflateParams")
    private fun createPmrButtons(
        context: AbstractActivity,
        pos: Pos,
        uiParams: UiParams,
        selectedVehicle: IdentifiedVehicle?,
        continueAction: (Pos) -> Unit,
        continueAsPmrAction: ((Pos) -> Unit)?,
    ) : View {
        val binding = OnstreetBottomSheetButtonsWithPmrBinding.inflate(LayoutInflater.from(context))

        val routeButtonLabel = binding.routeButtonLayout.routeButtonLabel
        val routeButtonImage = binding.routeButtonLayout.routeButtonImage
        val routeButton = binding.routeButtonLayout.routeButton
        val continueButton = binding.continueButton

        val primaryColorValue = uiParams.primary100

        val textColor = uiParams.black100
        val switchColor = uiParams.secondary100
        // The route icon and label turn white when the pos has a background image; otherwise they
        // use the primary colour.
        val imageAndTextColor = if(pos.backgroundImage.isNotNullOrEmpty()) uiParams.white100 else primaryColorValue

        // Unlike the standard row, this background is white whether or not an image exists.
        binding.root.setBackgroundColor(uiParams.white100)

        continueButton.visibility =
            if (pos.cls !in listOf(PosClassType.EV_CHARGING,
                    PosClassType.ACCESSIBLE,PosClassType.BUS, PosClassType.SERVICE_DAYS)
                && pos.category != PosCategory.POI)
                View.VISIBLE else View.GONE

        binding.pmrTitle.apply {
            setText(context.getTranslatedText(R.string.park_as_pmr))
            this.applyColor(textColor)
        }
        binding.pmrDescription.apply {
            setText(context.getTranslatedText(R.string.park_as_pmr_description))
            this.applyColor(textColor)
        }

        val switch = binding.pmrSwitch
        // MSwitch is a SwitchCompat, which has no thumb stroke; the thumb and track colours carry
        // the checked/unchecked states.
        switch.applyColorOnSwitch(
            textColor = textColor,
            checkedThumbColor = switchColor,
            unCheckedThumbColor = textColor,
            checkedTrackColor = uiParams.white100,
            unCheckedTrackColor = uiParams.secondary40
        )
        // The listener also fires when the restore below changes isChecked, so checking the switch
        // because of a PMR vehicle writes true back to preferences.
        switch.setOnCheckedChangeListener { omit, isChecked ->
            savePmrSwitchState(context, omit, isChecked)
        }

        // Check the switch if it was stored as enabled or the selected vehicle is a PMR vehicle
        context.lifecycleScope.launch {
            // first() reads the stored value once. The switch ends up checked if that value is
            // true or the selected vehicle's category equals the PMR identifier; with no selected
            // vehicle, only the stored value counts. The coroutine runs after this method returns,
            // so the switch can start unchecked.
            context.sharedPreferences.pmrParkingSwitchEnabled.first().let {storedEnabled ->
                binding.pmrSwitch.isChecked = (storedEnabled ||
                        selectedVehicle?.category == VehicleCategory.PMR.identifier)
            }
        }

        // Only a visible button is styled and wired; hidden classes keep it gone.
        if (continueButton.isVisible) {
            continueButton.visibility =
                if(pos.category == PosCategory.POI) View.GONE else View.VISIBLE
            continueButton.isEnabled = context.flowbirdRepository.accountRepository.blockedAfterThreeUnsuccessfulPaymentAttempts.value != true
            continueButton.applyColorOnButton(primaryColorValue)
            continueButton.applyTextColor(uiParams.primaryButton100)
            continueButton.setText(
                context.getTranslatedText(
                    if (pos.cls == PosClassType.OFF_STREET) R.string.park
                    else R.string.on_street_continue_button
                )
            )
            // The switch is read at click time, not at build time, so later toggles are honoured.
            continueButton.setOnClickListener { onPmrContinueClick(binding, continueAsPmrAction, pos, continueAction, it) }
        }

        routeButtonImage.applyTintColorOnImageView(imageAndTextColor)
        routeButtonLabel.applyTextColor(imageAndTextColor)

        // Here the route button itself is hidden, not a background wrapper as in the standard row.
        if (uiParams.isNavigationToPosEnabled) {
            routeButton.visibility = View.VISIBLE
            routeButton.setOnClickListener { onRouteClickedPmr(context, pos, it) }
        } else {
            routeButton.visibility = View.GONE
        }
        return binding.root
    }

    /**
     * The header always uses the swipe handle rather than the text handle, plus a close icon.
     */
    override fun getHeaderView(context: Context, pos: Pos?, uiParams: UiParams): View {

        val binding = BottomSheetHeadBinding.inflate(LayoutInflater.from(context))

        val closeButton = binding.closeButton
        val swipeHandle = binding.swipeHandle
        val textHandle = binding.textHandle

        textHandle.visibility = View.GONE
        swipeHandle.visibility = View.VISIBLE
        closeButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_flaticon_close))

        // White is used over a background image and black50 otherwise; a null pos takes its colour
        // from the same extension check on a null image.
        if (pos?.backgroundImage.isNotNullOrEmpty()) {
            closeButton.applyColor(uiParams.white100)
            swipeHandle.applyColor(uiParams.white100)
        } else {
            swipeHandle.applyColor(uiParams.black50)
            closeButton.applyColor(uiParams.black50)
        }

        return binding.root
    }

    override fun initPosDetails(
        posDetailsInitData: PosDetailsInitData,
        parkReservationData: ParkReservationData?
    ){
        val binding = OnstreetBottomSheetFillBinding.inflate(LayoutInflater.from(posDetailsInitData.context))

        val headBinding = binding.header
        val posNumber = headBinding.posNumber
        val streetName = headBinding.primaryText
        val details = binding.detailsWebView
        val eventAlert = binding.eventAlert

        val pos = posDetailsInitData.pos
        val isWithEvent = posDetailsInitData.isWithEvent
        val uiParams = posDetailsInitData.uiParams
        val parent = posDetailsInitData.parent

        val isPMRUser = pos.isPMRUserTypeActive

        // Details are loaded only when there is no event, because the event alert takes their
        // place.
        if (!isWithEvent) {
            BaseParkingMapFragment.initWebViewDetails(details, pos)
        }

        details.visibility = if(!isWithEvent) View.VISIBLE else View.GONE
        eventAlert.visibility = if(isWithEvent) View.VISIBLE else View.GONE
        eventAlert.applyTextColor(uiParams.warning100)
        streetName.applyTextColor(uiParams.black100)
        posNumber.applyTextColor(uiParams.black100)

        details.setBackgroundColor(Color.TRANSPARENT)
        details.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val webViewAlphaFilter = binding.alphaFilter
        // The alpha filter starts hidden and is shown only when a background image is loaded
        // below.
        webViewAlphaFilter.visibility = View.GONE
        pos.backgroundImage?.let { url ->
            val backgroundImageFactors =
                posDetailsInitData.context.resources.getIntArray(R.array.background_image_resolutions)
            val bottomSheetWidthInPx = posDetailsInitData.context.resources.displayMetrics.widthPixels
            // Use the available image width closest to the screen width
            val chosenSize = backgroundImageFactors.minByOrNull { abs(it - bottomSheetWidthInPx) }!!

            Glide.with(posDetailsInitData.context)
                .load("$url${chosenSize}px.png")
                .centerCrop()
                .into(binding.backgroundImage)
            // This overrides the black text colour set earlier, so the header stays readable on
            // the image.
            posNumber.applyTextColor(uiParams.white100)
            streetName.applyTextColor(uiParams.white100)

            val imageAlphaFilter = binding.alphaFilter
            imageAlphaFilter.visibility = View.VISIBLE
        }

        // updateHeight runs both when the page first becomes visible and when it finishes loading,
        // so the sheet resizes as the content appears and again once loading is done.
        details.webViewClient = object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                parent.updateHeight()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                parent.updateHeight()
            }
        }

        val isSmartDelivery = pos.cls == PosClassType.SMART_DELIVERY

        // Smart-delivery points use the delivery-zone label in all caps; others use the pos label.
        // The number comes from alternateName when present, else posNumber, joined by one space,
        // for example label plus a space plus the number.
        if (uiParams.isShowPosNumberEnabled) {
            val identifierKey =
                if (isSmartDelivery) R.string.delivery_zone else R.string.bottom_sheet_off_street_title_pos
            posNumber.isAllCaps = isSmartDelivery
            posNumber.text =
                String.format(
                    "%s %s",
                    posDetailsInitData.context.getTranslatedString(identifierKey),
                    pos.alternateName ?: pos.posNumber,
                )
            streetName.text = pos.objectTitle
        } else {
            // With numbers disabled, only the title line remains.
            posNumber.visibility = View.GONE
            streetName.text = pos.objectTitle
        }

        // The PMR row is chosen from the pos flag, not from the selected vehicle; the vehicle only
        // affects the switch's starting state.
        val buttonsView = if (isPMRUser)
            createPmrButtons(
                context = posDetailsInitData.context,
                pos = pos,
                uiParams = uiParams,
                selectedVehicle = posDetailsInitData.selectedVehicle,
                continueAsPmrAction = posDetailsInitData.continueAsPmrAction,
                continueAction = posDetailsInitData.continueAction
            )
        else createStandardButtons(
            context = posDetailsInitData.context,
            pos = pos,
            uiParams = uiParams,
            continueAction = posDetailsInitData.continueAction
        )

        // The body and the chosen button row are handed over together; nothing is displayed until
        // setContent runs.
        setContent(posDetailsInitData, binding.root, buttonsView)
    }

    /**
     * The clicked view is ignored; the route always uses driving mode to the pos coordinates.
     */
    private fun openDirectionsInMaps(
        context: AbstractActivity,
        pos: Pos,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        NavigationUtils.showGoogleMapsWithRouteTo(
            context,
            pos.objectLatitude,
            pos.objectLongitude,
            navigationMode = NavigationUtils.NavigationMode.DRIVING
        )
    }

    /**
     * Behaves the same as openDirectionsInMaps and is reached from the PMR route button.
     */
    private fun openDirectionsInMapsPmr(
        context: AbstractActivity,
        pos: Pos,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        NavigationUtils.showGoogleMapsWithRouteTo(
            context,
            pos.objectLatitude,
            pos.objectLongitude,
            navigationMode = NavigationUtils.NavigationMode.DRIVING
        )
    }


    /**
     * The view argument lets this match the click-listener signature; only the pos reaches the
     * action.
     */
    private fun runContinueAction(continueAction: (Pos) -> Unit, pos: Pos, @Suppress("UNUSED_PARAMETER") view: View) {
        continueAction.invoke(pos)
    }

    /**
     * Same behaviour as runContinueAction; the standard row's final listener reaches it through
     * onContinueClicked.
     */
    private fun runContinueActionAlt(continueAction: (Pos) -> Unit, pos: Pos, @Suppress("UNUSED_PARAMETER") view: View) {
        continueAction.invoke(pos)
    }

    private fun onRouteClickedPmr(context: AbstractActivity, pos: Pos, view: View) {
        openDirectionsInMapsPmr(context, pos, view)
    }

    private fun onContinueClicked(continueAction: (Pos) -> Unit, pos: Pos, view: View) {
        runContinueActionAlt(continueAction, pos, view)
    }

    /**
     * Writes to preferences in a coroutine, so the checked-change callback returns at once without
     * waiting for the write.
     */
    private fun savePmrSwitchState(context: AbstractActivity, @Suppress("UNUSED_PARAMETER") omit: CompoundButton, isChecked: Boolean) {
        context.lifecycleScope.launch {
            context.sharedPreferences.updatePmrParkingSwitch(isChecked)
        }
    }

    /**
     * When the switch is checked and no PMR action was supplied, the safe call means neither
     * action runs.
     */
    private fun onPmrContinueClick(binding: OnstreetBottomSheetButtonsWithPmrBinding, continueAsPmrAction: ((Pos) -> Unit)?, pos: Pos, continueAction: (Pos) -> Unit, view: View) {
        if (binding.pmrSwitch.isChecked) continueAsPmrAction?.invoke(pos) else continueAction.invoke(pos)
    }
}
