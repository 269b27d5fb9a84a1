/*
 * Room query result that pairs one bookmarked journey with its sections.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class JourneyWithSections(
    @Embedded
    val journey: JourneyEntity,

    @Relation(
        parentColumn = "travel_id",
        entityColumn = "section_uid",
        associateBy = Junction(
            JourneySectionsCrossRefEntity::class,
            parentColumn = "travel_id",
            entityColumn = "section_uid"
        )
    )
    val sections: List<SectionEntity>
)
