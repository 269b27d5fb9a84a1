/*
 * Room row for one saved journey search in journey_history, keeping origin and destination names
 * and ids under a coverage.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "journey_history",
    indices = [
        Index(value = ["journey_uid"], unique = true),
        Index(value = ["history_id"], unique = true)
    ],
)
/**
 * A null uid lets Room generate the key on insert, and the unique history_id index makes a
 * repeated history id an ignored insert.
 */
data class JourneyEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "journey_uid") val uid: Long? = null,
    @ColumnInfo(name = "history_id") val historyId: String,
    @ColumnInfo(name = "from") val from: String,
    @ColumnInfo(name = "from_id") val fromId: String,
    @ColumnInfo(name = "to") val to: String,
    @ColumnInfo(name = "to_id") val toId: String,
    @ColumnInfo(name = "coverage") val coverage: String
)
