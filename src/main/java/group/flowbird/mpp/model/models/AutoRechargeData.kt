/*
 * Auto-recharge settings that Gson maps to and from the same JSON keys, and that Android can pass
 * between components as a Parcelable; each field also carries a ParkeonApiPatcher key.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.utils.ParkeonApiPatcher
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoRechargeData(
    @SerializedName("amount")
    @ParkeonApiPatcher.PatchableField("amount")
    var amount : Long,
    @SerializedName("isActive")
    @ParkeonApiPatcher.PatchableField("isActive")
    var isActive : Boolean,
    @SerializedName("paymentMethod")
    @ParkeonApiPatcher.PatchableField("paymentMethod")
    var paymentMethod : String? = null
) : Parcelable
