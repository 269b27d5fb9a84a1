/*
 * Room table row for a bookmarked transit line, storing its display code, colors, modes and
 * coverage.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on navitia_line_id allows only one bookmark row per line id, so inserting the
 * same id again breaks the constraint.
 */
@Entity(
    tableName = "line_bookmark",
    indices = [Index(value = ["line_uid"], unique = true), Index(value = ["navitia_line_id"], unique = true)]
)
data class LineEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "line_uid")
    val uid: Long? = null,

    @ColumnInfo(name = "navitia_line_id")
    val id: String,

    @ColumnInfo(name = "code")
    val code: String,

    @ColumnInfo(name = "color")
    val color: String,

    @ColumnInfo(name = "commercial_mode")
    val commercialMode: String,

    @ColumnInfo(name = "physical_mode")
    val physicalMode: String,

    @ColumnInfo(name = "text_color")
    val textColor: String,

    @ColumnInfo(name = "coverage")
    val coverage: String
)
