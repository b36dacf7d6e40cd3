/*
 * Implements CapabilityDao on a RoomDatabase using prebuilt insert statements and one shared
 * delete statement. Each write runs in its own transaction, which commits only if no exception
 * leaves the try block. retrieve reads the place's capability rows and collects their ids. It then
 * loads all matching Additionals rows through IN queries in the private fetch helper and pairs
 * each row with its list. Every method first asserts that it is not called from a suspending
 * transaction.
 */
package com.norbero.callmesdk.database.capabilities;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbero.callmesdk.database.capabilities.additionals.RoomAdditional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CapabilityDao_Impl implements CapabilityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomCapability> __insertionAdapterOfRoomCapability;

  private final EntityInsertionAdapter<RoomAdditional> __insertionAdapterOfRoomAdditional;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CapabilityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a RoomCapability to the three placeholders in column order id, placeId, kind. Null
    // strings are bound as SQL NULL, and the REPLACE clause overwrites any existing row with the
    // same id.
    this.__insertionAdapterOfRoomCapability = new EntityInsertionAdapter<RoomCapability>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Capabilities` (`id`,`placeId`,`kind`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomCapability value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.placeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.placeId);
        }
        stmt.bindLong(3, value.kind);
      }
    };
    // Binds idCapability to the first placeholder, with null bound as SQL NULL, and the integer
    // value to the second.
    this.__insertionAdapterOfRoomAdditional = new EntityInsertionAdapter<RoomAdditional>(__db) {
      @Override
      public String createQuery() {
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
    // One compiled DELETE statement is reused across calls, so delete must acquire it and release
    // it again before another caller can use it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Capabilities WHERE placeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomCapability capability) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomCapability.insert(capability);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<RoomCapability> capabilities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomCapability.insert(capabilities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWithAdditional(final RoomCapability capability,
      final List<RoomAdditional> additionals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The capability is written first, then its additionals, in the same transaction, so a
      // failure in either step rolls both back and leaves neither written.
      __insertionAdapterOfRoomCapability.insert(capability);
      __insertionAdapterOfRoomAdditional.insert(additionals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String placeId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<CapabilityAndData> retrieve(final String placeId) {
    final String _sql = "SELECT * FROM Capabilities WHERE placeId = ?";
    // Acquires a pooled query with one bind argument; it is released in the inner finally block
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction spans both the capability query and the additional lookups, so both read the
    // same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
        final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
        // First pass: creates one empty list per distinct non-null id. Rows with a duplicated id
        // share one list, and rows with a null id get none.
        final ArrayMap<String, ArrayList<RoomAdditional>> _collectionAdditionals = new ArrayMap<String, ArrayList<RoomAdditional>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
            ArrayList<RoomAdditional> _tmpAdditionalsCollection = _collectionAdditionals.get(_tmpKey);
            if (_tmpAdditionalsCollection == null) {
              _tmpAdditionalsCollection = new ArrayList<RoomAdditional>();
              _collectionAdditionals.put(_tmpKey, _tmpAdditionalsCollection);
            }
          }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts at row zero;
        // without this the second pass would see no rows.
        _cursor.moveToPosition(-1);
        // Fills the lists inside the map in place; the second pass reads them back by the same id.
        __fetchRelationshipAdditionalsAscomNorberoCallmesdkDatabaseCapabilitiesAdditionalsRoomAdditional(_collectionAdditionals);
        final List<CapabilityAndData> _result = new ArrayList<CapabilityAndData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CapabilityAndData _item;
          final RoomCapability _tmpRoomCapability;
          // A row whose three columns are all NULL yields a null RoomCapability rather than an
          // object with null fields.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPlaceId) && _cursor.isNull(_cursorIndexOfKind)) {
            _tmpRoomCapability = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final int _tmpKind;
            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
            _tmpRoomCapability = new RoomCapability(_tmpId,_tmpPlaceId,_tmpKind);
          }
          final ArrayList<RoomAdditional> _tmpAdditionalsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            _tmpAdditionalsCollection_1 = _collectionAdditionals.get(_tmpKey_1);
          } else {
            _tmpAdditionalsCollection_1 = null;
          }
          // The list is null only when the id is NULL, and it is replaced by an empty list so that
          // additionals is never null.
          if (_tmpAdditionalsCollection_1 == null) {
            _item = new CapabilityAndData(_tmpRoomCapability,new ArrayList<RoomAdditional>());
          } else {
            _item = new CapabilityAndData(_tmpRoomCapability,_tmpAdditionalsCollection_1);
          }
          _result.add(_item);
        }
        // Marked successful only after all rows are built; an exception while reading ends the
        // transaction without committing it.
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

  // Loads the Additionals rows whose idCapability is a key of the map and appends each row to that
  // key's list. An empty map issues no query.
  private void __fetchRelationshipAdditionalsAscomNorberoCallmesdkDatabaseCapabilitiesAdditionalsRoomAdditional(
      final ArrayMap<String, ArrayList<RoomAdditional>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks reuse the original lists through valueAt, so the results of each recursive call
      // land in the caller's map. With Room's limit of 999, 2100 keys give chunks of 999, 999 and
      // 102, and the last chunk is sent after the loop.
      ArrayMap<String, ArrayList<RoomAdditional>> _tmpInnerMap = new ArrayMap<String, ArrayList<RoomAdditional>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _tmpIndex = 0;
      int _tmpChunkCount = 0;
      while (_tmpIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpChunkCount++;
        if (_tmpChunkCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAdditionalsAscomNorberoCallmesdkDatabaseCapabilitiesAdditionalsRoomAdditional(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<RoomAdditional>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpChunkCount = 0;
        }
      }
      if (_tmpChunkCount > 0) {
        __fetchRelationshipAdditionalsAscomNorberoCallmesdkDatabaseCapabilitiesAdditionalsRoomAdditional(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `idCapability`,`value` FROM `Additionals` WHERE `idCapability` IN (");
    final int _inputSize = __mapKeySet.size();
    // For three keys this yields IN (?,?,?), with one bind argument per key, bound below in
    // key-set order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfIdCapability = CursorUtil.getColumnIndex(_cursor, "idCapability");
      // If the result has no idCapability column, nothing is added and the lists stay empty.
      if (_cursorIndexOfIdCapability == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfIdCapability)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfIdCapability);
          // Rows whose id is not a key of this map are skipped.
          final ArrayList<RoomAdditional> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpIdCapability;
            // Columns are read by position, matching the SELECT order of idCapability then value.
            // The RoomAdditional constructor takes value first.
            if (_cursor.isNull(0)) {
              _tmpIdCapability = null;
            } else {
              _tmpIdCapability = _cursor.getString(0);
            }
            final int _tmpValue;
            _tmpValue = _cursor.getInt(1);
            final RoomAdditional _item_1 = new RoomAdditional(_tmpValue,_tmpIdCapability);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed, since every bound column is a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
