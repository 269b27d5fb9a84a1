/*
 * Holds an id, the new and previous plan ids and an effective date, all nullable strings.
 */
package group.flowbird.mpp.model.rateplan

data class SubscriptionRatePlanResponse(
    val id: String?,
    val productRatePlanId: String?,
    val previousRatePlanId: String?,
    val effectiveDate: String?
)
