/*
 * Stand-in of the app's REST back end (not the app's code): the Parkbee part, the REST paths that the app's RestApi
 * calls for the off-street partner's garages (points of sale of category "parkbee" in data/parking-zones.json, with
 * their doors). A session is an order for a vehicle at a garage (the parking orders' store): confirming it with an
 * entry door starts it; while it runs, its pedestrian doors open on request; its stop is priced from the minutes
 * parked (each started step of the garage's tariff), and confirming the stop with an exit door charges the stored
 * card (refused unless Billing.paid) and ends it. The doors are devices: the server records each opening asked.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

object Parkbee {
    /** The doors opened, in order: order id and door id. */
    val opened = mutableListOf<Pair<String, String>>()
}

private fun refuse(code: Int, error: String) = json(mapOf("code" to code, "error" to error), code)
private fun reason(reason: String) = refuse(406, "Specific ticket service error: $reason")
private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS)
private fun doors(o: Orders.Order) = o.zone!!.getAsJsonArray("doors").map { it.asJsonObject }

fun RestServer.parkbeeRoutes() {
    onReset { Parkbee.opened.clear() }

    // A session asked for a vehicle at a garage; a second one of the same vehicle there only when forced.
    route("POST", "$TM/order/v1/") {
        if (header("Content-Type")?.startsWith("application/json") != true) return@route null
        val body = json()
        val (facility, zone) = Zones.byUrl(body.str("pos"))?.takeIf { it.second.str("category") == "parkbee" } ?: return@route null
        val customer = Auth.customer(this) ?: return@route status(401)
        val vehicle = body.getAsJsonObject("vehicle")
        if (vehicle?.str("plate").isNullOrBlank()) return@route refuse(400, "@plate is missing")
        if (query("force") != "true" && Orders.of(customer.id).any { it.kind == "parkbee" && it.isOngoing &&
                it.zone == zone && it.vehicle.str("plate").equals(vehicle!!.str("plate"), true) })
            return@route refuse(406, "Duplicate tickets found")
        val userType = zone.getAsJsonArray("userTypes")[0].asJsonObject
        val o = Orders.Order(Orders.newId(), customer.id, "parkbee").apply {
            this.zone = zone; this.facility = facility; this.userType = userType
            this.vehicle = JsonObject().apply { addProperty("plate", vehicle!!.str("plate")); addProperty("countryPlate", vehicle.str("country")); addProperty("label", vehicle.str("label")) }
            steps += Orders.step("create", 0, 0, start.plus(userType["maxMinutes"].asLong, ChronoUnit.MINUTES))
        }
        o.entry = { entry(o) }
        Orders.all[o.id] = o
        json(confirmation(o), 201)
    }
    route("POST", "$TM/order/v2/{id}/") {
        val o = Orders.all[param("id")]?.takeIf { it.kind == "parkbee" } ?: return@route null
        if (Auth.customer(this)?.id != o.customerId) return@route refuse(403, "not your order")
        when (query("action")) {
            // The stop asked: the minutes parked, each started step paid, as a step to confirm at the exit.
            "stop" -> {
                if (!o.isOngoing) return@route reason("invalid_operation")
                o.steps.removeAll { it.status == "created" }
                val step = o.userType!!["stepMinutes"].asLong
                val minutes = (Duration.between(o.start, now()).seconds + 59) / 60
                val paid = maxOf(1, (minutes + step - 1) / step) * step
                o.steps += Orders.step("stop", paid, Zones.cents(o.userType!!, paid), now())
                json(confirmation(o))
            }
            // The pending step confirmed at a door of its kind: the entry starts the session, the exit charges and ends it.
            "confirm" -> {
                val pending = o.steps.lastOrNull { it.status == "created" } ?: return@route reason("invalid_operation")
                val kind = if (pending.action == "create") "Entry" else "Exit"
                val door = doors(o).firstOrNull { it.str("doorId") == form()["doorId"] && it.str("doorType") == kind }
                    ?: return@route reason("door_indication_required")
                if (pending.cents > 0 && !Billing.paid) return@route refuse(406, "Payment rejected")
                pending.status = "confirmed"
                if (pending.action == "create") o.start = now() else o.stoppedAt = pending.end
                Parkbee.opened += o.id to door.str("doorId")!!
                json(confirmation(o))
            }
            else -> null
        }
    }
    // A pedestrian door of the garage opened for a running session.
    route("POST", "$TM/order/v1/{id}/openDoor/") {
        val o = Orders.all[param("id")]?.takeIf { it.kind == "parkbee" } ?: return@route refuse(404, "Unknown order")
        if (Auth.customer(this)?.id != o.customerId) return@route refuse(403, "not your order")
        if (!o.isOngoing) return@route reason("invalid_operation")
        val door = doors(o).firstOrNull { it.str("doorId") == form()["doorId"] && it.str("doorType") == "Human" }
            ?: return@route reason("door_indication_required")
        Parkbee.opened += o.id to door.str("doorId")!!
        status(204)
    }
}

private fun money(cents: Long) = cents.toString()
private fun iso(minutes: Long) = Duration.ofMinutes(minutes).toString()

/** A session as the app reads OrderConfirmationJson: each step with the garage's doors. */
private fun confirmation(o: Orders.Order): JsonObject {
    val zone = o.zone!!; val facility = o.facility!!
    val orders = JsonArray()
    o.steps.forEach { s ->
        orders.add(JsonObject().apply {
            addProperty("id", s.id.toString()); addProperty("status", s.status); addProperty("channel", "android")
            add("parkingTicketOrder", JsonObject().apply {
                addProperty("class", o.kind); addProperty("country", Zones.country)
                addProperty("parkFacility", Zones.facilityUrl(facility)); addProperty("pos", Zones.posUrl(facility, zone))
                addProperty("posNumber", zone.str("number")); addProperty("posLabel", zone.str("label"))
                addProperty("posAddress", zone.str("address")); addProperty("city", facility.str("name"))
                add("vehicle", JsonObject().apply { addProperty("plate", o.vehicle.str("plate")); addProperty("country", o.vehicle.str("countryPlate")); addProperty("label", o.vehicle.str("label")) })
            })
            add("parkingTicketResponse", JsonObject().apply {
                addProperty("class", o.kind); addProperty("startTime", o.start.toString()); addProperty("endTime", (o.stoppedAt ?: s.end).toString())
                addProperty("timestamp", now().toString()); addProperty("timezone", Zones.timezone); addProperty("currency", Zones.currency)
                addProperty("duration", iso(s.minutes)); addProperty("paidDuration", iso(s.minutes))
                addProperty("parkingAmount", money(s.cents)); addProperty("totalAmount", money(s.cents)); addProperty("totalAmountWithoutServiceFee", money(s.cents))
                addProperty("isStoppable", o.isOngoing); addProperty("isExtendable", false); addProperty("isPedestrianDoorAvailable", o.isOngoing)
                add("doors", zone.getAsJsonArray("doors"))
            })
            if (s.status == "confirmed" && s.cents > 0) add("transactions", JsonArray().apply { add(JsonObject().apply {
                addProperty("id", "1"); addProperty("amount", money(s.cents)); addProperty("status", "accepted")
            }) })
        })
    }
    return JsonObject().apply {
        addProperty("id", o.id); addProperty("shortId", o.id); addProperty("customer", o.customerId)
        add("orders", orders)
        add("parkingTicket", JsonObject().apply {
            addProperty("class", o.kind); addProperty("country", Zones.country); addProperty("timezone", Zones.timezone)
            addProperty("posNumber", zone.str("number")); addProperty("posLabel", zone.str("label"))
            addProperty("posAddress", zone.str("address")); addProperty("city", facility.str("name"))
            addProperty("parkingAmount", money(o.steps.last().cents)); addProperty("totalAmount", money(o.steps.last().cents))
        })
    }
}


/**
 * A running or ended session as one entry of the order list (XHTML in an Atom entry), its doors in its response; its
 * timestamp (the planned stop its details tell) is its stop, none while it runs until the exit.
 */
private fun entry(o: Orders.Order): String {
    val zone = o.zone!!; val facility = o.facility!!
    val end = o.stoppedAt ?: now()
    val common = arrayOf("startTime" to o.start.toString(), "endTime" to end.toString(), "duration" to iso(o.minutes),
        "parkingAmount" to money(o.cents), "totalAmount" to money(o.cents), "currency" to Zones.currency, "timezone" to Zones.timezone,
        "isStoppable" to o.isOngoing, "isExtendable" to false)
    val pos = "<a class=\"parkFacility\" href=\"${Zones.facilityUrl(facility)}\"></a><a class=\"pos\" href=\"${Zones.posUrl(facility, zone)}\"></a>"
    val ticket = spans(*common, "city" to facility.str("name"), "vehiclePlate" to o.vehicle.str("plate"), "vehicleLabel" to o.vehicle.str("label"),
        "consumedTime" to iso(Duration.between(o.start, end).toMinutes()), "pos" to Zones.posUrl(facility, zone),
        "pndLabel" to zone.str("label"), "pndNumber" to zone.str("number"), "posAddress" to zone.str("address"),
        "usertype" to o.userType?.str("id"), "isVehicleEditable" to false, "timestamp" to o.stoppedAt?.toString()) + pos
    val vehicle = "<div itemprop=\"vehicle\">" + spans("plate" to o.vehicle.str("plate"), "countryPlate" to o.vehicle.str("countryPlate"),
        "label" to o.vehicle.str("label")) + "</div>"
    val doors = "<ul itemprop=\"doors\">" + doors(o).joinToString("") { d ->
        "<li" + listOf("doorType", "description", "doorId", "latitude", "longitude").joinToString("") { " $it=\"${esc(d.str(it))}\"" } + "></li>"
    } + "</ul>"
    val status = if (o.stoppedAt != null) "stopped" else "confirmed"
    return "<entry><title>${o.id}</title><content><div><span itemprop=\"platform\"></span>" +
        "<div itemtype=\"http://parkeon.com/ParkingTicket\" class=\"parkbee\" id=\"${o.id}\">$ticket</div>" +
        "<div itemtype=\"http://parkeon.com/Order\" channel=\"android\" status=\"$status\">" +
        "<div itemtype=\"http://parkeon.com/ParkingTicketOrder\" class=\"parkbee\">" + pos.replace(Zones.facilityUrl(facility), esc(facility.str("name"))) +
        spans("posLabel" to zone.str("label"), "startTime" to o.start.toString(), "posAddress" to zone.str("address")) + vehicle + "</div>" +
        "<div itemtype=\"http://parkeon.com/ParkingTicketResponse\" class=\"parkbee\">" +
        spans(*common, "timestamp" to o.stoppedAt?.toString(), "isPedestrianDoorAvailable" to o.isOngoing) + doors + "</div>" +
        "</div></div></content></entry>"
}
