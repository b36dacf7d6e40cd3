/*
 * Implements DoorDao on a RoomDatabase. A prepared insert-or-replace adapter binds a RoomDoor's
 * ten columns, a shared delete statement removes a place's rows, and retrieve maps each cursor row
 * back into a RoomDoor. Writes run inside a transaction that commits only when
 * setTransactionSuccessful is reached. Each pooled statement or cursor is returned in a finally
 * block, so a failing call does not keep it. Every method first checks that it is not running
 * inside a suspending transaction.
 */
package com.norbero.callmesdk.database.doors;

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
public final class DoorDao_Impl implements DoorDao {
  /**
   * Database that every statement runs against and whose transactions wrap the writes.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and binds a RoomDoor into it on each insert.
   */
  private final EntityInsertionAdapter<RoomDoor> __insertionAdapterOfRoomDoor;

  /**
   * Single reusable DELETE statement; each acquire must be matched by a release so later deletes
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DoorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomDoor = new EntityInsertionAdapter<RoomDoor>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) applies only to roomId: a RoomDoor with roomId 0 gets a new local key,
        // while the door's own id is stored as given, so two inserts of the same door id give two
        // rows.
        return "INSERT OR REPLACE INTO `Doors` (`roomId`,`id`,`device_name`,`device_type`,`device_submodel`,`device_topology`,`mac`,`door_name`,`gate_name`,`placeId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomDoor value) {
        // Position 1 is the local key roomId and position 2 the door id; positions 3 to 10 follow
        // the text columns in createQuery order.
        stmt.bindLong(1, value.roomId);
        stmt.bindLong(2, value.id);
        // Null fields are bound as SQL NULL explicitly, since bindString does not accept null.
        if (value.device_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.device_name);
        }
        if (value.device_type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.device_type);
        }
        if (value.device_submodel == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.device_submodel);
        }
        if (value.device_topology == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.device_topology);
        }
        if (value.mac == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mac);
        }
        if (value.door_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.door_name);
        }
        if (value.gate_name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.gate_name);
        }
        if (value.placeId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.placeId);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Doors WHERE placeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomDoor door) {
    // Room guard that throws if this blocking call is made while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    // Makes the insert atomic: if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomDoor.insert(door);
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
    // A null placeId binds NULL, and placeId = NULL is never true in SQL, so nothing is deleted.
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
  public List<RoomDoor> retrieve(final String placeId) {
    final String _sql = "SELECT * FROM Doors WHERE placeId = ?";
    // Takes a pooled query object sized for one bind argument; it is released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in delete, a null placeId matches no row and gives an empty list.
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
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfDeviceSubmodel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_submodel");
      final int _cursorIndexOfDeviceTopology = CursorUtil.getColumnIndexOrThrow(_cursor, "device_topology");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfDoorName = CursorUtil.getColumnIndexOrThrow(_cursor, "door_name");
      final int _cursorIndexOfGateName = CursorUtil.getColumnIndexOrThrow(_cursor, "gate_name");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      // getCount presizes the list to the number of matching rows; zero rows gives an empty list,
      // not null.
      final List<RoomDoor> _result = new ArrayList<RoomDoor>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        // The door id is an int column read directly and passed to the constructor, unlike roomId.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDevice_name;
        // Each text column is checked with isNull so that SQL NULL comes back as Java null.
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDevice_name = null;
        } else {
          _tmpDevice_name = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpDevice_type;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDevice_type = null;
        } else {
          _tmpDevice_type = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpDevice_submodel;
        if (_cursor.isNull(_cursorIndexOfDeviceSubmodel)) {
          _tmpDevice_submodel = null;
        } else {
          _tmpDevice_submodel = _cursor.getString(_cursorIndexOfDeviceSubmodel);
        }
        final String _tmpDevice_topology;
        if (_cursor.isNull(_cursorIndexOfDeviceTopology)) {
          _tmpDevice_topology = null;
        } else {
          _tmpDevice_topology = _cursor.getString(_cursorIndexOfDeviceTopology);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpDoor_name;
        if (_cursor.isNull(_cursorIndexOfDoorName)) {
          _tmpDoor_name = null;
        } else {
          _tmpDoor_name = _cursor.getString(_cursorIndexOfDoorName);
        }
        final String _tmpGate_name;
        if (_cursor.isNull(_cursorIndexOfGateName)) {
          _tmpGate_name = null;
        } else {
          _tmpGate_name = _cursor.getString(_cursorIndexOfGateName);
        }
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final RoomDoor _item = new RoomDoor(_tmpId,_tmpDevice_name,_tmpDevice_type,_tmpDevice_submodel,_tmpDevice_topology,_tmpMac,_tmpDoor_name,_tmpGate_name,_tmpPlaceId);
        final int _tmpRoomId;
        // roomId is not a constructor parameter, so it is read from the row and set on the built
        // object.
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _item.roomId = _tmpRoomId;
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
