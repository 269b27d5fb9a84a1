/*
 * Tracks which parts of customer account setup are done, as nullable flags read from JSON and
 * passed between Android components as parcels.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountCompletion(
    @SerializedName("vehicle")
    var vehicle: Boolean? = false,
    @SerializedName("ratePlan")
    var ratePlan: Boolean? = false,
    @SerializedName("paymentMethod")
    var paymentMethod: Boolean? = false,
    @SerializedName("billingAddress")
    var billingAddress: Boolean? = false,
    @SerializedName("gasCompleted")
    var gasCompleted: Boolean? = false
) : Parcelable {
    val currentStep: Int
        get() {
            // Checks from most to fewest done parts and stops at the first match, so null counts
            // as not done and a gap caps the step: vehicle and billingAddress true with ratePlan
            // null gives 1.
            return when {
                vehicle == true && ratePlan == true && billingAddress == true  -> {
                    3
                }

                vehicle == true && ratePlan == true -> {
                    2
                }

                vehicle == true -> {
                    1
                }

                else -> {
                    0
                }
            }
        }
}
