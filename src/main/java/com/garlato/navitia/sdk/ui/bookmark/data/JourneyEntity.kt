/*
 * Room table row for a bookmarked journey, storing endpoint names and ids, a bike flag and a
 * coverage string; JourneyWithSections links it to sections by travel_id.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on travel_id allows only one bookmark row per travel id.
 */
@Entity(
    tableName = "journey_bookmark",
    indices = [Index(value = ["journey_uid"], unique = true), Index(value = ["travel_id"], unique = true)]
)
data class JourneyEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "journey_uid")
    val uid: Long? = null,

    @ColumnInfo(name = "travel_id")
    val travelId: String,

    @ColumnInfo(name = "from")
    val from: String,

    @ColumnInfo(name = "from_id")
    val fromId: String,

    @ColumnInfo(name = "to")
    val to: String,

    @ColumnInfo(name = "to_id")
    val toId: String,

    @ColumnInfo(name = "is_bike_specific")
    val isBikeSpecific: Boolean,

    @ColumnInfo(name = "coverage")
    val coverage: String
)
