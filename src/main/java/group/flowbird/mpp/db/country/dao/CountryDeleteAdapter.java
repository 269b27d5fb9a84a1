/*
 * Supplies the DELETE statement and the single binding that CountryDao_Impl.delete runs to remove
 * the row keyed by the entity's iso.
 */
package group.flowbird.mpp.db.country.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.country.entity.CountryLocal;

final class CountryDeleteAdapter extends EntityDeletionOrUpdateAdapter<CountryLocal> {
    CountryDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `country` WHERE `iso` = ?";
    }

    @Override
    protected void bind(final SupportSQLiteStatement stmt, final CountryLocal value) {
        // A null iso binds SQL NULL. Since iso = NULL is never true, nothing is deleted in that
        // case.
        if(value.getIso() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getIso());
        }
    }
}
