/*
 * Holds validation settings: whether a license plate is needed, ordered validation steps, and
 * their HTML text.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DataValidation(
    @SerializedName("require_license_plate") val require_license_plate: Boolean,
    @SerializedName("validation_steps") val validation_steps: ArrayList<ValidationStep> = ArrayList(),
    @SerializedName("steps_html") val stepsHtml: String,
) : Parcelable
