/*
 * Backs OTPTokenDao with a RoomDatabase: inserts go through an insertion adapter, clear reuses a
 * shared prepared DELETE, and retrieve maps every row of OTPToken to a RoomOTPToken. Both writes
 * run inside a transaction that commits only when setTransactionSuccessful is reached before
 * endTransaction, so an exception rolls the change back.
 */
package com.norbero.callmesdk.database.OTPToken;

import android.database.Cursor;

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
public final class OTPTokenDao_Impl implements OTPTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomOTPToken> __insertionAdapterOfRoomOTPToken;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OTPTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomOTPToken = new EntityInsertionAdapter<RoomOTPToken>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a second insert of the same token, which is the primary key, throw a
        // constraint error instead of overwriting the row.
        return "INSERT OR ABORT INTO `OTPToken` (`token`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomOTPToken value) {
        // A null token is bound as SQL NULL rather than failing here.
        if (value.token == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.token);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OTPToken";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomOTPToken roomOTPToken) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomOTPToken.insert(roomOTPToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block,
    // so the next clear call can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<RoomOTPToken> retrieve() {
    final String _sql = "SELECT * FROM OTPToken";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the writes, this read runs without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      // The list is presized from the row count; an empty table yields an empty list, not null.
      final List<RoomOTPToken> _result = new ArrayList<RoomOTPToken>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomOTPToken _item;
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _item = new RoomOTPToken(_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because the only column is text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
