/*
 * Shows an active ticket by giving its own layout to AbstractOngoingUnlockDetailsTicketFragment.
 * It inflates OngoingActiveDetailsTicketTransitBinding and exposes the toolbar, the shared details
 * layout, the extend-time button and the instruction text through the overrides that the base
 * class reads. It also observes the model's extend-time stream.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.OngoingActiveDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MTextView

class OngoingActiveDetailsTicketFragment: AbstractOngoingUnlockDetailsTicketFragment() {
    /**
     * The cast is valid only because initViewBinding returns this type, and only while the view
     * exists.
     */
    private val activeBinding: OngoingActiveDetailsTicketTransitBinding
        get() = binding as OngoingActiveDetailsTicketTransitBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        OngoingActiveDetailsTicketTransitBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is ignored: each emission hides the progress dialog and shows the
        // success dialog.
        model.observeExtendTime().observe(viewLifecycleOwner) { onExtendTimeResult() }
    }

    private fun onExtendTimeResult() {
        hideProgressDialog()
        timeExtendSuccessDialog()
    }

    /**
     * These getters read the binding on each access, so they work only while the view exists.
     */
    override val toolbar: Toolbar get() = activeBinding.toolbar.root
    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding get() = activeBinding.commonActiveLayout
    override fun extendTimeActionView(): MButton = activeBinding.extendTimeBtn
    override fun extendTimeInstructionView(): MTextView = activeBinding.extendTimeInstruction
}
