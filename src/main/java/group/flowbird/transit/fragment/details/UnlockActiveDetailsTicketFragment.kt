/*
 * Binds the unlock variant of the active ticket details screen to its own layout. The toolbar,
 * shared details section and start-new-ride button from that layout are handed to the base
 * fragment. Each start-new-ride event from the model opens the QR scanner.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.UnlockActiveDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MButton

class UnlockActiveDetailsTicketFragment : AbstractOngoingUnlockDetailsTicketFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so every event emitted while the view exists
        // reaches goToQrScanner with its value.
        model.observeStartNewRide().observe(viewLifecycleOwner) {
            goToQrScanner(it)
        }
    }

    override val toolbar: Toolbar get() = unlockBinding.toolbar.root

    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding get() =
        unlockBinding.transitCommonActiveDetailsTicket

    override fun startNewRideActionView(): MButton = unlockBinding.startNewRideBtn
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return UnlockActiveDetailsTicketTransitBinding.inflate(inflater, container, false)
    }


    /**
     * This cast holds only because initViewBinding inflates
     * UnlockActiveDetailsTicketTransitBinding, so the two must change together.
     */
    private val unlockBinding: UnlockActiveDetailsTicketTransitBinding
        get() = binding as UnlockActiveDetailsTicketTransitBinding

}
