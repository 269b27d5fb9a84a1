/*
 * Defines, creates and checks the SQLite schema of the bookmark store: eight tables for addresses,
 * journeys, lines, points of interest, sections, stations and two link tables keyed by pairs of
 * ids. createOpenHelper hands RoomOpenHelper a delegate whose callbacks create or drop those
 * tables, publish the open database to the base class and compare each table with the shape SQLite
 * reports. createInvalidationTracker names the same eight tables so observers hear of writes, and
 * clearAllTables empties them in one transaction. The single DAO instance is built on first
 * request and shared through a volatile field, so every caller on this database uses the same
 * object.
 */
package com.garlato.navitia.sdk.ui.bookmark.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database: each table name appears in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means editing all
 * five places consistently.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDatabase_Impl extends BookmarkDatabase {
  // Holds the one BookmarkDao_Impl for this database; volatile so that a thread taking the
  // unlocked fast path in bookmarkDao sees a fully constructed object that another thread
  // published inside the lock.
  private volatile BookmarkDao_Impl cachedBookmarkDao;

  // Builds the open helper that the base class uses for every connection; the delegate below only
  // runs when RoomOpenHelper decides the file needs creating, migrating, validating or opening.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries the schema version, and the two strings passed after it are the
    // expected identity hash and an accepted legacy hash; RoomOpenHelper compares them with the
    // row stored in room_master_table to decide whether the file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      // Runs on a fresh database; every statement uses IF NOT EXISTS, so a repeated run leaves
      // existing tables and indexes in place instead of failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // address_uid is an AUTOINCREMENT key, so ids grow and a deleted row's id is not handed
        // out again; the unique index on navitia_address_id means a second insert of the same
        // address id breaks a constraint rather than adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `address_bookmark` (`address_uid` INTEGER PRIMARY KEY AUTOINCREMENT, `navitia_address_id` TEXT NOT NULL, `name` TEXT NOT NULL, `house_number` INTEGER NOT NULL, `road_name` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `city` TEXT NOT NULL, `type` TEXT NOT NULL, `coverage` TEXT NOT NULL)");
        // Declared as an explicit named index because onValidateSchema expects an index with
        // exactly this name and column; dropping this statement would make validation fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_address_bookmark_address_uid` ON `address_bookmark` (`address_uid`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_address_bookmark_navitia_address_id` ON `address_bookmark` (`navitia_address_id`)");
        // The from and to column names are SQL keywords, so the backquotes are required; removing
        // them breaks this statement and any query that names those columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `journey_bookmark` (`journey_uid` INTEGER PRIMARY KEY AUTOINCREMENT, `travel_id` TEXT NOT NULL, `from` TEXT NOT NULL, `from_id` TEXT NOT NULL, `to` TEXT NOT NULL, `to_id` TEXT NOT NULL, `is_bike_specific` INTEGER NOT NULL, `coverage` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_journey_bookmark_journey_uid` ON `journey_bookmark` (`journey_uid`)");
        // At most one journey row per travel_id; saving the same journey twice hits this unique
        // index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_journey_bookmark_travel_id` ON `journey_bookmark` (`travel_id`)");
        // Pairs a travel_id with a section_uid, the same column names used by journey_bookmark and
        // section_bookmark; the composite primary key allows each pair once, and no foreign key is
        // declared, so deleting a section or journey leaves its pair rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `journey_section_bookmark` (`travel_id` TEXT NOT NULL, `section_uid` INTEGER NOT NULL, `coverage` TEXT NOT NULL, PRIMARY KEY(`travel_id`, `section_uid`))");
        // Same layout rule as the other entity tables: a growing integer key plus a unique index
        // on the external line id, here navitia_line_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `line_bookmark` (`line_uid` INTEGER PRIMARY KEY AUTOINCREMENT, `navitia_line_id` TEXT NOT NULL, `code` TEXT NOT NULL, `color` TEXT NOT NULL, `commercial_mode` TEXT NOT NULL, `physical_mode` TEXT NOT NULL, `text_color` TEXT NOT NULL, `coverage` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_line_bookmark_line_uid` ON `line_bookmark` (`line_uid`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_line_bookmark_navitia_line_id` ON `line_bookmark` (`navitia_line_id`)");
        // Coordinates are stored as REAL columns and house_number as INTEGER; every column is NOT
        // NULL, so a null value from the entity makes the insert fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi_bookmark` (`poi_uid` INTEGER PRIMARY KEY AUTOINCREMENT, `navitia_poi_id` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `name` TEXT NOT NULL, `address_id` TEXT NOT NULL, `address` TEXT NOT NULL, `house_number` INTEGER NOT NULL, `postal_code` TEXT NOT NULL, `city` TEXT NOT NULL, `type` TEXT NOT NULL, `type_id` TEXT NOT NULL, `provider_id` TEXT NOT NULL, `coverage` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_poi_bookmark_poi_uid` ON `poi_bookmark` (`poi_uid`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_poi_bookmark_navitia_poi_id` ON `poi_bookmark` (`navitia_poi_id`)");
        // Unlike the other entity tables, sections have no single external id; their uniqueness
        // comes from the nine-column index below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `section_bookmark` (`section_uid` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `color` TEXT NOT NULL, `textColor` TEXT NOT NULL, `line_id` TEXT NOT NULL, `commercial_mode` TEXT NOT NULL, `mode` TEXT NOT NULL, `type` TEXT NOT NULL, `duration` INTEGER NOT NULL, `coverage` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_section_bookmark_section_uid` ON `section_bookmark` (`section_uid`)");
        // Uniqueness covers the columns that findSection matches, duration and coverage included:
        // two walks of 120 and 300 seconds are two rows.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_section_bookmark_code_color_textColor_line_id_commercial_mode_mode_type_duration_coverage` ON `section_bookmark` (`code`, `color`, `textColor`, `line_id`, `commercial_mode`, `mode`, `type`, `duration`, `coverage`)");
        // Stations are unique by navitia_stop_area_id, the same column that station_line_bookmark
        // pairs with line ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `station_bookmark` (`station_uid` INTEGER PRIMARY KEY AUTOINCREMENT, `navitia_stop_area_id` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `name` TEXT NOT NULL, `direction` TEXT NOT NULL, `route_id` TEXT NOT NULL, `coverage` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_station_bookmark_station_uid` ON `station_bookmark` (`station_uid`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_station_bookmark_navitia_stop_area_id` ON `station_bookmark` (`navitia_stop_area_id`)");
        // Each (stop area, line) pair can be stored once, enforced by the composite primary key;
        // there is no separate index or foreign key on this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `station_line_bookmark` (`navitia_stop_area_id` TEXT NOT NULL, `navitia_line_id` TEXT NOT NULL, `coverage` TEXT NOT NULL, PRIMARY KEY(`navitia_stop_area_id`, `navitia_line_id`))");
        // room_master_table sits outside the entity tables, so dropAllTables and clearAllTables
        // leave it untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row; the stored hash must equal the
        // identity hash passed to RoomOpenHelper, or the file will not be accepted as this schema
        // on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bcd39d5c105b84544563430ebc20972')");
      }

      // Drops only the eight entity tables, then notifies callbacks that a destructive migration
      // happened; createAllTables is expected to rebuild them afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `address_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `journey_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `journey_section_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `line_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `poi_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `section_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `station_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `station_line_bookmark`");
        // mCallbacks is null when no callbacks were registered on the builder, so each
        // notification loop checks for it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file, letting registered callbacks seed or inspect
      // the empty tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters: mDatabase is set first so the base class can reach the open database, then
      // the invalidation tracker is hooked up, and only then do user callbacks run against a fully
      // prepared database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration step, removes the FTS content-sync triggers kept by Room so that
      // migration SQL can alter tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables or views in this schema there is nothing to rebuild after a
      // migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table in turn, reads the real one with
      // TableInfo.read, and returns a failure on the first mismatch, so only that table is
      // reported; for example, a missing coverage column in line_bookmark yields a result naming
      // line_bookmark and LineEntity even if later tables also differ.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The 9 is only the map's initial capacity; it happens to equal the column count but does
        // not limit it.
        final HashMap<String, TableInfo.Column> _columnsAddressBookmark = new HashMap<String, TableInfo.Column>(9);
        // Arguments are name, type affinity, not-null flag, primary key position and default;
        // address_uid is not marked not-null because its CREATE statement omits NOT NULL, and
        // position 1 records it as the only key column.
        _columnsAddressBookmark.put("address_uid", new TableInfo.Column("address_uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookmark.put("navitia_address_id", new TableInfo.Column("navitia_address_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookmark.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookmark.put("house_number", new TableInfo.Column("house_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookmark.put("road_name", new TableInfo.Column("road_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookmark.put("postal_code", new TableInfo.Column("postal_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookmark.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookmark.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookmark.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the real table must have no foreign keys either; adding one to the
        // CREATE statement without listing it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddressBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddressBookmark = new HashSet<TableInfo.Index>(2);
        // Index names, uniqueness, column lists and ASC orders must match the CREATE INDEX
        // statements exactly, as equals compares them all.
        _indicesAddressBookmark.add(new TableInfo.Index("index_address_bookmark_address_uid", true, Arrays.asList("address_uid"), Arrays.asList("ASC")));
        _indicesAddressBookmark.add(new TableInfo.Index("index_address_bookmark_navitia_address_id", true, Arrays.asList("navitia_address_id"), Arrays.asList("ASC")));
        final TableInfo _infoAddressBookmark = new TableInfo("address_bookmark", _columnsAddressBookmark, _foreignKeysAddressBookmark, _indicesAddressBookmark);
        // Reads the table's columns, foreign keys and indexes from SQLite's own metadata for
        // comparison.
        final TableInfo _existingAddressBookmark = TableInfo.read(_db, "address_bookmark");
        if (!_infoAddressBookmark.equals(_existingAddressBookmark)) {
          // The message names the table, the entity class and both shapes, giving enough detail to
          // find which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "address_bookmark(com.garlato.navitia.sdk.ui.bookmark.data.AddressEntity).\n"
                  + " Expected:\n" + _infoAddressBookmark + "\n"
                  + " Found:\n" + _existingAddressBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsJourneyBookmark = new HashMap<String, TableInfo.Column>(8);
        _columnsJourneyBookmark.put("journey_uid", new TableInfo.Column("journey_uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("travel_id", new TableInfo.Column("travel_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("from_id", new TableInfo.Column("from_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("to_id", new TableInfo.Column("to_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("is_bike_specific", new TableInfo.Column("is_bike_specific", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyBookmark.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJourneyBookmark = new HashSet<TableInfo.Index>(2);
        _indicesJourneyBookmark.add(new TableInfo.Index("index_journey_bookmark_journey_uid", true, Arrays.asList("journey_uid"), Arrays.asList("ASC")));
        _indicesJourneyBookmark.add(new TableInfo.Index("index_journey_bookmark_travel_id", true, Arrays.asList("travel_id"), Arrays.asList("ASC")));
        final TableInfo _infoJourneyBookmark = new TableInfo("journey_bookmark", _columnsJourneyBookmark, _foreignKeysJourneyBookmark, _indicesJourneyBookmark);
        final TableInfo _existingJourneyBookmark = TableInfo.read(_db, "journey_bookmark");
        if (!_infoJourneyBookmark.equals(_existingJourneyBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "journey_bookmark(com.garlato.navitia.sdk.ui.bookmark.data.JourneyEntity).\n"
                  + " Expected:\n" + _infoJourneyBookmark + "\n"
                  + " Found:\n" + _existingJourneyBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsJourneySectionBookmark = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1 and 2 follow the order in PRIMARY KEY(travel_id, section_uid); swapping
        // them here or in the CREATE statement causes a mismatch.
        _columnsJourneySectionBookmark.put("travel_id", new TableInfo.Column("travel_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneySectionBookmark.put("section_uid", new TableInfo.Column("section_uid", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneySectionBookmark.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneySectionBookmark = new HashSet<TableInfo.ForeignKey>(0);
        // No extra indexes are expected, matching the CREATE statement that defines only the
        // composite key.
        final HashSet<TableInfo.Index> _indicesJourneySectionBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJourneySectionBookmark = new TableInfo("journey_section_bookmark", _columnsJourneySectionBookmark, _foreignKeysJourneySectionBookmark, _indicesJourneySectionBookmark);
        final TableInfo _existingJourneySectionBookmark = TableInfo.read(_db, "journey_section_bookmark");
        if (!_infoJourneySectionBookmark.equals(_existingJourneySectionBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "journey_section_bookmark(com.garlato.navitia.sdk.ui.bookmark.data.JourneySectionsCrossRefEntity).\n"
                  + " Expected:\n" + _infoJourneySectionBookmark + "\n"
                  + " Found:\n" + _existingJourneySectionBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsLineBookmark = new HashMap<String, TableInfo.Column>(8);
        _columnsLineBookmark.put("line_uid", new TableInfo.Column("line_uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineBookmark.put("navitia_line_id", new TableInfo.Column("navitia_line_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineBookmark.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineBookmark.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineBookmark.put("commercial_mode", new TableInfo.Column("commercial_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineBookmark.put("physical_mode", new TableInfo.Column("physical_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineBookmark.put("text_color", new TableInfo.Column("text_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineBookmark.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLineBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLineBookmark = new HashSet<TableInfo.Index>(2);
        _indicesLineBookmark.add(new TableInfo.Index("index_line_bookmark_line_uid", true, Arrays.asList("line_uid"), Arrays.asList("ASC")));
        _indicesLineBookmark.add(new TableInfo.Index("index_line_bookmark_navitia_line_id", true, Arrays.asList("navitia_line_id"), Arrays.asList("ASC")));
        final TableInfo _infoLineBookmark = new TableInfo("line_bookmark", _columnsLineBookmark, _foreignKeysLineBookmark, _indicesLineBookmark);
        final TableInfo _existingLineBookmark = TableInfo.read(_db, "line_bookmark");
        if (!_infoLineBookmark.equals(_existingLineBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "line_bookmark(com.garlato.navitia.sdk.ui.bookmark.data.LineEntity).\n"
                  + " Expected:\n" + _infoLineBookmark + "\n"
                  + " Found:\n" + _existingLineBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsPoiBookmark = new HashMap<String, TableInfo.Column>(14);
        _columnsPoiBookmark.put("poi_uid", new TableInfo.Column("poi_uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("navitia_poi_id", new TableInfo.Column("navitia_poi_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("address_id", new TableInfo.Column("address_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("house_number", new TableInfo.Column("house_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("postal_code", new TableInfo.Column("postal_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("type_id", new TableInfo.Column("type_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("provider_id", new TableInfo.Column("provider_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBookmark.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoiBookmark = new HashSet<TableInfo.Index>(2);
        _indicesPoiBookmark.add(new TableInfo.Index("index_poi_bookmark_poi_uid", true, Arrays.asList("poi_uid"), Arrays.asList("ASC")));
        _indicesPoiBookmark.add(new TableInfo.Index("index_poi_bookmark_navitia_poi_id", true, Arrays.asList("navitia_poi_id"), Arrays.asList("ASC")));
        final TableInfo _infoPoiBookmark = new TableInfo("poi_bookmark", _columnsPoiBookmark, _foreignKeysPoiBookmark, _indicesPoiBookmark);
        final TableInfo _existingPoiBookmark = TableInfo.read(_db, "poi_bookmark");
        if (!_infoPoiBookmark.equals(_existingPoiBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "poi_bookmark(com.garlato.navitia.sdk.ui.bookmark.data.PoiEntity).\n"
                  + " Expected:\n" + _infoPoiBookmark + "\n"
                  + " Found:\n" + _existingPoiBookmark);
        }
        // Ten columns including duration, the only INTEGER besides the key; its type must stay
        // INTEGER to match the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSectionBookmark = new HashMap<String, TableInfo.Column>(10);
        _columnsSectionBookmark.put("section_uid", new TableInfo.Column("section_uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionBookmark.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionBookmark.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionBookmark.put("textColor", new TableInfo.Column("textColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionBookmark.put("line_id", new TableInfo.Column("line_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionBookmark.put("commercial_mode", new TableInfo.Column("commercial_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionBookmark.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionBookmark.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionBookmark.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionBookmark.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectionBookmark = new HashSet<TableInfo.Index>(2);
        _indicesSectionBookmark.add(new TableInfo.Index("index_section_bookmark_section_uid", true, Arrays.asList("section_uid"), Arrays.asList("ASC")));
        // The nine column names and the nine "ASC" entries are paired by position, so both lists
        // must keep the same length and order as the CREATE INDEX statement.
        _indicesSectionBookmark.add(new TableInfo.Index("index_section_bookmark_code_color_textColor_line_id_commercial_mode_mode_type_duration_coverage", true, Arrays.asList("code","color","textColor","line_id","commercial_mode","mode","type","duration","coverage"), Arrays.asList("ASC","ASC","ASC","ASC","ASC","ASC","ASC","ASC","ASC")));
        final TableInfo _infoSectionBookmark = new TableInfo("section_bookmark", _columnsSectionBookmark, _foreignKeysSectionBookmark, _indicesSectionBookmark);
        final TableInfo _existingSectionBookmark = TableInfo.read(_db, "section_bookmark");
        if (!_infoSectionBookmark.equals(_existingSectionBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "section_bookmark(com.garlato.navitia.sdk.ui.bookmark.data.SectionEntity).\n"
                  + " Expected:\n" + _infoSectionBookmark + "\n"
                  + " Found:\n" + _existingSectionBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsStationBookmark = new HashMap<String, TableInfo.Column>(8);
        _columnsStationBookmark.put("station_uid", new TableInfo.Column("station_uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBookmark.put("navitia_stop_area_id", new TableInfo.Column("navitia_stop_area_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBookmark.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBookmark.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBookmark.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBookmark.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBookmark.put("route_id", new TableInfo.Column("route_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationBookmark.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStationBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStationBookmark = new HashSet<TableInfo.Index>(2);
        _indicesStationBookmark.add(new TableInfo.Index("index_station_bookmark_station_uid", true, Arrays.asList("station_uid"), Arrays.asList("ASC")));
        _indicesStationBookmark.add(new TableInfo.Index("index_station_bookmark_navitia_stop_area_id", true, Arrays.asList("navitia_stop_area_id"), Arrays.asList("ASC")));
        final TableInfo _infoStationBookmark = new TableInfo("station_bookmark", _columnsStationBookmark, _foreignKeysStationBookmark, _indicesStationBookmark);
        final TableInfo _existingStationBookmark = TableInfo.read(_db, "station_bookmark");
        if (!_infoStationBookmark.equals(_existingStationBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "station_bookmark(com.garlato.navitia.sdk.ui.bookmark.data.StationEntity).\n"
                  + " Expected:\n" + _infoStationBookmark + "\n"
                  + " Found:\n" + _existingStationBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsStationLineBookmark = new HashMap<String, TableInfo.Column>(3);
        // Same composite-key pattern as journey_section_bookmark, with the stop area id first and
        // the line id second.
        _columnsStationLineBookmark.put("navitia_stop_area_id", new TableInfo.Column("navitia_stop_area_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationLineBookmark.put("navitia_line_id", new TableInfo.Column("navitia_line_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationLineBookmark.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStationLineBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStationLineBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStationLineBookmark = new TableInfo("station_line_bookmark", _columnsStationLineBookmark, _foreignKeysStationLineBookmark, _indicesStationLineBookmark);
        final TableInfo _existingStationLineBookmark = TableInfo.read(_db, "station_line_bookmark");
        if (!_infoStationLineBookmark.equals(_existingStationLineBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "station_line_bookmark(com.garlato.navitia.sdk.ui.bookmark.data.StationLinesCrossRefEntity).\n"
                  + " Expected:\n" + _infoStationLineBookmark + "\n"
                  + " Found:\n" + _existingStationLineBookmark);
        }
        // Reached only when all eight tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4bcd39d5c105b84544563430ebc20972", "133d9e15ab6a3e6528c498a96ae7a8e4");
    // The database file name comes from the configuration; per SupportSQLiteOpenHelper, a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides the concrete SQLite implementation; this class only
    // supplies the callback that drives creation, migration and opening.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes are observed; a table left out here would not notify observers
  // of changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "address_bookmark","journey_bookmark","journey_section_bookmark","line_bookmark","poi_bookmark","section_bookmark","station_bookmark","station_line_bookmark");
  }

  // Deletes all bookmark rows while keeping the tables, their indexes and the master hash row.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries are allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      // Plain DELETE leaves SQLite's AUTOINCREMENT counters in sqlite_sequence, so rows inserted
      // later keep getting ids above the old highest one.
      _db.execSQL("DELETE FROM `address_bookmark`");
      _db.execSQL("DELETE FROM `journey_bookmark`");
      _db.execSQL("DELETE FROM `journey_section_bookmark`");
      _db.execSQL("DELETE FROM `line_bookmark`");
      _db.execSQL("DELETE FROM `poi_bookmark`");
      _db.execSQL("DELETE FROM `section_bookmark`");
      _db.execSQL("DELETE FROM `station_bookmark`");
      _db.execSQL("DELETE FROM `station_line_bookmark`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a delete failed; a full checkpoint moves write-ahead log pages into the main
      // file, and the returned cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if an outer transaction is still open after
      // endTransaction, compaction is skipped rather than raising an error.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps the DAO interface to the converter classes its implementation reports, so the base class
  // can check that each one was supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty list: no automatic migrations exist, so version changes depend on migrations
  // or fallback settings given in the configuration.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Empty because no automatic migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Double-checked locking: the first check skips the lock once the DAO exists; the second, inside
  // the lock, stops two threads that both saw null from each building a DAO. Example: threads A
  // and B both see null, A enters and creates it, B then enters, finds it set and returns A's
  // instance.
  @Override
  public BookmarkDao bookmarkDao() {
    if (cachedBookmarkDao != null) {
      return cachedBookmarkDao;
    } else {
      synchronized(this) {
        if(cachedBookmarkDao == null) {
          cachedBookmarkDao = new BookmarkDao_Impl(this);
        }
        return cachedBookmarkDao;
      }
    }
  }
}
