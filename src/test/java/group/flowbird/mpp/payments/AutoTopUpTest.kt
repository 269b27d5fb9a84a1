/*
 * Walks the e-purse automatic top-up from the payment methods list to its settings, turns it on,
 * picks the stored card when the app asks, enters an out-of-range threshold to see the condition
 * dialog, then saves valid amounts and checks the e-purse data Payments keeps. It then deletes the
 * card the top-up uses, which takes two confirmations, the second carrying the top-up warning. The
 * amounts helper needs EPurseAutoTopUpFragment on screen.
 */
package group.flowbird.mpp.payments

import android.view.View
import android.widget.EditText
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.fragments.epurse.EPurseAutoTopUpFragment
import group.flowbird.mpp.fragments.epurse.EPurseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Payments
import server.str

/** Job 34: the e-purse's automatic top-up, turned on with the stored card, a threshold and an amount (one out of range first). */
class AutoTopUpTest : PaymentRun() {

    /**
     * Sets the threshold picker's field first and then the amount's, each after taking focus, so
     * focus leaves the threshold field and its check runs; the single step lets that check show
     * its dialog.
     */
    private fun amounts(threshold: String, amount: String) {
        val top = waitForFragment(EPurseAutoTopUpFragment::class.java).requireView()
        for ((picker, text) in listOf(R.id.minThresholdPicker to threshold, R.id.amountTopUpPicker to amount))
            top.findViewById<View>(picker).findViewById<EditText>(R.id.amount_edit_text).apply { requestFocus(); setText(text) }
        step()
    }

    @Test
    fun `a user turns on the automatic top-up with the stored card`() {
        signInToPaymentMethods(storedCard = true)
        waitForFragment(PaymentMethodsRecyclerFragment::class.java)
        click(R.id.floatingButton)
        clickOnTop(shown(R.string.epurse))
        answer()
        tap(row(R.id.recyclerView, "Parking Services"))
        waitForActivity(EPurseActivity::class.java)
        waitForFragment(EPurseFragment::class.java)
        waitFor(what = "the balance") { texts().any { it.endsWith("kr") } }
        click(R.id.card_background)
        click(R.id.epurseAutoRechargeSettings)
        waitForFragment(EPurseAutoTopUpFragment::class.java)
        waitFor(what = "the top-up settings") { texts().any { it.endsWith("(SEK)") } }

        click(R.id.autoRechargeSwitch)
        answer() // no payment method chosen for it yet: the app asks for one
        waitForActivity(PaymentMethodsActivity::class.java)
        tap(row(R.id.recyclerView, "1111"))
        waitForActivity(EPurseActivity::class.java)
        waitFor(what = "the chosen card") { texts(view(R.id.payment_method_container)).any { it.endsWith("1111") } }

        amounts("0", "200") // leaving the threshold field checks it
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.startsWith(shown(R.string.epurse_amount_condition)) })
        answer()
        amounts("50", "200")
        click(R.id.saveButton)
        // The e-purse is found among the one customer's accounts by its class; the wait reads
        // autoRecharge from this object each time, so it sees the saved change.
        val purse = Payments.accounts.values.single().first { it.str("class") == "ePurse" }.getAsJsonObject("data")
        waitFor(what = "the saved settings") { purse.getAsJsonObject("autoRecharge")?.get("isActive")?.asBoolean == true && !view<View>(R.id.saveButton).isEnabled }
        step()
        assertNull(dialog())
        // Typed 50 and 200 are stored as 5000 and 20000, one hundred times the typed value, and
        // the payment method is the stored card's uid.
        assertEquals(listOf("5000", "20000", "pa-card"), listOf(purse.str("minThreshold"),
            purse.getAsJsonObject("autoRecharge").str("amount"), purse.getAsJsonObject("autoRecharge").str("paymentMethod")))
        pressBack()
        waitFor(what = "the automatic top-up on") { fragments().none { it is EPurseAutoTopUpFragment } && shown(R.string.autoReload_card_active) in texts() }

        // The card the top-up uses is deleted only once the user confirms it a second time, warned of the top-up.
        pressBack()
        clickText(shown(R.string.more_payment_methods))
        waitForActivity(PaymentMethodsActivity::class.java)
        // The row's option menu is tapped, not the row itself, to reach the remove choice.
        tap(row(R.id.recyclerView, "1111").findViewById(R.id.option_menu))
        chooseFromMenu(shown(R.string.remove))
        answer()
        waitFor(what = "the top-up warning") { shown(R.string.my_account_autorecharge_warning_message) in dialogTexts() }
        answer()
        waitFor(what = "the card deleted") { Payments.accounts.values.single().none { it.str("uid") == "pa-card" } }
    }
}
