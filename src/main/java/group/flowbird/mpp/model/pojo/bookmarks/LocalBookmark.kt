/*
 * Stores each saved bookmark as one row of the Room table "bookmark", keyed by id, with its
 * vehicle flattened into the same row.
 */
package group.flowbird.mpp.model.pojo.bookmarks

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bookmark")
data class LocalBookmark (
    @PrimaryKey val id: Int,
    val login: String,
    val type: String,
    val userType: String,
    val userTypeLabel: String,
    @Embedded(prefix = "vehicle") val vehicle: Vehicle,
    val parkCode: String,
    val posNumber: String,
    val posLabel: String,
    val city: String,
    val paymentAccountUid: String,
    val alternateName: String?,
    val duration: String?,
    val reminderDelay: String,
    val label: String?
)
