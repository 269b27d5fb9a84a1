/*
 * Exposes a media record's fields as properties read by key through the inherited getString and
 * getDataObject, each paired with a setter that writes back under the same key. The nested
 * mediaData entry is turned into a MediaData by the lambda passed to getDataObject.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class MediaIdentifier(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val id: String?
        get() = getString("id")

    /**
     * Reads are vals but writes are separate set methods, so each key string appears twice and
     * both copies must match.
     */
    fun setId(value: String) {
        setString("id", value)
    }

    val mediaData: MediaData?
        get() = getDataObject("mediaData") { MediaData(it) }

    fun setMediaData(value: MediaData) {
        setDataObject("mediaData", value)
    }

    val mediaStatus: String?
        get() = getString("mediaStatus")

    fun setMediaStatus(value: String) {
        setString("mediaStatus", value)
    }

    val operatorId: String?
        get() = getString("operatorId")

    fun setOperatorId(value: String) {
        setString("operatorId", value)
    }

    val type: String?
        get() = getString("type")

    fun setType(value: String) {
        setString("type", value)
    }

    val validDate: String?
        get() = getString("validDate")

    fun setValidDate(value: String) {
        setString("validDate", value)
    }

    val validityEndDate: String?
        get() = getString("validityEndDate")

    fun setValidityEndDate(value: String) {
        setString("validityEndDate", value)
    }
}
