package group.flowbird.mpp.model.pojo.events

import com.google.gson.annotations.SerializedName

/**
 * A venue of a park facility (parkFacility/v1/{id}/venue), whose events can be listed: its name,
 * picture (image URL) and postal address. Only id and name are always sent.
 */
data class Venue(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("postalCode")
    val postalCode: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("country")
    val country: String? = null,
)
