/*
 * Maps class-name strings to order classes, with USER as the catch-all.
 */
package group.flowbird.mpp.model.productOrder

enum class ProductOrderClass(val className: String ) {

    PARKING_ELIGIBILITY("parkingEligibility"),
    PASS("pass"),
    STICKER("sticker"),
    USER("user");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or any unmatched string, such as "Pass",
         * yields USER.
         */
        fun getProductOrderClass(paymentStatus: String?): ProductOrderClass{
            return when ( paymentStatus) {
                PARKING_ELIGIBILITY.className -> PARKING_ELIGIBILITY
                PASS.className -> PASS
                STICKER.className -> STICKER
                else -> USER
            }
        }
    }
}
