/*
 * Authenticated host for PaymentMethodsRecyclerFragment that can return a picked payment method to
 * its caller. After authentication the intent extras are handed to the fragment. A
 * PAYMENT_ACCOUNT_CLICKED_TO_PICK notification turns the clicked model into the activity result
 * and finishes. The companion builders assemble those extras from CreditCardRegistrationActivity
 * helpers plus the payment list and working mode.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.utils.NotificationCenter

class PaymentMethodsActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        // An empty Bundle replaces missing extras, so the fragment always receives a non-null
        // bundle.
        var extras = intent.extras
        if (extras == null)
            extras = Bundle()
        goToFragment(
            PaymentMethodsRecyclerFragment::class.java.canonicalName,
            extras,
            true,
        )
    }

    override fun onNewIntent(
        intent: Intent?
    ) {
        // Replacing the stored intent before super means later reads of intent, such as in
        // onAuthSuccess, see the new extras.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onNotification(
        id: Int,
        obj: Any?,
    ) {
        // The base handling runs for every id before this activity checks for its own id.
        super.onNotification(
            id,
            obj
        )

        if (id == NotificationCenter.PAYMENT_ACCOUNT_CLICKED_TO_PICK) {
            // The cast throws if obj is null or not a PaymentMethodModel.
            val paymentMethodModel: PaymentMethodModel =
                obj as PaymentMethodModel

            val intent = Intent()
            intent.putExtra(
                "chosen_payment_method",
                paymentMethodModel
            )

            // When embedded in a parent activity, the result is set on the parent so the parent's
            // caller receives it.
            if (parent == null) setResult(
                RESULT_OK,
                intent
            ) else parent.setResult(
                RESULT_OK,
                intent
            )

            finish()
        }
    }

    companion object {
        const val PAYMENT_METHODS_BUNDLE_KEY = "payment methods"

        /**
         * All extras produced by getAddingWithPaymentDataIntent for the same activity, list and
         * saving flag are copied first. The payment list and mode added afterwards overwrite any
         * entries with the same keys.
         */
        @JvmStatic
        fun getIntent(
            activity: FragmentActivity,
            orderConfirmationPaymentMethods: List<PaymentMethodInterface>? = null,
            workingMode: PaymentMethodInteractionMode = PaymentMethodInteractionMode.ADD_N_PICK,
            isSavingFunctionsNeeded: Boolean = false,
        ): Intent {
            val intent = Intent(
                activity,
                PaymentMethodsActivity::class.java
            )
            CreditCardRegistrationActivity.getAddingWithPaymentDataIntent(
                null,
                activity,
                orderConfirmationPaymentMethods,
                null,
                null,
                isSavingFunctionsNeeded,
            ).extras?.let {
                intent.putExtras(it)
            }
            // The list is stored only when non-null, and the cast requires it to be an ArrayList
            // whose elements are Parcelable.
            if (orderConfirmationPaymentMethods != null) intent.putParcelableArrayListExtra(
                PAYMENT_METHODS_BUNDLE_KEY,
                orderConfirmationPaymentMethods as ArrayList<Parcelable>,
            )
            // Stored as a Parcelable under a literal key, so readers must fetch it as a Parcelable
            // under exactly this key.
            intent.putExtra(
                "com.parkeon-mpp.androidapp.mode_edit",
                workingMode as Parcelable
            )
            return intent
        }

        /**
         * Use this function to navigate using a certain payment service provider.
         */
        @JvmStatic
        fun getIntentWithPSP(
            activity: FragmentActivity,
            orderConfirmationPaymentMethods: List<PaymentMethodInterface>? = null,
            workingMode: PaymentMethodInteractionMode = PaymentMethodInteractionMode.ADD_N_PICK,
            psp: String? = null,
        ): Intent {
            val intent = Intent(
                activity,
                PaymentMethodsActivity::class.java
            )
            intent.putExtra(
                "com.parkeon-mpp.androidapp.mode_edit",
                workingMode as Parcelable
            )
            if (orderConfirmationPaymentMethods != null) intent.putParcelableArrayListExtra(
                PAYMENT_METHODS_BUNDLE_KEY,
                orderConfirmationPaymentMethods as ArrayList<Parcelable>,
            )

            // The mode and list are put first, and putPaymentData then adds the payment data,
            // including psp, to the same intent and returns it.
            return CreditCardRegistrationActivity.putPaymentData(
                intent,
                null,
                psp,
                null
            )
        }
    }
}
