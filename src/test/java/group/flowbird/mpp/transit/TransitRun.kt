package group.flowbird.mpp.transit

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.transit.fragment.PurchaseCategoryFragment
import group.flowbird.transit.fragment.viewpager.TransitFragment

/** A string as the app shows it (translated by the translation server). */
fun shownText(id: Int) = SharedPreferencesManager.getInstance().getTranslateString(id).toString()

/** The transit jobs of a personal customer with a card on file, from the transit tab. */
abstract class TransitRun : AppRun() {
    /** Signs in (with a card the payment service stored before) and opens the transit tab. */
    fun openTransit() {
        val id = customer("anna.berg@mail.example", "Parking-2024").id
        storedCard(id)
        signIn()
        clickText(shownText(R.string.tab_title_transit))
        waitForFragment(TransitFragment::class.java)
    }

    /** The transit tab's buy button (the brand's journey planner off), up to the cities. */
    fun openBuying() {
        brandFeature("NavitiaFeature", false)
        openTransit()
        click(R.id.btnBuyPass)
        waitForFragment(PurchaseCategoryFragment::class.java)
    }

    /** The basket icon of the transit tab's toolbar, tapped. */
    fun openBasket() {
        fun find(v: View): Toolbar? = (v as? Toolbar)?.takeIf { it.isShown && it.menu.findItem(R.id.menu_basket)?.isVisible == true }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        waitFor(what = "the basket icon") { find(activity.window.decorView) }.menu.performIdentifierAction(R.id.menu_basket, 0)
        step()
    }

    fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }

    /** In the list row showing [label], the view [id] clicked. */
    fun clickInRow(label: String, id: Int) {
        fun find(v: View): View? = if (v.isShown && v is android.widget.TextView && v.text?.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun row(v: View?): View? = if (v == null || v.findViewById<View>(id)?.isShown == true) v else row(v.parent as? View)
        // The row with its control shown (a list behind being reloaded may show the label first).
        waitFor(what = "\"$label\" with its control") { find(root())?.let(::row)?.takeIf { it.findViewById<View>(id).isShown } }
            .findViewById<View>(id).performClick()
        step()
    }
}
