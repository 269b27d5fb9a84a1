/*
 * Carries a tariff type count, an empty-items flag and a mutable preselection result.
 */
package group.flowbird.mpp.fragments.parking

data class ParkingItemsInfo(
    /**
     * Number of tariff types.
     */
    val tariffTypeCount: Int,
    val isParkingItemsNullOrEmpty: Boolean,
    var preselectSucceed: Boolean = false
)
