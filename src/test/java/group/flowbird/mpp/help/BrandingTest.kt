/*
 * Compares what the More screen draws against the brand JSON resource, which is read once on first
 * use. color parses this brand's entry under ColorSchemeFeatures, and flag reads the brand's
 * boolean under FeatureFlipping and Enabled. The test signs in, opens the account tab and then
 * More, and checks the toolbar taken from that fragment's view. findText returns null until a
 * matching view is shown, which lets waitFor retry it.
 */
package group.flowbird.mpp.help

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.account.openAccountTab
import group.flowbird.mpp.fragments.MoreStaticListFragment
import group.flowbird.mpp.translation.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** Job 52: a screen takes its colours and feature flags from raw/whitebranding_ui_local_json (this brand's column). */
@Config(qualifiers = "h1200dp") // a tall screen: every row of the lists in view
class BrandingTest : AppRun() {
    private val brand: JsonObject by lazy {
        JsonParser.parseString(app.resources.openRawResource(R.raw.whitebranding_ui_local_json).reader().readText()).asJsonObject
    }
    /**
     * A missing name or column makes the lookup throw, and parseColor throws on text it cannot
     * parse as a colour.
     */
    private fun color(name: String) = Color.parseColor(brand.getAsJsonObject("ColorSchemeFeatures").getAsJsonObject(name)["Flowbird"].asString)
    private fun flag(name: String) = brand.getAsJsonObject("FeatureFlipping").getAsJsonObject(name).getAsJsonObject("Enabled")["Flowbird"].asBoolean

    /** A text as the app shows it (the translation server's, else the resource's). */
    private fun text(id: Int) = SharedPreferencesManager.getInstance().getTranslateString(id).toString()

    @Test
    fun `the More screen has the brand's colours, and its switched-off nav bar logo stays hidden behind a plain title`() {
        signIn()
        openAccountTab()
        clickText(text(R.string.more_title))
        val toolbar = waitForFragment(MoreStaticListFragment::class.java).requireView().findViewById<Toolbar>(R.id.toolbar)
        // Both flags are checked as off first, so the hidden logo and plain background checked
        // below follow from the JSON.
        assertEquals(listOf(false, false), listOf(flag("NavBarLogoEnabled"), flag("NavBarGradientEnabled")))
        // The cast fails if the toolbar's background is anything other than a plain ColorDrawable.
        assertEquals(color("NavBarTintColor"), (toolbar.background as ColorDrawable).color)
        // single() requires exactly one direct TextView child with text, and fails on none or on
        // several.
        val title = (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<TextView>().single { it.text.isNotEmpty() }
        // Title text and colour are compared as one pair, so a failure shows both.
        assertEquals(app.getString(R.string.logoTitle) to color("NavBarTextColor"), title.text.toString() to title.currentTextColor)
        assertEquals(View.GONE, toolbar.findViewById<View>(R.id.action_bar_logo).visibility)
        // the rows' text takes the brand's Black-100
        assertEquals(color("Black-100"), waitFor(what = "the rate row") { findText(text(R.string.rate_app)) }.currentTextColor)
    }

    private fun findText(text: String): TextView? {
        // The search is depth first in child order and returns the first match. isShown skips
        // views that are hidden themselves or by an ancestor.
        fun find(v: View): TextView? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)
    }
}
