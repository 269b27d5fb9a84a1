/*
 * Implements the FlowbirdDB Room database: it hands out one lazily built instance of each of seven
 * DAO types, and it creates, drops and validates the eight entity tables of schema version 7.
 * RoomDatabase calls createOpenHelper, whose RoomOpenHelper delegate does three things: it creates
 * the tables on a fresh file, checks the on-disk schema against expected TableInfo descriptions,
 * and notifies registered callbacks. onOpen stores the opened connection in mDatabase and then
 * starts the invalidation tracker, which watches the same eight tables named in
 * createInvalidationTracker. The DAO getters all lock on this instance's monitor, and each DAO is
 * constructed with this database. clearAllTables and getRequiredTypeConverters serve
 * RoomDatabase's own clearing and converter checks.
 */
package group.flowbird.mpp.db;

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

import group.flowbird.mpp.db.country.dao.CountryDao;
import group.flowbird.mpp.db.country.dao.CountryDao_Impl;
import group.flowbird.mpp.db.dao.BookmarkDao;
import group.flowbird.mpp.db.dao.BookmarkDao_Impl;
import group.flowbird.mpp.db.dao.EventDao;
import group.flowbird.mpp.db.dao.EventDao_Impl;
import group.flowbird.mpp.db.dao.PaymentMethodsDao;
import group.flowbird.mpp.db.dao.PaymentMethodsDao_Impl;
import group.flowbird.mpp.db.dao.VehicleDao;
import group.flowbird.mpp.db.dao.VehicleDao_Impl;
import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao;
import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every table name here must stay the same across createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables. If one list drifts, that table
 * is left out of tracking or clearing, or the schema is rejected on open.
 */
public final class FlowbirdDB_Impl extends FlowbirdDB {
    /**
     * Cached DAO instances, one per DAO type, each null until its getter first runs. They are
     * volatile, so a thread that reads one outside the lock sees a fully constructed object once
     * another thread has published it inside the synchronized block.
     */
    private volatile BookmarkDao_Impl bookmarkDaoImpl;
    private volatile CountryDao_Impl countryDaoImpl;
    private volatile EventDao_Impl eventDaoImpl;
    private volatile ParkFacilityDao_Impl parkFacilityDaoImpl;
    private volatile PaymentMethodsDao_Impl paymentMethodsDaoImpl;
    private volatile ReservationDao_Impl reservationDaoImpl;
    private volatile VehicleDao_Impl vehicleDaoImpl;

    /**
     * Returns the single ReservationDao for this database using double-checked locking: a fast
     * unsynchronized read, then a re-check under the lock on this instance. Example: two threads
     * call at once and both see null. The first to take the lock builds the DAO; the second then
     * finds the field set and returns that same object, so only one ReservationDao_Impl exists per
     * database.
     */
    @Override // group.flowbird.mpp.db.FlowbirdDB
    public ReservationDao reservationDao() {
        ReservationDao_Impl reservationDao_Impl;
        // Fast path: once the DAO is published, the volatile read alone is enough and no lock is
        // taken.
        if (this.reservationDaoImpl != null) {
            return this.reservationDaoImpl;
        }
        synchronized (this) {
            // Re-check inside the lock, because another thread may have created the DAO between
            // the first check and taking the monitor.
            if (this.reservationDaoImpl == null) {
                this.reservationDaoImpl = new ReservationDao_Impl(this);
            }
            // Copy into a local while still holding the lock, so the value returned is the one
            // seen under synchronization rather than a second volatile read.
            reservationDao_Impl = this.reservationDaoImpl;
        }
        return reservationDao_Impl;
    }

    /**
     * Same double-checked pattern as reservationDao, locking on the same monitor. Creating
     * different DAOs at the same moment therefore serializes briefly, but never builds two
     * EventDao_Impl objects.
     */
    @Override // group.flowbird.mpp.db.FlowbirdDB
    public EventDao eventDao() {
        EventDao_Impl eventDao_Impl;
        if (this.eventDaoImpl != null) {
            return this.eventDaoImpl;
        }
        synchronized (this) {
            if (this.eventDaoImpl == null) {
                this.eventDaoImpl = new EventDao_Impl(this);
            }
            eventDao_Impl = this.eventDaoImpl;
        }
        return eventDao_Impl;
    }

    /**
     * Lazily builds and caches the BookmarkDao; a caller always receives the same instance for the
     * life of this database object.
     */
    @Override // group.flowbird.mpp.db.FlowbirdDB
    public BookmarkDao bookmarkDao() {
        BookmarkDao_Impl bookmarkDao_Impl;
        if (this.bookmarkDaoImpl != null) {
            return this.bookmarkDaoImpl;
        }
        synchronized (this) {
            if (this.bookmarkDaoImpl == null) {
                this.bookmarkDaoImpl = new BookmarkDao_Impl(this);
            }
            bookmarkDao_Impl = this.bookmarkDaoImpl;
        }
        return bookmarkDao_Impl;
    }

    /**
     * Lazily builds the VehicleDao under the shared lock; later calls take the fast path and
     * return the cached instance without synchronizing.
     */
    @Override // group.flowbird.mpp.db.FlowbirdDB
    public VehicleDao vehicleDao() {
        VehicleDao_Impl vehicleDao_Impl;
        if (this.vehicleDaoImpl != null) {
            return this.vehicleDaoImpl;
        }
        synchronized (this) {
            if (this.vehicleDaoImpl == null) {
                this.vehicleDaoImpl = new VehicleDao_Impl(this);
            }
            vehicleDao_Impl = this.vehicleDaoImpl;
        }
        return vehicleDao_Impl;
    }

    /**
     * Lazily builds the CountryDao. Its constructor receives this database, so the DAO works
     * against the same database object and open helper as the others.
     */
    @Override // group.flowbird.mpp.db.FlowbirdDB
    public CountryDao countryDao() {
        CountryDao_Impl countryDao_Impl;
        if (this.countryDaoImpl != null) {
            return this.countryDaoImpl;
        }
        synchronized (this) {
            if (this.countryDaoImpl == null) {
                this.countryDaoImpl = new CountryDao_Impl(this);
            }
            countryDao_Impl = this.countryDaoImpl;
        }
        return countryDao_Impl;
    }

    /**
     * Lazily builds the PaymentMethodsDao with the same check, lock and re-check sequence as the
     * other getters.
     */
    @Override // group.flowbird.mpp.db.FlowbirdDB
    public PaymentMethodsDao paymentMethodsDao() {
        PaymentMethodsDao_Impl paymentMethodsDao_Impl;
        if (this.paymentMethodsDaoImpl != null) {
            return this.paymentMethodsDaoImpl;
        }
        synchronized (this) {
            if (this.paymentMethodsDaoImpl == null) {
                this.paymentMethodsDaoImpl = new PaymentMethodsDao_Impl(this);
            }
            paymentMethodsDao_Impl = this.paymentMethodsDaoImpl;
        }
        return paymentMethodsDao_Impl;
    }

    /**
     * Lazily builds the ParkFacilityDao. Once set, the field is never reset here, so the instance
     * lives as long as the database object.
     */
    @Override // group.flowbird.mpp.db.FlowbirdDB
    public ParkFacilityDao parkFacilityDao() {
        ParkFacilityDao_Impl parkFacilityDao_Impl;
        if (this.parkFacilityDaoImpl != null) {
            return this.parkFacilityDaoImpl;
        }
        synchronized (this) {
            if (this.parkFacilityDaoImpl == null) {
                this.parkFacilityDaoImpl = new ParkFacilityDao_Impl(this);
            }
            parkFacilityDao_Impl = this.parkFacilityDaoImpl;
        }
        return parkFacilityDao_Impl;
    }

    /**
     * Builds the SQLite open helper. RoomOpenHelper wraps a delegate for schema version 7 and
     * receives two hash strings to compare with the one stored in room_master_table. The
     * configured factory then turns the resulting configuration into the helper used for
     * connections.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            // Runs when the database file has no schema yet. Every statement uses IF NOT EXISTS,
            // so running it against a file where some tables already exist does not fail on those
            // tables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_searches` (`time_stamp` INTEGER NOT NULL, `query_search` TEXT NOT NULL, PRIMARY KEY(`time_stamp`))");
                // The primary key of event is time_stamp, which is nullable with DEFAULT 0 rather
                // than NOT NULL. onValidateSchema expects exactly this, including the default
                // string "0", so the two places must change together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`time_stamp` INTEGER DEFAULT 0, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT, `start_time` TEXT, `end_time` TEXT, `timezone` TEXT, `venue_id` INTEGER NOT NULL, `venue_name` TEXT NOT NULL, `venue_address` TEXT, `venue_city` TEXT, `venue_state` TEXT, `venue_postalCode` TEXT, `venue_latitude` REAL, `venue_longitude` REAL, PRIMARY KEY(`time_stamp`))");
                // bookmark is keyed by id alone. The vehicle fields (vehicleplate, vehiclecountry,
                // vehicleid and others) are stored as flat columns on the same row, and no foreign
                // key to the vehicle table is declared.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL, `login` TEXT NOT NULL, `type` TEXT NOT NULL, `userType` TEXT NOT NULL, `userTypeLabel` TEXT NOT NULL, `parkCode` TEXT NOT NULL, `posNumber` TEXT NOT NULL, `posLabel` TEXT NOT NULL, `city` TEXT NOT NULL, `paymentAccountUid` TEXT NOT NULL, `alternateName` TEXT, `duration` TEXT, `reminderDelay` TEXT NOT NULL, `label` TEXT, `vehicleplate` TEXT NOT NULL, `vehiclelabel` TEXT, `vehiclecountry` TEXT NOT NULL, `vehicleid` INTEGER NOT NULL, `vehiclecategory` TEXT, PRIMARY KEY(`id`))");
                // order is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing
                // values when an insert leaves it null. id is a separate NOT NULL column with no
                // uniqueness constraint at the table level.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle` (`order` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL, `label` TEXT, `plate` TEXT NOT NULL, `countryPlate` TEXT NOT NULL, `regionPlate` TEXT, `category` TEXT, `isDefault` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isExternalTicketNotification` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`iso` TEXT NOT NULL, `name` TEXT NOT NULL, `personal_data_policy` TEXT, `terms_and_conditions` TEXT, `impressum` TEXT, `legal_referencies` TEXT, `commercial` TEXT, `cookies_policy` TEXT, `email` TEXT, `phone` TEXT, `facebook` TEXT, `faq` TEXT, `how_it_works` TEXT, `twitter` TEXT, `whatsapp` TEXT, `instagram` TEXT, `linkedin` TEXT, `youtube` TEXT, `faq_on_street_parking_trafikkontor` TEXT, `faq_off_street_parking_parkering` TEXT, `copyright` TEXT, `disclaimer` TEXT, `news` TEXT, `ecat_bus_service` TEXT, `bay_cruises_ferry` TEXT, `bird_scooter` TEXT, PRIMARY KEY(`iso`))");
                // paymentMethods has uid as its primary key and also a separate unique index on
                // uid. Validation lists that index, so dropping it here without updating the
                // expected index set would make validation fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `paymentMethods` (`uid` TEXT NOT NULL, `privateClass` TEXT NOT NULL, `label` TEXT, `isDefault` INTEGER NOT NULL, `suggestTokenization` INTEGER, `customerId` TEXT NOT NULL, `created` TEXT, `updated` TEXT, `isValid` INTEGER, `status` TEXT, `validationStatus` TEXT, `balance` REAL, `currency` TEXT, `recipient` TEXT, `recipientName` TEXT, `minThreshold` INTEGER, `cls` TEXT, `psp` TEXT, `pspId` TEXT, `maskedPANNumber` TEXT, `cardType` TEXT, `type` TEXT, `isAutoRechargeable` INTEGER NOT NULL, `isDeletable` INTEGER NOT NULL, `dddSecureTransaction` TEXT, `token` TEXT, `expiryDate` TEXT, `bic` TEXT, `maskedIBANNumber` TEXT, `holder` TEXT, `deliveryMethod` TEXT, `notUsed` INTEGER, `freeInvoiceMessage` INTEGER, `ssn` TEXT, `bankName` TEXT, `amount` INTEGER, `isActive` INTEGER, `paymentMethod` TEXT, PRIMARY KEY(`uid`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_paymentMethods_uid` ON `paymentMethods` (`uid`)");
                // deliveryMethods is keyed by method, not uid. Two rows with the same uid but
                // different methods can coexist, while a second row with an existing method
                // conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `deliveryMethods` (`uid` TEXT NOT NULL, `method` TEXT NOT NULL, `fee` INTEGER NOT NULL, `text` TEXT NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`method`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_deliveryMethods_method` ON `deliveryMethods` (`method`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `park_facility` (`customer_id` TEXT NOT NULL, `id` TEXT NOT NULL, `theme` TEXT, `country` TEXT NOT NULL, `timezone` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `is_reservation_active` INTEGER, `is_event_reservation_active` INTEGER, PRIMARY KEY(`customer_id`))");
                // room_master_table holds the identity hash of this schema. RoomOpenHelper reads
                // it on later opens to detect a schema that no longer matches the hash passed in
                // at the end of createOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row. Re-running creation
                // overwrites the stored hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '354769385c5586616b0c08e4ba82d50a')");
            }

            // Called when the schema is discarded instead of migrated. It drops all eight entity
            // tables, and SQLite removes their indices with them. It then tells each registered
            // callback, in list order, that a destructive migration happened. room_master_table is
            // not dropped here.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `history_searches`");
                _db.execSQL("DROP TABLE IF EXISTS `event`");
                _db.execSQL("DROP TABLE IF EXISTS `bookmark`");
                _db.execSQL("DROP TABLE IF EXISTS `vehicle`");
                _db.execSQL("DROP TABLE IF EXISTS `country`");
                _db.execSQL("DROP TABLE IF EXISTS `paymentMethods`");
                _db.execSQL("DROP TABLE IF EXISTS `deliveryMethods`");
                _db.execSQL("DROP TABLE IF EXISTS `park_facility`");
                // mCallbacks may be null when no callbacks were registered, so the loop is
                // guarded; the size is read once before iterating.
                if (FlowbirdDB_Impl.this.mCallbacks != null) {
                    int _size = FlowbirdDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (FlowbirdDB_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a freshly created database and forwards the event to
            // every registered callback with the same database handle.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (FlowbirdDB_Impl.this.mCallbacks != null) {
                    int _size = FlowbirdDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (FlowbirdDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            // Runs on every successful open, after any creation or migration steps.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the invalidation tracker is initialized and before
                // callbacks run. That way, anything they reach through this database sees the open
                // connection.
                FlowbirdDB_Impl.this.mDatabase = _db;
                // Attaches the tracker built by createInvalidationTracker to this connection, so
                // later writes to the watched tables can notify observers.
                FlowbirdDB_Impl.this.internalInitInvalidationTracker(_db);
                if (FlowbirdDB_Impl.this.mCallbacks != null) {
                    int _size = FlowbirdDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (FlowbirdDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Runs before any migration and removes FTS sync triggers through DBUtil. No table in
            // createAllTables is declared as FTS.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Does nothing after a migration. With no FTS table declared, no sync triggers need
            // recreating.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the schema on disk with what the entities expect, one table at a time in a
            // fixed order. It returns a failed result for the first mismatch, with both
            // descriptions in the message, and returns a valid result only after all eight tables
            // match. Each TableInfo.Column gives the name, SQL type, whether it is NOT NULL, its
            // position in the primary key (0 when not part of it) and its default value.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsHistorySearches = new HashMap<>(2);
                // NOT NULL with primary key position 1, matching PRIMARY KEY(time_stamp) in
                // createAllTables.
                _columnsHistorySearches.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 1, null, 1));
                _columnsHistorySearches.put("query_search", new TableInfo.Column("query_search", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHistorySearches = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHistorySearches = new HashSet<>(0);
                TableInfo _infoHistorySearches = new TableInfo("history_searches", _columnsHistorySearches, _foreignKeysHistorySearches, _indicesHistorySearches);
                // TableInfo.read builds the same kind of description from the live database.
                // equals compares columns, foreign keys and indices, so a missing table, a renamed
                // column or a changed nullability all produce a mismatch.
                TableInfo _existingHistorySearches = TableInfo.read(_db, "history_searches");
                if (!_infoHistorySearches.equals(_existingHistorySearches)) {
                    // Returning false makes RoomOpenHelper reject the open with this text, which
                    // names the table and entity class and shows the expected schema against the
                    // one found.
                    return new RoomOpenHelper.ValidationResult(false, "history_searches(group.flowbird.mpp.db.entities.HistorySearches).\n Expected:\n" + _infoHistorySearches + "\n Found:\n" + _existingHistorySearches);
                }
                HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<>(15);
                // Default "0" with notNull false mirrors `time_stamp` INTEGER DEFAULT 0 in the
                // DDL; a different default string here would fail validation on every open.
                _columnsEvent.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", false, 1, "0", 1));
                _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsEvent.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
                _columnsEvent.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
                _columnsEvent.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
                _columnsEvent.put("venue_id", new TableInfo.Column("venue_id", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("venue_name", new TableInfo.Column("venue_name", "TEXT", true, 0, null, 1));
                _columnsEvent.put("venue_address", new TableInfo.Column("venue_address", "TEXT", false, 0, null, 1));
                _columnsEvent.put("venue_city", new TableInfo.Column("venue_city", "TEXT", false, 0, null, 1));
                _columnsEvent.put("venue_state", new TableInfo.Column("venue_state", "TEXT", false, 0, null, 1));
                _columnsEvent.put("venue_postalCode", new TableInfo.Column("venue_postalCode", "TEXT", false, 0, null, 1));
                _columnsEvent.put("venue_latitude", new TableInfo.Column("venue_latitude", "REAL", false, 0, null, 1));
                _columnsEvent.put("venue_longitude", new TableInfo.Column("venue_longitude", "REAL", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesEvent = new HashSet<>(0);
                TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
                TableInfo _existingEvent = TableInfo.read(_db, "event");
                if (!_infoEvent.equals(_existingEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "event(group.flowbird.mpp.model.pojo.events.Event).\n Expected:\n" + _infoEvent + "\n Found:\n" + _existingEvent);
                }
                // Initial map capacities equal the column counts (19 here). They are only sizing
                // hints; the map contents are what get compared.
                HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<>(19);
                _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookmark.put("login", new TableInfo.Column("login", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("userType", new TableInfo.Column("userType", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("userTypeLabel", new TableInfo.Column("userTypeLabel", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("parkCode", new TableInfo.Column("parkCode", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("posNumber", new TableInfo.Column("posNumber", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("posLabel", new TableInfo.Column("posLabel", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("paymentAccountUid", new TableInfo.Column("paymentAccountUid", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("alternateName", new TableInfo.Column("alternateName", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("reminderDelay", new TableInfo.Column("reminderDelay", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("vehicleplate", new TableInfo.Column("vehicleplate", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("vehiclelabel", new TableInfo.Column("vehiclelabel", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("vehiclecountry", new TableInfo.Column("vehiclecountry", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("vehicleid", new TableInfo.Column("vehicleid", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("vehiclecategory", new TableInfo.Column("vehiclecategory", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesBookmark = new HashSet<>(0);
                TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                TableInfo _existingBookmark = TableInfo.read(_db, "bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookmark(group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark).\n Expected:\n" + _infoBookmark + "\n Found:\n" + _existingBookmark);
                }
                HashMap<String, TableInfo.Column> _columnsVehicle = new HashMap<>(10);
                // order is nullable in this description because the DDL declares it INTEGER
                // PRIMARY KEY AUTOINCREMENT without NOT NULL; its key position is 1.
                _columnsVehicle.put("order", new TableInfo.Column("order", "INTEGER", false, 1, null, 1));
                _columnsVehicle.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsVehicle.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("plate", new TableInfo.Column("plate", "TEXT", true, 0, null, 1));
                _columnsVehicle.put("countryPlate", new TableInfo.Column("countryPlate", "TEXT", true, 0, null, 1));
                _columnsVehicle.put("regionPlate", new TableInfo.Column("regionPlate", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsVehicle.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                _columnsVehicle.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                _columnsVehicle.put("isExternalTicketNotification", new TableInfo.Column("isExternalTicketNotification", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysVehicle = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesVehicle = new HashSet<>(0);
                TableInfo _infoVehicle = new TableInfo("vehicle", _columnsVehicle, _foreignKeysVehicle, _indicesVehicle);
                TableInfo _existingVehicle = TableInfo.read(_db, "vehicle");
                if (!_infoVehicle.equals(_existingVehicle)) {
                    return new RoomOpenHelper.ValidationResult(false, "vehicle(group.flowbird.mpp.model.pojo.vehicle.LocalVehicle).\n Expected:\n" + _infoVehicle + "\n Found:\n" + _existingVehicle);
                }
                // country rows are keyed by iso. Only iso and name are NOT NULL; every other
                // column is expected to be nullable.
                HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<>(26);
                _columnsCountry.put("iso", new TableInfo.Column("iso", "TEXT", true, 1, null, 1));
                _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCountry.put("personal_data_policy", new TableInfo.Column("personal_data_policy", "TEXT", false, 0, null, 1));
                _columnsCountry.put("terms_and_conditions", new TableInfo.Column("terms_and_conditions", "TEXT", false, 0, null, 1));
                _columnsCountry.put("impressum", new TableInfo.Column("impressum", "TEXT", false, 0, null, 1));
                _columnsCountry.put("legal_referencies", new TableInfo.Column("legal_referencies", "TEXT", false, 0, null, 1));
                _columnsCountry.put("commercial", new TableInfo.Column("commercial", "TEXT", false, 0, null, 1));
                _columnsCountry.put("cookies_policy", new TableInfo.Column("cookies_policy", "TEXT", false, 0, null, 1));
                _columnsCountry.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsCountry.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsCountry.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0, null, 1));
                _columnsCountry.put("faq", new TableInfo.Column("faq", "TEXT", false, 0, null, 1));
                _columnsCountry.put("how_it_works", new TableInfo.Column("how_it_works", "TEXT", false, 0, null, 1));
                _columnsCountry.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0, null, 1));
                _columnsCountry.put("whatsapp", new TableInfo.Column("whatsapp", "TEXT", false, 0, null, 1));
                _columnsCountry.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0, null, 1));
                _columnsCountry.put("linkedin", new TableInfo.Column("linkedin", "TEXT", false, 0, null, 1));
                _columnsCountry.put("youtube", new TableInfo.Column("youtube", "TEXT", false, 0, null, 1));
                _columnsCountry.put("faq_on_street_parking_trafikkontor", new TableInfo.Column("faq_on_street_parking_trafikkontor", "TEXT", false, 0, null, 1));
                _columnsCountry.put("faq_off_street_parking_parkering", new TableInfo.Column("faq_off_street_parking_parkering", "TEXT", false, 0, null, 1));
                _columnsCountry.put("copyright", new TableInfo.Column("copyright", "TEXT", false, 0, null, 1));
                _columnsCountry.put("disclaimer", new TableInfo.Column("disclaimer", "TEXT", false, 0, null, 1));
                _columnsCountry.put("news", new TableInfo.Column("news", "TEXT", false, 0, null, 1));
                _columnsCountry.put("ecat_bus_service", new TableInfo.Column("ecat_bus_service", "TEXT", false, 0, null, 1));
                _columnsCountry.put("bay_cruises_ferry", new TableInfo.Column("bay_cruises_ferry", "TEXT", false, 0, null, 1));
                _columnsCountry.put("bird_scooter", new TableInfo.Column("bird_scooter", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCountry = new HashSet<>(0);
                TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
                TableInfo _existingCountry = TableInfo.read(_db, "country");
                if (!_infoCountry.equals(_existingCountry)) {
                    return new RoomOpenHelper.ValidationResult(false, "country(group.flowbird.mpp.db.country.entity.CountryLocal).\n Expected:\n" + _infoCountry + "\n Found:\n" + _existingCountry);
                }
                HashMap<String, TableInfo.Column> _columnsPaymentMethods = new HashMap<>(38);
                _columnsPaymentMethods.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                _columnsPaymentMethods.put("privateClass", new TableInfo.Column("privateClass", "TEXT", true, 0, null, 1));
                _columnsPaymentMethods.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                _columnsPaymentMethods.put("suggestTokenization", new TableInfo.Column("suggestTokenization", "INTEGER", false, 0, null, 1));
                _columnsPaymentMethods.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 0, null, 1));
                _columnsPaymentMethods.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("isValid", new TableInfo.Column("isValid", "INTEGER", false, 0, null, 1));
                _columnsPaymentMethods.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("validationStatus", new TableInfo.Column("validationStatus", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("balance", new TableInfo.Column("balance", "REAL", false, 0, null, 1));
                _columnsPaymentMethods.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("minThreshold", new TableInfo.Column("minThreshold", "INTEGER", false, 0, null, 1));
                _columnsPaymentMethods.put("cls", new TableInfo.Column("cls", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("psp", new TableInfo.Column("psp", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("pspId", new TableInfo.Column("pspId", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("maskedPANNumber", new TableInfo.Column("maskedPANNumber", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("isAutoRechargeable", new TableInfo.Column("isAutoRechargeable", "INTEGER", true, 0, null, 1));
                _columnsPaymentMethods.put("isDeletable", new TableInfo.Column("isDeletable", "INTEGER", true, 0, null, 1));
                _columnsPaymentMethods.put("dddSecureTransaction", new TableInfo.Column("dddSecureTransaction", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("bic", new TableInfo.Column("bic", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("maskedIBANNumber", new TableInfo.Column("maskedIBANNumber", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("holder", new TableInfo.Column("holder", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("deliveryMethod", new TableInfo.Column("deliveryMethod", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("notUsed", new TableInfo.Column("notUsed", "INTEGER", false, 0, null, 1));
                _columnsPaymentMethods.put("freeInvoiceMessage", new TableInfo.Column("freeInvoiceMessage", "INTEGER", false, 0, null, 1));
                _columnsPaymentMethods.put("ssn", new TableInfo.Column("ssn", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("bankName", new TableInfo.Column("bankName", "TEXT", false, 0, null, 1));
                _columnsPaymentMethods.put("amount", new TableInfo.Column("amount", "INTEGER", false, 0, null, 1));
                _columnsPaymentMethods.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, 1));
                _columnsPaymentMethods.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethods = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPaymentMethods = new HashSet<>(1);
                // Expects a unique ascending index on uid, matching index_paymentMethods_uid from
                // createAllTables.
                _indicesPaymentMethods.add(new TableInfo.Index("index_paymentMethods_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
                TableInfo _infoPaymentMethods = new TableInfo("paymentMethods", _columnsPaymentMethods, _foreignKeysPaymentMethods, _indicesPaymentMethods);
                TableInfo _existingPaymentMethods = TableInfo.read(_db, "paymentMethods");
                if (!_infoPaymentMethods.equals(_existingPaymentMethods)) {
                    return new RoomOpenHelper.ValidationResult(false, "paymentMethods(group.flowbird.mpp.db.entities.PaymentMethodEntity).\n Expected:\n" + _infoPaymentMethods + "\n Found:\n" + _existingPaymentMethods);
                }
                HashMap<String, TableInfo.Column> _columnsDeliveryMethods = new HashMap<>(5);
                _columnsDeliveryMethods.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                // method, not uid, carries primary key position 1, matching PRIMARY KEY(method) in
                // the DDL.
                _columnsDeliveryMethods.put("method", new TableInfo.Column("method", "TEXT", true, 1, null, 1));
                _columnsDeliveryMethods.put("fee", new TableInfo.Column("fee", "INTEGER", true, 0, null, 1));
                _columnsDeliveryMethods.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                _columnsDeliveryMethods.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDeliveryMethods = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDeliveryMethods = new HashSet<>(1);
                // A non-unique (false) index on method, matching the plain CREATE INDEX in
                // createAllTables.
                _indicesDeliveryMethods.add(new TableInfo.Index("index_deliveryMethods_method", false, Arrays.asList("method"), Arrays.asList("ASC")));
                TableInfo _infoDeliveryMethods = new TableInfo("deliveryMethods", _columnsDeliveryMethods, _foreignKeysDeliveryMethods, _indicesDeliveryMethods);
                TableInfo _existingDeliveryMethods = TableInfo.read(_db, "deliveryMethods");
                if (!_infoDeliveryMethods.equals(_existingDeliveryMethods)) {
                    return new RoomOpenHelper.ValidationResult(false, "deliveryMethods(group.flowbird.mpp.db.entities.DeliveryMethodEntity).\n Expected:\n" + _infoDeliveryMethods + "\n Found:\n" + _existingDeliveryMethods);
                }
                HashMap<String, TableInfo.Column> _columnsParkFacility = new HashMap<>(11);
                // customer_id is the primary key of park_facility, so at most one row per
                // customer_id is stored; id is an ordinary NOT NULL column.
                _columnsParkFacility.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 1, null, 1));
                _columnsParkFacility.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                _columnsParkFacility.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, 1));
                _columnsParkFacility.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
                _columnsParkFacility.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
                _columnsParkFacility.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsParkFacility.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsParkFacility.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsParkFacility.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, 1));
                _columnsParkFacility.put("is_reservation_active", new TableInfo.Column("is_reservation_active", "INTEGER", false, 0, null, 1));
                _columnsParkFacility.put("is_event_reservation_active", new TableInfo.Column("is_event_reservation_active", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysParkFacility = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesParkFacility = new HashSet<>(0);
                TableInfo _infoParkFacility = new TableInfo("park_facility", _columnsParkFacility, _foreignKeysParkFacility, _indicesParkFacility);
                TableInfo _existingParkFacility = TableInfo.read(_db, "park_facility");
                if (!_infoParkFacility.equals(_existingParkFacility)) {
                    return new RoomOpenHelper.ValidationResult(false, "park_facility(group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal).\n Expected:\n" + _infoParkFacility + "\n Found:\n" + _existingParkFacility);
                }
                // Reached only when every one of the eight tables compared equal.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "354769385c5586616b0c08e4ba82d50a", "0fea524f152adcd5fc63f597fec81760");
        // Packs the context, the database name and the RoomOpenHelper callback into one
        // configuration; the name is taken unchanged from the Room configuration.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory from the Room configuration chooses the concrete helper. Opening the
        // database through it later is what triggers the delegate methods above.
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the tables whose changes observers can watch. There are no shadow tables or views, so
     * both maps are empty. The names must match the DDL exactly, because the tracker refers to
     * tables by these strings.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_searches", "event", "bookmark", "vehicle", "country", "paymentMethods", "deliveryMethods", "park_facility");
    }

    /**
     * Deletes every row from all eight entity tables in one transaction, keeping the schema and
     * room_master_table.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects a call from the main thread unless the builder allowed main-thread queries,
        // since the deletes and VACUUM below do blocking disk work.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // everything back, so the tables are cleared together or not at all.
            beginTransaction();
            _db.execSQL("DELETE FROM `history_searches`");
            _db.execSQL("DELETE FROM `event`");
            _db.execSQL("DELETE FROM `bookmark`");
            _db.execSQL("DELETE FROM `vehicle`");
            _db.execSQL("DELETE FROM `country`");
            _db.execSQL("DELETE FROM `paymentMethods`");
            _db.execSQL("DELETE FROM `deliveryMethods`");
            _db.execSQL("DELETE FROM `park_facility`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs in finally, so it also runs after a rollback. A full WAL checkpoint copies the
            // log into the main database file, and the cursor is closed at once because no rows
            // are read.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, for example when this was called from within one.
            // Otherwise it rebuilds the file to release the space freed by the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports as required, so
     * RoomDatabase can check that they were supplied. All seven DAO types appear, including
     * ReservationDao.
     */
    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ReservationDao.class, ReservationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CountryDao.class, CountryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PaymentMethodsDao.class, PaymentMethodsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ParkFacilityDao.class, ParkFacilityDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * No auto-migration specs are needed, so an empty set is returned.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * No automatic migrations are defined: the returned list is empty and fixed-size, and the spec
     * map argument is never read.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }
}
