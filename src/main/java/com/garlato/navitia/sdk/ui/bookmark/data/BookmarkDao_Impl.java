/*
 * Stores and reads bookmarked addresses, journeys, points of interest, stations, journey sections
 * and lines in SQLite through Room, with one table per kind plus two link tables that tie journeys
 * to sections and stations to lines. The constructor builds the insert, update and delete
 * statement holders once over the shared RoomDatabase, and each public write runs one of them
 * inside its own transaction. Lookups filter rows by coverage and ids with SQL LIKE and map each
 * cursor row back to an entity column by column. Journey and station reads run two passes inside
 * one transaction: they read the parent rows and gather their keys, then fill each parent's child
 * list through a batched join on the link table.
 */
package com.garlato.navitia.sdk.ui.bookmark.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Implements BookmarkDao over one RoomDatabase. Every statement holder below is bound to that
 * database, created once in the constructor and reused by every call on this instance.
 */
public final class BookmarkDao_Impl implements BookmarkDao {
  /**
   * Every read and write goes through this database: it opens and ends transactions, compiles the
   * statements held below and runs the queries.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapters hold one compiled INSERT each, plus a bind method that copies an entity's
   * getters into the placeholders in the order of the column list. The same adapter serves every
   * insert of its entity type.
   */
  private final EntityInsertionAdapter<AddressEntity> __insertionAdapterOfAddressEntity;

  private final EntityInsertionAdapter<JourneyEntity> __insertionAdapterOfJourneyEntity;

  private final EntityInsertionAdapter<JourneySectionsCrossRefEntity> __insertionAdapterOfJourneySectionsCrossRefEntity;

  private final EntityInsertionAdapter<PoiEntity> __insertionAdapterOfPoiEntity;

  /**
   * The section adapter differs from the others: it uses OR IGNORE, and its insert reports the new
   * row id back to the caller.
   */
  private final EntityInsertionAdapter<SectionEntity> __insertionAdapterOfSectionEntity;

  private final EntityInsertionAdapter<StationEntity> __insertionAdapterOfStationEntity;

  /**
   * The station-line link adapter and the line adapter both use OR REPLACE, so a clashing row is
   * overwritten rather than raising an error.
   */
  private final EntityInsertionAdapter<StationLinesCrossRefEntity> __insertionAdapterOfStationLinesCrossRefEntity;

  private final EntityInsertionAdapter<LineEntity> __insertionAdapterOfLineEntity;

  /**
   * Rewrites a whole address row located by its address_uid; the SET list includes address_uid
   * itself.
   */
  private final EntityDeletionOrUpdateAdapter<AddressEntity> __updateAdapterOfAddressEntity;

  /**
   * Delete holders keep one compiled DELETE per kind. acquire hands out the cached statement when
   * it is free and a fresh one when it is busy, so two callers never bind into the same statement
   * at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAddressById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteJourneyById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteJourneySection;

  private final SharedSQLiteStatement __preparedStmtOfDeletePoiById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStationById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStationLine;

  /**
   * Only builds the holders; no SQL runs here. Each createQuery is called by its holder when it
   * compiles the statement, so a mistake in the SQL text surfaces on first use, not at
   * construction.
   */
  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Address insert: the nine columns and the nine getters line up one to one in the bind method
    // below.
    this.__insertionAdapterOfAddressEntity = new EntityInsertionAdapter<AddressEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound uid of 0 into NULL, so an entity with uid 0 is stored exactly
        // like one with a null uid. OR ABORT makes a constraint clash throw, which keeps
        // insert(AddressEntity) from marking its transaction successful.
        return "INSERT OR ABORT INTO `address_bookmark` (`address_uid`,`navitia_address_id`,`name`,`house_number`,`road_name`,`postal_code`,`city`,`type`,`coverage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // House number is a primitive getter, so it is bound as a long with no null branch.
        stmt.bindLong(4, value.getHouseNumber());
        if (value.getRoadName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRoadName());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPostalCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getCoverage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverage());
        }
      }
    };
    this.__insertionAdapterOfJourneyEntity = new EntityInsertionAdapter<JourneyEntity>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule for journey_uid. from and to are quoted because they are SQL keywords
        // and would not parse bare.
        return "INSERT OR ABORT INTO `journey_bookmark` (`journey_uid`,`travel_id`,`from`,`from_id`,`to`,`to_id`,`is_bike_specific`,`coverage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JourneyEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getTravelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTravelId());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFrom());
        }
        if (value.getFromId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromId());
        }
        if (value.getTo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTo());
        }
        if (value.getToId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToId());
        }
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false; the journey readers turn any
        // non-zero value back into true.
        _tmp = value.isBikeSpecific() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getCoverage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverage());
        }
      }
    };
    this.__insertionAdapterOfJourneySectionsCrossRefEntity = new EntityInsertionAdapter<JourneySectionsCrossRefEntity>(__db) {
      @Override
      public String createQuery() {
        // The link table has no uid of its own: a row is a travel id paired with a section uid,
        // and the journey reads join on exactly these two values.
        return "INSERT OR ABORT INTO `journey_section_bookmark` (`travel_id`,`section_uid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JourneySectionsCrossRefEntity value) {
        if (value.getTravelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTravelId());
        }
        // The journey reads match this value against section_bookmark.section_uid, so it has to
        // carry a section's row id, for example the one returned by insert(SectionEntity).
        stmt.bindLong(2, value.getSectionId());
      }
    };
    this.__insertionAdapterOfPoiEntity = new EntityInsertionAdapter<PoiEntity>(__db) {
      @Override
      public String createQuery() {
        // Point-of-interest insert with fourteen columns; nullif again maps a uid of 0 to NULL.
        return "INSERT OR ABORT INTO `poi_bookmark` (`poi_uid`,`navitia_poi_id`,`lat`,`lon`,`name`,`address_id`,`address`,`house_number`,`postal_code`,`city`,`type`,`type_id`,`provider_id`,`coverage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoiEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        // Latitude and longitude are primitive doubles, so they are always bound as numbers and
        // never as NULL.
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLon());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getAddressId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddressId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        // House number is bound directly, like the address one; it cannot be null here.
        stmt.bindLong(8, value.getHouseNumber());
        if (value.getPostalCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPostalCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTypeId());
        }
        if (value.getProviderId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProviderId());
        }
        if (value.getCoverage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCoverage());
        }
      }
    };
    this.__insertionAdapterOfSectionEntity = new EntityInsertionAdapter<SectionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE instead of ABORT: a row that breaks a uniqueness or key constraint is skipped
        // without an error, and insertAndReturnId then returns -1 rather than a row id.
        return "INSERT OR IGNORE INTO `section_bookmark` (`section_uid`,`code`,`color`,`textColor`,`line_id`,`commercial_mode`,`mode`,`type`,`duration`,`coverage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTextColor());
        }
        if (value.getLineId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLineId());
        }
        if (value.getCommercialMode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommercialMode());
        }
        if (value.getMode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMode());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        // Duration is a primitive int, bound as a long with no null branch.
        stmt.bindLong(9, value.getDuration());
        if (value.getCoverage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoverage());
        }
      }
    };
    this.__insertionAdapterOfStationEntity = new EntityInsertionAdapter<StationEntity>(__db) {
      @Override
      public String createQuery() {
        // Station insert keyed on the stop area id text; lat and lon are doubles as for points of
        // interest.
        return "INSERT OR ABORT INTO `station_bookmark` (`station_uid`,`navitia_stop_area_id`,`lat`,`lon`,`name`,`direction`,`route_id`,`coverage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getStopAreaId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStopAreaId());
        }
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLon());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRouteId());
        }
        if (value.getCoverage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverage());
        }
      }
    };
    this.__insertionAdapterOfStationLinesCrossRefEntity = new EntityInsertionAdapter<StationLinesCrossRefEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when the pair clashes with an existing row on a uniqueness constraint, that
        // row is deleted and this one inserted instead of an error being thrown.
        return "INSERT OR REPLACE INTO `station_line_bookmark` (`navitia_stop_area_id`,`navitia_line_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationLinesCrossRefEntity value) {
        if (value.getStationEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStationEntityId());
        }
        if (value.getLineEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLineEntityId());
        }
      }
    };
    this.__insertionAdapterOfLineEntity = new EntityInsertionAdapter<LineEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE combined with nullif on line_uid: a line that clashes on a unique column
        // overwrites the stored row instead of failing, so insertLines can take lists that overlap
        // what is already stored.
        return "INSERT OR REPLACE INTO `line_bookmark` (`line_uid`,`navitia_line_id`,`code`,`color`,`commercial_mode`,`physical_mode`,`text_color`,`coverage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LineEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getCommercialMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommercialMode());
        }
        if (value.getPhysicalMode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhysicalMode());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTextColor());
        }
        if (value.getCoverage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverage());
        }
      }
    };
    this.__updateAdapterOfAddressEntity = new EntityDeletionOrUpdateAdapter<AddressEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 carry the new values, including address_uid itself, and 10 is the
        // WHERE key; with OR ABORT, a constraint clash throws instead of writing part of the row.
        return "UPDATE OR ABORT `address_bookmark` SET `address_uid` = ?,`navitia_address_id` = ?,`name` = ?,`house_number` = ?,`road_name` = ?,`postal_code` = ?,`city` = ?,`type` = ?,`coverage` = ? WHERE `address_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getHouseNumber());
        if (value.getRoadName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRoadName());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPostalCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getCoverage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverage());
        }
        // The uid is bound a second time as the WHERE key. A null uid binds NULL, and address_uid
        // = NULL is never true in SQL, so that update changes no row.
        if (value.getUid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteAddressById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions use LIKE, so % and _ in the arguments act as wildcards and one call can
        // remove several rows; ASCII letters compare without case under SQLite's default LIKE.
        final String _query = "DELETE FROM address_bookmark WHERE coverage LIKE ? AND navitia_address_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteJourneyById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Journey delete by coverage and travel id; it touches only journey_bookmark, and its rows
        // in journey_section_bookmark are removed separately through deleteJourneySection.
        final String _query = "DELETE FROM journey_bookmark WHERE coverage LIKE ? AND travel_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteJourneySection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Here the second placeholder is compared through LIKE with the section_uid column, so the
        // caller passes the uid as text, for example "42".
        final String _query = "DELETE FROM journey_section_bookmark WHERE travel_id LIKE ? AND section_uid LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePoiById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Point-of-interest delete with the same two-filter LIKE pattern as the address delete.
        final String _query = "DELETE FROM poi_bookmark WHERE coverage LIKE ? AND navitia_poi_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStationById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Station delete by coverage and stop area id; its line links are removed separately
        // through deleteStationLine.
        final String _query = "DELETE FROM station_bookmark WHERE coverage LIKE ? AND navitia_stop_area_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStationLine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three LIKE conditions must hold for a link row to be removed.
        final String _query = "DELETE FROM station_line_bookmark WHERE coverage LIKE ? AND navitia_stop_area_id LIKE ? AND navitia_line_id LIKE ?";
        return _query;
      }
    };
  }

  /**
   * One insert in its own transaction: setTransactionSuccessful runs only if the adapter returns,
   * so a constraint error skips it and endTransaction in finally rolls the write back. If the
   * caller already holds a transaction, this one nests inside it.
   */
  @Override
  public void insert(final AddressEntity address) {
    // Room's guard: it throws when the blocking call is made from a coroutine context inherited
    // from a suspending transaction that this thread is not part of.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddressEntity.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates in a transaction like the inserts. The count of changed rows from handle is dropped,
   * so an update whose uid matches no row returns quietly.
   */
  @Override
  public void update(final AddressEntity address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAddressEntity.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Journey insert; a constraint error from OR ABORT propagates to the caller after the rollback
   * in finally.
   */
  @Override
  public void insert(final JourneyEntity journey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJourneyEntity.insert(journey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds one journey-to-section link; the findJourney methods only see a section once such a link
   * exists.
   */
  @Override
  public void insert(final JourneySectionsCrossRefEntity sectionCrossRef) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJourneySectionsCrossRefEntity.insert(sectionCrossRef);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Point-of-interest insert, same transaction pattern as the address insert.
   */
  @Override
  public void insert(final PoiEntity poi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPoiEntity.insert(poi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id from insertAndReturnId. Because of OR IGNORE, a skipped row yields -1, so
   * the value is a usable section_uid only when it is not -1.
   */
  @Override
  public long insert(final SectionEntity section) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before setTransactionSuccessful, and the return inside try still runs
      // the finally block that ends the transaction.
      long _result = __insertionAdapterOfSectionEntity.insertAndReturnId(section);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Station insert; OR ABORT makes a clashing row throw after the rollback.
   */
  @Override
  public void insert(final StationEntity station) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStationEntity.insert(station);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Links one station to one line; with OR REPLACE a clashing pair overwrites the stored one
   * rather than failing.
   */
  @Override
  public void insert(final StationLinesCrossRefEntity stationLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStationLinesCrossRefEntity.insert(stationLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All lines go in one transaction: the adapter binds and executes the same statement for each
   * element in list order, and an exception on any of them rolls back the whole list. An empty
   * list commits an empty transaction.
   */
  @Override
  public void insertLines(final List<LineEntity> lines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLineEntity.insert(lines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the arguments before opening the transaction, then runs the delete. The number of rows
   * deleted is ignored, so deleting something absent is a no-op. A null argument binds NULL, and
   * LIKE NULL is never true, so nothing is deleted.
   */
  @Override
  public void deleteAddressById(final String coverage, final String navitiaAddressId) {
    __db.assertNotSuspendingTransaction();
    // acquire is paired with release in the finally block; a statement never released stays marked
    // busy, and later calls would each compile a fresh one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddressById.acquire();
    int _argIndex = 1;
    if (coverage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coverage);
    }
    _argIndex = 2;
    if (navitiaAddressId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, navitiaAddressId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, on success or failure, so the next call can reuse the
      // compiled statement.
      __preparedStmtOfDeleteAddressById.release(_stmt);
    }
  }

  /**
   * Journey delete; same bind, run and release sequence as the address delete.
   */
  @Override
  public void deleteJourneyById(final String coverage, final String travelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJourneyById.acquire();
    int _argIndex = 1;
    if (coverage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coverage);
    }
    _argIndex = 2;
    if (travelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, travelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteJourneyById.release(_stmt);
    }
  }

  /**
   * Link delete: the two arguments are travel id then section uid as text, matching the
   * placeholder order in the SQL.
   */
  @Override
  public void deleteJourneySection(final String travelId, final String sectionUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJourneySection.acquire();
    int _argIndex = 1;
    if (travelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, travelId);
    }
    _argIndex = 2;
    if (sectionUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sectionUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteJourneySection.release(_stmt);
    }
  }

  /**
   * Point-of-interest delete; same pattern as the other single-table deletes.
   */
  @Override
  public void deletePoiById(final String coverage, final String navitiaPoiId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePoiById.acquire();
    int _argIndex = 1;
    if (coverage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coverage);
    }
    _argIndex = 2;
    if (navitiaPoiId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, navitiaPoiId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePoiById.release(_stmt);
    }
  }

  /**
   * Station delete; same pattern, keyed by coverage and stop area id.
   */
  @Override
  public void deleteStationById(final String coverage, final String navitiaStopAreaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStationById.acquire();
    int _argIndex = 1;
    if (coverage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coverage);
    }
    _argIndex = 2;
    if (navitiaStopAreaId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, navitiaStopAreaId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStationById.release(_stmt);
    }
  }

  /**
   * Three placeholders bound in order: coverage, stop area id, line id.
   */
  @Override
  public void deleteStationLine(final String coverage, final String navitiaStopAreaId,
      final String navitiaLineId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStationLine.acquire();
    int _argIndex = 1;
    if (coverage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coverage);
    }
    _argIndex = 2;
    if (navitiaStopAreaId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, navitiaStopAreaId);
    }
    _argIndex = 3;
    if (navitiaLineId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, navitiaLineId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStationLine.release(_stmt);
    }
  }

  /**
   * Returns the first matching row, or null when none match. It reads one table in one pass, so it
   * opens no transaction. With wildcards several rows can match, and with no ORDER BY their order
   * is left to SQLite.
   */
  @Override
  public AddressEntity findAddressById(final String coverageFilter, final String idFilter) {
    final String _sql = "SELECT * FROM address_bookmark WHERE coverage LIKE ? AND navitia_address_id LIKE ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for two arguments; release in the
    // finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (coverageFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coverageFilter);
    }
    _argIndex = 2;
    if (idFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idFilter);
    }
    __db.assertNotSuspendingTransaction();
    // false: the cursor is read in one pass, so DBUtil is not asked to copy it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading; getColumnIndexOrThrow throws
      // if the table lacks a column, so a mismatch between entity and table fails here rather than
      // returning wrong fields.
      final int _cursorIndexOfAddressUid = CursorUtil.getColumnIndexOrThrow(_cursor, "address_uid");
      final int _cursorIndexOfNavitiaAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "navitia_address_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "house_number");
      final int _cursorIndexOfRoadName = CursorUtil.getColumnIndexOrThrow(_cursor, "road_name");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final AddressEntity _result;
      // Only the first row is mapped; moveToFirst returns false on an empty result, which leads to
      // null.
      if(_cursor.moveToFirst()) {
        final Long _tmpAddressUid;
        // The uid is a Long, so a NULL column becomes null instead of 0.
        if (_cursor.isNull(_cursorIndexOfAddressUid)) {
          _tmpAddressUid = null;
        } else {
          _tmpAddressUid = _cursor.getLong(_cursorIndexOfAddressUid);
        }
        final String _tmpNavitiaAddressId;
        if (_cursor.isNull(_cursorIndexOfNavitiaAddressId)) {
          _tmpNavitiaAddressId = null;
        } else {
          _tmpNavitiaAddressId = _cursor.getString(_cursorIndexOfNavitiaAddressId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpHouseNumber;
        // A NULL house_number reads back as 0, since getInt on a NULL field returns 0 and this
        // primitive field has no null check.
        _tmpHouseNumber = _cursor.getInt(_cursorIndexOfHouseNumber);
        final String _tmpRoadName;
        if (_cursor.isNull(_cursorIndexOfRoadName)) {
          _tmpRoadName = null;
        } else {
          _tmpRoadName = _cursor.getString(_cursorIndexOfRoadName);
        }
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCoverage;
        if (_cursor.isNull(_cursorIndexOfCoverage)) {
          _tmpCoverage = null;
        } else {
          _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
        }
        _result = new AddressEntity(_tmpAddressUid,_tmpNavitiaAddressId,_tmpName,_tmpHouseNumber,_tmpRoadName,_tmpPostalCode,_tmpCity,_tmpType,_tmpCoverage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released in finally, including when an entity constructor throws partway
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every address whose coverage matches the LIKE pattern, ordered by address_uid
   * ascending; no match gives an empty list, not null.
   */
  @Override
  public List<AddressEntity> findAddresses(final String coverageFilter) {
    final String _sql = "SELECT * FROM address_bookmark WHERE coverage LIKE ? ORDER BY address_uid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (coverageFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coverageFilter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddressUid = CursorUtil.getColumnIndexOrThrow(_cursor, "address_uid");
      final int _cursorIndexOfNavitiaAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "navitia_address_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "house_number");
      final int _cursorIndexOfRoadName = CursorUtil.getColumnIndexOrThrow(_cursor, "road_name");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      // Capacity comes from getCount, so the list does not regrow; each row becomes one entity in
      // cursor order.
      final List<AddressEntity> _result = new ArrayList<AddressEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressEntity _item;
        final Long _tmpAddressUid;
        if (_cursor.isNull(_cursorIndexOfAddressUid)) {
          _tmpAddressUid = null;
        } else {
          _tmpAddressUid = _cursor.getLong(_cursorIndexOfAddressUid);
        }
        final String _tmpNavitiaAddressId;
        if (_cursor.isNull(_cursorIndexOfNavitiaAddressId)) {
          _tmpNavitiaAddressId = null;
        } else {
          _tmpNavitiaAddressId = _cursor.getString(_cursorIndexOfNavitiaAddressId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpHouseNumber;
        _tmpHouseNumber = _cursor.getInt(_cursorIndexOfHouseNumber);
        final String _tmpRoadName;
        if (_cursor.isNull(_cursorIndexOfRoadName)) {
          _tmpRoadName = null;
        } else {
          _tmpRoadName = _cursor.getString(_cursorIndexOfRoadName);
        }
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCoverage;
        if (_cursor.isNull(_cursorIndexOfCoverage)) {
          _tmpCoverage = null;
        } else {
          _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
        }
        // Each row gets a fresh AddressEntity, so entities in the list share no state.
        _item = new AddressEntity(_tmpAddressUid,_tmpNavitiaAddressId,_tmpName,_tmpHouseNumber,_tmpRoadName,_tmpPostalCode,_tmpCity,_tmpType,_tmpCoverage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Two passes inside one transaction so the journey row and its sections come from the same
   * database state: the first pass gathers travel ids, the relation helper fills one section list
   * per id from the link table, and the second pass builds the result. Only the first matching
   * journey is returned, or null when none match.
   */
  @Override
  public JourneyWithSections findJourneyById(final String coverageFilter, final String travelIdFilter) {
    final String _sql = "SELECT * FROM journey_bookmark WHERE coverage LIKE ? AND travel_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (coverageFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coverageFilter);
    }
    _argIndex = 2;
    if (travelIdFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, travelIdFilter);
    }
    __db.assertNotSuspendingTransaction();
    // Opened before the query so the parent read and the section read in
    // __fetchRelationshipSectionBookmarkAsSectionEntity happen in one transaction.
    __db.beginTransaction();
    try {
      // true lets DBUtil hand back an in-memory copy of the cursor when needed, since the cursor
      // is walked twice below.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfJourneyUid = CursorUtil.getColumnIndexOrThrow(_cursor, "journey_uid");
        final int _cursorIndexOfTravelId = CursorUtil.getColumnIndexOrThrow(_cursor, "travel_id");
        final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
        final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
        final int _cursorIndexOfIsBikeSpecific = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bike_specific");
        final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
        // Maps each travel id to the list that will receive its sections; ArrayMap keeps insertion
        // order and accepts a null key.
        final ArrayMap<String, ArrayList<SectionEntity>> _collectionSections = new ArrayMap<String, ArrayList<SectionEntity>>();
        // First pass: one empty list per distinct travel id. Rows with travel ids A, B, A give {A:
        // [], B: []}, so two journeys sharing an id share one list.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfTravelId);
          ArrayList<SectionEntity> _tmpSectionsCollection = _collectionSections.get(_tmpKey);
          if (_tmpSectionsCollection == null) {
            _tmpSectionsCollection = new ArrayList<SectionEntity>();
            _collectionSections.put(_tmpKey, _tmpSectionsCollection);
          }
        }
        // Rewinds to before the first row so the second pass starts again from the top.
        _cursor.moveToPosition(-1);
        // Fills the lists in place; the map keeps the same list objects, which are then attached
        // to the results.
        __fetchRelationshipSectionBookmarkAsSectionEntity(_collectionSections);
        final JourneyWithSections _result;
        // Only the first row becomes the result, though the first pass gathered ids from every
        // matching row, so sections may be fetched for journeys that are then dropped.
        if(_cursor.moveToFirst()) {
          final JourneyEntity _tmpJourney;
          // The journey part is null only when every one of its eight columns is NULL; otherwise
          // each field is read with its own null handling.
          if (! (_cursor.isNull(_cursorIndexOfJourneyUid) && _cursor.isNull(_cursorIndexOfTravelId) && _cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfFromId) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfToId) && _cursor.isNull(_cursorIndexOfIsBikeSpecific) && _cursor.isNull(_cursorIndexOfCoverage))) {
            final Long _tmpJourneyUid;
            if (_cursor.isNull(_cursorIndexOfJourneyUid)) {
              _tmpJourneyUid = null;
            } else {
              _tmpJourneyUid = _cursor.getLong(_cursorIndexOfJourneyUid);
            }
            final String _tmpTravelId;
            if (_cursor.isNull(_cursorIndexOfTravelId)) {
              _tmpTravelId = null;
            } else {
              _tmpTravelId = _cursor.getString(_cursorIndexOfTravelId);
            }
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            final String _tmpTo;
            if (_cursor.isNull(_cursorIndexOfTo)) {
              _tmpTo = null;
            } else {
              _tmpTo = _cursor.getString(_cursorIndexOfTo);
            }
            final String _tmpToId;
            if (_cursor.isNull(_cursorIndexOfToId)) {
              _tmpToId = null;
            } else {
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
            }
            final boolean _tmpIsBikeSpecific;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBikeSpecific);
            // Any non-zero value reads as true, so the stored 1 from the insert comes back as true
            // and 0 as false.
            _tmpIsBikeSpecific = _tmp != 0;
            final String _tmpCoverage;
            if (_cursor.isNull(_cursorIndexOfCoverage)) {
              _tmpCoverage = null;
            } else {
              _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
            }
            _tmpJourney = new JourneyEntity(_tmpJourneyUid,_tmpTravelId,_tmpFrom,_tmpFromId,_tmpTo,_tmpToId,_tmpIsBikeSpecific,_tmpCoverage);
          }  else  {
            _tmpJourney = null;
          }
          // Looks the list up again by this row's travel id; a missing entry falls back to a new
          // empty list, so the result never carries a null section list.
          ArrayList<SectionEntity> _tmpSectionsCollection = _collectionSections.get(_cursor.getString(_cursorIndexOfTravelId));
          if (_tmpSectionsCollection == null) {
            _tmpSectionsCollection = new ArrayList<SectionEntity>();
          }
          _result = new JourneyWithSections(_tmpJourney,_tmpSectionsCollection);
        } else {
          _result = null;
        }
        // Marked successful only after the result is built; an exception while mapping skips this,
        // and endTransaction rolls back, which for a read only releases the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has closed the cursor and released the query, so the
      // transaction ends last.
      __db.endTransaction();
    }
  }

  /**
   * Same two-pass flow as findJourneyById, but every matching row becomes an element. With no
   * ORDER BY, the list follows the order SQLite returns; no match gives an empty list.
   */
  @Override
  public List<JourneyWithSections> findJourneys(final String coverageFilter) {
    final String _sql = "SELECT * FROM journey_bookmark WHERE coverage LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (coverageFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coverageFilter);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfJourneyUid = CursorUtil.getColumnIndexOrThrow(_cursor, "journey_uid");
      final int _cursorIndexOfTravelId = CursorUtil.getColumnIndexOrThrow(_cursor, "travel_id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
      final int _cursorIndexOfIsBikeSpecific = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bike_specific");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      // Keyed by travel id; the lists gathered here become the sections of every journey in the
      // result.
      final ArrayMap<String, ArrayList<SectionEntity>> _collectionSections = new ArrayMap<String, ArrayList<SectionEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfTravelId);
        ArrayList<SectionEntity> _tmpSectionsCollection = _collectionSections.get(_tmpKey);
        if (_tmpSectionsCollection == null) {
          _tmpSectionsCollection = new ArrayList<SectionEntity>();
          _collectionSections.put(_tmpKey, _tmpSectionsCollection);
        }
      }
      // Rewinds so the second loop, which uses moveToNext, begins at the first row again.
      _cursor.moveToPosition(-1);
      // One batched section query covers all journeys instead of one query per journey: three
      // journeys with distinct travel ids cost two SELECTs in total.
      __fetchRelationshipSectionBookmarkAsSectionEntity(_collectionSections);
      final List<JourneyWithSections> _result = new ArrayList<JourneyWithSections>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JourneyWithSections _item;
        final JourneyEntity _tmpJourney;
        // A journey whose columns are all NULL becomes a JourneyWithSections with a null journey
        // but a non-null section list.
        if (! (_cursor.isNull(_cursorIndexOfJourneyUid) && _cursor.isNull(_cursorIndexOfTravelId) && _cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfFromId) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfToId) && _cursor.isNull(_cursorIndexOfIsBikeSpecific) && _cursor.isNull(_cursorIndexOfCoverage))) {
          final Long _tmpJourneyUid;
          if (_cursor.isNull(_cursorIndexOfJourneyUid)) {
            _tmpJourneyUid = null;
          } else {
            _tmpJourneyUid = _cursor.getLong(_cursorIndexOfJourneyUid);
          }
          final String _tmpTravelId;
          if (_cursor.isNull(_cursorIndexOfTravelId)) {
            _tmpTravelId = null;
          } else {
            _tmpTravelId = _cursor.getString(_cursorIndexOfTravelId);
          }
          final String _tmpFrom;
          if (_cursor.isNull(_cursorIndexOfFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
          }
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          final String _tmpTo;
          if (_cursor.isNull(_cursorIndexOfTo)) {
            _tmpTo = null;
          } else {
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
          }
          final String _tmpToId;
          if (_cursor.isNull(_cursorIndexOfToId)) {
            _tmpToId = null;
          } else {
            _tmpToId = _cursor.getString(_cursorIndexOfToId);
          }
          final boolean _tmpIsBikeSpecific;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsBikeSpecific);
          // Non-zero means bike-specific, mirroring the 1 or 0 written by the insert adapter.
          _tmpIsBikeSpecific = _tmp != 0;
          final String _tmpCoverage;
          if (_cursor.isNull(_cursorIndexOfCoverage)) {
            _tmpCoverage = null;
          } else {
            _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
          }
          _tmpJourney = new JourneyEntity(_tmpJourneyUid,_tmpTravelId,_tmpFrom,_tmpFromId,_tmpTo,_tmpToId,_tmpIsBikeSpecific,_tmpCoverage);
        }  else  {
          _tmpJourney = null;
        }
        // Rows that share a travel id get the same list instance, so mutating one journey's
        // sections changes the other's too.
        ArrayList<SectionEntity> _tmpSectionsCollection = _collectionSections.get(_cursor.getString(_cursorIndexOfTravelId));
        if (_tmpSectionsCollection == null) {
          _tmpSectionsCollection = new ArrayList<SectionEntity>();
        }
        _item = new JourneyWithSections(_tmpJourney,_tmpSectionsCollection);
        _result.add(_item);
      }
      // Committing only releases the transaction here, since nothing was written.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * First point of interest matching both LIKE filters, or null; one table, one pass, no
   * transaction.
   */
  @Override
  public PoiEntity findPoiById(final String coverageFilter, final String idFilter) {
    final String _sql = "SELECT * FROM poi_bookmark WHERE coverage LIKE ? AND navitia_poi_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (coverageFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coverageFilter);
    }
    _argIndex = 2;
    if (idFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idFilter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiUid = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_uid");
      final int _cursorIndexOfNavitiaPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "navitia_poi_id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "house_number");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "provider_id");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final PoiEntity _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpPoiUid;
        if (_cursor.isNull(_cursorIndexOfPoiUid)) {
          _tmpPoiUid = null;
        } else {
          _tmpPoiUid = _cursor.getLong(_cursorIndexOfPoiUid);
        }
        final String _tmpNavitiaPoiId;
        if (_cursor.isNull(_cursorIndexOfNavitiaPoiId)) {
          _tmpNavitiaPoiId = null;
        } else {
          _tmpNavitiaPoiId = _cursor.getString(_cursorIndexOfNavitiaPoiId);
        }
        final double _tmpLat;
        // Latitude and longitude are read as primitives; a NULL column would read as 0.0 here.
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddressId;
        if (_cursor.isNull(_cursorIndexOfAddressId)) {
          _tmpAddressId = null;
        } else {
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpHouseNumber;
        // A NULL house_number reads as 0, as in the address readers.
        _tmpHouseNumber = _cursor.getInt(_cursorIndexOfHouseNumber);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        final String _tmpProviderId;
        if (_cursor.isNull(_cursorIndexOfProviderId)) {
          _tmpProviderId = null;
        } else {
          _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
        }
        final String _tmpCoverage;
        if (_cursor.isNull(_cursorIndexOfCoverage)) {
          _tmpCoverage = null;
        } else {
          _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
        }
        // Constructor argument order follows the table's column order; a new column needs both a
        // new index lookup and a new argument.
        _result = new PoiEntity(_tmpPoiUid,_tmpNavitiaPoiId,_tmpLat,_tmpLon,_tmpName,_tmpAddressId,_tmpAddress,_tmpHouseNumber,_tmpPostalCode,_tmpCity,_tmpType,_tmpTypeId,_tmpProviderId,_tmpCoverage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All points of interest matching the coverage pattern, ordered by poi_uid ascending; an empty
   * match yields an empty list.
   */
  @Override
  public List<PoiEntity> findPois(final String coverageFilter) {
    final String _sql = "SELECT * FROM poi_bookmark WHERE coverage LIKE ? ORDER BY poi_uid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (coverageFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coverageFilter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiUid = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_uid");
      final int _cursorIndexOfNavitiaPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "navitia_poi_id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "house_number");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "provider_id");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      // Sized from getCount; rows are mapped in cursor order, which the ORDER BY fixes to
      // ascending poi_uid.
      final List<PoiEntity> _result = new ArrayList<PoiEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PoiEntity _item;
        final Long _tmpPoiUid;
        if (_cursor.isNull(_cursorIndexOfPoiUid)) {
          _tmpPoiUid = null;
        } else {
          _tmpPoiUid = _cursor.getLong(_cursorIndexOfPoiUid);
        }
        final String _tmpNavitiaPoiId;
        if (_cursor.isNull(_cursorIndexOfNavitiaPoiId)) {
          _tmpNavitiaPoiId = null;
        } else {
          _tmpNavitiaPoiId = _cursor.getString(_cursorIndexOfNavitiaPoiId);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddressId;
        if (_cursor.isNull(_cursorIndexOfAddressId)) {
          _tmpAddressId = null;
        } else {
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpHouseNumber;
        _tmpHouseNumber = _cursor.getInt(_cursorIndexOfHouseNumber);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        final String _tmpProviderId;
        if (_cursor.isNull(_cursorIndexOfProviderId)) {
          _tmpProviderId = null;
        } else {
          _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
        }
        final String _tmpCoverage;
        if (_cursor.isNull(_cursorIndexOfCoverage)) {
          _tmpCoverage = null;
        } else {
          _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
        }
        _item = new PoiEntity(_tmpPoiUid,_tmpNavitiaPoiId,_tmpLat,_tmpLon,_tmpName,_tmpAddressId,_tmpAddress,_tmpHouseNumber,_tmpPostalCode,_tmpCity,_tmpType,_tmpTypeId,_tmpProviderId,_tmpCoverage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks for a stored section whose nine fields all match the arguments; returns the first such
   * row or null. A null string argument binds NULL, and LIKE NULL is never true, so any null
   * argument makes the method return null.
   */
  @Override
  public SectionEntity findSection(final String coverage, final String code, final String color,
      final String textColor, final String lineId, final String commercialMode, final String mode,
      final String type, final int duration) {
    // Every field is compared with LIKE, so a % or _ inside a code or color acts as a wildcard
    // rather than a literal character.
    final String _sql = "SELECT * FROM section_bookmark WHERE coverage LIKE ? AND code LIKE ? AND color LIKE ? AND textColor LIKE ? AND line_id LIKE ? AND commercial_mode LIKE ? AND mode LIKE ? AND type LIKE ? AND duration LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (coverage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coverage);
    }
    _argIndex = 2;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 3;
    if (color == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, color);
    }
    _argIndex = 4;
    if (textColor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, textColor);
    }
    _argIndex = 5;
    if (lineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lineId);
    }
    _argIndex = 6;
    if (commercialMode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commercialMode);
    }
    _argIndex = 7;
    if (mode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mode);
    }
    _argIndex = 8;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 9;
    // Duration is bound as a number and compared with LIKE, which in SQLite compares the text
    // forms, so 120 matches a stored 120.
    _statement.bindLong(_argIndex, duration);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSectionUid = CursorUtil.getColumnIndexOrThrow(_cursor, "section_uid");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "line_id");
      final int _cursorIndexOfCommercialMode = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_mode");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final SectionEntity _result;
      // Only the first matching row is used; with no ORDER BY, which one that is among equals is
      // left to SQLite.
      if(_cursor.moveToFirst()) {
        final Long _tmpSectionUid;
        if (_cursor.isNull(_cursorIndexOfSectionUid)) {
          _tmpSectionUid = null;
        } else {
          _tmpSectionUid = _cursor.getLong(_cursorIndexOfSectionUid);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpTextColor;
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _tmpTextColor = null;
        } else {
          _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        }
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        final String _tmpCommercialMode;
        if (_cursor.isNull(_cursorIndexOfCommercialMode)) {
          _tmpCommercialMode = null;
        } else {
          _tmpCommercialMode = _cursor.getString(_cursorIndexOfCommercialMode);
        }
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpDuration;
        // Duration is read as a primitive int; a NULL would come back as 0.
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpCoverage;
        if (_cursor.isNull(_cursorIndexOfCoverage)) {
          _tmpCoverage = null;
        } else {
          _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
        }
        _result = new SectionEntity(_tmpSectionUid,_tmpCode,_tmpColor,_tmpTextColor,_tmpLineId,_tmpCommercialMode,_tmpMode,_tmpType,_tmpDuration,_tmpCoverage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same two-pass shape as findJourneyById, but keyed by navitia_stop_area_id and filling each
   * station's lines from station_line_bookmark. Only the first matching station is returned, or
   * null.
   */
  @Override
  public StationWithLines findStationById(final String coverageFilter, final String idFilter) {
    final String _sql = "SELECT * FROM station_bookmark WHERE coverage LIKE ? AND navitia_stop_area_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (coverageFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coverageFilter);
    }
    _argIndex = 2;
    if (idFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idFilter);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // true for the same reason as in the journey reads: this cursor is traversed twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfStationUid = CursorUtil.getColumnIndexOrThrow(_cursor, "station_uid");
        final int _cursorIndexOfNavitiaStopAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "navitia_stop_area_id");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
        final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
        final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
        // Maps each stop area id to the list that will receive its lines; a null id is kept as a
        // null key.
        final ArrayMap<String, ArrayList<LineEntity>> _collectionLines = new ArrayMap<String, ArrayList<LineEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfNavitiaStopAreaId);
          ArrayList<LineEntity> _tmpLinesCollection = _collectionLines.get(_tmpKey);
          if (_tmpLinesCollection == null) {
            _tmpLinesCollection = new ArrayList<LineEntity>();
            _collectionLines.put(_tmpKey, _tmpLinesCollection);
          }
        }
        // Rewinds so the second pass starts from the first row.
        _cursor.moveToPosition(-1);
        // Line lookup happens inside this method's transaction, so stations and their lines
        // reflect one state of the database.
        __fetchRelationshipLineBookmarkAsLineEntity(_collectionLines);
        final StationWithLines _result;
        if(_cursor.moveToFirst()) {
          final StationEntity _tmpStation;
          // The station part is null only when all eight columns, including lat and lon, are NULL.
          if (! (_cursor.isNull(_cursorIndexOfStationUid) && _cursor.isNull(_cursorIndexOfNavitiaStopAreaId) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfCoverage))) {
            final Long _tmpStationUid;
            if (_cursor.isNull(_cursorIndexOfStationUid)) {
              _tmpStationUid = null;
            } else {
              _tmpStationUid = _cursor.getLong(_cursorIndexOfStationUid);
            }
            final String _tmpNavitiaStopAreaId;
            if (_cursor.isNull(_cursorIndexOfNavitiaStopAreaId)) {
              _tmpNavitiaStopAreaId = null;
            } else {
              _tmpNavitiaStopAreaId = _cursor.getString(_cursorIndexOfNavitiaStopAreaId);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpRouteId;
            if (_cursor.isNull(_cursorIndexOfRouteId)) {
              _tmpRouteId = null;
            } else {
              _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            }
            final String _tmpCoverage;
            if (_cursor.isNull(_cursorIndexOfCoverage)) {
              _tmpCoverage = null;
            } else {
              _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
            }
            _tmpStation = new StationEntity(_tmpStationUid,_tmpNavitiaStopAreaId,_tmpLat,_tmpLon,_tmpName,_tmpDirection,_tmpRouteId,_tmpCoverage);
          }  else  {
            _tmpStation = null;
          }
          // A stop area id absent from the map yields a new empty list, so lines is never null.
          ArrayList<LineEntity> _tmpLinesCollection = _collectionLines.get(_cursor.getString(_cursorIndexOfNavitiaStopAreaId));
          if (_tmpLinesCollection == null) {
            _tmpLinesCollection = new ArrayList<LineEntity>();
          }
          _result = new StationWithLines(_tmpStation,_tmpLinesCollection);
        } else {
          _result = null;
        }
        // Set only after the result is built; any exception above leaves the transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every station matching the coverage pattern with its lines attached, in SQLite's row order; an
   * empty match gives an empty list.
   */
  @Override
  public List<StationWithLines> findStations(final String coverageFilter) {
    final String _sql = "SELECT * FROM station_bookmark WHERE coverage LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (coverageFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coverageFilter);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfStationUid = CursorUtil.getColumnIndexOrThrow(_cursor, "station_uid");
        final int _cursorIndexOfNavitiaStopAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "navitia_stop_area_id");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
        final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
        final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
        // First pass collects distinct stop area ids; two station rows with the same id share one
        // line list.
        final ArrayMap<String, ArrayList<LineEntity>> _collectionLines = new ArrayMap<String, ArrayList<LineEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfNavitiaStopAreaId);
          ArrayList<LineEntity> _tmpLinesCollection = _collectionLines.get(_tmpKey);
          if (_tmpLinesCollection == null) {
            _tmpLinesCollection = new ArrayList<LineEntity>();
            _collectionLines.put(_tmpKey, _tmpLinesCollection);
          }
        }
        _cursor.moveToPosition(-1);
        // One batched line query for all stations in the result.
        __fetchRelationshipLineBookmarkAsLineEntity(_collectionLines);
        final List<StationWithLines> _result = new ArrayList<StationWithLines>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final StationWithLines _item;
          final StationEntity _tmpStation;
          // Same all-NULL rule as in findStationById: only a row with every column NULL yields a
          // null station.
          if (! (_cursor.isNull(_cursorIndexOfStationUid) && _cursor.isNull(_cursorIndexOfNavitiaStopAreaId) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfCoverage))) {
            final Long _tmpStationUid;
            if (_cursor.isNull(_cursorIndexOfStationUid)) {
              _tmpStationUid = null;
            } else {
              _tmpStationUid = _cursor.getLong(_cursorIndexOfStationUid);
            }
            final String _tmpNavitiaStopAreaId;
            if (_cursor.isNull(_cursorIndexOfNavitiaStopAreaId)) {
              _tmpNavitiaStopAreaId = null;
            } else {
              _tmpNavitiaStopAreaId = _cursor.getString(_cursorIndexOfNavitiaStopAreaId);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpRouteId;
            if (_cursor.isNull(_cursorIndexOfRouteId)) {
              _tmpRouteId = null;
            } else {
              _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            }
            final String _tmpCoverage;
            if (_cursor.isNull(_cursorIndexOfCoverage)) {
              _tmpCoverage = null;
            } else {
              _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
            }
            _tmpStation = new StationEntity(_tmpStationUid,_tmpNavitiaStopAreaId,_tmpLat,_tmpLon,_tmpName,_tmpDirection,_tmpRouteId,_tmpCoverage);
          }  else  {
            _tmpStation = null;
          }
          // Rows that share a stop area id get the same list instance.
          ArrayList<LineEntity> _tmpLinesCollection = _collectionLines.get(_cursor.getString(_cursorIndexOfNavitiaStopAreaId));
          if (_tmpLinesCollection == null) {
            _tmpLinesCollection = new ArrayList<LineEntity>();
          }
          _item = new StationWithLines(_tmpStation,_tmpLinesCollection);
          _result.add(_item);
        }
        // Nothing was written, so committing here only releases the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Appends to each list in _map the sections linked to its travel id through
   * journey_section_bookmark. Lists are filled in place and never cleared, so running it twice on
   * the same map adds every section twice. The key count drives both the length of the IN list and
   * the number of bound arguments.
   */
  private void __fetchRelationshipSectionBookmarkAsSectionEntity(
      final ArrayMap<String, ArrayList<SectionEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // No keys means no query and nothing to fill; this happens when the parent query matched no
    // rows.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Each key needs one bind parameter, and SQLite refuses statements with more than
    // RoomDatabase.MAX_BIND_PARAMETER_CNT of them, so larger maps take the batching path.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // more than 999 keys: query them in batches of 999
      final ArrayMap<String, ArrayList<SectionEntity>>__tmpInnerMap = new ArrayMap<String, ArrayList<SectionEntity>>(999);
      // With 2100 keys, the recursion runs on batches of 999, 999 and then 102. Each inner map
      // holds the same list objects as _map, so filling a batch fills the caller's lists; clearing
      // it afterward drops only the references.
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        // keyAt and valueAt walk the ArrayMap by index, so batches follow the map's own order and
        // each key lands in exactly one batch.
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSectionBookmarkAsSectionEntity(__tmpInnerMap);
          // recursive call, reinitialize tmpInnerMap
          __tmpInnerMap.clear();
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        // process last items
        __fetchRelationshipSectionBookmarkAsSectionEntity(__tmpInnerMap);
      }
      // Returns here so the oversized map itself never reaches the single-query path below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the ten section columns plus the link row's travel_id, joined on section_uid; that
    // trailing travel_id is what routes each result row to its list.
    _stringBuilder.append("SELECT `section_bookmark`.`section_uid` AS `section_uid`,`section_bookmark`.`code` AS `code`,`section_bookmark`.`color` AS `color`,`section_bookmark`.`textColor` AS `textColor`,`section_bookmark`.`line_id` AS `line_id`,`section_bookmark`.`commercial_mode` AS `commercial_mode`,`section_bookmark`.`mode` AS `mode`,`section_bookmark`.`type` AS `type`,`section_bookmark`.`duration` AS `duration`,`section_bookmark`.`coverage` AS `coverage`,_junction.`travel_id` FROM `journey_section_bookmark` AS _junction INNER JOIN `section_bookmark` ON (_junction.`section_uid` = `section_bookmark`.`section_uid`) WHERE _junction.`travel_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, separated by commas: three keys give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the IN list, so the argument count is just the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order starting at 1. A null key binds NULL, and NULL IN (...) is never
    // true, so a journey with a null travel id gets no sections.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs inside the caller's transaction when reached from findJourneyById or findJourneys.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Relationship item index
      final int _itemKeyIndex = 10;
      // cursor's column index
      final int _cursorIndexOfSectionUid = 0;
      // These positions follow the SELECT list order, with travel_id at 10, so editing that list
      // means renumbering these constants and _itemKeyIndex.
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfColor = 2;
      final int _cursorIndexOfTextColor = 3;
      final int _cursorIndexOfLineId = 4;
      final int _cursorIndexOfCommercialMode = 5;
      final int _cursorIndexOfMode = 6;
      final int _cursorIndexOfType = 7;
      final int _cursorIndexOfDuration = 8;
      final int _cursorIndexOfCoverage = 9;
      // Each result row is one link: a section linked to two requested journeys appears twice and
      // becomes two separate SectionEntity objects, one for each list.
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<SectionEntity> _tmpSampleCollection = _map.get(_tmpKey);
        // Rows whose travel id is not a key of this map add nothing.
        if (_tmpSampleCollection != null) {
          final SectionEntity _item_1;
          final Long _tmpSectionUid;
          if (_cursor.isNull(_cursorIndexOfSectionUid)) {
            _tmpSectionUid = null;
          } else {
            _tmpSectionUid = _cursor.getLong(_cursorIndexOfSectionUid);
          }
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpTextColor;
          if (_cursor.isNull(_cursorIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
          }
          final String _tmpLineId;
          if (_cursor.isNull(_cursorIndexOfLineId)) {
            _tmpLineId = null;
          } else {
            _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
          }
          final String _tmpCommercialMode;
          if (_cursor.isNull(_cursorIndexOfCommercialMode)) {
            _tmpCommercialMode = null;
          } else {
            _tmpCommercialMode = _cursor.getString(_cursorIndexOfCommercialMode);
          }
          final String _tmpMode;
          if (_cursor.isNull(_cursorIndexOfMode)) {
            _tmpMode = null;
          } else {
            _tmpMode = _cursor.getString(_cursorIndexOfMode);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final int _tmpDuration;
          // A NULL duration reads as 0 here, as in findSection.
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final String _tmpCoverage;
          if (_cursor.isNull(_cursorIndexOfCoverage)) {
            _tmpCoverage = null;
          } else {
            _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
          }
          _item_1 = new SectionEntity(_tmpSectionUid,_tmpCode,_tmpColor,_tmpTextColor,_tmpLineId,_tmpCommercialMode,_tmpMode,_tmpType,_tmpDuration,_tmpCoverage);
          // Appended in cursor order; the query has no ORDER BY, so section order within a journey
          // is whatever SQLite returns.
          _tmpSampleCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same algorithm as the section helper but for stations: it joins station_line_bookmark to
   * line_bookmark on navitia_line_id, the text id rather than line_uid, and routes each line to
   * the list of its navitia_stop_area_id.
   */
  private void __fetchRelationshipLineBookmarkAsLineEntity(
      final ArrayMap<String, ArrayList<LineEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // Empty map: no query; this happens when no station matched.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // One bind parameter per stop area id, hence the split above the parameter cap.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // more than 999 keys: query them in batches of 999
      final ArrayMap<String, ArrayList<LineEntity>>__tmpInnerMap = new ArrayMap<String, ArrayList<LineEntity>>(999);
      // 1500 ids, for example, are fetched in two batches: 999, then 501 in the final call after
      // the loop. The inner map shares its list objects with _map, so results land in the caller's
      // lists.
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLineBookmarkAsLineEntity(__tmpInnerMap);
          // recursive call, reinitialize tmpInnerMap
          __tmpInnerMap.clear();
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        // process last items
        __fetchRelationshipLineBookmarkAsLineEntity(__tmpInnerMap);
      }
      // Stops here so the full map is never sent as one query.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the eight line columns plus the link's navitia_stop_area_id as the routing key; a
    // link whose line id has no row in line_bookmark drops out of the inner join.
    _stringBuilder.append("SELECT `line_bookmark`.`line_uid` AS `line_uid`,`line_bookmark`.`navitia_line_id` AS `navitia_line_id`,`line_bookmark`.`code` AS `code`,`line_bookmark`.`color` AS `color`,`line_bookmark`.`commercial_mode` AS `commercial_mode`,`line_bookmark`.`physical_mode` AS `physical_mode`,`line_bookmark`.`text_color` AS `text_color`,`line_bookmark`.`coverage` AS `coverage`,_junction.`navitia_stop_area_id` FROM `station_line_bookmark` AS _junction INNER JOIN `line_bookmark` ON (_junction.`navitia_line_id` = `line_bookmark`.`navitia_line_id`) WHERE _junction.`navitia_stop_area_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per stop area id, comma separated.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in key-set order; a null stop area id binds NULL and therefore matches no link row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Relationship item index
      final int _itemKeyIndex = 8;
      // cursor's column index
      final int _cursorIndexOfLineUid = 0;
      // Fixed positions mirror the SELECT list, with navitia_stop_area_id at 8; changing the
      // SELECT means renumbering these.
      final int _cursorIndexOfNavitiaLineId = 1;
      final int _cursorIndexOfCode = 2;
      final int _cursorIndexOfColor = 3;
      final int _cursorIndexOfCommercialMode = 4;
      final int _cursorIndexOfPhysicalMode = 5;
      final int _cursorIndexOfTextColor = 6;
      final int _cursorIndexOfCoverage = 7;
      // One row per station-line link; a line shared by two requested stations becomes two
      // LineEntity objects, one in each list.
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<LineEntity> _tmpSampleCollection = _map.get(_tmpKey);
        // Rows whose stop area id is not a key of this map are skipped.
        if (_tmpSampleCollection != null) {
          final LineEntity _item_1;
          final Long _tmpLineUid;
          if (_cursor.isNull(_cursorIndexOfLineUid)) {
            _tmpLineUid = null;
          } else {
            _tmpLineUid = _cursor.getLong(_cursorIndexOfLineUid);
          }
          final String _tmpNavitiaLineId;
          if (_cursor.isNull(_cursorIndexOfNavitiaLineId)) {
            _tmpNavitiaLineId = null;
          } else {
            _tmpNavitiaLineId = _cursor.getString(_cursorIndexOfNavitiaLineId);
          }
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpCommercialMode;
          if (_cursor.isNull(_cursorIndexOfCommercialMode)) {
            _tmpCommercialMode = null;
          } else {
            _tmpCommercialMode = _cursor.getString(_cursorIndexOfCommercialMode);
          }
          final String _tmpPhysicalMode;
          if (_cursor.isNull(_cursorIndexOfPhysicalMode)) {
            _tmpPhysicalMode = null;
          } else {
            _tmpPhysicalMode = _cursor.getString(_cursorIndexOfPhysicalMode);
          }
          final String _tmpTextColor;
          if (_cursor.isNull(_cursorIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
          }
          final String _tmpCoverage;
          if (_cursor.isNull(_cursorIndexOfCoverage)) {
            _tmpCoverage = null;
          } else {
            _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
          }
          // Constructor order matches the line table's column order, uid first and coverage last.
          _item_1 = new LineEntity(_tmpLineUid,_tmpNavitiaLineId,_tmpCode,_tmpColor,_tmpCommercialMode,_tmpPhysicalMode,_tmpTextColor,_tmpCoverage);
          _tmpSampleCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Empty because every column here maps to a String, a number or a boolean handled directly, so
   * no type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
