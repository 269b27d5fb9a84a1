package group.flowbird.mpp.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Method specific Delivery Method
 * @property uid unique id
 * @property method the delivery method, used as primary key
 * @property fee fee charged for the delivery method
 * @property text the name of the delivery method
 * @property currency the currency for displaying the fee
 * @constructor Creates an Entity for Delivery Method instance
 */
@Entity(tableName = "deliveryMethods",
    indices = [Index(value = ["method"])]
)
/**
 * Rows are keyed by method, so only one row per method can exist; the table puts no uniqueness
 * constraint on uid.
 */
data class DeliveryMethodEntity(
    val uid: String,
    @PrimaryKey val method: String,
    val fee: Long,
    val text: String,
    val currency: String
)
