/*
 * Drives the app under Robolectric through the whole flow: it registers a private customer with a
 * vehicle, declines any alert on the way to the thank-you screen, and then completes account
 * setup. The setup steps are choosing a rate plan with a promotion code, confirming the billing
 * address, and adding a card through the payment web view. The app's web view is only read for its
 * URL and sent to the final location; the card pages themselves are fetched and submitted by the
 * test. At the end, the server objects are checked for the plan, the plate and the card saved to
 * the customer's account.
 */
package group.flowbird.mpp.account

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.Person
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.fragments.ChooseCardTypeFragment
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment
import group.flowbird.mpp.fragments.account_setup.PaymentStepFragment
import group.flowbird.mpp.fragments.account_setup.RatePlanFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.payments.PaymentRun
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Auth
import server.Billing
import server.OffStreet
import server.PaymentPageServer
import server.Payments
import server.Vehicles
import server.str

/** Job 15: a private customer registers in the Netherlands (post-payment) and sets the account up from the thank-you screen. */
class AccountSetupTest : PaymentRun() {
    @Test
    fun `after registration the wizard takes a rate plan, the billing address and the payment`() {
        // The email given here is the key used at the end to find the customer.
        val joost = Person("Joost", "Bakker", "12", "Damrak", "Amsterdam", "1012LG", "joost.bakker@mail.example", "612345678", "Fiets-2024x",
            "English", LocalDate.of(1990, 5, 12))
        registerPrivate("Netherlands", joost)
        // This plate must appear again as the customer's single vehicle in the final assertion.
        registrationVehicle("XB-123-K")
        // Each poll clicks the negative button of any AlertDialog being shown, so every prompt on
        // the way is declined until the thank-you activity appears.
        waitFor(what = "the thank-you screen") {
            (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
            activity is ThankYouPrivateActivity
        }
        waitFor { texts().contains(shown(R.string.finish)) }
        clickText(shown(R.string.finish))
        waitForActivity(AccountSetupActivity::class.java)
        // The vehicle came with the registration: the server's completion opens the rate plans.
        fun plan(name: String): View = waitFor(what = "the plan $name") {
            // The fragment and its list are fetched again on each poll because rows exist only
            // after layout. A row is found when its texts include the name; null keeps the wait
            // going.
            val list = waitForFragment(RatePlanFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_rate_plan)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(name) }
        }
        // Waiting for the Flex row makes sure the plan screen is ready before the promotion code
        // is typed.
        plan("Flex")
        // An unknown promotion code is refused; a known one halves the registration fee.
        type(R.id.ratePlanPromoCodeEditText, "WELCOME5")
        click(R.id.ratePlanPromoCodeImageView)
        // The refused code must bring up the invalid-promotion view.
        view<View>(R.id.invalid_promo_code)
        type(R.id.ratePlanPromoCodeEditText, "WELCOME50")
        click(R.id.ratePlanPromoCodeImageView)
        // The fee view must show exactly one text, "€5.00".
        waitFor(what = "the discounted fee") { view<View>(R.id.ratePlanRegistrationFeeTextView).let { texts(it) == listOf("€5.00") } }
        // step() runs between the click on the row and the lookup of the confirmation text.
        plan("Flex").findViewById<View>(R.id.rate_plan_item_stroke).performClick(); step()
        clickText(shown(R.string.subscription_rate_confirm_popup))
        // The confirmation's snack bar lasts two seconds before the next step.
        waitFor(what = "the billing address step") {
            // Each poll moves the main looper's clock forward by 500 ms, so the two-second snack
            // bar has passed after about four polls. isResumed requires the step to be active, not
            // merely added.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            fragments().any { it is BillingAddressStepFragment && it.isResumed }
        }
        // The billing address typed at registration, as the server keeps it.
        waitFor { view<TextInputLayout>(R.id.ti_address).editText!!.text.toString() == "Damrak" }
        click(R.id.btnSave)
        waitForFragment(PaymentStepFragment::class.java)
        // The billing server's paid flag is raised before the card flow begins.
        Billing.paid = true
        click(R.id.addBankCardButton)
        waitForActivity(CreditCardRegistrationActivity::class.java)
        waitForFragment(ChooseCardTypeFragment::class.java)
        // Picks the first card type in the list.
        tap(row(R.id.cards_type_recycler_view, 0))
        waitForFragment(CreditCardRegistrationFragment::class.java)
        // Post-payment: the card is taken once the customer allows the check charge and its keeping.
        click(R.id.bankCardGrantCheckBox)
        click(R.id.saveMyBankCardCheckBox)
        val webView = view<WebView>(R.id.paymentWebView)
        // lastLoadedUrl stays null until the web view loads a page; get then fetches that page
        // itself.
        var page = get(waitFor(what = "the card page") { shadowOf(webView).lastLoadedUrl })
        // Each submit posts the form fields and returns the next page.
        page = submit(page, "CardNumber" to "4111111111111111", "ExpiryDate" to "0130", "CardHolder" to "Joost Bakker")
        // The most recently issued code is sent.
        page = submit(page, "code" to PaymentPageServer.codes.last())
        // Loads the last response's location into the web view so that the app sees where the
        // payment ended.
        navigate(webView, page.location!!)
        waitForActivity(CongratulationsActivity::class.java)
        waitFor(what = "the set-up finished") { texts().contains(shown(R.string.registration_congrat_setup_finished_title)) }
        // Found by the registration email; !! fails the test if there is no such customer.
        val customer = Auth.find("joost.bakker@mail.example")!!
        // Three facts are joined into one comparison. single() also fails the test unless there is
        // exactly one vehicle and exactly one payment account.
        assertEquals("RP-FLEX XB-123-K 1111", listOf(OffStreet.subscriptions[customer.id]!!.str("ratePlanId"), Vehicles.of(customer.id).single().str("plate"),
            Payments.accounts[customer.id]!!.single().getAsJsonObject("data").str("maskedPANNumber")!!.takeLast(4)).joinToString(" "))
    }
}
