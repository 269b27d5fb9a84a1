/*
 * Holds a serializable note whose absent fields decode to empty strings or a null category, with
 * commentType read from the "comment_type" key.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Note(
    val id: String = "",
    val category: Category? = null,
    val type: String = "",
    val value: String = "",
    @SerialName("comment_type")
    val commentType: String = "",
) {

    @Serializable
    enum class Category(val value: String) {
        /**
         * Each constant's serialized name matches its value string.
         */
        @SerialName("comment")
        COMMENT("comment"),

        @SerialName("terminus")
        TERMINUS("terminus")
    }
}
