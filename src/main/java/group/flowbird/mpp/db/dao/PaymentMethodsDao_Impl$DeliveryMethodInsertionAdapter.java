/*
 * Insert-or-replace adapter for DeliveryMethodEntity: createQuery gives the statement once and
 * bind fills its five placeholders from one entity, so an entity clashing with a stored key
 * replaces that row.
 */
package group.flowbird.mpp.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.entities.DeliveryMethodEntity;

/**
 * Writes one deliveryMethods row. The bind order below must match the column list in createQuery.
 */
final class PaymentMethodsDao_Impl$DeliveryMethodInsertionAdapter extends EntityInsertionAdapter<DeliveryMethodEntity> {
    PaymentMethodsDao_Impl$DeliveryMethodInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `deliveryMethods` (`uid`,`method`,`fee`,`text`,`currency`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, DeliveryMethodEntity entity) {
        // All five fields are bound without null checks, strings through bindString and the fee at
        // position 3 as a 64-bit integer.
        statement.bindString(1, entity.getUid());
        statement.bindString(2, entity.getMethod());
        statement.bindLong(3, entity.getFee());
        statement.bindString(4, entity.getText());
        statement.bindString(5, entity.getCurrency());
    }
}
