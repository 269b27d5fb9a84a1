/*
 * Dagger module that supplies the journey Room database, the Context and the repository
 * interfaces, each bound to one concrete implementation. It includes JourneyViewModelModule, so
 * the view model bindings live in the same graph. It holds a Context passed to its constructor, so
 * the component cannot create it and must be handed an instance. Every provider is @Singleton, so
 * within one component each provided type is created at most once.
 */
package com.garlato.navitia.sdk.ui.journey.core.di

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garlato.navitia.sdk.ui.journey.data.JourneyDatabase
import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertRealTimeRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertScheduleRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.ScheduleRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [ JourneyViewModelModule::class ])
class JourneyModule(val context: Context) {

    @Provides
    @Singleton
    fun providesJourneyDatabase(): JourneyDatabase {
        // Migrations are chained, so a version 1 database runs 1→2 and then 2→3 on upgrade. With
        // fallbackToDestructiveMigration, any version jump with no matching path drops and
        // recreates the tables, and the stored autocomplete history is lost.
        return Room.databaseBuilder(context, JourneyDatabase::class.java, "navitia:journey:database")
                .addMigrations(object : Migration(1, 2) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // Swaps the index on name for a unique index on id. The CREATE uses IF NOT
                        // EXISTS, so an id index that already exists is kept.
                        database.execSQL("DROP INDEX index_autocomplete_history_name")
                        database.execSQL(
                                "CREATE UNIQUE INDEX IF NOT EXISTS index_autocomplete_history_id ON autocomplete_history(id)"
                        )
                    }
                })
                .addMigrations(object : Migration(2, 3) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // SQLite needs a default to add a NOT NULL column, so existing rows
                        // receive that default. The lat and lon columns are nullable, so older
                        // rows get NULL coordinates.
                        database.execSQL("ALTER TABLE autocomplete_history ADD COLUMN address TEXT NOT NULL DEFAULT ''")
                        database.execSQL("ALTER TABLE autocomplete_history ADD COLUMN lat REAL")
                        database.execSQL("ALTER TABLE autocomplete_history ADD COLUMN lon REAL")
                    }
                })
                .fallbackToDestructiveMigration()
                .build()
    }

    /**
     * Exposes the constructor Context to the graph, so any injected constructor asking for a
     * Context receives this one. Nothing calls it directly, hence the suppression.
     */
    @Suppress("unused")
    @Provides
    @Singleton
    fun provideContext(): Context {
        return context
    }

    /**
     * Each binder below receives the concrete repository Dagger builds and returns it as its
     * domain interface. Consumers inject only the interface, so swapping an implementation means
     * changing just the parameter type here. The JvmName sets the JVM method name of these
     * internal functions explicitly.
     */
    @Provides
    @Singleton
    @JvmName("providesAutoCompletionRepository\$journey_remoteRelease")
    internal fun providesAutoCompletionRepository(expertAutoCompletionRepository: ExpertAutoCompletionRepository): AutoCompletionRepository {
        return expertAutoCompletionRepository
    }

    @Provides
    @Singleton
    @JvmName("providesBookmarkRepository\$journey_remoteRelease")
    internal fun providesBookmarkRepository(journeyBookmarkRepository: JourneyBookmarkRepository): BookmarkRepository {
        return journeyBookmarkRepository
    }

    @Provides
    @Singleton
    @JvmName("providesHistoryRepository\$journey_remoteRelease")
    internal fun providesHistoryRepository(databaseHistoryRepository: DatabaseHistoryRepository): HistoryRepository {
        return databaseHistoryRepository
    }

    @Provides
    @Singleton
    @JvmName("providesJourneyRepository\$journey_remoteRelease")
    internal fun providesJourneyRepository(expertJourneyRepository: ExpertJourneyRepository): JourneyRepository {
        return expertJourneyRepository
    }

    @Provides
    @Singleton
    @JvmName("providesRealTimeRepository\$journey_remoteRelease")
    internal fun providesRealTimeRepository(expertRealTimeRepository: ExpertRealTimeRepository): RealTimeRepository {
        return expertRealTimeRepository
    }

    @Provides
    @Singleton
    @JvmName("providesScheduleRepository\$journey_remoteRelease")
    internal fun providesScheduleRepository(expertScheduleRepository: ExpertScheduleRepository): ScheduleRepository {
        return expertScheduleRepository
    }

}
