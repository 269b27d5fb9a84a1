package group.flowbird.mpp.reserve

import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.fragments.confirmation.ReservationConfirmationFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.offstreet.ReservationRun
import group.flowbird.transit.fragment.AddonsFragment
import org.junit.Test
import server.Billing
import server.Payments
import server.gson

/** Job 30 (reservation order): a garage of an event reserved with add-ons, paid (refused once) with the stored card, confirmed. */
class ArriveReservationTest : ReservationRun() {
    @Test
    fun `a garage near the event is reserved with an add-on and paid`() {
        toGarageSheet { id -> // a card the payment service stored before
            Payments.accounts[id] = mutableListOf(gson.fromJson("""{"uid": "pa-card", "class": "bankCard", "isDefault": true,
                "isValid": true, "status": "AVAILABLE", "customerId": "$id", "data": {"class": "bankCard", "psp": "ogone", "pspId": "card",
                "token": "alias-1", "cardType": "visa", "maskedPANNumber": "XXXXXXXXXXXX1111", "expiryDate": "2030-01"}}""", JsonObject::class.java))
        }
        waitFor(what = "the garage's sheet") { "Arena North Garage (G1)" in texts() }
        clickText(tr(R.string.group_flowbird_mpp_button_continue))
        waitForFragment(OffStreetPayForParkingFragment::class.java)
        // A size must be chosen first: the purchase button leads to the add-ons.
        waitFor(what = "the offer") { "€2.50" in texts() && "Arena North Garage" in texts() }
        clickText(tr(R.string.bottomsheet_payforparking_select_addons_label))
        waitForFragment(AddonsFragment::class.java)
        waitFor(what = "the add-ons") { "Oversize" in texts() }
        clickText("Oversize")
        clickText("Car wash outside")
        waitFor(what = "the add-ons' total") { texts().any { it.endsWith("€17.00") } }
        click(R.id.button)
        // One hour at €2.50, the oversize vehicle and the wash: the server's new order.
        waitFor(what = "the new total") { "€19.50" in texts() && "Oversize, Car wash" in texts() }
        click(R.id.btn_purchase)
        waitForActivity(PaymentMethodsActivity::class.java) // the stored card is picked
        clickText("•••• •••• •••• 1111")
        waitFor(what = "the card") { "•••• 1111" in texts() }
        click(R.id.btn_purchase)
        waitFor(what = "the refusal") { "Payment rejected" in texts() }
        clickText(tr(R.string.tec_cancel))
        Billing.paid = true
        click(R.id.btn_purchase)
        waitForFragment(ReservationConfirmationFragment::class.java)
        waitFor(what = "the confirmation") {
            listOf(tr(R.string.confirmation_title_payment_ok), "A5002", "€19.50", "1 h", "Car AB-123-CD - AB-123-CD", "•••• 1111").all { it in texts() }
        }
    }
}
