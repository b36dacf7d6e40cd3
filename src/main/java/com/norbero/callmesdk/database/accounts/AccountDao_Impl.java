/*
 * Implements AccountDao over a RoomDatabase. Inserts and updates go through adapters that bind
 * entity fields to positional parameters, the three deletes reuse shared prepared statements that
 * are bound, executed and released per call, and the two reads map cursor rows by column name.
 * Every method first asserts it is not inside a suspending transaction, then runs its SQL in a
 * transaction that commits only if setTransactionSuccessful is reached before endTransaction, so
 * an exception leaves the table unchanged.
 */
package com.norbero.callmesdk.database.accounts;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
  // The database every statement and transaction runs against; set once in the constructor and
  // never replaced.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomAccount> __insertionAdapterOfRoomAccount;

  // Writes an AccountUpdate onto an Accounts row; only the four columns AccountUpdate carries are
  // set.
  private final EntityDeletionOrUpdateAdapter<AccountUpdate> __updateAdapterOfAccountUpdateAsRoomAccount;

  // Lets the compiled DELETE be reused across calls; each acquire must be paired with a release
  // after use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithDirection;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithPlace;

  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomAccount = new EntityInsertionAdapter<RoomAccount>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when a new row clashes with an existing one on a unique or primary key, the
        // old row is deleted and the new one written, so inserting an account again overwrites it.
        return "INSERT OR REPLACE INTO `Accounts` (`accountId`,`username`,`realm`,`password`,`direction`,`placeId`,`channelNumber`,`state`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomAccount value) {
        // Each text field is bound as SQL NULL when null; positions 1 to 8 follow the column list
        // above.
        if (value.accountId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accountId);
        }
        if (value.username == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.username);
        }
        if (value.realm == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.realm);
        }
        if (value.password == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.password);
        }
        if (value.direction == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.direction);
        }
        if (value.placeId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.placeId);
        }
        // channelNumber and state are ints, bound directly as longs with no null case.
        stmt.bindLong(7, value.channelNumber);
        stmt.bindLong(8, value.state);
      }
    };
    this.__updateAdapterOfAccountUpdateAsRoomAccount = new EntityDeletionOrUpdateAdapter<AccountUpdate>(__db) {
      @Override
      public String createQuery() {
        // Only accountId, username, password and state change; realm, direction, placeId and
        // channelNumber keep their stored values. The row is found by accountId, which is why it
        // is bound twice, at 1 for SET and at 5 for WHERE.
        return "UPDATE OR ABORT `Accounts` SET `accountId` = ?,`username` = ?,`password` = ?,`state` = ? WHERE `accountId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountUpdate value) {
        if (value.accountId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accountId);
        }
        if (value.username == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.username);
        }
        if (value.password == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.password);
        }
        stmt.bindLong(4, value.state);
        // A null accountId binds NULL in the WHERE clause, and since NULL never equals anything in
        // SQL, such an update matches no row and counts 0.
        if (value.accountId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.accountId);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Accounts WHERE (placeId = ? AND direction = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithDirection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Accounts WHERE direction = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithPlace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Accounts WHERE placeId = ?";
        return _query;
      }
    };
  }

  // The whole list is inserted inside one transaction, so if any row fails none of the list is
  // kept.
  @Override
  public void insert(final List<RoomAccount> rooms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomAccount.insert(rooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AccountUpdate room) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, for example 1 when one row has that accountId
      // and 0 when none does.
      _total +=__updateAdapterOfAccountUpdateAsRoomAccount.handle(room);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<AccountUpdate> rooms) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element and sums the counts, so three updates of
      // which two match give 2. An abort on any element throws before setTransactionSuccessful, so
      // the earlier updates in the list are rolled back.
      _total +=__updateAdapterOfAccountUpdateAsRoomAccount.handleMultiple(rooms);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // As with the update, a null id or direction compares with = NULL and deletes nothing.
  @Override
  public void delete(final String id, final String direction) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins and released in the
    // finally block, so a failed delete still frees it for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The direction goes to the second placeholder, matching its place in the WHERE clause.
    _argIndex = 2;
    if (direction == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, direction);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteWithDirection(final String direction) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithDirection.acquire();
    int _argIndex = 1;
    if (direction == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, direction);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWithDirection.release(_stmt);
    }
  }

  @Override
  public void deleteWithPlace(final String placeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithPlace.acquire();
    int _argIndex = 1;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWithPlace.release(_stmt);
    }
  }

  @Override
  public List<RoomAccount> retrieve() {
    final String _sql = "SELECT * FROM Accounts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // This read runs inside a transaction, which is ended only after the inner finally has closed
    // the cursor and released the query.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
        final int _cursorIndexOfRealm = CursorUtil.getColumnIndexOrThrow(_cursor, "realm");
        final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
        final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
        final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        // Column indexes are looked up by name, so a missing column throws here before any row is
        // read.
        final List<RoomAccount> _result = new ArrayList<RoomAccount>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomAccount _item;
          final String _tmpAccountId;
          if (_cursor.isNull(_cursorIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
          }
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          final String _tmpRealm;
          if (_cursor.isNull(_cursorIndexOfRealm)) {
            _tmpRealm = null;
          } else {
            _tmpRealm = _cursor.getString(_cursorIndexOfRealm);
          }
          final String _tmpPassword;
          if (_cursor.isNull(_cursorIndexOfPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
          }
          final String _tmpDirection;
          if (_cursor.isNull(_cursorIndexOfDirection)) {
            _tmpDirection = null;
          } else {
            _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
          }
          final String _tmpPlaceId;
          if (_cursor.isNull(_cursorIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
          }
          final int _tmpChannelNumber;
          _tmpChannelNumber = _cursor.getInt(_cursorIndexOfChannelNumber);
          final int _tmpState;
          _tmpState = _cursor.getInt(_cursorIndexOfState);
          // Arguments go to the RoomAccount constructor in its own order, with realm before
          // username, which differs from the table's column order.
          _item = new RoomAccount(_tmpAccountId,_tmpRealm,_tmpUsername,_tmpPassword,_tmpDirection,_tmpPlaceId,_tmpChannelNumber,_tmpState);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean retrieveId(final String accountId) {
    // EXISTS yields one row holding 1 if any account has that id and 0 otherwise.
    final String _sql = "SELECT EXISTS( SELECT accountId FROM Accounts WHERE accountId = ? )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountId makes the comparison = NULL, so the answer is false.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final boolean _result;
        // If no row comes back the method answers false; otherwise any non-zero value counts as
        // true, so 1 gives true.
        if(_cursor.moveToFirst()) {
          final int _tmp;
          _tmp = _cursor.getInt(0);
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Empty, since every column maps to a String or an int and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
