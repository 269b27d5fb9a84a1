/*
 * Stand-in of the app's REST back end (not the app's code): the Account part. Creating customers (e-mail,
 * social, quotation, travel card), their verification codes and links, password reset and change,
 * customer patches and updates, account completion, addresses, the plate keyword check, and deleting a customer
 * (billing accounts and legal entities: the Payment part). What the server "sends" a customer (a code,
 * a link) goes to its log and to [Account.sent], the customer's inbox.
 */
package server

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.util.UUID

object Account {
    /** Messages sent to customers (SMS or e-mail): recipient and text, in order. */
    val sent = mutableListOf<Pair<String, String>>()

    /** Codes issued per identifier (phone or e-mail), and links' tokens: token to (identifier, purpose). */
    val codes = HashMap<String, String>()
    val tokens = HashMap<String, Pair<String, String>>()
    val social = HashMap<String, String>()

    /** The legal entity a new customer of [country] belongs to. */
    fun legalEntityOf(country: String?): String? =
        Payments.psp.getAsJsonArray("legalEntities").map { it.asJsonObject }.firstOrNull { it.str("country") == country }?.str("id")

    /** Ongoing sessions of a customer, as the ordering part of the server knows them. */
    var ongoingSessions: (Auth.Customer) -> Int = { c -> Orders.of(c.id).count { it.isOngoing } }

    /** Sends a new verification code to [phone] (an SMS: the log). */
    fun sendCode(phone: String) {
        codes[phone] = newCode()
        send(phone, "Your verification code: ${codes[phone]}")
    }

    fun send(to: String, text: String) {
        sent += to to text
        RestServer.log("to $to: $text")
    }

    /** The last message sent to [to], as the customer reads it. */
    fun lastTo(to: String): String? = sent.lastOrNull { it.first.equals(to, true) }?.second

    fun reset() {
        sent.clear(); codes.clear(); tokens.clear(); social.clear()
    }
}

private fun error(code: Int, message: String) = json(mapOf("code" to code, "error" to message), code)

private fun JsonObject.obj(name: String): JsonObject =
    get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject().also { add(name, it) }

private fun Auth.Customer.person() = data.obj("person")

private fun newCode() = (100000..999999).random().toString()

/** Fields the server keeps itself, whatever the app sends. */
private fun keep(customer: Auth.Customer, body: JsonObject) {
    body.addProperty("id", customer.id)
    val person = body.obj("person")
    val old = customer.person()
    for (name in listOf("emailStatus", "telephoneStatus", "passwordStatus", "facebookId", "googleId", "hashedId"))
        old.get(name)?.let { person.add(name, it) }
    if (person.str("email") != old.str("email")) person.addProperty("emailStatus", "unverified")
    if (person.str("telephone") != old.str("telephone"))
        person.addProperty("telephoneStatus", if (person.str("telephone") == null) null else "unverified")
    for ((name, value) in body.entrySet()) customer.data.add(name, value)
}

private fun completion(customer: Auth.Customer): JsonObject {
    val address = customer.person().getAsJsonObject("address")
    val billingAddress = listOf("streetName", "postalCode", "addressLocality").all { address?.str(it).isNullOrBlank().not() }
    val parts = mapOf(
        "vehicle" to !Vehicles.byCustomer[customer.id].isNullOrEmpty(),
        "billingAddress" to billingAddress,
        "paymentMethod" to Payments.accounts[customer.id].orEmpty().any { it["isValid"]?.asBoolean == true },
        "ratePlan" to OffStreet.subscriptions.containsKey(customer.id))
    return JsonObject().apply {
        parts.forEach { (k, v) -> addProperty(k, v) }
        addProperty("gasCompleted", parts.values.all { it })
    }
}

/** Creates a customer from the document the app sent; null when its login is taken. */
private fun Exchange.create(password: String?, passwordStatus: String): Auth.Customer? {
    val body = json()
    val person = body.obj("person")
    val login = body.str("title")?.takeIf { it.isNotBlank() } ?: person.str("email") ?: person.str("telephone") ?: return null
    if (Auth.find(login) != null || person.str("email")?.let(Auth::find) != null || person.str("telephone")?.let(Auth::find) != null) return null
    person.addProperty("passwordStatus", passwordStatus)
    person.addProperty("hashedId", UUID.nameUUIDFromBytes(login.toByteArray()).toString())
    if (person.str("email") == null && '@' in login) person.addProperty("email", login)
    person.str("email")?.let { person.addProperty("emailStatus", "unverified") }
    person.str("telephone")?.let { person.addProperty("telephoneStatus", "unverified") }
    return Auth.add(login, password, body)
}

fun RestServer.accountRoutes() {
    onReset { Account.reset() }
    val customer = "$TM/customer/v2"
    val travelCards = dataFile("account-travel-cards.json").asJsonArray.map { it.asJsonObject }
    val addresses = dataFile("account-addresses.json").asJsonArray.map { it.asJsonObject }

    // Creating customers: e-mail or phone with a password, a social account's token, a travel card
    // under its parent, or a business quotation (no password: the sales team answers).
    route("PUT", "$customer/") {
        val facebook = header("X-MPP-Facebook-AccessToken")
        val google = header("X-MPP-Google-AccessToken")
        val parent = query("parent")
        val password = header("X-MPP-New-Password")
        if (parent != null && travelCards.none { it.str("parentId") == parent && it.str("number") == json().obj("person").str("travelCardNumber") })
            return@route error(404, "Travel card not found")
        val created = when {
            facebook != null || google != null -> create(null, "auto")?.also {
                val token = facebook ?: google!!
                it.person().addProperty(if (facebook != null) "facebookId" else "googleId", token.hashCode().toString())
                it.person().addProperty("createdViaSocialNetwork", if (facebook != null) "facebook" else "google")
                Account.social[token] = it.id
            }
            password.isNullOrEmpty() && parent == null -> {
                val quote = create(null, "auto") ?: return@route error(406, "Customer already exists")
                Account.send(quote.data.obj("person").str("email") ?: quote.login, "Quotation request ${quote.id} received")
                return@route json(quote.id)
            }
            parent != null -> create(password, if (password.isNullOrEmpty()) "auto" else "user")
            else -> return@route null
        } ?: return@route error(406, "Customer already exists")
        json(created.data, 201)
    }

    // Whether a customer exists: by identifier, or by a social account's token.
    route("HEAD", "$customer/") {
        val token = header("X-MPP-Facebook-AccessToken") ?: header("X-MPP-Google-AccessToken")
        if (token != null && Account.social[token] != null) status(200) else status(204)
    }
    route("GET", "$customer/*/") {
        val token = header("X-MPP-Facebook-AccessToken") ?: header("X-MPP-Google-AccessToken")
        if (query("identifier") != null || token == null) return@route null
        val found = Account.social[token]?.let { Auth.customers[it] } ?: return@route error(404, "Customer not found")
        // The e-mail shown (masked) to a customer who confirms the account.
        val masked = found.person().str("email")?.replace(Regex("(?<=^.).*(?=@)"), "***")
        json(found.data.deepCopy().apply { obj("person").addProperty("maskedEmail", masked) })
    }

    // Verification codes (phone) and links (e-mail), and their checks.
    fun Exchange.sendCode(): okhttp3.mockwebserver.MockResponse {
        val identifier = query("identifier") ?: return error(400, "Identifier missing")
        if (query("type") == "email") {
            val found = Auth.find(identifier) ?: params["userId"]?.let(Auth::find) ?: return error(404, "Customer not found")
            AppStart.sendVerification(found)
        } else {
            Account.sendCode(identifier)
        }
        return status(204)
    }
    route("GET", "$customer/*/verification/code/") { sendCode() }
    route("GET", "$customer/{userId}/verification/code/") { sendCode() }

    fun verified(identifier: String) {
        val found = Auth.find(identifier) ?: return
        val person = found.person()
        if (person.str("email").equals(identifier, true)) person.addProperty("emailStatus", "verified")
        if (person.str("telephone") == identifier) person.addProperty("telephoneStatus", "verified")
    }
    fun Exchange.checkCode(): okhttp3.mockwebserver.MockResponse {
        val form = form()
        val identifier = form["identifier"] ?: return error(400, "Identifier missing")
        if (Account.codes[identifier] == null || Account.codes[identifier] != form["code"]) return error(406, "No matching code found")
        verified(identifier)
        return status(204)
    }
    route("POST", "$customer/*/verification/") { checkCode() }
    route("POST", "$customer/{userId}/verification/") { checkCode() }

    // Password reset: by a link (e-mail) or a code (phone), then the new password with the token or code.
    route("POST", "$customer/*/") {
        val form = form()
        if (form["action"] != "resetPassword") return@route null
        val found = Auth.find(form["identifier"]) ?: return@route error(404, "Identifier is not found")
        val email = found.person().str("email")
        val phone = found.person().str("telephone")
        val byPhone = phone != null && Auth.isPhone(phone, form["identifier"]!!) || email == null
        if (byPhone) {
            val code = newCode()
            Account.codes[phone!!] = code
            Account.send(phone, "Your password reset code: $code")
        } else {
            val token = UUID.randomUUID().toString()
            Account.tokens[token] = found.id to "password"
            val platform = found.person().str("platform").orEmpty()
            Account.send(email!!, "Choose a new password: http://127.0.0.1:8085/newPassword?token=$token&platform=$platform")
        }
        val masked = (if (byPhone) phone!! else email!!).let { it.take(2) + "*".repeat((it.length - 4).coerceAtLeast(1)) + it.takeLast(2) }
        json(mapOf("status" to "sent", "category" to found.data.str("category"), "email" to masked,
            "platform" to found.person().str("platform"), "channel" to if (byPhone) "sms" else "email"))
    }
    route("POST", "$customer/*/password/reset/") {
        val form = form()
        val password = header("X-MPP-New-Password")?.takeIf { it.isNotEmpty() } ?: return@route error(400, "Password missing")
        val found = form["token"]?.let { token ->
            Account.tokens.remove(token)?.takeIf { it.second == "password" }?.let { Auth.customers[it.first] }
        } ?: Auth.find(form["identifier"])?.takeIf { it.person().str("telephone")?.let(Account.codes::get)?.let { c -> c == form["code"] } == true }?.also {
            Account.codes.remove(it.person().str("telephone")!!)
        } ?: return@route error(404, "No matching code found")
        found.password = password
        found.person().addProperty("passwordStatus", "user")
        status(204)
    }

    // Travel card look-up (number and plate) and the plate keyword check of the forms.
    route("GET", "$customer/travelcard/") {
        val card = travelCards.firstOrNull { it.str("number") == query("number") }
            ?: return@route error(404, "Travel card not found")
        if (!card.str("plate").equals(query("plate")?.replace(" ", ""), true)) return@route error(406, "Plate does not match the travel card")
        if (Auth.customers.values.any { it.person().str("travelCardNumber") == card.str("number") }) return@route error(406, "Travel card already registered")
        status(204).addHeader("X-MPP-Customer-ParentId", card.str("parentId")!!)
    }
    val keywords = dataFile("account-suspicious-keywords.json").asJsonArray.map { it.asString }
    route("GET", "$TM/suspiciousKeyword/v1/") {
        val value = query("value")?.uppercase()?.filter { it.isLetterOrDigit() } ?: return@route error(400, "Value missing")
        if (keywords.any { it in value }) error(406, "Suspicious license plate") else status(204)
    }

    // Address look-up by post code and street number.
    route("GET", "$customer/*/address/") {
        val found = addresses.firstOrNull {
            it.str("country") == query("country") && it.str("postalCode") == query("postCode")?.replace(" ", "")?.uppercase() &&
                (query("streetNumber") == null || it.str("streetNumber") == query("streetNumber"))
        } ?: return@route error(404, "Address not found")
        json(found)
    }

    // The signed-in customer's account: completion, update, patch, password change, deletion.
    route("GET", "$customer/{userId}/") {
        if (query("withAccountCompletion") != "yes") return@route null
        val found = Auth.customer(this) ?: return@route status(401)
        if (Auth.find(param("userId"))?.id != found.id) return@route status(403)
        found.person().add("accountCompletion", completion(found))
        json(found.data)
    }
    route("PUT", "$customer/{login}/") {
        val found = Auth.customer(this) ?: return@route status(401)
        if (Auth.find(param("login"))?.id != found.id) return@route status(403)
        val body = json()
        val newLogin = body.str("title") ?: found.login
        if (Auth.find(newLogin)?.let { it.id != found.id } == true) return@route error(406, "Customer already exists")
        keep(found, body)
        json(found.data)
    }
    route("PATCH", "$customer/{login}/") {
        val found = Auth.customer(this) ?: return@route status(401)
        if (Auth.find(param("login"))?.id != found.id) return@route status(403)
        val before = found.person().deepCopy()
        patch(found.data, jsonElement())
        val person = found.person()
        if (person.str("email") != before.str("email")) person.addProperty("emailStatus", "unverified")
        if (person.str("telephone") != before.str("telephone")) person.addProperty("telephoneStatus", "unverified")
        json(found.data)
    }
    route("POST", "$customer/{userId}/") {
        val found = Auth.customer(this) ?: return@route status(401)
        if (Auth.find(param("userId"))?.id != found.id) return@route status(403)
        if (form()["action"] != "changePassword") return@route null
        val old = header("X-MPP-Old-Password")
        val new = header("X-MPP-New-Password")?.takeIf { it.isNotEmpty() } ?: return@route error(400, "Password missing")
        if (found.person().str("passwordStatus") != "auto" && old != found.password) return@route error(406, "Wrong old password")
        found.password = new
        found.person().addProperty("passwordStatus", "user")
        json(found.data)
    }
    route("DELETE", "$customer/{userId}/") {
        val found = Auth.customer(this) ?: return@route status(401)
        if (Auth.find(param("userId"))?.id != found.id) return@route status(403)
        if (Account.ongoingSessions(found) > 0) return@route error(406, "Ongoing parking sessions")
        Auth.customers.remove(found.id)
        Account.social.values.removeIf { it == found.id }
        status(204)
    }
}
