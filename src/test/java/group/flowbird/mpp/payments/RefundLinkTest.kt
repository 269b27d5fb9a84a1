/*
 * Checks that the e-wallet refund link reaches the payment methods when the customer is signed
 * out. After signInToPaymentMethods with a stored card, an e-purse account is added straight to
 * Payments.accounts and the app is closed. The link must resolve to SplashActivity; it is then
 * launched, and the user logs in by e-mail. The test waits for PaymentMethodsActivity, dismissing
 * any dialog on the way, and both the card row and the e-purse row must be found before back leads
 * to the account tab.
 */
package group.flowbird.mpp.payments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.activities.SplashActivity
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.utils.NavigationUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import server.Payments
import server.gson

/** Job 34: the e-wallet refund link (sent by e-mail) opens the account tab and the payment methods with the e-purse. */
class RefundLinkTest : PaymentRun() {
    @Test
    fun `the refund link opens the payment methods of the signed-in customer`() {
        signInToPaymentMethods(storedCard = true)
        // Only one customer exists at this point, so single() picks the signed-in one and throws
        // if there are more.
        val customer = Payments.accounts.keys.single()
        Payments.accounts[customer]!! += gson.fromJson("""{"uid": "pa-purse", "class": "ePurse", "isDefault": false, "isValid": true,
            "status": "AVAILABLE", "customerId": "$customer", "data": {"class": "ePurse", "balance": 1250, "currency": "SEK",
            "isAutoRechargeable": true, "isDeletable": true}}""", JsonObject::class.java)
        close()

        // The link from the refund e-mail opens the app (signed out: the login comes first).
        val link = Uri.parse(NavigationUtils.getEWalletRefundLink(app))
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, link), 0)?.activityInfo?.name)
        launch(link)
        click(R.id.loginWithEmailButton)
        type(R.id.loginEditText, "eva.lind@mail.example")
        type(R.id.passwordEditText, "Parking-2024")
        click(R.id.loginOkButton)
        waitFor(what = "the payment methods") {
            (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.isShown }?.performClick()
            activity as? PaymentMethodsActivity
        }
        waitForFragment(PaymentMethodsRecyclerFragment::class.java)
        // row() waits for a row whose text ends with the given value, so these two calls assert
        // that the card and the e-purse are both listed.
        row(R.id.recyclerView, "1111")
        row(R.id.recyclerView, shown(R.string.ePurse_caption))
        pressBack()
        waitFor(what = "the account tab") { activity is MainActivity && shown(R.string.more_payment_methods) in texts() }
    }
}
