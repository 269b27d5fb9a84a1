package group.flowbird.mpp.account

import com.google.gson.JsonObject
import server.Auth
import server.gson

/** A French personal customer the REST stand-in holds, as one who registered earlier. */
fun customer(login: String, password: String, given: String = "Anna", family: String = "Berg", phone: String? = null, consent: Boolean = true): Auth.Customer =
    Auth.add(login, password, gson.fromJson("""{"category": "personal", "person": {"email": "$login", "givenName": "$given",
        "familyName": "$family", "telephone": ${phone?.let { "\"$it\"" }}, "favouriteCountry": "FR", "language": "en", "platform": "fr",
        "passwordStatus": "user", "status": "active", "emailStatus": "verified", "isAccountSetupCompleted": true},
        "conditionsAccepted": ${if (consent) """{"serviceCondition": "1", "personalDataPolicy": "1", "legalReferencies": "1"}""" else "null"}}""",
        JsonObject::class.java))
