/*
 * One media entry of a customer, with a required class string and optional id and operator, mapped
 * by Gson and parcelable.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerMedia(
    @SerializedName("class") var mediaClass: String,
    @SerializedName("id") var mediaId: String?,
    @SerializedName("operator") var operatorId: String?
): Parcelable
