package group.flowbird.mpp.db.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A stored payment account read back with its delivery methods.
 */
data class PaymentMethodRaw(
    @Embedded val paymentMethodEntity: PaymentMethodEntity,
    @Relation(parentColumn = "uid", entityColumn = "uid")
    val deliveryList: List<DeliveryMethodEntity>?
)
