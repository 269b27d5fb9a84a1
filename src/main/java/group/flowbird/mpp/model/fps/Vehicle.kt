/*
 * Vehicle object nested in a fines order, serialized as plate and country.
 */
package group.flowbird.mpp.model.fps

import com.google.gson.annotations.SerializedName

data class Vehicle(
    @SerializedName("plate")
    val plate: String,
    @SerializedName("country")
    val country: String,
)
