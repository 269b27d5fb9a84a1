/*
 * Implements the vehicle queries with one insert-or-replace adapter, one update adapter and three
 * shared statements, all built in the constructor and reused for the object's life. Row reads pass
 * a SQL string and int arguments to queryVehicles or queryVehicle, which run the query through
 * CoroutinesRoom and map rows with readVehicles. The insert and update adapters both call
 * bindVehicle, so their first ten parameters stay in one column order. setFavoriteInternal is the
 * one write that runs synchronously on the calling thread.
 */
package group.flowbird.mpp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access object for the vehicle table, ordered by its `order` key. Suspend calls run
 * through CoroutinesRoom; every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleDao_Impl extends VehicleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalVehicle> __insertionAdapterOfLocalVehicle;

  private final EntityDeletionOrUpdateAdapter<LocalVehicle> __updateAdapterOfLocalVehicle;

  // Each shared statement is compiled once; callers acquire it, bind, execute and then release it,
  // and release must follow use so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfSetFavoriteInternal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdInternal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalVehicle = new EntityInsertionAdapter<LocalVehicle>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders in the same order bindVehicle writes them; a clashing row is replaced
        // rather than rejected.
        return "INSERT OR REPLACE INTO `vehicle` (`order`,`id`,`label`,`plate`,`countryPlate`,`regionPlate`,`category`,`isDefault`,`isFavorite`,`isExternalTicketNotification`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVehicle value) {
        bindVehicle(stmt, value);
      }
    };
    this.__updateAdapterOfLocalVehicle = new EntityDeletionOrUpdateAdapter<LocalVehicle>(__db) {
      @Override
      public String createQuery() {
        // The row is found by `order`, bound as parameter 11 after the ten SET values; OR ABORT
        // makes a constraint clash fail the statement.
        return "UPDATE OR ABORT `vehicle` SET `order` = ?,`id` = ?,`label` = ?,`plate` = ?,`countryPlate` = ?,`regionPlate` = ?,`category` = ?,`isDefault` = ?,`isFavorite` = ?,`isExternalTicketNotification` = ? WHERE `order` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVehicle value) {
        bindVehicle(stmt, value);
        // With a null order the clause becomes `order` = NULL, which matches no row, so the update
        // changes nothing.
        if (value.getOrder() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getOrder());
        }
      }
    };
    this.__preparedStmtOfSetFavoriteInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only raises the flag on matching ids; any other vehicle already marked favorite keeps
        // its flag.
        return "UPDATE vehicle SET isFavorite = 1 WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteByIdInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM vehicle WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM vehicle";
      }
    };
  }

  // Lets each nullable text column bind through one call, mapping null to SQL NULL.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Binds the ten columns in table order; a null order lets SQLite pick the next key.
  private static void bindVehicle(SupportSQLiteStatement stmt, LocalVehicle value) {
    if (value.getOrder() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getOrder());
    }
    // id is a non-null int; the three flags at positions 8 to 10 are written as 1 or 0.
    stmt.bindLong(2, value.getId());
    bindString(stmt, 3, value.getLabel());
    bindString(stmt, 4, value.getPlate());
    bindString(stmt, 5, value.getCountryPlate());
    bindString(stmt, 6, value.getRegionPlate());
    bindString(stmt, 7, value.getCategory());
    stmt.bindLong(8, value.isDefault() ? 1 : 0);
    stmt.bindLong(9, value.isFavorite() ? 1 : 0);
    stmt.bindLong(10, value.isExternalTicketNotification() ? 1 : 0);
  }

  // Resolves every column index by name before reading, so a result missing any column throws
  // before any row is built; rows come back in cursor order, and an empty cursor gives an empty
  // list.
  private static List<LocalVehicle> readVehicles(Cursor cursor) {
    final int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
    final int plateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plate");
    final int countryPlateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryPlate");
    final int regionPlateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionPlate");
    final int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
    final int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
    final int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
    final int isExternalTicketNotificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isExternalTicketNotification");
    // getCount only presizes the list; the loop below decides the contents.
    final List<LocalVehicle> vehicles = new ArrayList<LocalVehicle>(cursor.getCount());
    while (cursor.moveToNext()) {
      // A NULL order stays null, unlike the flags, where any nonzero stored value reads back as
      // true.
      final Integer order = cursor.isNull(orderIndex) ? null : cursor.getInt(orderIndex);
      vehicles.add(new LocalVehicle(
          order,
          cursor.getInt(idIndex),
          cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex),
          cursor.isNull(plateIndex) ? null : cursor.getString(plateIndex),
          cursor.isNull(countryPlateIndex) ? null : cursor.getString(countryPlateIndex),
          cursor.isNull(regionPlateIndex) ? null : cursor.getString(regionPlateIndex),
          cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex),
          cursor.getInt(isDefaultIndex) != 0,
          cursor.getInt(isFavoriteIndex) != 0,
          cursor.getInt(isExternalTicketNotificationIndex) != 0));
    }
    return vehicles;
  }

  /**
   * Runs a read query with the given int arguments and gives every row.
   */
  private Object queryVehicles(final String sql, final int[] args,
      final Continuation<? super List<LocalVehicle>> continuation) {
    // Arguments bind from index 1 in array order, so args[0] fills the first placeholder; an empty
    // array binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindLong(i + 1, args[i]);
    }
    // The signal lets a cancelled coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalVehicle>>() {
      @Override
      public List<LocalVehicle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readVehicles(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same as queryVehicles, for queries that give at most one row; null when there is none.
   */
  private Object queryVehicle(final String sql, final int[] args,
      final Continuation<? super LocalVehicle> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindLong(i + 1, args[i]);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalVehicle>() {
      @Override
      public LocalVehicle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LocalVehicle> _rows = readVehicles(_cursor);
          // Only the first row is kept when several match; no rows gives null.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public DataSource.Factory<Integer, LocalVehicle> selectPaged() {
    final String _sql = "SELECT * FROM vehicle ORDER BY `order`";
    // The query is acquired once here and shared by every data source the factory creates,
    // together with the table name vehicle.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LocalVehicle>() {
      @Override
      public LocalVehicleDataSource create() {
        return new LocalVehicleDataSource(__db, _statement, "vehicle");
      }
    };
  }

  @Override
  protected Object insertAllInternal(final List<LocalVehicle> vehicles,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows share one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole list.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalVehicle.insert(vehicles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected Object insertInternal(final LocalVehicle vehicle,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same transaction pattern for one vehicle; a key clash replaces the stored row.
          __insertionAdapterOfLocalVehicle.insert(vehicle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected Object updateInternal(final LocalVehicle vehicle,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the update bound by the adapter above; a vehicle whose order matches no
          // row is left unwritten.
          __updateAdapterOfLocalVehicle.handle(vehicle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected void setFavoriteInternal(final int vehicleId) {
    // Runs synchronously on the calling thread; the assert throws if a suspending Room transaction
    // is in progress.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavoriteInternal.acquire();
    _stmt.bindLong(1, vehicleId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally after endTransaction, so the shared statement goes back even when
      // the update throws.
      __preparedStmtOfSetFavoriteInternal.release(_stmt);
    }
  }

  @Override
  protected Object deleteByIdInternal(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired inside the callable, so it is taken and released on the thread
        // running the write.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdInternal.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByIdInternal.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transaction and release order as deleteByIdInternal, with nothing to bind.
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
  public Object getById(final int id, final Continuation<? super LocalVehicle> continuation) {
    // Gives null when no vehicle has this id.
    return queryVehicle("SELECT * FROM vehicle WHERE id = ?", new int[]{id}, continuation);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM vehicle", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) yields one row, so the 0 fallback only covers a missing or NULL result.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getDefault(final Continuation<? super LocalVehicle> continuation) {
    // If several rows are marked default, LIMIT 1 without ORDER BY returns whichever row SQLite
    // reads first.
    return queryVehicle("SELECT * FROM vehicle WHERE isDefault = 1 LIMIT 1", new int[0], continuation);
  }

  @Override
  public Object getFavorite(final Continuation<? super LocalVehicle> continuation) {
    // Same rule as getDefault when several rows are marked favorite.
    return queryVehicle("SELECT * FROM vehicle WHERE isFavorite = 1 LIMIT 1", new int[0], continuation);
  }

  @Override
  protected Object getFirst(final Continuation<? super LocalVehicle> continuation) {
    // Gives the row with the smallest order; in SQLite a NULL order sorts before any number.
    return queryVehicle("SELECT * FROM vehicle ORDER BY `order` LIMIT 1", new int[0], continuation);
  }

  @Override
  protected Object getNext(final int prevOrder, final Continuation<? super LocalVehicle> continuation) {
    // Walks rows by order: with orders 2, 5 and 9, getNext(5) gives the row at 9 and getNext(9)
    // gives null. A NULL order never satisfies `order` > ?.
    return queryVehicle("SELECT * FROM vehicle WHERE `order` > ? ORDER BY `order` LIMIT 1", new int[]{prevOrder}, continuation);
  }

  @Override
  public Object getAllVehicles(final Continuation<? super List<LocalVehicle>> continuation) {
    // No ORDER BY here, so unlike selectPaged the list follows whatever order SQLite returns.
    return queryVehicles("SELECT * FROM vehicle", new int[0], continuation);
  }

  // Empty because every vehicle column maps directly to an int or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
