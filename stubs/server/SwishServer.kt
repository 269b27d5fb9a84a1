/*
 * Stand-in of the Swish callback / deep-link host (not the app's code), port 8085: the web page behind the
 * app's deep links (R.string.deepLinkWebHost), which a browser shows when the link does not open the app, and
 * the Swish payment-request page, which always answers unpaid (a test's Billing.paid does not pay Swish: its
 * app is not installed here).
 */
package server

object SwishServer : StandIn(8085) {
    init {
        route("GET", "/paymentrequests/{token}") { json(mapOf("id" to param("token"), "status" to "CREATED"), 200) }
    }

    override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse =
        if (request.method == "GET" && request.requestUrl?.encodedPath?.startsWith("/paymentrequests/") != true)
            html("<html><body><h1>Open the app</h1><p>${request.requestUrl?.encodedPath}</p></body></html>")
        else super.dispatch(request)
}
