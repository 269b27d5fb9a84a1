/*
 * Shows a bottom sheet for activating a titled ticket, where the user picks a ticket count
 * starting at 1 and btnConfirm receives that count. initUI labels and colours the views and makes
 * close and cancel dismiss the sheet. setupListeners keeps the chosen amount and confirms on
 * Activate. exitWithoutAnyConfirmation runs in onDestroy, so it fires on every exit except a
 * confirmed activation, which clears it before dismissing.
 */
package group.flowbird.transit.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitActivationSheetBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton

class BottomSheetActivationDialog(
    private val activity: AbstractActivity,
    private val uiParams: UiParams,
    private val title: String?,
    private val maxAmountTickets : Int,
    private val btnConfirm: (amount: Int) -> Unit,
    private var exitWithoutAnyConfirmation: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var binding: TransitActivationSheetBinding? = null
    /**
     * Starting count for the picker; when it equals maxAmountTickets the picker is hidden and
     * confirming always sends 1.
     */
    private val initialTicketCount = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        setupListeners(initialTicketCount)
    }

    private fun setupListeners(initialTicketCount: Int) {
        // Both listeners capture this local, so Activate sends the picker's latest value, the
        // first element of the pair it reports. With no change the value stays at 1.
        var amount = initialTicketCount
        binding?.apply {
            numberPlusMinusView.setNumberTicketsViewListener { amount = it.first }
            btnActivate.setOnClickListener {
                btnConfirm.invoke(amount)
                // Cleared before dismiss so that onDestroy does not also report an exit without
                // confirmation.
                exitWithoutAnyConfirmation = null
                dismiss()
            }
        }
    }

    override fun getTheme() = R.style.ActivationBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TransitActivationSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reached after close, cancel or any other dismissal not preceded by Activate, since only
        // Activate clears the callback.
        exitWithoutAnyConfirmation?.invoke()
    }

    private fun initUI() {
        binding?.apply {
            closeButton.setOnClickListener {
                dismiss()
            }
            bottomSheetTitle.apply {
                text =
                    "${activity.getTranslatedString(R.string.IDS_MPP_BUTTON_ACTIVATE)} \"$title\""
                applyTextColor(uiParams.black100)
            }
            bottomSheetMessage.apply {
                text = activity.getTranslatedString(R.string.IDS_MPP_TRANSIT_SELECT_AMOUNT_OF_TICKETS)
                applyTextColor(uiParams.black100)
            }
            numberPlusMinusView.apply {
                // For example, with maxAmountTickets = 1 there is nothing to choose, so the picker
                // is hidden and amount stays at 1.
                if (initialTicketCount == maxAmountTickets) visibility = View.GONE
                else setData(
                    initialTicketCount,
                    maxAmountTickets,
                    initialTicketCount,
                    activity.getTranslatedString(R.string.IDS_MPP_TRANSIT_NUMBER_OF_TICKETS)
                )
            }
            btnActivate.apply {
                text = activity.getTranslatedText(R.string.IDS_MPP_BUTTON_ACTIVATE)
                applyColorOnButton(uiParams.primary100)
                applyTextColorOnButton(uiParams.white100)
            }
            btnCancel.apply {
                text = activity.getTranslatedText(R.string.IDS_MPP_BUTTON_CANCEL)
                applyColorOnButton(uiParams.primary100)
                applyTextColorOnButton(uiParams.tertiaryButton100)
                setOnClickListener {
                    dismiss()
                }
            }
        }
    }
}
