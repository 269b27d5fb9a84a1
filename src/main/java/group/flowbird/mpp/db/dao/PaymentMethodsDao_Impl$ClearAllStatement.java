/*
 * Shared Room statement for the paymentMethods table; Room compiles its query once and hands the
 * same statement out through acquire and release.
 */
package group.flowbird.mpp.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class PaymentMethodsDao_Impl$ClearAllStatement extends SharedSQLiteStatement {
    PaymentMethodsDao_Impl$ClearAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Removes every payment method row, with no condition.
        return "DELETE FROM paymentMethods";
    }
}
