/*
 * Describes an extra data field, marked required or not, with a name and its selectable options.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DataAddition(
    @SerializedName("required") val required: Boolean,
    @SerializedName("name") val name: String,
    @SerializedName("options") val options: ArrayList<GeneralOption> = ArrayList(),
) : Parcelable
