/*
 * Takes a Dutch post-paying customer from the rates link through login to the rate plan screen,
 * subscribes to one plan and then switches to another from next month. row looks the fragment up
 * again on every try and checks only the list's laid-out children, so it retries inside waitFor
 * until the wanted row is bound.
 */
package group.flowbird.mpp.offstreet

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.AccountRatePlanFragment
import org.junit.Test

/** Job 36: from the rate-plan link, a post-paying customer subscribes to a plan, then changes it for next month. */
class RatePlanTest : AppRun() {
    private fun row(name: String): View = waitFor(what = "the plan $name") {
        val list = waitForFragment(AccountRatePlanFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(name) }
    }

    @Test
    fun aPlanIsChosenThenChangedForNextMonth() {
        dutchCustomer()
        launch()
        toLogin("Netherlands")
        // Relaunched from the rates link, the app shows the login screen; the login then leads to
        // the rate plans.
        close(); launch(Uri.parse("http://127.0.0.1:8085/rates"))
        waitFor(what = "the login screen") { fragments().any { it is group.flowbird.mpp.fragments.LoginFragment && it.isResumed } }
        logIn("joost@mail.example", "Parking-2024")
        waitForFragment(AccountRatePlanFragment::class.java)

        // The row's stroke view takes the tap, and a confirmation popup follows.
        row("Flex").findViewById<View>(R.id.rate_plan_item_stroke).performClick(); step()
        clickText(app.getString(R.string.subscription_rate_confirm_popup))
        waitFor(what = "Flex subscribed") { row("Flex").findViewById<View>(R.id.rate_plan_item_selected_image_view).isShown }

        row("Unlimited").findViewById<View>(R.id.rate_plan_item_stroke).performClick(); step()
        clickText(app.getString(R.string.subscription_update_confirm_popup))
        // The change counts as scheduled once a text of the row names next month's year, or 2027.
        waitFor(what = "Unlimited from next month") { texts(row("Unlimited")).any { it.contains("2027") || it.contains(java.time.LocalDate.now().plusMonths(1).year.toString()) } }
    }
}
