package group.flowbird.mpp.offstreet

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.ProductOrderListFragment
import group.flowbird.mpp.fragments.confirmation.OrderCartConfirmationFragment
import group.flowbird.mpp.fragments.account.ProductsAndServicesFragment
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment
import group.flowbird.mpp.fragments.account.productOrder.ProductOrderCartShippingAddressFragment
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Auth
import server.OffStreet

/** Job 37: two more parking sessions and a sticker sent to the typed delivery address are ordered on the billing account; the quota grows, the cart is gone. */
class ProductOrderTest : AppRun() {
    private fun tapRow(id: Int) {
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickable(view(id))!!.performClick(); step()
    }

    /** The toolbar's cart icon: dimmed without its count mark while the cart is empty, lit with the mark once it holds products. */
    private fun cartIcon(full: Boolean) = waitFor(what = if (full) "the cart icon lit, with its mark" else "the cart icon dimmed, without a mark") {
        val icon = view<ImageView>(R.id.account_product_order_panier_menu_icon_id)
        icon.takeIf { it.drawable != null && it.alpha == (if (full) 1f else 0.5f) && root().findViewById<View>(R.id.nb_panier_menu_id).isShown == full }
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
        // The empty cart's icon, tapped, leaves the products in place.
        (cartIcon(full = false).parent as View).tap()
        waitForFragment(ProductOrderListFragment::class.java)
        clickText("Extra parking session")
        waitForFragment(SelectOrderVolumeFragment::class.java)
        click(R.id.fabAddAction)
        click(R.id.check_out_button)
        waitForFragment(AccountProductOrderCartFragment::class.java)
        waitFor(what = "two sessions in the cart") { texts(activity.window.decorView).contains("€10.00") }
        // A sticker is sent by post: the cart asks for the delivery address typed in the address screen.
        pressBack()
        cartIcon(full = true)
        clickText("Windscreen sticker")
        waitForFragment(SelectOrderVolumeFragment::class.java)
        click(R.id.check_out_button)
        waitFor(what = "the sticker in the cart") { texts(activity.window.decorView).any { "€12.00" in it } }
        click(R.id.address_layout)
        waitForFragment(ProductOrderCartShippingAddressFragment::class.java)
        type(R.id.ti_house, "12"); type(R.id.ti_address, "Kerkstraat"); type(R.id.ti_zip_code, "1017GA"); type(R.id.ti_city, "Amsterdam")
        click(R.id.button)
        // The cart scrolled to its total row.
        val cart = waitForFragment(AccountProductOrderCartFragment::class.java).requireView()
        cart.findViewById<RecyclerView>(R.id.recyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        waitFor(what = "the cart's total row") { cart.findViewById<TextView>(R.id.tvTotalAmount)?.text?.toString() == "€12.00" }
        click(R.id.floating_bottom_button)
        waitForFragment(OrderCartConfirmationFragment::class.java)
        assertTrue(screen(), texts().containsAll(listOf("P1001", "3", "€12.00")))
        assertEquals("12 Kerkstraat 1017GA Amsterdam", OffStreet.orders.values.last().getAsJsonArray("orders").last().asJsonObject.getAsJsonObject("deliveryAddress")
            .let { a -> listOf("streetNumber", "streetName", "postalCode", "addressLocality").joinToString(" ") { a[it].asString } })
        // OK: back to the products, the cart gone (the server holds none).
        click(R.id.ok_button)
        waitFor(what = "the products") { fragments().let { f -> f.any { it is ProductOrderListFragment && it.isResumed } && f.none { it is AccountProductOrderCartFragment } } }
        assertTrue(OffStreet.carts.isEmpty())
        cartIcon(full = false)
        assertEquals("2", Auth.find("joost@mail.example")!!.data.getAsJsonObject("mpp")["ongoingParkingSessionsLimit"].asString)
    }
}
