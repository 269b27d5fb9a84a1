/*
 * Shows a running off-street parking session and lets the user end it with a swipe. onViewCreated
 * styles the views and then observes three LiveData values from the view model. initialOrder fills
 * in the vehicle, location, start time and exit-door list. selectedDoor turns the swipe button on
 * or off. orderConfirmationDataState drives the progress dialog, the confirmation screen or an
 * error retry. Door picks in the recycler and the finished swipe flow back into the view model
 * through the two listener callbacks.
 */
package group.flowbird.mpp.fragments.payment.offstreet.parkbee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.parkbee.StopSessionConfirmationInit
import group.flowbird.mpp.databinding.FragmentParkbeStopSessionBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel
import group.flowbird.mpp.views.SwipeButton
import group.flowbird.mpp.views.recycler.OnToggleRecyclerSelectListener
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class ParkbeeStopSessionFragment(
    override val trackScreenNameResId: Int? = null,
) : HeaderAbstractFragment(), SwipeButton.SwipeCompleteListener, OnToggleRecyclerSelectListener<Doors> {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentParkbeStopSessionBinding {
        return FragmentParkbeStopSessionBinding.inflate(inflater, container, false)
    }

    /**
     * The cast holds because initViewBinding always inflates this binding type.
     */
    private val stopSessionBinding: FragmentParkbeStopSessionBinding
        get() = binding as FragmentParkbeStopSessionBinding

    private val stopSessionViewModel: ParkbeeStopSessionViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not a ResultActivity, the method returns here, so no toolbar, styling or
        // observers are set up.
        val activity = activity as? ResultActivity ?: return
        val binding = stopSessionBinding

        activity.setDefaultToolbar(binding.toolbar.root)

        applyStyles(binding, uiParams, activity)
        observeViewModel(binding, activity)
    }

    private fun applyStyles(
        binding: FragmentParkbeStopSessionBinding,
        uiParams: UiParams,
        activity: AbstractActivity
    ) = with(binding) {
        carRoot.setBackgroundColor(uiParams.white100)

        currentCarIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
        currentCarLabel.applyTextColor(uiParams.black100)

        warningMessage.root.background =
            UiParamsSetter.getBorderBackgroundDrawable(
                activity,
                uiParams.warning100,
                uiParams.white100
            )
        warningMessage.root.applyTextColor(uiParams.warning100)

        swipeButton.apply {
            setDescriptionText(R.string.parkbee_slide_to_stop)
            // The fragment itself receives the finished swipe through onSwipeComplete.
            setOnSwipeCompleteListener(this@ParkbeeStopSessionFragment)
        }
        locationDetailsField.leftImageView.applyTintColorOnImageView(uiParams.primaryIcon100)
    }

    private fun setupDoors(
        binding: FragmentParkbeStopSessionBinding,
        doors: List<Doors>
    ) = with(binding) {
        // Only doors whose doorType equals "Exit", ignoring case, are offered.
        val doorsToShow = doors.filter { it.doorType.equals("Exit", ignoreCase = true) }

        doorsRecycler.setOnToggleSelectListener(this@ParkbeeStopSessionFragment)

        // A single exit door is selected directly, so no choice is offered.
        val shouldShowRecycler = when {
            doorsToShow.size == 1 -> {
                stopSessionViewModel.selectDoor(doorsToShow.first())
                false
            }
            else -> {
                doorsRecycler.setList(doorsToShow, uiParams)
                // The selection lives in the view model, so a recreated view gets the earlier
                // choice back instead of starting with nothing selected.
                stopSessionViewModel.selectedDoor.value?.let { doorsRecycler.setInitialSelectedItem(it) }
                doorsToShow.isNotEmpty()
            }
        }

        doorsRecycler.isVisible = shouldShowRecycler
        doorsTitle.isVisible = shouldShowRecycler
    }

    private fun observeViewModel(
        binding: FragmentParkbeStopSessionBinding,
        activity: ResultActivity,
    ) {
        with(binding) {
            stopSessionViewModel.apply {
                // All observers use viewLifecycleOwner, so they are removed when the view is
                // destroyed even if the fragment stays alive.
                selectedDoor.observe(viewLifecycleOwner) { door ->
                    door.handleDoorSelected(binding)
                }

                initialOrder.observe(viewLifecycleOwner) {
                    it.bindOrderConfirmation(binding)
                }

                // Null states are ignored.
                orderConfirmationDataState.observe(viewLifecycleOwner) { dataState ->
                    dataState?.handleDataState(binding, activity)
                }
            }
        }
    }

    private fun Doors?.handleDoorSelected(
        binding: FragmentParkbeStopSessionBinding,
    ) = with(binding) {
        val door = this@handleDoorSelected
        // A null door disables the swipe button and hides the warning. Any door enables the button
        // and shows the warning.
        val hasDoor = door != null
        swipeButton.isEnabled = hasDoor
        if (!hasDoor) {
            warningMessage.root.isVisible = false
        } else {
            warningMessage.root.isVisible = true
        }
    }

    private fun DataState<*>.handleDataState(
        binding: FragmentParkbeStopSessionBinding,
        activity: ResultActivity
    ) = when (this) {
        // Only Loading opens the progress dialog. States not matched below close it.
        DataState.Loading -> displayProgressDialog()

        is DataState.Success<*> -> {
            // The data is cast to OrderConfirmationJson, and if it is null no confirmation screen
            // is opened.
            stopSessionViewModel.resetState()
            (data as OrderConfirmationJson?)?.let {
                StopSessionConfirmationInit().show(activity, it, null)
            }
        }

        is DataState.Error -> {
            stopSessionViewModel.resetState()

            // This undoes onSwipeComplete: the button accepts touches again and slides back so the
            // user can retry.
            with(binding.swipeButton) {
                setInteractionEnabled(true)
                reset()
            }

            // The API error is passed to the base class's handler for failed responses.
            onUnSuccessResponse(parkeonApiError)
        }

        else -> hideProgressDialog()
    }

    private fun OrderConfirmationJson.bindOrderConfirmation(
        binding: FragmentParkbeStopSessionBinding
    ) {
        // Doors are set up only when the first parking ticket response has a doors list. Otherwise
        // the list and title keep their layout visibility.
        getFirstParkingTicketResponse()?.doors?.let {
            setupDoors(binding, it)
        }
        setVehicleLabel(binding)
        setLocationDetails(binding)
        setStartSessionTable(binding)
    }

    private fun OrderConfirmationJson.setVehicleLabel(
        binding: FragmentParkbeStopSessionBinding
    ) {
        with(binding.currentCarLabel) {
            // The label and plate are both read as nullable and passed to the formatter with the
            // context.
            text = StringFormatter.getCarName(getVehicle()?.label, getVehicle()?.plate, requireContext())
        }
    }

    private fun OrderConfirmationJson.setLocationDetails(
        binding: FragmentParkbeStopSessionBinding
    ) = with(binding.locationDetailsField) {
        // Both lines use the off_street_title format with two arguments. The first line gets the
        // position label and the number in parentheses, for example "12" becomes "(12)". The
        // second line gets the city and the address. Missing fields become empty strings.
        setText(
            String.format(
                requireContext().getString(R.string.off_street_title),
                parkingTicket?.posLabel.orEmpty(),
                "(${parkingTicket?.posNumber.orEmpty()})"
            )
        )

        setSecondLineText(
            String.format(
                requireContext().getString(R.string.off_street_title),
                parkingTicket?.city.orEmpty(),
                parkingTicket?.posAddress.orEmpty()
            )
        )
    }

    private fun OrderConfirmationJson.setStartSessionTable(
        binding: FragmentParkbeStopSessionBinding
    ) = with(binding.startSessionTable) {
        // The start table is shown each time an order is bound.
        root.isVisible = true

        root.background?.applyTintColorOnDrawable(uiParams.white100)

        fromIconStart.applyTintColorOnImageView(uiParams.primaryIcon100)

        fromDateStart.applyTextColor(uiParams.black100)
        fromTimeStart.applyTextColor(uiParams.black100)

        ticketDetailsFromLabelStart.applyTextColor(uiParams.black50)

        val parkStartDate = getStartDate()

        // A null start date leaves both the date and time texts empty.
        fromDateStart.text = parkStartDate?.getMediumDate(context = requireContext())
        fromTimeStart.text = parkStartDate?.getShortTime(context = requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after the super call leaves this screen with no menu items.
        menu.clear()
    }

    /**
     * Called by the door recycler. A null value clears the selection, which disables the swipe
     * button.
     */
    override fun onSelected(value: Doors?) {
        stopSessionViewModel.selectDoor(value)
    }

    override fun onSwipeComplete() {
        with(stopSessionBinding) {
            // Interaction is turned off before the request, so a second swipe cannot start another
            // stop while one is pending. Only the Error branch turns it back on.
            swipeButton.setInteractionEnabled(false)
            stopSessionViewModel.stopSession()
        }
    }
}
