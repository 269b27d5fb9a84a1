package group.flowbird.mpp.payments

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.AppRun
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.fragments.account.PaymentSectionFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.translation.model.getTranslatedText
import server.Auth
import server.Payments
import server.issueInvoice
import server.gson

/**
 * The payment jobs' runs: what a user does in the pages a web view would show (stand-in payment pages,
 * fetched as the web view would) and in the app's dialogs.
 */
abstract class PaymentRun : AppRun() {
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /**
     * Signs in as a Swedish customer (with a card on file when [storedCard], as the payment service stored it
     * before) and opens the payment methods from the account tab.
     */
    fun signInToPaymentMethods(storedCard: Boolean = false) {
        val login = "eva.lind@mail.example"
        val customer = Auth.add(login, "Parking-2024", gson.fromJson("""{"category": "personal", "person": {"email": "$login",
            "givenName": "Eva", "familyName": "Lind", "favouriteCountry": "SE", "language": "en", "platform": "se", "passwordStatus": "user",
            "status": "active", "emailStatus": "verified", "isAccountSetupCompleted": true},
            "conditionsAccepted": {"serviceCondition": "1", "personalDataPolicy": "1", "legalReferencies": "1"}}""", JsonObject::class.java))
        if (storedCard) this.storedCard(customer.id)
        signIn(login, "Parking-2024")
        openAccountTab()
        clickText(shown(R.string.more_payment_methods))
        waitForActivity(PaymentMethodsActivity::class.java)
    }

    /**
     * A post-paying (Dutch) customer of [category] with two invoices (the first paid) signs in and opens the invoice
     * history from the account tab's payment section.
     */
    fun openInvoiceHistory(login: String, givenName: String, familyName: String, category: String = "personal"): Auth.Customer {
        val customer = Auth.add(login, "Parking-2024", gson.fromJson("""{"category": "$category", "person": {"email": "$login",
            "givenName": "$givenName", "familyName": "$familyName", "favouriteCountry": "NL", "language": "en", "legalEntityId": "1",
            "passwordStatus": "user", "status": "active", "emailStatus": "verified", "isAccountSetupCompleted": true},
            "conditionsAccepted": {"serviceCondition": "1", "personalDataPolicy": "1", "legalReferencies": "1"}}""", JsonObject::class.java))
        Payments.issueInvoice(customer.id, 1250, "2026-10-31T00:00:00", paid = true)
        Payments.issueInvoice(customer.id, 875, "2026-11-30T00:00:00", paid = false)
        launch()
        toLogin("Netherlands")
        logIn(login, "Parking-2024")
        openAccountTab()
        clickText(shown(R.string.more_payment_methods))
        waitForFragment(PaymentSectionFragment::class.java)
        clickText(shown(R.string.account_summary_item_invoice_history))
        waitForFragment(InvoiceHistoryFragment::class.java)
        return customer
    }

    /**
     * The account tab, chosen again if the app picks its first tab after the tap (it does once it knows the customer's
     * sessions, after a sign-in): done once the account screen has stayed for two seconds.
     */
    fun openAccountTab() {
        var since = 0L
        waitFor(what = "the account tab") {
            if (shown(R.string.more_payment_methods) !in texts()) { clickText(shown(R.string.tab_title_account)); since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 2000
        }
    }

    /** The text the app shows for a string resource (its translation, when the translation service has one). */
    fun shown(id: Int): String = app.getTranslatedText(id).toString()

    /** A page as the web view gets it: its body, or the URL it is sent on to. */
    class Page(val url: String, val body: String, val location: String?)

    fun get(url: String): Page = http.newCall(Request.Builder().url(url).build()).execute().use { Page(url, it.body!!.string(), it.header("Location")) }

    /** Fills the page's form ([fields] typed by the user, hidden ones as served) and sends it. */
    fun submit(page: Page, vararg fields: Pair<String, String>): Page {
        val action = Regex("<form method=\"post\" action=\"([^\"]*)\"").find(page.body)!!.groupValues[1].unescape()
        val url = page.url.toHttpUrl().resolve(action)!!
        val form = FormBody.Builder()
        Regex("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").findAll(page.body).forEach { form.add(it.groupValues[1].unescape(), it.groupValues[2].unescape()) }
        fields.forEach { form.add(it.first, it.second) }
        return http.newCall(Request.Builder().url(url).post(form.build()).build()).execute().use { Page(url.toString(), it.body!!.string(), it.header("Location")) }
    }

    private fun String.unescape() = replace("&quot;", "\"").replace("&lt;", "<").replace("&amp;", "&")

    /** The app's web view is sent to [url]: its client sees the navigation start, as a WebView reports it. */
    fun navigate(webView: WebView, url: String) {
        webView.webViewClient.onPageStarted(webView, url, null)
        webView.webViewClient.onPageFinished(webView, url)
        step()
    }

    /** The dialog on top, once shown, and the texts it shows. */
    fun shownDialog(): AlertDialog = waitFor(what = "a dialog") { dialog() as? AlertDialog }

    fun dialogTexts(): List<String> = texts(shownDialog().window!!.decorView)

    fun answer(which: Int = DialogInterface.BUTTON_POSITIVE) { shownDialog().getButton(which).performClick(); step() }

    /** The [index]th row of a list on screen. */
    fun row(listId: Int, index: Int): View = waitFor(what = "row $index") { view<RecyclerView>(listId).findViewHolderForAdapterPosition(index)?.itemView }

    /** The row of a list on screen that shows a text ending with [end], scrolled to. */
    fun row(listId: Int, end: String): View = waitFor(what = "a row showing …$end") {
        val list = view<RecyclerView>(listId)
        (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { i ->
            list.scrollToPosition(i); step()
            list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { r -> texts(r).any { it.endsWith(end) } }
        }
    }

    /** The view showing [text] in the fragment on top (the one a user sees over the others), clicked. */
    fun clickOnTop(text: String) {
        val top = waitFor(what = "\"$text\" on top") { fragments().last { it.isVisible }.view?.let { root -> find(root) { it is TextView && it.text.toString() == text } } }
        var v: View? = top
        while (v != null && !v.isClickable) v = v.parent as? View
        tap(v ?: top)
    }

    private fun find(v: View, shown: Boolean = true, match: (View) -> Boolean): View? = if ((v.isShown || !shown) && match(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), shown, match) } }

    /** The pop-up menu of the invoice [number] in the invoice history, opened. */
    fun invoiceMenu(number: String) {
        val list = waitForFragment(InvoiceHistoryFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        tap(waitFor(what = "the invoice $number") { (0 until list.childCount).map(list::getChildAt).firstOrNull { number in texts(it) } }
            .findViewById<View>(R.id.invoice_history_popup_icon))
    }

    /** The item titled [title] of the pop-up menu on screen, chosen. */
    fun chooseFromMenu(title: String) {
        val popup = waitFor(what = "a pop-up menu") { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }
        val list = find(popup.contentView, false) { it is ListView } as ListView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        step()
    }

    fun tap(v: View) { v.performClick(); step() }
}
