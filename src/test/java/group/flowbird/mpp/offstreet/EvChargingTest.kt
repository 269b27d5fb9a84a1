package group.flowbird.mpp.offstreet

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.EvCircularPaymentFragment
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.fragments.confirmation.StopConfirmationFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.parking.ParkingRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Auth
import server.Billing
import server.OffStreet
import server.Payments
import server.Zones
import server.gson

/** Job 29: at the EV point of the map, a charging point is chosen, a session started (refused once), left, found again in My sessions and stopped; a second one on another card. */
class EvChargingTest : ParkingRun() {
    private fun row(name: String): View = waitFor(what = "the charging point $name") {
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView && v.isShown) listOf(v) else emptyList()) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        // The sheet shows a row or two at a time: the user scrolls the list to the others.
        lists(root()).firstNotNullOfOrNull { l -> (0 until (l.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            l.scrollToPosition(i); step(); l.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { name in texts(it) } } }
    }

    /**
     * Leaves the charging screen and opens the running charge again from My sessions' active list; with [details], its
     * card's details first: a running charge has no planned stop, so they tell none.
     */
    private fun openChargeFromMySessions(what: String, details: Boolean = false) {
        pressBack()
        clickText(tr(R.string.tab_title_ongoings))
        clickText(tr(R.string.active_parking))
        waitForFragment(ActiveParkingListFragment::class.java)
        val row = waitFor(what = what) { texts().firstOrNull { it.startsWith("EV-123-AB") } }
        if (details) detailsWithoutPlannedStop("Order ID ${OffStreet.orders.keys.single()}", "EV-123-AB (Car EV-123-AB)")
        clickText(row)
        waitForFragment(EvCircularPaymentFragment::class.java)
    }

    @Test
    fun `a charging session is started, left, found again in My sessions, stopped there and paid`() {
        signInWithVehicles("EV-123-AB", "GH-456-JK") { id ->
            // The account set-up completed as the server counts it (the map asks again): vehicles, billing address, rate plan, card.
            Auth.customers[id]!!.data.getAsJsonObject("person").add("address", gson.fromJson("""{"streetName": "Rue de la Republique",
                "postalCode": "69002", "addressLocality": "Lyon"}""", JsonObject::class.java))
            OffStreet.subscriptions[id] = JsonObject()
            storedCard(id)
            // A second card, not the default: the second charge is paid with it.
            Payments.accounts[id]!! += gson.fromJson(Payments.accounts[id]!![0].toString().replace("pa-card", "pa-card-2").replace("1111", "4444")
                .replace("\"isDefault\":true", "\"isDefault\":false"), JsonObject::class.java)
        }
        val map = mapShown()
        map.moveTo(LatLng(45.7640, 4.8357), 14f)
        waitFor(what = "the zones' markers") { map.markers.size == 5 }
        map.tap(LatLng(45.7495, 4.8262))
        clickText(tr(R.string.park_and_charge))

        assertTrue(screen(), "€0.60/kWh" in texts(row("Perrache 3 - Combo Type 2"))) // each point's price a kWh
        assertTrue(screen(), "Lyon ${tr(R.string.ev_details_page_title)}" in texts()) // the points' location
        // The point in use takes no tap; a free one opens the charging screen.
        row("Perrache 1 - Type 2").performClick(); step()
        framesAtDisplayPace() // the charging screen's circle turns while charging
        row("Perrache 3 - Combo Type 2").performClick(); step()
        waitForFragment(EvCircularPaymentFragment::class.java)
        waitFor(what = "the stored card") { texts().any { it.endsWith("1111") } }
        waitFor(what = "the session's fee") { "€0.30" in composeTexts() }
        // Starting is refused while the card is declined; once paid, the session charges and shows its stop button.
        clickCompose(tr(R.string.charging_time_selection_second_text))
        waitFor(what = "the refusal") { dialog()?.let { tr(R.string.pcard_payment_rejected) in texts() } }
        waitFor(what = "the refusal closed") { dialog()?.let { pressBack(); false } ?: true }
        Billing.paid = true
        clickCompose(tr(R.string.charging_time_selection_second_text))
        // Left while charging, the session is found again in My sessions; its row opens its charging screen, which stops it.
        waitFor(what = "the charge started") { tr(R.string.charging_charging_second_text) in composeTexts() }
        openChargeFromMySessions("the charging session", details = true)
        waitFor(what = "the running charge and its card") { "${tr(R.string.payment_option_charging_point)} CP-3" in composeTexts() && texts().any { it.endsWith("1111") } }
        // The running order's time so far, its charging location and its user type, as on the screen the map opened.
        val elapsed = Regex("${tr(R.string.remaining_time)} 0 ${tr(R.string.hours)} : \\d+ ${tr(R.string.minutes)}")
        waitFor(what = "the running charge's time, location and user type") { composeTexts().let { t ->
            t.any(elapsed::matches) && "Lyon (${tr(R.string.payment_option_charging_location)})" in t && "Visitor" in t && t.none { "null" in it } } }
        // Its card opens the payment methods the order offers: the stored card, chosen again.
        clickText(texts().first { it.endsWith("1111") })
        waitForActivity(PaymentMethodsActivity::class.java)
        clickText("•••• •••• •••• 1111")
        waitForFragment(EvCircularPaymentFragment::class.java)
        waitFor(what = "the chosen card") { texts().any { it.endsWith("1111") } }
        clickCompose(tr(R.string.charging_charging_second_text))
        waitForFragment(StopConfirmationFragment::class.java)
        // The energy is the 50 kW outlet's for the minutes charged, priced at €0.60 a kWh, with the €0.30 fee.
        val minutes = waitFor(what = "the minutes charged") { texts().firstNotNullOfOrNull { Regex("(\\d+) min").matchEntire(it)?.groupValues?.get(1)?.toInt() } }
        val kwh = java.math.BigDecimal(50_000L * minutes / 60).divide(java.math.BigDecimal(1000), 2, java.math.RoundingMode.HALF_UP)
        val charge = "€%.2f".format(java.util.Locale.US, kwh.toDouble() * 0.6)
        // The amount paid is the order's total: the energy, the parking's minutes as a visitor (€2.50 an hour) and the fee.
        val total = "€%.2f".format(java.util.Locale.US, java.math.BigDecimal(charge.drop(1)) + java.math.BigDecimal((minutes * 250 + 59) / 60 + 30).movePointLeft(2))
        assertTrue(screen(), texts().containsAll(listOf("$kwh ${tr(R.string.charge_kwh)}", charge, "€0.30", total, "Car EV-123-AB - EV-123-AB")))
        assertEquals(1, OffStreet.orders.size) // the running order, stopped: no new one
        click(R.id.ok_button)
        landed(R.id.action_ongoings, HistoryListFragment::class.java, EvCircularPaymentFragment::class.java)
        // The stopped charge listed there with the amount paid; its details, loaded again from the server, tell the energy and the charge.
        waitFor(what = "the charge in the history") { texts().containsAll(listOf("EV-123-AB-Car EV-123-AB", total)) }
        click(R.id.card_view)
        waitForFragment(TicketDetailsFragment::class.java)
        waitFor(what = "the charge's details") { texts().containsAll(listOf("$kwh ${tr(R.string.ev_kwh)}", charge, "EV-123-AB (Car EV-123-AB)")) }
        // Its PDF, with the amount paid; a note saved there, shown again by the details loaded anew.
        shadowOf(activity).clickMenuItem(R.id.menu_pdf)
        pdf(1).let { assertTrue(it, listOf(OffStreet.orders.keys.single(), "EV-123-AB", "${total.drop(1)} EUR").all(it::contains)) }
        click(R.id.ticketNoteField)
        waitForFragment(EditNoteToTransactionFragment::class.java)
        type(R.id.note_text_input_field, "Charged on a client visit")
        view<View>(R.id.note_edit_done_button).findViewById<View>(R.id.button).performClick(); step()
        waitFor(what = "the note, loaded again") { fragments().none { it is EditNoteToTransactionFragment } && "Charged on a client visit" in texts(view(R.id.ticketNoteField)) }
        pressBack()

        // A second charge, on the other free point, paid with the other card: right after its start the screen names its
        // location; found again in My sessions it shows that card, and its stop is charged to it.
        clickText(tr(R.string.ac_main_bmi_home))
        val again = mapShown(tutorial = false)
        again.moveTo(LatLng(45.7640, 4.8357), 14f)
        waitFor(what = "the zones' markers") { again.markers.size == 5 }
        again.tap(LatLng(45.7495, 4.8262))
        clickText(tr(R.string.park_and_charge))
        row("Perrache 2 - Type 2").performClick(); step()
        waitForFragment(EvCircularPaymentFragment::class.java)
        clickText(waitFor(what = "the default card") { texts().firstOrNull { it.endsWith("1111") } })
        waitForActivity(PaymentMethodsActivity::class.java)
        clickText("•••• •••• •••• 4444")
        waitForFragment(EvCircularPaymentFragment::class.java)
        waitFor(what = "the other card") { texts().any { it.endsWith("4444") } }
        clickCompose(tr(R.string.charging_time_selection_second_text))
        waitFor(what = "the second charge started, at its location") { composeTexts().let { t ->
            tr(R.string.charging_charging_second_text) in t && "Lyon (${tr(R.string.payment_option_charging_location)})" in t } }
        openChargeFromMySessions("the second charging session")
        waitFor(what = "the second charge and its card") { "${tr(R.string.payment_option_charging_point)} CP-2" in composeTexts() && texts().any { it.endsWith("4444") } }
        assertTrue(screen(), texts().none { it.endsWith("1111") })
        clickCompose(tr(R.string.charging_charging_second_text))
        waitForFragment(StopConfirmationFragment::class.java)
        click(R.id.ok_button)
        landed(R.id.action_ongoings, HistoryListFragment::class.java, EvCircularPaymentFragment::class.java)
        // At the stand-in: each charge's start and stop paid with its own card.
        val paidWith = OffStreet.orders.values.associate { o -> o.getAsJsonObject("ev")["chargingPoint"].asString to
            o.getAsJsonArray("orders").map { it.asJsonObject.getAsJsonArray("transactions")?.get(0)?.asJsonObject?.get("paymentAccountUid")?.asString } }
        assertEquals(mapOf("CP-3" to listOf("pa-card", "pa-card"), "CP-2" to listOf("pa-card-2", "pa-card-2")), paidWith)
    }

    @Test
    fun `a charging point whose outlet tells no power is shown in the EV sheet with its availability`() {
        // The point in use, Perrache 1, served without its outlet's power (the server may leave it out).
        val outlet = Zones.find(null, "900")!!.second.getAsJsonArray("chargingPoints")[0].asJsonObject.getAsJsonArray("outlets")[0].asJsonObject
        val power = outlet.remove("maxElectricalPower")
        try {
            signInWithVehicles("EV-123-AB")
            val map = mapShown()
            map.moveTo(LatLng(45.7640, 4.8357), 14f)
            waitFor(what = "the zones' markers") { map.markers.size == 5 }
            map.tap(LatLng(45.7495, 4.8262))
            // The sheet opens: that point's row tells none of its one point free; the other points' rows their power.
            waitFor(what = "the EV sheet") { tr(R.string.park_and_charge) in texts() }
            assertTrue(screen(), texts().containsAll(listOf("0/1", "22 ${tr(R.string.outlet_energy_unit)}", "50 ${tr(R.string.outlet_energy_unit)}")))
            // The first row's icon is its outlets' standard, Type 2.
            assertEquals(R.drawable.ic_ev_connector_type2, shadowOf(view<ImageView>(R.id.outletImage).drawable).createdFromResId)
        } finally {
            outlet.add("maxElectricalPower", power)
        }
    }
}
