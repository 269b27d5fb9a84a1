/*
 * Holds the fields of one JSON response as Gson decodes it, each property bound by @SerializedName
 * to its JSON key, so Kotlin names can differ from the keys; the key "class" is a Kotlin keyword
 * and is read into typeClass. Being Parcelable, a decoded instance can be passed in an Intent or
 * Bundle between Android components. Times, durations and the timezone stay raw strings, and
 * nothing here parses them.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingTicketResponse(
    @SerializedName("class") val typeClass: String?,
    @SerializedName("proposalId") val proposalId: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("paidDuration") val paidDuration: String?,
    @SerializedName("paidAndFreeDuration") val paidAndFreeDuration: String?,
    @SerializedName("freeDuration") val freeDuration: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("currency") val currency: String,
    @SerializedName("parkingAmount") val parkingAmount: Int?,
    @SerializedName("totalAmount") val totalAmount: Float,
    @SerializedName("isExtendable") val isExtendable: Boolean?,
    @SerializedName("isStoppable") val isStoppable: Boolean?,
    @SerializedName("isCancellable") val isCancellable: Boolean?,
    @SerializedName("isVehicleEditable") val isVehicleEditable: Boolean?,
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("confirmationAmount") val confirmationAmount: Int?,
    @SerializedName("remindersAmount") val remindersAmount: Int?,
    @SerializedName("reminderAmount") val reminderAmount: Int?,
    @SerializedName("serviceFeeAmount") val serviceFeeAmount: Int?,
    @SerializedName("theme") val theme: String?,
    @SerializedName("alerts") val alerts: List<Alerts>?,
    @SerializedName("alertProposals") val alertProposals: List<AlertProposals>?,
    @SerializedName("taxAmount") val taxAmount: Int?,
    @SerializedName("paymentMethods") val paymentMethods: List<PaymentMethods>?,
    @SerializedName("suggestTokenization") val suggestTokenization: Boolean?,
    @SerializedName("pedestrianNavigationActive") val pedestrianNavigationActive: Boolean?,
    @SerializedName("externalId") val externalId: Int,
    @SerializedName("externalAuthCode") val externalAuthCode: String?,
    @SerializedName("scanCodeLink") val scanCodeLink: String?,
    @SerializedName("additionsNames") val additionsNames: String?
) : Parcelable
