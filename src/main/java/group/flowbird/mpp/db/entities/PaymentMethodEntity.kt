package group.flowbird.mpp.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored payment account of the customer, with its data columns embedded in the same row.
 */
@Entity(tableName = "paymentMethods")
data class PaymentMethodEntity(
    @PrimaryKey val uid: String,
    val privateClass: String,
    val label: String?,
    val isDefault: Boolean,
    val suggestTokenization: Boolean?,
    val customerId: String,
    val created: String?,
    val updated: String?,
    val isValid: Boolean?,
    val status: String?,
    val validationStatus: String?,
    @Embedded val data: PaymentMethodDataEntity
)
