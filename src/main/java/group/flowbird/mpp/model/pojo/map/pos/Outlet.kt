package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An unknown or missing standard gives IEC_62196_T1 as outletTypeName, never null, because
 * getByIdentifier falls back to it.
 */
@Parcelize
data class Outlet(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("standard")
    val standard: String? = null,
    @SerializedName("format")
    var format: String? = null,
    @SerializedName("powerType")
    var powerType: String? = null,
    @SerializedName("maxVoltage")
    val maxVoltage: Int? = null,
    @SerializedName("maxAmperage")
    val maxAmperage: Int? = null,
    @SerializedName("maxElectricalPower")
    val maxElectricalPower: Int? = null
) : Parcelable {
    // Not written to the parcel; read from the standard each time, as Gson sets the standard
    // after the constructor has run
    val outletTypeName: OutletType
        get() = OutletType.getByIdentifier(standard)
}
