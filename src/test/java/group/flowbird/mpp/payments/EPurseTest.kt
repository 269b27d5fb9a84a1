/*
 * Drives one e-purse scenario through PaymentRun's helpers. A customer with a stored card adds an
 * e-purse from the payment methods list, opens it and tops it up three times through amount(). The
 * first amount is refused by the field's own range check. The second reaches the payment service
 * while Billing.paid is still unset and ends in an error dialog. The third, once Billing.paid is
 * set, goes through a 3-D Secure page whose form is posted over HTTP before the web view is sent
 * to the page's redirect.
 */
package group.flowbird.mpp.payments

import android.webkit.WebView
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.ThreeDSecureWebViewActivity
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.fragments.epurse.EPurseFragment
import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Billing
import server.PaymentPageServer

/** Job 34: the e-purse: opened from the payment methods, topped up with the stored card (refused, then paid). */
class EPurseTest : PaymentRun() {

    /**
     * Types the amount and runs the main looper with step() so the field's listeners see the text,
     * then presses transfer; callers read the outcome from the field error or from the dialog that
     * follows.
     */
    private fun amount(text: String) {
        view<TextInputLayout>(R.id.til_custom_amount).editText!!.setText(text); step()
        click(R.id.transfer_button)
    }

    @Test
    fun `a user opens an e-purse and tops it up with the stored card, refused then paid, and sees the operation`() {
        signInToPaymentMethods(storedCard = true)
        waitForFragment(PaymentMethodsRecyclerFragment::class.java)
        click(R.id.floatingButton)
        clickOnTop(shown(R.string.epurse))
        // Adding the e-purse ends in a confirmation dialog; answer() presses its positive button
        // before the list row can be tapped.
        assertTrue(shown(R.string.ok_payment_method_added_in_app) in dialogTexts())
        answer()
        tap(row(R.id.recyclerView, "Parking Services"))

        waitForActivity(EPurseActivity::class.java)
        waitForFragment(EPurseFragment::class.java)
        // Its vendor, as the payment service names it (the list above shows the e-purse by that name too).
        assertTrue(screen(), "Parking Services" in texts())
        click(R.id.top_up_button)
        waitForFragment(EPurseTopUpFragment::class.java)
        waitFor(what = "the top-up steps and the stored card") { texts().any { it.contains("500") } && texts().any { it.contains("1111") } }
        amount("1000")
        // Entering 1000 must fail with an error that names 500, the figure the top-up screen
        // showed above.
        waitFor(what = "the range error") { view<TextInputLayout>(R.id.til_custom_amount).error?.contains("500") }

        amount("150")
        answer()
        assertTrue(dialogTexts().toString(), shown(R.string.cpm_payment_qr_error) in dialogTexts())
        answer()

        Billing.paid = true
        amount("150")
        answer()
        val secure = waitForActivity(ThreeDSecureWebViewActivity::class.java)
        // The 3-D Secure activity gets its page as HTML in an intent extra rather than as a URL,
        // so the form's action is resolved against the payment page server's root.
        val html = secure.intent.getStringExtra("com.parkeon-mpp.androidapp.datatoload")!!
        var page = submit(Page("http://127.0.0.1:${PaymentPageServer.port}/", html, null), "code" to "111111")
        // The second submit sends the newest code PaymentPageServer issued; the Location of its
        // answer is where the web view goes next.
        page = submit(page, "code" to PaymentPageServer.codes.last())
        navigate(secure.findViewById<WebView>(R.id.web_view), page.location!!)

        waitForActivity(EPurseActivity::class.java)
        answer()
        waitForFragment(EPurseFragment::class.java)
        // Done when a text shows 150 and the operations list holds exactly one entry, after one
        // refused and one paid top-up.
        waitFor(what = "the new balance and its operation") { texts().any { it.contains("150") } && view<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 }
    }
}
