package group.flowbird.mpp.model.pojo.vehicle

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Wrapper holding an optional [IdentifiedVehicle].
 */
data class OrderVehicleObj(
    @SerializedName("vehicle")
    val vehicle: IdentifiedVehicle? = null
) : Serializable
