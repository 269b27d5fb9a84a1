package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Contact data of the payer sent along with a token request; both parts may be missing.
 */
data class ContactInformation(
    @SerializedName("emailAddress") val emailAddress: String?,
    @SerializedName("phoneNumber") val phoneNumber: PhoneNumber?
)
