/*
 * Stand-in of the ticketing rules engine (not the app's code): the paths of the ticketing SDK's
 * TicketingRulesEngineApi (group/flowbird/lordeno/sdk) that the app calls. Media are issued per device and
 * signed in with the REST stand-in's access token; the network (fares, cities, stations, points of interest,
 * third-party services) is the data file transit-network.json. Answers have the engine's {result, data}
 * form; tickets are data blocks whose token is a JWT signed here, as the SDK's mapper decodes it.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.cos
import kotlin.math.sqrt

object TicketingServer : StandIn(8086) {
    private val network: JsonObject by lazy { dataFile("transit-network.json").asJsonObject }
    private val operatorId get() = network["operatorId"].asString

    /** A bought ticket (a data block) of a media. */
    class Ticket(val id: String, var mediaId: String, val customerId: String?, val fare: JsonObject, val values: JsonObject, val price: Int) {
        var status = "DISTRIBUTED"
        var start: Long? = null
        var end: Long? = null
        var counter = 1
        val issued = System.currentTimeMillis()
    }

    class Basket(val id: String, val mediaId: String, val customerId: String?) {
        val products = mutableListOf<JsonObject>()
        var status = "OPEN"
    }

    val media = LinkedHashMap<String, JsonObject>()
    val baskets = HashMap<String, Basket>()
    val tickets = LinkedHashMap<String, Ticket>()
    val history = mutableListOf<JsonObject>()
    /** Third-party accounts per service (adapter id), login to password (the data file's and those registered); the links of each media. */
    val accounts = HashMap<String, MutableMap<String, String>>()
    val links = HashMap<String, MutableSet<String>>()
    val profiles = HashMap<String, JsonObject>()
    /** Files customers uploaded to a service: "customerId/adapter/operatorId/code" to the multipart body. */
    val uploads = HashMap<String, ByteArray>()

    override fun reset() {
        listOf(media, baskets, tickets, accounts, links, profiles, uploads).forEach { it.clear() }
        history.clear()
        network["accounts"].asJsonObject.entrySet().forEach { (adapter, logins) ->
            accounts[adapter] = logins.asJsonObject.entrySet().associate { it.key to it.value.asString }.toMutableMap()
        }
    }

    // ---- tokens: HS256 JWTs of this server (profile tokens and data blocks)

    private val key = UUID.randomUUID().toString().toByteArray()
    private val b64 = Base64.getUrlEncoder().withoutPadding()
    private fun sign(text: String) = b64.encodeToString(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(text.toByteArray()))

    fun jwt(claims: JsonObject): String {
        val unsigned = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64.encodeToString(claims.toString().toByteArray())
        return unsigned + "." + sign(unsigned)
    }

    /** The claims of a token signed here, else null. */
    fun verify(token: String?): JsonObject? {
        val parts = token?.removePrefix("Bearer ")?.split('.')?.takeIf { it.size == 3 } ?: return null
        if (sign(parts[0] + "." + parts[1]) != parts[2]) return null
        return JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
    }

    private fun profileToken(login: String, mediaId: String) = jwt(JsonObject().apply {
        addProperty("sub", login); addProperty("mediaId", mediaId); addProperty("typ", "profile")
        add("thirdPartyParams", JsonArray().apply {
            links[mediaId].orEmpty().forEach { link ->
                add(obj("operatorId" to link.substringBefore('/'), "thirdPartyAdapterId" to link.substringAfter('/')))
            }
        })
    })

    private val dateFormat get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private fun date(millis: Long?) = millis?.let { dateFormat.format(Date(it)) }

    /** The data block of a ticket as the SDK stores it: its claims signed in the token. */
    fun token(t: Ticket): String {
        val fare = t.fare
        val data = JsonObject().apply {
            listOf("code", "label", "descriptionSmall", "category", "barCodeType", "qr", "layoutType").forEach { k -> fare[k]?.let { add(k, it) } }
            addProperty("customerId", t.customerId); addProperty("operatorId", fareOperator(fare))
            fare["thirdPartyAdapterId"]?.let { add("thirdPartyAdapterId", it) }
            addProperty("counter", t.counter.toString()); addProperty("abt", "false")
            addProperty("price", t.price.toString()); addProperty("currency", network["currency"].asString)
            addProperty("formattedPrice", money(t.price)); addProperty("passengerNumber", t.values["passengers"]?.asString ?: "1")
            addProperty("issuingDate", date(t.issued)); addProperty("startDate", date(t.start)); addProperty("endDate", date(t.end))
            t.start?.let { addProperty("activationDate", date(it)) }
            add("values", t.values)
            add("options", obj("activationAfterPurchase" to "true"))
        }
        return jwt(JsonObject().apply {
            addProperty("id", t.id); addProperty("type", "TICKET"); addProperty("category", "PRODUCT"); addProperty("version", "1")
            addProperty("label", fare["label"].asString); addProperty("operatorId", fareOperator(fare)); addProperty("datablockStatus", t.status)
            fare["layoutType"]?.let { add("layoutType", it) }
            fare["thirdPartyAdapterId"]?.let { add("thirdPartyAdapterId", it) }
            // What a controller reads from the QR code or over NFC: the ticket, its state and validity, signed.
            val light = "${t.id}|${t.status}|${t.end ?: 0}"
            addProperty("lightVersion", light + "|" + sign(light).take(16))
            addProperty("datablockData", data.toString())
        })
    }

    private fun dataBlock(t: Ticket) = obj("id" to t.id, "token" to token(t), "type" to "TICKET", "category" to "PRODUCT", "operatorId" to fareOperator(t.fare))

    // ---- answers

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> when (v) { null -> add(k, JsonNull.INSTANCE); is JsonElement -> add(k, v); is Number -> addProperty(k, v); is Boolean -> addProperty(k, v); else -> addProperty(k, v.toString()) } }
    }

    private fun ok(data: Any?, vararg headers: Pair<String, String>) =
        json(obj("result" to obj("code" to "10000", "message" to "OK"), "data" to (data ?: JsonNull.INSTANCE) as Any))
            .apply { headers.forEach { addHeader(it.first, it.second) } }

    private fun fail(http: Int, code: String, message: String, data: JsonElement? = null) =
        json(obj("result" to obj("code" to code, "message" to message), "data" to (data ?: JsonNull.INSTANCE)), http)

    private fun money(cents: Int) = String.format(Locale.ROOT, "%d.%02d %s", cents / 100, cents % 100, network["currency"].asString)
    private fun fareOperator(fare: JsonObject) = fare["operatorId"]?.asString ?: operatorId

    /** The signed-in media of a request: its profile token (Bearer), issued here for a media that exists. */
    private fun Exchange.session(): Pair<String, String>? {
        val claims = verify(header("Authorization")) ?: return null
        if (claims["typ"]?.asString != "profile") return null
        val mediaId = claims["mediaId"].asString
        return if (mediaId in media) claims["sub"].asString to mediaId else null
    }

    private fun signedIn(handler: Exchange.(login: String, mediaId: String) -> okhttp3.mockwebserver.MockResponse?): Exchange.() -> okhttp3.mockwebserver.MockResponse? = {
        val s = session()
        if (s == null) fail(401, "00001", "User is not authorized") else handler(s.first, s.second)
    }

    private fun JsonObject.str(k: String) = this[k]?.takeIf { it.isJsonPrimitive }?.asString
    private fun Exchange.context(): JsonObject = json()["context"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    // ---- the network as products

    private fun cityProducts() = network["cities"].asJsonArray.map { it.asJsonObject }.map { c ->
        obj("id" to "CITY-" + c.str("label"), "code" to "CITY-" + c.str("label"), "label" to c.str("label"), "type" to "CITY",
            "layoutType" to "CITY", "category" to "SERVICE", "operatorId" to operatorId, "thirdPartyAdapterId" to "city:" + c.str("label"))
    }

    private fun near(lat: Double, lon: Double, lat2: Double, lon2: Double, km: Double): Boolean {
        val dx = (lon2 - lon) * 111.32 * cos(Math.toRadians(lat)); val dy = (lat2 - lat) * 110.57
        return sqrt(dx * dx + dy * dy) <= km
    }

    /** A fare as the app reads a proposal (Product), with its parameters and price. */
    private fun proposal(fare: JsonObject) = JsonObject().apply {
        fare.entrySet().filter { it.key !in setOf("minutes", "extendMinutes", "city", "price") }.forEach { add(it.key, it.value) }
        addProperty("id", fare.str("code")); addProperty("operatorId", fareOperator(fare))
        addProperty("price", fare["price"].asInt.toString()); addProperty("currency", network["currency"].asString)
        addProperty("formattedPrice", money(fare["price"].asInt)); addProperty("paymentProviderCode", network["psp"].asJsonArray[0].asJsonObject.str("code"))
    }

    private fun fare(code: String?) = network["fares"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("code") == code }

    /** The checked values of a product the app sent, or the first wrong parameter (code to message). */
    private fun values(product: JsonObject, fare: JsonObject): Pair<JsonObject?, Pair<String, String>?> {
        val sent = product["values"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val values = JsonObject()
        for (p in fare["parameters"].asJsonArray.map { it.asJsonObject }) {
            val code = p.str("code")!!
            val options = p["options"]?.asJsonObject ?: JsonObject()
            val value = sent.str(code)?.trim()?.takeIf { it.isNotEmpty() }
            if (value == null) {
                if (p.str("mandatory") == "true") return null to (code to "${p.str("label")} is required")
                continue
            }
            if (p.str("type") == "NUMBER") {
                val n = value.toIntOrNull()
                if (n == null || n < options.str("min")!!.toInt() || n > options.str("max")!!.toInt())
                    return null to (code to "${p.str("label")} must be from ${options.str("min")} to ${options.str("max")}")
            }
            options.str("regex")?.let { if (!Regex(it).matches(value)) return null to (code to "${p.str("label")} is not valid") }
            values.addProperty(code, value)
        }
        return values to null
    }

    private fun priceOf(fare: JsonObject, values: JsonObject) = fare["price"].asInt * (values.str("passengers")?.toInt() ?: 1)

    private fun basketJson(b: Basket) = obj("id" to b.id, "basketStatus" to b.status, "signature" to sign(b.id + b.products.size),
        "media" to obj("mediaId" to b.mediaId, "mediaType" to "MOBILE"), "products" to JsonArray().apply { b.products.forEach { add(it) } })

    /** The server's basket for the one the app sent. */
    private fun Exchange.basket(mediaId: String): Basket? =
        json()["basket"]?.takeIf { it.isJsonObject }?.asJsonObject?.str("id")?.let { baskets[it] }?.takeIf { it.mediaId == mediaId }

    /** A ticket of fare [code] bought on [mediaId] (a distributed basket's product, or one a test says was bought before). */
    fun issue(mediaId: String, customerId: String?, code: String, values: JsonObject = JsonObject()): Ticket {
        val fare = fare(code)!!
        val t = Ticket(UUID.randomUUID().toString(), mediaId, customerId, fare, values, priceOf(fare, values))
        tickets[t.id] = t
        act(t, "PURCHASE")
        return t
    }

    private fun Exchange.ticket(mediaId: String): Ticket? =
        json().str("product")?.let { verify(it) }?.str("id")?.let { tickets[it] }?.takeIf { it.mediaId == mediaId }

    private fun act(t: Ticket, action: String) {
        history += JsonObject().apply {
            addProperty("id", t.id + "-" + history.size); addProperty("label", t.fare.str("label")); addProperty("type", "TICKET")
            addProperty("category", "PRODUCT"); addProperty("operatorId", fareOperator(t.fare)); addProperty("action", action)
            addProperty("mediaId", t.mediaId); addProperty("datablockStatus", t.status)
            t.fare["thirdPartyAdapterId"]?.let { add("thirdPartyAdapterId", it) }; t.fare["layoutType"]?.let { add("layoutType", it) }
            addProperty("datablockData", obj("code" to t.fare.str("code"), "label" to t.fare.str("label"), "price" to t.price.toString(),
                "formattedPrice" to money(t.price), "issuingDate" to date(System.currentTimeMillis()), "customerId" to t.customerId,
                "startDate" to date(t.start), "endDate" to date(t.end)).toString())
        }
    }

    init {
        // ---- sign-in and media

        route("GET", "/v1/auth/signin/{mediaId}/{user}") {
            val customer = Auth.customer(this)
            when {
                customer == null -> fail(401, "00001", "User is not authorized")
                !customer.login.equals(param("user"), true) -> fail(403, "00002", "The token is not the user's")
                param("mediaId") !in media -> fail(404, "00007", "Media does not exist")
                else -> ok(obj("profileToken" to profileToken(customer.login, param("mediaId"))))
            }
        }
        route("HEAD", "/v1/media/{mediaId}") { status(if (param("mediaId") in media) 200 else 404) }
        route("POST", "/v1/media/issue") {
            val m = json()["media"]?.asJsonObject
            val id = m?.str("id")
            when {
                id.isNullOrBlank() -> fail(400, "00005", "Media id is missing")
                id in media -> fail(409, "00008", "Media already exists")
                else -> { media[id] = m; ok(id) }
            }
        }
        route("GET", "/v1/media/{mediaId}", signedIn { _, mediaId ->
            if (param("mediaId") != mediaId) fail(403, "00002", "Not your media") else ok(media[mediaId])
        })
        // The artifacts the network holds for the device type asked for (the SDK sends no sign-in with it).
        route("GET", "/v1/manifest") {
            ok(obj("artifacts" to JsonArray().apply { network["artifacts"].asJsonArray.filter { it.asJsonObject.str("deviceType") == query("deviceType") }.forEach(::add) }))
        }

        // ---- catalogue

        route("GET", "/v1/proposals/categories", signedIn { _, _ -> ok(network["categories"]) })
        route("POST", "/v1/stations", signedIn { _, _ ->
            ok(obj("stations" to JsonArray().apply { network["stations"].asJsonArray.forEach { add(it.asJsonObject.deepCopy().apply { addProperty("data", "{}") }) } }))
        })
        route("POST", "/v1/basket/services", signedIn { _, _ ->
            val at = context()["localization"]?.asJsonObject
            val cities = network["cities"].asJsonArray.map { it.asJsonObject }
                .filter { c -> at?.get("lat") == null || near(at["lat"].asDouble, at["lon"].asDouble, c["lat"].asDouble, c["lon"].asDouble, c["radiusKm"].asDouble) }
                .map { it.str("label") }
            val services = JsonArray()
            cityProducts().filter { it.str("label") in cities }.forEach { services.add(it) }
            network["services"].asJsonArray.forEach { services.add(it.deepCopy()) }
            ok(obj("services" to services, "errors" to JsonArray()))
        })
        route("POST", "/v1/basket/proposal", signedIn { _, mediaId ->
            if (basket(mediaId) == null) return@signedIn fail(404, "00007", "Basket does not exist")
            val city = query("thirdParty")?.takeIf { it.startsWith("city:") }?.removePrefix("city:")
            val proposals = JsonArray()
            network["fares"].asJsonArray.map { it.asJsonObject }.filter { city == null || it.str("city") == city }.forEach { proposals.add(proposal(it)) }
            ok(obj("proposals" to proposals, "errors" to JsonArray()))
        })
        route("POST", "/v1/proposals/price", signedIn { _, _ ->
            val product = json()["proposal"]?.asJsonObject ?: JsonObject()
            val fare = fare(product.str("code")) ?: return@signedIn fail(404, "04011", "Proposal with code not found in fares")
            val (values, wrong) = values(product, fare)
            if (values == null) return@signedIn fail(400, "00005", wrong!!.second)
            val price = priceOf(fare, values)
            ok(obj("price" to price.toString(), "formattedPrice" to money(price),
                "pricingInformation" to obj("currency" to network["currency"].asString, "priceWithoutVat" to (price * 100 / 120).toString())))
        })
        route("POST", "/v1/parkFacility/{id}/psp", signedIn { _, _ ->
            val psp = network["psp"].asJsonArray.map { it.asJsonObject }.filter { it.str("code") == param("id") }
            ok(JsonArray().apply { psp.forEach { add(it.deepCopy().apply { addProperty("parkFacilityId", param("id")) }) } })
        })

        // ---- basket and purchase

        route("POST", "/v1/basket/create", signedIn { _, mediaId ->
            val sent = json()["media"]?.asJsonObject?.str("mediaId")
            if (sent != mediaId) return@signedIn fail(403, "00002", "Not your media")
            val b = Basket(UUID.randomUUID().toString(), mediaId, header("X_CUSTOMER_ID")).also { baskets[it.id] = it }
            ok(obj("basket" to basketJson(b)))
        })
        route("POST", "/v1/basket/product/add", signedIn { _, mediaId ->
            val b = basket(mediaId) ?: return@signedIn fail(404, "00007", "Basket does not exist")
            if (b.status != "OPEN") return@signedIn fail(400, "04007", "Status of basket says it was already distributed")
            val product = json()["productToAdd"]?.asJsonObject ?: JsonObject()
            val fare = fare(product.str("code")) ?: return@signedIn fail(404, "04011", "Proposal with code not found in fares")
            val (values, wrong) = values(product, fare)
            if (values == null) return@signedIn fail(400, "00005", wrong!!.second, obj("error" to obj("field" to wrong.first, "message" to wrong.second)))
            val price = priceOf(fare, values)
            b.products += proposal(fare).apply {
                addProperty("id", UUID.randomUUID().toString()); add("values", values)
                addProperty("price", price.toString()); addProperty("formattedPrice", money(price))
            }
            ok(obj("basket" to basketJson(b)))
        })
        route("POST", "/v1/basket/product/{productId}/remove", signedIn { _, mediaId ->
            val b = basket(mediaId) ?: return@signedIn fail(404, "00007", "Basket does not exist")
            if (!b.products.removeIf { it.str("id") == param("productId") }) return@signedIn fail(404, "00007", "No such product in the basket")
            ok(obj("basket" to basketJson(b)))
        })
        route("POST", "/v1/basket/reset", signedIn { _, mediaId ->
            val b = basket(mediaId) ?: return@signedIn fail(404, "00007", "Basket does not exist")
            if (b.status != "OPEN") return@signedIn fail(400, "04007", "Status of basket says it was already distributed")
            b.products.clear()
            ok(obj("basket" to basketJson(b)))
        })
        route("POST", "/v2/basket/distribute", signedIn { _, mediaId ->
            val b = basket(mediaId) ?: return@signedIn fail(404, "00007", "Basket does not exist")
            if (b.status != "OPEN") return@signedIn fail(400, "04007", "Status of basket says it was already distributed")
            if (b.products.isEmpty()) return@signedIn fail(400, "00005", "The basket is empty")
            val total = b.products.sumOf { it.str("price")!!.toInt() }
            val account = context()["payment"]?.asJsonObject?.str("accountUid")
            // The charge on the customer's card is a payment-service step.
            if (total > 0 && account == null) return@signedIn fail(402, "04012", "A payment method is needed")
            if (total > 0 && !Billing.paid) return@signedIn fail(402, "04012", "The payment was refused")
            b.status = "DISTRIBUTED"
            val blocks = JsonArray()
            b.products.forEach { p ->
                val t = issue(mediaId, b.customerId, p.str("code")!!, p["values"].asJsonObject)
                blocks.add(p.deepCopy().apply { dataBlock(t).entrySet().forEach { add(it.key, it.value) } })
            }
            ok(obj("basket" to basketJson(b).apply { add("products", blocks) }, "errors" to JsonArray()))
        })

        // ---- bought tickets

        route("POST", "/v2/media/{mediaId}/datablocks", signedIn { login, mediaId ->
            if (param("mediaId") != mediaId) return@signedIn fail(403, "00002", "Not your media")
            // A transfer moves the customer's tickets kept on their other media (an old phone, a transfer service) to this one.
            if (query("transfer") == "true") tickets.values.filter { it.customerId == login && it.mediaId != mediaId }.forEach { it.mediaId = mediaId }
            val categories = request.requestUrl?.queryParameterValues("categories")?.filterNotNull().orEmpty()
            val blocks = JsonArray()
            tickets.values.filter { it.mediaId == mediaId && (categories.isEmpty() || "PRODUCT" in categories) }
                .forEach { blocks.add(obj("action" to "UPDATE", "datablock" to dataBlock(it))) }
            ok(obj("datablocks" to blocks, "errors" to JsonArray()))
        })
        route("POST", "/v1/product/validate", signedIn { _, mediaId ->
            val t = ticket(mediaId) ?: return@signedIn fail(404, "00007", "Ticket does not exist")
            val now = System.currentTimeMillis()
            if (t.status == "VALIDATED" && (t.end ?: 0) > now) return@signedIn fail(400, "04010", "The ticket is already active")
            if (t.counter <= 0) return@signedIn fail(400, "04010", "The ticket has been used")
            t.status = "VALIDATED"; t.start = now; t.end = now + t.fare["minutes"].asLong * 60_000; t.counter--
            act(t, "VALIDATION")
            ok(obj("product" to token(t)))
        })
        route("POST", "/v1/proposals/info", signedIn { _, mediaId ->
            val t = ticket(mediaId) ?: return@signedIn fail(404, "00007", "Ticket does not exist")
            ok(obj("label" to t.fare.str("label"), "descriptionSmall" to t.fare.str("descriptionSmall"), "descriptionBig" to t.fare.str("descriptionBig"), "barCodeType" to t.fare.str("barCodeType"),
                "layoutType" to t.fare.str("layoutType"), "refreshRate" to "15"))
        })
        route("POST", "/v1/product/codes", signedIn { _, mediaId ->
            val t = ticket(mediaId) ?: return@signedIn fail(404, "00007", "Ticket does not exist")
            val station = context()["station"]?.asJsonObject?.str("id")
                ?.let { id -> network["stations"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("id") == id && it.str("operatorId") == fareOperator(t.fare) } }
                ?: return@signedIn fail(404, "00007", "No such station of this service")
            if (t.status != "VALIDATED" || (t.end ?: 0) < System.currentTimeMillis()) return@signedIn fail(400, "04010", "The ride is not active")
            val code = (sign(t.id + station.str("id")).filter { it.isDigit() } + "0000").take(4)
            ok(obj("product" to obj("datablockData" to obj("codes" to JsonArray().apply {
                add(obj("code" to code, "stationId" to station.str("id"), "validForInSeconds" to "120", "expiresAt" to date(System.currentTimeMillis() + 120_000)))
            }).toString())))
        })
        route("POST", "/v1/product/unlock", signedIn { _, mediaId ->
            val t = ticket(mediaId) ?: return@signedIn fail(404, "00007", "Ticket does not exist")
            val qr = context().str("qrCode").orEmpty()
            // A vehicle's QR code names its service: "<adapter id>:<vehicle number>".
            val vehicle = qr.substringAfter(t.fare.str("thirdPartyAdapterId") + ":", "").takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
                ?: return@signedIn fail(400, "00005", "This QR code is not one of the service's vehicles")
            val now = System.currentTimeMillis()
            if (t.status != "VALIDATED" || (t.end ?: 0) < now) {
                if (t.counter <= 0) return@signedIn fail(400, "04010", "The ride has ended")
                t.status = "VALIDATED"; t.start = now; t.end = now + t.fare["minutes"].asLong * 60_000; t.counter--
            }
            act(t, "UNLOCK")
            ok(obj("product" to token(t), "vehicle" to vehicle))
        })
        route("POST", "/v1/product/requesttimecredit", signedIn { _, mediaId ->
            val t = ticket(mediaId) ?: return@signedIn fail(404, "00007", "Ticket does not exist")
            val extra = t.fare["extendMinutes"]?.asLong ?: return@signedIn fail(400, "04010", "This ticket cannot be extended")
            if (t.status != "VALIDATED" || (t.end ?: 0) < System.currentTimeMillis()) return@signedIn fail(400, "04010", "The ride is not active")
            t.end = t.end!! + extra * 60_000
            act(t, "EXTENSION")
            ok(obj("product" to token(t)))
        })

        // ---- third parties

        // The actions on the media's third-party tickets (bikes, scooters).
        route("POST", "/v1/thirdParty/actionsHistory", signedIn { _, mediaId ->
            val body = json()
            if (body.str("mediaId") != mediaId) return@signedIn fail(403, "00002", "Not your media")
            val parties = body["thirdParties"]?.asJsonArray?.map { it.asJsonObject.str("thirdPartyAdapterId") }
            ok(obj("history" to JsonArray().apply {
                history.filter { it.str("mediaId") == mediaId && it.str("thirdPartyAdapterId") != null && (parties == null || it.str("thirdPartyAdapterId") in parties) }.reversed().forEach { add(it) }
            }, "errors" to JsonArray()))
        })
        route("POST", "/v1/thirdParty/getPoiList", signedIn { _, _ ->
            val body = json()
            val center = body["map"]?.asJsonObject
            val categories = body["categories"]?.asJsonArray?.map { it.asString }
            val operators = body["thirdParties"]?.asJsonArray?.map { it.asJsonObject.str("operatorId") }
            ok(obj("poiList" to JsonArray().apply {
                network["pois"].asJsonArray.map { it.asJsonObject }.filter { p ->
                    (categories == null || p.str("category") in categories) && (operators == null || p.str("operatorId") in operators) &&
                        (center == null || near(center["center"].asJsonObject["lat"].asDouble, center["center"].asJsonObject["lon"].asDouble,
                            p["lat"].asDouble, p["lon"].asDouble, center["radius"].asDouble / 1000))
                }.forEach { p ->
                    add(obj("id" to p.str("id"), "label" to p.str("label"), "category" to p.str("category"), "operatorId" to p.str("operatorId"),
                        "location_0_coordinate" to p.str("lat"), "location_1_coordinate" to p.str("lon"), "enabled" to "true", "itemType" to "POI"))
                }
            }))
        })
        route("POST", "/v1/auth/login", signedIn { login, mediaId ->
            val body = json()
            val service = body["product"]?.asJsonObject ?: JsonObject()
            val adapter = service.str("thirdPartyAdapterId")
            val values = service["values"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val known = network["services"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("thirdPartyAdapterId") == adapter }
            when {
                known == null -> fail(404, "00007", "No such service")
                accounts[adapter]?.get(values.str("login")) == null || accounts[adapter]!![values.str("login")] != values.str("password") ->
                    fail(400, "00005", "Wrong login or password for ${known.str("label")}")
                else -> {
                    links.getOrPut(mediaId) { mutableSetOf() } += known.str("operatorId") + "/" + adapter
                    // The account's profile: the service's label, its e-mail and the names the data file gives it.
                    network["profiles"].asJsonObject[adapter]?.asJsonObject?.get(values.str("login"))?.let { names ->
                        profiles["$mediaId/$adapter"] = obj("thirdPartyAdapterId" to adapter, "operatorId" to known.str("operatorId"), "label" to known.str("label"),
                            "parameters" to JsonArray().apply { listOf("email" to "E-mail", "firstName" to "First name", "lastName" to "Last name").forEach { (code, label) -> add(obj("code" to code, "label" to label, "type" to "TEXT")) } },
                            "values" to names.asJsonObject.deepCopy().apply { addProperty("email", values.str("login")) })
                    }
                    ok(obj("linked" to true), "X-Authorization" to profileToken(login, mediaId))
                }
            }
        })
        route("POST", "/v1/auth/logout", signedIn { login, mediaId ->
            val body = json()
            if (links[mediaId]?.remove(body.str("operatorId") + "/" + body.str("thirdPartyAdapterId")) != true) fail(404, "00007", "The service is not linked")
            else ok(null, "X-Authorization" to profileToken(login, mediaId))
        })
        route("POST", "/v1/thirdParty/profile", signedIn { _, mediaId ->
            val body = json()
            val adapter = body.str("thirdPartyAdapterId")
            if (links[mediaId]?.contains(body.str("operatorId") + "/" + adapter) != true) return@signedIn fail(403, "00002", "The service is not linked")
            ok(obj("profile" to (profiles["$mediaId/$adapter"] ?: obj("thirdPartyAdapterId" to adapter, "operatorId" to body.str("operatorId")))))
        })
        route("PATCH", "/v1/thirdParty/profile", signedIn { _, mediaId ->
            // Registering with a service: its profile product with the values the user typed.
            val profile = json()["profile"]?.asJsonObject ?: JsonObject()
            val adapter = profile.str("thirdPartyAdapterId")
            val known = network["services"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("thirdPartyAdapterId") == adapter }
                ?: return@signedIn fail(404, "00007", "No such service")
            val values = profile["values"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val wrong = values(profile, known).second
            if (wrong != null) return@signedIn fail(400, "00005", wrong.second)
            accounts.getOrPut(adapter!!) { HashMap() }[values.str("login")!!] = values.str("password")!!
            profiles["$mediaId/$adapter"] = profile
            ok(obj("profile" to profile))
        })
        route("POST", "/v1/thirdParty/uploadFile/{customerId}/{adapter}/{operatorId}/{code}", signedIn { _, _ ->
            if (network["services"].asJsonArray.none { it.asJsonObject.str("thirdPartyAdapterId") == param("adapter") }) return@signedIn fail(404, "00007", "No such service")
            uploads[listOf("customerId", "adapter", "operatorId", "code").joinToString("/") { param(it) }] = request.body.clone().readByteArray()
            ok(obj("uploaded" to true))
        })
    }
}
