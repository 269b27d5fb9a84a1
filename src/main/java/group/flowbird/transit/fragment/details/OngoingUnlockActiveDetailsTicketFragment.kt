/*
 * Shows an active ticket with the unlock variant of the layout. It plugs its binding into
 * AbstractOngoingUnlockDetailsTicketFragment through the toolbar, details-layout, extend-time and
 * start-new-ride overrides. onViewCreated observes two model streams: extend-time emissions close
 * the progress dialog and show the success dialog, and each BoughtProduct emitted by
 * start-new-ride is sent to the QR scanner.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.OngoingUnlockActiveDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MTextView

class OngoingUnlockActiveDetailsTicketFragment: AbstractOngoingUnlockDetailsTicketFragment() {
    private val activeBinding: OngoingUnlockActiveDetailsTicketTransitBinding
        get() = binding as OngoingUnlockActiveDetailsTicketTransitBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        OngoingUnlockActiveDetailsTicketTransitBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any emission counts as a completed extension, because the value is discarded.
        model.observeExtendTime().observe(viewLifecycleOwner) { onExtendTimeResult() }
        // The BoughtProduct from the model is passed to goToQrScanner unchanged, once per
        // emission.
        model.observeStartNewRide().observe(viewLifecycleOwner) { onProductSelected(it) }
    }

    /**
     * Only this subclass overrides startNewRideActionView, handing the base class the
     * start-new-ride button.
     */
    override fun startNewRideActionView(): MButton = activeBinding.startNewRideBtn

    private fun onProductSelected(boughtProductExtend: BoughtProduct) {
        goToQrScanner(boughtProductExtend)
    }

    private fun onExtendTimeResult() {
        hideProgressDialog()
        timeExtendSuccessDialog()
    }

    override val toolbar: Toolbar get() = activeBinding.toolbar.root
    /**
     * Here the shared details views live under activeDetailsLayout in this layout.
     */
    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding get() = activeBinding.activeDetailsLayout
    override fun extendTimeActionView(): MButton = activeBinding.extendTimeBtn
    override fun extendTimeInstructionView(): MTextView = activeBinding.extendTimeInstruction
}
