/*
 * Holds the validation settings read from JSON, with Gson filling each field from the key named in
 * its SerializedName annotation. The class is made Parcelable so it can be passed in Android
 * bundles and intents.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.map.pos.ValidationStep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so ScanCode, Display and
 * ValidationStep must themselves be types that Parcelize can write.
 */
@Parcelize
data class Validation(

    @SerializedName("display_message")
    val display_message: String?,

    @SerializedName("require_license_plate")
    val require_license_plate: Boolean,

    @SerializedName("require_print?out")
    val require_printout: Boolean?,

    @SerializedName("scan_code")
    val scan_code: ScanCode?,

    @SerializedName("gate_technologies")
    val gate_technologies: List<String>?,

    @SerializedName("display")
    val display: Display?,

    @SerializedName("validation_steps")
    val validationSteps: ArrayList<ValidationStep>,

    @SerializedName("steps_html")
    val steps_html: String?

): Parcelable
