/*
 * Implements CountryDao on Room for the country table with four suspending reads and six
 * suspending writes. Each method wraps its work in a Callable and passes it to
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the given Continuation
 * with the result. Three of the reads look up all 26 text columns by name, map each row into a
 * CountryLocal, and then close the cursor and release the pooled query. The writes open an
 * explicit transaction and use helpers built once in the constructor: an insert adapter, a
 * delete-by-iso adapter, an update-by-iso adapter and a shared statement that deletes every row.
 * All of them use the one RoomDatabase passed in.
 */
package group.flowbird.mpp.db.country.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.country.entity.CountryLocal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and set only in the constructor, so an instance keeps no per-call state
 * between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  // Runs every read and every transaction in this class, and each helper below is bound to this
  // same instance. The transaction opened by a write method therefore covers the statement that
  // its helper executes.
  private final RoomDatabase __db;

  // Executes CountryInsertAdapter's INSERT OR REPLACE for insert, insertAll and add. The three
  // methods differ only in passing one entity, an array or a List.
  private final EntityInsertionAdapter<CountryLocal> __insertionAdapterOfCountryLocal;

  // Deletes one row by iso through CountryDeleteAdapter. Only delete uses it.
  private final EntityDeletionOrUpdateAdapter<CountryLocal> __deletionAdapterOfCountryLocal;

  // Overwrites the row whose iso equals the entity's iso through CountryUpdateAdapter. Only update
  // uses it.
  private final EntityDeletionOrUpdateAdapter<CountryLocal> __updateAdapterOfCountryLocal;

  // Shared DELETE FROM country statement. deleteAll checks it out and must hand it back on every
  // call so that it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates each helper once against the given database and keeps it for the life of the DAO.
  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryLocal = new CountryInsertAdapter(__db);
    this.__deletionAdapterOfCountryLocal = new CountryDeleteAdapter(__db);
    this.__updateAdapterOfCountryLocal = new CountryUpdateAdapter(__db);
    this.__preparedStmtOfDeleteAll = new CountryDeleteAllStatement(__db);
  }

  // Counts the rows in country. Passing false to execute runs the Callable without a transaction.
  // The Object return type carries either the finished count or the coroutine suspension marker.
  // COUNT(*) returns exactly one row even for an empty table, so an empty table yields 0 rather
  // than null.
  @Override
  public Object getCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM country";
    // Takes a query from Room's shared pool, sized for zero bind arguments because the SQL has no
    // ? placeholders. It has to go back to the pool through release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to execute, which cancels the signal if the calling coroutine is cancelled while
    // waiting.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Everything in call() runs later on Room's executor. The statement and the signal are
    // captured from the enclosing method, which is why they are final.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The false argument leaves the cursor tied to the live query instead of copying it into
        // memory, so it has to be closed here once reading is done.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst lands on the single aggregate row. If there were no row at all, _result
          // would stay null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Reads the count from column 0. For example, three stored countries return 3.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first and the pooled query released second. Both run even when
          // reading throws, so neither one is left open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads every row of country as a CountryLocal. The SQL has no ORDER BY, so the list follows
  // whatever order SQLite returns. An empty table gives an empty list, never null.
  @Override
  public Object getCountries(final Continuation<? super List<CountryLocal>> continuation) {
    // SELECT * is safe against column order because every column is then resolved by name below.
    final String _sql = "SELECT * FROM country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Also run without a transaction. The finished list is what resumes the caller's coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CountryLocal>>() {
      @Override
      public List<CountryLocal> call() throws Exception {
        // Executes on Room's query thread. The resulting cursor belongs to this Callable, which
        // must close it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once, before the loop, instead of once per row.
          // getColumnIndexOrThrow throws if the table lacks any of the 26 names, so a schema
          // mismatch fails the whole call rather than returning partly filled objects.
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPersonalDataPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_data_policy");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_and_conditions");
          final int _cursorIndexOfImpressum = CursorUtil.getColumnIndexOrThrow(_cursor, "impressum");
          final int _cursorIndexOfLegalReferencies = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_referencies");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial");
          final int _cursorIndexOfCookiesPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies_policy");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfFaq = CursorUtil.getColumnIndexOrThrow(_cursor, "faq");
          final int _cursorIndexOfHowItWorks = CursorUtil.getColumnIndexOrThrow(_cursor, "how_it_works");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube");
          final int _cursorIndexOfFaqOnStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_on_street_parking_trafikkontor");
          final int _cursorIndexOfFaqOffStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_off_street_parking_parkering");
          final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
          final int _cursorIndexOfDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimer");
          final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "news");
          final int _cursorIndexOfEcatBusService = CursorUtil.getColumnIndexOrThrow(_cursor, "ecat_bus_service");
          final int _cursorIndexOfBayCruisesFerry = CursorUtil.getColumnIndexOrThrow(_cursor, "bay_cruises_ferry");
          final int _cursorIndexOfBirdScooter = CursorUtil.getColumnIndexOrThrow(_cursor, "bird_scooter");
          // Sized from the cursor's row count. For example, a table of 12 countries gets exactly
          // 12 slots, so the list never grows while it is being filled.
          final List<CountryLocal> _result = new ArrayList<CountryLocal>(_cursor.getCount());
          // A fresh cursor sits before the first row, so the first moveToNext lands on row one and
          // the loop ends after the last row.
          while(_cursor.moveToNext()) {
            final CountryLocal _item;
            final String _tmpIso;
            // Each of the 26 columns is handled as nullable text. A SQL NULL becomes a Java null
            // instead of being passed to getString, and the same check repeats for every field
            // that follows.
            if (_cursor.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor.getString(_cursorIndexOfIso);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPersonalDataPolicy;
            if (_cursor.isNull(_cursorIndexOfPersonalDataPolicy)) {
              _tmpPersonalDataPolicy = null;
            } else {
              _tmpPersonalDataPolicy = _cursor.getString(_cursorIndexOfPersonalDataPolicy);
            }
            final String _tmpTermAndConditions;
            if (_cursor.isNull(_cursorIndexOfTermsAndConditions)) {
              _tmpTermAndConditions = null;
            } else {
              _tmpTermAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            }
            final String _tmpImpressum;
            if (_cursor.isNull(_cursorIndexOfImpressum)) {
              _tmpImpressum = null;
            } else {
              _tmpImpressum = _cursor.getString(_cursorIndexOfImpressum);
            }
            final String _tmpLegalReferencies;
            if (_cursor.isNull(_cursorIndexOfLegalReferencies)) {
              _tmpLegalReferencies = null;
            } else {
              _tmpLegalReferencies = _cursor.getString(_cursorIndexOfLegalReferencies);
            }
            final String _tmpCommercial;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _cursor.getString(_cursorIndexOfCommercial);
            }
            final String _tmpCookiesPolicy;
            if (_cursor.isNull(_cursorIndexOfCookiesPolicy)) {
              _tmpCookiesPolicy = null;
            } else {
              _tmpCookiesPolicy = _cursor.getString(_cursorIndexOfCookiesPolicy);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFacebook;
            if (_cursor.isNull(_cursorIndexOfFacebook)) {
              _tmpFacebook = null;
            } else {
              _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            }
            final String _tmpFaq;
            if (_cursor.isNull(_cursorIndexOfFaq)) {
              _tmpFaq = null;
            } else {
              _tmpFaq = _cursor.getString(_cursorIndexOfFaq);
            }
            final String _tmpHowItWorks;
            if (_cursor.isNull(_cursorIndexOfHowItWorks)) {
              _tmpHowItWorks = null;
            } else {
              _tmpHowItWorks = _cursor.getString(_cursorIndexOfHowItWorks);
            }
            final String _tmpTwitter;
            if (_cursor.isNull(_cursorIndexOfTwitter)) {
              _tmpTwitter = null;
            } else {
              _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            }
            final String _tmpWhatsApp;
            if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
              _tmpWhatsApp = null;
            } else {
              _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
            }
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            final String _tmpLinkedIn;
            if (_cursor.isNull(_cursorIndexOfLinkedIn)) {
              _tmpLinkedIn = null;
            } else {
              _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            }
            final String _tmpYoutube;
            if (_cursor.isNull(_cursorIndexOfYoutube)) {
              _tmpYoutube = null;
            } else {
              _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
            }
            final String _tmpFaqOnStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOnStreet)) {
              _tmpFaqOnStreet = null;
            } else {
              _tmpFaqOnStreet = _cursor.getString(_cursorIndexOfFaqOnStreet);
            }
            final String _tmpFaqOffStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOffStreet)) {
              _tmpFaqOffStreet = null;
            } else {
              _tmpFaqOffStreet = _cursor.getString(_cursorIndexOfFaqOffStreet);
            }
            final String _tmpCopyright;
            if (_cursor.isNull(_cursorIndexOfCopyright)) {
              _tmpCopyright = null;
            } else {
              _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
            }
            final String _tmpDisclaimer;
            if (_cursor.isNull(_cursorIndexOfDisclaimer)) {
              _tmpDisclaimer = null;
            } else {
              _tmpDisclaimer = _cursor.getString(_cursorIndexOfDisclaimer);
            }
            final String _tmpNews;
            if (_cursor.isNull(_cursorIndexOfNews)) {
              _tmpNews = null;
            } else {
              _tmpNews = _cursor.getString(_cursorIndexOfNews);
            }
            final String _tmpEcatBusService;
            if (_cursor.isNull(_cursorIndexOfEcatBusService)) {
              _tmpEcatBusService = null;
            } else {
              _tmpEcatBusService = _cursor.getString(_cursorIndexOfEcatBusService);
            }
            final String _tmpBayCruisesFerry;
            if (_cursor.isNull(_cursorIndexOfBayCruisesFerry)) {
              _tmpBayCruisesFerry = null;
            } else {
              _tmpBayCruisesFerry = _cursor.getString(_cursorIndexOfBayCruisesFerry);
            }
            final String _tmpBirdScooter;
            if (_cursor.isNull(_cursorIndexOfBirdScooter)) {
              _tmpBirdScooter = null;
            } else {
              _tmpBirdScooter = _cursor.getString(_cursorIndexOfBirdScooter);
            }
            // Arguments follow the same order as the columns bound by CountryInsertAdapter. Every
            // argument is a String, so swapping two of them would still compile but would put
            // values into the wrong properties.
            _item = new CountryLocal(_tmpIso,_tmpName,_tmpPersonalDataPolicy,_tmpTermAndConditions,_tmpImpressum,_tmpLegalReferencies,_tmpCommercial,_tmpCookiesPolicy,_tmpEmail,_tmpPhone,_tmpFacebook,_tmpFaq,_tmpHowItWorks,_tmpTwitter,_tmpWhatsApp,_tmpInstagram,_tmpLinkedIn,_tmpYoutube,_tmpFaqOnStreet,_tmpFaqOffStreet,_tmpCopyright,_tmpDisclaimer,_tmpNews,_tmpEcatBusService,_tmpBayCruisesFerry,_tmpBirdScooter);
            _result.add(_item);
          }
          // Returned only after the whole cursor has been read. The finally block still closes the
          // cursor before the coroutine resumes.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the first row whose iso matches the argument, or null when none does. The match uses
  // LIKE, so SQLite ignores ASCII letter case and treats any % or _ in the argument as a wildcard.
  // For example, "de" finds a row stored as "DE".
  @Override
  public Object getCountry(final String iso, final Continuation<? super CountryLocal> continuation) {
    // The single ? is filled with the caller's iso, so the value is never pasted into the SQL
    // text.
    final String _sql = "SELECT * FROM country WHERE iso LIKE ?";
    // One bind slot for the one placeholder. Binding happens here on the caller's thread, before
    // the query runs on Room's executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null iso binds SQL NULL. iso LIKE NULL is never true, so the method then returns null.
    if (iso == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iso);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs without a transaction, like the other reads, and resumes the caller with a single
    // object or null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CountryLocal>() {
      @Override
      public CountryLocal call() throws Exception {
        // The cursor here holds every row that matches the LIKE pattern, not just one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name before any row is read, so a missing column
          // throws even when no row matches.
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPersonalDataPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_data_policy");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_and_conditions");
          final int _cursorIndexOfImpressum = CursorUtil.getColumnIndexOrThrow(_cursor, "impressum");
          final int _cursorIndexOfLegalReferencies = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_referencies");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial");
          final int _cursorIndexOfCookiesPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies_policy");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfFaq = CursorUtil.getColumnIndexOrThrow(_cursor, "faq");
          final int _cursorIndexOfHowItWorks = CursorUtil.getColumnIndexOrThrow(_cursor, "how_it_works");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube");
          final int _cursorIndexOfFaqOnStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_on_street_parking_trafikkontor");
          final int _cursorIndexOfFaqOffStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_off_street_parking_parkering");
          final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
          final int _cursorIndexOfDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimer");
          final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "news");
          final int _cursorIndexOfEcatBusService = CursorUtil.getColumnIndexOrThrow(_cursor, "ecat_bus_service");
          final int _cursorIndexOfBayCruisesFerry = CursorUtil.getColumnIndexOrThrow(_cursor, "bay_cruises_ferry");
          final int _cursorIndexOfBirdScooter = CursorUtil.getColumnIndexOrThrow(_cursor, "bird_scooter");
          // Left null unless a first row exists, so "no match" reaches the caller as null and not
          // as an exception.
          final CountryLocal _result;
          // Only the first row is mapped. When the pattern matches several rows, the others are
          // skipped without being read.
          if(_cursor.moveToFirst()) {
            final String _tmpIso;
            if (_cursor.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor.getString(_cursorIndexOfIso);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPersonalDataPolicy;
            if (_cursor.isNull(_cursorIndexOfPersonalDataPolicy)) {
              _tmpPersonalDataPolicy = null;
            } else {
              _tmpPersonalDataPolicy = _cursor.getString(_cursorIndexOfPersonalDataPolicy);
            }
            final String _tmpTermAndConditions;
            if (_cursor.isNull(_cursorIndexOfTermsAndConditions)) {
              _tmpTermAndConditions = null;
            } else {
              _tmpTermAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            }
            final String _tmpImpressum;
            if (_cursor.isNull(_cursorIndexOfImpressum)) {
              _tmpImpressum = null;
            } else {
              _tmpImpressum = _cursor.getString(_cursorIndexOfImpressum);
            }
            final String _tmpLegalReferencies;
            if (_cursor.isNull(_cursorIndexOfLegalReferencies)) {
              _tmpLegalReferencies = null;
            } else {
              _tmpLegalReferencies = _cursor.getString(_cursorIndexOfLegalReferencies);
            }
            final String _tmpCommercial;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _cursor.getString(_cursorIndexOfCommercial);
            }
            final String _tmpCookiesPolicy;
            if (_cursor.isNull(_cursorIndexOfCookiesPolicy)) {
              _tmpCookiesPolicy = null;
            } else {
              _tmpCookiesPolicy = _cursor.getString(_cursorIndexOfCookiesPolicy);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFacebook;
            if (_cursor.isNull(_cursorIndexOfFacebook)) {
              _tmpFacebook = null;
            } else {
              _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            }
            final String _tmpFaq;
            if (_cursor.isNull(_cursorIndexOfFaq)) {
              _tmpFaq = null;
            } else {
              _tmpFaq = _cursor.getString(_cursorIndexOfFaq);
            }
            final String _tmpHowItWorks;
            if (_cursor.isNull(_cursorIndexOfHowItWorks)) {
              _tmpHowItWorks = null;
            } else {
              _tmpHowItWorks = _cursor.getString(_cursorIndexOfHowItWorks);
            }
            final String _tmpTwitter;
            if (_cursor.isNull(_cursorIndexOfTwitter)) {
              _tmpTwitter = null;
            } else {
              _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            }
            final String _tmpWhatsApp;
            if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
              _tmpWhatsApp = null;
            } else {
              _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
            }
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            final String _tmpLinkedIn;
            if (_cursor.isNull(_cursorIndexOfLinkedIn)) {
              _tmpLinkedIn = null;
            } else {
              _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            }
            final String _tmpYoutube;
            if (_cursor.isNull(_cursorIndexOfYoutube)) {
              _tmpYoutube = null;
            } else {
              _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
            }
            final String _tmpFaqOnStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOnStreet)) {
              _tmpFaqOnStreet = null;
            } else {
              _tmpFaqOnStreet = _cursor.getString(_cursorIndexOfFaqOnStreet);
            }
            final String _tmpFaqOffStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOffStreet)) {
              _tmpFaqOffStreet = null;
            } else {
              _tmpFaqOffStreet = _cursor.getString(_cursorIndexOfFaqOffStreet);
            }
            final String _tmpCopyright;
            if (_cursor.isNull(_cursorIndexOfCopyright)) {
              _tmpCopyright = null;
            } else {
              _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
            }
            final String _tmpDisclaimer;
            if (_cursor.isNull(_cursorIndexOfDisclaimer)) {
              _tmpDisclaimer = null;
            } else {
              _tmpDisclaimer = _cursor.getString(_cursorIndexOfDisclaimer);
            }
            final String _tmpNews;
            if (_cursor.isNull(_cursorIndexOfNews)) {
              _tmpNews = null;
            } else {
              _tmpNews = _cursor.getString(_cursorIndexOfNews);
            }
            final String _tmpEcatBusService;
            if (_cursor.isNull(_cursorIndexOfEcatBusService)) {
              _tmpEcatBusService = null;
            } else {
              _tmpEcatBusService = _cursor.getString(_cursorIndexOfEcatBusService);
            }
            final String _tmpBayCruisesFerry;
            if (_cursor.isNull(_cursorIndexOfBayCruisesFerry)) {
              _tmpBayCruisesFerry = null;
            } else {
              _tmpBayCruisesFerry = _cursor.getString(_cursorIndexOfBayCruisesFerry);
            }
            final String _tmpBirdScooter;
            if (_cursor.isNull(_cursorIndexOfBirdScooter)) {
              _tmpBirdScooter = null;
            } else {
              _tmpBirdScooter = _cursor.getString(_cursorIndexOfBirdScooter);
            }
            // Built with the same 26-argument order as in getCountries, which is also the order
            // the insert adapter binds.
            _result = new CountryLocal(_tmpIso,_tmpName,_tmpPersonalDataPolicy,_tmpTermAndConditions,_tmpImpressum,_tmpLegalReferencies,_tmpCommercial,_tmpCookiesPolicy,_tmpEmail,_tmpPhone,_tmpFacebook,_tmpFaq,_tmpHowItWorks,_tmpTwitter,_tmpWhatsApp,_tmpInstagram,_tmpLinkedIn,_tmpYoutube,_tmpFaqOnStreet,_tmpFaqOffStreet,_tmpCopyright,_tmpDisclaimer,_tmpNews,_tmpEcatBusService,_tmpBayCruisesFerry,_tmpBirdScooter);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup matches the other reads: the cursor is closed and the pooled query released
          // whether mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns one row of country, or null for an empty table. With LIMIT 1 and no ORDER BY, SQLite
  // picks which row comes back, so the query does not fix which country is returned.
  @Override
  public Object getFirstCountry(final Continuation<? super CountryLocal> continuation) {
    final String _sql = "SELECT * FROM country LIMIT 1";
    // Zero bind arguments, because the LIMIT value is written into the SQL itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CountryLocal>() {
      @Override
      public CountryLocal call() throws Exception {
        // Runs on Room's executor like the other reads. Because of LIMIT 1 the cursor holds at
        // most one row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups run before moveToFirst, so a missing column throws even when the table
          // is empty.
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPersonalDataPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_data_policy");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_and_conditions");
          final int _cursorIndexOfImpressum = CursorUtil.getColumnIndexOrThrow(_cursor, "impressum");
          final int _cursorIndexOfLegalReferencies = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_referencies");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial");
          final int _cursorIndexOfCookiesPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies_policy");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfFaq = CursorUtil.getColumnIndexOrThrow(_cursor, "faq");
          final int _cursorIndexOfHowItWorks = CursorUtil.getColumnIndexOrThrow(_cursor, "how_it_works");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube");
          final int _cursorIndexOfFaqOnStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_on_street_parking_trafikkontor");
          final int _cursorIndexOfFaqOffStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_off_street_parking_parkering");
          final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
          final int _cursorIndexOfDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimer");
          final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "news");
          final int _cursorIndexOfEcatBusService = CursorUtil.getColumnIndexOrThrow(_cursor, "ecat_bus_service");
          final int _cursorIndexOfBayCruisesFerry = CursorUtil.getColumnIndexOrThrow(_cursor, "bay_cruises_ferry");
          final int _cursorIndexOfBirdScooter = CursorUtil.getColumnIndexOrThrow(_cursor, "bird_scooter");
          // Stays null when the table is empty and is otherwise assigned exactly once inside the
          // branch below.
          final CountryLocal _result;
          // moveToFirst is the only positioning needed, since LIMIT 1 caps the result at one row.
          if(_cursor.moveToFirst()) {
            final String _tmpIso;
            if (_cursor.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor.getString(_cursorIndexOfIso);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPersonalDataPolicy;
            if (_cursor.isNull(_cursorIndexOfPersonalDataPolicy)) {
              _tmpPersonalDataPolicy = null;
            } else {
              _tmpPersonalDataPolicy = _cursor.getString(_cursorIndexOfPersonalDataPolicy);
            }
            final String _tmpTermAndConditions;
            if (_cursor.isNull(_cursorIndexOfTermsAndConditions)) {
              _tmpTermAndConditions = null;
            } else {
              _tmpTermAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            }
            final String _tmpImpressum;
            if (_cursor.isNull(_cursorIndexOfImpressum)) {
              _tmpImpressum = null;
            } else {
              _tmpImpressum = _cursor.getString(_cursorIndexOfImpressum);
            }
            final String _tmpLegalReferencies;
            if (_cursor.isNull(_cursorIndexOfLegalReferencies)) {
              _tmpLegalReferencies = null;
            } else {
              _tmpLegalReferencies = _cursor.getString(_cursorIndexOfLegalReferencies);
            }
            final String _tmpCommercial;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _cursor.getString(_cursorIndexOfCommercial);
            }
            final String _tmpCookiesPolicy;
            if (_cursor.isNull(_cursorIndexOfCookiesPolicy)) {
              _tmpCookiesPolicy = null;
            } else {
              _tmpCookiesPolicy = _cursor.getString(_cursorIndexOfCookiesPolicy);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFacebook;
            if (_cursor.isNull(_cursorIndexOfFacebook)) {
              _tmpFacebook = null;
            } else {
              _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            }
            final String _tmpFaq;
            if (_cursor.isNull(_cursorIndexOfFaq)) {
              _tmpFaq = null;
            } else {
              _tmpFaq = _cursor.getString(_cursorIndexOfFaq);
            }
            final String _tmpHowItWorks;
            if (_cursor.isNull(_cursorIndexOfHowItWorks)) {
              _tmpHowItWorks = null;
            } else {
              _tmpHowItWorks = _cursor.getString(_cursorIndexOfHowItWorks);
            }
            final String _tmpTwitter;
            if (_cursor.isNull(_cursorIndexOfTwitter)) {
              _tmpTwitter = null;
            } else {
              _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            }
            final String _tmpWhatsApp;
            if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
              _tmpWhatsApp = null;
            } else {
              _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
            }
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            final String _tmpLinkedIn;
            if (_cursor.isNull(_cursorIndexOfLinkedIn)) {
              _tmpLinkedIn = null;
            } else {
              _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            }
            final String _tmpYoutube;
            if (_cursor.isNull(_cursorIndexOfYoutube)) {
              _tmpYoutube = null;
            } else {
              _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
            }
            final String _tmpFaqOnStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOnStreet)) {
              _tmpFaqOnStreet = null;
            } else {
              _tmpFaqOnStreet = _cursor.getString(_cursorIndexOfFaqOnStreet);
            }
            final String _tmpFaqOffStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOffStreet)) {
              _tmpFaqOffStreet = null;
            } else {
              _tmpFaqOffStreet = _cursor.getString(_cursorIndexOfFaqOffStreet);
            }
            final String _tmpCopyright;
            if (_cursor.isNull(_cursorIndexOfCopyright)) {
              _tmpCopyright = null;
            } else {
              _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
            }
            final String _tmpDisclaimer;
            if (_cursor.isNull(_cursorIndexOfDisclaimer)) {
              _tmpDisclaimer = null;
            } else {
              _tmpDisclaimer = _cursor.getString(_cursorIndexOfDisclaimer);
            }
            final String _tmpNews;
            if (_cursor.isNull(_cursorIndexOfNews)) {
              _tmpNews = null;
            } else {
              _tmpNews = _cursor.getString(_cursorIndexOfNews);
            }
            final String _tmpEcatBusService;
            if (_cursor.isNull(_cursorIndexOfEcatBusService)) {
              _tmpEcatBusService = null;
            } else {
              _tmpEcatBusService = _cursor.getString(_cursorIndexOfEcatBusService);
            }
            final String _tmpBayCruisesFerry;
            if (_cursor.isNull(_cursorIndexOfBayCruisesFerry)) {
              _tmpBayCruisesFerry = null;
            } else {
              _tmpBayCruisesFerry = _cursor.getString(_cursorIndexOfBayCruisesFerry);
            }
            final String _tmpBirdScooter;
            if (_cursor.isNull(_cursorIndexOfBirdScooter)) {
              _tmpBirdScooter = null;
            } else {
              _tmpBirdScooter = _cursor.getString(_cursorIndexOfBirdScooter);
            }
            // Maps the row field by field in the same way getCountry does.
            _result = new CountryLocal(_tmpIso,_tmpName,_tmpPersonalDataPolicy,_tmpTermAndConditions,_tmpImpressum,_tmpLegalReferencies,_tmpCommercial,_tmpCookiesPolicy,_tmpEmail,_tmpPhone,_tmpFacebook,_tmpFaq,_tmpHowItWorks,_tmpTwitter,_tmpWhatsApp,_tmpInstagram,_tmpLinkedIn,_tmpYoutube,_tmpFaqOnStreet,_tmpFaqOffStreet,_tmpCopyright,_tmpDisclaimer,_tmpNews,_tmpEcatBusService,_tmpBayCruisesFerry,_tmpBirdScooter);
          } else {
            // An empty table takes this branch, so the caller receives null rather than an
            // exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if constructing the entity
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Deletes the row whose iso equals entity's iso. Passing true asks execute for a transaction
  // context, and the block also opens its own transaction. If no stored row has that iso, nothing
  // changes and no error is raised.
  @Override
  public Object delete(final CountryLocal entity, final Continuation<? super Unit> continuation) {
    // This call form takes no cancellation signal, unlike the reads.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction wraps the single DELETE, so it commits only if the statement completes
        // without throwing.
        __db.beginTransaction();
        try {
          // handle binds the entity's iso into the prepared DELETE and runs it. The number of
          // deleted rows it reports is discarded.
          __deletionAdapterOfCountryLocal.handle(entity);
          // Marks the transaction for commit. If handle throws, this line is skipped and
          // endTransaction rolls the delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction on every path. It commits only when setTransactionSuccessful was
          // reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes one country with INSERT OR REPLACE. A row that conflicts with it on a unique or primary
  // key is replaced instead of causing an error.
  @Override
  public Object insert(final CountryLocal entity, final Continuation<? super Unit> continuation) {
    // true tells execute that the block writes inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction keeps the REPLACE's removal of a conflicting row and the insert of the
        // new one together as a single commit.
        __db.beginTransaction();
        try {
          // Binds all 26 fields of the entity and executes the statement once.
          __insertionAdapterOfCountryLocal.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes an array of countries in one transaction. If any element's insert throws, none of the
  // rows are kept. An empty array commits a transaction that changed nothing.
  @Override
  public Object insertAll(final CountryLocal[] entities,
      final Continuation<? super Unit> continuation) {
    // Runs in a transaction context for the same reason as insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction for the whole array, so the batch succeeds or fails as a unit.
        __db.beginTransaction();
        try {
          // Uses the array overload: one prepared statement is bound and executed once per
          // element, so three entities mean three executions. Elements run in array order, so a
          // later element replaces an earlier one that conflicts with it on a key.
          __insertionAdapterOfCountryLocal.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Overwrites all 26 columns of the row whose iso equals the entity's iso, inside one
  // transaction. If no row has that iso, nothing changes and no error is raised. This method never
  // inserts a row.
  @Override
  public Object update(final CountryLocal entity, final Continuation<? super Unit> continuation) {
    // Runs in a transaction context, like every write method.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the update throws, the transaction is rolled back and the row keeps its old values.
        __db.beginTransaction();
        try {
          // handle binds 27 values, the 26 new column values followed by the iso again for the
          // WHERE clause. The count of changed rows it reports is dropped.
          __updateAdapterOfCountryLocal.handle(entity);
          // Reached only when the update did not throw, so only then does the change commit.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reports that this DAO needs no type converters, since every column is read and bound as a
  // plain String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Does the same as insertAll but takes a List. All elements are written in one transaction and
  // none are kept if one fails. An empty list writes nothing.
  @Override
  public Object add(final List<CountryLocal> entities, final Continuation<? super Unit> continuation) {
    // Marked as a transactional write, like insertAll.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All inserts share this one transaction, so readers never see a partly added list once
        // the transaction commits.
        __db.beginTransaction();
        try {
          // Uses the Iterable overload of the insertion adapter, which walks the list in order. If
          // two elements conflict on a unique key, the later one replaces the earlier one.
          __insertionAdapterOfCountryLocal.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every row from country inside a transaction. Unlike the entity writes, it uses a
  // shared statement object that is checked out and returned on each call.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // Marked as a transactional write, like the other write methods.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and outside the try block. If acquiring fails, no
        // transaction has started and there is nothing to release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // The transaction starts only after the statement is in hand, so the finally block always
        // has a statement to release.
        __db.beginTransaction();
        try {
          // Deletes all rows. On an empty table it affects zero rows and still commits.
          _stmt.executeUpdateDelete();
          // If executeUpdateDelete throws, this line is skipped and the rows stay in place after
          // rollback.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returns the statement after the transaction ends so that a later deleteAll can reuse
          // it. If it were not released, the next acquire would have to prepare a new statement.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
