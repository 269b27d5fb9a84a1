/*
 * Persists account-setup state in SharedPreferences. One boolean flag goes in the account_setup
 * file. A payment method is stored as Gson JSON in a preferences file named after the user id, so
 * each user keeps a separate entry.
 */
package group.flowbird.mpp.utils

import android.content.Context
import com.google.gson.Gson
import group.flowbird.mpp.model.models.PaymentMethodModel

object AccountSetupUtil {
    const val IS_FROM_REGISTRATION_FLOW = "is_from_registration_flow"
    private const val DIRECT_DEBIT = "direct_debit"

    /**
     * With a null context nothing is written. commit writes synchronously before returning.
     */
    fun saveFromAccountSetupFlow(context: Context?, isFromAccountSetupFlow: Boolean) {
        val accountSetupSharedPreferences = context?.getSharedPreferences(
            "account_setup", Context.MODE_PRIVATE
        )
        accountSetupSharedPreferences?.edit()?.apply {
            putBoolean("is_from_account_setup_flow", isFromAccountSetupFlow)
            commit()
        }
    }

    /**
     * Reads the flag that saveFromAccountSetupFlow writes. It is false until that flag has been
     * saved as true.
     */
    fun isAccountSetupFinished(context: Context): Boolean {
        return context.getSharedPreferences("account_setup", Context.MODE_PRIVATE).getBoolean(
            "is_from_account_setup_flow",
            false
        )
    }

    fun saveDirectDebit(context: Context, userId: String, paymentMethodModel: PaymentMethodModel) {
        val sharedPreferences = context.getSharedPreferences(userId, Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            putString(DIRECT_DEBIT, Gson().toJson(paymentMethodModel))
            commit()
        }
    }

    fun getDirectDebit(context: Context, userId: String): PaymentMethodModel? {
        val sharedPreferences = context.getSharedPreferences(userId, Context.MODE_PRIVATE)
        val directDebit = sharedPreferences.getString(DIRECT_DEBIT, null)
        // An absent or empty value gives null without attempting a Gson parse.
        return if (directDebit.isNullOrEmpty()) null else {
            Gson().fromJson(directDebit, PaymentMethodModel::class.java)
        }
    }
}
