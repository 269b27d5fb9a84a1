/*
 * Room relation result that pairs one autocompletion row with its lines. Room follows the
 * cross-ref table from navitia_auto_completion_id to navitia_line_id on the line rows, and the
 * list is empty when there are no links.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class AutoCompletionWithLines(
    @Embedded val autoCompletion: AutoCompletionEntity,
    @Relation(
        parentColumn = "navitia_auto_completion_id",
        entityColumn = "navitia_line_id",
        associateBy = Junction(
            value = AutoCompletionLinesCrossRefEntity::class,
            parentColumn = "navitia_auto_completion_id",
            entityColumn = "navitia_line_id"
        )
    )
    val lines: List<LineEntity>
)
