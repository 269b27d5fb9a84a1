package group.flowbird.mpp.account

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.fragments.ChooseCardTypeFragment
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment
import group.flowbird.mpp.fragments.account_setup.PaymentStepFragment
import group.flowbird.mpp.fragments.account_setup.RatePlanFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.fragments.registration.PrivateSecondStepRegistrationFragment
import group.flowbird.mpp.payments.PaymentRun
import java.time.Duration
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
    private fun touch(field: View) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { field.dispatchTouchEvent(MotionEvent.obtain(t, t, it, 1f, 1f, 0)) }
        step()
    }

    @Test
    fun `after registration the wizard takes a rate plan, the billing address and the payment`() {
        launch()
        toLogin("Netherlands")
        click(R.id.registerButton)
        click(R.id.private_account_button)
        waitForActivity(ManualRegistrationActivity::class.java)
        type(R.id.first_name_text_input_field, "Joost")
        type(R.id.last_name_text_input_field, "Bakker")
        type(R.id.house_number, "12")
        type(R.id.street, "Damrak")
        type(R.id.city_input, "Amsterdam")
        type(R.id.zip_code, "1012LG")
        type(R.id.mailTextInputField, "joost.bakker@mail.example")
        type(R.id.phoneSelectionInputField, "612345678")
        type(R.id.passwordTextInputField, "Fiets-2024x")
        touch(view<TextInputLayout>(R.id.birthday_input_field).editText!!)
        (dialog() as DatePickerDialog).apply { updateDate(1990, 4, 12); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }; step()
        touch(view<TextInputLayout>(R.id.gender_pick_input_field).editText!!)
        (dialog() as AlertDialog).listView.performItemClick(null, 0, 0); step()
        click(R.id.language_selection_data_layout)
        clickText("English")
        click(R.id.floating_bottom_button)
        val second = waitForFragment(PrivateSecondStepRegistrationFragment::class.java).requireView()
        type(R.id.plateInputField, "XB-123-K")
        type(R.id.confirmPlateInputField, "XB-123-K")
        second.findViewById<View>(R.id.eula_checkbox).performClick()
        second.findViewById<View>(R.id.dpp_checkbox).performClick()
        click(R.id.floatingBottomButton)
        waitFor(what = "the thank-you screen") {
            (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
            activity is ThankYouPrivateActivity
        }
        waitFor { texts().contains(shown(R.string.finish)) }
        clickText(shown(R.string.finish))
        waitForActivity(AccountSetupActivity::class.java)
        // The vehicle came with the registration: the server's completion opens the rate plans.
        fun plan(name: String): View = waitFor(what = "the plan $name") {
            val list = waitForFragment(RatePlanFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_rate_plan)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(name) }
        }
        plan("Flex")
        // An unknown promotion code is refused; a known one halves the registration fee.
        type(R.id.ratePlanPromoCodeEditText, "WELCOME5")
        click(R.id.ratePlanPromoCodeImageView)
        view<View>(R.id.invalid_promo_code)
        type(R.id.ratePlanPromoCodeEditText, "WELCOME50")
        click(R.id.ratePlanPromoCodeImageView)
        waitFor(what = "the discounted fee") { view<View>(R.id.ratePlanRegistrationFeeTextView).let { texts(it) == listOf("€5.00") } }
        plan("Flex").findViewById<View>(R.id.rate_plan_item_stroke).performClick(); step()
        clickText(shown(R.string.subscription_rate_confirm_popup))
        // The confirmation's snack bar lasts two seconds before the next step.
        waitFor(what = "the billing address step") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            fragments().any { it is BillingAddressStepFragment && it.isResumed }
        }
        // The billing address typed at registration, as the server keeps it.
        waitFor { view<TextInputLayout>(R.id.ti_address).editText!!.text.toString() == "Damrak" }
        click(R.id.btnSave)
        waitForFragment(PaymentStepFragment::class.java)
        Billing.paid = true
        click(R.id.addBankCardButton)
        waitForActivity(CreditCardRegistrationActivity::class.java)
        waitForFragment(ChooseCardTypeFragment::class.java)
        tap(row(R.id.cards_type_recycler_view, 0))
        waitForFragment(CreditCardRegistrationFragment::class.java)
        // Post-payment: the card is taken once the customer allows the check charge and its keeping.
        click(R.id.bankCardGrantCheckBox)
        click(R.id.saveMyBankCardCheckBox)
        val webView = view<WebView>(R.id.paymentWebView)
        var page = get(waitFor(what = "the card page") { shadowOf(webView).lastLoadedUrl })
        page = submit(page, "CardNumber" to "4111111111111111", "ExpiryDate" to "0130", "CardHolder" to "Joost Bakker")
        page = submit(page, "code" to PaymentPageServer.codes.last())
        navigate(webView, page.location!!)
        waitForActivity(CongratulationsActivity::class.java)
        waitFor(what = "the set-up finished") { texts().contains(shown(R.string.registration_congrat_setup_finished_title)) }
        val customer = Auth.find("joost.bakker@mail.example")!!
        assertEquals("RP-FLEX XB-123-K 1111", listOf(OffStreet.subscriptions[customer.id]!!.str("ratePlanId"), Vehicles.of(customer.id).single().str("plate"),
            Payments.accounts[customer.id]!!.single().getAsJsonObject("data").str("maskedPANNumber")!!.takeLast(4)).joinToString(" "))
    }
}
