/*
 * Stores payment methods and their delivery methods in two SQLite tables through Room, and reads
 * them back as PaymentMethodRaw pairs of one entity and its delivery list. Each write is a suspend
 * call that runs an insertion adapter inside its own transaction, while the two bulk deletes are
 * RxJava Completables that touch the database only when subscribed. Reads select from
 * paymentMethods, gather every row's uid, and load all matching deliveryMethods rows in batched IN
 * queries through queryDeliveryMethodsOf. A second pass over the same cursor then rebuilds each
 * entity, with its nested data and auto-recharge objects, and attaches its delivery list. The
 * model-level methods reuse the inherited PaymentMethodsDao bodies, wrapped in one withTransaction
 * block so their database work commits or rolls back together.
 */
package group.flowbird.mpp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.entities.AutoRechargeEntity;
import group.flowbird.mpp.db.entities.DeliveryMethodEntity;
import group.flowbird.mpp.db.entities.PaymentMethodDataEntity;
import group.flowbird.mpp.db.entities.PaymentMethodEntity;
import group.flowbird.mpp.db.entities.PaymentMethodRaw;
import group.flowbird.mpp.model.models.PaymentMethodModel;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete implementation of the abstract PaymentMethodsDao. Entity queries and inserts are
 * written out here, while the model-level methods call the superclass bodies and only add a
 * transaction around them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodsDao_Impl extends PaymentMethodsDao {
  // The one database that every cursor, compiled statement and transaction in this class runs
  // against. Methods share no other mutable state, so calls only interact through the tables
  // themselves.
  private final RoomDatabase __db;

  // Writes PaymentMethodEntity rows for add(PaymentMethodEntity) and insertAllAccounts. The insert
  // SQL and its conflict handling come from the adapter class, not from this file.
  private final EntityInsertionAdapter<PaymentMethodEntity> __insertionAdapterOfPaymentMethodEntity;

  // Writes DeliveryMethodEntity rows for add(List) and insertAllDeliveries. Every use of it runs
  // inside a transaction opened by the calling method.
  private final EntityInsertionAdapter<DeliveryMethodEntity> __insertionAdapterOfDeliveryMethodEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Compiled once and then reused: deleteDeliveryMethods acquires it before each run and releases
  // it afterwards, so the compiled form is shared across calls rather than built anew each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeliveryMethods;

  // Same acquire and release pattern as the delivery statement, used by deletePaymentMethods
  // against the paymentMethods table.
  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentMethods;

  // The insertion adapters and the shared delete statements are bound to this database and built
  // once per DAO instance.
  public PaymentMethodsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethodEntity = new PaymentMethodsDao_Impl$PaymentMethodInsertionAdapter(__db);
    this.__insertionAdapterOfDeliveryMethodEntity = new PaymentMethodsDao_Impl$DeliveryMethodInsertionAdapter(__db);
    this.__preparedStmtOfClearAll = new PaymentMethodsDao_Impl$ClearAllStatement(__db);
    // createQuery only supplies the SQL text; SharedSQLiteStatement compiles it when first
    // acquired. The statement has no WHERE clause, so each run empties the whole deliveryMethods
    // table.
    this.__preparedStmtOfDeleteDeliveryMethods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM deliveryMethods";
      }
    };
    // Like the statement above, it has no filter: each run removes every paymentMethods row, and
    // the deliveryMethods rows are left as they are.
    this.__preparedStmtOfDeletePaymentMethods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM paymentMethods";
      }
    };
  }

  // Fills each list in the map with the deliveryMethods rows whose uid equals that list's key. The
  // lists are changed in place and nothing is returned, so callers must create one empty list per
  // key first. Keys with no matching row keep their empty list. Both getAll and getByUid call it
  // between their two passes over the cursor.
  private void queryDeliveryMethodsOf(final ArrayMap<String, ArrayList<DeliveryMethodEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns at once, so no statement is ever built with an empty placeholder
    // list and no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large maps so each query stays within the bound-argument limit.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<DeliveryMethodEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<DeliveryMethodEntity>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      // Worked example with 2500 keys: after 999 copies _tmpIndex reaches 999 and that chunk is
      // queried, and the same happens at 1998. The remaining 502 keys are sent by the check after
      // the loop, giving three queries in all.
      while (_mapIndex < _limit) {
        // The chunk holds the very same list objects as _map, so rows added by the recursive call
        // end up in the caller's lists with no copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // The chunk has at most 999 keys, so the recursive call always takes the single-query
          // path below and never splits again.
          queryDeliveryMethodsOf(_tmpInnerMap);
          // A fresh map is needed because the previous chunk has already been handed to the
          // recursive call and must not gain further keys.
          _tmpInnerMap = new ArrayMap<String, ArrayList<DeliveryMethodEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. When the size is an exact multiple of 999 the chunk is
      // empty, _tmpIndex is 0, and nothing more is queried.
      if (_tmpIndex > 0) {
        queryDeliveryMethodsOf(_tmpInnerMap);
      }
      // Returning here keeps the full, oversized map from also reaching the single-query path
      // below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named in a fixed order, so the reads below can use positions 0 to 4 directly
    // instead of looking each one up by name.
    _stringBuilder.append("SELECT `uid`,`method`,`fee`,`text`,`currency` FROM `deliveryMethods` WHERE `uid` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one ? per key, joined by commas; for example three keys give IN (?,?,?), which matches
    // the argument count computed next.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list carries arguments, so the number bound equals the key count, for example 3
    // for three keys.
    final int _argCount = 0 + _inputSize;
    // The acquired query comes from Room's pool of RoomSQLiteQuery objects. It is never released
    // in this method, unlike the statements in the public readers.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL. An IN test never matches NULL, so a null key keeps its
      // empty list.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Binding positions start at 1 and advance once per key, in the map's key order, to fill the
      // placeholders left to right.
      _argIndex++;
    }
    // The cursor is neither copied nor cancellable. It is read once from front to back and then
    // closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The uid column is found by name so each row can be matched to its list. getColumnIndex
      // returns -1 instead of throwing when the column is absent.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
      if (_itemKeyIndex == -1) {
        // If uid is missing no row can be matched, so the method returns and every list stays
        // empty. The finally block still closes the cursor.
        return;
      }
      while (_cursor.moveToNext()) {
        // Each row goes back to its list by uid. A row whose uid has no list in this map returns
        // null from get and is skipped.
        final ArrayList<DeliveryMethodEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpUid;
          if (_cursor.isNull(0)) {
            _tmpUid = null;
          } else {
            _tmpUid = _cursor.getString(0);
          }
          final String _tmpMethod;
          if (_cursor.isNull(1)) {
            _tmpMethod = null;
          } else {
            _tmpMethod = _cursor.getString(1);
          }
          final long _tmpFee;
          // fee is read with getLong and no null check, so it is always stored as a primitive long
          // in the entity.
          _tmpFee = _cursor.getLong(2);
          final String _tmpText;
          if (_cursor.isNull(3)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(3);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(4)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(4);
          }
          // The entity is appended to the shared list, so several rows with the same uid collect
          // in one list, in cursor order.
          _tmpRelation.add(new DeliveryMethodEntity(_tmpUid,_tmpMethod,_tmpFee,_tmpText,_tmpCurrency));
        }
      }
    } finally {
      // Closing in finally releases the cursor even if a read or a constructor throws partway
      // through the rows.
      _cursor.close();
    }
  }

  // Suspends until the single row is written. CoroutinesRoom.execute with true runs the callable
  // off the calling thread, inside Room's transaction handling, and hands Unit or the thrown error
  // back through the continuation.
  @Override
  public Object add(final PaymentMethodEntity paymentMethod,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If the adapter throws, the success mark below is skipped and endTransaction rolls the
          // insert back before the error reaches the caller.
          __insertionAdapterOfPaymentMethodEntity.insert(paymentMethod);
          // Marking success before endTransaction is what lets the insert commit. Without this
          // line every insert would be rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always runs, closing the transaction whether insert succeeded or threw, so a failed
          // write never leaves an open transaction on the database.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction, so either every delivery method in it is written
  // or, after any failure, none of them is.
  @Override
  public Object add(final List<DeliveryMethodEntity> deliveryMethods,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element goes through the same adapter, and the whole list shares the surrounding
          // transaction rather than one transaction per row.
          __insertionAdapterOfDeliveryMethodEntity.insert(deliveryMethods);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reuses the inherited body for a model but wraps it in withTransaction, so all database work it
  // does through this database commits or rolls back as one unit. The lambda passes the
  // transaction's continuation on to super.
  @Override
  public Object add(final PaymentMethodModel paymentMethod,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PaymentMethodsDao_Impl.super.add(paymentMethod, __cont), continuation);
  }

  // Same wrapping for a list of models: one transaction covers the inherited addAll body, so a
  // failure on any model undoes the writes already made for the others.
  @Override
  public Object addAll(final List<PaymentMethodModel> paymentMethods,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PaymentMethodsDao_Impl.super.addAll(paymentMethods, __cont), continuation);
  }

  // Returns one PaymentMethodRaw for each paymentMethods row, pairing the decoded entity with the
  // delivery methods that share its uid. An empty table gives an empty list.
  @Override
  public Object getAll(final Continuation<? super List<PaymentMethodRaw>> continuation) {
    final String _sql = "SELECT * FROM paymentMethods";
    // The pooled query is acquired here, outside the callable, and released in the callable's
    // finally block once the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction. The list is delivered through the
    // continuation once the callable returns.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PaymentMethodRaw>>() {
      @Override
      public List<PaymentMethodRaw> call() throws Exception {
        // true allows Room to copy the cursor into memory where needed. This cursor is walked
        // twice: once to gather uids and once to build the results.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Indexes are looked up by name once and throw if a column is missing, so a schema
          // mismatch shows up as an exception instead of values read from the wrong columns.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPrivateClass = CursorUtil.getColumnIndexOrThrow(_cursor, "privateClass");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfSuggestTokenization = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestTokenization");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validationStatus");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfMinThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "minThreshold");
          final int _cursorIndexOfCls = CursorUtil.getColumnIndexOrThrow(_cursor, "cls");
          final int _cursorIndexOfPsp = CursorUtil.getColumnIndexOrThrow(_cursor, "psp");
          final int _cursorIndexOfPspId = CursorUtil.getColumnIndexOrThrow(_cursor, "pspId");
          final int _cursorIndexOfMaskedPANNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedPANNumber");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsAutoRechargeable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRechargeable");
          final int _cursorIndexOfIsDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
          final int _cursorIndexOfDddSecureTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "dddSecureTransaction");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfMaskedIBANNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedIBANNumber");
          final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
          final int _cursorIndexOfDeliveryMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMethod");
          final int _cursorIndexOfNotUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "notUsed");
          final int _cursorIndexOfFreeInvoiceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "freeInvoiceMessage");
          final int _cursorIndexOfSsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ssn");
          final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
          // Maps each uid to the list that queryDeliveryMethodsOf will fill. One entry is made per
          // distinct uid found in the first pass.
          final ArrayMap<String, ArrayList<DeliveryMethodEntity>> _collectionDeliveryMethods = new ArrayMap<String, ArrayList<DeliveryMethodEntity>>();
          while (_cursor.moveToNext()) {
            final String _key = _cursor.getString(_cursorIndexOfUid);
            // Rows that repeat a uid find its list already in the map and add no second entry, so
            // each uid is queried only once.
            ArrayList<DeliveryMethodEntity> _tmpRelation = _collectionDeliveryMethods.get(_key);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<DeliveryMethodEntity>();
              _collectionDeliveryMethods.put(_key, _tmpRelation);
            }
          }
          // Rewinds to before the first row so the second pass starts at row 0. Without it
          // moveToNext would find no more rows and the result would be empty.
          _cursor.moveToPosition(-1);
          // Runs before the decoding pass so that each list is complete by the time it is attached
          // to an item.
          queryDeliveryMethodsOf(_collectionDeliveryMethods);
          // Sized to the row count, since exactly one item is produced per row.
          final List<PaymentMethodRaw> _result = new ArrayList<PaymentMethodRaw>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentMethodEntity _tmpPaymentMethodEntity;
            // An entity is built unless every column, including the nested data and auto-recharge
            // ones, is NULL. A fully NULL row still produces an item, but with a null entity next
            // to its delivery list.
            if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfPrivateClass) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSuggestTokenization) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfIsValid) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfValidationStatus) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfRecipient) && _cursor.isNull(_cursorIndexOfRecipientName) && _cursor.isNull(_cursorIndexOfMinThreshold) && _cursor.isNull(_cursorIndexOfCls) && _cursor.isNull(_cursorIndexOfPsp) && _cursor.isNull(_cursorIndexOfPspId) && _cursor.isNull(_cursorIndexOfMaskedPANNumber) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsAutoRechargeable) && _cursor.isNull(_cursorIndexOfIsDeletable) && _cursor.isNull(_cursorIndexOfDddSecureTransaction) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfExpiryDate) && _cursor.isNull(_cursorIndexOfBic) && _cursor.isNull(_cursorIndexOfMaskedIBANNumber) && _cursor.isNull(_cursorIndexOfHolder) && _cursor.isNull(_cursorIndexOfDeliveryMethod) && _cursor.isNull(_cursorIndexOfNotUsed) && _cursor.isNull(_cursorIndexOfFreeInvoiceMessage) && _cursor.isNull(_cursorIndexOfSsn) && _cursor.isNull(_cursorIndexOfBankName) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfPaymentMethod))) {
              final String _tmpUid;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
              }
              final String _tmpPrivateClass;
              if (_cursor.isNull(_cursorIndexOfPrivateClass)) {
                _tmpPrivateClass = null;
              } else {
                _tmpPrivateClass = _cursor.getString(_cursorIndexOfPrivateClass);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final boolean _tmpIsDefault;
              final int _tmp;
              // isDefault is read with no null check and becomes true for any nonzero integer, for
              // example 1 or 2, and false for 0.
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _tmpIsDefault = _tmp != 0;
              // Nullable booleans keep three states: NULL gives null, 0 gives false, and any other
              // integer gives true. The same pattern follows for isValid, notUsed and
              // freeInvoiceMessage.
              final Boolean _tmpSuggestTokenization;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSuggestTokenization)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfSuggestTokenization);
              }
              if (_tmp_1 == null) {
                _tmpSuggestTokenization = null;
              } else {
                _tmpSuggestTokenization = _tmp_1 != 0;
              }
              final String _tmpCustomerId;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
              }
              final String _tmpCreated;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmpCreated = null;
              } else {
                _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
              }
              final String _tmpUpdated;
              if (_cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpUpdated = null;
              } else {
                _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
              }
              final Boolean _tmpIsValid;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsValid)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
              }
              if (_tmp_2 == null) {
                _tmpIsValid = null;
              } else {
                _tmpIsValid = _tmp_2 != 0;
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpValidationStatus;
              if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
                _tmpValidationStatus = null;
              } else {
                _tmpValidationStatus = _cursor.getString(_cursorIndexOfValidationStatus);
              }
              final PaymentMethodDataEntity _tmpData;
              // The nested data object is built only if at least one of its own columns, or of the
              // auto-recharge columns held inside it, is non-NULL. Otherwise the entity gets null
              // data while its top-level fields are still filled.
              if (!(_cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfRecipient) && _cursor.isNull(_cursorIndexOfRecipientName) && _cursor.isNull(_cursorIndexOfMinThreshold) && _cursor.isNull(_cursorIndexOfCls) && _cursor.isNull(_cursorIndexOfPsp) && _cursor.isNull(_cursorIndexOfPspId) && _cursor.isNull(_cursorIndexOfMaskedPANNumber) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsAutoRechargeable) && _cursor.isNull(_cursorIndexOfIsDeletable) && _cursor.isNull(_cursorIndexOfDddSecureTransaction) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfExpiryDate) && _cursor.isNull(_cursorIndexOfBic) && _cursor.isNull(_cursorIndexOfMaskedIBANNumber) && _cursor.isNull(_cursorIndexOfHolder) && _cursor.isNull(_cursorIndexOfDeliveryMethod) && _cursor.isNull(_cursorIndexOfNotUsed) && _cursor.isNull(_cursorIndexOfFreeInvoiceMessage) && _cursor.isNull(_cursorIndexOfSsn) && _cursor.isNull(_cursorIndexOfBankName) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfPaymentMethod))) {
                final Float _tmpBalance;
                if (_cursor.isNull(_cursorIndexOfBalance)) {
                  _tmpBalance = null;
                } else {
                  // balance is read as a float and boxed, so a NULL column stays null instead of
                  // becoming 0.
                  _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
                }
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                final String _tmpRecipient;
                if (_cursor.isNull(_cursorIndexOfRecipient)) {
                  _tmpRecipient = null;
                } else {
                  _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
                }
                final String _tmpRecipientName;
                if (_cursor.isNull(_cursorIndexOfRecipientName)) {
                  _tmpRecipientName = null;
                } else {
                  _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
                }
                // minThreshold is kept as a boxed Long so that NULL stays distinct from 0.
                final Long _tmpMinThreshold;
                if (_cursor.isNull(_cursorIndexOfMinThreshold)) {
                  _tmpMinThreshold = null;
                } else {
                  _tmpMinThreshold = _cursor.getLong(_cursorIndexOfMinThreshold);
                }
                final String _tmpCls;
                if (_cursor.isNull(_cursorIndexOfCls)) {
                  _tmpCls = null;
                } else {
                  _tmpCls = _cursor.getString(_cursorIndexOfCls);
                }
                final String _tmpPsp;
                if (_cursor.isNull(_cursorIndexOfPsp)) {
                  _tmpPsp = null;
                } else {
                  _tmpPsp = _cursor.getString(_cursorIndexOfPsp);
                }
                final String _tmpPspId;
                if (_cursor.isNull(_cursorIndexOfPspId)) {
                  _tmpPspId = null;
                } else {
                  _tmpPspId = _cursor.getString(_cursorIndexOfPspId);
                }
                final String _tmpMaskedPANNumber;
                if (_cursor.isNull(_cursorIndexOfMaskedPANNumber)) {
                  _tmpMaskedPANNumber = null;
                } else {
                  _tmpMaskedPANNumber = _cursor.getString(_cursorIndexOfMaskedPANNumber);
                }
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                  _tmpCardType = null;
                } else {
                  _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // These two flags are read with no null check, so they are plain booleans in the
                // data object and cannot hold null.
                final boolean _tmpIsAutoRechargeable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsAutoRechargeable);
                _tmpIsAutoRechargeable = _tmp_3 != 0;
                final boolean _tmpIsDeletable;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeletable);
                _tmpIsDeletable = _tmp_4 != 0;
                final String _tmpDddSecureTransaction;
                if (_cursor.isNull(_cursorIndexOfDddSecureTransaction)) {
                  _tmpDddSecureTransaction = null;
                } else {
                  _tmpDddSecureTransaction = _cursor.getString(_cursorIndexOfDddSecureTransaction);
                }
                final String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                  _tmpToken = null;
                } else {
                  _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }
                final String _tmpExpiryDate;
                if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                  _tmpExpiryDate = null;
                } else {
                  _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                }
                final String _tmpBic;
                if (_cursor.isNull(_cursorIndexOfBic)) {
                  _tmpBic = null;
                } else {
                  _tmpBic = _cursor.getString(_cursorIndexOfBic);
                }
                final String _tmpMaskedIBANNumber;
                if (_cursor.isNull(_cursorIndexOfMaskedIBANNumber)) {
                  _tmpMaskedIBANNumber = null;
                } else {
                  _tmpMaskedIBANNumber = _cursor.getString(_cursorIndexOfMaskedIBANNumber);
                }
                final String _tmpHolder;
                if (_cursor.isNull(_cursorIndexOfHolder)) {
                  _tmpHolder = null;
                } else {
                  _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
                }
                final String _tmpDeliveryMethod;
                if (_cursor.isNull(_cursorIndexOfDeliveryMethod)) {
                  _tmpDeliveryMethod = null;
                } else {
                  _tmpDeliveryMethod = _cursor.getString(_cursorIndexOfDeliveryMethod);
                }
                final Boolean _tmpNotUsed;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfNotUsed)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfNotUsed);
                }
                if (_tmp_5 == null) {
                  _tmpNotUsed = null;
                } else {
                  _tmpNotUsed = _tmp_5 != 0;
                }
                final Boolean _tmpFreeInvoiceMessage;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfFreeInvoiceMessage)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfFreeInvoiceMessage);
                }
                if (_tmp_6 == null) {
                  _tmpFreeInvoiceMessage = null;
                } else {
                  _tmpFreeInvoiceMessage = _tmp_6 != 0;
                }
                final String _tmpSsn;
                if (_cursor.isNull(_cursorIndexOfSsn)) {
                  _tmpSsn = null;
                } else {
                  _tmpSsn = _cursor.getString(_cursorIndexOfSsn);
                }
                final String _tmpBankName;
                if (_cursor.isNull(_cursorIndexOfBankName)) {
                  _tmpBankName = null;
                } else {
                  _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
                }
                // The auto-recharge part sits inside the data object. It is decided by its own
                // three columns only, after the data check above has passed.
                final AutoRechargeEntity _tmpPaymentMethod;
                // Auto-recharge is present when any of amount, isActive or paymentMethod is
                // non-NULL. For example, a row with only paymentMethod set still creates it, with
                // amount and isActive read without null checks.
                if (!(_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfPaymentMethod))) {
                  final long _tmpAmount;
                  _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                  final boolean _tmpIsActive;
                  final int _tmp_7;
                  _tmp_7 = _cursor.getInt(_cursorIndexOfIsActive);
                  _tmpIsActive = _tmp_7 != 0;
                  final String _tmpPaymentMethod_1;
                  if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                    _tmpPaymentMethod_1 = null;
                  } else {
                    _tmpPaymentMethod_1 = _cursor.getString(_cursorIndexOfPaymentMethod);
                  }
                  // Arguments follow AutoRechargeEntity's constructor order: amount, active flag,
                  // then the payment method string.
                  _tmpPaymentMethod = new AutoRechargeEntity(_tmpAmount,_tmpIsActive,_tmpPaymentMethod_1);
                } else {
                  _tmpPaymentMethod = null;
                }
                // The argument order must match PaymentMethodDataEntity's parameter list. Several
                // parameters share the type String, so a swapped position would still compile but
                // store values in the wrong fields.
                _tmpData = new PaymentMethodDataEntity(_tmpBalance,_tmpCurrency,_tmpRecipient,_tmpRecipientName,_tmpMinThreshold,_tmpCls,_tmpPsp,_tmpPspId,_tmpMaskedPANNumber,_tmpCardType,_tmpType,_tmpIsAutoRechargeable,_tmpIsDeletable,_tmpDddSecureTransaction,_tmpToken,_tmpExpiryDate,_tmpBic,_tmpMaskedIBANNumber,_tmpHolder,_tmpDeliveryMethod,_tmpNotUsed,_tmpFreeInvoiceMessage,_tmpSsn,_tmpBankName,_tmpPaymentMethod);
              } else {
                _tmpData = null;
              }
              // The data object, or null, goes in as the last argument after the eleven top-level
              // fields, in the entity constructor's order.
              _tmpPaymentMethodEntity = new PaymentMethodEntity(_tmpUid,_tmpPrivateClass,_tmpLabel,_tmpIsDefault,_tmpSuggestTokenization,_tmpCustomerId,_tmpCreated,_tmpUpdated,_tmpIsValid,_tmpStatus,_tmpValidationStatus,_tmpData);
            } else {
              // Reached only when every column of the row is NULL. The item is still added,
              // carrying a null entity.
              _tmpPaymentMethodEntity = null;
            }
            // Finds this row's list again by uid. The empty-list fallback means an item never
            // carries a null delivery collection, even when the map has no entry for the key.
            ArrayList<DeliveryMethodEntity> _tmpDeliveryMethodsCollection = _collectionDeliveryMethods.get(_cursor.getString(_cursorIndexOfUid));
            if (_tmpDeliveryMethodsCollection == null) {
              _tmpDeliveryMethodsCollection = new ArrayList<DeliveryMethodEntity>();
            }
            final PaymentMethodRaw _item;
            _item = new PaymentMethodRaw(_tmpPaymentMethodEntity,_tmpDeliveryMethodsCollection);
            _result.add(_item);
          }
          // The list is returned only after every row has been turned into an item. The finally
          // block then runs before the value reaches the continuation.
          return _result;
        } finally {
          // The cursor is closed before the statement is released, so the pooled query goes back
          // to the pool only when nothing reads from it any more.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the row whose uid equals the argument, together with its delivery methods, or returns
  // null when no row matches. If several rows match, only the first one is decoded.
  @Override
  public Object getByUid(final String uid,
      final Continuation<? super PaymentMethodRaw> continuation) {
    final String _sql = "SELECT * FROM paymentMethods WHERE uid = ?";
    // One argument slot for the single ? in the WHERE clause, bound just below before the callable
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound as NULL. uid = NULL is never true in SQL, so a null argument yields a
    // null result.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PaymentMethodRaw>() {
      @Override
      public PaymentMethodRaw call() throws Exception {
        // Follows the same steps as getAll: gather uids, load delivery methods, rewind, then
        // decode, with the cursor again allowed to be copied because it is walked twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPrivateClass = CursorUtil.getColumnIndexOrThrow(_cursor, "privateClass");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfSuggestTokenization = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestTokenization");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validationStatus");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfMinThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "minThreshold");
          final int _cursorIndexOfCls = CursorUtil.getColumnIndexOrThrow(_cursor, "cls");
          final int _cursorIndexOfPsp = CursorUtil.getColumnIndexOrThrow(_cursor, "psp");
          final int _cursorIndexOfPspId = CursorUtil.getColumnIndexOrThrow(_cursor, "pspId");
          final int _cursorIndexOfMaskedPANNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedPANNumber");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsAutoRechargeable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRechargeable");
          final int _cursorIndexOfIsDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
          final int _cursorIndexOfDddSecureTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "dddSecureTransaction");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
          final int _cursorIndexOfMaskedIBANNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedIBANNumber");
          final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
          final int _cursorIndexOfDeliveryMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMethod");
          final int _cursorIndexOfNotUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "notUsed");
          final int _cursorIndexOfFreeInvoiceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "freeInvoiceMessage");
          final int _cursorIndexOfSsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ssn");
          final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
          final ArrayMap<String, ArrayList<DeliveryMethodEntity>> _collectionDeliveryMethods = new ArrayMap<String, ArrayList<DeliveryMethodEntity>>();
          while (_cursor.moveToNext()) {
            final String _key = _cursor.getString(_cursorIndexOfUid);
            ArrayList<DeliveryMethodEntity> _tmpRelation = _collectionDeliveryMethods.get(_key);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<DeliveryMethodEntity>();
              _collectionDeliveryMethods.put(_key, _tmpRelation);
            }
          }
          _cursor.moveToPosition(-1);
          // Delivery rows are loaded for every row the query matched, although only the first row
          // is turned into the result.
          queryDeliveryMethodsOf(_collectionDeliveryMethods);
          final PaymentMethodRaw _result;
          // moveToFirst returns false on an empty result, which leads to the null branch instead
          // of an item.
          if (_cursor.moveToFirst()) {
            final PaymentMethodEntity _tmpPaymentMethodEntity;
            // Same all-NULL test and decoding as in getAll, applied here to the first row only.
            if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfPrivateClass) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSuggestTokenization) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfIsValid) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfValidationStatus) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfRecipient) && _cursor.isNull(_cursorIndexOfRecipientName) && _cursor.isNull(_cursorIndexOfMinThreshold) && _cursor.isNull(_cursorIndexOfCls) && _cursor.isNull(_cursorIndexOfPsp) && _cursor.isNull(_cursorIndexOfPspId) && _cursor.isNull(_cursorIndexOfMaskedPANNumber) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsAutoRechargeable) && _cursor.isNull(_cursorIndexOfIsDeletable) && _cursor.isNull(_cursorIndexOfDddSecureTransaction) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfExpiryDate) && _cursor.isNull(_cursorIndexOfBic) && _cursor.isNull(_cursorIndexOfMaskedIBANNumber) && _cursor.isNull(_cursorIndexOfHolder) && _cursor.isNull(_cursorIndexOfDeliveryMethod) && _cursor.isNull(_cursorIndexOfNotUsed) && _cursor.isNull(_cursorIndexOfFreeInvoiceMessage) && _cursor.isNull(_cursorIndexOfSsn) && _cursor.isNull(_cursorIndexOfBankName) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfPaymentMethod))) {
              final String _tmpUid;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
              }
              final String _tmpPrivateClass;
              if (_cursor.isNull(_cursorIndexOfPrivateClass)) {
                _tmpPrivateClass = null;
              } else {
                _tmpPrivateClass = _cursor.getString(_cursorIndexOfPrivateClass);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final boolean _tmpIsDefault;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _tmpIsDefault = _tmp != 0;
              final Boolean _tmpSuggestTokenization;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSuggestTokenization)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfSuggestTokenization);
              }
              if (_tmp_1 == null) {
                _tmpSuggestTokenization = null;
              } else {
                _tmpSuggestTokenization = _tmp_1 != 0;
              }
              final String _tmpCustomerId;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
              }
              final String _tmpCreated;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmpCreated = null;
              } else {
                _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
              }
              final String _tmpUpdated;
              if (_cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpUpdated = null;
              } else {
                _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
              }
              final Boolean _tmpIsValid;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsValid)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
              }
              if (_tmp_2 == null) {
                _tmpIsValid = null;
              } else {
                _tmpIsValid = _tmp_2 != 0;
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpValidationStatus;
              if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
                _tmpValidationStatus = null;
              } else {
                _tmpValidationStatus = _cursor.getString(_cursorIndexOfValidationStatus);
              }
              final PaymentMethodDataEntity _tmpData;
              if (!(_cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfRecipient) && _cursor.isNull(_cursorIndexOfRecipientName) && _cursor.isNull(_cursorIndexOfMinThreshold) && _cursor.isNull(_cursorIndexOfCls) && _cursor.isNull(_cursorIndexOfPsp) && _cursor.isNull(_cursorIndexOfPspId) && _cursor.isNull(_cursorIndexOfMaskedPANNumber) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsAutoRechargeable) && _cursor.isNull(_cursorIndexOfIsDeletable) && _cursor.isNull(_cursorIndexOfDddSecureTransaction) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfExpiryDate) && _cursor.isNull(_cursorIndexOfBic) && _cursor.isNull(_cursorIndexOfMaskedIBANNumber) && _cursor.isNull(_cursorIndexOfHolder) && _cursor.isNull(_cursorIndexOfDeliveryMethod) && _cursor.isNull(_cursorIndexOfNotUsed) && _cursor.isNull(_cursorIndexOfFreeInvoiceMessage) && _cursor.isNull(_cursorIndexOfSsn) && _cursor.isNull(_cursorIndexOfBankName) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfPaymentMethod))) {
                final Float _tmpBalance;
                if (_cursor.isNull(_cursorIndexOfBalance)) {
                  _tmpBalance = null;
                } else {
                  _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
                }
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                final String _tmpRecipient;
                if (_cursor.isNull(_cursorIndexOfRecipient)) {
                  _tmpRecipient = null;
                } else {
                  _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
                }
                final String _tmpRecipientName;
                if (_cursor.isNull(_cursorIndexOfRecipientName)) {
                  _tmpRecipientName = null;
                } else {
                  _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
                }
                final Long _tmpMinThreshold;
                if (_cursor.isNull(_cursorIndexOfMinThreshold)) {
                  _tmpMinThreshold = null;
                } else {
                  _tmpMinThreshold = _cursor.getLong(_cursorIndexOfMinThreshold);
                }
                final String _tmpCls;
                if (_cursor.isNull(_cursorIndexOfCls)) {
                  _tmpCls = null;
                } else {
                  _tmpCls = _cursor.getString(_cursorIndexOfCls);
                }
                final String _tmpPsp;
                if (_cursor.isNull(_cursorIndexOfPsp)) {
                  _tmpPsp = null;
                } else {
                  _tmpPsp = _cursor.getString(_cursorIndexOfPsp);
                }
                final String _tmpPspId;
                if (_cursor.isNull(_cursorIndexOfPspId)) {
                  _tmpPspId = null;
                } else {
                  _tmpPspId = _cursor.getString(_cursorIndexOfPspId);
                }
                final String _tmpMaskedPANNumber;
                if (_cursor.isNull(_cursorIndexOfMaskedPANNumber)) {
                  _tmpMaskedPANNumber = null;
                } else {
                  _tmpMaskedPANNumber = _cursor.getString(_cursorIndexOfMaskedPANNumber);
                }
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                  _tmpCardType = null;
                } else {
                  _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final boolean _tmpIsAutoRechargeable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsAutoRechargeable);
                _tmpIsAutoRechargeable = _tmp_3 != 0;
                final boolean _tmpIsDeletable;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeletable);
                _tmpIsDeletable = _tmp_4 != 0;
                final String _tmpDddSecureTransaction;
                if (_cursor.isNull(_cursorIndexOfDddSecureTransaction)) {
                  _tmpDddSecureTransaction = null;
                } else {
                  _tmpDddSecureTransaction = _cursor.getString(_cursorIndexOfDddSecureTransaction);
                }
                final String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                  _tmpToken = null;
                } else {
                  _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }
                final String _tmpExpiryDate;
                if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                  _tmpExpiryDate = null;
                } else {
                  _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                }
                final String _tmpBic;
                if (_cursor.isNull(_cursorIndexOfBic)) {
                  _tmpBic = null;
                } else {
                  _tmpBic = _cursor.getString(_cursorIndexOfBic);
                }
                final String _tmpMaskedIBANNumber;
                if (_cursor.isNull(_cursorIndexOfMaskedIBANNumber)) {
                  _tmpMaskedIBANNumber = null;
                } else {
                  _tmpMaskedIBANNumber = _cursor.getString(_cursorIndexOfMaskedIBANNumber);
                }
                final String _tmpHolder;
                if (_cursor.isNull(_cursorIndexOfHolder)) {
                  _tmpHolder = null;
                } else {
                  _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
                }
                final String _tmpDeliveryMethod;
                if (_cursor.isNull(_cursorIndexOfDeliveryMethod)) {
                  _tmpDeliveryMethod = null;
                } else {
                  _tmpDeliveryMethod = _cursor.getString(_cursorIndexOfDeliveryMethod);
                }
                final Boolean _tmpNotUsed;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfNotUsed)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfNotUsed);
                }
                if (_tmp_5 == null) {
                  _tmpNotUsed = null;
                } else {
                  _tmpNotUsed = _tmp_5 != 0;
                }
                final Boolean _tmpFreeInvoiceMessage;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfFreeInvoiceMessage)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfFreeInvoiceMessage);
                }
                if (_tmp_6 == null) {
                  _tmpFreeInvoiceMessage = null;
                } else {
                  _tmpFreeInvoiceMessage = _tmp_6 != 0;
                }
                final String _tmpSsn;
                if (_cursor.isNull(_cursorIndexOfSsn)) {
                  _tmpSsn = null;
                } else {
                  _tmpSsn = _cursor.getString(_cursorIndexOfSsn);
                }
                final String _tmpBankName;
                if (_cursor.isNull(_cursorIndexOfBankName)) {
                  _tmpBankName = null;
                } else {
                  _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
                }
                final AutoRechargeEntity _tmpPaymentMethod;
                if (!(_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfPaymentMethod))) {
                  final long _tmpAmount;
                  _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                  final boolean _tmpIsActive;
                  final int _tmp_7;
                  _tmp_7 = _cursor.getInt(_cursorIndexOfIsActive);
                  _tmpIsActive = _tmp_7 != 0;
                  final String _tmpPaymentMethod_1;
                  if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                    _tmpPaymentMethod_1 = null;
                  } else {
                    _tmpPaymentMethod_1 = _cursor.getString(_cursorIndexOfPaymentMethod);
                  }
                  _tmpPaymentMethod = new AutoRechargeEntity(_tmpAmount,_tmpIsActive,_tmpPaymentMethod_1);
                } else {
                  _tmpPaymentMethod = null;
                }
                _tmpData = new PaymentMethodDataEntity(_tmpBalance,_tmpCurrency,_tmpRecipient,_tmpRecipientName,_tmpMinThreshold,_tmpCls,_tmpPsp,_tmpPspId,_tmpMaskedPANNumber,_tmpCardType,_tmpType,_tmpIsAutoRechargeable,_tmpIsDeletable,_tmpDddSecureTransaction,_tmpToken,_tmpExpiryDate,_tmpBic,_tmpMaskedIBANNumber,_tmpHolder,_tmpDeliveryMethod,_tmpNotUsed,_tmpFreeInvoiceMessage,_tmpSsn,_tmpBankName,_tmpPaymentMethod);
              } else {
                _tmpData = null;
              }
              _tmpPaymentMethodEntity = new PaymentMethodEntity(_tmpUid,_tmpPrivateClass,_tmpLabel,_tmpIsDefault,_tmpSuggestTokenization,_tmpCustomerId,_tmpCreated,_tmpUpdated,_tmpIsValid,_tmpStatus,_tmpValidationStatus,_tmpData);
            } else {
              _tmpPaymentMethodEntity = null;
            }
            // Uses the same uid lookup as getAll, with an empty-list fallback, so the single item
            // always has a non-null delivery collection.
            ArrayList<DeliveryMethodEntity> _tmpDeliveryMethodsCollection = _collectionDeliveryMethods.get(_cursor.getString(_cursorIndexOfUid));
            if (_tmpDeliveryMethodsCollection == null) {
              _tmpDeliveryMethodsCollection = new ArrayList<DeliveryMethodEntity>();
            }
            _result = new PaymentMethodRaw(_tmpPaymentMethodEntity,_tmpDeliveryMethodsCollection);
          } else {
            // No matching row: the suspend call completes with null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Suspends and returns the number of rows in paymentMethods, read from the first column of the
  // result.
  @Override
  public Object getCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM paymentMethods";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // false: a single-value cursor is read only once, so no copy is needed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row. The null branches give null only if the cursor were empty or
          // the value NULL.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released whether the read succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a cold Completable: nothing is deleted until it is subscribed, and each subscription
  // deletes every deliveryMethods row again. It completes normally, or signals the error that was
  // thrown.
  @Override
  public Completable deleteDeliveryMethods() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally, so the shared compiled
        // statement is given back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeliveryMethods.acquire();
        __db.beginTransaction();
        try {
          // No arguments are bound because the statement has no placeholders. It removes every row
          // in deliveryMethods.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          // Without the success mark, for example when the delete throws, endTransaction rolls the
          // delete back.
          __db.endTransaction();
          __preparedStmtOfDeleteDeliveryMethods.release(_stmt);
        }
        // Completable.fromCallable ignores the returned value, so null simply signals completion.
        return null;
      }
    });
  }

  // Runs the payment methods delete statement in its own transaction when subscribed, with the same acquire,
  // roll-back-on-error and release handling as the method above.
  @Override
  public Completable deletePaymentMethods() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentMethods.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePaymentMethods.release(_stmt);
        }
        return null;
      }
    });
  }

  // Runs the inherited model lookup inside one transaction, so every read it makes through this
  // database sees one consistent state of the tables.
  @Override
  public Object getPaymentMethod(final String uid,
      final Continuation<? super PaymentMethodModel> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PaymentMethodsDao_Impl.super.getPaymentMethod(uid, __cont), continuation);
  }

  // Same wrapping for the inherited list read: any queries it makes share one transaction instead
  // of running separately.
  @Override
  public Object getPaymentMethods(final Continuation<? super List<PaymentMethodModel>> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PaymentMethodsDao_Impl.super.getPaymentMethods(__cont), continuation);
  }

  // Protected write reachable from PaymentMethodsDao and its subclasses. It inserts the whole list
  // through the payment method adapter in a single transaction.
  @Override
  protected Object insertAllAccounts(final List<PaymentMethodEntity> paymentMethods,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows share this transaction, so a failure on any element undoes the rows already
          // inserted in this call.
          __insertionAdapterOfPaymentMethodEntity.insert(paymentMethods);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Protected counterpart for delivery methods. The list is written through the delivery adapter,
  // committing either every row or none of them.
  @Override
  protected Object insertAllDeliveries(final List<DeliveryMethodEntity> deliveryMethods,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs inside the transaction begun just above, which commits only after every element
          // has been inserted.
          __insertionAdapterOfDeliveryMethodEntity.insert(deliveryMethods);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reports which type converters this DAO needs. None are declared here, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
