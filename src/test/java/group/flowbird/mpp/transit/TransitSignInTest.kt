package group.flowbird.mpp.transit

import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.transit.fragment.viewpager.TransitFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TicketingServer

/** Job 39: after login the phone's media is issued and signed in to ticketing, and the transit tab opens. */
/** A string as the app shows it (translated by the translation server). */
private fun shown(id: Int) = group.flowbird.mpp.translation.SharedPreferencesManager.getInstance().getTranslateString(id).toString()

class TransitSignInTest : AppRun() {
    @Test
    fun `a personal customer gets the transit tab, signed in to ticketing on the phone's media`() {
        signIn()
        clickText(shown(R.string.tab_title_transit))
        waitForFragment(TransitFragment::class.java)
        waitFor(what = "the empty ticket list") { shown(R.string.ticketsEmptyMessage) in texts() }
        assertEquals(listOf("a1b2c3d4e5f60718"), TicketingServer.media.keys.toList())
        assertTrue(screen(), listOf(R.string.active_title, R.string.inactive_title, R.string.expired_title).map(::shown).all { it in texts() })
    }

    @Test
    fun `a business account gets no transit tab`() {
        customer("fleet@company.example", "Fleet-2024").data.addProperty("category", "business")
        signIn("fleet@company.example", "Fleet-2024")
        assertFalse(screen(), shown(R.string.tab_title_transit) in texts())
        assertTrue(TicketingServer.media.isEmpty())
    }
}
