/*
 * Room join table that links an autocompletion id to a line id. The composite primary key allows
 * each pair only once, and coverage is stored with it.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "auto_completion_line_history",
    primaryKeys = ["navitia_auto_completion_id", "navitia_line_id"]
)
data class AutoCompletionLinesCrossRefEntity(
    @ColumnInfo(name = "navitia_auto_completion_id") val navitiaAutoCompletionId: String,
    @ColumnInfo(name = "navitia_line_id") val navitiaLineId: String,
    @ColumnInfo(name = "coverage") val coverage: String
)
