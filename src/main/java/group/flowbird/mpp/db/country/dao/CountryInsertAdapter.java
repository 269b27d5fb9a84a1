/*
 * Supplies the insert SQL and the per-entity binding used by CountryDao_Impl's insert, insertAll
 * and add. createQuery lists the 26 country columns in a fixed order, and bind fills placeholders
 * 1 to 26 from the CountryLocal getters in that same order. The SQL uses INSERT OR REPLACE, so a
 * row that would break a unique or primary key constraint is deleted and replaced by the new row
 * instead of raising an error. The same statement is bound once per entity when a batch is
 * written.
 */
package group.flowbird.mpp.db.country.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.country.entity.CountryLocal;

final class CountryInsertAdapter extends EntityInsertionAdapter<CountryLocal> {
    CountryInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    protected String createQuery() {
        // There are 26 column names and 26 placeholders, and position n in the column list
        // receives bind index n. Adding or reordering a column means changing both lists and the
        // bind order together, or values land in the wrong column.
        return "INSERT OR REPLACE INTO `country`"
                + " (`iso`,`name`,`personal_data_policy`,`terms_and_conditions`,`impressum`,`legal_referencies`,`commercial`,`cookies_policy`,`email`,`phone`,`facebook`,`faq`,"
                + "`how_it_works`,`twitter`,`whatsapp`,`instagram`,`linkedin`,`youtube`,`faq_on_street_parking_trafikkontor`,`faq_off_street_parking_parkering`,"
                + "`copyright`,`disclaimer`,`news`,`ecat_bus_service`,`bay_cruises_ferry`,`bird_scooter`)"
                + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(final SupportSQLiteStatement stmt, final CountryLocal value) {
        // Each field follows the same rule: a null getter result binds SQL NULL and any other
        // value binds as text. Placeholders are numbered from 1, so the iso value goes to index 1,
        // which is the first column listed.
        if(value.getIso() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getIso());
        }
        // Index 2 pairs with the second listed column, name.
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
        // The getter is getTermAndConditions but the column is terms_and_conditions; the pairing
        // is fixed only by index 4.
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
        // Indexes 19 and 20 fill the two long faq_*_parking_* columns, in the order they are named
        // in the SQL.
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
        // Index 26 is the last placeholder. With this binding all 26 are set, so no value is
        // carried over from the previous entity when the statement is reused.
        if(value.getBirdScooter() == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, value.getBirdScooter());
        }
    }
}
