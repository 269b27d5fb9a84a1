/*
 * Declares how each saving flow supplies its screen parameters and shares one launch path.
 * showActivity asks the implementer's getDataClass for the parameters and starts
 * SavePaymentMethodActivity through the caller's launcher.
 */
package group.flowbird.mpp.activities.save_payment_methods_initializers

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SavePaymentMethodActivity
import group.flowbird.mpp.activities.SavingScreenParameters
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel

interface SavingPaymentMethodInitializer {
    fun getDataClass(
        activity: AbstractActivity,
        paymentMethodModel: PaymentMethodModel
    ): SavingScreenParameters

    fun showActivity(
        context: AbstractActivity,
        paymentMethodModel: PaymentMethodModel,
        confirmationModel: ConfirmationModel?,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Launching through the registered launcher returns the screen's result to the caller;
        // confirmationModel may be null.
        activityResultLauncher.launch(
            SavePaymentMethodActivity.getIntent(
                context,
                confirmationModel,
                getDataClass(context, paymentMethodModel)
            )
        )
    }
}
