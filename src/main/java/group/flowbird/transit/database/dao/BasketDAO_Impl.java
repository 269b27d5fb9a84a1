/*
 * Implements the basket DAO on a RoomDatabase. saveBasket writes a row through InsertAdapter,
 * getBasket reads the first row of basket_model, and deleteBasket empties the table with
 * DeleteAllStatement. Both writes run inside a database transaction that is ended in finally, so a
 * thrown error leaves the transaction unmarked and it is not committed. The insert and delete
 * statements are built once per DAO and reused on every call.
 */
package group.flowbird.transit.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.transit.database.entity.BasketModel;

import java.util.Collections;
import java.util.List;

public final class BasketDAO_Impl implements BasketDAO {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<BasketModel> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public BasketDAO_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Both statement helpers are bound to the same database, so their writes use its
        // connection and transactions.
        this.insertionAdapter = new InsertAdapter(roomDatabase);
        this.deleteStatement = new DeleteAllStatement(roomDatabase);
    }

    @Override // group.flowbird.transit.database.dao.BasketDAO
    public void deleteBasket() {
        // Room's guard against this blocking call while a suspending transaction holds the
        // connection.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The compiled DELETE statement is handed back for reuse only after the transaction
            // ends, whether or not the delete succeeded.
            this.deleteStatement.release(acquire);
        }
    }

    @Override // group.flowbird.transit.database.dao.BasketDAO
    public BasketModel getBasket() {
        BasketModel basketModel;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM basket_model", 0);
        this.database.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is given.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "basket");
            // Only the first row counts: an empty table gives null, and a NULL basket column
            // becomes a null string in the model. Any further rows are ignored.
            basketModel = query.moveToFirst() ? new BasketModel(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)) : null;
            return basketModel;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // group.flowbird.transit.database.dao.BasketDAO
    public void saveBasket(BasketModel basketModel) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The insert uses INSERT OR REPLACE, so saving a model with an existing id overwrites
            // that row.
            this.insertionAdapter.insert(basketModel);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * No type converters are needed. TransitDB_Impl passes this list to Room.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
