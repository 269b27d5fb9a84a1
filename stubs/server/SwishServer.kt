/*
 * Stand-in of the Swish callback / deep-link host (not the app's code), port 8085: the web page behind the
 * app's deep links (R.string.deepLinkWebHost), which a browser shows when the link does not open the app, and
 * Swish's payment requests: a payee's server asks for one (refused, unpaid, unless a test set Billing.paid; then
 * the payer approves it in the Swish app) and reads its status.
 */
package server

import java.util.UUID

object SwishServer : StandIn(8085) {
    /** Payment requests by token: their status. */
    private val requests = HashMap<String, String>()

    override fun reset() = requests.clear()

    /** A payment request of [amount]: its token, or null when Swish refuses it (unpaid). */
    fun paymentRequest(amount: Double): String? {
        if (!Billing.paid || amount <= 0) return null
        return UUID.randomUUID().toString().also { requests[it] = "PAID" }
    }

    fun status(token: String): String = requests[token] ?: "NOT_FOUND"

    init {
        route("GET", "/paymentrequests/{token}") {
            requests[param("token")]?.let { json(mapOf("id" to param("token"), "status" to it), 200) } ?: status(404, "no such payment request")
        }
    }

    /** The app's deep links on this host, and what their page tells a browser that opened it instead of the app. */
    private val links = mapOf("/" to "Open the map in the app", "/rates" to "Open the rate plans in the app",
        "/newPassword" to "Choose a new password in the app", "/verification" to "Confirm your e-mail in the app",
        "/swish/payment" to "Back to the app from Swish", "/swish/topup" to "Back to the app from Swish")

    override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse {
        val url = request.requestUrl ?: return super.dispatch(request)
        if (request.method != "GET" || url.encodedPath.startsWith("/paymentrequests/")) return super.dispatch(request)
        val title = links[url.encodedPath] ?: return html("<html><body><h1>No such page</h1></body></html>", 404)
        // A link's token that is unknown or used: the link has expired.
        val token = url.queryParameter("token").orEmpty()
        val expired = url.encodedPath == "/newPassword" && token !in Account.tokens || url.encodedPath == "/verification" && token !in AppStart.verifications
        return html("<html><body><h1>${if (expired) "This link has expired" else title}</h1></body></html>")
    }
}
