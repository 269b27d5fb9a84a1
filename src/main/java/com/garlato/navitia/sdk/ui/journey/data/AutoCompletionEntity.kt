/*
 * Room table row that stores a past autocompletion result. A null uid lets Room generate the key
 * on insert. The unique index means a second row with the same navitia_auto_completion_id
 * conflicts, and the DAO's conflict strategy decides what happens. Latitude and longitude may be
 * null.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "auto_completion_history",
    indices = [Index(value = ["navitia_auto_completion_id"], unique = true)]
)
data class AutoCompletionEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") val uid: Long? = null,
    @ColumnInfo(name = "navitia_auto_completion_id") val id: String,
    @ColumnInfo(name = "address") val address: String,
    @ColumnInfo(name = "coverage") val coverage: String,
    @ColumnInfo(name = "lat") val lat: Double?,
    @ColumnInfo(name = "lon") val lon: Double?,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "type") val type: String
)
