/*
 * Hosts a confirmation fragment chosen at run time: callers build the extras with getExtras, and
 * onCreate reads a ConfirmationDataClass from them and opens the fragment it names, passing the
 * same extras on as its arguments.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.os.Parcelable
import group.flowbird.mpp.fragments.confirmation.BaseConfirmationFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel

class ConfirmationActivity : AuthenticatedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs extras holding a ConfirmationDataClass under confirmation_data_class; with no
        // extras the !! throws.
        with(intent.extras !!.getParcelable<Parcelable>("confirmation_data_class") as ConfirmationDataClass) {
            goToFragment(this.fragmentCanonicalName, intent.extras)
        }
    }

    companion object {
        fun getExtras(
            paymentMethod: PaymentMethodModel?, orderConfirmationModel: ConfirmationModel, confirmationDataClass: ConfirmationDataClass
        ): Bundle {
            return BaseConfirmationFragment.getArgs(paymentMethod, orderConfirmationModel, confirmationDataClass)
        }
    }
}
