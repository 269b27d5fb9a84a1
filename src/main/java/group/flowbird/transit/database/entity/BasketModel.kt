/*
 * Room row holding a basket string; the fixed default id lets saves overwrite one row.
 */
package group.flowbird.transit.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "basket_model")
class BasketModel(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long = 1000000L,
    @ColumnInfo(name = "basket") val basket: String
)
