/*
 * Shows the after-invoice section and its divider inside the shared fleet payment layout. It adds
 * a save button only on GAS screens, and that button leaves through the base class's
 * congratulation flow.
 */
package group.flowbird.mpp.fragments.directDebit

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R

@StabilityInferred(parameters = 0)
class AfterInvoiceFragment(override val trackScreenNameResId: Int? = null) : BaseFleetPaymentFragment() {

    @Suppress("EI_EXPOSE_REP2")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val typedBinding = this.typedBinding
        typedBinding.afterInvoiceView.root.apply {
            visibility = View.VISIBLE
        }
        typedBinding.dividerView.apply {
            visibility = View.VISIBLE
        }
        typedBinding.btnSave.root.apply {
            text = getTranslatedString(R.string.save_button)
            // screenType is only read from the arguments in the base onViewCreated, so the super
            // call must come first; on PaymentDetail screens the button stays GONE.
            visibility = if (screenType == BaseFleetPaymentFragment.ScreenType.GAS) View.VISIBLE else View.GONE
            setOnClickListener { gotoCongratulation() }
        }
    }
}
