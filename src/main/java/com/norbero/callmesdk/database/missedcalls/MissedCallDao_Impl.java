/*
 * Implements MissedCallDao on a RoomDatabase. Insert binds a RoomMissedCall's nine columns into an
 * INSERT OR REPLACE statement. Delete and update bind their arguments into shared prepared
 * statements, acquiring one before each call and releasing it afterwards. Retrieve maps cursor
 * rows back into RoomMissedCall objects. Each write runs in its own transaction, which commits
 * only if setTransactionSuccessful is reached before endTransaction. Bind positions must match the
 * column order in the matching SQL text.
 */
package com.norbero.callmesdk.database.missedcalls;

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
public final class MissedCallDao_Impl implements MissedCallDao {
  private final RoomDatabase __db;

  // Holds the compiled insert statement and binds one entity into it per insert call.
  private final EntityInsertionAdapter<RoomMissedCall> __insertionAdapterOfRoomMissedCall;

  // Shared statements are reused across calls, so every acquire must be paired with a release,
  // which the finally blocks guarantee.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public MissedCallDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomMissedCall = new EntityInsertionAdapter<RoomMissedCall>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh key: a new entity with
        // id 0 gets the next key, while id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `MissedCalls` (`id`,`caller`,`hasSnapshot`,`ts`,`call_type`,`mac`,`snapshot`,`placeId`,`topological_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomMissedCall value) {
        // Bind positions follow the column list in createQuery, so reordering one without the
        // other would write values into the wrong columns.
        stmt.bindLong(1, value.id);
        if (value.caller == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.caller);
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and retrieve reads any
        // nonzero value back as true.
        _tmp = value.hasSnapshot ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.ts);
        if (value.call_type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.call_type);
        }
        if (value.mac == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mac);
        }
        if (value.snapshot == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.snapshot);
        }
        if (value.placeId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.placeId);
        }
        if (value.topological_code == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.topological_code);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MissedCalls WHERE placeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MissedCalls SET snapshot = ? WHERE ts = ? AND placeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomMissedCall missedCall) {
    // Fails fast if called inside a suspending transaction, because this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomMissedCall.insert(missedCall);
      // An exception from insert skips this line, so endTransaction rolls the row back instead of
      // committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String placeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null placeId is bound as NULL, and because placeId = NULL never evaluates to true in SQL,
    // no rows are deleted.
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so deleting a place that has no calls still completes
      // normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally, so the statement goes back to the pool even when execution
      // throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void update(final byte[] snapshot, final long ts, final String placeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // A null snapshot clears the stored bytes, and this statement leaves hasSnapshot unchanged
    // either way.
    if (snapshot == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, snapshot);
    }
    // Indexes 1 to 3 follow snapshot, ts and placeId in the UPDATE text.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, ts);
    _argIndex = 3;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    __db.beginTransaction();
    try {
      // Matching zero rows is not an error here, because the returned count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public List<RoomMissedCall> retrieve(final String placeId) {
    final String _sql = "SELECT * FROM MissedCalls WHERE placeId = ?";
    // Takes a pooled query with one argument slot, which is returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any explicit transaction, with no cancellation signal and no cursor copy.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * does not
      // matter, but a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfHasSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSnapshot");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "snapshot");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfTopologicalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "topological_code");
      // The list is presized from the row count so it does not regrow while rows are added.
      final List<RoomMissedCall> _result = new ArrayList<RoomMissedCall>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpCaller;
        // Each nullable column is tested with isNull, so a SQL NULL becomes a Java null field.
        if (_cursor.isNull(_cursorIndexOfCaller)) {
          _tmpCaller = null;
        } else {
          _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        }
        final boolean _tmpHasSnapshot;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasSnapshot);
        // Example: a stored 1 gives true and a stored 0 gives false.
        _tmpHasSnapshot = _tmp != 0;
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpCall_type;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCall_type = null;
        } else {
          _tmpCall_type = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final byte[] _tmpSnapshot;
        if (_cursor.isNull(_cursorIndexOfSnapshot)) {
          _tmpSnapshot = null;
        } else {
          _tmpSnapshot = _cursor.getBlob(_cursorIndexOfSnapshot);
        }
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final String _tmpTopological_code;
        if (_cursor.isNull(_cursorIndexOfTopologicalCode)) {
          _tmpTopological_code = null;
        } else {
          _tmpTopological_code = _cursor.getString(_cursorIndexOfTopologicalCode);
        }
        final RoomMissedCall _item = new RoomMissedCall(_tmpCaller,_tmpHasSnapshot,_tmpTs,_tmpCall_type,_tmpMac,_tmpSnapshot,_tmpPlaceId,_tmpTopological_code);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and query are freed even when mapping a row throws.
      _statement.release();
    }
  }

  // An empty list, since every column maps to a native SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
