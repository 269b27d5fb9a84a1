/*
 * Room result pairing a bookmarked station with its lines: the station's stop area id is matched
 * against the join table, and each line whose id appears there is loaded; coverage plays no part
 * in the match.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class StationWithLines(
    @Embedded val stationEntity: StationEntity,
    @Relation(
        parentColumn = "navitia_stop_area_id",
        entityColumn = "navitia_line_id",
        associateBy = Junction(
            value = StationLinesCrossRefEntity::class,
            parentColumn = "navitia_stop_area_id",
            entityColumn = "navitia_line_id"
        )
    )
    val lines: List<LineEntity>
)
