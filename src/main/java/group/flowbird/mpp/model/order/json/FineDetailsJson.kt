/*
 * Holds the details of one fine as read from JSON by Gson under the keys named in each
 * SerializedName, and is Parcelable through Parcelize so it can be passed between Android
 * components. Amounts and date-times stay as raw strings and are not parsed here. The private
 * timezone is exposed only through getTimezone, which fills in a fallback.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.time.ZoneId
import kotlinx.parcelize.Parcelize

/**
 * The class field needs backticks because it is a Kotlin keyword. The timezone default of null
 * only applies to Kotlin constructor calls, since Gson does not use Kotlin default parameters.
 */
@Parcelize
data class FineDetailsJson(
    @SerializedName("class")
    val `class`: String?,
    @SerializedName("parkFacility")
    val parkFacility: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("vehiclePlate")
    val vehiclePlate: String?,
    @SerializedName("vehicleCountry")
    val vehicleCountry: String?,
    @SerializedName("endTimeWithGracePeriod")
    val endTimeWithGracePeriod: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("theme")
    val theme: String?,
    @SerializedName("fineLegalId")
    val fineLegalId: String?,
    @SerializedName("fineId")
    val fineId: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("statementStreetAddress")
    val statementStreetAddress: String?,
    @SerializedName("statementDateTime")
    val statementDateTime: String?,
    @SerializedName("validityDateTime")
    val validityDateTime: String?,
    @SerializedName("reducedDateTime")
    val reducedDateTime: String?,
    @SerializedName("fineAmount")
    val fineAmount: String?,
    @SerializedName("fineDiscountAmount")
    val fineDiscountAmount: String?,
    @SerializedName("fineAlreadyPaidAmount")
    val fineAlreadyPaidAmount: String?,
    @SerializedName("totalAmount")
    val totalAmount: String?,
    @SerializedName("timezone")
    private val timezone: String? = null,
    @SerializedName("fpsActive")
    val fpsActive: Boolean?,
    @SerializedName("plate")
    val plate: String?,
    @SerializedName("paymentDateTime")
    val paymentDateTime: String?,
) : Parcelable {
    // Falls back to the device's zone when the server sends none
    fun getTimezone(): String {
        // The fallback is read on each call and is a region id such as "Europe/Paris", so it
        // follows later changes to the device's zone.
        return this.timezone ?: ZoneId.systemDefault().id
    }
}
