package group.flowbird.mpp.account

import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import server.Bookmarks
import server.gson

/** Job 28: the account's bookmarks list shows the customer's bookmarks; one is removed after declining once. */
class BookmarksTest : AppRun() {
    private fun bookmark(id: Int, customerId: String, label: String, zone: String, city: String) = Bookmarks.Bookmark(id, customerId,
        gson.toJsonTree(mapOf("id" to id, "class" to "parking", "userType" to "1", "usertypeLabel" to "Resident", "parkCode" to "1",
            "posNumber" to "$id", "posLabel" to zone, "city" to city, "paymentAccountUid" to "", "duration" to "PT1H",
            "reminderDelay" to "PT0S", "label" to label, "alternateName" to zone,
            "vehicle" to mapOf("plate" to "AB123CD", "label" to "Car", "country-plate" to "FR", "id" to 1, "category" to "car"))).asJsonObject)

    @Test
    fun `the bookmarks list shows the customer's bookmarks and removes one`() {
        val id = customer("anna.berg@mail.example", "Parking-2024").id
        Bookmarks.all += listOf(bookmark(1, id, "Home", "Zone A", "Lyon"), bookmark(2, id, "Work", "Zone B", "Paris"))
        signIn()
        clickText(shown(R.string.tab_title_account))
        waitForFragment(AccountListFragment::class.java)
        clickText(shown(R.string.more_bookmarks))
        waitForFragment(BookmarkListFragment::class.java)
        waitFor(what = "both bookmarks") { texts().let { t -> t.any { "Zone A (Lyon)" in it } && t.any { "Zone B (Paris)" in it } } }
        fun remove(answer: Int) {
            click(R.id.more_icon)
            val menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu())
            menu.onMenuItemClickListener.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.removePayment))
            clickText(shown(answer))
        }
        remove(R.string.dialog_no)
        assertEquals(2, Bookmarks.all.size)
        remove(R.string.dialog_yes)
        waitFor(what = "one bookmark left") { texts().none { "Zone A (Lyon)" in it } && texts().any { "Zone B (Paris)" in it } }
        assertEquals(listOf(2), Bookmarks.all.map { it.id })
    }
}
