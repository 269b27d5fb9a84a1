/*
 * Customer account model filled by Gson and passed as a Parcelable, with personal data in person,
 * reminder settings in mpp and business data in organization. Most properties read through to
 * those nested objects with safe calls, and the update methods write straight into them, so every
 * holder of the same nested instance sees the change. The notification helpers turn the reminder
 * settings of one channel into a ChannelNotificationData, using fixed defaults for missing values.
 * clone copies only the references, and create builds an empty customer of one category.
 */
package group.flowbird.mpp.model.customer

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData
import group.flowbird.mpp.translation.model.DynamicViewUtils
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

fun String.parseCustomerShortId(): String =
    substringAfter("/v1/")
        .filter { char ->
            char.isLetterOrDigit()
        }

@Parcelize
data class CustomerModel(
    @SerializedName("id") var customerId: String,
    @SerializedName("title") var login: String,
    @SerializedName("person") val person: PersonModel,
    @SerializedName("mpp") var mpp: MppReminderModel? = null,
    @SerializedName("pushToken") var token: PushTokenModel? = null,
    @SerializedName("conditionsAccepted") var conditionsAccepted: ConditionModel? = null,
    @SerializedName("organization") var organization: CompanyModel? = null,
    @SerializedName("category") val customerCategory: CustomerCategory?,
    @SerializedName("updated") val updated: String? = null,
    @SerializedName("medias") var medias: List<CustomerMedia>?
) : Cloneable, Parcelable {
    /**
     * Not parceled, and the JVM transient flag makes Gson skip it, so it exists only in memory;
     * clone carries it over.
     */
    @IgnoredOnParcel
    @Transient
    var password: String? = null

    val defaultPspReference: List<String>?
        get() {
            // Example: for a non-business customer, if the build sets HARDCODED_PARK_FACILITY and
            // the country defines a brand list, that list wins; otherwise the country's default
            // list is used. Business customers fall back one step further, to the business list. A
            // null country gives null.
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)
            val allowedPSPForBrand = deploymentCountry?.defaultPSPReferenceForBrand
            val defaultPSPForBrand = allowedPSPForBrand?.takeIf { BuildConfig.HARDCODED_PARK_FACILITY != null }
            return if (customerCategory == CustomerCategory.BUSINESS) {
                defaultPSPForBrand ?: deploymentCountry?.defaultPSPReference ?: deploymentCountry?.defaultPSPReferenceForBusiness
            } else {
                defaultPSPForBrand ?: deploymentCountry?.defaultPSPReference
            }
        }

    /**
     * A null category from JSON is treated as PERSONAL.
     */
    val category get() = customerCategory ?: CustomerCategory.PERSONAL

    val stateOfResidencePersonal get() = person.address.addressRegionState

    val cityOfResidencePersonal get() = person.address.addressLocality

    val postalCodePersonal get() = person.address.postalCode

    val streetNumberPersonal get() = person.address.streetNumber

    val streetPersonal get() = person.address.streetName

    val countryOfResidencePersonal get() = person.address.addressCountry

    /**
     * Every business-address getter calls CompanyModel.getAddress, which stores a blank address
     * when none exists, so reading them can change organization.
     */
    val stateOfResidenceBusiness get() = organization?.getAddress()?.addressRegionState

    val cityOfResidenceBusiness get() = organization?.getAddress()?.addressLocality

    val postalCodeBusiness get() = organization?.getAddress()?.postalCode

    val streetNumberBusiness get() = organization?.getAddress()?.streetNumber

    val streetBusiness get() = organization?.getAddress()?.streetName

    val countryOfResidenceBusiness get() = organization?.getAddress()?.addressCountry

    val customerShortId get() = customerId.parseCustomerShortId()

    //reminder
    val reminderRecurrentHourlyPush get() = mpp?.reminderRecurrentHourlyPushAsDateHolder

    val reminderDelayLongTermPush get() = mpp?.reminderDelayLongTermPushAsDateHolder

    val reminderDelayHourlyPush get() = mpp?.reminderDelayHourlyPushAsDateHolder

    val reminderRecurrentHourlyEmail get() = mpp?.reminderRecurrentHourlyEmailAsDateHolder

    val reminderDelayLongTermEmail get() = mpp?.reminderDelayLongTermEmailAsDateHolder

    val reminderDelayHourlyEmail get() = mpp?.reminderDelayHourlyEmailAsDateHolder

    val reminderRecurrentHourlySMS get() = mpp?.reminderRecurrentHourlySMSAsDateHolder

    val reminderDelayLongTermSMS get() = mpp?.reminderDelayLongTermSMSAsDateHolder

    val reminderDelayHourlySMS get() = mpp?.reminderDelayHourlySMSAsDateHolder

    //getters
    val firstName: String? get() = person.givenName

    val lastName: String? get() = person.familyName

    val phone: String? get() = person.telephone

    val email: String? get() = person.email

    val gender: String? get() = person.honorificPrefix

    val platform: String? get() = person.platform

    val travelCard: String? get() = person.travelCardNumber

    val isReminderRecurrentPush get() = mpp?.isReminderRecurrentPush

    val isReminderRecurrentSMS get() = mpp?.isReminderRecurrentSMS

    val isReminderRecurrentEmail get() = mpp?.isReminderRecurrentEmail

    val favouriteCountryCode get() = person.favouriteCountry

    fun setLanguage(language: String?) {
        language?.let {
            person.language = it
        }
    }

    fun getLanguage(context: Context): String {
        // Locale normalizes the stored code, so "FR" gives "fr". Without a stored language, the
        // translated general_locale_bo string is used.
        val language = person.language?.let { Locale(it).language }
        return language ?: DynamicViewUtils.getTranslatedText(R.string.general_locale_bo, context.getString(R.string.general_locale_bo)).toString()
    }

    val pushToken: String? get() = token?.value

    /**
     * True when there is no token model or when its value is null or empty.
     */
    val isNeedsPushTokenUpdate get() = TextUtils.isEmpty(pushToken)

    val phoneReminder get() = mpp?.phoneSMS

    /**
     * These flags read as false when mpp is null.
     */
    val isReminderPush get() = mpp?.isReminderPush ?: false

    val isEmailReminder get() = mpp?.isReminderEmail ?: false

    val isSMSReminder get() = mpp?.isReminderSMS ?: false

    val isAcceptOffersPush get() = mpp?.isAcceptOffersPush ?: false

    val isAcceptOffersEmail get() = mpp?.isAcceptOffersEmail ?: false

    val isAcceptOffersSMS get() = mpp?.isAcceptOffersSMS ?: false

    val isConfirmationEmail get() = mpp?.isConfirmationEmail ?: false

    val isAcknowledgeSMS get() = mpp?.isAckAfterPaymentsSMS ?: false

    val defaultUserTypeCategory get() = mpp?.defaultUserTypeCategory

    /**
     * A null birth region is passed on as an empty string.
     */
    val birthState: States?
        get() = States.valueOfAbbreviation(person.birthRegion.orEmpty())

    /**
     * The whole login must be exactly sixteen ASCII digits: "1234567812345678" matches, but "1234
     * 5678 1234 5678" does not.
     */
    fun isUserLoggedViaPCardNumber() = Pattern.matches("[0-9]{16}", login)

    //setters
    fun updateCustomer(accountCompletion: AccountCompletion?, emailStatus: String?, telephoneStatus: String?) {
        // All three fields are overwritten, including with null.
        person.accountCompletion = accountCompletion
        person.emailStatus = emailStatus
        person.telephoneStatusValue = telephoneStatus
    }

    fun updatePassword(password: String) {
        this.password = password
    }

    fun updateIsFineActiveFlag(isFineActive: Boolean) {
        // This setter and the other mpp setters below do nothing when mpp is null.
        mpp?.isFineActive = isFineActive
    }

    fun updatePhone(phone: String?) {
        person.telephoneNumberValue = phone
    }

    fun updateEmail(email: String?) {
        person.email = email
    }

    fun updatePhoneReminder(reminderPhone: String?) {
        mpp?.phoneSMS = reminderPhone
    }

    fun updateCityOfResidence(cityOfLiving: String?) {
        person.address.addressLocality = cityOfLiving
    }

    fun updateStateOfResidence(states: States?) {
        person.address.addressRegionState = states
    }

    fun updateCountryOfResidence(country: String?) {
        person.address.addressCountry = country
    }

    fun updateStreet(street: String?) {
        person.address.streetName = street
    }

    fun updateStreetNumber(streetNumber: String?) {
        person.address.streetNumber = streetNumber
    }

    fun updatePostalCode(postalCode: String?) {
        person.address.postalCode = postalCode
    }

    fun updateReminderDelayLongTermPush(dateHolder: DateHolder) {
        mpp?.reminderDelayLongTermPush = dateHolder.getStringValue(false)
    }

    fun updateReminderDelayHourlyPush(dateHolder: DateHolder) {
        mpp?.reminderDelayHourlyPush = dateHolder.getStringValue()
    }

    fun updateDefaultUserTypeCategory(defaultUserTypeCategory: String?) {
        mpp?.defaultUserTypeCategory = defaultUserTypeCategory
    }

    fun updateFirstName(firstName: String?) {
        person.givenName = firstName
    }

    fun updateLastName(lastName: String?) {
        person.familyName = lastName
    }

    fun updateC2DMToken(token: String?) {
        // A null or empty token drops the token model entirely. Otherwise the existing model is
        // updated in place, or a new one is created.
        if (TextUtils.isEmpty(token)) {
            this.token = null
        } else {
            if (this.token != null) {
                this.token?.value = token
            } else {
                this.token = PushTokenModel(token)
            }
        }
    }

    fun setTravelCard(travelCardNumber: String?) {
        // A null number leaves the stored one unchanged, but an empty string is stored.
        travelCardNumber?.let {
            person.travelCardNumber = travelCardNumber
        }
    }

    // Property forms of the notification change getters below, for callers that read them as
    // properties (the SMS one under each spelling in use).
    @get:JvmName("emailNotificationsChangesValue")
    val emailNotificationsChanges: ChannelNotificationData
        get() = getEmailNotificationsChanges()

    /**
     * Each property's default getter name would clash with a get...NotificationsChanges function
     * on the JVM; all three SMS spellings map to getSMSNotificationsChanges. The explicit JvmName
     * values keep them apart.
     */
    @get:JvmName("pushNotificationsChangesValue")
    val pushNotificationsChanges: ChannelNotificationData
        get() = getPushNotificationsChanges()

    @get:JvmName("smsNotificationsChangesValue")
    val smsNotificationsChanges: ChannelNotificationData
        get() = getSMSNotificationsChanges()

    @get:JvmName("sMSNotificationsChangesValue")
    val sMSNotificationsChanges: ChannelNotificationData
        get() = getSMSNotificationsChanges()

    @get:JvmName("SMSNotificationsChangesValue")
    val SMSNotificationsChanges: ChannelNotificationData
        get() = getSMSNotificationsChanges()

    //helpers
    fun getEmailNotificationsChanges(): ChannelNotificationData {
        // With no long-term email delay, day is 0 and hour therefore falls back to 1. If a holder
        // exists with day 2 but no hour, hour falls back to 0. The delay minute comes from the
        // long-term holder, defaulting to 15. The recurrent hour and minute default to 0 and 30.
        val reminderDelayLongTerm = reminderDelayLongTermEmail
        return ChannelNotificationData(
            isEmailReminder,
            reminderDelayLongTermEmail?.minute ?: 15,
            reminderDelayLongTerm?.day ?: 0,
            reminderDelayLongTerm?.hour ?: (if ((reminderDelayLongTerm?.day ?: 0) > 0) 0 else 1),
            isReminderRecurrentEmail ?: false,
            reminderRecurrentHourlyEmail?.hour ?: 0,
            reminderRecurrentHourlyEmail?.minute ?: 30,
            isConfirmationEmail
        )
    }

    fun getPushNotificationsChanges(): ChannelNotificationData {
        // Unlike email and SMS, push takes its delay minute from the hourly holder and its day and
        // hour from the long-term holder; its last flag is always false.
        val reminderDelayLongTerm = reminderDelayLongTermPush
        val reminderDelayHourly = reminderDelayHourlyPush
        return ChannelNotificationData(
            isReminderPush,
            reminderDelayHourly?.minute ?: 15,
            reminderDelayLongTerm?.day ?: 0,
            reminderDelayLongTerm?.hour ?: (if ((reminderDelayLongTerm?.day ?: 0) > 0) 0 else 1),
            isReminderRecurrentPush ?: false,
            reminderRecurrentHourlyPush?.hour ?: 0,
            reminderRecurrentHourlyPush?.minute ?: 30,
            false
        )
    }

    fun getSMSNotificationsChanges(): ChannelNotificationData {
        val reminderDelayLongTerm = reminderDelayLongTermSMS
        // Same defaults as email, with the SMS acknowledgement flag as the last value.
        return ChannelNotificationData(
            isSMSReminder,
            reminderDelayLongTermSMS?.minute ?: 15,
            reminderDelayLongTerm?.day ?: 0,
            reminderDelayLongTerm?.hour ?: (if ((reminderDelayLongTerm?.day ?: 0) > 0) 0 else 1),
            isReminderRecurrentSMS ?: false,
            reminderRecurrentHourlySMS?.hour ?: 0,
            reminderRecurrentHourlySMS?.minute ?: 30,
            isAcknowledgeSMS,
        )
    }

    fun addEULAAndPDPPolicy(eulaURL: String?, pdpUrl: String?) {
        // Guarantees a conditions object exists. Each non-null URL then replaces its field through
        // copy, a null argument keeps the current value, and legalReferencies is never touched.
        conditionsAccepted = conditionsAccepted ?: ConditionModel(null, null, null)
        conditionsAccepted = eulaURL?.let { conditionsAccepted?.copy(serviceCondition = it) } ?: conditionsAccepted
        conditionsAccepted = pdpUrl?.let { conditionsAccepted?.copy(personalDataPolicy = it) } ?: conditionsAccepted
    }

    override fun hashCode(): Int {
        // Folds all ten constructor properties with the usual multiplier 31, using 0 for nulls;
        // password is left out.
        var result = customerId.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + person.hashCode()
        result = 31 * result + (mpp?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (conditionsAccepted?.hashCode() ?: 0)
        result = 31 * result + (organization?.hashCode() ?: 0)
        result = 31 * result + (customerCategory?.hashCode() ?: 0)
        result = 31 * result + (updated?.hashCode() ?: 0)
        result = 31 * result + (medias?.hashCode() ?: 0)
        return result
    }

    public override fun clone(): CustomerModel {
        // The copy shares person, mpp, token, organization and medias with this instance, so
        // changes made through either one show in both. updated is not passed, so the copy gets
        // its default of null.
        return CustomerModel(customerId, login, person, mpp, token, conditionsAccepted, organization, customerCategory, medias = medias).also {
            it.password = this.password
        }
    }

    /**
     * A null status counts as not blocked.
     */
    fun isBlockedUserAfterThreePaymentFailed() = person.status?.equals(Constants.ERROR_ACCOUNT_STATUS_FAILED_PAYMENT) ?: false

    companion object {
        /**
         * Gives an empty id and login, a blank person and reminder model, no token, conditions or
         * organization, and an empty media list.
         */
        fun create(category: CustomerCategory) = CustomerModel("", "", PersonModel(), MppReminderModel(), null, null, null, category, null, emptyList())
    }
}
