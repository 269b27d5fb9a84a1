/*
 * Collects a parking ticket id typed by the user, checks its format and asks the view model to
 * create an order for it. onViewCreated records a start time, sets up the input field and submit
 * button, then starts observing the parking flow with the shared ticketArguments bundle.
 * submitForm validates the typed text and, on success, writes the id into that bundle before
 * calling orderCreate. onResume sends a single user timing, measured from view creation, and only
 * for authenticated users.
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
import androidx.fragment.app.viewModels
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.SubmitFormInterface
import group.flowbird.mpp.databinding.ParkingSpaceSelectionBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.listeners.SubmitKeyListener
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.viewModel.parkingmap.VarioflexViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton

class VarioflexFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment(), SubmitFormInterface {

    override fun getHeaderStringResId(): Int = R.string.parking_offstreet_ticket_tip

    /**
     * Stays -1 until onViewCreated sets it; onResume runs after view creation, so the timing it
     * sends is measured from when the view was built.
     */
    private var startTimeMillis = -1L
    /**
     * Keeps the timing to one send per fragment instance; later resumes skip it.
     */
    private var userTimingSent = false

    // Handed to the summary when the order is confirmed; submitForm puts the ordered ticket id in.
    private val ticketArguments = Bundle()

    private val viewModel: VarioflexViewModel
        by viewModels { viewModelFactory }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ParkingSpaceSelectionBinding.inflate(inflater, container, false)

    /**
     * The cast holds because initViewBinding always inflates this binding type.
     */
    private fun getSpaceBinding() = binding as ParkingSpaceSelectionBinding

    private fun observeTicketFlow() {
        observeParkingFlow(
            viewModel,
            arguments = ticketArguments
        )
    }

    override fun submitForm() {
        trackTypingEvent()

        val ticketID = getSpaceBinding().spaceNumberTextInputField.editText?.text.toString()

        // Emptiness is checked first so a blank field gets the missing-id message rather than the
        // wrong-format one.
        when {
            ticketID.isEmpty() ->
                // no ticket id entered
                displayMessage(getString(R.string.parking_offstreet_error_missing_ticket_id))
            isValidTicketId(ticketID) -> {
                // The id is stored as typed, leading zeros included, while validation works on the
                // stripped form: "000123" passes and "000123" is what gets stored and ordered.
                ticketArguments.putString("ticketId", ticketID)
                viewModel.orderCreate(ticketID)
            }
            else ->
                // ticket id has a wrong format
                displayMessage(getString(R.string.parking_offstreet_error_ticket_id_wrong_format))
        }
    }

    /**
     * Leading zeros are removed before the numeric check. For example, "0000123" becomes "123",
     * which is valid. "0" becomes "", so toInt throws and the id is rejected.
     */
    private fun isValidTicketId(ticketID: String?) =
        ticketID.isNullOrEmpty().not() && isValidTicketNumber(ticketID!!.stripLeadingZeros())

    private fun isValidTicketNumber(ticketID: String?): Boolean {
        if (ticketID == null) return false
        try {
            val ticketNumber = ticketID.toInt()
            // Only two bands are accepted. For example, 999999 passes, 1000000 fails and 101000001
            // passes. Negative numbers fail the range, and values beyond Int range such as
            // "9999999999" throw and end as false.
            return ticketNumber in 1..999999 || ticketNumber in 101000001..999999999
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return false
    }

    private fun String.stripLeadingZeros(): String =
        replaceFirst("^0*".toRegex(), "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(getString(R.string.stats_screen_ticket_creation_varioflex))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears every item, including any added by the superclass, so this screen shows no
        // options menu.
        menu.clear()
    }

    override fun onResume() {
        super.onResume()
        // Unauthenticated users get neither tracking nor timing, and userTimingSent stays false,
        // so the timing can still be sent on a later resume.
        if (isUserAuthenticated().not()) return

        trackScreen(getString(R.string.stats_screen_ticket_creation_zone_selection))

        if (activity != null && !userTimingSent) {
            val parkeon = activity!!.applicationContext as ApplicationParkeon
            parkeon.sendUserTimings(System.currentTimeMillis() - startTimeMillis, getString(R.string.stats_screen_ticket_creation_zone_selection))
            userTimingSent = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startTimeMillis = System.currentTimeMillis()
        initUI()
        observeTicketFlow()
    }

    private fun initUI() {

        // Without a MainActivity host, the whole setup is skipped: no toolbar, hint or listeners.
        val activity = activity as? MainActivity ?: return

        val spaceBinding = getSpaceBinding()

        // Toolbar
        activity.setDefaultToolbar(spaceBinding.toolbar.root)

        val spaceNumberInputLayout = spaceBinding.spaceNumberTextInputField
        spaceNumberInputLayout.hint = getTranslatedString(R.string.parking_offstreet_ticket_hint)
        spaceNumberInputLayout.setEndIconOnClickListener {
            displayMessage(getString(R.string.parking_offstreet_ticket_tip))
        }
        spaceNumberInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // the submit button is only usable once a ticket id is typed
            override fun afterTextChanged(s: Editable?) {
                spaceBinding.floatingBottomButton.root.isEnabled = !s.isNullOrEmpty()
            }
        })

        // submit from keyboard button
        spaceNumberInputLayout.editText?.setOnEditorActionListener(SubmitKeyListener(this))

        // Submit button
        val floatingButton = spaceBinding.floatingBottomButton.root

        // Whitebranding - Button Bottom
        floatingButton.applyColorOnButton(uiParams.primary100)
        floatingButton.setOnClickListener { submitForm() }
        // The button starts disabled and only the text watcher enables it, so a typed character is
        // needed before clicking submits.
        floatingButton.isEnabled = false
        floatingButton.text = getTranslatedString(R.string.submit_button_click2)
    }

    private fun trackTypingEvent() {
        // Reads the same field as submitForm. toLongOrNull turns "00123" into 123, and non-numeric
        // text gives a null value, but the event is still sent.
        val variableNumber = getSpaceBinding().spaceNumberTextInputField.editText?.text.toString()

        if (variableNumber.isNotEmpty()) {
            trackEvent(
                category = getString(R.string.stats_category_conditioned_feature),
                action = getString(R.string.stats_action_typing),
                label = getString(R.string.stats_label_ticket_id),
                value = variableNumber.toLongOrNull(),
            )
        }
    }
}
