/*
 * Room database over the eight bookmark tables, reached through bookmarkDao.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Changing any entity's schema requires raising version, which exportSchema records as JSON.
 */
@Database(
    entities = [AddressEntity::class, JourneyEntity::class, JourneySectionsCrossRefEntity::class, LineEntity::class, PoiEntity::class, SectionEntity::class, StationEntity::class, StationLinesCrossRefEntity::class],
    version = 18,
    exportSchema = true
)
abstract class BookmarkDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BookmarkDao
}
