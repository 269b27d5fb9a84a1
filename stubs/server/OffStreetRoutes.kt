/*
 * Stand-in of the app's REST back end (not the app's code): the OffStreet part. Fines (FPS) issued in the park
 * facilities of data/offstreet-fines.json, looked up by number and plate and paid once, with their PDF (on the
 * web-site stand-in); EV charging orders; events, venues, reservations and the off-street partners' garages;
 * rate plans and subscriptions; products, carts and the parking-eligibility quota.
 * Orders of these kinds live here; other orders are left to the next route (ParkingRoutes).
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

object OffStreet {
    /** Orders of this part by their short id (the id the app puts in order URLs). */
    val orders = LinkedHashMap<String, JsonObject>()
    /** Legal ids of the fines paid. */
    val paidFines = HashSet<String>()
    /** Carts by customer id (a customer has at most one open cart). */
    val carts = HashMap<String, JsonObject>()
    /** Rate-plan subscriptions by customer id. */
    val subscriptions = HashMap<String, JsonObject>()
    /** Web tokens handed to signed-in customers for downloads: token to customer id. */
    val webTokens = HashMap<String, String>()

    /** The events of data/offstreet-events.json, dated from the server's start day: "day" days on, at their times of day (UTC). */
    val events: List<JsonObject> by lazy {
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
        dataFile("offstreet-events.json").asJsonObject.getAsJsonArray("events").map { it.asJsonObject.deepCopy() }.onEach { e ->
            val day = today.plusDays(e.remove("day").asLong)
            listOf("startTime", "endTime").forEach { e.addProperty(it, "${day}T${e.str(it)}") }
        }
    }

    private var next = 1000

    fun reset() { orders.clear(); paidFines.clear(); subscriptions.clear(); carts.clear(); webTokens.clear(); next = 1000 }

    fun newOrder(prefix: String, customer: Auth.Customer?, platform: String?): JsonObject {
        val shortId = "$prefix${++next}"
        return JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString()); addProperty("shortId", shortId)
            addProperty("customer", customer?.id); addProperty("platform", platform ?: "europe")
            add("orders", JsonArray())
        }.also { orders[shortId] = it }
    }

    val fines: JsonObject by lazy { dataFile("offstreet-fines.json").asJsonObject }

    fun facility(id: String?): JsonObject? =
        fines.getAsJsonArray("parkFacilities").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    fun plain(s: String?) = s.orEmpty().uppercase().filter { it.isLetterOrDigit() }
}

/** Amounts as the app reads them: hundredths of the currency unit, as text. */
private fun amount(v: BigDecimal): String = v.setScale(0, java.math.RoundingMode.HALF_UP).toPlainString()
private fun amount(s: String?): BigDecimal = s?.toBigDecimalOrNull() ?: BigDecimal.ZERO

/** The status of an order document: the status of its last sub-order. */
private fun JsonObject.lastOrder(): JsonObject = getAsJsonArray("orders").last().asJsonObject

fun RestServer.offStreetRoutes() {
    onReset { OffStreet.reset() }
    fineRoutes()
    ratePlanRoutes()
    productRoutes()
    eventRoutes()
    evRoutes()
}

private fun RestServer.fineRoutes() {
    route("GET", "$TM/search/parkFacility/") {
        if (query("withFpsPaymentActive") != "true") return@route null
        if (!Auth.isAuthorized(this)) return@route status(401)
        json(OffStreet.fines.getAsJsonArray("parkFacilities").map { pf ->
            val f = pf.asJsonObject
            mapOf("id" to f.str("id"), "name" to f.str("name"), "finePrefixId" to f.str("finePrefixId"),
                "fpsPaymentExternalLink" to f.str("fpsPaymentExternalLink"), "country" to f.str("country"))
        })
    }

    // A fine order: the fine of that number, issued to that plate in that park facility.
    route("POST", "$TM/order/v1/") {
        if (request.getHeader("Content-Type")?.startsWith("application/json") != true) return@route null
        val body = json()
        if (body.str("class") != "fps") return@route null
        val customer = Auth.customer(this) ?: return@route status(401)
        val legalId = OffStreet.plain(body.str("fineLegalId"))
        val plate = OffStreet.plain(body.getAsJsonObject("vehicle")?.str("plate"))
        val fine = OffStreet.fines.getAsJsonArray("fines").map { it.asJsonObject }.firstOrNull {
            OffStreet.plain(it.str("fineLegalId")) == legalId && OffStreet.plain(it.str("plate")) == plate &&
                it.str("parkFacility") == body.str("parkFacility")
        } ?: return@route status(404, "Unknown fine $legalId for this plate")
        if (fine.str("fineLegalId") in OffStreet.paidFines) return@route status(409, "This fine has already been paid")
        val facility = OffStreet.facility(fine.str("parkFacility"))!!
        val total = amount(fine.str("fineAmount")) - amount(fine.str("fineDiscountAmount")) - amount(fine.str("fineAlreadyPaidAmount"))
        val vehicle = JsonObject().apply { addProperty("plate", fine.str("plate")); addProperty("country", body.getAsJsonObject("vehicle")?.str("country")) }
        val response = JsonObject().apply {
            addProperty("class", "fps"); addProperty("currency", facility.str("currency")); addProperty("totalAmount", amount(total))
            add("paymentMethods", gson.toJsonTree(paymentMethodsOf(customer))); addProperty("noPayment", total.signum() == 0)
            addProperty("timestamp", Instant.now().toString()); addProperty("timezone", facility.str("timezone"))
            addProperty("city", facility.str("name")); addProperty("parkFacility", facility.str("id")); add("vehicle", vehicle)
            for (k in listOf("fineLegalId", "statementDateTime", "statementStreetAddress", "validityDateTime", "reducedDateTime", "fineAmount", "fineDiscountAmount", "fineAlreadyPaidAmount"))
                addProperty(k, fine.str(k))
            addProperty("parkingAmount", amount(total)); addProperty("totalAmountWithoutServiceFee", amount(total))
        }
        val order = OffStreet.newOrder("F", customer, body.str("platform"))
        order.getAsJsonArray("orders").add(JsonObject().apply {
            addProperty("channel", body.str("channel")); addProperty("status", "created"); addProperty("id", "1")
            addProperty("uuid", UUID.randomUUID().toString())
            add("fineOrder", JsonObject().apply {
                addProperty("class", "fps"); addProperty("fineLegalId", fine.str("fineLegalId")); add("vehicle", vehicle)
                addProperty("parkFacility", facility.str("id")); addProperty("country", facility.str("country"))
            })
            add("fineResponse", response) // no transactions before a charge: the app reads a present list as holding one
        })
        order.add("fine", JsonObject().apply {
            addProperty("class", "fps"); addProperty("parkFacility", facility.str("id")); addProperty("country", facility.str("country"))
            addProperty("vehiclePlate", fine.str("plate")); addProperty("currency", facility.str("currency"))
            addProperty("city", facility.str("name")); addProperty("timezone", facility.str("timezone")); addProperty("fpsActive", true)
            addProperty("totalAmount", amount(total)); addProperty("plate", fine.str("plate"))
            for (k in listOf("fineLegalId", "statementDateTime", "statementStreetAddress", "validityDateTime", "reducedDateTime", "fineAmount", "fineDiscountAmount", "fineAlreadyPaidAmount"))
                addProperty(k, fine.str(k))
        })
        json(order, 201)
    }

    // Paying a fine order: the stored card is charged (refused unless Billing.paid); a fine is paid once.
    route("POST", "$TM/order/v2/{id}/") {
        val order = OffStreet.orders[param("id")]?.takeIf { it.has("fine") } ?: return@route null
        if (query("action") != "confirm") return@route status(400, "unknown action")
        if (Auth.customer(this)?.id != order.str("customer")) return@route status(403, "not your order")
        val legalId = order.getAsJsonObject("fine").str("fineLegalId")!!
        if (legalId in OffStreet.paidFines) return@route status(409, "This fine has already been paid")
        val sub = order.lastOrder()
        val paid = Billing.paid
        sub.addProperty("status", if (paid) "confirmed" else "refused")
        val transactions = sub.getAsJsonArray("transactions") ?: JsonArray().also { sub.add("transactions", it) }
        transactions.add(JsonObject().apply {
            addProperty("id", (transactions.size() + 1).toString()); addProperty("status", if (paid) "accepted" else "refused"); addProperty("amount", sub.getAsJsonObject("fineResponse").str("totalAmount"))
            addProperty("paymentAccountUid", form()["paymentAccountUid"]); addProperty("maskedPANNumber", form()["maskedPANNumber"])
        })
        if (paid) {
            OffStreet.paidFines += legalId
            order.getAsJsonObject("fine").addProperty("paymentDateTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
        }
        json(order)
    }

    route("GET", "$TM/order/v1/{id}/") {
        val order = OffStreet.orders[param("id")] ?: return@route null
        if (Auth.customer(this)?.id != order.str("customer")) return@route status(403, "not your order")
        // A charge's details (asked as XML): its entry of the order list.
        if (order.has("ev") && header("Accept")?.contains("xml") == true) xml(evEntry(order).second) else json(order)
    }

    // A web token for downloads, given for the customer's access token.
    route("POST", "/customer/login/") {
        val customer = Auth.claims("Bearer " + header("X-MPP-Public-AccessToken"), "access")
            ?.let { Auth.customers[it["sub"].asString] } ?: return@route status(401)
        val token = UUID.randomUUID().toString()
        OffStreet.webTokens[token] = customer.id
        json(mapOf("token" to token))
    }

    // The PDF of a paid fine, on the web site, for the web token of the customer who paid it.
    WebSiteServer.route("GET", "/order/pdf/") {
        val customerId = OffStreet.webTokens[header("x-authorization-token")] ?: return@route status(401)
        val order = OffStreet.orders[query("id")]?.takeIf { it.has("fine") && it.str("customer") == customerId }
            ?: return@route status(404, "no such order")
        if (order.lastOrder().str("status") != "confirmed") return@route status(409, "fine not paid")
        val fine = order.getAsJsonObject("fine")
        val out = ByteArrayOutputStream()
        Document().also { doc ->
            PdfWriter.getInstance(doc, out); doc.open()
            doc.add(Paragraph("Fine ${fine.str("fineLegalId")} - ${fine.str("city")}"))
            doc.add(Paragraph("Vehicle ${fine.str("plate")}"))
            doc.add(Paragraph("Paid ${fine.str("totalAmount")} ${fine.str("currency")} on ${fine.str("paymentDateTime")}"))
            doc.close()
        }
        bytes(out.toByteArray(), "application/pdf")
    }
}

/**
 * The payment methods an order offers: the country's default payment service, for a card the customer has not
 * stored yet (the app then opens that service's card form).
 */
fun paymentMethodsOf(customer: Auth.Customer): List<Any> {
    val country = AppStart.country(customer.data.getAsJsonObject("person")?.str("favouriteCountry"))
    return listOfNotNull(country?.str("defaultPSPReference")?.let { mapOf("name" to it, "type" to "bankCard", "status" to "missing_token") })
}

private fun RestServer.ratePlanRoutes() {
    val data = dataFile("offstreet-rateplans.json").asJsonObject
    val plans = data.getAsJsonArray("ratePlans").map { it.asJsonObject }
    fun firstOfNextMonth() = java.time.LocalDate.now(java.time.ZoneOffset.UTC).withDayOfMonth(1).plusMonths(1).atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toString()
    fun discount(code: String?): Int? = code?.let { data.getAsJsonObject("discountCodes").get(it.trim().uppercase())?.asInt }

    // The plans, priced for the discount code when it is a known one, with the customer's subscription.
    route("GET", "$TM/billing/rateplan/v1/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val sub = OffStreet.subscriptions[customer.id]
        val percent = discount(query("discountCode"))
        fun discounted(fee: String) = percent?.let { amount(amount(fee) * (100 - it).toBigDecimal() / BigDecimal(100)) }
        val pending = sub?.str("futureRatePlanId")
        json(mapOf("displayRegistrationFee" to true, "displayPromoCode" to true, "isSubscriptionEditable" to (sub != null && pending == null),
            "subscriptionId" to sub?.str("id"), "subscriptionRatePlanId" to sub?.str("ratePlanId"),
            "futureSubscriptionRatePlanId" to pending, "futureSubscriptionEffectiveDate" to sub?.str("futureEffectiveDate"),
            "registrationFeeAmount" to data.str("registrationFeeAmount"), "registrationFeeTaxFreeAmount" to data.str("registrationFeeTaxFreeAmount"),
            "registrationFeeDiscountedAmount" to discounted(data.str("registrationFeeAmount")!!),
            "registrationFeeDiscountedTaxFreeAmount" to discounted(data.str("registrationFeeTaxFreeAmount")!!),
            "ratePlans" to plans.map { p -> JsonObject().apply { p.entrySet().forEach { (k, v) -> add(k, v) }; addProperty("currency", data.str("currency")) } }))
    }

    // A first subscription starts now; the discount code must be a known one.
    route("POST", "$TM/billing/subscription/v1/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val body = json()
        val plan = plans.firstOrNull { it.str("id") == body.str("ratePlanId") } ?: return@route status(400, "Unknown rate plan")
        if (OffStreet.subscriptions.containsKey(customer.id)) return@route status(409, "Already subscribed")
        if (body.str("discountCode") != null && discount(body.str("discountCode")) == null) return@route status(400, "Invalid discount code")
        val sub = JsonObject().apply {
            addProperty("id", "SUB-${customer.id}"); addProperty("ratePlanId", plan.str("id")); addProperty("effectiveDate", Instant.now().toString())
        }
        OffStreet.subscriptions[customer.id] = sub
        json(mapOf("id" to sub.str("id"), "productRatePlanId" to plan.str("id"), "previousRatePlanId" to null, "effectiveDate" to null), 201)
    }

    // A change of plan takes effect on the first day of next month.
    route("PATCH", "$TM/billing/subscription/v1/{id}/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val sub = OffStreet.subscriptions[customer.id]?.takeIf { it.str("id") == param("id") } ?: return@route status(404, "No such subscription")
        val op = jsonElement().asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("path") == "/ratePlanId" && it.str("op") == "replace" }
            ?: return@route status(400, "Nothing to change")
        val plan = plans.firstOrNull { it.str("id") == op.str("value") } ?: return@route status(400, "Unknown rate plan")
        if (plan.str("id") == sub.str("ratePlanId")) return@route status(409, "Already on this rate plan")
        sub.addProperty("futureRatePlanId", plan.str("id")); sub.addProperty("futureEffectiveDate", firstOfNextMonth())
        json(mapOf("id" to sub.str("id"), "productRatePlanId" to plan.str("id"), "previousRatePlanId" to sub.str("ratePlanId"),
            "effectiveDate" to sub.str("futureEffectiveDate")))
    }
}

/** The customer a path names (id or login), when it is the signed-in one. */
fun Exchange.pathCustomer(name: String = "customerId"): Auth.Customer? =
    Auth.customer(this)?.takeIf { Auth.find(param(name))?.id == it.id }

private fun RestServer.productRoutes() {
    val data = dataFile("offstreet-products.json").asJsonObject
    val catalogue = data.getAsJsonArray("articles").map { it.asJsonObject }
    fun article(ref: String?) = catalogue.firstOrNull { it.str("reference") == ref }

    // Totals from the articles' unit amounts and quantities; tax is included in the amounts.
    fun priced(cart: JsonObject): JsonObject {
        var total = BigDecimal.ZERO
        cart.getAsJsonArray("articles").forEach { a ->
            val line = amount(a.asJsonObject.str("unitAmount")) * amount(a.asJsonObject.str("quantity"))
            a.asJsonObject.addProperty("totalAmount", amount(line)); total += line
        }
        val taxFree = (total * BigDecimal(100)).divide(BigDecimal(100) + data["taxPercent"].asBigDecimal, 2, java.math.RoundingMode.HALF_UP)
        cart.addProperty("currency", data.str("currency")); cart.addProperty("totalAmount", amount(total))
        cart.addProperty("taxFreeAmount", amount(taxFree)); cart.addProperty("taxAmount", amount(total - amount(amount(taxFree))))
        return cart
    }

    route("GET", "$TM/billing/catalog/v1/") {
        Auth.customer(this) ?: return@route status(401)
        json(mapOf("codesServiceActive" to false, "articles" to catalogue.map { JsonObject().apply {
            it.entrySet().forEach { (k, v) -> add(k, v) }; addProperty("currency", data.str("currency")) } }))
    }
    route("GET", "$TM/customer/v2/{customerId}/cart/v1/") {
        val customer = pathCustomer() ?: return@route status(401)
        json(listOfNotNull(OffStreet.carts[customer.id]))
    }
    route("POST", "$TM/customer/v2/{customerId}/cart/v1/") {
        val customer = pathCustomer() ?: return@route status(401)
        val cart = OffStreet.carts.getOrPut(customer.id) {
            JsonObject().apply { addProperty("id", "C${customer.id}-${OffStreet.orders.size + 1}"); add("articles", JsonArray()) }
        }
        json(priced(cart), 201)
    }
    // add: more of an article; update: its new quantity; delete: out of the cart.
    route("POST", "$TM/customer/v2/{customerId}/cart/v1/{cartId}/") {
        val customer = pathCustomer() ?: return@route status(401)
        val cart = OffStreet.carts[customer.id]?.takeIf { it.str("id") == param("cartId") } ?: return@route status(404, "No such cart")
        val body = json()
        val ref = body.str("reference")
        val articles = cart.getAsJsonArray("articles")
        val line = articles.map { it.asJsonObject }.firstOrNull { it.str("reference") == ref }
        val quantity = body.str("quantity")?.toIntOrNull()
        when (query("action")) {
            "delete" -> line?.let { articles.remove(it) } ?: return@route status(404, "Not in the cart")
            "add", "update" -> {
                if (quantity == null || quantity < 1) return@route status(400, "Quantity must be at least 1")
                val known = article(ref) ?: return@route status(400, "Unknown article")
                val target = line ?: JsonObject().apply { known.entrySet().forEach { (k, v) -> add(k, v) }; addProperty("currency", data.str("currency")); addProperty("quantity", "0"); articles.add(this) }
                target.addProperty("quantity", (if (query("action") == "add") amount(target.str("quantity")).toInt() + quantity else quantity).toString())
            }
            else -> return@route status(400, "Unknown action")
        }
        json(priced(cart))
    }

    // The order of a cart: physical articles need a delivery address; it is paid by the customer's billing account.
    route("POST", "$TM/order/v1/") {
        if (request.getHeader("Content-Type")?.startsWith("application/json") != true) return@route null
        val body = json()
        if (body.str("class") != "productOrder") return@route null
        val customer = Auth.customer(this) ?: return@route status(401)
        val cartId = body.str("cart")?.substringAfterLast("/")
        val cart = OffStreet.carts[customer.id]?.takeIf { it.str("id") == cartId } ?: return@route status(404, "No such cart")
        val articles = cart.getAsJsonArray("articles")
        if (articles.size() == 0) return@route status(400, "The cart is empty")
        val address = body.getAsJsonObject("deliveryAddress")
        if (address == null && articles.any { it.asJsonObject.str("category") == "physical" }) return@route status(400, "A delivery address is needed")
        if (address != null && body["storeDeliveryAddress"]?.takeIf { !it.isJsonNull }?.asBoolean == true)
            customer.data.getAsJsonObject("person")?.let { person ->
                (person.getAsJsonArray("addresses") ?: JsonArray().also { person.add("addresses", it) }).add(address)
            }
        val shopping = priced(cart.deepCopy()).apply {
            add("paymentMethods", gson.toJsonTree(listOf(mapOf("id" to "BA-${customer.id}", "type" to "billingAccount", "status" to "active"))))
        }
        val order = OffStreet.newOrder("P", customer, null)
        order.add("shopping", shopping)
        order.getAsJsonArray("orders").add(JsonObject().apply {
            addProperty("channel", body.str("channel")); addProperty("status", "created"); addProperty("id", "1")
            addProperty("uuid", UUID.randomUUID().toString()); add("shoppingResponse", shopping); add("transactions", JsonArray())
            address?.let { add("deliveryAddress", it) }
        })
        json(order, 201)
    }
    route("POST", "$TM/order/v1/{id}/") {
        val order = OffStreet.orders[param("id")]?.takeIf { it.has("shopping") } ?: return@route null
        if (query("action") != "confirm") return@route status(400, "Unknown action")
        val customer = Auth.customer(this)?.takeIf { it.id == order.str("customer") } ?: return@route status(403, "not your order")
        if (form()["billingAccountId"] != "BA-${customer.id}") return@route status(400, "Unknown billing account")
        val sub = order.lastOrder()
        if (sub.str("status") == "confirmed") return@route status(409, "Order already confirmed")
        sub.addProperty("status", "confirmed")
        OffStreet.carts.remove(customer.id)
        val more = order.getAsJsonObject("shopping").getAsJsonArray("articles").map { it.asJsonObject }
            .filter { it.str("class") == "parkingEligibility" }.sumOf { amount(it.str("quantity")).toInt() }
        if (more > 0) setSessionLimit(customer, sessionLimit(customer) + more)
        json(order)
    }
    route("POST", "$TM/customer/v2/{customerId}/") {
        if (query("action") != "removeOngoingParkingSessionLimit") return@route null
        val customer = pathCustomer() ?: return@route status(401)
        val quantity = form()["quantity"]?.toIntOrNull() ?: return@route status(400, "quantity needed")
        if (quantity < 1 || quantity > sessionLimit(customer)) return@route status(400, "Cannot remove $quantity sessions")
        setSessionLimit(customer, sessionLimit(customer) - quantity)
        json(mapOf("ongoingParkingSessionsLimit" to sessionLimit(customer).toString()))
    }
}

fun sessionLimit(customer: Auth.Customer): Int =
    customer.data.getAsJsonObject("mpp")?.str("ongoingParkingSessionsLimit")?.toIntOrNull() ?: 0

fun setSessionLimit(customer: Auth.Customer, limit: Int) =
    (customer.data.getAsJsonObject("mpp") ?: JsonObject().also { customer.data.add("mpp", it) })
        .addProperty("ongoingParkingSessionsLimit", limit.toString())

// Venues of a park facility and their events (OffStreet.events), in date order after a date, by venue or name, a page at a time.
private fun RestServer.eventRoutes() {
    val data = dataFile("offstreet-events.json").asJsonObject
    val venues = data.getAsJsonArray("venues").map { it.asJsonObject }
    route("GET", "$TM/parkFacility/v1/{parkId}/venue/") {
        if (!Auth.isAuthorized(this)) return@route status(401)
        json(venues.filter { it.str("parkFacility") == param("parkId") })
    }
    route("GET", "$TM/parkFacility/v1/{parkId}/event/") {
        if (!Auth.isAuthorized(this)) return@route status(401)
        val here = venues.filter { it.str("parkFacility") == param("parkId") }.associateBy { it["id"].asInt }
        val after = query("startAfter")?.let { Instant.parse(it) } ?: Instant.now()
        val count = query("count")?.toIntOrNull() ?: 20
        val page = query("page")?.toIntOrNull() ?: 1
        val found = OffStreet.events.filter { e ->
            val venue = here[e["venue"].asInt]
            venue != null && (query("venueId") == null || query("venueId") == venue.str("id")) &&
                Instant.parse(e.str("startTime")).isAfter(after) &&
                (query("name") == null || e.str("name")!!.contains(query("name")!!, ignoreCase = true))
        }.sortedBy { it.str("startTime") }
        json(found.drop((page - 1) * count).take(count).map { e ->
            JsonObject().apply { e.entrySet().filter { it.key != "venue" }.forEach { (k, v) -> add(k, v) }; add("venue", here[e["venue"].asInt]) }
        })
    }

    // Reservable garages within the distance of a point (of an event's venue, for an event), priced for the
    // time asked at their hourly rate (each begun hour).
    val garages = data.getAsJsonArray("garages").map { it.asJsonObject }
    fun found(x: Exchange): List<JsonObject>? = with(x) {
        val start = java.time.OffsetDateTime.parse(query("startTime")!!).toInstant()
        val end = java.time.OffsetDateTime.parse(query("endTime")!!).toInstant()
        if (!end.isAfter(start)) return null
        val lat = query("latitude")!!.toDouble(); val lon = query("longitude")!!.toDouble()
        val distance = query("distance")?.toDoubleOrNull() ?: 1.0
        val venue = query("eventId")?.let { id -> OffStreet.events.firstOrNull { it.str("id") == id }?.get("venue")?.asInt }
        val hours = (java.time.Duration.between(start, end).toMinutes() + 59) / 60
        garages.filter { g ->
            (venue == null || g["venue"].asInt == venue) &&
                Zones.km(lat, lon, g["latitude"].asDouble, g["longitude"].asDouble) <= distance &&
                (query("posNumber") == null || query("posNumber") == g.str("id"))
        }.map { g -> reservable(g, start, end, hours) }
    }
    route("GET", "$TM/search/reservation/") {
        if (!Auth.isAuthorized(this)) return@route status(401)
        found(this)?.let { json(it) } ?: status(400, "The end is before the start")
    }
    route("GET", "$TM/search/reservation/grouping/") {
        if (!Auth.isAuthorized(this)) return@route status(401)
        found(this)?.let { json(mapOf("pndGroup" to emptyList<Any>(), "pos" to it)) } ?: status(400, "The end is before the start")
    }
}

/** A garage as a reservable point of sale for [start]..[end]: its offer (proposal, in "data") carries the times and price. */
private fun reservable(g: JsonObject, start: Instant, end: Instant, hours: Long) = JsonObject().apply {
    addProperty("id", g.str("id")); addProperty("label", g.str("label")); addProperty("posName", g.str("label")); addProperty("color", g.str("color"))
    addProperty("latitude", g["latitude"].asDouble); addProperty("longitude", g["longitude"].asDouble)
    addProperty("category", "arrive"); addProperty("class", "offstreet"); addProperty("platform", "")
    addProperty("posNumber", g.str("id")); addProperty("country", Zones.country); addProperty("timezone", g.str("timezone"))
    addProperty("location", g.str("address")); addProperty("enabled", true); addProperty("displayOnMap", true)
    add("data", JsonObject().apply {
        addProperty("amount", (hours * g["centsPerHour"].asLong).toString()); addProperty("currency", Zones.currency)
        addProperty("startTime", start.truncatedTo(ChronoUnit.SECONDS).toString()); addProperty("endTime", end.truncatedTo(ChronoUnit.SECONDS).toString())
        addProperty("proposalId", "${g.str("id")}-${start.epochSecond}-${end.epochSecond}"); addProperty("garageId", g.str("id"))
        addProperty("address", g.str("address")); addProperty("isCancellable", true); addProperty("isExtendable", false)
        Arrive.describe(g.str("id"), this)
    })
}

/**
 * EV charging on the charging points of the EV zones (data/parking-zones.json). A start-stop session is created
 * for a charging point (its service fee known), confirmed (charging starts: the card is authorised, refused unless
 * Billing.paid), then stopped: the minutes charged (each begun minute) give the energy at the outlet's power, its
 * price at the point's tariff and the parking at the zone's user type; the stop is confirmed by charging the card.
 */
private fun RestServer.evRoutes() {
    fun error(code: Int, text: String) = json(mapOf("code" to code, "error" to text), code)
    fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    fun ongoing(o: JsonObject) = o.has("ev") && o.getAsJsonObject("ev").has("startTime") && !o.getAsJsonObject("ev").has("stopTime")

    route("POST", "$TM/order/v1/") {
        if (request.getHeader("Content-Type")?.startsWith("application/json") != true) return@route null
        val body = json()
        val point = body.str("evChargingPointId") ?: return@route null
        val customer = Auth.customer(this) ?: return@route status(401)
        val (facility, zone) = Zones.byUrl(body.str("pos")) ?: return@route error(404, "Unknown point of sale")
        val cp = zone.getAsJsonArray("chargingPoints")?.map { it.asJsonObject }?.firstOrNull { it.str("id") == point }
            ?: return@route error(404, "Unknown charging point")
        val outlet = cp.getAsJsonArray("outlets").map { it.asJsonObject }.firstOrNull { it.str("id") == body.str("evChargingOutletId") }
            ?: return@route error(400, "Unknown outlet")
        if (cp.str("status") != "available" || OffStreet.orders.values.any { ongoing(it) && it.getAsJsonObject("ev").str("chargingPoint") == point })
            return@route error(406, "Charging point not available")
        val plate = body.getAsJsonObject("vehicle")?.str("plate")
        if (plate.isNullOrBlank()) return@route error(400, "@plate is missing")
        val userType = zone.getAsJsonArray("userTypes").map { it.asJsonObject }.firstOrNull { it.str("id") == body.str("usertype") }
            ?: zone.getAsJsonArray("userTypes")[0].asJsonObject
        val fee = zone["evFeeCents"].asLong
        val order = OffStreet.newOrder("E", customer, "")
        order.add("ev", JsonObject().apply {
            addProperty("chargingPoint", point); addProperty("watts", outlet["maxElectricalPower"].asLong)
            addProperty("centsPerKWH", (cp.getAsJsonObject("tariff")["amountPerKWH"].asBigDecimal * BigDecimal(100)).toLong())
            addProperty("fee", fee); add("userType", userType); addProperty("class", body.str("class"))
        })
        val ticketOrder = JsonObject().apply {
            addProperty("class", body.str("class")); addProperty("country", Zones.country)
            addProperty("parkFacility", Zones.facilityUrl(facility)); addProperty("pos", Zones.posUrl(facility, zone))
            addProperty("posNumber", zone.str("number")); addProperty("posLabel", zone.str("label")); addProperty("city", facility.str("name"))
            addProperty("usertype", userType.str("id")); addProperty("usertypeLabel", userType.str("label"))
            add("vehicle", body.getAsJsonObject("vehicle"))
        }
        order.add("parkingTicket", JsonObject().apply {
            addProperty("class", body.str("class")); addProperty("country", Zones.country); addProperty("timezone", Zones.timezone)
            addProperty("pos", Zones.posUrl(facility, zone)); addProperty("posNumber", zone.str("number"))
            addProperty("posLabel", zone.str("label")); addProperty("city", facility.str("name"))
        })
        order.getAsJsonArray("orders").add(evStep(order, "1", ticketOrder, 0, 0, 0, customer))
        json(order, 201)
    }
    route("POST", "$TM/order/v2/{id}/") {
        val order = OffStreet.orders[param("id")]?.takeIf { it.has("ev") } ?: return@route null
        if (query("action") != "confirm") return@route error(400, "unknown action")
        if (Auth.customer(this)?.id != order.str("customer")) return@route error(403, "not your order")
        val sub = order.lastOrder()
        if (sub.str("status") == "confirmed") return@route error(409, "Order already confirmed")
        if (!Billing.paid) return@route error(406, "Payment rejected")
        val body = json()
        sub.addProperty("status", "confirmed")
        val ev = order.getAsJsonObject("ev")
        if (!ev.has("startTime")) ev.addProperty("startTime", now().toString()) else ev.addProperty("stopTime", ev.str("stopAsked"))
        sub.add("transactions", JsonArray().apply { add(JsonObject().apply {
            addProperty("id", sub.str("id")); addProperty("status", "accepted"); addProperty("amount", sub.getAsJsonObject("parkingTicketResponse").str("totalAmount"))
            addProperty("paymentAccountUid", body.str("paymentAccountUid")); addProperty("maskedPANNumber", body.str("maskedPANNumber"))
        }) })
        json(order)
    }
    route("POST", "$TM/order/v1/{id}/") {
        val order = OffStreet.orders[param("id")]?.takeIf { it.has("ev") } ?: return@route null
        if (query("action") != "stop") return@route error(400, "unknown action")
        val customer = Auth.customer(this)?.takeIf { it.id == order.str("customer") } ?: return@route error(403, "not your order")
        if (!ongoing(order)) return@route error(406, "Not charging")
        val ev = order.getAsJsonObject("ev")
        val stop = now()
        val minutes = maxOf(1, (java.time.Duration.between(Instant.parse(ev.str("startTime")), stop).seconds + 59) / 60)
        val wattHours = ev["watts"].asLong * minutes / 60
        val energy = BigDecimal(wattHours).divide(BigDecimal(1000), 2, java.math.RoundingMode.HALF_UP)
        val charge = (BigDecimal(wattHours) * BigDecimal(ev["centsPerKWH"].asLong)).divide(BigDecimal(1000), 0, java.math.RoundingMode.HALF_UP).toLong()
        val parking = Zones.cents(ev.getAsJsonObject("userType"), minutes)
        val fee = ev["fee"].asLong
        ev.addProperty("stopAsked", stop.toString())
        val ticket = order.getAsJsonObject("parkingTicket")
        ticket.addProperty("chargeConsumption", energy.toPlainString()); ticket.addProperty("evChargeAmount", charge.toString())
        ticket.addProperty("evAmount", charge.toString()); ticket.addProperty("evFeeAmount", fee.toString())
        ticket.addProperty("parkingAmount", parking.toString()); ticket.addProperty("totalAmount", (charge + parking + fee).toString())
        val ticketOrder = order.lastOrder().getAsJsonObject("parkingTicketOrder")
        order.getAsJsonArray("orders").add(evStep(order, "2", ticketOrder, charge, parking, minutes, customer, stop))
        json(order)
    }
}

/** One step of an EV order (create or stop) as the app reads it: the order it was asked as, the amounts and the customer's payment methods. */
private fun evStep(order: JsonObject, id: String, ticketOrder: JsonObject, charge: Long, parking: Long, minutes: Long,
                   customer: Auth.Customer, stop: Instant? = null) = JsonObject().apply {
    val ev = order.getAsJsonObject("ev")
    val start = ev.str("startTime") ?: Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
    val fee = ev["fee"].asLong
    addProperty("id", id); addProperty("status", "created"); addProperty("channel", "android"); addProperty("uuid", UUID.randomUUID().toString())
    add("parkingTicketOrder", ticketOrder)
    add("parkingTicketResponse", JsonObject().apply {
        addProperty("class", ev.str("class")); addProperty("startTime", start); addProperty("endTime", (stop?.toString() ?: start))
        addProperty("timestamp", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()); addProperty("timezone", Zones.timezone)
        addProperty("currency", Zones.currency); addProperty("duration", java.time.Duration.ofMinutes(minutes).toString())
        addProperty("paidAndFreeDuration", java.time.Duration.ofMinutes(minutes).toString()); addProperty("paidDuration", java.time.Duration.ofMinutes(minutes).toString())
        addProperty("evChargeAmount", charge.toString()); addProperty("evFeeAmount", fee.toString()); addProperty("parkingAmount", parking.toString())
        addProperty("totalAmount", (charge + parking + fee).toString()); addProperty("totalAmountWithoutServiceFee", (charge + parking).toString())
        addProperty("newTotalAmount", (charge + parking + fee).toString())
        addProperty("isStoppable", stop == null); addProperty("isExtendable", false)
        add("paymentMethods", paymentMethods(customer.id))
    })
}

/**
 * The customer's charges begun (only the running ones where [validOnly]), each with its start, as entries of the order
 * list (XHTML in an Atom entry): its zone, point, vehicle and user type, and the amounts of its last step; its timestamp
 * (the planned stop its details tell) is its stop, none while it charges.
 */
fun evEntries(customerId: String, validOnly: Boolean): List<Pair<Instant, String>> = OffStreet.orders.values.filter { o ->
    o.str("customer") == customerId && o.getAsJsonObject("ev")?.has("startTime") == true && !(validOnly && o.getAsJsonObject("ev").has("stopTime"))
}.map(::evEntry)

/** One charge begun as an entry of the order list, with its start (its details ask for it alone); its energy is the kWh they tell, and its note and purpose as kept. */
private fun evEntry(o: JsonObject): Pair<Instant, String> {
    val ev = o.getAsJsonObject("ev"); val ticket = o.getAsJsonObject("parkingTicket"); val response = o.lastOrder().getAsJsonObject("parkingTicketResponse")
    val ticketOrder = o.lastOrder().getAsJsonObject("parkingTicketOrder"); val vehicle = ticketOrder.getAsJsonObject("vehicle")
    val start = Instant.parse(ev.str("startTime")); val end = ev.str("stopTime")?.let(Instant::parse) ?: Instant.now().truncatedTo(ChronoUnit.SECONDS)
    val running = !ev.has("stopTime"); val minutes = java.time.Duration.between(start, end).toMinutes()
    val common = arrayOf("startTime" to start, "endTime" to end, "duration" to java.time.Duration.ofMinutes(minutes), "currency" to Zones.currency,
        "timezone" to Zones.timezone, "parkingAmount" to response.str("parkingAmount"), "totalAmount" to response.str("totalAmount"),
        "isStoppable" to running, "isExtendable" to false)
    val pos = "<a class=\"parkFacility\" href=\"${esc(ticket.str("city"))}\"></a><a class=\"pos\" href=\"${ticket.str("pos")}\"></a>"
    val status = if (running) "confirmed" else "stopped"
    return start to ("<entry><title>${o.str("shortId")}</title><content><div><span itemprop=\"platform\"></span>" +
        "<div itemtype=\"http://parkeon.com/ParkingTicket\" class=\"${ev.str("class")}\" id=\"${o.str("shortId")}\">" +
        spans(*common, "city" to ticket.str("city"), "vehiclePlate" to vehicle.str("plate"), "vehicleLabel" to vehicle.str("label"),
            "consumedTime" to java.time.Duration.ofMinutes(minutes), "pos" to ticket.str("pos"), "pndLabel" to ticket.str("posLabel"),
            "pndNumber" to ticket.str("posNumber"), "usertype" to ticketOrder.str("usertype"), "usertypeLabel" to ticketOrder.str("usertypeLabel"), "isVehicleEditable" to false,
            "evAmount" to response.str("evChargeAmount"), "evChargeAmount" to ticket.str("chargeConsumption"), "evFeeAmount" to response.str("evFeeAmount"), "timestamp" to ev.str("stopTime"), "note" to o.str("note")) + purposeList(o.str("purpose")) + "</div>" +
        "<div itemtype=\"http://parkeon.com/Order\" channel=\"android\" status=\"$status\">" +
        "<div itemtype=\"http://parkeon.com/ParkingTicketOrder\" class=\"${ev.str("class")}\">" + pos +
        spans("posLabel" to ticket.str("posLabel"), "startTime" to start, "evChargingPointId" to ev.str("chargingPoint")) +
        "<div itemprop=\"vehicle\">" + spans("plate" to vehicle.str("plate"), "countryPlate" to vehicle.str("country"), "label" to vehicle.str("label")) + "</div></div>" +
        "<div itemtype=\"http://parkeon.com/ParkingTicketResponse\" class=\"${ev.str("class")}\">" + spans(*common, "timestamp" to ev.str("stopTime")) + "</div>" +
        // The card each confirmed step was paid with, as the app sent it.
        o.getAsJsonArray("orders").flatMap { it.asJsonObject.getAsJsonArray("transactions")?.map { t -> t.asJsonObject } ?: emptyList() }.joinToString("") { t ->
            "<div itemprop=\"transaction\" itemtype=\"http://parkeon.com/Transaction\" id=\"${t.str("id")}\">" +
                spans("type" to "payment", "uid" to t.str("paymentAccountUid"), "maskedPANNumber" to t.str("maskedPANNumber")) + "</div>"
        } +
        "</div></div></content></entry>")
}

/**
 * The customer's ended charges as orders of the parking store, as the history search answers and filters them: zone, user
 * type, vehicle, start and stop, the total paid, the note and purpose kept; the charge, its energy (the kWh its details
 * tell) and fee.
 */
fun evOrders(customerId: String): List<Orders.Order> = OffStreet.orders.values.filter { o ->
    o.str("customer") == customerId && o.getAsJsonObject("ev")?.has("stopTime") == true
}.map { o ->
    val ev = o.getAsJsonObject("ev"); val ticket = o.getAsJsonObject("parkingTicket")
    val v = o.lastOrder().getAsJsonObject("parkingTicketOrder").getAsJsonObject("vehicle"); val stop = Instant.parse(ev.str("stopTime"))
    Orders.Order(o.str("shortId")!!, customerId, ev.str("class")!!).apply {
        Zones.byUrl(ticket.str("pos"))?.let { (f, z) -> facility = f; zone = z }
        userType = ev.getAsJsonObject("userType"); start = Instant.parse(ev.str("startTime")); stoppedAt = stop
        vehicle = JsonObject().apply { addProperty("plate", v.str("plate")); addProperty("countryPlate", v.str("country")); addProperty("label", v.str("label")) }
        steps += Orders.Step(0, "stop", "confirmed", java.time.Duration.between(start, stop).toMinutes(), ticket.str("totalAmount")!!.toLong(), stop)
        note = o.str("note"); purpose = o.str("purpose")
        extra.addProperty("evAmount", ticket.str("evAmount")); extra.addProperty("evChargeAmount", ticket.str("chargeConsumption"))
        extra.addProperty("evFeeAmount", ticket.str("evFeeAmount"))
    }
}
