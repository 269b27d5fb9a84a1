package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A door of a car park (entrance, exit or pedestrian) that the app can open for an order.
 */
@Parcelize
data class Doors(
    @SerializedName("doorType") val type: String,
    @SerializedName("description") val name: String,
    @SerializedName("doorId") val code: String,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
) : Parcelable {
    /** Entrance, Exit or Pedestrian. */
    val doorType: String get() = type

    val description: String get() = name

    /** The id the server opens the door by. */
    val id: String get() = code
}
