/*
 * Holds a customer's delivery address as nullable mutable fields that Gson maps by name and
 * Android can parcel. addressRegionState exposes the stored region string as a States value, and
 * convertToAddressModel copies all seven fields into an AddressModel.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.States
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAddressModel(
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
    var streetAddress: String? = null,
) : Parcelable {

    // Reads and writes addressRegion through its state abbreviation
    var addressRegionState: States?
        get() = States.valueOfAbbreviation(addressRegion ?: "")
        set(value) {
            // Assigning null clears addressRegion rather than keeping the old region.
            addressRegion = value?.abbreviation
        }
    
    /**
     * Arguments are passed by position, so their order must match AddressModel's constructor
     * parameters.
     */
    fun convertToAddressModel(): AddressModel {
        return AddressModel(
            addressCountry,
            addressLocality,
            addressRegion,
            postalCode,
            streetName,
            streetNumber,
            streetAddress,
        )
    }
}
