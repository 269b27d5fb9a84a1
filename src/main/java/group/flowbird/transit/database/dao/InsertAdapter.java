/*
 * Prepares and binds the statement that writes a BasketModel into basket_model.
 * BasketDAO_Impl.saveBasket calls it inside its transaction.
 */
package group.flowbird.transit.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.transit.database.entity.BasketModel;

final class InsertAdapter extends EntityInsertionAdapter<BasketModel> {
    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // OR REPLACE means a row with the same id is overwritten instead of failing on the primary
        // key.
        return "INSERT OR REPLACE INTO `basket_model` (`id`,`basket`) VALUES (?,?)";
    }

    InsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement supportSQLiteStatement, BasketModel basketModel) {
        supportSQLiteStatement.bindLong(1, basketModel.getId());
        // bindString does not accept null, so a missing basket is bound as SQL NULL instead.
        if (basketModel.getBasket() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, basketModel.getBasket());
        }
    }
}
