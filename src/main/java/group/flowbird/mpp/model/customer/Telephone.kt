/*
 * Parcelable phone number whose cls field Gson reads and writes under the JSON key "class".
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Telephone(
    @SerializedName("value") var value: String?,
    @SerializedName("class") var cls: String?,
) : Parcelable
