/*
 * Vehicle record mapped from order JSON by Gson; only the plate is non-nullable, and Parcelize
 * lets it travel in Android bundles.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleJson(
    @SerializedName("plate") val plate: String,
    @SerializedName("country") val country: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("region-plate") val regionPlate: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("cardIdentifier") val cardIdentifier: String? = null,
    @SerializedName("cardExpiryDate") val cardExpiryDate: String? = null
) : Parcelable {
    /**
     * A null or blank label yields the bare plate; label "Car" and plate "AB123" give "Car -
     * AB123".
     */
    val displayLabel: String
        get() = if (label.isNullOrBlank()) plate else "$label - $plate"
}
