/*
 * Holds a notification channel decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys to fields; defaults let absent keys still decode, and the nested enum lists the channel
 * kinds by wire name.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Types defaults to an empty list when the key is absent but stays nullable, so an explicit JSON
 * null decodes as null.
 */
@Serializable
data class Channel(
    /** type de contenu envoyé */
    @SerialName("content_type") val contentType: String = "",
    /** identifiant du channel */
    @SerialName("id") val id: String = "",
    /** nom du channel */
    @SerialName("name") val name: String = "",
    /** liste des types */
    @SerialName("types") val types: List<Types>? = emptyList()
) {
    /**
     * Each entry repeats its serial name in value, so the wire string is readable without the
     * serializer.
     */
    @Serializable
    enum class Types(val value: String) {
        @SerialName("web")
        WEB("web"),

        @SerialName("sms")
        SMS("sms"),

        @SerialName("email")
        EMAIL("email"),

        @SerialName("mobile")
        MOBILE("mobile"),

        @SerialName("notification")
        NOTIFICATION("notification"),

        @SerialName("twitter")
        TWITTER("twitter"),

        @SerialName("facebook")
        FACEBOOK("facebook"),

        @SerialName("unknown_type")
        UNKNOWN_TYPE("unknown_type"),

        @SerialName("title")
        TITLE("title"),

        @SerialName("beacon")
        BEACON("beacon")
    }
}
