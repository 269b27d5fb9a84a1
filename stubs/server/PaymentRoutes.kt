/*
 * Stand-in of the app's REST back end (not the app's code): the Payment part. Payment-service configurations
 * per country (PSP/), the customer's payment accounts (paymentAccount/v1: cards, e-purse, direct debit,
 * third-party accounts), e-purse operations and top-up orders, the billing account, legal entity and invoices.
 * A stored card is charged only when Billing.paid is set; otherwise the charge is refused.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object Payments {
    val psp: JsonObject by lazy { dataFile("payment-psp.json").asJsonObject }
    /** Payment accounts by customer id, in the order they were added. */
    val accounts = LinkedHashMap<String, MutableList<JsonObject>>()
    /** E-purse operations by account uid, newest first. */
    val operations = HashMap<String, MutableList<JsonObject>>()
    /** Open top-up orders by short id: the e-purse uid they credit. */
    val topUps = HashMap<String, String>()
    private var next = 0

    fun reset() { accounts.clear(); operations.clear(); topUps.clear(); next = 0 }
    fun id(prefix: String) = "$prefix${++next}"
    fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

    fun pspEntry(reference: String): JsonObject? =
        psp.getAsJsonArray("psp").map { it.asJsonObject }.firstOrNull { it["reference"].asString == reference }

    fun currency(country: String?): String = psp.getAsJsonObject("currency")[country ?: ""]?.asString ?: "EUR"

    fun account(uid: String): Pair<String, JsonObject>? =
        accounts.entries.firstNotNullOfOrNull { (customer, list) -> list.firstOrNull { it["uid"].asString == uid }?.let { customer to it } }

    fun makeDefault(customer: String, uid: String) =
        accounts[customer]?.forEach { it.addProperty("isDefault", it["uid"].asString == uid) }
}

/** Applies a JSON Patch ("replace"/"add"/"remove" of "/a/b" paths) to [target]. */
fun patch(target: JsonObject, ops: JsonElement) {
    for (op in ops.asJsonArray.map { it.asJsonObject }) {
        val names = op["path"].asString.trim('/').split('/')
        var node = target
        for (name in names.dropLast(1)) node = node.getAsJsonObject(name) ?: JsonObject().also { node.add(name, it) }
        if (op["op"].asString == "remove") node.remove(names.last()) else node.add(names.last(), op["value"])
    }
}

private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

fun RestServer.paymentRoutes() {
    onReset { Payments.reset() }
    val tm = "/tm/{trademark}"

    // Payment-service configurations: the list the add screens offer, and one PSP's card-form settings.
    route("GET", "$tm/PSP/") {
        val country = header("X-MPP-Country")
        val ids = query("pspIds").orEmpty().split(',').filter { it.isNotBlank() }
        json(ids.mapNotNull { Payments.pspEntry(it) }.map { p ->
            JsonObject().apply {
                addProperty("psp", p["psp"].asString); addProperty("pspId", p["reference"].asString)
                addProperty("merchantId", p["merchantId"].asString); addProperty("defaultCurrency", Payments.currency(country))
                add("cardTypeAccepted", p["cardTypeAccepted"]); add("paymentMethods", p["paymentMethods"])
            }
        })
    }
    route("GET", "$tm/PSP/{reference}/") {
        val p = Payments.pspEntry(param("reference")) ?: return@route status(404, "no such PSP")
        val form = p.str("form")?.let { "http://127.0.0.1:${PaymentPageServer.port}/$it" }
        json(JsonObject().apply {
            addProperty("psp", p["psp"].asString); addProperty("merchantId", p["merchantId"].asString)
            addProperty("defaultCurrency", Payments.currency(header("X-MPP-Country")))
            addProperty("tokenCreationFormUrl", form); addProperty("tokenUpdateFormUrl", form)
            add("cardTypeAccepted", p["cardTypeAccepted"]); addProperty("certificatePinningActive", false)
            addProperty("shaInKey", p.str("shaInKey"))
        })
    }

    // The customer's payment accounts.
    route("GET", "$tm/paymentAccount/v1/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        if (query("customerId") != customer.id) return@route status(403, "not this customer's accounts")
        val cls = query("class")?.split(',')
        json(Payments.accounts[customer.id].orEmpty().filter { a ->
            (cls == null || a.str("class") in cls) && (query("recipient") == null || a.getAsJsonObject("data").str("recipient") == query("recipient")) &&
                (query("withNotValid") == "true" || a["isValid"].asBoolean)
        })
    }
    route("GET", "$tm/paymentAccount/v1/{uid}/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        Payments.account(param("uid"))?.takeIf { it.first == customer.id }?.let { json(it.second) } ?: status(404, "no such account")
    }
    route("POST", "$tm/paymentAccount/v1/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val account = json()
        val data = account.getAsJsonObject("data") ?: JsonObject().also { account.add("data", it) }
        val cls = account.str("class") ?: return@route status(400, "class is required")
        if (cls == "bankCard" && (data.str("token") == null || data.str("maskedPANNumber") == null)) return@route status(422, "card token missing")
        val list = Payments.accounts.getOrPut(customer.id) { mutableListOf() }
        if (cls == "ePurse") {
            if (list.any { it.str("class") == "ePurse" }) return@route status(409, "an e-purse exists already")
            data.addProperty("balance", 0); data.addProperty("isAutoRechargeable", true); data.addProperty("isDeletable", true)
            data.addProperty("currency", data.str("currency") ?: Payments.currency(customer.data.getAsJsonObject("person")?.str("favouriteCountry")))
        }
        account.addProperty("uid", Payments.id("pa-")); account.addProperty("customerId", customer.id)
        account.addProperty("created", Payments.now()); account.addProperty("isValid", true); account.addProperty("status", "AVAILABLE")
        list += account
        if (account["isDefault"]?.asBoolean == true || list.size == 1) Payments.makeDefault(customer.id, account["uid"].asString)
        json(account, 201)
    }
    route("PATCH", "$tm/paymentAccount/v1/{uid}/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val account = Payments.account(param("uid"))?.takeIf { it.first == customer.id }?.second ?: return@route status(404, "no such account")
        patch(account, jsonElement())
        if (account["isDefault"]?.asBoolean == true) Payments.makeDefault(customer.id, account["uid"].asString)
        account.addProperty("updated", Payments.now())
        json(account)
    }
    route("DELETE", "$tm/paymentAccount/v1/{uid}/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val uid = param("uid")
        val list = Payments.accounts[customer.id] ?: return@route status(404, "no such account")
        val account = list.firstOrNull { it["uid"].asString == uid } ?: return@route status(404, "no such account")
        val linked = list.any { it.getAsJsonObject("data").getAsJsonObject("autoRecharge")?.let { r -> r.str("paymentMethod") == uid && r.str("isActive") == "true" } == true }
        if (linked && query("force") != "true") return@route json(mapOf("code" to 422, "error" to "Linked to autorecharge"), 422)
        list.remove(account)
        status(204)
    }
}
