/*
 * Holds the display strings for a pass, read by Gson from snake_case JSON keys. Every field is a
 * nullable String, and the class is Parcelable so it can move between Android components.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Display(
    @SerializedName("pass_number") val pass_number: String?,
    @SerializedName("scan_code") val scanCode: String?,
    @SerializedName("license_plate") val license_plate: String?,
    @SerializedName("full_price") val fullPrice: String?,
    @SerializedName("pass_value") val passValue: String?,
    @SerializedName("customer_name") val customerName: String?,
    @SerializedName("pricing_codes") val pricingCodes: String?,
    @SerializedName("gate_button") val gateButton: String?,
    @SerializedName("print?_instructions") val printInstructions: String?
) : Parcelable
