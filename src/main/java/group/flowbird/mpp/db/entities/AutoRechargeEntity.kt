package group.flowbird.mpp.db.entities

/**
 * Entity for keeping data about automatic recharges
 * @property amount amount requested for recharge
 * @property isActive on/off switch for automatic recharges
 * @property paymentMethod the payment method used for the recharge
 *
 */
data class AutoRechargeEntity (
    val amount: Long,
    val isActive: Boolean,
    val paymentMethod: String? = null
)
