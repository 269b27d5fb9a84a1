/*
 * Carries an order's id, uri and platform, each nullable and mapped to same-named JSON keys for
 * Gson.
 */
package group.flowbird.mpp.model.epurse

import com.google.gson.annotations.SerializedName

data class EPurseOperationOrder(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("uri")
    val uri: String? = null,

    @SerializedName("platform")
    val platform: String? = null
) {
    override fun toString(): String {
        return "EPurseOperationOrder(id=$id, uri=$uri, platform=$platform)"
    }
}
