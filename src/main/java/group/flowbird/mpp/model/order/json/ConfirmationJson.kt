/*
 * Models a confirmation record that Gson fills from JSON, leaving any absent key null, and that
 * can be passed between Android components as a Parcelable.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Generates the Parcelable writing and reading code from the four constructor properties.
 */
@Parcelize
data class ConfirmationJson(
    @SerializedName("id") val id: String?,
    @SerializedName("transmitTime") val transmitTime: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("amount") val amount: String?
) : Parcelable
