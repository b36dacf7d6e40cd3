/*
 * Implements AlarmDao against the given Room database, turning each method into SQL on the Alarms
 * table. The constructor builds two reusable statements: an insertion adapter whose bind step maps
 * a RoomAlarm's fields onto twelve positional parameters, and a shared delete statement. insert
 * and delete each run inside their own write transaction. retrieve binds its query, walks the
 * cursor and rebuilds RoomAlarm objects column by column. All three methods first assert that they
 * are not called from inside a suspending transaction.
 */
package com.norbero.callmesdk.database.alarms;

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

public final class AlarmDao_Impl implements AlarmDao {
  /**
   * Database handle used by all three methods for transactions and queries.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and its binding logic; insert passes each RoomAlarm to it.
   */
  private final EntityInsertionAdapter<RoomAlarm> __insertionAdapterOfRoomAlarm;

  /**
   * One delete statement reused across calls; delete pairs every acquire with a release so the
   * next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomAlarm = new EntityInsertionAdapter<RoomAlarm>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh key. A new RoomAlarm
        // has id 0 and gets a new row. One read back with id 7 and inserted again replaces row 7
        // under OR REPLACE.
        return "INSERT OR REPLACE INTO `Alarms` (`id`,`sender`,`state`,`ts`,`type`,`topological_code`,`emergencyContactMode`,`vds_types`,`mac`,`placeId`,`caller_username`,`sip_destination`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomAlarm value) {
        // Parameter indexes start at 1 and follow the column list in createQuery; reordering one
        // side without the other would store values in the wrong columns.
        stmt.bindLong(1, value.id);
        // Each String field is checked so that null is bound with bindNull instead of bindString;
        // the same pattern repeats for every nullable column below.
        if (value.sender == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sender);
        }
        if (value.state == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.state);
        }
        // ts is a primitive long and cannot be null, so it is bound directly.
        stmt.bindLong(4, value.ts);
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        if (value.topological_code == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.topological_code);
        }
        if (value.emergencyContactMode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.emergencyContactMode);
        }
        if (value.vds_types == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.vds_types);
        }
        if (value.mac == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mac);
        }
        if (value.placeId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.placeId);
        }
        if (value.caller_username == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.caller_username);
        }
        if (value.sip_destination == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sip_destination);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound per call in delete.
        final String _query = "DELETE FROM Alarms WHERE placeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomAlarm alarm) {
    // Rejects calls made from within a suspending transaction, where this blocking method must not
    // run.
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomAlarm.insert(alarm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String placeId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared prepared statement, which is given back in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null placeId binds NULL, and because NULL = NULL is not true in SQL, the delete then
    // matches no rows.
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    __db.beginTransaction();
    try {
      // A placeId with no alarms affects zero rows, and that is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is returned even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<RoomAlarm> retrieve(final String placeId) {
    final String _sql = "SELECT * FROM Alarms WHERE placeId = ?";
    // Takes a pooled query object sized for one argument; it is returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in delete, a null placeId matches nothing, so the result is an empty list.
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory and null means no cancellation signal, so
    // the cursor must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if any of them is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTopologicalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "topological_code");
      final int _cursorIndexOfEmergencyContactMode = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactMode");
      final int _cursorIndexOfVdsTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "vds_types");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfCallerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_username");
      final int _cursorIndexOfSipDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "sip_destination");
      // Sized to the row count; an empty result returns an empty list, never null.
      final List<RoomAlarm> _result = new ArrayList<RoomAlarm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final long _tmpTs;
        // ts is read without a null check because it maps to a primitive long.
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTopological_code;
        if (_cursor.isNull(_cursorIndexOfTopologicalCode)) {
          _tmpTopological_code = null;
        } else {
          _tmpTopological_code = _cursor.getString(_cursorIndexOfTopologicalCode);
        }
        final String _tmpEmergencyContactMode;
        if (_cursor.isNull(_cursorIndexOfEmergencyContactMode)) {
          _tmpEmergencyContactMode = null;
        } else {
          _tmpEmergencyContactMode = _cursor.getString(_cursorIndexOfEmergencyContactMode);
        }
        final String _tmpVds_types;
        if (_cursor.isNull(_cursorIndexOfVdsTypes)) {
          _tmpVds_types = null;
        } else {
          _tmpVds_types = _cursor.getString(_cursorIndexOfVdsTypes);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final String _tmpCaller_username;
        if (_cursor.isNull(_cursorIndexOfCallerUsername)) {
          _tmpCaller_username = null;
        } else {
          _tmpCaller_username = _cursor.getString(_cursorIndexOfCallerUsername);
        }
        final String _tmpSip_destination;
        if (_cursor.isNull(_cursorIndexOfSipDestination)) {
          _tmpSip_destination = null;
        } else {
          _tmpSip_destination = _cursor.getString(_cursorIndexOfSipDestination);
        }
        // The constructor takes every column except id, which is assigned afterwards from the row.
        final RoomAlarm _item = new RoomAlarm(_tmpSender,_tmpState,_tmpTs,_tmpType,_tmpTopological_code,_tmpEmergencyContactMode,_tmpVds_types,_tmpMac,_tmpPlaceId,_tmpCaller_username,_tmpSip_destination);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns no converter classes, because every column is a String, long or int that SQLite stores
   * directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
