/*
 * Holds a customer's organization data, read from JSON through Gson field names and passed between
 * Android components as a Parcelable. The postal and delivery addresses are stored as private
 * lists, but callers see only one of each. The getters return the last list entry, and when the
 * list is null or empty they first store a new blank model and return that. The clear methods set
 * a list back to null, so the next get call creates a fresh blank address.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("size") var size: String? = "sme",
    @SerializedName("vatID") var vatID: String? = null,
    @SerializedName("identificationNumber") var identificationNumber: String? = null,
    @SerializedName("fleetSize") var fleetSize: String? = null,
    @SerializedName("isQuoteRequested") var isQuoteRequested: Boolean? = null,
    @SerializedName("address") private var address: List<AddressModel>? = null,
    @SerializedName("deliveryAddress") private var deliveryAddresses: List<DeliveryAddressModel>? = null,
    @SerializedName("telephone") var telephone: String? = null
): Parcelable {
    /** The same flag as isQuoteRequested, for callers that name it without the "is". */
    @IgnoredOnParcel
    var quoteRequested: Boolean?
        get() = isQuoteRequested
        /**
         * Both properties would otherwise compile to a setter named setQuoteRequested, because
         * Kotlin drops the "is" prefix for isQuoteRequested; this name avoids the JVM signature
         * clash.
         */
        @JvmName("setQuoteRequestedValue")
        set(value) {
            isQuoteRequested = value
        }

    fun setAddress(address: AddressModel?) {
        // Replaces any stored list with a one-element list, and a null argument removes the
        // address.
        this.address = address?.let { listOf(it) }
    }

    fun getAddress() : AddressModel {
        // Reading can change state: a missing address is stored first, then the recursive call
        // finds it and returns on its second pass.
        return address?.lastOrNull()?:setAddress(AddressModel()).run { getAddress() }
    }

    fun clearAddress() {
        address = null
    }

    fun getDeliverAddress() : DeliveryAddressModel {
        return deliveryAddresses?.lastOrNull()?:
            DeliveryAddressModel().let {
                deliveryAddresses = listOf(it)
                // Cannot be null here, since the list was assigned one element on the line above.
                return@let deliveryAddresses?.lastOrNull()!!
            }
    }

    fun clearDeliverAddress() {
        deliveryAddresses = null
    }
}
