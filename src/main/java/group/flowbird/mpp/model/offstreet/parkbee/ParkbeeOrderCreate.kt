/*
 * Gson request body for creating an order: cls is serialized under the JSON key "class", and
 * vehicle nests as an object.
 */
package group.flowbird.mpp.model.offstreet.parkbee

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ParkbeeOrderCreate(
    @SerializedName("class") val cls: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("pos") val pos: String,
    @SerializedName("vehicle") val vehicle: ParkbeeOrderVehicle
)
