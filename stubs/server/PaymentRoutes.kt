/*
 * Stand-in of the app's REST back end (not the app's code): the Payment part. Payment-service configurations
 * per country (PSP/), the customer's payment accounts (paymentAccount/v1: cards, e-purse, direct debit,
 * third-party accounts), e-purse operations and top-up orders, the billing account, legal entity and invoices,
 * the parking credit the back office grants (spent by the customer's invoices), and the wallets of the former app
 * moved to new customers' e-purses (their balance paid back to the bank account when that e-purse is closed).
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
    /** Top-ups paid with Swish by order short id: the payment request's token and the amount. */
    val swishTopUps = HashMap<String, Pair<String, Double>>()
    /** Billing accounts and invoices by customer id. */
    val billing = HashMap<String, JsonObject>()
    val invoices = HashMap<String, MutableList<JsonObject>>()
    /** Parking credit granted by customer id, in cents. */
    val credits = HashMap<String, Long>()
    /** Wallets of the former app not moved yet (data/payment-former-wallets.json), and balances paid back by customer id, in cents. */
    val formerWallets = mutableListOf<JsonObject>()
    val withdrawals = HashMap<String, Long>()
    private var next = 0

    fun reset() {
        accounts.clear(); operations.clear(); topUps.clear(); billing.clear(); invoices.clear(); credits.clear(); withdrawals.clear(); swishTopUps.clear(); next = 0
        formerWallets.clear(); dataFile("payment-former-wallets.json").asJsonArray.mapTo(formerWallets) { it.asJsonObject }
    }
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

fun RestServer.paymentRoutes() {
    onReset { Payments.reset() }
    ePurseRoutes()
    billingRoutes()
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
                addProperty("recipientName", p.str("recipientName"))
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
            p.str("eagle")?.let { addProperty("baseUrl", "http://127.0.0.1:${PaymentPageServer.port}/$it") }
            addProperty("eagleContextId", p.str("eagleContextId")); addProperty("apiKey", p.str("apiKey"))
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
        val account = Payments.account(param("uid"))?.takeIf { it.first == customer.id }?.second ?: return@route status(404, "no such account")
        // Asked for, the ways its payment service sends invoices, in the account's currency.
        if (query("fields")?.split(',')?.contains("deliveryMethods") == true) return@route json(account.deepCopy().apply {
            val data = getAsJsonObject("data")
            data.add("deliveryMethods", JsonArray().also { a -> Payments.pspEntry(data.str("pspId") ?: "")?.getAsJsonArray("deliveryMethods")?.forEach { m ->
                a.add(m.asJsonObject.deepCopy().apply { addProperty("currency", Payments.currency(customer.data.getAsJsonObject("person")?.str("favouriteCountry"))) })
            } })
        })
        json(account)
    }
    route("POST", "$tm/paymentAccount/v1/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val account = json()
        val data = account.getAsJsonObject("data") ?: JsonObject().also { account.add("data", it) }
        val cls = account.str("class") ?: return@route status(400, "class is required")
        if (cls == "bankCard" && (data.str("token") == null || data.str("maskedPANNumber") == null)) return@route status(422, "card token missing")
        // An account of a configuration takes that configuration's PSP; a card stored from a PSP's page, the
        // configuration of that PSP.
        if (data.str("psp") == null) data.str("pspId")?.let { Payments.pspEntry(it) }?.let { data.addProperty("psp", it["psp"].asString) }
        // A wallet is of the method its class names (swish, paypal), which the app reads back as the account's method.
        if (cls == "wallet" && data.str("method") == null) data.str("class")?.let { data.addProperty("method", it) }
        if (data.str("pspId") == null) Payments.psp.getAsJsonArray("psp").map { it.asJsonObject }.firstOrNull { it["psp"].asString == data.str("psp") }
            ?.let { data.addProperty("pspId", it["reference"].asString) }
        val list = Payments.accounts.getOrPut(customer.id) { mutableListOf() }
        if (cls == "ePurse") {
            if (list.any { it.str("class") == "ePurse" }) return@route json(mapOf("code" to 406, "error" to "Customer already has payment account"), 406)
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
        // A closed e-purse's balance is paid back to the customer's bank account: nothing is left to transfer.
        val balance = account.getAsJsonObject("data")?.get("balance")?.asDouble?.toLong() ?: 0
        if (account.str("class") == "ePurse" && balance > 0) {
            Payments.withdrawals.merge(customer.id, balance, Long::plus)
            customer.data.getAsJsonObject("person")?.remove("walletTransferAmount")
            RestServer.log("e-purse $uid closed: $balance paid back to the bank account of customer ${customer.id}")
        }
        status(204)
    }
}

/**
 * A new customer whose e-mail held a wallet of the former app: its balance moves to an e-purse, and the customer
 * document tells the app the amount to transfer (walletTransferAmount, in cents) until that e-purse is closed.
 */
fun Payments.moveFormerWallet(customer: Auth.Customer) {
    val person = customer.data.getAsJsonObject("person") ?: return
    val email = person.str("email") ?: return
    val wallet = formerWallets.firstOrNull { it.str("email").equals(email, true) } ?: return
    formerWallets.remove(wallet)
    val balance = wallet["balance"].asLong
    accounts.getOrPut(customer.id) { mutableListOf() } += JsonObject().apply {
        addProperty("uid", id("pa-")); addProperty("class", "ePurse"); addProperty("customerId", customer.id); addProperty("created", now())
        addProperty("isValid", true); addProperty("status", "AVAILABLE"); addProperty("isDefault", true)
        add("data", JsonObject().apply {
            addProperty("class", "ePurse"); addProperty("balance", balance); addProperty("currency", wallet.str("currency"))
            addProperty("recipientName", pspEntry("epurse")?.str("recipientName"))
            addProperty("isAutoRechargeable", false); addProperty("isDeletable", true)
        })
    }
    person.addProperty("walletTransferAmount", balance.toString())
}

/** E-purse top-up orders and operations. A top-up with a stored card is charged only when Billing.paid is set. */
fun RestServer.ePurseRoutes() {
    val tm = "/tm/{trademark}"
    route("POST", "$tm/order/v1/") {
        if (query("action") != "create") return@route null
        val body = runCatching { json() }.getOrNull()?.takeIf { it.str("class") == "topUp" } ?: return@route null
        val customer = Auth.customer(this) ?: return@route status(401)
        val list = Payments.accounts[customer.id].orEmpty()
        val purse = list.firstOrNull { it["uid"].asString == body.str("uid") } ?: list.firstOrNull { it.str("class") == "ePurse" }
            ?: return@route status(404, "no e-purse")
        val n = Payments.id("")
        Payments.topUps[n] = purse["uid"].asString
        val currency = purse.getAsJsonObject("data").str("currency")
        val cards = list.filter { it.str("class") == "bankCard" }.map { c ->
            val d = c.getAsJsonObject("data")
            JsonObject().apply {
                addProperty("type", "bankCard"); addProperty("psp", d.str("psp")); addProperty("name", d.str("pspId")); addProperty("status", "available")
                addProperty("uid", c.str("uid")); addProperty("default", c["isDefault"].asBoolean.toString()); addProperty("label", c.str("label"))
                addProperty("maskedPANNumber", d.str("maskedPANNumber")); addProperty("cardType", d.str("cardType"))
                addProperty("expiryDate", d.str("expiryDate")); addProperty("token", d.str("token"))
            }
        }
        val newCard = Payments.pspEntry("card")!!.let { p -> JsonObject().apply {
            addProperty("type", "bankCard"); addProperty("psp", p["psp"].asString); addProperty("name", "card"); addProperty("status", "missing_token")
            add("cardTypeAccepted", p["cardTypeAccepted"])
        } }
        // Swish, where the customer's country offers it.
        val country = AppStart.country(customer.data.getAsJsonObject("person")?.str("favouriteCountry"))
        val swish = Payments.pspEntry("swish")?.takeIf { country?.str("defaultPSPReference")?.split(',')?.contains("swish") == true }?.let { p ->
            JsonObject().apply { addProperty("type", "swish"); addProperty("psp", p["psp"].asString); addProperty("name", "swish"); addProperty("status", "available") }
        }
        val response = JsonObject().apply {
            addProperty("class", "topUp"); addProperty("uid", purse["uid"].asString); addProperty("currency", currency)
            addProperty("topUpCustomAmountAllowed", true)
            add("topUpSteps", JsonObject().also { s -> Payments.psp.getAsJsonArray("topUpSteps").forEach { s.add(it.asString, JsonObject().apply { addProperty("topUpFee", "0") }) } })
            add("paymentMethods", JsonArray().also { a -> (cards + listOfNotNull(swish) + newCard).forEach(a::add) })
        }
        json(JsonObject().apply {
            addProperty("id", "$TM/order/v1/$n/"); addProperty("shortId", n); addProperty("customer", customer.id)
            add("orders", JsonArray().apply { add(JsonObject().apply {
                addProperty("channel", body.str("channel")); addProperty("status", "pending"); addProperty("id", n); add("TopUpOrderResponse", response)
            }) })
        }, 201)
    }
    route("POST", "$tm/order/v1/{id}/") {
        if (query("action") != "confirm") return@route null
        val purseUid = Payments.topUps[param("id")] ?: return@route null
        val customer = Auth.customer(this) ?: return@route status(401)
        val amount = query("topUpAmount")?.toDoubleOrNull()?.takeIf { it > 0 } ?: return@route status(400, "topUpAmount is required")
        val form = form()
        // Swish: a payment request at the Swish stand-in (refused unless paid), whose token the app hands to the Swish app.
        if (Payments.pspEntry(form["psp"] ?: "")?.str("psp") == "payexSwish") {
            val token = SwishServer.paymentRequest(amount) ?: return@route json(mapOf("code" to 406, "error" to "Payment failed"), 406)
            Payments.swishTopUps[param("id")] = token to amount
            return@route json(mapOf("paymentToken" to token))
        }
        val card = Payments.accounts[customer.id].orEmpty().firstOrNull { it.str("uid") == query("paymentAccountUid") }
            ?: return@route json(mapOf("code" to 422, "error" to "no such payment method"), 422)
        if (card.getAsJsonObject("data").str("token") != form["paymentToken"]) return@route json(mapOf("code" to 422, "error" to "card token mismatch"), 422)
        if (!Billing.paid) return@route json(mapOf("code" to 406, "error" to "Payment failed"), 406)
        // The card holder confirms the charge on the 3-D Secure page, which then credits the e-purse.
        html(PaymentPageServer.topUpPage(param("id"), purseUid, card, amount, form))
    }
    // A Swish top-up's status, as the Swish stand-in has its payment request; once paid, the e-purse is credited.
    route("GET", "$tm/order/v1/{id}/lastTransactionStatus/") {
        val (token, amount) = Payments.swishTopUps[param("id")] ?: return@route null
        val purseUid = Payments.topUps[param("id")]
        val status = when {
            purseUid == null -> "confirmed" // credited already
            SwishServer.status(token) == "PAID" -> "confirmed".also { Payments.credit(purseUid, null, amount, param("id")) }
            else -> "declined"
        }
        json(mapOf("status" to status, "message" to status))
    }
    route("GET", "$tm/paymentAccount/v1/{uid}/operation/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        Payments.account(param("uid"))?.takeIf { it.first == customer.id } ?: return@route status(404, "no such account")
        val type = query("type")?.let { t -> mapOf("TOP_UP" to "topUp", "PARKING" to "parking")[t] ?: t }
        val page = query("page")?.toIntOrNull() ?: 1
        val count = query("count")?.toIntOrNull() ?: 20
        json(Payments.operations[param("uid")].orEmpty().filter { type == null || it.str("type") == type }.drop((page - 1).coerceAtLeast(0) * count).take(count))
    }
}

/** Credits an e-purse once its top-up is paid, and records the operation. */
fun Payments.credit(purseUid: String, card: JsonObject?, amount: Double, orderId: String) {
    val purse = account(purseUid)?.second ?: return
    val data = purse.getAsJsonObject("data")
    val old = data["balance"].asDouble
    data.addProperty("balance", old + amount)
    operations.getOrPut(purseUid) { mutableListOf() }.add(0, JsonObject().apply {
        addProperty("id", id("op-")); addProperty("paymentAccountUid", purseUid); addProperty("type", "topUp")
        val method = if (card == null) "swish" else "bankCard" // paid with a stored card, or with Swish
        addProperty("amount", amount.toString()); addProperty("paymentType", method); addProperty("dateAdded", now())
        addProperty("currency", data.str("currency"))
        add("data", JsonObject().apply {
            addProperty("bankCardUid", card?.str("uid")); addProperty("transactionId", "tr-$orderId")
            addProperty("maskedPANNumber", card?.getAsJsonObject("data")?.str("maskedPANNumber")); addProperty("paymentMethod", method)
            addProperty("oldBalance", old.toString()); addProperty("newBalance", (old + amount).toString())
        })
    })
    topUps.remove(orderId)
}

/** Debits an e-purse for a parking order, if its balance covers it, and records the operation. */
fun Payments.debit(purse: JsonObject, cents: Long, orderId: String): Boolean {
    val data = purse.getAsJsonObject("data")
    val old = data["balance"].asDouble
    val new = old - cents // the balance in cents, as the app shows it
    if (new < 0) return false
    data.addProperty("balance", new)
    operations.getOrPut(purse.str("uid")!!) { mutableListOf() }.add(0, JsonObject().apply {
        addProperty("id", id("op-")); addProperty("paymentAccountUid", purse.str("uid")); addProperty("type", "parking")
        addProperty("amount", cents.toString()); addProperty("paymentType", "ePurse"); addProperty("dateAdded", now())
        addProperty("currency", data.str("currency"))
        add("data", JsonObject().apply {
            addProperty("transactionId", "tr-$orderId"); add("order", JsonObject().apply { addProperty("id", orderId) })
            addProperty("oldBalance", old.toString()); addProperty("newBalance", new.toString())
        })
    })
    return true
}

/**
 * Post-payment: the legal entity, the customer's billing account (created from the customer document on first
 * read), its invoices (issued by the back office through [Payments.issueInvoice]) with their PDF, and the
 * direct-debit mandate, created pending and validated on the bank's page.
 */
fun RestServer.billingRoutes() {
    val tm = "/tm/{trademark}"
    route("GET", "$tm/legalEntity/v1/{id}/") {
        if (!Auth.isAuthorized(this)) return@route status(401)
        Payments.psp.getAsJsonArray("legalEntities").firstOrNull { it.asJsonObject["id"].asString == param("id") }?.let { json(it) }
            ?: status(404, "no such legal entity")
    }
    route("GET", "$tm/search/billing/account/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        if (Auth.find(query("customerId"))?.id != customer.id) return@route status(403, "not this customer's account")
        json(listOf(Payments.withCredit(Payments.billingAccount(customer), customer.id)))
    }
    route("PATCH", "$tm/billing/account/v1/{id}/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val account = Payments.billingAccount(customer).takeIf { it["id"].asString == param("id") } ?: return@route status(404, "no such billing account")
        patch(account, jsonElement())
        json(account)
    }
    fun Exchange.invoices(): List<JsonObject>? = Auth.customer(this)?.let { Payments.invoices[it.id].orEmpty() }
    fun Exchange.page(list: List<JsonObject>): List<JsonObject> {
        val count = query("count")?.toIntOrNull() ?: 20
        return list.drop(((query("page")?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * count).take(count)
    }
    route("GET", "$tm/billing/invoice/v1/") { invoices()?.let { json(page(it)) } ?: status(401) }
    route("GET", "$tm/search/billing/invoice/") {
        val all = invoices() ?: return@route status(401)
        val cents = { inv: JsonObject -> inv["amount"].asLong }
        json(page(all.filter { inv ->
            (query("paymentStatus")?.let { it == inv.str("paymentStatus") } ?: true) &&
                (query("externalNumber")?.let { inv.str("externalNumber").orEmpty().contains(it, true) } ?: true) &&
                (query("amountFrom")?.let { cents(inv) >= it.toLong() } ?: true) && (query("amountTo")?.let { cents(inv) <= it.toLong() } ?: true) &&
                (query("issueDateFrom")?.let { inv.str("issueDate")!! >= it.removeSuffix("Z") } ?: true) &&
                (query("issueDateTo")?.let { inv.str("issueDate")!! <= it.removeSuffix("Z") } ?: true)
        }))
    }
    route("GET", "$tm/billing/invoice/v1/{id}/pdf/") {
        val invoice = invoices()?.firstOrNull { it["id"].asString == param("id") } ?: return@route status(404, "no such invoice")
        bytes(Payments.invoicePdf(invoice), "application/pdf")
    }
    route("POST", "$tm/paymentAccount/v1/createWithValidation/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val account = json()
        val data = account.getAsJsonObject("data") ?: return@route status(400, "data is required")
        val bank = Payments.psp.getAsJsonObject("banks").get(data.str("IBAN") ?: "")?.asString
            ?: return@route json(mapOf("code" to 422, "error" to "unknown bank"), 422)
        val uid = Payments.id("pa-")
        account.addProperty("uid", uid); account.addProperty("customerId", customer.id); account.addProperty("created", Payments.now())
        account.addProperty("isValid", false); account.addProperty("status", "PENDING")
        data.addProperty("BIC", data.str("IBAN")); data.remove("IBAN")
        Payments.accounts.getOrPut(customer.id) { mutableListOf() } += account
        json(mapOf("redirectUrl" to "http://127.0.0.1:${DirectDebitServer.port}/bank/$uid/?returnUrl=" +
            java.net.URLEncoder.encode(account.str("returnUrl").orEmpty(), "UTF-8"), "paymentAccountUid" to uid, "bankName" to bank), 201)
    }
}

fun Payments.billingAccount(customer: Auth.Customer): JsonObject = billing.getOrPut(customer.id) {
    val person = customer.data.getAsJsonObject("person") ?: JsonObject()
    val country = person.str("favouriteCountry")
    JsonObject().apply {
        addProperty("id", 7000 + billing.size); addProperty("productId", 1); addProperty("customerId", customer.id)
        addProperty("status", "active"); addProperty("createdAt", now())
        add("data", JsonObject().apply {
            addProperty("email", person.str("email") ?: customer.login); addProperty("currency", currency(country))
            addProperty("givenName", person.str("givenName")); addProperty("familyName", person.str("familyName"))
            addProperty("favouriteCountry", country); addProperty("billingAccountNumber", "BA-${customer.id}")
            add("annotations", JsonObject())
        })
    }
}

/** The back office grants a customer parking credit ([cents]); the customer's invoices are paid from it first. */
fun Payments.grantParkingCredit(customerId: String, cents: Long) { credits.merge(customerId, cents, Long::plus) }

/** The billing account as read, with its parking credit (granted, spent by the invoices, left) when it has one. */
fun Payments.withCredit(account: JsonObject, customerId: String): JsonObject {
    val issued = credits[customerId] ?: return account
    val spent = minOf(issued, invoices[customerId].orEmpty().sumOf { it["amount"].asLong })
    return account.deepCopy().apply { getAsJsonObject("data").add("parkingCredit", gson.toJsonTree(mapOf("issuedAmount" to issued.toString(),
        "consumedAmount" to spent.toString(), "remainingAmount" to (issued - spent).toString()))) }
}

/** The back office issues an invoice of [cents] to a customer (post-payment: parking billed at the end of a period). */
fun Payments.issueInvoice(customerId: String, cents: Long, issueDate: String, paid: Boolean): JsonObject {
    val list = invoices.getOrPut(customerId) { mutableListOf() }
    val n = list.size + 1
    return JsonObject().apply {
        addProperty("id", 900 + n + 100 * invoices.size); addProperty("amount", cents.toString())
        addProperty("currency", billing[customerId]?.getAsJsonObject("data")?.str("currency") ?: "EUR")
        addProperty("externalNumber", "INV-$customerId-$n"); addProperty("status", "issued")
        addProperty("paymentStatus", if (paid) "paid" else "not_paid"); addProperty("issueDate", issueDate)
        addProperty("dueDate", issueDate); addProperty("created", now())
    }.also { list.add(0, it) }
}

fun Payments.invoicePdf(invoice: JsonObject): ByteArray {
    val out = java.io.ByteArrayOutputStream()
    val doc = com.lowagie.text.Document()
    com.lowagie.text.pdf.PdfWriter.getInstance(doc, out)
    doc.open()
    doc.add(com.lowagie.text.Paragraph("Invoice ${invoice.str("externalNumber")}"))
    doc.add(com.lowagie.text.Paragraph("Issued ${invoice.str("issueDate")}: ${java.math.BigDecimal(invoice.str("amount")).movePointLeft(2)} ${invoice.str("currency")} (${invoice.str("paymentStatus")})"))
    doc.close()
    return out.toByteArray()
}
