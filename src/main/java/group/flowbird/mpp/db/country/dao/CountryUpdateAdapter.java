/*
 * Supplies the UPDATE statement and its binding for CountryDao_Impl.update. The SQL sets every one
 * of the 26 columns and selects the row with WHERE iso = ?. bind fills placeholders 1 to 26 with
 * the entity's values in column order and then binds the iso a second time as placeholder 27 for
 * the WHERE clause. Only an existing row with that iso is changed; the statement never adds a row.
 */
package group.flowbird.mpp.db.country.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.country.entity.CountryLocal;

final class CountryUpdateAdapter extends EntityDeletionOrUpdateAdapter<CountryLocal> {
    CountryUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    protected String createQuery() {
        // Placeholders 1 to 26 follow the SET list and placeholder 27 is the WHERE iso. UPDATE OR
        // REPLACE means that if the new values would break a unique or primary key constraint,
        // SQLite deletes the conflicting row rather than failing. Setting iso to the same value it
        // is matched on leaves the row's key unchanged.
        return "UPDATE OR REPLACE `country` SET `iso` = ?,`name` = ?,`personal_data_policy` = ?,`terms_and_conditions` = ?,`impressum` = ?,`legal_referencies` = ?,`commercial` = ?,`cookies_policy` = ?,`email` = ?,`phone` = ?,`facebook` = ?,`faq` = ?," + "`how_it_works` = ?,`twitter` = ?,`whatsapp` = ?,`instagram` = ?,`linkedin` = ?,`youtube` = ?,`faq_on_street_parking_trafikkontor` = ?,`faq_off_street_parking_parkering` = ?,`copyright` = ?," + "`disclaimer` = ?,`news` = ?,`ecat_bus_service` = ?,`bay_cruises_ferry` = ?,`bird_scooter` = ? WHERE `iso` = ?";
    }

    @Override
    protected void bind(final SupportSQLiteStatement stmt, final CountryLocal value) {
        // Index 1 sets the iso column itself. The same value is bound again at 27, so the row
        // matched and the iso written are always equal.
        if(value.getIso() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getIso());
        }
        if(value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }
        if(value.getPersonalDataPolicy() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getPersonalDataPolicy());
        }
        // getTermAndConditions feeds terms_and_conditions at index 4. The name mismatch is
        // harmless because binding goes by position.
        if(value.getTermAndConditions() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getTermAndConditions());
        }
        if(value.getImpressum() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getImpressum());
        }
        if(value.getLegalReferencies() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getLegalReferencies());
        }
        if(value.getCommercial() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getCommercial());
        }
        if(value.getCookiesPolicy() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getCookiesPolicy());
        }
        if(value.getEmail() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getEmail());
        }
        if(value.getPhone() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getPhone());
        }
        if(value.getFacebook() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.getFacebook());
        }
        if(value.getFaq() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getFaq());
        }
        if(value.getHowItWorks() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.getHowItWorks());
        }
        if(value.getTwitter() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.getTwitter());
        }
        if(value.getWhatsApp() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.getWhatsApp());
        }
        if(value.getInstagram() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.getInstagram());
        }
        if(value.getLinkedIn() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, value.getLinkedIn());
        }
        if(value.getYoutube() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, value.getYoutube());
        }
        if(value.getFaqOnStreet() == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, value.getFaqOnStreet());
        }
        if(value.getFaqOffStreet() == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, value.getFaqOffStreet());
        }
        if(value.getCopyright() == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, value.getCopyright());
        }
        if(value.getDisclaimer() == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, value.getDisclaimer());
        }
        if(value.getNews() == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, value.getNews());
        }
        if(value.getEcatBusService() == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, value.getEcatBusService());
        }
        if(value.getBayCruisesFerry() == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, value.getBayCruisesFerry());
        }
        // Index 26 ends the SET part. One placeholder is left, and it belongs to the WHERE clause.
        if(value.getBirdScooter() == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, value.getBirdScooter());
        }
        // Rebinds the iso for WHERE iso = ?. If the iso is null it binds NULL, which matches no
        // row, so the update changes nothing. For example, an entity with iso "FR" updates only
        // the row stored with iso "FR".
        if(value.getIso() == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, value.getIso());
        }
    }
}
