/*
 * Gson and Parcelize back this holder for an order alert's phone, email, confirmation and reminder
 * settings.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertJson(
    @SerializedName("class")
    val clazz: String?,
    @SerializedName("phone")
    val phoneNumber: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("confirmation")
    val confirmation: ConfirmationJson?,
    @SerializedName("reminder")
    val reminder: ReminderJson?,
    @SerializedName("recurrentReminder")
    val recurrentReminder: RecurrentReminderJson?
) : Parcelable {
    /**
     * Replaces the data-class default so the output labels the first field class, matching its
     * JSON key, instead of clazz.
     */
    override fun toString(): String =
        "AlertJson(class=$clazz, phoneNumber=$phoneNumber, email=$email, confirmation=$confirmation, " +
            "reminder=$reminder, recurrentReminder=$recurrentReminder)"
}
