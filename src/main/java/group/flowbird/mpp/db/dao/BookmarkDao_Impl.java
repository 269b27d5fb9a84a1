/*
 * Room access code for the bookmark table. Each LocalBookmark is written as one flat row: a null
 * vehicle becomes five NULL vehicle columns, and readBookmarks rebuilds a Vehicle from those
 * columns on every read. Queries and inserts run on CoroutinesRoom or the InvalidationTracker
 * LiveData. deleteById and deleteByVehicleId are blocking and run on the caller's thread. refresh
 * wraps the parent class's delete-then-insert in one outer transaction.
 */
package group.flowbird.mpp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark;
import group.flowbird.mpp.model.pojo.bookmarks.Vehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access object for the bookmark table. The embedded vehicle is stored in the vehicle*
 * columns. Suspend calls run through CoroutinesRoom; every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl extends BookmarkDao {
  // The database every statement, cursor and transaction in this class runs on.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the column list and the bind
  // order below must stay in step.
  private final EntityInsertionAdapter<LocalBookmark> __insertionAdapterOfLocalBookmark;

  // Shared statements are compiled once and handed out by acquire; each caller must release the
  // statement in a finally block so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByVehicleId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts with an existing one (for example the same id)
    // replaces that row instead of failing.
    this.__insertionAdapterOfLocalBookmark = new EntityInsertionAdapter<LocalBookmark>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookmark` (`id`,`login`,`type`,`userType`,`userTypeLabel`,`parkCode`,`posNumber`,`posLabel`,`city`,`paymentAccountUid`,`alternateName`,`duration`,`reminderDelay`,`label`,`vehicleplate`,`vehiclelabel`,`vehiclecountry`,`vehicleid`,`vehiclecategory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalBookmark value) {
        // The id is always bound, even when it is zero; whether zero ends up as a new key depends
        // on the entity's key settings.
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getLogin());
        bindString(stmt, 3, value.getType());
        bindString(stmt, 4, value.getUserType());
        bindString(stmt, 5, value.getUserTypeLabel());
        bindString(stmt, 6, value.getParkCode());
        bindString(stmt, 7, value.getPosNumber());
        bindString(stmt, 8, value.getPosLabel());
        bindString(stmt, 9, value.getCity());
        bindString(stmt, 10, value.getPaymentAccountUid());
        bindString(stmt, 11, value.getAlternateName());
        bindString(stmt, 12, value.getDuration());
        bindString(stmt, 13, value.getReminderDelay());
        bindString(stmt, 14, value.getLabel());
        // When the bookmark has no vehicle, all five vehicle columns are bound to NULL, so nothing
        // from an earlier use of the reused statement is left in them.
        final Vehicle _tmpVehicle = value.getVehicle();
        if (_tmpVehicle != null) {
          bindString(stmt, 15, _tmpVehicle.getPlate());
          bindString(stmt, 16, _tmpVehicle.getLabel());
          bindString(stmt, 17, _tmpVehicle.getCountry());
          // The vehicle id is bound as a number, so a bookmark with a vehicle always stores a
          // vehicleid value.
          stmt.bindLong(18, _tmpVehicle.getId());
          bindString(stmt, 19, _tmpVehicle.getCategory());
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookmark WHERE id LIKE ?";
      }
    };
    this.__preparedStmtOfDeleteByVehicleId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookmark WHERE vehicleid LIKE ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookmark";
      }
    };
  }

  // Null-aware binding; SupportSQLiteStatement.bindString does not accept null, so null strings go
  // through bindNull.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Cursor.getString on a NULL column is not relied on; the explicit isNull check makes the result
  // a plain null.
  private static String getStringOrNull(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Reads every bookmark row of the cursor, in cursor order.
   */
  private static List<LocalBookmark> readBookmarks(Cursor _cursor) {
    // Column indexes are looked up by name once per cursor, and each lookup throws
    // IllegalArgumentException if the column is missing, so every query passed in must select all
    // bookmark columns, as SELECT * does.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
    final int _cursorIndexOfUserTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypeLabel");
    final int _cursorIndexOfParkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "parkCode");
    final int _cursorIndexOfPosNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "posNumber");
    final int _cursorIndexOfPosLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "posLabel");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
    final int _cursorIndexOfPaymentAccountUid = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAccountUid");
    final int _cursorIndexOfAlternateName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateName");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _cursorIndexOfReminderDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDelay");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
    final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleplate");
    final int _cursorIndexOfVehicleLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclelabel");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclecountry");
    final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleid");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclecategory");
    // The list is sized to the row count up front; an empty cursor returns an empty list, never
    // null.
    final List<LocalBookmark> _result = new ArrayList<LocalBookmark>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // A Vehicle is always built, even for a row stored without one. Its string fields then come
      // back null, and getInt on the NULL vehicleid reads 0, so a bookmark saved with a null
      // vehicle reads back with a Vehicle whose id is 0.
      final Vehicle _tmpVehicle = new Vehicle(
          getStringOrNull(_cursor, _cursorIndexOfPlate),
          getStringOrNull(_cursor, _cursorIndexOfVehicleLabel),
          getStringOrNull(_cursor, _cursorIndexOfCountry),
          _cursor.getInt(_cursorIndexOfVehicleId),
          getStringOrNull(_cursor, _cursorIndexOfCategory));
      // The constructor takes the vehicle as its sixth argument, after userTypeLabel, which
      // differs from the column order used when binding the insert.
      _result.add(new LocalBookmark(
          _cursor.getInt(_cursorIndexOfId),
          getStringOrNull(_cursor, _cursorIndexOfLogin),
          getStringOrNull(_cursor, _cursorIndexOfType),
          getStringOrNull(_cursor, _cursorIndexOfUserType),
          getStringOrNull(_cursor, _cursorIndexOfUserTypeLabel),
          _tmpVehicle,
          getStringOrNull(_cursor, _cursorIndexOfParkCode),
          getStringOrNull(_cursor, _cursorIndexOfPosNumber),
          getStringOrNull(_cursor, _cursorIndexOfPosLabel),
          getStringOrNull(_cursor, _cursorIndexOfCity),
          getStringOrNull(_cursor, _cursorIndexOfPaymentAccountUid),
          getStringOrNull(_cursor, _cursorIndexOfAlternateName),
          getStringOrNull(_cursor, _cursorIndexOfDuration),
          getStringOrNull(_cursor, _cursorIndexOfReminderDelay),
          getStringOrNull(_cursor, _cursorIndexOfLabel)));
    }
    return _result;
  }

  @Override
  public Object getByLogin(final String login,
      final Continuation<? super List<LocalBookmark>> continuation) {
    // LIKE without wildcards behaves as an ASCII case-insensitive equality, but any % or _ in the
    // login acts as a pattern; a null login binds NULL, and LIKE NULL matches no row, so the
    // result is empty.
    final String _sql = "SELECT * FROM bookmark WHERE login LIKE ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (login == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, login);
    }
    // Cancelling the calling coroutine triggers this signal, which stops the query if it is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument false runs the read outside a transaction on Room's query executor, and
    // the result resumes the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalBookmark>>() {
      @Override
      public List<LocalBookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readBookmarks(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<LocalBookmark>> getByLoginLiveData(final String login) {
    final String _sql = "SELECT * FROM bookmark WHERE login LIKE ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (login == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, login);
    }
    // The query is run again whenever the bookmark table changes while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark"}, false, new Callable<List<LocalBookmark>>() {
      @Override
      public List<LocalBookmark> call() throws Exception {
        // The same bound statement is run again on every refresh, so it is not released here after
        // each read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readBookmarks(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is garbage-collected, because any later
      // table change may need the same query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final int id, final String login,
      final Continuation<? super LocalBookmark> continuation) {
    // The id is compared with LIKE; a number holds no wildcard characters, so this acts as
    // equality on its text form.
    final String _sql = "SELECT * FROM bookmark WHERE id LIKE ? AND login LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, id);
    if (login == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, login);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalBookmark>() {
      @Override
      public LocalBookmark call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LocalBookmark> _rows = readBookmarks(_cursor);
          // At most one bookmark is returned: the first row in cursor order, or null when no row
          // matches both id and login.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteById(final int id) {
    // Throws if called from inside a transaction opened with withTransaction, because this method
    // runs on the calling thread and would block that transaction's coroutine.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    // Room's beginTransaction also checks the thread, so this call must stay off the main thread
    // unless the database allows main-thread queries.
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned; deleting an id that is not stored is a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned for the next call even when the
      // delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByVehicleId(final int vehicleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVehicleId.acquire();
    // vehicleid LIKE a number removes every bookmark tied to that vehicle; rows stored without a
    // vehicle hold NULL there and are never matched.
    _stmt.bindLong(1, vehicleId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByVehicleId.release(_stmt);
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // The second argument true marks this as a write, so CoroutinesRoom runs it on the transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final LocalBookmark bookmark, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A bookmark whose key already exists replaces the stored row, vehicle columns included.
          __insertionAdapterOfLocalBookmark.insert(bookmark);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<LocalBookmark> bookmarks,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All bookmarks are written in one transaction, so an exception on any of them rolls
          // back the whole list; an empty list commits nothing.
          __insertionAdapterOfLocalBookmark.insert(bookmarks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the superclass implementation (delete all, then insert) inside one transaction.
  @Override
  public Object refresh(final List<LocalBookmark> bookmarks,
      final Continuation<? super Unit> continuation) {
    // The nested transactions of deleteAll and insertAll join this outer one. The table is
    // committed only once, at the end, so LiveData from getByLoginLiveData never shows the empty
    // table between the two steps.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BookmarkDao_Impl.super.refresh(bookmarks, __cont), continuation);
  }

  // No TypeConverters are used, because every bookmark column is read and written as a string or
  // an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
