/*
 * Opens the journey history SQLite database through Room and runs its queries by hand.
 * createOpenHelper gives RoomOpenHelper a delegate that builds the four tables from create, drops
 * them by the names in tables, and on open stores the connection and starts the invalidation
 * tracker on those same names. HistoryDao_Impl reads every connection from the database's
 * openHelper and maps cursor rows to entities by column name. Auto completion entries reach their
 * lines through auto_completion_line_history, which links them by Navitia ids rather than by uids.
 */
package com.garlato.navitia.sdk.ui.journey.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The implementation Room generates for [JourneyDatabase] (schema version 8), which the tree lacked:
 * the four history tables as the entities declare them, and [HistoryDao_Impl].
 */
class JourneyDatabase_Impl : JourneyDatabase() {
    // In the companion: RoomDatabase's constructor asks for the tracker before this class's fields are set.
    private companion object {
        /**
         * Shared by dropAllTables, clearAllTables and the invalidation tracker, so a new table
         * must be added here as well as to create.
         */
        val tables = arrayOf("auto_completion_history", "auto_completion_line_history", "journey_history", "line_history")
        /**
         * Run in order by createAllTables, each table before its indexes.
         */
        val create = listOf(
            "CREATE TABLE IF NOT EXISTS `auto_completion_history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `navitia_auto_completion_id` TEXT NOT NULL, `address` TEXT NOT NULL, `coverage` TEXT NOT NULL, `lat` REAL, `lon` REAL, `name` TEXT NOT NULL, `type` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_auto_completion_history_navitia_auto_completion_id` ON `auto_completion_history` (`navitia_auto_completion_id`)",
            "CREATE TABLE IF NOT EXISTS `auto_completion_line_history` (`navitia_auto_completion_id` TEXT NOT NULL, `navitia_line_id` TEXT NOT NULL, `coverage` TEXT NOT NULL, PRIMARY KEY(`navitia_auto_completion_id`, `navitia_line_id`))",
            "CREATE TABLE IF NOT EXISTS `journey_history` (`journey_uid` INTEGER PRIMARY KEY AUTOINCREMENT, `history_id` TEXT NOT NULL, `from` TEXT NOT NULL, `from_id` TEXT NOT NULL, `to` TEXT NOT NULL, `to_id` TEXT NOT NULL, `coverage` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_journey_history_journey_uid` ON `journey_history` (`journey_uid`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_journey_history_history_id` ON `journey_history` (`history_id`)",
            "CREATE TABLE IF NOT EXISTS `line_history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `navitia_line_id` TEXT NOT NULL, `code` TEXT NOT NULL, `color` TEXT NOT NULL, `coverage` TEXT NOT NULL, `commercial_mode` TEXT NOT NULL, `physical_mode` TEXT NOT NULL, `textColor` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_line_history_navitia_line_id` ON `line_history` (`navitia_line_id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_line_history_uid` ON `line_history` (`uid`)"
        )
        /**
         * Stored in the master table at creation and given to RoomOpenHelper as both expected
         * hashes; an existing file holding another value fails to open.
         */
        const val hash = "8f3c1e0a6b2d4f5e9a7c3b1d2e4f6a80"
    }
    /**
     * Created on the first historyDao call and reused afterwards.
     */
    private val dao by lazy { HistoryDao_Impl(this) }

    override fun historyDao(): HistoryDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // When the file's stored version differs from 8, Room migrates or, if the configuration
        // allows, drops and recreates the tables.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(8) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                create.forEach(db::execSQL)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(hash))
            }
            override fun dropAllTables(db: SupportSQLiteDatabase) = tables.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            override fun onCreate(db: SupportSQLiteDatabase) {}
            // Stores the open connection for RoomDatabase and starts the invalidation tracker on
            // it; without the tracker call, changes to the four tables reach no observer.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
            override fun onPreMigrate(db: SupportSQLiteDatabase) {}
            override fun onPostMigrate(db: SupportSQLiteDatabase) {}
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, hash, hash)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), *tables)

    /**
     * Deletes rows but keeps tables and indexes; SQLite keeps the AUTOINCREMENT counters in
     * sqlite_sequence, so uids of later rows go on from the highest used.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        tables.forEach { db.execSQL("DELETE FROM `$it`") }
    }
}

/** The implementation Room generates for [HistoryDao]: its queries, on the database's connection. */
class HistoryDao_Impl(private val database: JourneyDatabase) : HistoryDao {
    private val db get() = database.openHelper.writableDatabase

    /**
     * Walks the cursor with moveToNext until it is exhausted and maps each row with read; use
     * closes the cursor even if read throws, and no row gives an empty list.
     */
    private fun <T> rows(sql: String, vararg args: Any?, read: Cursor.() -> T): List<T> =
        db.query(sql, args).use { c -> generateSequence { if (c.moveToNext()) c.read() else null }.toList() }

    private fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column))
    /**
     * lat and lon may be NULL; the isNull check keeps that as null instead of the 0.0 that
     * getDouble would give.
     */
    private fun Cursor.real(column: String): Double? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getDouble(it) }
    private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

    private fun Cursor.line() = LineEntity(long("uid"), text("navitia_line_id"), text("code"), text("color"), text("coverage"),
        text("commercial_mode"), text("physical_mode"), text("textColor"))

    /**
     * Keys are backquoted because from and to are SQL keywords. Long and Double stay numeric and
     * null is bound as SQL NULL; any other value, such as a String, is stored as its toString
     * text.
     */
    private fun values(vararg pairs: Pair<String, Any?>) = ContentValues().apply {
        pairs.forEach { (name, v) -> val k = "`$name`"; when (v) { null -> putNull(k); is Long -> put(k, v); is Double -> put(k, v); else -> put(k, v.toString()) } }
    }

    /**
     * CONFLICT_IGNORE: a row whose history_id or journey_uid already exists is left as it is and
     * nothing is written.
     */
    override fun insert(journeyEntity: JourneyEntity): Long = with(journeyEntity) {
        db.insert("journey_history", CONFLICT_IGNORE, values("journey_uid" to uid, "history_id" to historyId, "from" to from,
            "from_id" to fromId, "to" to to, "to_id" to toId, "coverage" to coverage))
    }

    /**
     * One insert per entity with no surrounding transaction; a line whose navitia_line_id or uid
     * is already stored keeps its first values.
     */
    override suspend fun insert(lineEntities: List<LineEntity>) = lineEntities.forEach {
        db.insert("line_history", CONFLICT_IGNORE, values("uid" to it.uid, "navitia_line_id" to it.id, "code" to it.code, "color" to it.color,
            "coverage" to it.coverage, "commercial_mode" to it.commercialMode, "physical_mode" to it.physicalMode, "textColor" to it.textColor))
    }

    override fun findJourneys(coverage: String): List<JourneyEntity> =
        rows("SELECT * FROM journey_history WHERE coverage LIKE ?", coverage) {
            JourneyEntity(long("journey_uid"), text("history_id"), text("from"), text("from_id"), text("to"), text("to_id"), text("coverage"))
        }

    override fun deleteJourneyById(coverage: String, historyId: String) =
        db.execSQL("DELETE FROM journey_history WHERE coverage LIKE ? AND history_id LIKE ?", arrayOf(coverage, historyId))

    override fun findLines(coverage: String): List<LineEntity> =
        rows("SELECT * FROM line_history WHERE coverage LIKE ? ORDER BY uid ASC", coverage) { line() }

    /**
     * CONFLICT_REPLACE deletes a stored row with the same navitia_auto_completion_id or uid and
     * inserts this one, so a repeated place takes the latest values; its rows in
     * auto_completion_line_history are untouched.
     */
    override suspend fun insert(autoCompletionEntity: AutoCompletionEntity): Long = with(autoCompletionEntity) {
        db.insert("auto_completion_history", CONFLICT_REPLACE, values("uid" to uid, "navitia_auto_completion_id" to id, "address" to address,
            "coverage" to coverage, "lat" to lat, "lon" to lon, "name" to name, "type" to type))
    }

    override suspend fun insert(autoCompletionLinesCrossRefEntity: AutoCompletionLinesCrossRefEntity) {
        with(autoCompletionLinesCrossRefEntity) {
            db.insert("auto_completion_line_history", CONFLICT_REPLACE, values("navitia_auto_completion_id" to navitiaAutoCompletionId,
                "navitia_line_id" to navitiaLineId, "coverage" to coverage))
        }
    }

    /**
     * Runs one query for the entries, sorted by Navitia id, then one join query per entry for its
     * lines, so three entries make four queries. An entry without links gets an empty list, and a
     * link whose line id is not in line_history is dropped by the inner join.
     */
    override fun findAutoCompletions(coverage: String): List<AutoCompletionWithLines> =
        rows("SELECT * FROM auto_completion_history WHERE coverage LIKE ? ORDER BY navitia_auto_completion_id", coverage) {
            AutoCompletionEntity(long("uid"), text("navitia_auto_completion_id"), text("address"), text("coverage"), real("lat"), real("lon"),
                text("name"), text("type"))
        }.map { entry ->
            AutoCompletionWithLines(entry, rows("SELECT l.* FROM line_history l INNER JOIN auto_completion_line_history x " +
                "ON l.navitia_line_id = x.navitia_line_id WHERE x.navitia_auto_completion_id = ?", entry.id) { line() })
        }

    /**
     * Removes only the entry; its rows in auto_completion_line_history stay until
     * deleteAutoCompletionLine runs with the same arguments.
     */
    override fun deleteAutoCompletionById(coverage: String, navitiaId: String) =
        db.execSQL("DELETE FROM auto_completion_history WHERE coverage LIKE ? AND navitia_auto_completion_id LIKE ?", arrayOf(coverage, navitiaId))

    override fun deleteAutoCompletionLine(coverage: String, navitiaId: String) =
        db.execSQL("DELETE FROM auto_completion_line_history WHERE coverage LIKE ? AND navitia_auto_completion_id LIKE ?", arrayOf(coverage, navitiaId))
}
