/*
 * Wraps the path string of a validation step icon, read from JSON key path.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidationStepIcon(
    @SerializedName("path")
    val path: String
) : Parcelable
