/*
 * Room join table linking a stop area id to a line id; the composite primary key keeps each pair
 * only once, with coverage stored alongside.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "station_line_bookmark",
    primaryKeys = ["navitia_stop_area_id", "navitia_line_id"]
)
data class StationLinesCrossRefEntity(
    @ColumnInfo(name = "navitia_stop_area_id") val stationEntityId: String,
    @ColumnInfo(name = "navitia_line_id") val lineEntityId: String,
    @ColumnInfo(name = "coverage") val coverage: String
)
