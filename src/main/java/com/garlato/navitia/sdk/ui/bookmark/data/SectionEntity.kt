package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One section of bookmarked journeys; identical sections of one coverage share a row, which
 * journey_section_bookmark links to each journey.
 */
@Entity(tableName = "section_bookmark",
    indices = [
        Index("section_uid", unique = true),
        Index(value = ["code", "color", "textColor", "line_id", "commercial_mode", "mode", "type", "duration", "coverage"], unique = true)
    ]
)
/**
 * The composite unique index spans all nine descriptive columns, coverage included, so a section
 * is a duplicate only when every one of them matches. Two sections with the same code, colors,
 * line, modes, type and coverage but durations 600 and 660 get two rows, while an exact repeat
 * conflicts with the stored row. The column textColor keeps camel case, unlike the others.
 */
data class SectionEntity(@PrimaryKey(autoGenerate = true)
                         @ColumnInfo(name = "section_uid")
                         val uid: Long? = null,
                         @ColumnInfo(name = "code")
                         val code: String,
                         @ColumnInfo(name = "color")
                         val color: String,
                         @ColumnInfo(name = "textColor")
                         val textColor: String,
                         @ColumnInfo(name = "line_id")
                         val lineId: String,
                         @ColumnInfo(name = "commercial_mode")
                         val commercialMode: String,
                         @ColumnInfo(name = "mode")
                         val mode: String,
                         @ColumnInfo(name = "type")
                         val type: String,
                         @ColumnInfo(name = "duration")
                         val duration: Int,
                         @ColumnInfo(name = "coverage")
                         val coverage: String)
