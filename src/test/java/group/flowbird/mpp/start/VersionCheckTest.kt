package group.flowbird.mpp.start

import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CountrySelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.AppStart

/** Job 2: the versions the server announces against the app's own (2.22). */
class VersionCheckTest : AppRun() {
    @Test
    fun `a minimum version above the app's blocks the start until the user goes to the store, a last one can wait`() {
        AppStart.versions.addProperty("min", "2.30")
        launch()
        val message = app.getString(R.string.dialog_version_need_update)
        waitFor(what = "the update dialog") { message in texts() }
        pressBack()
        assertTrue("the dialog cannot be dismissed", message in texts())
        clickText(app.getString(R.string.update_title))
        assertEquals("http://127.0.0.1:8082/store/app", outside.single().dataString)
        assertTrue("the app closed", runCatching { activity }.isFailure)

        // Only a later version than the app's: the update is offered, and "later" goes on with the start.
        AppStart.versions.addProperty("min", "2.0")
        AppStart.versions.addProperty("last", "2.30")
        launch()
        waitFor(what = "the update offer") { app.getString(R.string.dialog_version_update_available_gplay_or_ios) in texts() }
        clickText(app.getString(R.string.app_common_output_later))
        waitForActivity(CountrySelectionActivity::class.java)
    }
}
