/*
 * Stand-in of the app's REST back end (not the app's code): the Parking part. A customer's vehicles and
 * bookmarks; the park facilities and points of sale (zones) with their tariffs and long-term products (data/parking-zones.json);
 * quotations computed from a zone's tariff; parking orders (create, confirm, extend, stop, modify plate,
 * auto-renew; one paid from the e-purse debits it), their lists, search, details, notes and PDF. Orders are XHTML templates the app fills in
 * (assets neworder.xml and the like); the server reads the fields it needs from them.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import okhttp3.mockwebserver.MockResponse
import org.w3c.dom.Element
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.xml.parsers.DocumentBuilderFactory

/** Error body as the app reads it (ParkeonApiError: "code" and "error"). */
private fun refuse(code: Int, error: String, httpCode: Int = code): MockResponse =
    json(mapOf("code" to code, "error" to error), httpCode)

/** The signed-in customer, when the path's customer (id, login or "*") is that customer. */
private fun Exchange.owner(name: String = "userId"): Auth.Customer? {
    val customer = Auth.customer(this) ?: return null
    val asked = params[name] ?: return customer
    return customer.takeIf { asked == "*" || asked == it.id || asked.equals(it.login, true) }
}

/** A customer's vehicles, in the customer's order. */
object Vehicles {
    val byCustomer = HashMap<String, MutableList<JsonObject>>()
    private var nextId = 1

    fun of(customerId: String) = byCustomer.getOrPut(customerId) { mutableListOf() }

    fun add(customerId: String, vehicle: JsonObject): JsonObject {
        val list = of(customerId)
        vehicle.addProperty("id", nextId++)
        if (list.isEmpty()) vehicle.addProperty("default", true)
        if (vehicle["default"]?.asBoolean == true) list.forEach { it.addProperty("default", false) }
        list += vehicle
        return vehicle
    }

    fun reset() { byCustomer.clear(); nextId = 1 }
}

fun RestServer.parkingRoutes() {
    onReset { Vehicles.reset(); Orders.reset(); Bookmarks.all.clear() }
    vehicleRoutes()
    zoneRoutes()
    orderRoutes()
    historyRoutes()
    bookmarkRoutes()
}


/**
 * The parking-pressure prediction the app asks for on prod_service_url (PaymentPageServer's port): a line along each
 * zone within the box, its p the zone's sessions that run at the time asked (epoch milliseconds).
 */
fun StandIn.pressureRoutes() {
    route("GET", "/prediction/lines") {
        val (minLat, maxLat) = query("minLat")!!.toDouble() to query("maxLat")!!.toDouble()
        val (minLon, maxLon) = query("minLon")!!.toDouble() to query("maxLon")!!.toDouble()
        val time = Instant.ofEpochMilli(query("time")!!.toLong())
        val segments = Zones.all.map { it.second }.filter { z ->
            z["latitude"].asDouble in minLat..maxLat && z["longitude"].asDouble in minLon..maxLon
        }.map { z ->
            val lat = z["latitude"].asDouble; val lon = z["longitude"].asDouble
            mapOf("p" to Orders.all.values.count { o -> o.zone?.get("number") == z["number"] && o.confirmed.isNotEmpty() && !o.start.isAfter(time) && o.end.isAfter(time) },
                "lats" to listOf(lat - 0.0005, lat + 0.0005), "lons" to listOf(lon, lon))
        }
        json(mapOf("request" to mapOf("time" to time.toEpochMilli()), "segments" to segments))
    }
}

private fun RestServer.vehicleRoutes() {
    val base = "${RestServer.TM}/customer/v2/{userId}/vehicle"
    route("GET", "$base/") {
        val customer = owner() ?: return@route status(401)
        val keyword = query("keyword")?.lowercase()
        val all = Vehicles.of(customer.id).filter {
            keyword == null || listOfNotNull(it.str("plate"), it.str("label")).any { v -> keyword in v.lowercase() }
        }
        val count = query("count")?.toIntOrNull() ?: 20
        val page = (query("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pages = maxOf(1, (all.size + count - 1) / count)
        json(all.drop((page - 1) * count).take(count))
            .addHeader("X-Pagination-Pages-Count", pages).addHeader("X-Pagination-Current-Page", page)
    }
    route("GET", "$base/search/") {
        val customer = owner() ?: return@route status(401)
        val plate = query("plate").orEmpty().replace(" ", "")
        json(Vehicles.of(customer.id).filter {
            it.str("plate").orEmpty().replace(" ", "").equals(plate, true) && it.str("country-plate") == query("country-plate") &&
                (query("category") == null || it.str("category") == query("category"))
        })
    }
    route("GET", "$base/registryLookup/") {
        // The registry's plates (data/vehicle-registry.json); one it doesn't know isn't electric.
        val plate = query("plate")?.replace(Regex("[\\s-]"), "")?.takeIf { it.isNotEmpty() } ?: return@route status(400, "plate")
        json(mapOf("isElectrical" to (dataFile("vehicle-registry.json").asJsonArray.map { it.asJsonObject }.firstOrNull {
            it.str("plate")!!.replace("-", "").equals(plate, true) && (query("country-plate") == null || it.str("country-plate") == query("country-plate"))
        }?.get("isElectrical")?.asBoolean ?: false)))
    }
    route("POST", "$base/") {
        val customer = owner() ?: return@route status(401)
        val vehicle = json()
        if (vehicle.str("plate").isNullOrBlank()) return@route refuse(400, "plate is missing")
        json(Vehicles.add(customer.id, vehicle), 201)
    }
    route("PUT", "$base/sort/") {
        val customer = owner() ?: return@route status(401)
        val ids = jsonElement().asJsonArray.map { it.asInt }
        val list = Vehicles.of(customer.id)
        list.sortBy { v -> ids.indexOf(v["id"].asInt).let { if (it < 0) Int.MAX_VALUE else it } }
        status(204)
    }
    route("PUT", "$base/{vehicleId}/") {
        val customer = owner() ?: return@route status(401)
        val list = Vehicles.of(customer.id)
        val index = list.indexOfFirst { it["id"].asString == param("vehicleId") }
        if (index < 0) return@route refuse(404, "no such vehicle")
        val vehicle = json().apply { addProperty("id", list[index]["id"].asInt) }
        if (vehicle["default"]?.asBoolean == true) list.forEach { it.addProperty("default", false) }
        list[index] = vehicle
        json(vehicle)
    }
    route("DELETE", "$base/{vehicleId}/") {
        val customer = owner() ?: return@route status(401)
        val list = Vehicles.of(customer.id)
        val vehicle = list.firstOrNull { it["id"].asString == param("vehicleId") } ?: return@route refuse(404, "no such vehicle")
        list.remove(vehicle)
        if (vehicle["default"]?.asBoolean == true) list.firstOrNull()?.addProperty("default", true)
        status(204)
    }
}

/** The park facilities and their zones (points of sale), from data/parking-zones.json. */
object Zones {
    private val data: JsonObject by lazy { dataFile("parking-zones.json").asJsonObject }
    val country: String get() = data["country"].asString
    val currency: String get() = data["currency"].asString
    val timezone: String get() = data["timezone"].asString
    val facilities: List<JsonObject> get() = data["parkFacilities"].asJsonArray.map { it.asJsonObject }

    fun facilityUrl(facility: JsonObject) = "http://127.0.0.1:8080${RestServer.TM}/parkFacility/v1/${facility["id"].asString}/"
    fun posUrl(facility: JsonObject, zone: JsonObject) = facilityUrl(facility) + "PoS/v1/${zone["number"].asString}/"

    /** Each zone with its facility. */
    val all: List<Pair<JsonObject, JsonObject>>
        get() = facilities.flatMap { f -> f["zones"].asJsonArray.map { f to it.asJsonObject } }

    fun find(facilityId: String?, number: String?) =
        all.firstOrNull { (f, z) -> (facilityId == null || f["id"].asString == facilityId) && z["number"].asString == number }

    /** The zone a pos link (…/parkFacility/v1/{id}/PoS/v1/{number}/) names. */
    fun byUrl(url: String?): Pair<JsonObject, JsonObject>? {
        val m = Regex("parkFacility/v1/([^/]+)/PoS/v1/([^/]+)").find(url ?: return null) ?: return null
        return find(m.groupValues[1], m.groupValues[2])
    }

    /** A zone as the app reads a Pos. */
    fun pos(facility: JsonObject, zone: JsonObject) = JsonObject().apply {
        addProperty("id", posUrl(facility, zone))
        addProperty("label", zone["label"].asString)
        addProperty("posName", zone["label"].asString)
        addProperty("color", zone["color"].asString)
        addProperty("latitude", zone["latitude"].asDouble)
        addProperty("longitude", zone["longitude"].asDouble)
        addProperty("timezone", timezone)
        addProperty("imperialUnits", false)
        addProperty("platform", "")
        addProperty("zoneNumber", zone["number"].asString)
        addProperty("posNumber", zone["number"].asString)
        addProperty("country", facility["country"]?.asString ?: country)
        addProperty("parkCode", facility["id"].asLong)
        addProperty("parkName", facility["name"].asString)
        addProperty("city", facility["name"].asString) // the location an EV point's screens name
        addProperty("location", zone["address"].asString)
        addProperty("category", zone["category"].asString)
        addProperty("class", zone["class"].asString)
        addProperty("enabled", true)
        addProperty("displayOnMap", true)
        addProperty("tariff", zone["userTypes"].asJsonArray.joinToString { it.asJsonObject["label"].asString })
        // An EV zone: its charging points (outlets, tariff) and how its sessions run.
        zone["chargingPoints"]?.let { points -> addProperty("startStop", zone["startStop"].asBoolean); add("data", JsonObject().apply { add("chargingPoints", points) }) }
        zone["data"]?.let { add("data", it) } // a garage's details (address, description), as the app reads ParkingData
    }

    fun facility(facility: JsonObject) = JsonObject().apply {
        addProperty("id", facilityUrl(facility))
        addProperty("name", facility["name"].asString)
        addProperty("theme", facility["theme"].asString)
        addProperty("country", facility["country"]?.asString ?: country)
        addProperty("timezone", timezone)
        addProperty("latitude", facility["latitude"].asDouble)
        addProperty("longitude", facility["longitude"].asDouble)
        addProperty("radius", facility["radius"].asDouble)
        addProperty("isReservationActive", facility["isReservationActive"]?.asBoolean ?: false)
        addProperty("isEventReservationActive", facility["isEventReservationActive"]?.asBoolean ?: false)
    }

    /** Distance in km between two positions. */
    fun km(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1); val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    /** Price in cents of [minutes] parked as [userType] (its free minutes first). */
    fun cents(userType: JsonObject, minutes: Long): Long =
        (maxOf(0, minutes - userType["freeMinutes"].asLong) * userType["centsPerHour"].asLong + 59) / 60

    /** The steps a user type may buy from [start]: every step up to its longest stay, after [already] minutes. */
    fun steps(userType: JsonObject, start: Instant, already: Long = 0, alreadyCents: Long = 0): JsonArray = JsonArray().apply {
        val step = userType["stepMinutes"].asLong
        val free = userType["freeMinutes"].asLong
        var minutes = step
        while (already + minutes <= userType["maxMinutes"].asLong) {
            val total = already + minutes
            val freeNow = minOf(free, total) - minOf(free, already)
            add(JsonObject().apply {
                addProperty("amount", money(cents(userType, total) - alreadyCents))
                addProperty("duration", iso(minutes))
                addProperty("paidDuration", iso(minutes - freeNow))
                addProperty("freeDuration", iso(freeNow))
                addProperty("paidAndFreeDuration", iso(minutes))
                addProperty("endTime", time(start.plus(total, ChronoUnit.MINUTES)))
            })
            minutes += step
        }
    }
}

/** Amounts go in minor units (cents), as the app formats them. */
private fun money(cents: Long) = cents.toString()
private fun iso(minutes: Long): String = Duration.ofMinutes(minutes).toString()
private fun time(instant: Instant): String = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC).format(instant)
private fun parseTime(text: String?): Instant? = text?.takeIf { it.isNotBlank() }?.let {
    runCatching { Instant.parse(it) }.getOrNull()
}
private fun minutesOf(iso: String?): Long? = iso?.takeIf { it.isNotBlank() }?.let { runCatching { Duration.parse(it).toMinutes() }.getOrNull() }

private fun RestServer.zoneRoutes() {
    val tm = RestServer.TM
    route("GET", "$tm/search/parkFacility/") {
        if (!Auth.isAuthorized(this)) return@route status(401)
        json(Zones.facilities.map { Zones.facility(it) })
    }
    route("GET", "$tm/search/pos/grouping/") {
        val park = query("parkCode")
        val number = query("posNumber")
        val lat = query("latitude")?.toDoubleOrNull()
        val lon = query("longitude")?.toDoubleOrNull()
        val distance = query("distance")?.toDoubleOrNull()
        val found = Zones.all.filter { (f, z) ->
            (park == null || f["id"].asString == park) && (number == null || z["number"].asString == number) &&
                (lat == null || lon == null || distance == null ||
                    Zones.km(lat, lon, z["latitude"].asDouble, z["longitude"].asDouble) <= distance)
        }
        json(mapOf("pndGroup" to emptyList<Any>(), "pos" to found.map { (f, z) -> Zones.pos(f, z) }))
    }
    route("GET", "$tm/search/pos/") {
        val number = query("posNumber")
        val country = query("country")
        val park = query("parkCode")
        val cls = query("class")
        json(Zones.all.filter { (f, z) ->
            (number == null || z["number"].asString == number) && (country == null || country == (f["country"]?.asString ?: Zones.country)) &&
                (park == null || f["id"].asString == park) && (cls == null || z["class"].asString == cls)
        }.map { (f, z) -> Zones.pos(f, z) })
    }
    route("GET", "$tm/parkFacility/v1/{pf}/PoS/v1/{pnd}/") {
        val (f, z) = Zones.find(param("pf"), param("pnd")) ?: return@route refuse(404, "no such point of sale")
        json(Zones.pos(f, z))
    }
    route("GET", "$tm/parkFacility/v1/{pf}/PoS/v1/{pnd}/all_options/") {
        if (Auth.customer(this) == null) return@route status(401)
        val (_, z) = Zones.find(param("pf"), param("pnd")) ?: return@route refuse(404, "no such point of sale")
        val start = parseTime(query("startTime")) ?: Instant.now().truncatedTo(ChronoUnit.SECONDS)
        json(mapOf("startTime" to time(start), "timezone" to Zones.timezone, "currency" to Zones.currency,
            "validFine" to false, "userTypes" to z["userTypes"].asJsonArray.map { it.asJsonObject }.map { u ->
                mapOf("id" to u["id"].asString, "label" to u["label"].asString, "category" to u["category"].asString,
                    "autoRenewalActive" to false, "payByAdvanceActive" to false, "hourlySteps" to Zones.steps(u, start),
                    "products" to (u["products"]?.asJsonArray ?: JsonArray()).map { it.asJsonObject }.map { p -> // long-term passes from now
                        mapOf("productName" to p.str("productName"), "productLabel" to p.str("productLabel"),
                            "duration" to iso(p["minutes"].asLong), "amount" to money(p["cents"].asLong), "taxAmount" to "0", "taxRate" to "0",
                            "currency" to Zones.currency, "timezone" to Zones.timezone, "startTime" to time(start),
                            "endTime" to time(start.plus(p["minutes"].asLong, ChronoUnit.MINUTES)))
                    })
            }))
    }
    route("GET", "$tm/parkFacility/v1/{pf}/PoS/v1/{pnd}/tariff_steps/") {
        if (Auth.customer(this) == null) return@route status(401)
        val (_, z) = Zones.find(param("pf"), param("pnd")) ?: return@route refuse(404, "no such point of sale")
        val userType = z["userTypes"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == query("user_type") }
            ?: return@route refuse(400, "no such user type")
        val start = parseTime(query("startTime")) ?: Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val already = minutesOf(query("initialDuration")) ?: 0
        val alreadyCents = query("initialParkingAmount")?.toLongOrNull() ?: 0
        json(mapOf("startTime" to time(start), "currency" to Zones.currency, "timezone" to Zones.timezone,
            "tariffSteps" to Zones.steps(userType, start, already, alreadyCents)))
    }
}

/**
 * The orders the server holds (parking sessions and what other parts add: their [kind] and [extra] fields).
 * Each change (create, extend, stop) is one step with its own id, as the app reads them in "orders".
 */
object Orders {
    class Step(val id: Int, val action: String, var status: String, val minutes: Long, val cents: Long, val end: Instant)

    class Order(val id: String, val customerId: String, var kind: String = "hourly") {
        var zone: JsonObject? = null
        var facility: JsonObject? = null
        var userType: JsonObject? = null
        var product: JsonObject? = null // a long-term order's product, as the zone's catalogue has it
        var vehicle = JsonObject()
        var start: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val steps = mutableListOf<Step>()
        var autoRenewal = false
        var stoppedAt: Instant? = null
        var note: String? = null
        var purpose: String? = null
        val extra = JsonObject()
        /** Another part's own list entry for its kind of order, in place of [orderEntry]'s. */
        var entry: (() -> String)? = null
        /** The order runs until it is stopped: its list entry tells no end time. */
        var openEnded = false

        val confirmed get() = steps.filter { it.status == "confirmed" }
        val end: Instant get() = stoppedAt ?: confirmed.lastOrNull()?.end ?: steps.last().end
        val minutes get() = confirmed.sumOf { it.minutes }
        val cents get() = confirmed.sumOf { it.cents }
        val isOngoing get() = confirmed.isNotEmpty() && stoppedAt == null && end.isAfter(Instant.now())
    }

    val all = LinkedHashMap<String, Order>()
    private var next = 1001
    private var nextStep = 1

    fun newId() = (next++).toString()
    fun step(action: String, minutes: Long, cents: Long, end: Instant) = Step(nextStep++, action, "created", minutes, cents, end)
    fun of(customerId: String) = all.values.filter { it.customerId == customerId }
    fun reset() { all.clear(); next = 1001; nextStep = 1 }
}

/** The itemprop texts of an order template the app sent (XHTML), its pos link and its alerts. */
private class Template(xml: String) {
    private val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.byteInputStream())
    private val elements = doc.getElementsByTagName("*").let { list -> (0 until list.length).map { list.item(it) as Element } }
    fun prop(name: String): String? = elements.firstOrNull { it.getAttribute("itemprop") == name }?.textContent?.trim()?.takeIf { it.isNotEmpty() }
    fun link(cls: String): String? = elements.firstOrNull { it.tagName == "a" && it.getAttribute("class") == cls }?.getAttribute("href")
    fun vehicle(): JsonObject = JsonObject().apply {
        val div = elements.firstOrNull { it.getAttribute("itemprop") == "vehicle" } ?: return@apply
        val spans = div.getElementsByTagName("span")
        for (i in 0 until spans.length) (spans.item(i) as Element).let { e ->
            e.textContent.trim().takeIf { it.isNotEmpty() }?.let { addProperty(e.getAttribute("itemprop"), it) }
        }
    }
}

/**
 * The customer's valid payment accounts (the payment part's) as the methods an order may be paid with, the card service for
 * a new card, and Swish where the zone's [facility] is in a country that offers it.
 */
fun paymentMethods(customerId: String, facility: JsonObject? = null) = gson.toJsonTree(Payments.accounts[customerId].orEmpty().filter { it["isValid"]?.asBoolean == true }.map { a ->
    val data = a.getAsJsonObject("data") ?: JsonObject()
    mapOf("uid" to a.str("uid"), "type" to a.str("class"), "psp" to data.str("psp"), "name" to data.str("pspId"), "status" to "available",
        "default" to if (a["isDefault"]?.asBoolean == true) "yes" else "no", "maskedPANNumber" to data.str("maskedPANNumber"),
        "cardType" to data.str("cardType"), "label" to a.str("label"))
} + listOfNotNull(Payments.pspEntry("card")?.let { p -> // the card service a new card would be stored with, and the cards it takes
    mapOf("type" to "bankCard", "psp" to p.str("psp"), "name" to "card", "merchantId" to p.str("merchantId"), "status" to "missing_token",
        "cardTypeAccepted" to p.getAsJsonArray("cardTypeAccepted").map { it.asString })
}) + listOfNotNull(Payments.pspEntry("swish")?.takeIf { AppStart.country(facility?.str("country"))?.str("defaultPSPReference")?.split(',')?.contains("swish") == true }
    ?.let { p -> mapOf("type" to "swish", "psp" to p.str("psp"), "name" to "swish", "status" to "available") }))

/** The zone fields of an order, as its ticket and its first order carry them. */
private fun JsonObject.addZone(o: Orders.Order) {
    val zone = o.zone ?: return; val facility = o.facility ?: return
    addProperty("parkFacility", Zones.facilityUrl(facility)); addProperty("pos", Zones.posUrl(facility, zone))
    addProperty("posNumber", zone["number"].asString); addProperty("zoneNumber", zone["number"].asString)
    addProperty("posLabel", zone["label"].asString); addProperty("posAddress", zone["address"].asString)
    addProperty("city", facility["name"].asString)
}

/** An order as the app reads OrderConfirmationJson. */
private fun confirmationJson(o: Orders.Order): JsonObject {
    val zone = o.zone
    var sum = 0L; var sumCents = 0L
    val orders = JsonArray()
    o.steps.forEach { s ->
        if (s.status == "confirmed" || s === o.steps.last()) { sum += s.minutes; sumCents += s.cents }
        orders.add(JsonObject().apply {
            addProperty("id", s.id.toString()); addProperty("status", s.status); addProperty("channel", "android")
            if (s.action == "create") add("parkingTicketOrder", JsonObject().apply {
                addProperty("class", o.kind); addProperty("country", Zones.country)
                addZone(o)
                zone?.let { add("geo", gson.toJsonTree(mapOf("latitude" to it["latitude"].asString, "longitude" to it["longitude"].asString))) }
                o.userType?.let { addProperty("usertype", it["id"].asString); addProperty("usertypeLabel", it["label"].asString) }
                o.product?.let { addProperty("productLabel", it.str("productLabel")); addProperty("productName", it.str("productName")) }
                add("vehicle", JsonObject().apply {
                    addProperty("plate", o.vehicle.str("plate") ?: ""); addProperty("country", o.vehicle.str("countryPlate"))
                    addProperty("label", o.vehicle.str("label")); addProperty("category", o.vehicle.str("category"))
                })
            })
            add("parkingTicketResponse", JsonObject().apply {
                addProperty("class", o.kind); addProperty("startTime", time(o.start)); addProperty("endTime", time(s.end))
                addProperty("timestamp", time(Instant.now())); addProperty("timezone", Zones.timezone); addProperty("currency", Zones.currency)
                addProperty("duration", iso(sum)); addProperty("paidAndFreeDuration", iso(sum)); addProperty("paidDuration", iso(sum))
                addProperty("freeDuration", iso(0)); addProperty("newPaidDuration", iso(if (s.action == "stop") sum else s.minutes))
                val due = money(if (s.action == "stop") sumCents else s.cents) // a stop charges nothing: the order's new total
                addProperty("parkingAmount", money(sumCents)); addProperty("totalAmount", due)
                addProperty("newTotalAmount", due); addProperty("totalAmountWithoutServiceFee", due)
                addProperty("isExtendable", o.isOngoing); addProperty("isStoppable", o.isOngoing); addProperty("isRenewable", o.kind == "longTerm")
                addProperty("autoRenewal", o.autoRenewal); addProperty("isVehicleEditable", o.isOngoing)
                add("paymentMethods", paymentMethods(o.customerId, o.facility))
            })
            // No charge yet: no transactions (the app reads a present list as holding one).
            if (s.status == "confirmed" && s.cents > 0) add("transactions", JsonArray().apply { add(JsonObject().apply {
                addProperty("id", "1"); addProperty("amount", money(s.cents))
            }) })
        })
    }
    return JsonObject().apply {
        addProperty("id", o.id); addProperty("shortId", o.id); addProperty("customer", o.customerId)
        add("orders", orders)
        add("parkingTicket", JsonObject().apply {
            addProperty("class", o.kind); addProperty("country", Zones.country); addProperty("timezone", Zones.timezone)
            addZone(o)
            addProperty("vehicleCategory", o.vehicle.str("category")); addProperty("note", o.note)
            o.purpose?.let { add("noteList", gson.toJsonTree(mapOf("comment" to it))) }
            addProperty("parkingAmount", money(o.cents)); addProperty("totalAmount", money(o.cents))
        })
        o.extra.entrySet().forEach { (k, v) -> add(k, v) }
    }
}

/** Text and itemprop spans of the order lists' XHTML entries (also the partner garages'). */
fun esc(text: String?) = (text ?: "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
/** An order's purpose as the order lists' XHTML entries give it. */
fun purposeList(purpose: String?) = purpose?.let { "<ul itemprop=\"noteList\"><li class=\"purpose\">${esc(it)}</li></ul>" } ?: ""
fun spans(vararg pairs: Pair<String, Any?>) =
    pairs.filter { it.second != null }.joinToString("") { (k, v) -> "<span itemprop=\"$k\">${esc(v.toString())}</span>" }

/** An order as the app reads one entry of the order list (XHTML in an Atom entry). */
fun orderEntry(o: Orders.Order): String {
    o.entry?.let { return it() }
    val zone = o.zone; val facility = o.facility
    val now = Instant.now()
    val remaining = if (o.isOngoing) Duration.between(now, o.end).toMinutes() else 0
    val consumed = Duration.between(o.start, minOf(now, o.end)).toMinutes().coerceAtLeast(0)
    val posUrl = if (zone != null && facility != null) Zones.posUrl(facility, zone) else null
    val end = if (o.openEnded) "" else time(o.end)
    val common = arrayOf("startTime" to time(o.start), "endTime" to end, "duration" to iso(o.minutes),
        "freeDuration" to iso(0), "paidAndFreeDuration" to iso(o.minutes), "parkingAmount" to money(o.cents),
        "totalAmount" to money(o.cents), "currency" to Zones.currency, "timezone" to Zones.timezone)
    val ticket = spans(*common, "city" to facility?.get("name")?.asString, "vehiclePlate" to (o.vehicle.str("plate") ?: ""),
        "vehicleLabel" to o.vehicle.str("label"), "vehicleCategory" to o.vehicle.str("category"),
        "remainingTime" to iso(remaining), "consumedTime" to iso(consumed), "pos" to posUrl,
        "pndLabel" to zone?.get("label")?.asString, "pndNumber" to zone?.get("number")?.asString,
        "posAddress" to zone?.get("address")?.asString, "usertype" to o.userType?.get("id")?.asString,
        "usertypeLabel" to o.userType?.get("label")?.asString, "isExtendable" to o.isOngoing, "isStoppable" to o.isOngoing,
        "isRenewable" to (o.kind == "longTerm"), "isVehicleEditable" to o.isOngoing, "autoRenewal" to o.autoRenewal, "note" to o.note,
        "timestamp" to time(o.end), "invoiceExternalNumber" to o.extra.str("invoiceExternalNumber")) +
        purposeList(o.purpose) +
        (posUrl?.let { "<a class=\"pos\" href=\"$it\"></a><a class=\"parkFacility\" href=\"${Zones.facilityUrl(facility!!)}\"></a>" } ?: "")
    val vehicle = "<div itemprop=\"vehicle\">" + spans("plate" to (o.vehicle.str("plate") ?: ""),
        "countryPlate" to o.vehicle.str("countryPlate"), "category" to o.vehicle.str("category"), "label" to o.vehicle.str("label")) + "</div>"
    val order = "<div itemtype=\"http://parkeon.com/ParkingTicketOrder\" class=\"${o.kind}\">" +
        // The order's facility as its card shows it (by name), beside the zone's link.
        (posUrl?.let { "<a class=\"parkFacility\" href=\"${esc(facility!!["name"].asString)}\"></a><a class=\"pos\" href=\"$it\"></a>" } ?: "") +
        spans("posLabel" to zone?.get("label")?.asString, "startTime" to time(o.start), "endTime" to end,
            "duration" to iso(o.minutes), "posAddress" to zone?.get("address")?.asString, "productLabel" to o.product?.str("productLabel")) + vehicle +
        (zone?.let { "<div itemprop=\"geo\"><meta itemprop=\"latitude\" content=\"${it["latitude"]}\"/><meta itemprop=\"longitude\" content=\"${it["longitude"]}\"/></div>" } ?: "") +
        "</div>"
    val response = "<div itemtype=\"http://parkeon.com/ParkingTicketResponse\" class=\"${o.kind}\">" +
        spans(*common, "timestamp" to time(o.end), "paidDuration" to iso(o.minutes), "isStoppable" to o.isOngoing,
            "isExtendable" to o.isOngoing) + "</div>"
    val transactions = o.confirmed.joinToString("") { s ->
        "<div itemprop=\"transaction\" itemtype=\"http://parkeon.com/Transaction\" id=\"${s.id}\">" +
            spans("timestamp" to time(o.start), "amount" to money(s.cents), "type" to "payment") + "</div>"
    }
    val status = when { o.stoppedAt != null -> "stopped"; o.confirmed.isEmpty() -> "created"; else -> "confirmed" }
    return "<entry><title>${o.id}</title><content><div><span itemprop=\"platform\"></span>" +
        "<div itemtype=\"http://parkeon.com/ParkingTicket\" class=\"${o.kind}\" id=\"${o.id}\">$ticket</div>" +
        "<div itemtype=\"http://parkeon.com/Order\" channel=\"android\" status=\"$status\">$order$response$transactions</div>" +
        "</div></content></entry>"
}

fun xml(body: String, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .addHeader("Content-Type", "application/xml; charset=utf-8").setBody(body)

/** The order of the signed-in customer named by the path, or null. */
private fun Exchange.order(name: String): Orders.Order? {
    val customer = Auth.customer(this) ?: return null
    return Orders.all[param(name)]?.takeIf { it.customerId == customer.id }
}

/** The order answered in the form the request accepts (XML entry or JSON confirmation). */
private fun Exchange.answer(o: Orders.Order, code: Int = 200): MockResponse =
    if (header("Accept")?.contains("xml") == true) xml(orderEntry(o), code) else json(confirmationJson(o), code)

private fun RestServer.orderRoutes() {
    val tm = RestServer.TM
    // A new parking order from the order template: zone, user type, vehicle and duration; the amount from the tariff.
    route("POST", "$tm/order/v1/") {
        val xml = form()["order"] ?: return@route null
        val customer = Auth.customer(this) ?: return@route status(401)
        val t = Template(xml)
        val (facility, zone) = Zones.byUrl(t.link("pos")) ?: return@route refuse(404, "Unknown point of sale")
        val userType = zone["userTypes"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == t.prop("usertype") }
            ?: zone["userTypes"].asJsonArray[0].asJsonObject
        val vehicle = t.vehicle()
        if (vehicle.str("plate").isNullOrBlank()) return@route refuse(400, "@plate is missing")
        // A long-term product of the user type (its name in productRealName): its period and price; else hourly steps of the tariff.
        val product = userType["products"]?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it.str("productName") == t.prop("productRealName") }
        val minutes = product?.get("minutes")?.asLong ?: minutesOf(t.prop("duration")) ?: return@route refuse(400, "@duration is missing")
        if (product == null && (minutes <= 0 || minutes > userType["maxMinutes"].asLong || minutes % userType["stepMinutes"].asLong != 0L))
            return@route refuse(400, "@duration is not a step of the tariff")
        val duplicate = Orders.of(customer.id).any {
            it.isOngoing && it.zone == zone && it.vehicle.str("plate").equals(vehicle.str("plate"), true)
        }
        if (duplicate && query("force") != "true") return@route refuse(406, "Duplicate tickets found")
        val order = Orders.Order(Orders.newId(), customer.id, if (product != null) "longTerm" else "hourly").apply {
            this.zone = zone; this.facility = facility; this.userType = userType; this.product = product; this.vehicle = vehicle
            parseTime(query("startTime") ?: t.prop("startTime"))?.takeIf { it.isAfter(start) }?.let { start = it }
            steps += Orders.step("create", minutes, product?.get("cents")?.asLong ?: Zones.cents(userType, minutes), start.plus(minutes, ChronoUnit.MINUTES))
        }
        Orders.all[order.id] = order
        answer(order, 201)
    }
    // Changes of an order: extend (form or query), modify (plate or auto-renewal, in the query), cancel.
    route("POST", "$tm/order/v1/{id}/") {
        val action = query("action") ?: form()["action"] ?: return@route null
        val xml = query("order") ?: form()["order"]
        val o = order("id") ?: return@route refuse(404, "Unknown order")
        when (action) {
            "extend" -> {
                val t = Template(xml ?: return@route refuse(400, "order is missing"))
                val userType = o.userType ?: return@route refuse(406, "Not extendable")
                val minutes = minutesOf(t.prop("duration")) ?: return@route refuse(400, "@duration is missing")
                if (!o.isOngoing) return@route refuse(406, "Not extendable")
                if (o.minutes + minutes > userType["maxMinutes"].asLong) return@route refuse(406, "Maximum parking time exceeded")
                o.steps.removeAll { it.status == "created" }
                val cents = Zones.cents(userType, o.minutes + minutes) - Zones.cents(userType, o.minutes)
                o.steps += Orders.step("extend", minutes, cents, o.end.plus(minutes, ChronoUnit.MINUTES))
                answer(o)
            }
            "modify" -> {
                val t = Template(xml ?: return@route refuse(400, "order is missing"))
                if (!o.isOngoing) return@route refuse(406, "Order is over")
                val vehicle = t.vehicle()
                if (vehicle.str("plate") != null) o.vehicle = vehicle
                else t.prop("autoRenewal")?.let { o.autoRenewal = it.toBoolean() }
                answer(o)
            }
            "stop" -> prepareStop(o)
            // Swish: a payment request at the Swish stand-in (refused unless paid); the payer approves it there, which pays the step.
            "confirm" -> {
                if (Payments.pspEntry(form()["psp"] ?: "")?.str("psp") != "payexSwish") return@route null
                val pending = o.steps.lastOrNull { it.status == "created" } ?: return@route refuse(406, "Nothing to confirm")
                val token = SwishServer.paymentRequest(pending.cents / 100.0) ?: return@route refuse(406, "Payment rejected")
                pending.status = "confirmed"
                json(mapOf("paymentToken" to token))
            }
            else -> null
        }
    }
    // The stop of a running order (v1 with the stop template, or v2) is prepared; its confirmation applies it.
    route("POST", "$tm/order/v2/{id}/") {
        val o = order("id") ?: return@route refuse(404, "Unknown order")
        when (query("action")) {
            "stop" -> prepareStop(o)
            "confirm" -> confirm(o)
            else -> null
        }
    }
    route("GET", "$tm/order/v1/{id}/") {
        val o = order("id") ?: return@route refuse(404, "Unknown order")
        answer(o)
    }
    route("GET", "$tm/order/v1/{id}/lastTransactionStatus/") {
        val o = order("id") ?: return@route refuse(404, "Unknown order")
        json(mapOf("status" to if (o.steps.last().status == "confirmed") "success" else "pending", "message" to ""))
    }
    // Ongoing (validOnly) or all orders of the customer, EV charges among them, newest first, as an Atom feed.
    route("GET", "$tm/order/v1/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val list = Orders.of(customer.id).filter { it.confirmed.isNotEmpty() }
            .filter { query("validOnly") != "true" || it.isOngoing }.reversed().map { it.start to orderEntry(it) }
            .plus(evEntries(customer.id, query("validOnly") == "true")).sortedByDescending { it.first }
        val from = query("startIndex")?.toIntOrNull() ?: 0
        val page = list.drop(from).take(query("count")?.toIntOrNull() ?: list.size)
        xml("<feed><totalResults>${list.size}</totalResults>${page.joinToString("") { it.second }}</feed>")
    }
}

/** Prepares the stop of a running order: a pending step that ends it now and gives back the steps not begun. */
private fun Exchange.prepareStop(o: Orders.Order): MockResponse {
    if (!o.isOngoing) return refuse(406, "Not stoppable")
    o.steps.removeAll { it.status == "created" }
    val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    val step = o.userType?.get("stepMinutes")?.asLong ?: 1
    val used = minOf(o.minutes, (Duration.between(o.start, now).toMinutes().coerceAtLeast(0) / step + 1) * step) // each started step is paid
    val refund = o.userType?.let { o.cents - Zones.cents(it, used) } ?: 0
    o.steps += Orders.step("stop", used - o.minutes, -refund, now)
    return answer(o)
}

/** Confirms the pending step of an order: what costs money is charged (refused unless paid); a stop ends the order. */
private fun Exchange.confirm(o: Orders.Order): MockResponse {
    val pending = o.steps.lastOrNull { it.status == "created" } ?: return refuse(406, "Nothing to confirm")
    // Paid from the customer's e-purse: its balance is debited (refused when it does not cover the amount).
    val purse = runCatching { json() }.getOrNull()?.str("paymentAccountUid")?.let { Payments.account(it) }
        ?.takeIf { it.first == o.customerId && it.second.str("class") == "ePurse" }?.second
    if (purse != null) { if (pending.cents > 0 && !Payments.debit(purse, pending.cents, o.id)) return refuse(406, "Insufficient balance") }
    else if (pending.cents > 0 && !Billing.paid) return refuse(406, "Payment rejected")
    pending.status = "confirmed"
    if (pending.action == "stop") o.stoppedAt = pending.end
    return answer(o)
}

/** One order as a line of the history search (HistoryJson). */
private fun historyJson(o: Orders.Order) = JsonObject().apply {
    addProperty("id", o.id); addProperty("shortId", o.id); addProperty("class", "ticket"); addProperty("productType", o.kind)
    addProperty("timezone", Zones.timezone); addProperty("startTime", time(o.start)); addProperty("endTime", time(o.end))
    addProperty("date", time(o.start)); addProperty("duration", iso(o.minutes)); addProperty("amount", money(o.cents))
    addProperty("currency", Zones.currency); addProperty("city", o.facility?.get("name")?.asString)
    o.facility?.let { addProperty("parkFacility", Zones.facilityUrl(it)) }
    addProperty("pndNumber", o.zone?.get("number")?.asString); addProperty("pndLabel", o.zone?.get("label")?.asString)
    add("vehiclePlate", gson.toJsonTree(listOfNotNull(o.vehicle.str("plate"))))
    add("vehicleCountry", gson.toJsonTree(listOfNotNull(o.vehicle.str("countryPlate"))))
    add("vehicleLabel", gson.toJsonTree(listOfNotNull(o.vehicle.str("label"))))
    addProperty("note", o.note); addProperty("isRenewable", o.kind == "longTerm"); addProperty("isAutoRenewal", o.autoRenewal)
    o.purpose?.let { add("noteList", gson.toJsonTree(mapOf("purpose" to it))) }
    o.extra.entrySet().forEach { (k, v) -> add(k, v) }
}

/** The customer's past and present orders, ended EV charges among them, that the history search's filters sent keep, newest first. */
private fun Exchange.searched(customerId: String): List<Orders.Order> {
    val from = parseTime(query("startTimeFrom")); val to = parseTime(query("startTimeTo"))
    return (Orders.of(customerId) + evOrders(customerId)).filter { it.confirmed.isNotEmpty() }.filter { o ->
        (from == null || !o.start.isBefore(from)) && (to == null || !o.start.isAfter(to)) &&
            (query("plate") == null || o.vehicle.str("plate").equals(query("plate"), true)) &&
            (query("city") == null || o.facility?.get("name")?.asString == query("city")) &&
            (query("note") == null || o.purpose == query("note")) &&
            (query("invoiceExternalNumber") == null || o.extra.str("invoiceExternalNumber") == query("invoiceExternalNumber"))
    }.sortedByDescending { it.start }
}

private fun RestServer.historyRoutes() {
    val tm = RestServer.TM
    // The customer's past and present orders, filtered by what the search form sent, newest first, paged.
    route("GET", "$tm/search/order/") {
        val customer = Auth.customer(this) ?: return@route status(401)
        val list = searched(customer.id)
        val count = query("count")?.toIntOrNull() ?: 10
        val page = (query("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        json(list.drop((page - 1) * count).take(count).map { historyJson(it) })
            .addHeader("X-Pagination-Pages-Count", maxOf(1, (list.size + count - 1) / count)).addHeader("X-Pagination-Current-Page", page)
            .addHeader("X-Pagination-Total-Count", list.size)
    }
    // What the history search offers to filter by: the customer's vehicles, the facilities of its orders, its payment accounts.
    route("GET", "$tm/search/order/fields/") {
        val customer = Auth.customer(this)?.takeIf { Auth.find(query("customer"))?.id == it.id } ?: return@route status(401)
        val facilities = (Orders.of(customer.id) + evOrders(customer.id)).mapNotNull { it.facility }.distinctBy { it["id"].asString }
        json(mapOf("status" to 200, "error" to false, "data" to mapOf(
            "car" to Vehicles.of(customer.id).map { mapOf("plate" to it.str("plate"), "label" to it.str("label")) },
            "parkFacility" to facilities.map { mapOf("id" to it["id"].asString, "name" to it["name"].asString, "country" to Zones.country) },
            "paymentMethod" to Payments.accounts[customer.id].orEmpty().map { a ->
                mapOf("uid" to a.str("uid"), "maskedPANNumber" to a.getAsJsonObject("data")?.str("maskedPANNumber").orEmpty(), "label" to a.str("label")) })))
    }
    // The PDF of an order (id; an ended EV charge too), or of the history search's page of orders, on the web site, for
    // the web token of their customer (the app asks without a final slash).
    WebSiteServer.route("GET", "/order/pdf") {
        val customerId = Auth.claims(header("x-authorization-token"), "web")?.get("sub")?.asString
        val orders = query("id")?.let { id -> listOf(Orders.all[id] ?: evOrders(customerId.orEmpty()).firstOrNull { it.id == id } ?: return@route null) } ?: run {
            val count = query("count")?.toIntOrNull() ?: 10
            searched(customerId ?: return@route status(401)).drop(((query("page")?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * count).take(count)
        }
        if (orders.any { it.customerId != customerId }) return@route status(401)
        val out = ByteArrayOutputStream()
        Document().also { doc ->
            PdfWriter.getInstance(doc, out); doc.open()
            orders.forEach { o ->
                doc.add(Paragraph("Parking ${o.id} - ${o.zone?.get("label")?.asString}, ${o.facility?.get("name")?.asString}"))
                doc.add(Paragraph("Vehicle ${o.vehicle.str("plate")}"))
                doc.add(Paragraph("${time(o.start)} - ${time(o.end)}: ${java.math.BigDecimal(o.cents).movePointLeft(2)} ${Zones.currency}"))
                o.note?.let { doc.add(Paragraph("Note: $it")) }
            }
            doc.close()
        }
        bytes(out.toByteArray(), "application/pdf")
    }
    // The note of an order (or, with class=purpose, its purpose category); an EV charging order (the off-street part's)
    // keeps its note or purpose the same way.
    route("GET", "$tm/order/v1/{id}/note/") {
        val o = order("id") ?: return@route OffStreet.orders[param("id")]?.let { ev ->
            ev.str("note")?.let { json(mapOf("note" to it)) } ?: refuse(404, "No note")
        } ?: refuse(404, "Unknown order")
        if (o.note == null) refuse(404, "No note") else json(mapOf("note" to o.note))
    }
    route("PUT", "$tm/order/v1/{id}/note/") {
        val o = order("id") ?: return@route OffStreet.orders[param("id")]?.let { ev ->
            val text = json().str("note")
            ev.addProperty(if (query("class") == "purpose") "purpose" else "note", text)
            json(mapOf("note" to text))
        } ?: refuse(404, "Unknown order")
        val text = json().str("note")
        if (query("class") == "purpose") o.purpose = text else o.note = text
        json(mapOf("note" to text))
    }
    route("DELETE", "$tm/order/v1/{id}/note/") {
        val o = order("id") ?: return@route OffStreet.orders[param("id")]?.let { ev -> ev.remove("note"); status(204) } ?: refuse(404, "Unknown order")
        o.note = null
        status(204)
    }
}

/** Bookmarks: an order kept to park again the same way (zone, user type, vehicle, duration). */
object Bookmarks {
    class Bookmark(val id: Int, val customerId: String, val data: JsonObject)
    val all = mutableListOf<Bookmark>()
}

private fun RestServer.bookmarkRoutes() {
    val base = "${RestServer.TM}/customer/v2/{customerId}/bookmark"
    route("GET", "$base/") {
        val customer = owner("customerId") ?: return@route status(401)
        json(Bookmarks.all.filter { it.customerId == customer.id }.map { it.data })
    }
    route("POST", "$base/") {
        val customer = owner("customerId") ?: return@route status(401)
        val o = Orders.all[json()["orderId"]?.asString]?.takeIf { it.customerId == customer.id } ?: return@route refuse(404, "Unknown order")
        val (zone, facility) = (o.zone ?: return@route refuse(406, "Not a parking order")) to o.facility!!
        if (Bookmarks.all.any { it.customerId == customer.id && it.data["posNumber"].asString == zone["number"].asString &&
                it.data["vehicle"].asJsonObject["plate"].asString == o.vehicle.str("plate") }) return@route refuse(409, "Bookmark exists")
        val id = (Bookmarks.all.maxOfOrNull { it.id } ?: 0) + 1
        val vehicleId = Vehicles.of(customer.id).firstOrNull { it.str("plate") == o.vehicle.str("plate") }?.get("id")?.asInt ?: 0
        val data = gson.toJsonTree(mapOf("id" to id, "class" to o.kind, "userType" to o.userType!!["id"].asString,
            "usertypeLabel" to o.userType!!["label"].asString, "parkCode" to facility["id"].asString,
            "posNumber" to zone["number"].asString, "posLabel" to zone["label"].asString, "city" to facility["name"].asString,
            "paymentAccountUid" to "", "duration" to iso(o.steps.first().minutes), "reminderDelay" to "PT0S",
            "label" to zone["label"].asString, "alternateName" to zone["address"].asString,
            "vehicle" to mapOf("plate" to o.vehicle.str("plate"), "label" to o.vehicle.str("label"),
                "country-plate" to (o.vehicle.str("countryPlate") ?: Zones.country), "id" to vehicleId,
                "category" to o.vehicle.str("category")))).asJsonObject
        Bookmarks.all += Bookmarks.Bookmark(id, customer.id, data)
        json(data, 201)
    }
    route("PATCH", "$base/{bookmarkId}/") {
        val customer = owner("customerId") ?: return@route status(401)
        val b = Bookmarks.all.firstOrNull { it.customerId == customer.id && it.id.toString() == param("bookmarkId") }
            ?: return@route refuse(404, "Unknown bookmark")
        jsonElement().asJsonArray.map { it.asJsonObject }.filter { it.str("op") == "replace" }.forEach {
            b.data.add(it.str("path")!!.removePrefix("/"), it["value"])
        }
        json(b.data)
    }
    route("DELETE", "$base/{bookmarkId}/") {
        val customer = owner("customerId") ?: return@route status(401)
        if (!Bookmarks.all.removeIf { it.customerId == customer.id && it.id.toString() == param("bookmarkId") })
            return@route refuse(404, "Unknown bookmark")
        status(204)
    }
    // Parks again as the bookmark says: a new order for its zone, user type, vehicle (or the one sent) and duration.
    route("POST", "$base/{bookmarkId}/order/") {
        val customer = owner("customerId") ?: return@route status(401)
        val b = Bookmarks.all.firstOrNull { it.customerId == customer.id && it.id.toString() == param("bookmarkId") }
            ?: return@route refuse(404, "Unknown bookmark")
        val (facility, zone) = Zones.find(b.data["parkCode"].asString, b.data["posNumber"].asString) ?: return@route refuse(404, "Unknown point of sale")
        val userType = zone["userTypes"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == b.data["userType"].asString }
        val sent = body.takeIf { it.isNotBlank() }?.let { json() }
        val v = b.data["vehicle"].asJsonObject
        val minutes = minutesOf(b.data.str("duration")) ?: userType["stepMinutes"].asLong
        val order = Orders.Order(Orders.newId(), customer.id).apply {
            this.zone = zone; this.facility = facility; this.userType = userType
            vehicle = JsonObject().apply {
                addProperty("plate", sent?.str("plate") ?: v.str("plate")); addProperty("countryPlate", sent?.str("country-plate") ?: v.str("country-plate"))
                addProperty("label", sent?.str("label") ?: v.str("label")); addProperty("category", sent?.str("category") ?: v.str("category"))
            }
            steps += Orders.step("create", minutes, Zones.cents(userType, minutes), start.plus(minutes, ChronoUnit.MINUTES))
        }
        if (query("force") != "true" && Orders.of(customer.id).any { it.isOngoing && it.zone == zone && it.vehicle.str("plate") == order.vehicle.str("plate") })
            return@route refuse(406, "Duplicate tickets found")
        Orders.all[order.id] = order
        answer(order, 201)
    }
}
