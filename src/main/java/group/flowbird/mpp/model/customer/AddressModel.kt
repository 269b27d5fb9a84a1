/*
 * Holds a postal address from JSON or a parcel, plus a typed view of the region and a
 * save-for-orders flag kept out of both.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.States
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressModel(
    @SerializedName("addressCountry")
    var addressCountry: String? = null,

    @SerializedName("addressLocality")
    var addressLocality: String? = null,

    @SerializedName("addressRegion")
    var addressRegion: String? = null,

    @SerializedName("postalCode")
    var postalCode: String? = null,

    @SerializedName("streetName")
    var streetName: String? = null,

    @SerializedName("streetNumber")
    var streetNumber: String? = null,

    @SerializedName("streetAddress")
    var streetAddress: String? = null
) : Parcelable {
    var addressRegionState: States?
        get() {
            // Looks the region text up as a state abbreviation, passing an empty string when none
            // is set; the setter writes the abbreviation back, and null clears the region.
            return States.valueOfAbbreviation(addressRegion ?: "")
        }
        set(value) {
            addressRegion = value?.abbreviation
        }

    /**
     * Gson skips transient fields and the parcel ignores it, so after either round trip it is
     * false.
     */
    @IgnoredOnParcel
    @Transient
    var isSaveAddressForOrders: Boolean? = false

    /** The same flag, for callers that name it without the "is". */
    @IgnoredOnParcel
    var saveAddressForOrders: Boolean?
        get() = isSaveAddressForOrders
        /**
         * The setter of isSaveAddressForOrders already has the JVM name setSaveAddressForOrders,
         * so this setter needs another name to avoid a clash.
         */
        @JvmName("setSaveAddressForOrdersValue")
        set(value) {
            isSaveAddressForOrders = value
        }
}
