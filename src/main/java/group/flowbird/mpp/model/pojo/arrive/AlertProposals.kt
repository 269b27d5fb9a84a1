/*
 * Parcelable Gson model of proposed alerts: a type tag, an optional phone, and confirmation and
 * reminder settings.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertProposals(
    @SerializedName("class") val typeClass : String,
    @SerializedName("phone") val phone : String?,
    @SerializedName("confirmation") val confirmation: Confirmation,
    @SerializedName("reminder") val reminder : Reminder,
) : Parcelable
