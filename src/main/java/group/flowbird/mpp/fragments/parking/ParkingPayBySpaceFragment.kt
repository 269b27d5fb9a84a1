/*
 * Screen where the user types a parking space number for their default parking order. On each
 * authenticated resume, loadSpinner asks the server for the valid space numbers of the order's
 * facility and position and stores them in spaceNumbers. Typing non-blank text enables the Next
 * button. Pressing it or the keyboard submit action runs submitForm, which accepts only a number
 * found in that list and hands it to the view model; otherwise it shows an error on the field.
 * Errors from the view model and from the space request both go to onUnSuccessResponse.
 */
package group.flowbird.mpp.fragments.parking

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.SubmitFormInterface
import group.flowbird.mpp.databinding.ParkingSpaceSelectionBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.listeners.SubmitKeyListener
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.viewModel.parkingmap.ParkingPayBySpaceViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ParkingPayBySpaceFragment(
    @StringRes override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment(), SubmitFormInterface {

    @StringRes
    override fun getHeaderStringResId(): Int = R.string.by_space

    private val viewModel by viewModels<ParkingPayBySpaceViewModel>() { viewModelFactory }

    /**
     * Casts the base class binding, so it only works while the view exists.
     */
    private val selectionBinding: ParkingSpaceSelectionBinding
        get() = binding as ParkingSpaceSelectionBinding

    /**
     * Null until a fetch succeeds, and submitForm rejects every entry while it is null. A Success
     * with no data sets it back to null.
     */
    private var spaceNumbers: List<String>? = null

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ParkingSpaceSelectionBinding.inflate(inflater, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<HeaderAbstractFragment>.onViewCreated(view, savedInstanceState)

        // Outside MainActivity this returns before any observer or listener is attached, so the
        // field and button stay inert.
        val mainActivity = (activity as? MainActivity) ?: return

        observeParkingFlow(viewModel)
        FlowObserver(
            viewLifecycleOwner,
            viewModel.requestError.onEach { onUnSuccessResponse(it) }
        ) {}

        selectionBinding.apply {
            mainActivity.setDefaultToolbar(toolbar.root)
            // Read in onResume as the start point for the one-off timing report.
            startTimeMillis = System.currentTimeMillis()
            spaceNumberTextInputField.apply {
                this.hint = getTranslatedString(R.string.space_number_header)
                setEndIconOnClickListener {
                    displayMessage(
                        getString(2131954467)
                    )
                }

                this.editText?.apply {
                    addTextChangedListener(SpaceNumberTextWatcher(selectionBinding))
                    // The keyboard submit action goes through the same submitForm check as the
                    // button.
                    setOnEditorActionListener(SubmitKeyListener(this@ParkingPayBySpaceFragment))
                }
            }

            floatingBottomButton.root.apply {
                applyColorOnButton(uiParams.primary100)
                setOnClickListener {
                    (this@ParkingPayBySpaceFragment as SubmitFormInterface).submitForm()
                }
                // Starts disabled; SpaceNumberTextWatcher enables it.
                isEnabled = false
                text = getTranslatedString(R.string.common_Next)
            }
        }
    }

    private fun loadSpinner() {

        // The cast throws if there is no default order or it is not an Order.
        val order = flowbirdRepository.accountRepository.getDefaultParkingOrder() as Order

        val parkFacilityId =
            ParkFacilityIdGrabber(order.area.pndUrl).grabParkFacilityIdNumber()

        val posNumber = order.area.getmId()

        // Without both ids no request is made, and spaceNumbers keeps whatever an earlier fetch
        // stored.
        if (parkFacilityId == null || posNumber.isNullOrBlank()) {
            return
        }
        val job = lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getSpaceNumbers(parkFacilityId, posNumber) }) {
                is HttpResult.Success -> {
                    spaceNumbers = result.data?.spaces
                }

                is HttpResult.Error -> {
                    onUnSuccessResponse(result.parkeonApiError)
                }

                else -> {}
            }
        }
        // The progress bar follows the lifetime of this request job.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears every item, including any the superclass added, so this screen shows no options
        // menu items.
        menu.clear()
    }

    override fun submitForm() {
        // The tracked value is the entry parsed as a number: "0042" gives 42, while "12A" gives
        // null.
        trackEvent(
            category = getString(2131955549),
            action = getString(R.string.stats_action_typing),
            label = getString(R.string.stats_label_space_number),
            value = selectionBinding.spaceNumberTextInputField.editText?.text.toString().toLongOrNull()
        )
        val enteredSpaceNumber =
            selectionBinding.spaceNumberTextInputField.editText?.text?.toString()
        // An exact string match with no trimming, so "042" does not match "42", and "42 " fails
        // too.
        if (enteredSpaceNumber != null && spaceNumbers?.contains(enteredSpaceNumber) == true) {
            viewModel.initParkingBySpace(enteredSpaceNumber)
        } else {
            selectionBinding.spaceNumberTextInputField.error =
                getString(R.string.invalid_space_error_message)
        }
    }

    /**
     * Stays at -1 until onViewCreated sets the real start time.
     */
    private var startTimeMillis = -1L
    private var timingsSent = false

    override fun onResume() {
        super.onResume()
        // An unauthenticated resume skips tracking, the space fetch and the timing report.
        if (!isUserAuthenticated()) return

        trackScreen(getString(2131955738))
        loadSpinner()
        val context = context
        // Time from view creation to the first authenticated resume is reported once
        if (context != null && !timingsSent) {
            (context.applicationContext as ApplicationParkeon).sendUserTimings(
                System.currentTimeMillis() - startTimeMillis,
                getString(2131955738)
            )
            // The flag belongs to this fragment instance, so the timing is sent once per instance.
            timingsSent = true
        }
    }
}

private class SpaceNumberTextWatcher(
    private val binding: ParkingSpaceSelectionBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    // The next button only becomes usable once a space number has been typed
    override fun afterTextChanged(s: Editable?) {
        // Text made only of whitespace counts as blank, so the button stays disabled.
        binding.floatingBottomButton.root.isEnabled = !s.isNullOrBlank()
    }
}
