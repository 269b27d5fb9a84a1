/*
 * Room join table that links journeys to saved sections for JourneyWithSections.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key stops the same section from being linked twice to one travel id.
 */
@Entity(
    tableName = "journey_section_bookmark",
    primaryKeys = ["travel_id", "section_uid"]
)
data class JourneySectionsCrossRefEntity(
    @ColumnInfo(name = "travel_id")
    val travelId: String,

    @ColumnInfo(name = "section_uid")
    val sectionId: Long,

    @ColumnInfo(name = "coverage")
    val coverage: String
)
