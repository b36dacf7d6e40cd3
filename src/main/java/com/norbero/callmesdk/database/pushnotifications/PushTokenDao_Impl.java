/*
 * Implements the push-token DAO against a RoomDatabase with fixed SQL. Insert and delete run
 * inside a transaction that is marked successful only after the statement completes, so an
 * exception leaves endTransaction to roll it back. Both write statements are built once in the
 * constructor and reused, while retrieve takes a pooled query for each call and maps each cursor
 * row into a new RoomPushToken.
 */
package com.norbero.callmesdk.database.pushnotifications;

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
public final class PushTokenDao_Impl implements PushTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomPushToken> __insertionAdapterOfRoomPushToken;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PushTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomPushToken = new EntityInsertionAdapter<RoomPushToken>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes inserting a token that is already stored fail with a constraint exception
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `Token` (`token`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomPushToken value) {
        // Index 1 is the statement's single placeholder, and a null token is bound as SQL NULL
        // rather than as a string.
        if (value.token == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.token);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Token";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomPushToken roomPushToken) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomPushToken.insert(roomPushToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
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
  public List<RoomPushToken> retrieve() {
    final String _sql = "SELECT * FROM Token";
    // The query has no placeholders, so it takes zero arguments, and the pooled query is released
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column is looked up once by name so the loop can read by index, and a result without a
      // token column throws here.
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final List<RoomPushToken> _result = new ArrayList<RoomPushToken>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final RoomPushToken _item = new RoomPushToken(_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
