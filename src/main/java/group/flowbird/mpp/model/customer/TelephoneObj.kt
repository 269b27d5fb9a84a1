/*
 * Parcelable telephone entry that Gson maps from the JSON value and class fields, with both
 * properties nullable and mutable.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TelephoneObj(
    @SerializedName("value")
    @Expose
    var value: String?,
    @SerializedName("class")
    @Expose
    var cls: String?
) : Parcelable
