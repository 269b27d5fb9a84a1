/*
 * Stand-in of the app's REST back end (not the app's code): customers and the tokens that sign them in.
 * Tokens are JWTs (the form the app's JWT reader decodes), signed with a key of this run, and expire.
 */
package server

import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Auth {
    /** A customer the server holds: [data] is the customer document the app reads (CustomerModel). */
    class Customer(val id: String, var password: String?, val data: JsonObject) {
        val login: String get() = data["title"].asString
    }

    val customers = LinkedHashMap<String, Customer>()

    /** Lifetimes in seconds; a test may shorten them to see tokens expire. */
    var accessSeconds = 3600L
    var refreshSeconds = 30L * 24 * 3600

    private val key = UUID.randomUUID().toString().toByteArray()
    private val b64 = Base64.getUrlEncoder().withoutPadding()

    fun reset() {
        customers.clear()
        accessSeconds = 3600L
        refreshSeconds = 30L * 24 * 3600
    }

    /** A customer found by id or login (the app's "identifier": email or phone). */
    fun find(identifier: String?): Customer? = identifier?.let { id ->
        customers[id] ?: customers.values.firstOrNull { it.login.equals(id, true) || it.data.getAsJsonObject("person")?.get("telephone")?.takeIf { t -> !t.isJsonNull }?.asString?.let { t -> isPhone(t, id) } == true }
    }

    /**
     * Whether [typed] is the [telephone] ("(33)612345678") in a form the app sends: as typed, spaced or not, with the
     * country's prefix ("+33", "(33)") or with the national one ("06...") or none.
     */
    fun isPhone(telephone: String, typed: String): Boolean {
        if (typed.any { it.isLetter() || it == '@' }) return false
        val digits = typed.filter(Char::isDigit)
        val national = telephone.substringAfterLast(' ').substringAfterLast(')').filter(Char::isDigit).trimStart('0')
        return digits.isNotEmpty() && (digits == telephone.filter(Char::isDigit) || digits.trimStart('0') == national)
    }

    /** Adds a customer: the document's "id" is set by the server, and its "mpp" settings (reminders and offers off) unless given. */
    fun add(login: String, password: String?, data: JsonObject): Customer {
        val id = (customers.size + 1001).toString()
        data.addProperty("id", id)
        data.addProperty("title", login)
        if (!data.has("mpp")) data.add("mpp", JsonObject().apply { addProperty("isAcceptOffersEmail", false) })
        return Customer(id, password, data).also { customers[id] = it }
    }

    fun token(subject: String, kind: String, seconds: Long): String {
        val now = System.currentTimeMillis() / 1000
        val claims = JsonObject().apply {
            addProperty("sub", subject); addProperty("typ", kind); addProperty("iat", now); addProperty("exp", now + seconds)
            addProperty("jti", UUID.randomUUID().toString())
        }
        val unsigned = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            b64.encodeToString(claims.toString().toByteArray())
        return unsigned + "." + b64.encodeToString(sign(unsigned))
    }

    private fun sign(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(text.toByteArray())

    /** The claims of a token this server signed and that has not expired, else null. */
    fun claims(token: String?, kind: String): JsonObject? {
        val parts = token?.removePrefix("Bearer ")?.split('.') ?: return null
        if (parts.size != 3 || b64.encodeToString(sign(parts[0] + "." + parts[1])) != parts[2]) return null
        val claims = gson.fromJson(String(Base64.getUrlDecoder().decode(parts[1])), JsonObject::class.java)
        if (claims["typ"].asString != kind || claims["exp"].asLong < System.currentTimeMillis() / 1000) return null
        return claims
    }

    /**
     * The signed-in customer of a request: its Bearer access token, valid and unexpired; or, for a customer signed in
     * with a social account, the token of that account (sent beside the client's own authorization).
     */
    fun customer(exchange: Exchange): Customer? =
        claims(exchange.header("Authorization"), "access")?.let { customers[it["sub"].asString] }
            ?: (exchange.header("X-MPP-Facebook-AccessToken") ?: exchange.header("X-MPP-Google-AccessToken"))
                ?.let { Account.social[it] }?.let { customers[it] }

    /** True when the request carries a valid app (client-credentials) or customer token. */
    fun isAuthorized(exchange: Exchange): Boolean =
        claims(exchange.header("Authorization"), "app") != null || customer(exchange) != null

    fun tokens(customer: Customer) = json(mapOf(
        "access_token" to token(customer.id, "access", accessSeconds), "token_type" to "Bearer",
        "expires_in" to accessSeconds, "refresh_token" to token(customer.id, "refresh", refreshSeconds)), 201)
}

/** auth/token: the password, refresh-token and client-credentials grants. */
fun RestServer.authRoutes() {
    onReset { Auth.reset() }
    route("POST", "${RestServer.TM}/auth/token/") {
        val form = form()
        when (form["grant_type"]) {
            "password" -> {
                val customer = Auth.find(form["username"])
                if (customer == null || customer.password != form["password"]) status(400, "invalid_grant")
                else if (customer.data.getAsJsonObject("person")?.get("status")?.asString == "blocked") status(403, "Blocked")
                else Auth.tokens(customer)
            }
            "refresh_token" -> {
                val claims = Auth.claims(form["refresh_token"] ?: form["token"], "refresh")
                val customer = claims?.let { Auth.customers[it["sub"].asString] }
                // The app falls back to the stored password on 401 (RefreshTokenComponent).
                if (customer == null) status(401, "invalid_grant") else Auth.tokens(customer)
            }
            "client_credentials" -> json(mapOf("access_token" to Auth.token("app", "app", Auth.accessSeconds),
                "token_type" to "Bearer", "expires_in" to Auth.accessSeconds), 201)
            else -> status(400, "unsupported_grant_type")
        }
    }
}
