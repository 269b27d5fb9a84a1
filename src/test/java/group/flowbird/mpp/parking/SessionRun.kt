package group.flowbird.mpp.parking

import android.view.View
import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.confirmation.OnStreetConfirmationFragment
import server.Billing
import server.Payments
import server.gson

/** Session jobs start from a session bought as in BuySessionTest. */
abstract class SessionRun : ParkingRun() {
    /** Signs in with a stored card and buys an hour in zone 101 for the favourite vehicle, to its confirmation. */
    fun buySession() {
        signInWithVehicles("AB-123-CD", "GH-456-JK") { id ->
            Payments.accounts[id] = mutableListOf(gson.fromJson("""{"uid": "pa-card", "class": "bankCard", "isDefault": true,
                "isValid": true, "status": "AVAILABLE", "customerId": "$id", "data": {"class": "bankCard", "psp": "ogone", "pspId": "card",
                "token": "alias-1", "cardType": "visa", "maskedPANNumber": "XXXXXXXXXXXX1111", "expiryDate": "2030-01"}}""", JsonObject::class.java))
        }
        Billing.paid = true
        findZone("101")
        clickText(tr(R.string.on_street_continue_button))
        waitForFragment(CircularPaymentFragment::class.java)
        clickText(waitFor(what = "the steps") { texts().firstOrNull { it.startsWith(tr(R.string.continue_button_label) + " (") } })
        val pay = waitForFragment(PaymentSummaryFragment::class.java).requireView().findViewById<View>(R.id.btn_purchase)
        waitFor(what = "the stored card") { texts(activity.window.decorView).any { it.endsWith("1111") } }
        pay.performClick()
        waitForFragment(OnStreetConfirmationFragment::class.java)
        waitFor(what = "the confirmation") { tr(R.string.confirmation_title_payment_ok) in texts() }
    }
}
