/*
 * Maps a service fee billing type and percentage to one of three rate plan tiers.
 */
package group.flowbird.mpp.model.rateplan

enum class RatePlanType {
    BASIC,
    FLEX,
    UNLIMITED;

    companion object {
        fun fromBillingTypeAndFeePercentage(
            serviceFeeBillingType: String?,
            serviceFeePercentage: Int?
        ): RatePlanType {
            // The order of the checks matters: "Usage" with a percentage of 5 gives FLEX, while
            // "Usage" with a null or 0 percentage gives BASIC; "Recurring" or null gives
            // UNLIMITED, and any other string gives BASIC.
            return when {
                serviceFeeBillingType == "Usage" && (serviceFeePercentage ?: 0) > 0 -> FLEX
                serviceFeeBillingType == "Recurring" || serviceFeeBillingType == null -> UNLIMITED
                else -> BASIC
            }
        }
    }
}
