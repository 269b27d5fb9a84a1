package group.flowbird.mpp.offstreet

import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.account.openAccountTab
import group.flowbird.mpp.fragments.account.ParkingCreditFragment
import group.flowbird.mpp.fragments.account.PaymentSectionFragment
import group.flowbird.mpp.translation.model.getTranslatedText
import org.junit.Assert.assertEquals
import org.junit.Test
import server.Payments
import server.grantParkingCredit
import server.issueInvoice

/** Job 38: the parking credit granted to a post-paying customer, what two invoices spent of it and what is left. */
class ParkingCreditTest : AppRun() {
    private fun shown(id: Int) = app.getTranslatedText(id).toString()

    @Test
    fun theParkingCreditShowsWhatIsLeft() {
        val customer = dutchCustomer()
        Payments.grantParkingCredit(customer.id, 3000)
        Payments.issueInvoice(customer.id, 1250, "2026-10-31T00:00:00", paid = true)
        Payments.issueInvoice(customer.id, 875, "2026-11-30T00:00:00", paid = false)
        launch()
        toLogin("Netherlands")
        logIn(customer.login, "Parking-2024")
        // The tabs are built again once the country's settings come: a tap before that is lost, and the user taps again.
        openAccountTab()
        clickText(shown(R.string.more_payment_methods))
        waitForFragment(PaymentSectionFragment::class.java)
        clickText(shown(R.string.payment_parking_credit_payment_detail_row_title))
        val credit = waitForFragment(ParkingCreditFragment::class.java).requireView()
        waitFor(what = "the credit") { texts(credit).contains("€30.00") }
        assertEquals(listOf("€30.00", "€21.25", "€8.75"), listOf(R.id.tvAmountGrantedValue, R.id.tvAmountSpentValue, R.id.tvBalanceValue).map { view<android.widget.TextView>(it).text.toString() })
    }
}
