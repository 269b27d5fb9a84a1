/*
 * Stand-in of the app's REST back end (not the app's code): the Start part. The app versions it accepts, the
 * trademark with its deployment countries (the XHTML document the app's TrademarkInitializer reads, built from
 * data/trademark.json), and the customers: lookup (HEAD), fetch, creation and e-mail verification.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

object AppStart {
    /** The versions the server announces (data/versions.json): min, last, pushService, updateUrl. */
    lateinit var versions: JsonObject

    /** E-mail verification tokens the server sent, to the customer id they verify. */
    val verifications = LinkedHashMap<String, String>()

    /** Mails the server sent: the address and the link in it, in order. */
    val mails = ArrayList<Pair<String, String>>()

    fun reset() {
        versions = dataFile("versions.json").asJsonObject
        verifications.clear()
        mails.clear()
    }

    /** The trademark document: one li of spans (and lists, geo, contact) a deployment country. */
    fun trademarkXml(): String {
        val data = dataFile("trademark.json").asJsonObject
        fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
        fun item(key: String, value: JsonElement): String = when {
            value is JsonArray -> "<ul itemprop=\"$key\">" + value.joinToString("") { li ->
                val o = li.asJsonObject
                "<li" + o.entrySet().filter { it.key != "text" }.joinToString("") { " ${it.key}=\"${esc(it.value.asString)}\"" } +
                    ">" + esc(o["text"]?.asString ?: "") + "</li>"
            } + "</ul>"
            value is JsonObject && key == "geo" -> "<div itemprop=\"geo\">" +
                value.entrySet().joinToString("") { "<meta itemprop=\"${it.key}\" content=\"${esc(it.value.asString)}\"/>" } + "</div>"
            value is JsonObject -> "<div itemtype=\"$key\">" +
                value.entrySet().joinToString("") { "<span itemprop=\"${it.key}\">${esc(it.value.asString)}</span>" } + "</div>"
            else -> "<span itemprop=\"$key\">${esc(value.asString)}</span>"
        }
        val countries = data.getAsJsonArray("deploymentCountries").joinToString("") { c ->
            "<li>" + c.asJsonObject.entrySet().joinToString("") { item(it.key, it.value) } + "</li>"
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><entry><content><div>" +
            item("isOccupancyEnabled", data["isOccupancyEnabled"]) +
            "<ul itemprop=\"deploymentCountries\">$countries</ul></div></content></entry>"
    }

    /** The deployment country of a code, as the data file holds it. */
    fun country(code: String?): JsonObject? = dataFile("trademark.json").asJsonObject.getAsJsonArray("deploymentCountries")
        .map { it.asJsonObject }.firstOrNull { it["id"].asString == code }

    /** Sends the verification mail of a customer whose country verifies e-mails. */
    fun sendVerification(customer: Auth.Customer) {
        val person = customer.data.getAsJsonObject("person")
        val email = person["email"]?.takeIf { !it.isJsonNull }?.asString ?: return
        val token = UUID.randomUUID().toString()
        verifications[token] = customer.id
        mails += email to "http://127.0.0.1:8085/verification?token=$token"
        RestServer.log("verification mail to $email: ${mails.last().second}")
    }
}

fun RestServer.startRoutes() {
    onReset { AppStart.reset() }
    val tm = "${RestServer.TM}/"

    route("GET", "${tm}versions/android/") {
        if (!Auth.isAuthorized(this)) status(401, "unauthorized") else json(mapOf("appVersions" to listOf(AppStart.versions)))
    }

    route("GET", tm) {
        if (!Auth.isAuthorized(this)) status(401, "unauthorized")
        else bytes(AppStart.trademarkXml().toByteArray(), "application/xml; charset=utf-8")
    }

    // Is there a customer with this e-mail or phone? 200 (205 when blocked) with its status if so, 204 if not.
    route("HEAD", "${tm}customer/v2/*/") {
        if (!Auth.isAuthorized(this)) return@route status(401)
        val customer = Auth.find(query("identifier")) ?: return@route status(204)
        val state = customer.data.getAsJsonObject("person")["status"]?.asString ?: "active"
        status(if (state == "blocked") 205 else 200).addHeader("X-MPP-Customer-Status", state)
    }

    // The signed-in customer, asked for by its login (without one: a social account's look-up, AccountRoutes).
    route("GET", "${tm}customer/v2/*/") {
        if (query("identifier") == null) return@route null
        val customer = Auth.customer(this) ?: return@route status(401, "unauthorized")
        if (Auth.find(query("identifier")) !== customer) status(404, "no such customer") else json(customer.data)
    }

    // A new customer, with the password in the X-MPP-New-Password header.
    route("PUT", "${tm}customer/v2/") {
        // Social, travel-card and quotation customers: the Account part.
        if (query("parent") != null || header("X-MPP-Facebook-AccessToken") != null || header("X-MPP-Google-AccessToken") != null ||
            header("X-MPP-New-Password") == null) return@route null
        if (!Auth.isAuthorized(this)) return@route status(401, "unauthorized")
        val data = json()
        val person = data.getAsJsonObject("person") ?: return@route status(400, "no person")
        val email = person["email"]?.takeIf { !it.isJsonNull }?.asString
        val phone = person["telephone"]?.takeIf { !it.isJsonNull }?.asString
        val login = email ?: phone ?: return@route status(400, "no e-mail or telephone")
        if (Auth.find(email) != null || Auth.find(phone) != null) return@route status(409, "customer exists")
        val country = AppStart.country(person["favouriteCountry"]?.takeIf { !it.isJsonNull }?.asString)
        country?.let { person.addProperty("platform", it["platform"].asString) }
        Account.legalEntityOf(country?.get("id")?.asString)?.let { person.addProperty("legalEntityId", it) }
        person.addProperty("passwordStatus", "user")
        person.addProperty("status", "active")
        person.addProperty("emailStatus", if (email != null) "unverified" else null)
        val customer = Auth.add(login, header("X-MPP-New-Password"), data)
        person.addProperty("hashedId", customer.id.hashCode().toString(16))
        val verifies = { what: String -> country?.getAsJsonArray(what)?.any {
            it.asJsonObject["id"].asString == "flowbird" && (data["category"]?.asString ?: "personal") in it.asJsonObject["text"].asString
        } == true }
        if (verifies("emailVerificationActive")) AppStart.sendVerification(customer)
        if (phone != null && verifies("telephoneVerificationActive")) Account.sendCode(phone)
        Payments.moveFormerWallet(customer)
        json(customer.data, 201)
    }

    // The link of a verification mail: 404 once the token is unknown or used.
    route("POST", "${tm}customer/v2/*/verification/") {
        if (form()["token"] == null) return@route null // a code: the Account part
        val id = form()["token"]?.let { AppStart.verifications.remove(it) } ?: return@route status(404, "expired link")
        Auth.customers[id]?.data?.getAsJsonObject("person")?.addProperty("emailStatus", "verified")
        status(204)
    }
}
