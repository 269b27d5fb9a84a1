/*
 * Parcelable name entry mapping JSON "class" to loc and "value" to value, both empty by default.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpaceName(

    @SerializedName("class")
    var loc: String = "",
    @SerializedName("value")
    var value: String = ""
) : Parcelable
