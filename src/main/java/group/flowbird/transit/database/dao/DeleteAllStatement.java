/*
 * A reusable statement that deletes every row of basket_model. BasketDAO_Impl acquires it and
 * releases it on each deleteBasket call.
 */
package group.flowbird.transit.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllStatement extends SharedSQLiteStatement {
    DeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM basket_model";
    }
}
