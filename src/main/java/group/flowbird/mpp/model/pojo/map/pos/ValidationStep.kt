/*
 * Pairs instruction text with its icon; Parcelize can write the icon because that type is
 * parcelable too.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidationStep(
    @SerializedName("instructions")
    val instructions: String,
    @SerializedName("icon")
    val icon: ValidationStepIcon
) : Parcelable
