package group.flowbird.mpp.payments

import android.view.View
import android.webkit.WebView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.fragments.ChooseCardTypeFragment
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Billing
import server.PaymentPageServer

/** Job 32: payment methods and bank cards (add with the card page and 3-D Secure, edit, default, delete). */
class PaymentMethodsTest : PaymentRun() {

    /** From the payment methods list: add a card of the chosen type through its page and 3-D Secure. */
    private fun addCard(typeIndex: Int, number: String, expiry: String, onPage: () -> Unit = {}) {
        waitForFragment(PaymentMethodsRecyclerFragment::class.java)
        click(R.id.floatingButton)
        clickOnTop(shown(R.string.bank_card))
        waitForActivity(CreditCardRegistrationActivity::class.java)
        waitForFragment(ChooseCardTypeFragment::class.java)
        tap(row(R.id.cards_type_recycler_view, typeIndex))
        onPage()
        registerOnPage(number, expiry)
    }

    /** The card page's help: its button only closes it, its link opens the country's personal data policy. */
    private fun helpLinkOpensThePolicy() {
        waitForFragment(CreditCardRegistrationFragment::class.java)
        click(R.id.helpButton)
        click(R.id.dialogButton)
        assertTrue(activity.toString(), dialog() == null && activity is CreditCardRegistrationActivity)
        click(R.id.helpButton)
        click(R.id.linkTextView)
        waitForActivity(SimpleWebViewActivity::class.java)
        pressBack()
        waitForActivity(CreditCardRegistrationActivity::class.java)
    }

    /** The card page the app opened, filled as the user does; the web view is sent where the page sends it. */
    private fun registerOnPage(number: String, expiry: String) {
        waitForFragment(CreditCardRegistrationFragment::class.java)
        val webView = view<WebView>(R.id.paymentWebView)
        val form = get(waitFor(what = "the card page") { shadowOf(webView).lastLoadedUrl })
        var page = submit(form, "CardNumber" to "4111 1111 1111 1112", "ExpiryDate" to expiry, "CardHolder" to "Ada Lovelace")
        assertTrue(page.body, page.body.contains("Check the card number"))
        page = submit(page, "CardNumber" to number, "ExpiryDate" to expiry, "CardHolder" to "Ada Lovelace")
        page = submit(page, "code" to "000000")
        assertTrue(page.body.contains("Wrong code"))
        page = submit(page, "code" to PaymentPageServer.codes.last())
        navigate(webView, page.location!!)
    }

    private fun menu(card: String, item: Int) {
        tap(row(R.id.recyclerView, card).findViewById(R.id.option_menu))
        chooseFromMenu(shown(item))
    }

    @Test
    fun `a user adds cards (refused, then paid), edits one, makes another the default and deletes one`() {
        signInToPaymentMethods()
        waitForFragment(PaymentMethodsRecyclerFragment::class.java)

        addCard(0, "4111111111111111", "0130", ::helpLinkOpensThePolicy)
        assertTrue(dialogTexts().toString(), shown(R.string.label_add_new_card_error) in dialogTexts())
        answer()

        // Back on the card types: the same card again, now that the payment service accepts it.
        Billing.paid = true
        waitForFragment(ChooseCardTypeFragment::class.java)
        tap(row(R.id.cards_type_recycler_view, 0))
        registerOnPage("4111111111111111", "0130")
        waitForActivity(PaymentMethodsActivity::class.java)
        waitFor(what = "the visa card") { texts().any { it.endsWith("1111") } }
        addCard(1, "5555555555554444", "1129")
        waitFor(what = "the mastercard") { texts().any { it.endsWith("4444") } }

        // Edit: the first card is registered again (a new card number on the same account).
        tap(row(R.id.recyclerView, "1111"))
        waitForFragment(ChooseCardTypeFragment::class.java)
        tap(row(R.id.cards_type_recycler_view, 0))
        registerOnPage("4000056655665556", "0331")
        waitForActivity(PaymentMethodsActivity::class.java)
        waitFor(what = "the edited card") { texts().any { it.endsWith("5556") } && texts().none { it.endsWith("1111") } }

        menu("4444", R.string.menu_mark_default)
        waitFor(what = "the default mark on the mastercard") {
            row(R.id.recyclerView, "4444").findViewById<View>(R.id.default_icon).isShown && !row(R.id.recyclerView, "5556").findViewById<View>(R.id.default_icon).isShown
        }

        menu("5556", R.string.remove)
        answer()
        assertTrue(shown(R.string.payment_method_remove_success) in dialogTexts())
        answer()
        waitFor(what = "one card left") { dialog() == null && texts().none { it.endsWith("5556") } && texts().any { it.endsWith("4444") } }
        assertEquals(1, server.Payments.accounts.values.single().size)
    }
}
