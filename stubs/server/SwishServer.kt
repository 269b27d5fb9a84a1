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

    override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse =
        if (request.method == "GET" && request.requestUrl?.encodedPath?.startsWith("/paymentrequests/") != true)
            html("<html><body><h1>Open the app</h1><p>${request.requestUrl?.encodedPath}</p></body></html>")
        else super.dispatch(request)
}
