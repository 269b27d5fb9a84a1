/*
 * Shows one off-street parking facility (map marker, address, header photo, vehicle, entry doors)
 * and lets the user swipe to start a parking session there. The facility arrives as a Pos in the
 * arguments built by createArguments, and onViewCreated reads it before it sets up the map helper,
 * styles the views, fills the address and subscribes to the view model. The view model's initial
 * order fills the doors, vehicle and title, and its selected door decides whether the swipe button
 * is enabled. A completed swipe logs an analytics event, locks the button and asks the view model
 * to start the session. The result state then either opens a confirmation screen or unlocks the
 * button and reports the error.
 */
package group.flowbird.mpp.fragments.payment.offstreet.parkbee

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.parkbee.StartSessionConfirmationInit
import group.flowbird.mpp.databinding.FragmentParkbeeStartSessionBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel
import group.flowbird.mpp.views.SwipeButton
import group.flowbird.mpp.views.recycler.OnToggleRecyclerSelectListener
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class ParkbeeStartSessionFragment(
    override val trackScreenNameResId: Int? = R.string.ani_zone_overview_screen
): HeaderAbstractFragment(),
    GoogleMapHelper.GoogleMapHelperCallback,
    SwipeButton.SwipeCompleteListener ,
    OnToggleRecyclerSelectListener<Doors>
{
    /**
     * Assigned only in onViewCreated, and only when the host is a ResultActivity; onSwipeComplete,
     * bindAddress and onMapReady all read it.
     */
    private lateinit var pos: Pos
    private val viewModel: ParkbeeStartSessionViewModel by viewModels { viewModelFactory }

    /**
     * Created in onViewCreated; onMapReady relies on it having been set there.
     */
    private lateinit var googleMapHelper: GoogleMapHelper

    // The base fragment holds the binding untyped
    private val startSessionBinding: FragmentParkbeeStartSessionBinding
        get() = binding as FragmentParkbeeStartSessionBinding

    /**
     * When the first ticket response carries no doors, setupDoors is skipped and the door list
     * keeps whatever visibility the layout gives it.
     */
    private fun confirmOrder(binding: FragmentParkbeeStartSessionBinding, order: OrderConfirmationJson) = with(binding) {
        order.getFirstParkingTicketResponse()?.doors?.let { setupDoors(binding, it) }
        bindVehicle(binding, order)
        bindTitle(binding, order)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentParkbeeStartSessionBinding.inflate(inflater, container, false)

    /**
     * The button is locked before startSession so a repeated swipe cannot send a second request;
     * only the Error branch in observeViewModel unlocks it again.
     */
    override fun onSwipeComplete() {
        val eventName = getString(R.string.analytics_event_zone_overview_adv_action_submit)
        val data = bundleOf(
            getString(R.string.analy_params_overview_adv_action_submit) to pos.itemType,
            getString(R.string.analy_params_overview_action_submit) to pos.location
        )
        trackEvent(eventName, data)
        startSessionBinding.swipeButton.setInteractionEnabled(false)
        viewModel.startSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any other host returns here before pos, the map helper or any observer is set up.
        val mainActivity = activity as? ResultActivity ?: return
        // The key must match the one written by createArguments; a missing value throws through
        // the non-null assertion.
        pos = requireArguments().getParcelable("group.flowbird.parkbee_current_parking")!!
        val uiParams = uiParams

        startSessionBinding.let { binding ->
            mainActivity.setDefaultToolbar(
                toolbar = binding.toolbar.root
            )

            // The helper reports back through this fragment's GoogleMapHelperCallback methods,
            // including onMapReady.
            googleMapHelper = GoogleMapHelper(
                activity = mainActivity,
                mapView = binding.offstreetHeader.mapView,
                mapHelperCallback = this@ParkbeeStartSessionFragment,
                savedInstanceState = savedInstanceState,
                lifecycleOwner = this,
            )

            applyUiParams(binding, uiParams, mainActivity)
            bindAddress(binding)
            observeViewModel(binding, mainActivity)
            loadHeaderImage(binding)
        }
    }

    private fun bindAddress(binding: FragmentParkbeeStartSessionBinding) {
        // Null when operator names are disabled in uiParams, when there is no parking data or when
        // the name is blank.
        val operatorNameStr = pos.parkingData
            ?.takeIf { uiParams.isOperatorNameDisplayEnabled }
            ?.operatorName
            ?.takeIf { it.isNotNullOrBlank() }

        // Every optional part except the address carries its own leading space, so absent parts
        // add nothing. For example, address "Main St 1", region "North", no postal code and
        // operator "X" give the pieces "Main St 1", " North", "" and " (X)". The format comes from
        // the string resource, and trim strips any spaces left at the ends.
        binding.address.text = String.format(
            requireContext().getString(R.string.street_address_field),
            pos.parkingData?.address.orEmpty(),
            pos.parkingData?.region?.let { " $it" }.orEmpty(),
            pos.parkingData?.postalCode?.let{" $it"}.orEmpty(),
            operatorNameStr?.let { " ($it)" }.orEmpty()
        ).trim()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The marker and camera move happen only when the host is a MainActivity.
        val mainActivity = activity as? MainActivity ?: return
        val mainLocationLatLng = LatLng(pos.objectLatitude, pos.objectLongitude)
        val mainLocationMarker = pos.category.getPosBitmap(mainActivity, pos, uiParams, showOffStreetLabel = true)

        // A null bitmap means no marker is placed, but the camera still moves below.
        mainLocationMarker?.let {
            // A vertical anchor of 1 places the bottom edge of the bitmap on the coordinate.
            googleMapHelper.setMainLocationMarker(
                mainLocationLatLng,
                it,
                anchorV = 1f
            )
        }
        googleMapHelper.flyToMainLocation(0.8, false)
    }

    private fun applyUiParams(binding: FragmentParkbeeStartSessionBinding, uiParams: UiParams, mainActivity: AbstractActivity) =
        with(binding) {
            // The header background is either a left-to-right gradient with square corners between
            // the two configured colours or a solid navigation-bar tint.
            if (uiParams.navBarGradientEnabled) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        uiParams.navBarGradientFirstColor,
                        uiParams.navBarGradientSecondColor
                    )
                )
                gradientDrawable.cornerRadius = 0f
                binding.offstreetHeader.decorateBg.background = gradientDrawable
            } else {
                binding.offstreetHeader.decorateBg.setBackgroundColor(uiParams.navigationBarTintColor)
            }

            binding.carRoot.setBackgroundColor(uiParams.white100)
            binding.currentCarIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
            binding.currentCarLabel.applyTextColor(uiParams.primary100)

            binding.title.applyTextColor(uiParams.accent100)
            binding.address.applyTextColor(uiParams.primary100)
            binding.warningMessage.root.background = UiParamsSetter.getBorderBackgroundDrawable(mainActivity, uiParams.warning100, uiParams.white100)
            binding.warningMessage.root.applyTextColor(uiParams.warning100)

            swipeButton.setDescriptionText(R.string.parkeon_section_to_start_your_session)
            // Registering this fragment here connects a completed swipe to onSwipeComplete.
            swipeButton.setOnSwipeCompleteListener(this@ParkbeeStartSessionFragment)
        }

    /**
     * The map here only shows the facility marker, so clicks, moves and marker events are ignored.
     */
    override fun onMapObjectClicked(clickedObject: BaseGoogleMapObject) { }

    override fun onMapClicked() { }

    override fun onMapMoved(isMovedFarEnough: Boolean, isZoomChanged: Boolean, latLng: LatLng?) { }

    override fun onMarkersAddingFinished() { }

    override fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject) { }

    /**
     * Both builders return null, so no bitmap or marker options are supplied for map objects.
     */
    override fun getMapBitmapForObject(`object`: BaseGoogleMapObject): Bitmap? = null

    override fun getMarkerOptions(`object`: BaseGoogleMapObject): MarkerOptions? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item already in the menu, including any added by the superclass call, so
        // this screen shows none.
        menu.clear()
    }

    /**
     * A non-null door both enables the swipe button and shows the warning message; null disables
     * the button and hides the message.
     */
    private fun updateSwipeEnabled(binding: FragmentParkbeeStartSessionBinding, selectedDoor: Doors?) {
        val isDoorSelected = (selectedDoor != null)
        binding.swipeButton.isEnabled = isDoorSelected
        binding.warningMessage.root.isVisible = isDoorSelected
    }

    private fun setupDoors(binding: FragmentParkbeeStartSessionBinding, doors: List<Doors>) = with(binding) {
        // Only doors whose type is "Entry", in any letter case, can be chosen.
        val filtered = doors.filter { it.doorType.equals("Entry", ignoreCase = true) }
        val doorsRecycler = binding.doorsRecycler
        doorsRecycler.setOnToggleSelectListener(this@ParkbeeStartSessionFragment)
        // A single entry door is selected automatically and the chooser stays hidden
        val visible =
            when {
                // With exactly one entry door it is selected and the list stays hidden. With none,
                // an empty list is set, the list stays hidden and this method selects no door.
                // With two or more, the list is shown.
                filtered.size == 1 -> { viewModel.selectDoor(filtered.first()) ; false }
                else -> {
                    doorsRecycler.setList(filtered, uiParams)
                    // Carries a selection the view model already holds into the newly filled list,
                    // so a rebuilt view keeps it.
                    viewModel.selectedDoor.value?.let { selected ->
                        doorsRecycler.setInitialSelectedItem(selected)
                    }
                    filtered.isNotEmpty()
                }
            }

        binding.doorsRecycler.isVisible = visible
        binding.doorsTitle.isVisible = visible
    }

    /**
     * Receives null when the user deselects a door, and the selectedDoor observer then disables
     * the swipe button.
     */
    override fun onSelected(value: Doors?) {
        viewModel.selectDoor(value)
    }

    private fun loadHeaderImage(binding: FragmentParkbeeStartSessionBinding) = with(binding) {
        // The photo view is shown only when the parking data has at least one image; only the
        // first image is loaded.
        var showHeaderImage = false
        offstreetHeader.photoImageView.apply {
            pos.parkingData?.images?.firstOrNull()?.let { url ->
                Glide.with(requireContext())
                    .load(url.url)
                    .placeholder(NoTitleActivity.getImagePlaceholder(requireContext(), uiParams.primary100))
                    .fitCenter()
                    .into(this)

                showHeaderImage = true
            }

            isVisible = showHeaderImage
        }
    }

    private fun observeViewModel(binding: FragmentParkbeeStartSessionBinding, mainActivity: ResultActivity) = with(viewModel) {
        // The observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed.
        selectedDoor.observe(viewLifecycleOwner) { door ->
            updateSwipeEnabled(binding, door)
        }

        initialOrder.observe(viewLifecycleOwner){
            confirmOrder( binding,it)
        }

        orderConfirmationDataState.observe(viewLifecycleOwner) { state ->
            when(state) {
                // Only states other than Loading, Success and Error reach hideProgressDialog here.
                DataState.Loading -> {
                    displayProgressDialog()
                }

                is DataState.Success -> {
                    // resetState is called before the result is used; a null confirmation opens no
                    // screen.
                    viewModel.resetState()
                    state.data.let { confirmation ->
                        confirmation?.let {
                            val initializer = StartSessionConfirmationInit()
                            initializer.show(mainActivity, confirmation, null)
                        }
                    }
                }

                is DataState.Error -> {
                    viewModel.resetState()
                    // Unlocks and resets the swipe button so the user can try again, then passes
                    // the API error to the base class.
                    binding.swipeButton.setInteractionEnabled(true)
                    binding.swipeButton.reset()
                    onUnSuccessResponse(state.parkeonApiError)
                }

                else -> hideProgressDialog()
            }
        }
    }

    private fun bindTitle(binding: FragmentParkbeeStartSessionBinding, order: OrderConfirmationJson) = with(binding) {
        // For a last ticket order with label "Garage A" and number "12", the arguments are "Garage
        // A" and "(12)"; a missing number gives "()".
        title.text = String.format(
            requireContext().getString(R.string.off_street_title),
            order.getLastParkingTicketOrder()?.posLabel.orEmpty(),
            "(" + order.getLastParkingTicketOrder()?.posNumber.orEmpty() + ")",
        )
    }

    private fun bindVehicle(binding: FragmentParkbeeStartSessionBinding, order: OrderConfirmationJson) = with(binding) {
        // The label and plate may both be null; StringFormatter builds the displayed car name from
        // whatever is present.
        val vehicle = order.getVehicle()
        currentCarLabel.text = StringFormatter.getCarName(
            vehicle?.label,
            vehicle?.plate,
            requireContext()
        )
    }

    /**
     * Puts the Pos under the same key that onViewCreated reads with getParcelable.
     */
    companion object {
        @JvmStatic
        fun createArguments(
            pos: Pos,
        ) = bundleOf(
            "group.flowbird.parkbee_current_parking" to pos,
        )
    }
}
