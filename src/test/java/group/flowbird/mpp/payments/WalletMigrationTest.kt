package group.flowbird.mpp.payments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import group.flowbird.mpp.Person
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import server.Auth
import server.Payments

/**
 * Job 34: a customer of the former app registers (Sweden) with the e-mail of the old wallet, whose balance the server
 * moved to an e-purse; the thank-you screen asks what to do with it: withdrawn (the e-purse closed), or kept for later.
 */
class WalletMigrationTest : PaymentRun() {
    /** Registers [email] in Sweden up to the thank-you screen's pop-up, and gives the pop-up's texts. */
    private fun register(email: String): List<String> {
        registerPrivate("Sweden", Person("Nils", "Ek", "3", "Drottninggatan", "Stockholm", "11151", email, "701234567", "Cykel-2024x", "English"))
        registrationVehicle("ABC123")
        waitFor(what = "the thank-you screen") {
            (dialog() as? AlertDialog)?.takeIf { shown(R.string.ewallet_migration_amount_title) !in texts(it.window!!.decorView) }
                ?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick() // the fingerprint offer
            activity is ThankYouPrivateActivity
        }
        // The pop-up, once the screen has loaded the payment methods its buttons act on.
        val methods = (activity as AbstractActivity).flowbirdRepository.accountRepository
        return waitFor(what = "the migration pop-up") {
            dialogTexts().takeIf { shown(R.string.ewallet_migration_amount_title) in it && methods.paymentMethods.orEmpty().any { m -> m.isEPurse } }
        }
    }

    @Test
    fun `the former wallet's balance is withdrawn and the e-purse closed`() {
        val popup = register("nils.ek@mail.example")
        assertEquals(String.format(shown(R.string.eWalletWithdrawBalanceDetailed), "35,50\u00a0kr", "35,50\u00a0kr"), popup[1])
        answer()
        val customer = Auth.find("nils.ek@mail.example")!!
        waitFor(what = "the e-purse closed") { Payments.accounts[customer.id].orEmpty().isEmpty() }
        assertEquals(3550L, Payments.withdrawals[customer.id])
        assertNull(customer.data.getAsJsonObject("person")["walletTransferAmount"])
        waitFor(what = "the wizard") { shown(R.string.wizardBtnStart) in texts() }
    }

    @Test
    fun `the former wallet's balance is kept for later with the e-purse`() {
        register("karin.sund@mail.example")
        answer(DialogInterface.BUTTON_NEGATIVE)
        val notice = waitFor(what = "the notice") { dialogTexts().takeIf { shown(R.string.ewallet_migration_no_amount_title) in it } }
        assertEquals(String.format(shown(R.string.please_delete_wallet_and_amount), "12,00\u00a0kr"), notice[1])
        answer(DialogInterface.BUTTON_NEGATIVE)
        // Nothing to pay with yet: the screen only finishes, to the app, where the e-purse keeps the balance.
        waitFor(what = "the finish button alone") { texts().contains(shown(R.string.finish)) && shown(R.string.wizardBtnStart) !in texts() }
        clickText(shown(R.string.finish))
        waitFor(what = "the app") {
            (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.isShown }?.performClick() // services
            activity is MainActivity
        }
        openAccountTab()
        clickText(shown(R.string.more_payment_methods))
        waitForFragment(PaymentMethodsRecyclerFragment::class.java)
        row(R.id.recyclerView, "12,00\u00a0kr")
        assertEquals(1200L, Payments.accounts[Auth.find("karin.sund@mail.example")!!.id]!!.single().getAsJsonObject("data")["balance"].asLong)
    }
}
