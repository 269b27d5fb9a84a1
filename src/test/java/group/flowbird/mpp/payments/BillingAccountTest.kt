/*
 * Adds an afterPay account with e-mail delivery to the signed-in customer's accounts at the
 * server, so the list must load it when the user comes back. The user opens that account by its
 * delivery title; the details screen lists delivery methods, found by their titles, and its save
 * button turns on only when a different method is picked. The test then checks the saved message,
 * the account's deliveryMethod set to Paper, and the list row now under the post title.
 */
package group.flowbird.mpp.payments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import server.Auth
import server.Payments
import server.gson
import server.str

/** Job 35: the invoice payment account's details: its invoices sent by post instead of e-mail. */
class BillingAccountTest : PaymentRun() {
    @Test
    fun `a user has the invoices of the invoice payment account sent by post`() {
        signInToPaymentMethods()
        val customer = Auth.find("eva.lind@mail.example")!!.id
        // The invoicing service opened the account meanwhile (invoices by e-mail); the user comes back to the list.
        val account = gson.fromJson("""{"uid": "pa-invoice", "class": "afterPay", "isDefault": true, "isValid": true, "status": "AVAILABLE",
            "customerId": "$customer", "data": {"class": "afterPay", "psp": "afterPay", "pspId": "afterpay", "deliveryMethod": "Email"}}""", JsonObject::class.java)
        // getOrPut keeps any accounts the customer already has and appends this one.
        Payments.accounts.getOrPut(customer) { mutableListOf() } += account
        pressBack()
        clickText(shown(R.string.more_payment_methods))
        waitForActivity(PaymentMethodsActivity::class.java)
        waitForFragment(PaymentMethodsRecyclerFragment::class.java)
        tap(row(R.id.recyclerView, shown(R.string.billing_Email_delivery_method_group_title)))

        val details = waitForFragment(BillingAccountDetailsFragment::class.java).requireView()
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until a bound child of the list shows the title and returns it; the wait's label
        // is the resource's entry name.
        fun method(title: Int) = waitFor(what = "the ${app.resources.getResourceEntryName(title)} row") {
            (0 until list.childCount).map(list::getChildAt).firstOrNull { shown(title) in texts(it) } }
        val button = details.findViewById<View>(R.id.floatingBottomButton)
        tap(method(R.string.billing_Email_delivery_method_group_title))
        assertFalse(button.isEnabled) // the way already chosen: nothing to save
        val post = method(R.string.billing_paper_delivery_method_group_title)
        tap(post)
        waitFor(what = "the save button") { button.isEnabled }
        tap(button)
        waitFor(what = "the saved message") { shown(R.string.billing_account_saved) in texts() }
        assertEquals("Paper", account.getAsJsonObject("data").str("deliveryMethod"))
        pressBack()
        // The row lookup alone is the check: the list must show the account under the post title
        // after going back.
        row(R.id.recyclerView, shown(R.string.billing_paper_delivery_method_group_title))
    }
}
