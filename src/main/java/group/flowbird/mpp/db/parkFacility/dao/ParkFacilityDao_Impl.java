/*
 * Implements the park facility DAO on a Room database: each suspend method wraps its SQL work in a
 * Callable that CoroutinesRoom.execute runs, then resumes the given continuation with the result.
 * Writes pass the transaction flag and also open an explicit transaction, so a failure inside
 * rolls back. The single read runs as a cancellable query. Inserts, updates and entity deletes go
 * through the three adapter fields, which bind entity fields to positional parameters, while
 * delete by customer id uses a reusable shared statement; all four are built once in the
 * constructor against the same database.
 */
package group.flowbird.mpp.db.parkFacility.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps one helper per kind of write so each compiled statement can be reused across calls instead
 * of being prepared again every time.
 */
@SuppressWarnings("unchecked")
public final class ParkFacilityDao_Impl implements ParkFacilityDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ParkFacilityLocal> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<ParkFacilityLocal> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<ParkFacilityLocal> updateAdapter;

  private final SharedSQLiteStatement deleteByCustomerIdStatement;

  /**
   * All four helpers are bound to the same database, so their statements run on its connections
   * and inside its transactions.
   */
  public ParkFacilityDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new ParkFacilityInsertAdapter(database);
    this.deleteAdapter = new ParkFacilityDeleteAdapter(database);
    this.updateAdapter = new ParkFacilityUpdateAdapter(database);
    this.deleteByCustomerIdStatement = new ParkFacilityDeleteByCustomerIdStatement(database);
  }

  /**
   * Returns whatever CoroutinesRoom.execute returns, which is either the Unit result or the
   * coroutine suspension marker, as a suspend function seen from Java does; the true flag asks
   * Room to treat the callable as a write transaction.
   */
  @Override
  public Object insert(final ParkFacilityLocal parkFacility,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // setTransactionSuccessful comes only after the insert succeeds; if insert throws, the
          // finally block ends the transaction without it and the row is rolled back.
          insertAdapter.insert(parkFacility);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * All array elements go through one transaction, so if any row fails the earlier rows of the
   * same call are rolled back too; an empty array commits an empty transaction.
   */
  @Override
  public Object insertAll(final ParkFacilityLocal[] parkFacilities,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(parkFacilities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ParkFacilityLocal parkFacility,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The adapter matches the row by customer_id, so an entity whose customer id is not
          // stored updates zero rows and raises no error.
          updateAdapter.handle(parkFacility);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ParkFacilityLocal parkFacility,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Only customer_id is bound by the delete adapter, so the other field values of the
          // passed entity play no part in which row is removed.
          deleteAdapter.handle(parkFacility);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByCustomerId(final String customerId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the finally
        // block after endTransaction, so the next caller can reuse the compiled statement even
        // after a failure.
        final SupportSQLiteStatement _stmt = deleteByCustomerIdStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and because NULL = NULL is not true in SQL, no row is deleted in
        // that case.
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, customerId);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByCustomerIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getParkFacility(final String customerId,
      Continuation<? super ParkFacilityLocal> continuation) {
    // With LIKE instead of =, the characters % and _ in customerId act as wildcards and ASCII
    // letters compare case-insensitively in SQLite, so several rows can match; only the first one
    // is returned below.
    final String _sql = "SELECT * FROM park_facility WHERE customer_id LIKE ?";
    // The query comes from Room's pool sized for one argument and is bound here, before the
    // callable runs; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read passes false for the transaction flag along with a cancellation signal, so
    // cancelling the calling coroutine can also cancel the running query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ParkFacilityLocal>() {
      @Override
      public ParkFacilityLocal call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per call, and a missing column throws
          // instead of reading a wrong index.
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfIsReservationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reservation_active");
          final int _cursorIndexOfIsEventReservationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_event_reservation_active");
          final ParkFacilityLocal _result;
          // When the cursor is empty _result stays null, so callers get null when no facility
          // matches.
          if(_cursor.moveToFirst()) {
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // Latitude, longitude and radius are read without a null check because the entity
            // takes them as primitive doubles.
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpRadius;
            _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
            final Boolean _tmpIsReservationActive;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsReservationActive)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsReservationActive);
            }
            // Booleans are stored as integers: NULL stays null, 0 becomes false and any other
            // value becomes true, so a stored 2 reads as true.
            _tmpIsReservationActive = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsEventReservationActive;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsEventReservationActive)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEventReservationActive);
            }
            _tmpIsEventReservationActive = _tmp_1 == null ? null : _tmp_1 != 0;
            _result = new ParkFacilityLocal(_tmpCustomerId,_tmpId,_tmpTheme,_tmpCountry,_tmpTimezone,_tmpName,_tmpLatitude,_tmpLongitude,_tmpRadius,_tmpIsReservationActive,_tmpIsEventReservationActive);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, on both the normal and the
          // exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because no custom type converters are needed; the boolean-to-integer mapping is done
   * inline here and in the insert and update adapters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
