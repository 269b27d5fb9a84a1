/*
 * Drives the account tab's bookmark list against in-memory server fakes (Bookmarks, Orders, Zones,
 * Billing), which each test seeds before signing in. The first test checks that both of the
 * customer's bookmarks are listed. It then removes one through the row's popup menu, declining
 * once and then confirming. The second test seeds a confirmed order in zone 102 before parking
 * from the bookmark for that zone. It forces the duplicate ticket past the prompt, checks the
 * payment summary and pays, so two orders end up in the same zone.
 */
package group.flowbird.mpp.account

import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import android.view.View
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.confirmation.OnStreetConfirmationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import server.Billing
import server.Bookmarks
import server.Orders
import server.Zones
import server.gson

/** Job 28: the account's bookmarks list shows the customer's bookmarks; one is removed after declining once; parking from one where the car already parks. */
class BookmarksTest : AppRun() {
    /**
     * Builds a bookmark whose payload is a JSON tree made by gson from a nested map. zone goes
     * into both posLabel and alternateName, and the list is expected to show it as "zone (city)".
     * number defaults to the id as text, so bookmark(1, ...) gets posNumber "1".
     */
    private fun bookmark(id: Int, customerId: String, label: String, zone: String, city: String, number: String = "$id") = Bookmarks.Bookmark(id, customerId,
        gson.toJsonTree(mapOf("id" to id, "class" to "parking", "userType" to "1", "usertypeLabel" to "Resident", "parkCode" to "1",
            "posNumber" to number, "posLabel" to zone, "city" to city, "paymentAccountUid" to "", "duration" to "PT1H",
            "reminderDelay" to "PT0S", "label" to label, "alternateName" to zone,
            "vehicle" to mapOf("plate" to "AB123CD", "label" to "Car", "country-plate" to "FR", "id" to 1, "category" to "car"))).asJsonObject)

    @Test
    fun `the bookmarks list shows the customer's bookmarks and removes one`() {
        val id = customer("anna.berg@mail.example", "Parking-2024").id
        // Both bookmarks belong to the same customer, so the list should show both.
        Bookmarks.all += listOf(bookmark(1, id, "Home", "Zone A", "Lyon"), bookmark(2, id, "Work", "Zone B", "Paris"))
        signIn()
        openAccountTab()
        clickText(shown(R.string.more_bookmarks))
        val list = waitForFragment(BookmarkListFragment::class.java)
        // Polls until both labels are on screen, since the list fills in after the fragment is
        // attached.
        waitFor(what = "both bookmarks") { texts().let { t -> t.any { "Zone A (Lyon)" in it } && t.any { "Zone B (Paris)" in it } } }
        assertTrue(screen(), shown(R.string.frag_header_bookmarks) in texts(list.requireView()))
        // Opens the first row's overflow icon and fires the latest popup menu's listener directly
        // with the item found by id, then answers the confirmation dialog with the given string.
        fun remove(answer: Int) {
            click(R.id.more_icon)
            val menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu())
            menu.onMenuItemClickListener.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.removePayment))
            clickText(shown(answer))
        }
        remove(R.string.dialog_no)
        // Declining leaves the fake server untouched.
        assertEquals(2, Bookmarks.all.size)
        remove(R.string.dialog_yes)
        waitFor(what = "one bookmark left") { texts().none { "Zone A (Lyon)" in it } && texts().any { "Zone B (Paris)" in it } }
        // The removed bookmark is the one with id 1 (Zone A), leaving only id 2.
        assertEquals(listOf(2), Bookmarks.all.map { it.id })
    }

    @Test
    fun `parking from a bookmark buys the bookmarked zone's hour`() {
        val id = customer("anna.berg@mail.example", "Parking-2024").id
        storedCard(id)
        Bookmarks.all += listOf(bookmark(1, id, "Home", "Bellecour", "Lyon", "101"), bookmark(2, id, "Work", "Terreaux", "Lyon", "102"))
        // The car already parks in zone 102 (bought before): the bookmark's order asks before a second ticket.
        val (facility, zone) = Zones.find(null, "102")!!
        // The order carries the zone's first user type and the same plate as the bookmarks'
        // vehicle, so the new purchase collides with it.
        Orders.all["1"] = Orders.Order("1", id).apply { this.zone = zone; this.facility = facility; userType = zone["userTypes"].asJsonArray[0].asJsonObject
            vehicle = gson.toJsonTree(mapOf("plate" to "AB123CD")).asJsonObject
            steps += Orders.step("create", 60, 300, start.plusSeconds(3600)).apply { status = "confirmed" } }
        Billing.paid = true
        signIn()
        openAccountTab()
        clickText(shown(R.string.more_bookmarks))
        waitForFragment(BookmarkListFragment::class.java)
        // Waits until Bellecour is also shown, so the whole list has loaded, then taps the
        // Terreaux row's text.
        clickText(waitFor(what = "the bookmarks") { texts().takeIf { t -> t.any { "Bellecour (Lyon)" in it } }?.firstOrNull { "Terreaux (Lyon)" in it } })
        clickText(shown(R.string.duplicateTicket_request_force_submit))
        val pay = waitForFragment(PaymentSummaryFragment::class.java).requireView().findViewById<View>(R.id.btn_purchase)
        // The bookmark's user type, vehicle and hour in zone 102, priced by its tariff (15 free minutes, then 3.00 an hour).
        waitFor(what = "the bookmark's summary") { texts(activity.window.decorView).let { t ->
            listOf("AB123CD (Car)", "Visitor", "1 h", "€2.25").all { it in t } && t.any { "Terreaux" in it } && t.any { it.endsWith("1111") } } }
        // The expected €2.25 follows from the tariff: 60 minutes less 15 free leaves 45 minutes,
        // at 3.00 an hour.
        pay.performClick()
        waitForFragment(OnStreetConfirmationFragment::class.java)
        waitFor(what = "the confirmation") { shown(R.string.confirmation_title_payment_ok) in texts() }
        // Both the seeded order "1" and the new one are in zone 102.
        assertEquals(listOf("102", "102"), Orders.all.values.map { it.zone!!["number"].asString })
    }
}
