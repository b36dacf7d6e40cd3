/*
 * Implements AdditionalDao on a RoomDatabase. The constructor prepares an insertion adapter, an
 * update adapter and two shared delete statements, and each method binds its arguments and runs
 * its work in its own transaction. Every method asserts it is not inside a suspending transaction,
 * begins a transaction, marks it successful only once the work finishes, and ends it in a finally
 * block. A thrown exception therefore leaves the transaction unmarked, and its changes are rolled
 * back.
 */
package com.norbero.callmesdk.database.capabilities.additionals;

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
public final class AdditionalDao_Impl implements AdditionalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomAdditional> __insertionAdapterOfRoomAdditional;

  private final EntityDeletionOrUpdateAdapter<RoomAdditional> __updateAdapterOfRoomAdditional;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public AdditionalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomAdditional = new EntityInsertionAdapter<RoomAdditional>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose idCapability and value pair already exists get replaced
        // instead of rejected, so inserting the same pair twice leaves one row.
        return "INSERT OR REPLACE INTO `Additionals` (`idCapability`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomAdditional value) {
        if (value.idCapability == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.idCapability);
        }
        stmt.bindLong(2, value.value);
      }
    };
    this.__updateAdapterOfRoomAdditional = new EntityDeletionOrUpdateAdapter<RoomAdditional>(__db) {
      @Override
      public String createQuery() {
        // Both key columns appear in SET and in WHERE, and bind fills them from the same object,
        // so the statement matches a row only when that exact pair is stored.
        return "UPDATE OR ABORT `Additionals` SET `idCapability` = ?,`value` = ? WHERE `idCapability` = ? AND `value` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomAdditional value) {
        if (value.idCapability == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.idCapability);
        }
        stmt.bindLong(2, value.value);
        if (value.idCapability == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.idCapability);
        }
        stmt.bindLong(4, value.value);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Additionals WHERE idCapability = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Additionals WHERE value = ? AND idCapability = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<RoomAdditional> additionals) {
    __db.assertNotSuspendingTransaction();
    // The transaction spans the whole batch, so either every row in the list is written or, on an
    // exception, none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomAdditional.insert(additionals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RoomAdditional roomAdditional) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRoomAdditional.handle(roomAdditional);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally after the transaction was marked successful;
      // _total is the matched row count, 1 for a stored pair and 0 when it is absent.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String idCapability) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // An SQL comparison with NULL is never true, so a null id deletes nothing instead of failing.
    if (idCapability == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idCapability);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in the finally returns the shared statement to its owner even when the delete
      // throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(final int value, final String idCapability) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    // value is bound first because it is the first placeholder in this query, the reverse of the
    // method's parameter order.
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    if (idCapability == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idCapability);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public List<RoomAdditional> retrieve(final String idCapability) {
    final String _sql = "SELECT * FROM Additionals WHERE idCapability = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idCapability == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCapability);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are resolved once by name and throw if a column is missing, so the loop
        // reads each row by index.
        final int _cursorIndexOfIdCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "idCapability");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        // The list is presized to the cursor's row count; an id with no rows, or a null id, yields
        // an empty list, not null.
        final List<RoomAdditional> _result = new ArrayList<RoomAdditional>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final RoomAdditional _item;
          final String _tmpIdCapability;
          if (_cursor.isNull(_cursorIndexOfIdCapability)) {
            _tmpIdCapability = null;
          } else {
            _tmpIdCapability = _cursor.getString(_cursorIndexOfIdCapability);
          }
          final int _tmpValue;
          _tmpValue = _cursor.getInt(_cursorIndexOfValue);
          _item = new RoomAdditional(_tmpValue,_tmpIdCapability);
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

  // Returns an empty list because the entity's String and int columns need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
