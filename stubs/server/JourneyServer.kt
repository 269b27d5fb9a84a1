/*
 * Stand-in server (not the app's code) for the journey-planner API that the journey and bookmark SDKs call
 * (com/garlato/navitia/sdk/data/expert/api, the members their repositories call), under /v1/coverage/{region}/:
 * places found by their text, journeys with their sections, next departures and stop schedules. All is computed
 * from a small network (data/journey-network.json: stops, lines with their timetables, walking links, points of
 * interest, addresses). Like the real API it answers 401 to a request without a token and takes any token given.
 */
package server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Builds every answer from the network file, read once on first use: each line gives two routes,
 * forward and reversed, the reversed one with its minutes counted from the new first stop, and a
 * route's departures at a stop come only from the line's first and last start times and its fixed
 * interval, so every time is sent as base_schedule. A journey search takes the best trip found,
 * then searches again from one minute after that trip's departure until it has the count asked
 * for. Only searches holds state between requests, and reset clears it.
 */
object JourneyServer : StandIn(8087) {
    private class Stop(val id: String, val name: String, val lat: Double, val lon: Double)
    private class Line(o: JsonObject) {
        val id = o.string("id"); val code = o.string("code"); val name = o.string("name"); val color = o.string("color")
        val textColor = o.string("textColor"); val commercial = o.string("commercialMode"); val physical = o.string("physicalMode")
        val stops = o.getAsJsonArray("stops").map { it.asString }
        val minutes = o.getAsJsonArray("minutes").map { it.asInt }
        val first: LocalTime = LocalTime.parse(o.string("first")); val last: LocalTime = LocalTime.parse(o.string("last"))
        val every = o.get("every").asLong
    }
    /** One direction of a line: its stops in order and the minutes from the trip's start. */
    private class Route(val line: Line, val dir: Int, val stops: List<Stop>, val minutes: List<Int>) {
        val id = "route:${line.id}:$dir"
        val direction get() = stops.last().name
    }
    private class Ride(val route: Route, val start: LocalDateTime, val i: Int, val j: Int) {
        val dep: LocalDateTime get() = start.plusMinutes(route.minutes[i].toLong())
        val arr: LocalDateTime get() = start.plusMinutes(route.minutes[j].toLong())
    }
    private class Point(val lat: Double, val lon: Double, val place: Map<String, Any?>)
    private class Trip(val access: Int, val rides: List<Ride>, val walks: List<Int>, val egress: Int) {
        val dep: LocalDateTime get() = rides.first().dep.minusSeconds(access.toLong())
        val arr: LocalDateTime get() = rides.last().arr.plusSeconds(egress.toLong())
    }

    private fun JsonObject.string(name: String): String = get(name).asString
    private val net: JsonObject by lazy { dataFile("journey-network.json").asJsonObject }
    private val coverage get() = net.string("coverage")
    private val stops by lazy {
        net.getAsJsonArray("stops").map { it.asJsonObject }.map { Stop(it.string("id"), it.string("name"), it.get("lat").asDouble, it.get("lon").asDouble) }
            .associateBy { it.id }
    }
    private val lines by lazy { net.getAsJsonArray("lines").map { Line(it.asJsonObject) } }
    private val routes by lazy {
        lines.flatMap { l ->
            val total = l.minutes.last()
            listOf(Route(l, 0, l.stops.map(stops::getValue), l.minutes),
                Route(l, 1, l.stops.reversed().map(stops::getValue), l.minutes.reversed().map { total - it }))
        }
    }
    private val walks by lazy {
        net.getAsJsonArray("walks").map { it.asJsonArray }.flatMap { w ->
            listOf(Triple(w[0].asString, w[1].asString, w[2].asInt), Triple(w[1].asString, w[0].asString, w[2].asInt))
        }
    }
    private val speed get() = net.get("walkingSpeed").asDouble
    private val maxWalk get() = net.get("maxWalk").asInt
    private val time = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")
    /** The traveler type of each journey search received, in order. */
    val searches: MutableList<String?> = java.util.Collections.synchronizedList(mutableListOf())

    override fun reset() = searches.clear()

    init {
        route("GET", "/v1/coverage/{region}/places") { withToken { places() } }
        route("GET", "/v1/coverage/{region}/journeys") { withToken { journeys() } }
        route("GET", "/v1/coverage/{region}/{uri}/departures") { withToken { departures() } }
        route("GET", "/v1/coverage/{region}/{uri}/stop_schedules") { withToken { stopSchedules() } }
    }

    private fun Exchange.withToken(answer: Exchange.() -> MockResponse): MockResponse = when {
        header("Authorization").isNullOrBlank() -> json(mapOf("message" to "no token"), 401)
        param("region") != coverage -> error(404, "unknown_object", "Invalid coverage : ${param("region")}")
        else -> answer()
    }

    private fun error(code: Int, id: String, message: String) = json(mapOf("error" to mapOf("id" to id, "message" to message)), code)

    private fun now(): LocalDateTime = LocalDateTime.now().withNano(0)
    private fun parseTime(text: String?): LocalDateTime? = text?.let {
        if ('-' in it) LocalDateTime.parse(it.substringBefore('.')) else LocalDateTime.parse(it.padEnd(15, '0'), time)
    }
    private fun LocalDateTime.text(): String = format(time)
    private fun context() = mapOf("timezone" to net.string("timezone"), "current_datetime" to now().text())

    private fun metres(aLat: Double, aLon: Double, bLat: Double, bLon: Double): Double {
        val x = (bLon - aLon) * 111_320 * cos(Math.toRadians((aLat + bLat) / 2)); val y = (bLat - aLat) * 110_540
        return sqrt(x * x + y * y)
    }
    private fun walkSeconds(a: Point, lat: Double, lon: Double) = (metres(a.lat, a.lon, lat, lon) / speed).roundToInt()

    // ---- the objects as the API shows them
    private fun coord(lat: Double, lon: Double) = mapOf("lat" to "$lat", "lon" to "$lon")
    private fun lineJson(l: Line) = mapOf("id" to "line:${l.id}", "code" to l.code, "name" to l.name, "color" to l.color,
        "text_color" to l.textColor, "commercial_mode" to mapOf("id" to "commercial_mode:${l.commercial}", "name" to l.commercial),
        "physical_modes" to listOf(mapOf("id" to "physical_mode:${l.physical}", "name" to l.physical)))
    private fun stopArea(s: Stop) = mapOf("id" to "stop_area:${s.id}", "name" to s.name, "label" to s.name, "coord" to coord(s.lat, s.lon),
        "timezone" to net.string("timezone"), "lines" to lines.filter { s.id in it.stops }.map(::lineJson))
    private fun stopPoint(s: Stop) = mapOf("id" to "stop_point:${s.id}", "name" to s.name, "label" to s.name,
        "coord" to coord(s.lat, s.lon), "stop_area" to stopArea(s))
    private fun stopPlace(s: Stop, type: String = "stop_point") = mapOf("embedded_type" to type, "id" to "$type:${s.id}", "name" to s.name,
        "quality" to 0, type to if (type == "stop_area") stopArea(s) else stopPoint(s))
    private fun address(a: JsonObject) = mapOf("id" to a.string("id"), "name" to a.string("street"), "house_number" to a.get("number").asInt,
        "label" to "${a.get("number").asInt} ${a.string("street")}", "coord" to coord(a.get("lat").asDouble, a.get("lon").asDouble))
    private fun addressPlace(a: JsonObject) = mapOf("embedded_type" to "address", "id" to a.string("id"),
        "name" to "${a.get("number").asInt} ${a.string("street")}", "quality" to 0, "address" to address(a))
    private fun poiPlace(p: JsonObject): Map<String, Any?> {
        val c = coord(p.get("lat").asDouble, p.get("lon").asDouble)
        val label = p.string("address")
        return mapOf("embedded_type" to "poi", "id" to "poi:${p.string("id")}", "name" to p.string("name"), "quality" to 0,
            "poi" to mapOf("id" to "poi:${p.string("id")}", "name" to p.string("name"), "label" to p.string("name"), "coord" to c,
                "poi_type" to mapOf("id" to "poi_type:${p.string("type").lowercase()}", "name" to p.string("type")),
                "address" to mapOf("id" to "${p.get("lon").asDouble};${p.get("lat").asDouble}", "name" to label.substringAfter(' '),
                    "house_number" to (label.substringBefore(' ').toIntOrNull() ?: 0), "label" to label, "coord" to c)))
    }
    private val pois get() = net.getAsJsonArray("pois").map { it.asJsonObject }
    private val addresses get() = net.getAsJsonArray("addresses").map { it.asJsonObject }

    /** Every place the network knows, with its type, position and how it shows. */
    private fun allPlaces(): List<Triple<String, Point, String>> =
        stops.values.map { Triple("stop_area", Point(it.lat, it.lon, stopPlace(it, "stop_area")), it.name) } +
            stops.values.map { Triple("stop_point", Point(it.lat, it.lon, stopPlace(it)), it.name) } +
            pois.map { Triple("poi", Point(it.get("lat").asDouble, it.get("lon").asDouble, poiPlace(it)), it.string("name")) } +
            addresses.map { Triple("address", Point(it.get("lat").asDouble, it.get("lon").asDouble, addressPlace(it)), addressPlace(it)["name"] as String) }

    /** A place from its id: a stop area or point, a point of interest, an address or "lon;lat"; null when unknown. */
    private fun point(id: String): Point? {
        allPlaces().firstOrNull { it.second.place["id"] == id }?.let { return it.second }
        val (lon, lat) = id.split(';').map { it.toDoubleOrNull() ?: return null }.takeIf { it.size == 2 } ?: return null
        val near = allPlaces().filter { it.first != "stop_point" }.minByOrNull { metres(lat, lon, it.second.lat, it.second.lon) }
        val name = near?.takeIf { metres(lat, lon, it.second.lat, it.second.lon) < 150 }?.third ?: "%.5f, %.5f".format(lat, lon)
        return Point(lat, lon, mapOf("embedded_type" to "address", "id" to id, "name" to name, "quality" to 0,
            "address" to mapOf("id" to id, "name" to name, "label" to name, "coord" to coord(lat, lon))))
    }

    // ---- places: every word typed starts a word of the name
    private fun Exchange.places(): MockResponse {
        val words = (query("q") ?: "").lowercase().split(' ', ',').filter { it.isNotBlank() }
        val types = request.requestUrl!!.queryParameterValues("type[]").filterNotNull().ifEmpty { listOf("stop_area", "poi", "address") }
        val from = query("from")?.let(::point)
        val found = allPlaces().filter { (type, _, name) ->
            type in types && words.isNotEmpty() && words.all { w -> name.lowercase().split(' ').any { it.startsWith(w) } }
        }.map { (_, p, _) -> if (from == null) p.place else p.place + ("distance" to "${metres(from.lat, from.lon, p.lat, p.lon).roundToInt()}") }
        return json(mapOf("places" to found.take(query("count")?.toInt() ?: 10), "context" to context()))
    }

    // ---- timetable
    private fun nextStart(route: Route, index: Int, at: LocalDateTime): LocalDateTime? {
        val l = route.line
        for (day in listOf(at.toLocalDate(), at.toLocalDate().plusDays(1))) {
            val base = day.atTime(l.first)
            val lastStart = day.atTime(l.last)
            val wait = java.time.Duration.between(base.plusMinutes(route.minutes[index].toLong()), at).seconds
            val n = if (wait <= 0) 0 else (wait + l.every * 60 - 1) / (l.every * 60)
            val start = base.plusMinutes(n * l.every)
            if (!start.isAfter(lastStart)) return start
        }
        return null
    }

    private fun allowed(route: Route, forbidden: List<String>) = forbidden.none {
        it == "line:${route.line.id}" || it == "physical_mode:${route.line.physical}" || it == "commercial_mode:${route.line.commercial}"
    }

    /** The trips with public transport from [from] to [to] leaving at [at] or later, with at most one change. */
    private fun trips(from: Point, to: Point, at: LocalDateTime, forbidden: List<String>): List<Trip> {
        val access = stops.values.map { it to walkSeconds(from, it.lat, it.lon) }.filter { it.second <= maxWalk }
        val egress = stops.values.map { it.id to walkSeconds(to, it.lat, it.lon) }.filter { it.second <= maxWalk }.toMap()
        val usable = routes.filter { allowed(it, forbidden) }
        val found = mutableListOf<Trip>()
        // Trips here have at most one change, and never between the two directions of one line,
        // unlike the real planner, which also finds trips with more transfers, up to its
        // max_nb_transfers.
        for ((stop, walk) in access) for (r in usable) {
            val i = r.stops.indexOf(stop).takeIf { it >= 0 } ?: continue
            val start = nextStart(r, i, at.plusSeconds(walk.toLong())) ?: continue
            for (j in i + 1 until r.stops.size) {
                val first = Ride(r, start, i, j)
                egress[r.stops[j].id]?.let { found += Trip(walk, listOf(first), emptyList(), it) }
                val changes = listOf(r.stops[j].id to 0) + walks.filter { it.first == r.stops[j].id }.map { it.second to it.third }
                for ((change, changeWalk) in changes) for (r2 in usable) {
                    if (r2.line == r.line) continue
                    val k = r2.stops.indexOfFirst { it.id == change }.takeIf { it >= 0 } ?: continue
                    val start2 = nextStart(r2, k, first.arr.plusSeconds(changeWalk + 60L)) ?: continue
                    for (m in k + 1 until r2.stops.size) egress[r2.stops[m].id]?.let {
                        found += Trip(walk, listOf(first, Ride(r2, start2, k, m)), listOf(changeWalk), it)
                    }
                }
            }
        }
        return found
    }

    private fun best(list: List<Trip>) = list.minWithOrNull(compareBy<Trip> { it.arr }.thenBy { it.rides.size }.thenByDescending { it.dep })

    // ---- journeys
    private fun Exchange.journeys(): MockResponse {
        val fromId = query("from") ?: return error(400, "bad_request", "from is required")
        val toId = query("to") ?: return error(400, "bad_request", "to is required")
        searches += query("traveler_type")
        val from = point(fromId) ?: return error(404, "unknown_object", "Invalid id : $fromId")
        val to = point(toId) ?: return error(404, "unknown_object", "Invalid id : $toId")
        val url = request.requestUrl!!
        val forbidden = url.queryParameterValues("forbidden_uris[]").filterNotNull()
        val direct = url.queryParameterValues("direct_path_mode[]").filterNotNull().ifEmpty { listOf("walking") }
        val count = query("count")?.toInt() ?: 3
        val minTransfers = query("min_nb_transfers")?.toInt() ?: 0
        val at = parseTime(query("datetime")) ?: now()
        val arriving = query("datetime_represents") == "arrival"

        val found = mutableListOf<Trip>()
        var t = if (arriving) at.minusHours(2) else at
        while (found.size < (if (arriving) 40 else count)) {
            val next = best(trips(from, to, t, forbidden).filter { it.rides.size - 1 >= minTransfers }) ?: break
            if (arriving && next.arr.isAfter(at)) break
            found += next
            t = next.dep.plusMinutes(1)
        }
        val chosen = if (arriving) found.takeLast(count) else found
        val journeys = chosen.map { journey(it, from, to, at) }.toMutableList()
        val straight = metres(from.lat, from.lon, to.lat, to.lon)
        if (query("direct_path") != "none" && minTransfers <= 0) {
            if ("walking" in direct && straight / speed <= 2 * maxWalk) journeys += directJourney(from, to, at, arriving, "walking", speed)
            if (direct.any { it.startsWith("car") }) journeys += directJourney(from, to, at, arriving, "carnopark", net.get("carSpeed").asDouble)
        }
        if (journeys.isEmpty()) return json(mapOf("error" to mapOf("id" to "no_solution", "message" to "no solution found for this journey"),
            "journeys" to emptyList<Any>(), "context" to context()))
        val links = chosen.takeIf { it.isNotEmpty() }?.let {
            val base = "http://127.0.0.1:$port/v1/coverage/$coverage/journeys?from=$fromId&to=$toId"
            listOf(mapOf("type" to "next", "href" to "$base&datetime=${it.first().dep.plusMinutes(1).text()}&datetime_represents=departure"),
                mapOf("type" to "prev", "href" to "$base&datetime=${it.last().arr.minusMinutes(1).text()}&datetime_represents=arrival"))
        } ?: emptyList()
        return json(mapOf("journeys" to journeys, "links" to links, "context" to context()))
    }

    private fun line(a: Point, b: Point) = mapOf("type" to "LineString", "coordinates" to listOf(listOf(a.lon, a.lat), listOf(b.lon, b.lat)))

    private fun street(id: String, a: Point, b: Point, dep: LocalDateTime, seconds: Int, mode: String) = mapOf(
        "id" to id, "type" to "street_network", "mode" to mode, "from" to a.place, "to" to b.place, "duration" to seconds,
        "departure_date_time" to dep.text(), "arrival_date_time" to dep.plusSeconds(seconds.toLong()).text(), "geojson" to line(a, b),
        "path" to listOf(mapOf("name" to (b.place["name"] ?: ""), "length" to metres(a.lat, a.lon, b.lat, b.lon).roundToInt(), "duration" to seconds, "direction" to 0)))

    private fun stopPt(s: Stop) = Point(s.lat, s.lon, stopPlace(s))

    private fun ride(id: String, r: Ride): Map<String, Any?> {
        val l = r.route.line
        val stopsOn = (r.i..r.j).map { r.route.stops[it] to r.start.plusMinutes(r.route.minutes[it].toLong()) }
        return mapOf("id" to id, "type" to "public_transport", "from" to stopPlace(stopsOn.first().first), "to" to stopPlace(stopsOn.last().first),
            "departure_date_time" to r.dep.text(), "arrival_date_time" to r.arr.text(), "base_departure_date_time" to r.dep.text(),
            "base_arrival_date_time" to r.arr.text(), "data_freshness" to "base_schedule",
            "duration" to java.time.Duration.between(r.dep, r.arr).seconds.toInt(),
            "display_informations" to display(r.route),
            "links" to listOf(mapOf("type" to "line", "id" to "line:${l.id}"), mapOf("type" to "route", "id" to r.route.id),
                mapOf("type" to "physical_mode", "id" to "physical_mode:${l.physical}"), mapOf("type" to "commercial_mode", "id" to "commercial_mode:${l.commercial}")),
            "stop_date_times" to stopsOn.map { (s, t) -> mapOf("stop_point" to stopPoint(s), "departure_date_time" to t.text(), "arrival_date_time" to t.text(),
                "base_departure_date_time" to t.text(), "base_arrival_date_time" to t.text(), "additional_informations" to emptyList<String>(), "links" to emptyList<Any>()) },
            "geojson" to mapOf("type" to "LineString", "coordinates" to stopsOn.map { listOf(it.first.lon, it.first.lat) }))
    }

    private fun display(r: Route) = r.line.let { l ->
        mapOf("code" to l.code, "name" to l.name, "label" to l.code, "color" to l.color, "text_color" to l.textColor,
            "commercial_mode" to l.commercial, "physical_mode" to l.physical, "network" to net.string("network"), "direction" to r.direction,
            "headsign" to r.direction, "equipments" to emptyList<String>(), "links" to emptyList<Any>())
    }

    private fun journey(trip: Trip, from: Point, to: Point, asked: LocalDateTime): Map<String, Any?> {
        val sections = mutableListOf<Map<String, Any?>>()
        var walking = 0
        var rideMetres = 0.0
        fun id() = "section_${sections.size}"
        val firstStop = trip.rides.first().let { it.route.stops[it.i] }
        if (trip.access > 0) sections += street(id(), from, stopPt(firstStop), trip.dep, trip.access, "walking")
        trip.rides.forEachIndexed { n, r ->
            if (n > 0) {
                val prev = trip.rides[n - 1]
                val (a, b) = prev.route.stops[prev.j] to r.route.stops[r.i]
                var free = prev.arr
                if (a != b) {
                    val w = trip.walks[n - 1]
                    sections += mapOf("id" to id(), "type" to "transfer", "transfer_type" to "walking", "from" to stopPlace(a), "to" to stopPlace(b),
                        "duration" to w, "departure_date_time" to free.text(), "arrival_date_time" to free.plusSeconds(w.toLong()).text(),
                        "geojson" to line(stopPt(a), stopPt(b)))
                    walking += w
                    free = free.plusSeconds(w.toLong())
                }
                if (free.isBefore(r.dep)) sections += mapOf("id" to id(), "type" to "waiting", "duration" to java.time.Duration.between(free, r.dep).seconds,
                    "departure_date_time" to free.text(), "arrival_date_time" to r.dep.text())
            }
            sections += ride(id(), r)
            rideMetres += (r.i until r.j).sumOf { metres(r.route.stops[it].lat, r.route.stops[it].lon, r.route.stops[it + 1].lat, r.route.stops[it + 1].lon) }
        }
        val lastStop = trip.rides.last().let { it.route.stops[it.j] }
        if (trip.egress > 0) sections += street(id(), stopPt(lastStop), to, trip.rides.last().arr, trip.egress, "walking")
        walking += trip.access + trip.egress
        val fare = net.getAsJsonObject("fare")
        val total = java.time.Duration.between(trip.dep, trip.arr).seconds.toInt()
        return mapOf("type" to "", "tags" to listOf("walking"), "nb_transfers" to trip.rides.size - 1, "duration" to total,
            "departure_date_time" to trip.dep.text(), "arrival_date_time" to trip.arr.text(), "requested_date_time" to asked.text(),
            "durations" to mapOf("total" to total, "walking" to walking, "bike" to 0, "car" to 0, "taxi" to 0, "ridesharing" to 0),
            "distances" to mapOf("walking" to (walking * speed).roundToInt(), "bike" to 0, "car" to 0, "taxi" to 0, "ridesharing" to 0),
            "fare" to mapOf("found" to true, "total" to mapOf("value" to "%.2f".format(fare.string("value").toDouble() * trip.rides.size), "currency" to fare.string("currency"))),
            "co2_emission" to mapOf("value" to (rideMetres / 1000 * 4).toFloat(), "unit" to "gEC"), "sections" to sections)
    }

    private fun directJourney(from: Point, to: Point, at: LocalDateTime, arriving: Boolean, mode: String, metresPerSecond: Double): Map<String, Any?> {
        val m = metres(from.lat, from.lon, to.lat, to.lon)
        // The duration is the straight-line distance times 1.3 at one fixed speed, not a path
        // computed along the streets as the real planner does; for example 1000 m at 1.2 m/s gives
        // 1083 s.
        val seconds = (m * 1.3 / metresPerSecond).roundToInt()
        val dep = if (arriving) at.minusSeconds(seconds.toLong()) else at
        val walking = if (mode == "walking") seconds else 0
        return mapOf("type" to "", "tags" to listOf(if (mode == "walking") "non_pt_walking" else "car"), "nb_transfers" to 0, "duration" to seconds,
            "departure_date_time" to dep.text(), "arrival_date_time" to dep.plusSeconds(seconds.toLong()).text(), "requested_date_time" to at.text(),
            "durations" to mapOf("total" to seconds, "walking" to walking, "bike" to 0, "car" to seconds - walking, "taxi" to 0, "ridesharing" to 0),
            "distances" to mapOf("walking" to if (walking > 0) (m * 1.3).roundToInt() else 0, "car" to if (walking > 0) 0 else (m * 1.3).roundToInt(), "bike" to 0),
            "fare" to mapOf("found" to false), "co2_emission" to mapOf("value" to if (walking > 0) 0f else (m * 1.3 / 1000 * 180).toFloat(), "unit" to "gEC"),
            "sections" to listOf(street("section_0", from, to, dep, seconds, mode)))
    }

    // ---- departures and stop schedules: "stop_areas/{id}/lines/{id}/routes/{id}" or "routes/{id}/stop_points/{id}"
    private fun Exchange.path(): Map<String, String> = param("uri").split('/').chunked(2).filter { it.size == 2 }.associate { it[0] to it[1] }

    private fun Exchange.departures(): MockResponse {
        val path = path()
        val stop = stops[path["stop_areas"]?.removePrefix("stop_area:")] ?: return error(404, "unknown_object", "Invalid id : ${param("uri")}")
        val list = routes.filter { r -> (path["routes"] == null || r.id == path["routes"]) && (path["lines"] == null || "line:${r.line.id}" == path["lines"]) }
            .filter { r -> r.stops.indexOf(stop).let { it >= 0 && it < r.stops.lastIndex } }
        val from = parseTime(query("from_datetime")) ?: now()
        val passages = list.flatMap { r -> times(r, r.stops.indexOf(stop), from, query("count")?.toInt() ?: 10).map { r to it } }
            .sortedBy { it.second }.take(query("count")?.toInt() ?: 10)
            .map { (r, t) -> mapOf("display_informations" to display(r), "stop_point" to stopPoint(stop), "route" to mapOf("id" to r.id, "name" to r.line.name),
                "stop_date_time" to mapOf("departure_date_time" to t.text(), "arrival_date_time" to t.text(), "base_departure_date_time" to t.text(),
                    "data_freshness" to "base_schedule", "additional_informations" to emptyList<String>(), "links" to emptyList<Any>())) }
        return json(mapOf("departures" to passages, "pagination" to page(passages.size), "context" to context()))
    }

    private fun times(r: Route, index: Int, from: LocalDateTime, count: Int): List<LocalDateTime> {
        val out = mutableListOf<LocalDateTime>()
        var t = from
        while (out.size < count) {
            val start = nextStart(r, index, t) ?: break
            out += start.plusMinutes(r.minutes[index].toLong())
            t = out.last().plusSeconds(1)
        }
        return out
    }

    private fun page(n: Int) = mapOf("start_page" to 0, "items_on_page" to n, "items_per_page" to n, "total_result" to n)

    private fun Exchange.stopSchedules(): MockResponse {
        val path = path()
        val route = routes.firstOrNull { it.id == path["routes"] }
        val stop = stops[path["stop_points"]?.removePrefix("stop_point:")]
        val index = route?.stops?.indexOf(stop) ?: -1
        if (route == null || stop == null || index < 0) return error(404, "unknown_object", "Invalid id : ${param("uri")}")
        val from = parseTime(query("from_datetime")) ?: now()
        val until = from.plusSeconds(query("duration")?.toLong() ?: 86400)
        val dateTimes = times(route, index, from, 100).filter { !it.isAfter(until) }.map {
            mapOf("date_time" to it.text(), "base_date_time" to it.text(), "data_freshness" to "base_schedule", "additional_informations" to emptyList<String>(), "links" to emptyList<Any>())
        }
        return json(mapOf("stop_schedules" to listOf(mapOf("stop_point" to stopPoint(stop), "route" to mapOf("id" to route.id, "name" to route.line.name),
            "date_times" to dateTimes)), "pagination" to page(1), "context" to context()))
    }
}
