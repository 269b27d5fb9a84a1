/*
 * Room row for a remembered transit line in line_history, keeping its display code, colours and
 * modes under a coverage.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "line_history",
    indices = [
        Index(value = ["navitia_line_id"], unique = true),
        Index(value = ["uid"], unique = true)
    ],
)
/**
 * uid stays null until Room assigns it. Because navitia_line_id has a unique index, a second
 * insert of the same line id is ignored, even when it comes from another coverage.
 */
data class LineEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") val uid: Long? = null,
    @ColumnInfo(name = "navitia_line_id") val id: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "color") val color: String,
    @ColumnInfo(name = "coverage") val coverage: String,
    @ColumnInfo(name = "commercial_mode") val commercialMode: String,
    @ColumnInfo(name = "physical_mode") val physicalMode: String,
    @ColumnInfo(name = "textColor") val textColor: String
)
