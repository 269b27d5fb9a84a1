/*
 * Vehicle part of the order-create JSON body, serialized by Gson; plate and country are required,
 * label may be null.
 */
package group.flowbird.mpp.model.offstreet.parkbee

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ParkbeeOrderVehicle(
    @SerializedName("plate") val plate: String,
    @SerializedName("country") val country: String,
    @SerializedName("label") val label: String?
)
