/*
 * Room database over the four history tables at schema version 8, with the schema exported;
 * historyDao is its only accessor.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        AutoCompletionEntity::class,
        AutoCompletionLinesCrossRefEntity::class,
        JourneyEntity::class,
        LineEntity::class
    ],
    version = 8,
    exportSchema = true
)

abstract class JourneyDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao
}
