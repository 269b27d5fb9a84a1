package group.flowbird.mpp.transit

import group.flowbird.mpp.R
import group.flowbird.transit.fragment.PurchaseCategoryFragment
import group.flowbird.transit.fragment.viewpager.TransitFragment
import org.junit.Test
import com.google.gson.JsonObject
import server.Payments
import server.Billing
import server.gson
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import group.flowbird.transit.fragment.TransitParametersFragment
import group.flowbird.transit.fragment.TransitTicketBuyPassFaresFragment

/** Job 40: buy transit tickets. */
class BuyTicketsTest : TransitRun() {
    @Test
    fun `tickets bought`() {
        brandFeature("NavitiaFeature", false)
        val id = customer("anna.berg@mail.example", "Parking-2024").id
        Payments.accounts[id] = mutableListOf(gson.fromJson("""{"uid": "pa-card", "class": "bankCard", "isDefault": true,
            "isValid": true, "status": "AVAILABLE", "customerId": "$id", "data": {"class": "bankCard", "psp": "ogone", "pspId": "card",
            "token": "alias-1", "cardType": "visa", "maskedPANNumber": "XXXXXXXXXXXX1111", "expiryDate": "2030-01"}}""", JsonObject::class.java))
        signIn()
        clickText(shownText(R.string.tab_title_transit))
        waitForFragment(TransitFragment::class.java)
        click(R.id.btnBuyPass)
        waitForFragment(PurchaseCategoryFragment::class.java)
        clickText("Riverton")
        waitFor(what = "the fares") { "Single ticket" in texts() }
        println(screen())
        clickText("Day pass")
        waitFor(what = "the parameters") { "Holder name" in texts() }
        val params = waitForFragment(TransitParametersFragment::class.java)
        val holder = waitFor { field(params.requireView()) }
        holder.setText("4nna Berg"); step()
        val buy = waitForFragment(TransitTicketBuyPassFaresFragment::class.java).requireView().findViewById<View>(R.id.btn_validate)
        println("enabled after wrong: " + buy.isEnabled)
        holder.setText("Anna Berg"); step()
        println("enabled after right: " + buy.isEnabled)
        buy.performClick(); step()
        waitFor(what = "back on the fares") { fragments().none { it is TransitTicketBuyPassFaresFragment } }
        clickText("Single ticket")
        waitFor(what = "the passengers") { "Passengers" in texts() }
        click(R.id.btn_increase_number)
        waitFor(what = "two passengers") { "2" in texts() }
        click(R.id.btn_validate)
        waitFor(what = "back on the fares") { fragments().none { it is TransitTicketBuyPassFaresFragment } }
        pressBack()
        waitFor(what = "the basket") { toolbarItem(R.id.menu_basket) }.let { it.first.menu.performIdentifierAction(it.second, 0) }
        waitFor(what = "the stored card") { "•••• 1111" in texts() }
        click(R.id.stage2ButtonPay)
        waitFor(what = "the refusal") { "The payment was refused" in texts() }
        clickText("OK")
        Billing.paid = true
        click(R.id.stage2ButtonPay)
        waitFor(seconds = 8, what = "the tickets") { println(screen()); false }

    }

    private fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }

    private fun toolbarItem(id: Int, v: View = activity.window.decorView): Pair<androidx.appcompat.widget.Toolbar, Int>? =
        (v as? androidx.appcompat.widget.Toolbar)?.takeIf { it.isShown && it.menu.findItem(id)?.isVisible == true }?.let { it to id }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { toolbarItem(id, g.getChildAt(it)) } }
}
