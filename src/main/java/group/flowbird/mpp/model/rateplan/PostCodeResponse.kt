/*
 * Holds an address that Gson fills from JSON, each key mapped by @SerializedName to its property;
 * every field is nullable, so a key missing from the JSON leaves null.
 */
package group.flowbird.mpp.model.rateplan

import com.google.gson.annotations.SerializedName

data class PostCodeResponse(
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("streetName")
    val streetName: String?,
    @SerializedName("streetNumber")
    val streetNumber: Int?,
    @SerializedName("streetNumberAddition")
    val streetNumberAddition: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("municipality")
    val municipality: String?,
    @SerializedName("province")
    val province: String?)
