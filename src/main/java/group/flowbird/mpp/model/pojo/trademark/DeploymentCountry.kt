/*
 * Holds one deployment country's configuration as an immutable value: feature switches, optional
 * fees, currency, a map centre and size, contact details and payment-provider references.
 * Per-brand and per-customer-category switches sit in lists and maps, where null means nothing is
 * configured. The only derived answer is whether reservations are offered, read from the
 * off-street provider.
 */
package group.flowbird.mpp.model.pojo.trademark

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.FilterStyle
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import java.util.Currency

/**
 * As a data class it gets equality and copy(); copy() is shallow, so the HashMap and list fields
 * stay shared between copies. Because the last parameter, defaultPSPReferenceForBrand, has no
 * default, callers that leave out any defaulted field must pass it by name.
 */
data class DeploymentCountry(
    val countryCode: String,
    val isOutSmsActive: Boolean,
    val fpsActive: Boolean,
    val hideLegalInformation: Boolean = false,
    val dataPrivacyActive: Boolean,
    val certificatePinningActive: Boolean,
    val tutorialFeatureActive: Boolean,
    val fleetManagementActive: List<CustomerCategory>,
    val productOrderManagementActive: Boolean,
    val confirmationEmailReportActive: Boolean,
    val transitFeaturesActive: Boolean,
    val smsProvider: String?,
    val serviceFee: Long?,
    val serviceExtensionFee: Long?,
    val smsReminderFee: Long?,
    val smsConfirmationFee: Long?,
    val platform: String,
    val currency: Currency,
    val businessPricingDescription: String?,
    val defaultPSPReference: List<String>?,
    val defaultPSPReferenceForBusiness: List<String>?,
    val countryCenter: LatLng,
    val countrySize: Float,
    val contact: Contact,
    val ePurseActive: Boolean,
    val offstreetProvider: String? = null,
    val isWhooshSupportDisabled: Boolean = false,
    val isOccupancyEnabled: Boolean,
    val postPaymentActive: String? = null,
    val postPaymentActiveAdvanced: HashMap<String, List<CustomerCategory>>? = null,
    val emailVerificationActive: List<BrandActive>? = null,
    val telephoneVerificationActive: List<BrandActive>? = null,
    val addressAutoCompleteActive: Boolean = false,
    val autoBlockingAccountActive: Boolean = false,
    val disableServiceFee: Boolean = false,
    val swishStopDisabled: Boolean = false,
    val vehicleCategories: List<VehicleCategory>? = null,
    val filterStyle: FilterStyle? = null,
    val vehicleLimitActive: HashMap<String, String>? = null,
    val transitFeatureActive: Boolean = false,
    val vehicleRegistryLookupActive: Boolean = false,
    val registrationActive: List<String>? = null,
    val hideServiceFeeUserCategories: List<CustomerCategory>? = null,
    val quoteVehiclesMinimumQuantity: Int? = null,
    val defaultPSPReferenceForBrand: List<String>?,
) {
    // Reservations are available only when an off-street provider is configured.
    fun isReservationAvailable(): Boolean {
        // TextUtils.isEmpty treats null and a zero-length string alike, so both give false; a
        // provider of only spaces counts as set and gives true.
        return !TextUtils.isEmpty(offstreetProvider)
    }
}
