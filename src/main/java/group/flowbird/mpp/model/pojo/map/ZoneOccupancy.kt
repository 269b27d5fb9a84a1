/*
 * A per-zone occupancy record that Gson fills from snake_case JSON keys, and that Parcelize makes
 * Parcelable so it can travel in Bundles or Intents.
 */
package group.flowbird.mpp.model.pojo.map

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZoneOccupancy(@SerializedName("zone_number") val zoneNumber: String, @SerializedName("total") val total: Int,
                         @SerializedName("free") val free: Int, @SerializedName("color") val color: String,
                         @SerializedName("size") val size: String) : Parcelable
