/*
 * Stand-in of the app's REST back end (not the app's code): reservations in the off-street partner's garages.
 * data/arrive-garages.json adds each garage's add-ons, hours, services and cancellation policy to the reservation
 * search (OffStreetRoutes). A reservation is created from the order template the app fills (its offer, add-ons and
 * vehicle), priced from the offer and the add-ons; confirmed by charging the card (refused unless Billing.paid);
 * listed among the upcoming reservations until it starts; cancelled (refunded) while it has not started.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import javax.xml.parsers.DocumentBuilderFactory
import okhttp3.mockwebserver.MockResponse
import org.w3c.dom.Element

object Arrive {
    /** The garages' partner data by garage id. */
    val garages: JsonObject by lazy { dataFile("arrive-garages.json").asJsonObject }
    /** The reservations by short id. */
    val orders = LinkedHashMap<String, JsonObject>()
    private var next = 5000
    fun newId() = "A${++next}"
    fun reset() { orders.clear(); next = 5000 }

    /** Adds a garage's partner data to its reservation offer (parkingData). */
    fun describe(garageId: String?, parkingData: JsonObject) = 
        garages.getAsJsonObject(garageId)?.entrySet()?.forEach { (k, v) -> parkingData.add(k, v) }
}

private fun refuse(code: Int, error: String): MockResponse = json(mapOf("code" to code, "error" to error), code)

/** The itemprop texts and the pos link of an order template the app sent. */
private class Filled(xml: String) {
    private val all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.byteInputStream())
        .getElementsByTagName("*").let { l -> (0 until l.length).map { l.item(it) as Element } }
    fun prop(name: String, within: Element? = null) = all.firstOrNull { it.getAttribute("itemprop") == name && (within == null || isIn(it, within)) }
        ?.textContent?.trim()?.takeIf { it.isNotEmpty() }
    fun element(name: String) = all.firstOrNull { it.getAttribute("itemprop") == name }
    val pos get() = all.firstOrNull { it.tagName == "a" && it.getAttribute("class") == "pos" }?.getAttribute("href")
    private fun isIn(e: Element, root: Element): Boolean = generateSequence(e.parentNode) { it.parentNode }.any { it === root }
}

private fun time(i: Instant) = i.truncatedTo(ChronoUnit.SECONDS).toString()


fun RestServer.arriveRoutes() {
    onReset { Arrive.reset() }
    val events = dataFile("offstreet-events.json").asJsonObject
    val garages = events.getAsJsonArray("garages").map { it.asJsonObject }

    // A reservation from the filled template: the garage's offer for its times (proposal "garage-start-end"), the add-ons.
    route("POST", "$TM/order/v1/") {
        val xml = form()["order"] ?: return@route null
        val t = Filled(xml)
        val proposal = t.prop("proposalId") ?: return@route null
        val customer = Auth.customer(this) ?: return@route status(401)
        val parts = proposal.split("-")
        val garage = garages.firstOrNull { it.str("id") == parts[0] && it.str("id") == t.pos } ?: return@route refuse(404, "Unknown garage")
        val start = Instant.ofEpochSecond(parts[1].toLong()); val end = Instant.ofEpochSecond(parts[2].toLong())
        if (OffsetDateTime.parse(t.prop("startTime")).toInstant() != start || OffsetDateTime.parse(t.prop("endTime")).toInstant() != end)
            return@route refuse(400, "The times are not those of the offer")
        if (!end.isAfter(Instant.now())) return@route refuse(406, "The offer has expired")
        val vehicle = t.element("vehicle")
        val plate = t.prop("plate", vehicle) ?: return@route refuse(400, "@plate is missing")
        val groups = Arrive.garages.getAsJsonObject(garage.str("id"))?.getAsJsonArray("additions")?.map { it.asJsonObject }.orEmpty()
        val chosenIds = t.prop("additions")?.split(",")?.filter { it.isNotBlank() }.orEmpty()
        val options = groups.flatMap { g -> g.getAsJsonArray("options").map { it.asJsonObject } }
        val chosen = chosenIds.map { id -> options.firstOrNull { it.str("id") == id } ?: return@route refuse(400, "Unknown add-on $id") }
        val hours = (Duration.between(start, end).toMinutes() + 59) / 60
        val base = hours * garage["centsPerHour"].asLong
        val total = base + chosen.sumOf { it.str("amount")!!.toLong() }
        val names = chosen.joinToString { it.str("name")!! }
        val id = Arrive.newId()
        val order = JsonObject().apply {
            addProperty("id", id); addProperty("shortId", id); addProperty("customer", customer.id); addProperty("platform", "")
            add("parkingTicket", JsonObject().apply {
                addProperty("class", "arrive"); addProperty("platform", ""); addProperty("timezone", garage.str("timezone"))
                addProperty("startTime", time(start)); addProperty("endTime", time(end)); addProperty("currency", Zones.currency)
                addProperty("totalAmount", total); addProperty("parkingAmount", base); addProperty("additionsNames", names)
                addProperty("posLabel", garage.str("label")); addProperty("posAddress", garage.str("address")); addProperty("city", Arrive.garages.getAsJsonObject(garage.str("id"))?.str("region"))
                addProperty("isCancellable", true); addProperty("isExtendable", false); addProperty("isStoppable", false)
            })
            add("orders", JsonArray().apply { add(JsonObject().apply {
                addProperty("id", 1); addProperty("status", "created"); addProperty("channel", "android")
                add("parkingTicketOrder", JsonObject().apply {
                    addProperty("class", "arrive"); addProperty("pos", garage.str("id")); addProperty("posNumber", garage.str("id"))
                    addProperty("posLabel", garage.str("label")); addProperty("posAddress", garage.str("address"))
                    addProperty("posLocation", "${garage["latitude"]},${garage["longitude"]}"); addProperty("proposalId", proposal)
                    addProperty("startTime", time(start)); addProperty("endTime", time(end)); addProperty("duration", Duration.between(start, end).toString())
                    addProperty("country", Zones.country); addProperty("city", Arrive.garages.getAsJsonObject(garage.str("id"))?.str("region"))
                    add("vehicle", JsonObject().apply {
                        addProperty("plate", plate); addProperty("country", t.prop("countryPlate", vehicle)); addProperty("label", t.prop("label", vehicle))
                        addProperty("category", t.prop("category", vehicle))
                    })
                    add("posDetails", JsonObject().apply {
                        val g = Arrive.garages.getAsJsonObject(garage.str("id")) ?: JsonObject()
                        add("serviceOptions", g["serviceOptions"] ?: JsonArray()); addProperty("hours", g.str("hours")); addProperty("description", g.str("description"))
                        add("validation", JsonObject().apply { add("validation_steps", JsonArray()); addProperty("steps_html", ""); addProperty("require_license_plate", true) })
                        add("images", JsonArray())
                    })
                })
                add("parkingTicketResponse", JsonObject().apply {
                    addProperty("class", "arrive"); addProperty("proposalId", proposal); addProperty("startTime", time(start)); addProperty("endTime", time(end))
                    val d = Duration.between(start, end).toString()
                    addProperty("duration", d); addProperty("paidDuration", d); addProperty("paidAndFreeDuration", d); addProperty("freeDuration", "PT0S")
                    addProperty("timezone", garage.str("timezone")); addProperty("currency", Zones.currency); addProperty("timestamp", time(Instant.now()))
                    addProperty("parkingAmount", base); addProperty("totalAmount", total); addProperty("newTotalAmount", total); addProperty("additionsNames", names)
                    addProperty("isCancellable", true); addProperty("isExtendable", false); addProperty("isStoppable", false)
                    addProperty("externalId", id.drop(1).toInt()); add("paymentMethods", paymentMethods(customer.id))
                }) // no transactions before a charge: the app reads a present list as holding one
            }) })
        }
        Arrive.orders[id] = order
        json(order, 201)
    }

    fun Exchange.reservation(): JsonObject? = Arrive.orders[param("id")]
    fun JsonObject.steps() = getAsJsonArray("orders").map { it.asJsonObject }

    // The pending step paid with the card the app names: a reservation is charged (refused unless Billing.paid), a cancellation refunded.
    route("POST", "$TM/order/v2/{id}/") {
        val order = reservation() ?: return@route null
        if (query("action") != "confirm") return@route refuse(400, "Unknown action")
        if (Auth.customer(this)?.id != order.str("customer")) return@route refuse(403, "Not your order")
        val step = order.steps().last().takeIf { it.str("status") == "created" } ?: return@route refuse(409, "Nothing to confirm")
        val amount = step.getAsJsonObject("parkingTicketResponse")["totalAmount"].asLong
        // Whether a charge goes through depends only on the test's Billing.paid switch: the card
        // named in the body is looked up but never charged, and the accepted transaction below is
        // only written into the reservation. A real payment back end instead submits the charge
        // and passes on its outcome.
        if (amount > 0 && !Billing.paid) return@route refuse(406, "Payment rejected")
        val body = json()
        val card = Payments.accounts[order.str("customer")].orEmpty().firstOrNull { it.str("uid") == body.str("paymentAccountUid") }
            ?: return@route refuse(422, "Unknown payment method")
        step.addProperty("status", "confirmed")
        step.add("transactions", JsonArray()); step.getAsJsonArray("transactions").add(JsonObject().apply {
            addProperty("id", step["id"].asInt); addProperty("timestamp", time(Instant.now())); addProperty("amount", amount)
            addProperty("type", if (amount < 0) "refund" else "payment"); addProperty("uid", card.str("uid")); addProperty("status", "accepted")
            addProperty("maskedPANNumber", card.getAsJsonObject("data").str("maskedPANNumber")); addProperty("cardType", card.getAsJsonObject("data").str("cardType"))
        })
        if (amount < 0) order.getAsJsonObject("parkingTicket").apply { addProperty("isCancellable", false); addProperty("status", "cancelled") }
        json(order)
    }

    // A cancellation, while the reservation has not started: a step refunding what was paid, to be confirmed.
    route("POST", "$TM/order/v1/{id}/") {
        val order = reservation() ?: return@route null
        if (form()["action"] != "cancel") return@route refuse(400, "Unknown action")
        if (Auth.customer(this)?.id != order.str("customer")) return@route refuse(403, "Not your order")
        val ticket = order.getAsJsonObject("parkingTicket")
        val first = order.steps().first()
        if (first.str("status") != "confirmed" || ticket["isCancellable"]?.asBoolean != true ||
            !Instant.parse(ticket.str("startTime")).isAfter(Instant.now())) return@route refuse(406, "Not cancellable")
        order.getAsJsonArray("orders").apply { if (order.steps().last().str("status") == "created") remove(size() - 1) }
        order.getAsJsonArray("orders").add(first.deepCopy().apply {
            addProperty("id", order.steps().size + 1); addProperty("status", "created"); remove("transactions")
            getAsJsonObject("parkingTicketResponse").apply {
                addProperty("totalAmount", -ticket["totalAmount"].asLong); addProperty("newTotalAmount", -ticket["totalAmount"].asLong)
                addProperty("timestamp", time(Instant.now()))
                add("paymentMethods", paymentMethods(order.str("customer")!!))
            }
        })
        json(order)
    }

    route("GET", "$TM/order/v1/{id}/") {
        val order = reservation() ?: return@route null
        if (Auth.customer(this)?.id != order.str("customer")) return@route refuse(403, "Not your order")
        json(order)
    }

    // The upcoming reservations (paid, not cancelled, not started), soonest first, as an Atom feed.
    route("GET", "$TM/order/v1/") {
        if (query("tab") != "upcoming") return@route null
        val customer = Auth.customer(this) ?: return@route status(401)
        val list = Arrive.orders.values.filter { o ->
            val ticket = o.getAsJsonObject("parkingTicket")
            o.str("customer") == customer.id && o.steps().first().str("status") == "confirmed" && ticket.str("status") != "cancelled" &&
                Instant.parse(ticket.str("startTime")).isAfter(Instant.now())
        }.sortedBy { it.getAsJsonObject("parkingTicket").str("startTime") }
        val from = query("startIndex")?.toIntOrNull() ?: 0
        val page = list.drop(from).take(query("count")?.toIntOrNull() ?: list.size)
        MockResponse().addHeader("Content-Type", "application/xml; charset=utf-8")
            .setBody("<feed><totalResults>${list.size}</totalResults>${page.joinToString("") { entry(it) }}</feed>")
    }
}


/** A reservation as one entry of the order list (XHTML in an Atom entry). */
private fun entry(o: JsonObject): String {
    val ticket = o.getAsJsonObject("parkingTicket")
    val first = o.getAsJsonArray("orders")[0].asJsonObject
    val order = first.getAsJsonObject("parkingTicketOrder"); val response = first.getAsJsonObject("parkingTicketResponse")
    val vehicle = order.getAsJsonObject("vehicle")
    val common = arrayOf("startTime" to ticket.str("startTime"), "endTime" to ticket.str("endTime"), "duration" to response.str("duration"),
        "parkingAmount" to ticket.str("parkingAmount"), "totalAmount" to ticket.str("totalAmount"), "currency" to ticket.str("currency"),
        "timezone" to ticket.str("timezone"), "isExtendable" to false, "isStoppable" to false)
    val (lat, lon) = order.str("posLocation")!!.split(",")
    return "<entry><title>${o.str("id")}</title><content><div><span itemprop=\"platform\"></span>" +
        "<div itemtype=\"http://parkeon.com/ParkingTicket\" class=\"arrive\" id=\"${o.str("id")}\">" +
        spans(*common, "city" to ticket.str("city"), "vehiclePlate" to vehicle.str("plate"), "isVehicleEditable" to false,
            "posLocation" to order.str("posLocation"), "posAddress" to order.str("posAddress")) + "</div>" +
        "<div itemtype=\"http://parkeon.com/Order\" channel=\"android\" status=\"confirmed\">" +
        "<div itemtype=\"http://parkeon.com/ParkingTicketOrder\" class=\"arrive\">" +
        spans("posLabel" to order.str("posLabel"), "posAddress" to order.str("posAddress"), "startTime" to order.str("startTime"),
            "endTime" to order.str("endTime"), "duration" to order.str("duration")) +
        "<div itemprop=\"vehicle\">" + spans("plate" to vehicle.str("plate"), "countryPlate" to vehicle.str("country"), "label" to vehicle.str("label")) + "</div>" +
        "<div itemprop=\"geo\"><meta itemprop=\"latitude\" content=\"$lat\"/><meta itemprop=\"longitude\" content=\"$lon\"/></div></div>" +
        "<div itemtype=\"http://parkeon.com/ParkingTicketResponse\" class=\"arrive\">" +
        spans(*common, "externalId" to response.str("externalId"), "timestamp" to response.str("timestamp")) + "</div>" +
        "</div></div></content></entry>"
}
