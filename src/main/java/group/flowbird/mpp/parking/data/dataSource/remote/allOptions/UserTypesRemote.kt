package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/**
 * One user type of an all_options answer, with its rules, its hourly tariff steps and its
 * products.
 */
data class UserTypesRemote(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String,
    @SerializedName("category") val category: String?,
    @SerializedName("wordingKeyPrefix") val wordingKeyPrefix: String?,
    @SerializedName("specificPeriodEndTime") val specificPeriodEndTime: String?,
    @SerializedName("noOrderAllowed") val noOrderAllowed: Boolean?,
    @SerializedName("requestDetails") val requestDetails: Boolean?,
    @SerializedName("permitExisting") val isPermitExisting: Boolean?,
    @SerializedName("expirationDate") val expirationDate: String?,
    @SerializedName("ticketQueuingApplied") val ticketQueuingApplied: Boolean?,
    @SerializedName("orderClass") val orderClass: String?,
    @SerializedName("codesServiceActive") val codesServiceActive: Boolean?,
    @SerializedName("autoRenewalActive") val autoRenewalActive: Boolean?,
    @SerializedName("fpsActive") val fpsActive: Boolean?,
    @SerializedName("fpsAmount") val fpsAmount: String?,
    @SerializedName("payByAdvanceMaxTimeExceeded") val payByAdvanceMaxTimeExceeded: Boolean?,
    @SerializedName("payByAdvanceMaxTime") val payByAdvanceMaxTime: String?,
    @SerializedName("payByAdvanceActive") val payByAdvanceActive: Boolean?,
    @SerializedName("endTimeExpertModeActive") val endTimeExpertModeActive: Boolean?,
    @SerializedName("endTimeExpertModeMax") val endTimeExpertModeMax: String?,
    @SerializedName("forcedRotationNextOpenTime") val forcedRotationNextOpenTime: String?,
    @SerializedName("hideLegalInformation") val hideLegalInformation: Boolean?,
    @SerializedName("hourlySteps") val hourlySteps: List<HourlyStepsRemote>?,
    @SerializedName("products") val products: List<ProductsRemote>?,
)
