/*
 * Stand-in of the direct-debit bank redirect and the PSP return pages (not the app's code), port 8084. The bank
 * page (the redirect the REST stand-in gives for a new mandate) asks the account holder to sign in and confirm;
 * the mandate is validated only when a test sets Billing.paid, else it stays unvalidated. Either way the bank
 * returns to the URL the app gave (psp/return), which hands on to the app's return page (directdebit/return).
 */
package server

import okhttp3.mockwebserver.MockResponse

object DirectDebitServer : StandIn(8084) {
    private fun page(title: String, body: String) = html("<html><body><h1>$title</h1>$body</body></html>")

    init {
        route("GET", "/bank/{uid}/") {
            val (_, account) = Payments.account(param("uid")) ?: return@route page("Unknown mandate", "")
            val bank = Payments.psp.getAsJsonObject("banks")[account.getAsJsonObject("data").str("BIC") ?: ""]?.asString ?: "Bank"
            page("$bank: confirm the direct-debit mandate", "<form method=\"post\" action=\"/bank/${param("uid")}/\">" +
                "<input type=\"hidden\" name=\"returnUrl\" value=\"${query("returnUrl").orEmpty()}\"/>" +
                "<input type=\"text\" name=\"IBAN\"/><input type=\"text\" name=\"holder\"/><input type=\"submit\"/></form>")
        }
        route("POST", "/bank/{uid}/") {
            val (_, account) = Payments.account(param("uid")) ?: return@route page("Unknown mandate", "")
            val form = form()
            val iban = form["IBAN"].orEmpty().replace(" ", "").uppercase()
            if (!ibanValid(iban) || form["holder"].isNullOrBlank())
                return@route page("Check the IBAN and the account holder", "<form method=\"post\" action=\"/bank/${param("uid")}/\">" +
                    "<input type=\"hidden\" name=\"returnUrl\" value=\"${form["returnUrl"].orEmpty()}\"/>" +
                    "<input type=\"text\" name=\"IBAN\"/><input type=\"text\" name=\"holder\"/><input type=\"submit\"/></form>")
            if (Billing.paid) {
                val data = account.getAsJsonObject("data")
                data.addProperty("maskedIBANNumber", iban.take(4) + "*".repeat(iban.length - 8) + iban.takeLast(4))
                data.addProperty("holder", form["holder"]); account.addProperty("isValid", true); account.addProperty("status", "AVAILABLE")
            }
            MockResponse().setResponseCode(302).addHeader("Location", form["returnUrl"].orEmpty() + "?status=" + if (Billing.paid) "success" else "refused")
        }
        // The PSP's return page hands on to the app's own return page, whose address the app matches exactly: the bank's
        // status goes with it as a cookie, and the page shows it.
        route("GET", "/psp/return") {
            MockResponse().setResponseCode(302).addHeader("Location", "http://127.0.0.1:$port/directdebit/return")
                .addHeader("Set-Cookie", "status=${query("status").orEmpty().filter(Char::isLetter)}; Path=/directdebit")
        }
        route("GET", "/directdebit/return") {
            page("Back to the app", "<p>Mandate: ${header("Cookie")?.let { Regex("status=(\\w+)").find(it)?.groupValues?.get(1) } ?: "no answer from the bank"}</p>")
        }
    }

    /** The IBAN check digits (ISO 13616, mod 97). */
    private fun ibanValid(iban: String) = iban.length in 15..34 && iban.all(Char::isLetterOrDigit) &&
        (iban.drop(4) + iban.take(4)).map { if (it.isDigit()) "$it" else "${it - 'A' + 10}" }.joinToString("").toBigInteger().rem(97.toBigInteger()) == 1.toBigInteger()
}
