package group.flowbird.mpp.reserve

import android.content.DialogInterface
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.fragments.confirmation.ReservationConfirmationFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.offstreet.ReservationRun
import group.flowbird.transit.fragment.AddonsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Arrive
import server.Billing
import server.OffStreet
import server.str
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Job 30 (reservation order): a garage of an event reserved with add-ons, paid (refused once) with the stored card,
 * confirmed and listed among the upcoming reservations; its details (and its garage's), then cancelled with the refund;
 * then a second garage of the event reserved without the first one's add-ons. */
class ArriveReservationTest : ReservationRun() {
    @Test
    fun `a garage is reserved for the event's hours with add-ons, paid, listed as upcoming and cancelled, then a second garage without those add-ons`() {
        val day = LocalDate.parse(OffStreet.events.first { it.str("name") == "Ice Hockey Final" }.str("startTime")!!.take(10)) // as the stand-in dates it
        toGarageSheet { id -> storedCard(id) } // a card the payment service stored before
        waitFor(what = "the garage's sheet") { "Arena North Garage (G1)" in texts() }
        clickText(tr(R.string.group_flowbird_mpp_button_continue))
        waitForFragment(OffStreetPayForParkingFragment::class.java)
        // A size must be chosen first: the purchase button leads to the add-ons.
        waitFor(what = "the offer") { "€2.50" in texts() && "Arena North Garage" in texts() }
        // A start after the event's end (the next day) gives the event's hours, an hour either side (17:30 to 22:00 UTC): five hours.
        click(R.id.start_time)
        val picker = waitForFragment(DateTimePickerDialog::class.java)
        val next = day.plusDays(1)
        (DateTimePickerDialog::class.java.getDeclaredField("datePicker").apply { isAccessible = true }.get(picker) as DatePicker).updateDate(next.year, next.monthValue - 1, next.dayOfMonth)
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); step()
        waitFor(what = "the changed times") { (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf { "€12.50" in texts(activity.window.decorView) } }.performClick()
        clickText(tr(R.string.bottomsheet_payforparking_select_addons_label))
        waitForFragment(AddonsFragment::class.java)
        waitFor(what = "the add-ons") { "Oversize" in texts() }
        clickText("Oversize")
        clickText("Car wash outside")
        waitFor(what = "the add-ons' total") { texts().any { it.endsWith("€17.00") } }
        click(R.id.button)
        // Five hours at €2.50, the oversize vehicle and the wash: the server's new order.
        waitFor(what = "the new total") { "€29.50" in texts() && "Oversize, Car wash" in texts() }
        waitFor(what = "the stored card") { "•••• 1111" in texts() }
        click(R.id.btn_purchase)
        waitFor(what = "the refusal") { "Your payment was refused." in texts() }
        clickText(tr(R.string.tec_cancel))
        Billing.paid = true
        click(R.id.btn_purchase)
        waitForFragment(ReservationConfirmationFragment::class.java)
        waitFor(what = "the confirmation") {
            listOf(tr(R.string.confirmation_title_payment_ok), tr(R.string.order_success), "A5003", "€29.50", "4h 30min", "Car AB-123-CD - AB-123-CD", "•••• 1111").all { it in texts() }
        }
        assertTrue(screen(), tr(R.string.order_success_duration) !in texts()) // a paid reservation, not a free session
        click(R.id.ok_button) // then to the upcoming reservations, the summary closed
        landed(R.id.action_ongoings, UpcomingArriveListFragment::class.java, OffStreetPayForParkingFragment::class.java)
        waitFor(what = "the upcoming reservation") { listOf("Arena North Garage", "2 River Road, Lyon").all { it in texts() } && tr(R.string.no_upcoming_arrive) !in texts() && texts().any { it.startsWith(DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US).format(day)) } }
        // Its details: the garage's tab, then cancelled (refunded to the stored card) and gone from the upcoming list.
        click(R.id.show_detail)
        waitFor(what = "the details") { "Pass no. 5003" in texts() && root().findViewById<View>(R.id.cancelButton)?.isShown == true }
        clickText(tr(R.string.arrive_tab_garage_details))
        waitFor(what = "the garage") { listOf("Covered garage next to the arena", "Open 24 hours").all { it in texts() } }
        clickText(tr(R.string.arrive_tab_my_ticket))
        click(R.id.cancelButton)
        clickText(tr(R.string.take_me_back))
        waitForActivity(PaymentMethodsActivity::class.java)
        clickText("•••• •••• •••• 1111")
        waitFor(what = "the cancellation") { tr(R.string.cancel_success_title) in texts() }
        assertEquals(-2950L, Arrive.orders["A5003"]!!.getAsJsonArray("orders").last().asJsonObject.getAsJsonArray("transactions")[0].asJsonObject["amount"].asLong)
        clickText(tr(R.string.ok))
        clickText(tr(R.string.upcoming))
        waitFor(what = "no upcoming reservation") { tr(R.string.no_upcoming_arrive) in texts() && "Arena North Garage" !in texts() }

        // A second garage of the event after the first: its order holds none of the first garage's add-ons.
        clickText(tr(R.string.tab_title_event))
        eventGarage(LatLng(45.6985, 4.8096))
        waitFor(what = "the second garage's sheet") { "Arena South Garage (G2)" in texts() }
        clickText(tr(R.string.group_flowbird_mpp_button_continue))
        waitForFragment(OffStreetPayForParkingFragment::class.java)
        waitFor(what = "the second garage's offer") { "€1.80" in texts() && "Arena South Garage" in texts() && "Oversize, Car wash" !in texts() }
        click(R.id.btn_purchase)
        waitForFragment(ReservationConfirmationFragment::class.java)
        waitFor(what = "the second confirmation") { listOf(tr(R.string.order_success), "A5004", "€1.80", "1 h").all { it in texts() } }
        assertEquals(listOf("Arena South Garage", "", "180"), Arrive.orders["A5004"]!!.getAsJsonObject("parkingTicket").let { t -> listOf("posLabel", "additionsNames", "totalAmount").map { t.str(it) } })
    }
}
