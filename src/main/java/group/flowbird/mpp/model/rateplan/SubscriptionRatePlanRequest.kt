/*
 * Request body naming a rate plan, a discount code and a billing account; Gson writes each field
 * under its @SerializedName key.
 */
package group.flowbird.mpp.model.rateplan

import com.google.gson.annotations.SerializedName

data class SubscriptionRatePlanRequest(

    @field:SerializedName("ratePlanId")
    val ratePlanId: String?,

    @field:SerializedName("discountCode")
    val discountCode: String?,

    @field:SerializedName("billingAccountId")
    val billingAccountId: String?

)
