/*
 * Holds one charging point as parsed by Gson from JSON and passed between Android components as a
 * Parcelable; every property may be null, and availability is derived from the status text.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChargingPoint(
    @SerializedName("id") val id: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("endTime") var endTime: String? = null,
    @SerializedName("asset") val asset: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("outlets") val outlets: ArrayList<Outlet>? = null,
    @SerializedName("tariff") val tariff: Tariff? = null,

    ): Parcelable {
    /**
     * Uses an exact, case-sensitive match, so a null status or "Available" gives false.
     */
    fun isChargingPointAvailable(): Boolean {
        return status == "available"
    }
}
