/*
 * Carries the fine ticket details nested in a fine order, namely the legal id, vehicle, facility,
 * country and version, all of them nullable.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FineTicketOrderJson(
    @SerializedName("class")
    val `class`: String?,
    @SerializedName("fineLegalId")
    val fineLegalId: String?,
    @SerializedName("vehicle")
    val vehicle: VehicleJson?,
    @SerializedName("parkFacility")
    val parkFacility: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("version")
    val version: String?
) : Parcelable
