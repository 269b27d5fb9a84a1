/*
 * Carries the customer's person data both ways: it is read from JSON by Gson through the
 * SerializedName keys and passed between screens as a Parcel. Only constructor properties are
 * parceled; the derived ones below are recomputed from them. Some JSON keys are bound to
 * differently named properties, such as telephoneStatus to telephoneStatusValue and
 * createdViaSocialNetwork to socialNetworkType. The JVM accessors of birthDate are renamed to
 * birthDateValue, so the explicit getBirthDate and setBirthDate below can exist without a
 * signature clash.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.utils.getDateFromString
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The "person" part of a customer: identity, contacts and their verification states, addresses,
 * the social network the account came from, and what the customer may edit.
 */
@Parcelize
data class PersonModel(
    @SerializedName("givenName") var givenName: String? = null,
    @SerializedName("familyName") var familyName: String? = null,
    @SerializedName("honorificPrefix") var honorificPrefix: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("emailStatus") var emailStatus: String? = null,
    @SerializedName("maskedEmail") var maskedEmail: String? = null,
    @SerializedName("telephone") var telephone: String? = null,
    @SerializedName("telephoneStatus") var telephoneStatusValue: String? = null,
    @get:JvmName("birthDateValue")
    @set:JvmName("birthDateValue")
    @SerializedName("birthDate") var birthDate: String? = null,
    @SerializedName("birthRegion") var birthRegion: String? = null,
    @SerializedName("favouriteCountry") var favouriteCountry: String? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("travelCardNumber") var travelCardNumber: String? = null,
    @SerializedName("address") var address: AddressModel = AddressModel(),
    @SerializedName("deliverAddress") var deliverAddress: DeliveryAddressModel? = null,
    @SerializedName("accountCompletion") var accountCompletion: AccountCompletion? = null,
    @SerializedName("isAccountSetupCompleted") var isAccountSetupCompleted: Boolean? = null,
    @SerializedName("passwordStatus") var passwordStatus: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("facebookId") var facebookId: String? = null,
    @SerializedName("googleId") var googleId: String? = null,
    @SerializedName("hashedId") var hashedId: String? = null,
    @SerializedName("createdViaSocialNetwork") var socialNetworkType: SocialNetworkType? = null,
    @SerializedName("legalEntityId") var legalEntityId: String? = null,
    @SerializedName("defaultParkFacilityId") var defaultParkFacilityId: String? = null,
    @SerializedName("isProductOrderManagementActive") var isProductOrderManagementActive: Boolean = false,
    @SerializedName("canEditVehicles") var canEditVehicles: Boolean? = null,
    @SerializedName("canEditTelephone") var canEditTelephone: Boolean? = null,
    @SerializedName("canEditEmail") var canEditEmail: Boolean? = null,
    @SerializedName("canEditSMSNotifications") var canEditSMSNotifications: Boolean? = null,
    @SerializedName("walletTransferAmount") var walletTransferAmount: String? = null,
    @SerializedName("bankCardBrandToValidate") var bankCardBrandToValidate: String? = null,
    @SerializedName("bankCardTokenToValidate") var bankCardTokenToValidate: String? = null,
) : Parcelable {

    /** The phone number, as telephone. */
    @IgnoredOnParcel
    var telephoneNumberValue: String?
        get() = telephone
        set(value) {
            // This writes straight to telephone, so both names always read the same value. Being
            // @IgnoredOnParcel, it adds nothing to the Parcel.
            telephone = value
        }

    /** The account was made through a social network (or migrated from one). */
    @IgnoredOnParcel
    val isCreatedViaSocialNetwork: Boolean
        get() = socialNetworkType != null

    /** The birth date (kept as yyyy-MM-dd text) as a date at UTC; null when absent or unreadable. */
    @IgnoredOnParcel
    val formattedBirthDate: OffsetDateTime?
        get() = getDateFromString(birthDate)?.atOffset(ZoneOffset.UTC)

    /** The personal address, or null when none of its parts is filled in. */
    @IgnoredOnParcel
    val addressOrNull: AddressModel?
        get() = address.takeIf {
            // Six parts are checked, and the address counts as filled when any of them is non-null
            // and non-empty. For example, a postalCode alone gives the address back, while
            // all-null or all-empty parts give null. Other AddressModel fields are not looked at.
            listOf(it.addressCountry, it.addressLocality, it.postalCode, it.streetName, it.streetNumber, it.streetAddress)
                .any { part -> !part.isNullOrEmpty() }
        }

    // This reads the same field as the birthDateValue accessor; it is the name Java callers see as
    // getBirthDate.
    fun getBirthDate(): String? = birthDate

    // The text is stored without any check on its form. formattedBirthDate is derived from it
    // again on each read.
    fun setBirthDate(value: String?) {
        birthDate = value
    }

    // Only the delivery address is cleared. address is non-null and stays as it is, and so does
    // addressOrNull.
    fun clearDeliverAddress() {
        deliverAddress = null
    }
}
