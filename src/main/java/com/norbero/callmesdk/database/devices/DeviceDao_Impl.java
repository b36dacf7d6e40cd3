/*
 * Implements DeviceDao on a RoomDatabase. A prepared insert-or-replace adapter binds a
 * RoomDevice's eight columns, a shared delete statement removes a place's rows, and
 * retrieveDevices maps each cursor row back into a RoomDevice. Writes run inside a transaction
 * that commits only when setTransactionSuccessful is reached. Each pooled statement or cursor is
 * given back in a finally block, so a failing call does not keep it. Every method first checks
 * that it is not running inside a suspending transaction.
 */
package com.norbero.callmesdk.database.devices;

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

@SuppressWarnings("unchecked")
public final class DeviceDao_Impl implements DeviceDao {
  /**
   * Database that every statement runs against and whose transactions wrap the writes.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and binds a RoomDevice into it on each insert.
   */
  private final EntityInsertionAdapter<RoomDevice> __insertionAdapterOfRoomDevice;

  /**
   * Single reusable DELETE statement; each acquire must be paired with a release so the next
   * delete can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomDevice = new EntityInsertionAdapter<RoomDevice>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next key; e.g. a new
        // RoomDevice has id 0 and gets a fresh row, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `Devices` (`id`,`name`,`type`,`sip_destination`,`topological_code`,`vds_types`,`placeId`,`caller_username`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomDevice value) {
        // Bind positions follow the column list in createQuery: 1 is id, and 2 to 8 are the text
        // columns in the same order.
        stmt.bindLong(1, value.id);
        // Null fields are bound as SQL NULL explicitly, since bindString does not accept null.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        if (value.sip_destination == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sip_destination);
        }
        if (value.topological_code == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.topological_code);
        }
        if (value.vds_types == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.vds_types);
        }
        if (value.placeId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.placeId);
        }
        if (value.caller_username == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.caller_username);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Devices WHERE placeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomDevice room) {
    // Room guard that throws if this blocking call is made while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    // Makes the insert atomic: if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomDevice.insert(room);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String placeId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE; it is handed back in the finally below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null placeId binds NULL, and since placeId = NULL is never true in SQL, nothing is
    // deleted.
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
      // Released after endTransaction, so the statement is returned even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<RoomDevice> retrieveDevices(final String placeId) {
    final String _sql = "SELECT * FROM Devices WHERE placeId = ?";
    // Takes a pooled query object sized for one bind argument; it is released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in delete, a null placeId matches no row, so the result is an empty list.
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column throws here instead
      // of reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSipDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "sip_destination");
      final int _cursorIndexOfTopologicalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "topological_code");
      final int _cursorIndexOfVdsTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "vds_types");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfCallerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_username");
      // getCount presizes the list to the number of matching rows; zero rows gives an empty list,
      // not null.
      final List<RoomDevice> _result = new ArrayList<RoomDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpName;
        // Each text column is checked with isNull so that SQL NULL comes back as Java null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSip_destination;
        if (_cursor.isNull(_cursorIndexOfSipDestination)) {
          _tmpSip_destination = null;
        } else {
          _tmpSip_destination = _cursor.getString(_cursorIndexOfSipDestination);
        }
        final String _tmpTopological_code;
        if (_cursor.isNull(_cursorIndexOfTopologicalCode)) {
          _tmpTopological_code = null;
        } else {
          _tmpTopological_code = _cursor.getString(_cursorIndexOfTopologicalCode);
        }
        final String _tmpVds_types;
        if (_cursor.isNull(_cursorIndexOfVdsTypes)) {
          _tmpVds_types = null;
        } else {
          _tmpVds_types = _cursor.getString(_cursorIndexOfVdsTypes);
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
        // The constructor takes only the seven text fields; id is a mutable field and is set
        // afterwards from the row.
        final RoomDevice _item = new RoomDevice(_tmpName,_tmpType,_tmpSip_destination,_tmpTopological_code,_tmpVds_types,_tmpPlaceId,_tmpCaller_username);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column is an int or a String and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
