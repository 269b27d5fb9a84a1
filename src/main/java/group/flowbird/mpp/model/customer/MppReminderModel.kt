/*
 * Holds the customer's reminder, confirmation and offers settings as Gson reads them. Every field
 * is nullable and defaults to null, so a key missing from the JSON stays null. The delay strings
 * are turned into DateHolders only when read, by the private toDateHolder, and again on every call
 * to a getter. The nine derived properties are kept out of the Parcel, so parceling carries only
 * the raw strings, and the DateHolders are rebuilt from them afterwards.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.utils.IsoUtils
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The "mpp" part of a customer: how and when they want parking reminders and confirmations (push,
 * e-mail, SMS), their offers opt-ins, and a few app settings. Reminder delays are ISO 8601
 * durations as the server sends them; the AsDateHolder properties give them as DateHolders.
 */
@Parcelize
data class MppReminderModel(
    @SerializedName("isReminderPush") var isReminderPush: Boolean? = null,
    @SerializedName("isReminderEmail") var isReminderEmail: Boolean? = null,
    @SerializedName("isReminderSMS") var isReminderSMS: Boolean? = null,
    @SerializedName("isReminderRecurrentPush") var isReminderRecurrentPush: Boolean? = null,
    @SerializedName("isReminderRecurrentEmail") var isReminderRecurrentEmail: Boolean? = null,
    @SerializedName("isReminderRecurrentSMS") var isReminderRecurrentSMS: Boolean? = null,
    @SerializedName("reminderDelayHourlyPush") var reminderDelayHourlyPush: String? = null,
    @SerializedName("reminderDelayLongTermPush") var reminderDelayLongTermPush: String? = null,
    @SerializedName("reminderRecurrentHourlyPush") var reminderRecurrentHourlyPush: String? = null,
    @SerializedName("reminderDelayHourlyEmail") var reminderDelayHourlyEmail: String? = null,
    @SerializedName("reminderDelayLongTermEmail") var reminderDelayLongTermEmail: String? = null,
    @SerializedName("reminderRecurrentHourlyEmail") var reminderRecurrentHourlyEmail: String? = null,
    @SerializedName("reminderDelayHourlySMS") var reminderDelayHourlySMS: String? = null,
    @SerializedName("reminderDelayLongTermSMS") var reminderDelayLongTermSMS: String? = null,
    @SerializedName("reminderRecurrentHourlySMS") var reminderRecurrentHourlySMS: String? = null,
    @SerializedName("isConfirmationEmail") var isConfirmationEmail: Boolean? = null,
    @SerializedName("isAckAfterPaymentsSMS") var isAckAfterPaymentsSMS: Boolean? = null,
    @SerializedName("isAcceptOffersPush") var isAcceptOffersPush: Boolean? = null,
    @SerializedName("isAcceptOffersEmail") var isAcceptOffersEmail: Boolean? = null,
    @SerializedName("isAcceptOffersSMS") var isAcceptOffersSMS: Boolean? = null,
    @SerializedName("phoneSMS") var phoneSMS: String? = null,
    @SerializedName("defaultUserTypeCategory") var defaultUserTypeCategory: String? = null,
    @SerializedName("ongoingParkingSessionsLimit") var ongoingParkingSessionsLimit: String? = null,
    @SerializedName("isFineActive") var isFineActive: Boolean? = null,
    @SerializedName("isMaasActive") var isMaasActive: Boolean? = null,
    @SerializedName("isThirdPartyEmailChanged") var isThirdPartyEmailChanged: Boolean? = null,
    @SerializedName("thirdPartyChangedEmail") var thirdPartyChangedEmail: String? = null,
    @SerializedName("remindersTurnedOn") var remindersTurnedOn: String? = null,
) : Parcelable {

    // Null and empty strings both give null without calling IsoUtils.formatDate. Any other text,
    // such as a duration sent by the server, is passed to it unchanged, and its result is
    // returned.
    private fun String?.toDateHolder(): DateHolder? = this?.takeIf { it.isNotEmpty() }?.let { IsoUtils.formatDate(it) }

    // Nothing is cached: a change to reminderDelayHourlyPush shows up on the next read.
    // @IgnoredOnParcel keeps this out of the Parcel, which holds only constructor properties.
    @IgnoredOnParcel
    val reminderDelayHourlyPushAsDateHolder: DateHolder? get() = reminderDelayHourlyPush.toDateHolder()

    @IgnoredOnParcel
    val reminderDelayLongTermPushAsDateHolder: DateHolder? get() = reminderDelayLongTermPush.toDateHolder()

    // A recurrent value goes through the same conversion as the one-off delays, so an empty string
    // here also gives null.
    @IgnoredOnParcel
    val reminderRecurrentHourlyPushAsDateHolder: DateHolder? get() = reminderRecurrentHourlyPush.toDateHolder()

    @IgnoredOnParcel
    val reminderDelayHourlyEmailAsDateHolder: DateHolder? get() = reminderDelayHourlyEmail.toDateHolder()

    // The long term e-mail delay is read independently of the hourly one; one of them may be null
    // while the other is set.
    @IgnoredOnParcel
    val reminderDelayLongTermEmailAsDateHolder: DateHolder? get() = reminderDelayLongTermEmail.toDateHolder()

    @IgnoredOnParcel
    val reminderRecurrentHourlyEmailAsDateHolder: DateHolder? get() = reminderRecurrentHourlyEmail.toDateHolder()

    // The SMS values follow the same rule as push and e-mail, whatever isReminderSMS says. The
    // flag is not checked here.
    @IgnoredOnParcel
    val reminderDelayHourlySMSAsDateHolder: DateHolder? get() = reminderDelayHourlySMS.toDateHolder()

    @IgnoredOnParcel
    val reminderDelayLongTermSMSAsDateHolder: DateHolder? get() = reminderDelayLongTermSMS.toDateHolder()

    @IgnoredOnParcel
    val reminderRecurrentHourlySMSAsDateHolder: DateHolder? get() = reminderRecurrentHourlySMS.toDateHolder()
}
