package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One option of a car park addition (a vehicle size or an add-on), with its price as the server's
 * amount text and whether it can be chosen now.
 */
@Parcelize
data class GeneralOption(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("default") val isDefault: Boolean,
    @SerializedName("available") val available: Boolean = true,
) : Parcelable
