package group.flowbird.mpp.parking2

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import org.junit.Test
import server.Auth
import server.Orders

class BookmarksTest : Parking2Run() {
    @Test
    fun `an ongoing session kept as a bookmark parks again from the bookmarks once it is over`() {
        signInParked(listOf("AB-123-CD", "GH-456-JK"), Triple("101", "AB-123-CD", 120L), Triple("103", "GH-456-JK", 180L))
        waitForFragment(ActiveParkingListFragment::class.java)
        waitFor(what = "the session card") { texts().any { "GH-456-JK" in it } }
        click(R.id.bookmark_button)
        click(R.id.action_account)
        clickText(app.getString(R.string.more_bookmarks))
        waitForFragment(BookmarkListFragment::class.java)
        waitFor(what = "the bookmark") { println("S " + screen()); texts().any { "Part-Dieu" in it } }
        clickText("Part-Dieu")
        repeat(30) { step(); Thread.sleep(100) }
        println("S2 " + screen())
        Orders.of(Auth.find(login)!!.id).first { it.vehicle["plate"].asString == "GH-456-JK" }.stoppedAt = java.time.Instant.now()
        clickText("Part-Dieu")
        waitForFragment(PaymentSummaryFragment::class.java)
        repeat(10) { step(); Thread.sleep(100) }
        println("S3 " + screen())
    }
}
