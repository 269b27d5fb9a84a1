/*
 * Stand-in of the payment-service pages (not the app's code), port 8083: the card-alias page that card
 * registration and card edit open (the PSP the REST stand-in's configuration names, which signs its query
 * with the configuration's SHA-IN key), then a 3-D Secure step. The card is registered only when a test sets
 * Billing.paid: otherwise the page returns to the app's exception URL, so the app shows the refusal. Also the
 * 3-D Secure page of an e-purse top-up charged to a stored card, which credits the e-purse once confirmed; and
 * the wallet gateway's client session for PayPal, whose token only the PayPal SDK's own servers would honour.
 */
package server

import java.net.URLEncoder
import java.security.MessageDigest

object PaymentPageServer : StandIn(8083) {
    private class Pending(val fields: Map<String, String>, val brand: String, val number: String, val expiry: String, val holder: String, val code: String)

    private class TopUp(val order: String, val purse: String, val card: com.google.gson.JsonObject, val amount: Double, val accept: String?, val decline: String?, val code: String)

    private val pending = HashMap<String, Pending>()
    private val topUps = HashMap<String, TopUp>()
    private var next = 0

    /** The one-time codes sent to card holders for 3-D Secure, last one last. */
    val codes = ArrayList<String>()

    override fun reset() { pending.clear(); topUps.clear(); codes.clear(); next = 0 }

    private fun newCode(seed: String) = ((seed.hashCode().toLong() and 0xffff) * 13 + next * 7919L).rem(900000).plus(100000).toString().also { codes += it }

    /** The 3-D Secure page the app opens for a top-up charged to [card]; the code goes to the card holder. */
    fun topUpPage(order: String, purse: String, card: com.google.gson.JsonObject, amount: Double, form: Map<String, String>): String {
        val id = "topup${++next}"
        topUps[id] = TopUp(order, purse, card, amount, form["acceptUrl"], form["declineUrl"], newCode(order))
        log("3-D Secure code for top-up $order sent to the card holder")
        return "<html><body><h1>3-D Secure: confirm $amount</h1><form method=\"post\" action=\"http://127.0.0.1:$port/topup/3ds/$id\">" +
            "<input type=\"text\" name=\"code\"/><input type=\"submit\"/></form></body></html>"
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
    private fun esc(s: String) = s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
    private fun page(title: String, action: String, hidden: Map<String, String>, inputs: List<String>, error: String?) = html(
        "<html><body><h1>$title</h1>" + (error?.let { "<p class=\"error\">$it</p>" } ?: "") +
            "<form method=\"post\" action=\"$action\">" +
            hidden.entries.joinToString("") { "<input type=\"hidden\" name=\"${esc(it.key)}\" value=\"${esc(it.value)}\"/>" } +
            inputs.joinToString("") { "<input type=\"text\" name=\"$it\"/>" } + "<input type=\"submit\"/></form></body></html>")

    /** The Ogone SHA-IN signature: parameters sorted by name, NAME=value + key for each non-empty value, SHA-1. */
    private fun signed(fields: Map<String, String>): Boolean {
        val key = Payments.psp.getAsJsonArray("psp").map { it.asJsonObject }
            .firstOrNull { it["merchantId"].asString == fields["Account.PSPID"] }?.get("shaInKey")?.asString ?: return false
        val text = fields.filterKeys { it != "ShaSignature.ShaSign" }.toSortedMap().filterValues { it.isNotEmpty() }
            .entries.joinToString("") { "${it.key.uppercase()}=${it.value}$key" }
        val sign = MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }
        return sign == fields["ShaSignature.ShaSign"]
    }

    private fun luhn(number: String) = number.length in 12..19 && number.all(Char::isDigit) &&
        number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0

    private fun back(url: String?, query: Map<String, String>) =
        okhttp3.mockwebserver.MockResponse().setResponseCode(302).addHeader("Location",
            url + (if ('?' in url.orEmpty()) "&" else "?") + query.entries.joinToString("&") { "${enc(it.key)}=${enc(it.value)}" })

    private val cardInputs = listOf("CardNumber", "ExpiryDate", "CardHolder")

    init {
        pressureRoutes() // the parking-pressure prediction (ParkingRoutes.kt), on this port as the app asks for it
        // The card page, opened with the signed query the app builds.
        route("GET", "/ogone/alias/") {
            val fields = request.requestUrl!!.let { u -> u.queryParameterNames.associateWith { u.queryParameter(it).orEmpty() } }
            if (!signed(fields)) return@route html("<html><body><h1>Unknown merchant or wrong signature</h1></body></html>", 400)
            page("Card registration: ${fields["Card.Brand"]}", "/ogone/alias/card", fields, cardInputs, null)
        }
        // The card details; a number that fails the check digit shows the page again.
        route("POST", "/ogone/alias/card") {
            val form = form()
            val fields = form.filterKeys { it !in cardInputs }
            val number = form["CardNumber"].orEmpty().filter(Char::isDigit)
            val expiry = form["ExpiryDate"].orEmpty().filter(Char::isDigit)
            if (!luhn(number) || expiry.length != 4) return@route page("Card registration: ${fields["Card.Brand"]}", "/ogone/alias/card", fields, cardInputs, "Check the card number and expiry date (MMYY)")
            val id = "3ds${++next}"
            val code = newCode(number)
            pending[id] = Pending(fields, fields["Card.Brand"].orEmpty(), number, expiry, form["CardHolder"].orEmpty(), code)
            log("3-D Secure code for card ending ${number.takeLast(4)} sent to the card holder")
            page("3-D Secure: enter the code sent to the card holder", "/ogone/3ds/$id", emptyMap(), listOf("code"), null)
        }
        // The 3-D Secure step: a wrong code is asked again; then the alias is stored only when paid.
        route("POST", "/ogone/3ds/{id}") {
            val p = pending[param("id")] ?: return@route html("<html><body><h1>Session expired</h1></body></html>", 410)
            if (form()["code"] != p.code) return@route page("3-D Secure: wrong code", "/ogone/3ds/${param("id")}", emptyMap(), listOf("code"), "Wrong code")
            pending.remove(param("id"))
            if (!Billing.paid) return@route back(p.fields["Parameters.ExceptionUrl"], mapOf("Alias.Status" to "2", "Alias.NCError" to "card refused"))
            back(p.fields["Parameters.AcceptUrl"], mapOf("Alias.AliasId" to p.fields["Alias.AliasId"].orEmpty(),
                "Card.CardNumber" to "XXXXXXXXXXXX" + p.number.takeLast(4), "Card.Brand" to p.brand,
                "Card.ExpiryDate" to p.expiry, "CN" to p.holder))
        }
        route("POST", "/eagle/api/{context}/clientSession") {
            val p = Payments.psp.getAsJsonArray("psp").map { it.asJsonObject }.firstOrNull { it.str("eagleContextId") == param("context") }
            if (p == null || header("X-Eagle-API-Key") != p.str("apiKey")) return@route status(401, "unknown context or key")
            json(mapOf("sessionType" to json().str("sessionType"), "sessionTypeSpecificOutput" to mapOf("paypal" to mapOf("paypalClientToken" to "session-${++next}"))))
        }
        // A top-up's 3-D Secure step: a wrong code is asked again; the e-purse is credited only when paid.
        route("POST", "/topup/3ds/{id}") {
            val t = topUps[param("id")] ?: return@route html("<html><body><h1>Session expired</h1></body></html>", 410)
            if (form()["code"] != t.code) return@route page("3-D Secure: wrong code", "/topup/3ds/${param("id")}", emptyMap(), listOf("code"), "Wrong code")
            topUps.remove(param("id"))
            if (!Billing.paid) return@route back(t.decline, mapOf("status" to "refused"))
            Payments.credit(t.purse, t.card, t.amount, t.order)
            back(t.accept, mapOf("status" to "paid"))
        }
    }
}
