package group.flowbird.mpp.help

import android.content.Intent
import android.webkit.WebView
import com.google.android.gms.maps.OnMapReadyCallback
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.account.openAccountTab
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.OverlayTutorialActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.fragments.MoreStaticListFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.more.CallSupportStaticListFragment
import group.flowbird.mpp.fragments.more.LegalReferencesListFragment
import group.flowbird.mpp.parking.DeviceMap
import okhttp3.OkHttpClient
import okhttp3.Request
import group.flowbird.mpp.translation.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Job 47 (and 51, its tracking calls): help and information from the account tab: the More list, FAQ, legal pages, support, rating, links. */
@Config(qualifiers = "h1200dp") // a tall screen: every row of the lists in view
class HelpPagesTest : AppRun() {
    /** A text as the app shows it (the translation server's, else the resource's). */
    private fun text(id: Int) = SharedPreferencesManager.getInstance().getTranslateString(id).toString()

    /** The page the in-app web view shows, which the user then closes (Robolectric's WebView loads nothing: this fetches it). */
    private fun webPage(): String {
        val web = waitForActivity(SimpleWebViewActivity::class.java).findViewById<WebView>(R.id.web_view)
        val url = waitFor(what = "a page in the web view") { shadowOf(web).lastLoadedUrl }
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        activity.finish()
        step()
        return page
    }

    private fun webPageTitle() = webPage().let { Regex("<title>(.*)</title>").find(it)?.groupValues?.get(1) ?: it }

    private fun back() { activity.onBackPressed(); step() }

    @Test
    fun `the account tab's help rows open their pages, the dialler, the store and the web`() {
        signIn()
        // job 51: analytics are on for this brand, so every screen and row below runs its tracking calls offline
        assertTrue((app as ApplicationParkeon).uiParams.isAppAnalyticsEnabled)
        // and a handled error the app reports reaches Firebase Crashlytics, which records it on the device
        CrashlyticsManager.report(IllegalStateException("Handled for the report"))
        waitFor(what = "the recorded report") { app.filesDir.walk().any { it.isFile && "Handled for the report" in it.readText() } }
        openAccountTab()
        clickText(text(R.string.more_title))
        waitForFragment(MoreStaticListFragment::class.java)
        val rows = listOf(R.string.more_news, R.string.menuitem_faq, R.string.managed_by, R.string.menuitem_tutorial,
            R.string.more_tuto, R.string.more_legal_references, R.string.rate_app).map(::text)
        waitFor(what = "the More rows") { texts().containsAll(rows) }
        // the country has no news page: the row stays put
        clickText(text(R.string.more_news))
        assertTrue(activity !is SimpleWebViewActivity)
        clickText(text(R.string.menuitem_faq))
        assertEquals("Frequently asked questions", webPageTitle())
        clickText(text(R.string.managed_by))
        assertEquals("Legal notice", webPageTitle())
        clickText(text(R.string.menuitem_tutorial))
        assertEquals("How it works", webPageTitle())
        clickText(text(R.string.rate_app))
        assertEquals("market://details?id=group.flowbird.mpp", outside.last().data.toString())
        clickText(text(R.string.more_legal_references))
        waitForFragment(LegalReferencesListFragment::class.java)
        clickText(text(R.string.privacy_or_cookie_policy))
        assertEquals("Privacy policy", webPageTitle())
        back()
        back()

        clickText(text(R.string.page_external_link_title))
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1:8082/account", outside.last().action to outside.last().data.toString())
        clickText(text(R.string.more_call_support_title))
        waitForFragment(CallSupportStaticListFragment::class.java)
        clickText(text(R.string.frg_twc_btn_call))
        assertEquals("tel:+33100000000", outside.last().data.toString())
        clickText(text(R.string.frg_twc_btn_email))
        val form = webPage()
        assertTrue(form, "<title>Contact support</title>" in form && "First name: Anna" in form && "E-mail: anna.berg@mail.example" in form)
        back()
        clickText(text(R.string.more_title))
        // The tutorial: the map tab, the More list closed; its map, once the device gives it, shows the tutorial.
        clickText(text(R.string.more_tuto))
        val map = landed(R.id.action_home, ParkingMapFragment::class.java, MoreStaticListFragment::class.java)
        DeviceMap().handTo(BaseParkingMapFragment::class.java.getDeclaredField("googleMapHelper").apply { isAccessible = true }.get(map) as OnMapReadyCallback)
        waitForActivity(OverlayTutorialActivity::class.java)
        // Its own Close leaves it; the map opened again shows it no more to this customer.
        click(R.id.close)
        waitForActivity(MainActivity::class.java)
        clickText(text(R.string.tab_title_ongoings))
        clickText(text(R.string.ac_main_bmi_home))
        DeviceMap().handTo(BaseParkingMapFragment::class.java.getDeclaredField("googleMapHelper").apply { isAccessible = true }
            .get(waitForFragment(ParkingMapFragment::class.java)) as OnMapReadyCallback)
        step()
        assertTrue(screen(), activity is MainActivity)
    }
}
