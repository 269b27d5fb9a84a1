package group.flowbird.mpp.offstreet

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.ProductOrderListFragment
import group.flowbird.mpp.fragments.confirmation.OrderCartConfirmationFragment
import group.flowbird.mpp.fragments.account.ProductsAndServicesFragment
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Auth

/** Job 37: two more parking sessions are put in the cart and ordered on the billing account; the quota grows. */
class ProductOrderTest : AppRun() {
    private fun tapRow(id: Int) {
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickable(view(id))!!.performClick(); step()
    }

    @Test
    fun productsAreOrderedFromTheCart() {
        dutchCustomer()
        launch()
        toLogin("Netherlands")
        close(); launch(Uri.parse("http://127.0.0.1:8085/rates"))
        waitFor(what = "the login screen") { fragments().any { it is group.flowbird.mpp.fragments.LoginFragment && it.isResumed } }
        logIn("joost@mail.example", "Parking-2024")
        waitFor(what = "products and services") { if (dialog() != null) pressBack(); fragments().lastOrNull { it.isResumed } is group.flowbird.mpp.fragments.account.AccountRatePlanFragment }
        pressBack()
        waitForFragment(ProductsAndServicesFragment::class.java)
        tapRow(R.id.item_info_product_order)
        waitForFragment(ProductOrderListFragment::class.java)
        clickText("Extra parking session")
        waitForFragment(SelectOrderVolumeFragment::class.java)
        click(R.id.fabAddAction)
        click(R.id.check_out_button)
        waitForFragment(AccountProductOrderCartFragment::class.java)
        waitFor(what = "two sessions in the cart") { texts(activity.window.decorView).contains("€10.00") }
        click(R.id.floating_bottom_button)
        waitForFragment(OrderCartConfirmationFragment::class.java)
        assertTrue(screen(), texts().containsAll(listOf("P1001", "2")))
        assertEquals("2", Auth.find("joost@mail.example")!!.data.getAsJsonObject("mpp")["ongoingParkingSessionsLimit"].asString)
    }
}
