/*
 * Room entity storing one bookmarked station per row, with its position, name and coverage; the
 * unique index on the stop area id allows at most one row for each stop area.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "station_bookmark",
    indices = [Index(value = ["station_uid"], unique = true), Index(
        value = ["navitia_stop_area_id"],
        unique = true
    )]
)
data class StationEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "station_uid") val uid: Long? = null,
    @ColumnInfo(name = "navitia_stop_area_id") val stopAreaId: String,
    @ColumnInfo(name = "lat") val lat: Double,
    @ColumnInfo(name = "lon") val lon: Double,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "direction") val direction: String = "",
    @ColumnInfo(name = "route_id") val routeId: String = "",
    @ColumnInfo(name = "coverage") val coverage: String
)
