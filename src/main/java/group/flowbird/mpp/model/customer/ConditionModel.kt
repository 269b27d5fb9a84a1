/*
 * Nullable text fields recording which service, personal-data and legal conditions a customer
 * accepted, mapped by Gson and parcelable.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConditionModel(
    @SerializedName("serviceCondition") val serviceCondition: String?,
    @SerializedName("personalDataPolicy") val personalDataPolicy: String?,
    @SerializedName("legalReferencies") val legalReferencies: String?
): Parcelable
