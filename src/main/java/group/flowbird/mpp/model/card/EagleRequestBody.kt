package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Body of an account verification session request: the customer whose card is verified.
 */
data class EagleRequestBody(
    @SerializedName("customerId")
    val customerId: String?
)
