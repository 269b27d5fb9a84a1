package group.flowbird.mpp.start

import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.fragments.FullCountrySelectionFragment
import group.flowbird.mpp.utils.getParkeonSharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 4: the favourite country chosen at the first start, kept for the next ones. */
class CountryTest : AppRun() {
    @Test
    fun `the country chosen at the first start is the favourite one and rules the login form`() {
        launch()
        waitForActivity(CountrySelectionActivity::class.java)
        assertTrue(screen(), texts().containsAll(listOf("France", "Germany", "Sweden", "United Kingdom")))
        // The short list's last row opens the full list, where the country is picked.
        clickText(app.getString(R.string.country_selector_limited_other_label))
        val full = waitForFragment(FullCountrySelectionFragment::class.java)
        waitFor(what = "the full list") { full.countryHolders.isNotEmpty() }
        view<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
            .scrollToPosition(full.createListWithHeaders(full.countryHolders).indexOfFirst { it.name == "Sweden" }); step()
        clickText("Sweden")
        toLogin("Sweden")
        assertEquals("SE", app.getParkeonSharedPreference().getString("com.parkeon-mpp.androidapp.favourite_country", null))
        click(R.id.loginWithEmailButton)
        // Sweden's deployment has no data-privacy notice, so no question mark beside "remember me".
        assertFalse(activity.findViewById<android.view.View>(R.id.rememberMeCheckBoxQuestionIcon).isShown)

        close()
        launch()
        waitForActivity(LoginActivity::class.java)
    }
}
