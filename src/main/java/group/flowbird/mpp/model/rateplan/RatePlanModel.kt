/*
 * Holds a subscription's rate plan data: display flags, registration fee amounts, the current and
 * future plan ids, and the available RatePlanItem list, all nullable.
 */
package group.flowbird.mpp.model.rateplan

/**
 * Only subscriptionRatePlanId and ratePlans are var, so only these two can be reassigned after
 * construction.
 */
data class RatePlanModel(
    val displayRegistrationFee: Boolean?,
    val displayPromoCode: Boolean?,
    val isSubscriptionEditable: Boolean?,
    val subscriptionId: String?,
    val futureSubscriptionEffectiveDate: String?,
    val futureSubscriptionRatePlanId: String?,
    var subscriptionRatePlanId: String?,
    val registrationFeeAmount: String?,
    val registrationFeeDiscountedAmount: String?,
    var ratePlans: List<RatePlanItem>?,
    val registrationFeeTaxFreeAmount: String?,
    val registrationFeeDiscountedTaxFreeAmount: String?
)
