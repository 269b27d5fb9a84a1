/*
 * Shows SavePaymentMethodFragment with the extras from getIntent, which packs the confirmation
 * model and saving parameters through the fragment's getArguments.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment
import group.flowbird.mpp.model.order.ConfirmationModel

class SavePaymentMethodActivity : AuthenticatedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent extras are handed to the fragment unchanged as its arguments.
        goToFragment(SavePaymentMethodFragment::class.java.canonicalName, intent.extras)
    }

    companion object {
        fun getIntent(activity: AbstractActivity, confirmationModel: ConfirmationModel?, data: SavingScreenParameters) =
            Intent(activity, SavePaymentMethodActivity::class.java).apply {
                putExtras(SavePaymentMethodFragment.getArguments(confirmationModel, data))
            }
    }
}
