/*
 * Models one rate plan that Gson reads from JSON and a recycler list shows as a row; its plan type
 * is derived on each read, and list diffing matches items by id alone.
 */
package group.flowbird.mpp.model.rateplan

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class RatePlanItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("serviceFeeMinAmount")
    val serviceFeeMinAmount: Int?,
    @SerializedName("serviceFeeMaxAmount")
    val serviceFeeMaxAmount: Int?,
    @SerializedName("serviceFeePercentage")
    val serviceFeePercentage: Int?,
    @SerializedName("serviceFeeAmount")
    val serviceFeeAmount: Int?,
    @SerializedName("serviceFeeBillingType")
    val serviceFeeBillingType: String?,
    @SerializedName("serviceFeeBillingPeriod")
    val serviceFeeBillingPeriod: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("description")
    val description: String?,
    var futureSubscriptionEffectiveDate: String?,
    @SerializedName("serviceFeeTaxFreeAmount")
    val serviceFeeTaxFreeAmount: String?,
    @SerializedName("serviceFeeMinTaxFreeAmount")
    val serviceFeeMinTaxFreeAmount: String?,
    @SerializedName("serviceFeeMaxTaxFreeAmount")
    val serviceFeeMaxTaxFreeAmount: String?
) : AbstractRecyclerViewFragment.RecyclerItemEntity {

    /**
     * Not stored: recomputed on every access from the current billing type and fee percentage,
     * either of which may be null.
     */
    val ratePlan: RatePlanType
        get() = RatePlanType.fromBillingTypeAndFeePercentage(
            serviceFeeBillingType, serviceFeePercentage
        )

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString.
     */
    var isEnplaned: Boolean = false

    companion object {
        const val BILLING_TYPE_USAGE = "Usage"
        const val BILLING_TYPE_RECURRING = "Recurring"
        const val BILLING_PERIOD = "Month"
    }

    /**
     * newItem must be a RatePlanItem or the cast throws ClassCastException; equal ids, both null
     * included, count as the same content even when other fields differ.
     */
    override fun <T> contentsTheSame(newItem: T): Boolean {
        return this.id == (newItem as RatePlanItem).id
    }
}
