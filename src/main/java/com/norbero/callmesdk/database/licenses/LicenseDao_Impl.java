/*
 * Implements LicenseDao over a RoomDatabase by binding arguments to SQL statements and mapping
 * cursor rows onto RoomLicense objects. Each of the four write methods runs inside a transaction
 * that commits only if its statement finishes. The update and the two deletes reuse compiled
 * statements through acquire and release. Each read method runs a one-shot query, maps every row
 * and then closes the cursor and releases the query in a finally block. Every call first checks
 * that it is not inside a suspending transaction.
 */
package com.norbero.callmesdk.database.licenses;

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
public final class LicenseDao_Impl implements LicenseDao {
  // Database every statement runs against; it also owns the begin, mark-successful and end
  // transaction calls used by the write methods.
  private final RoomDatabase __db;

  // Turns each RoomLicense of a batch into one execution of the INSERT OR REPLACE statement built
  // below.
  private final EntityInsertionAdapter<RoomLicense> __insertionAdapterOfRoomLicense;

  // Shared compiled UPDATE for the device token; acquire hands it out for binding and release
  // returns it, so the two must always be paired.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Shared DELETE keyed by both placeId and attrType.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared DELETE keyed by placeId alone, kept apart from the two-key delete because the two need
  // different SQL.
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public LicenseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomLicense = new EntityInsertionAdapter<RoomLicense>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders in this column order; bind must use the same 1-based positions, so
        // adding or moving a column means changing this list and every index after it.
        return "INSERT OR REPLACE INTO `Licenses` (`placeId`,`licUid`,`attrType`,`licAssignmentDate`,`licActivationDate`,`licExpirationDate`,`licStatus`,`attributeValue`,`deviceTokenStatus`,`deviceToken`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomLicense value) {
        // Every field gets the same null check because bindString rejects null, so a null field is
        // bound as SQL NULL instead.
        if (value.placeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.placeId);
        }
        if (value.licUid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.licUid);
        }
        if (value.attrType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.attrType);
        }
        if (value.licAssignmentDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.licAssignmentDate);
        }
        if (value.licActivationDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.licActivationDate);
        }
        if (value.licExpirationDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.licExpirationDate);
        }
        if (value.licStatus == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.licStatus);
        }
        if (value.attributeValue == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.attributeValue);
        }
        if (value.deviceTokenStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.deviceTokenStatus);
        }
        if (value.deviceToken == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deviceToken);
        }
      }
    };
    // The SET placeholder comes before the two WHERE placeholders, which fixes the bind positions
    // used in update.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Licenses SET deviceToken = ? WHERE placeId = ? AND attrType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Licenses WHERE placeId = ? AND attrType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Licenses WHERE placeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<RoomLicense> license) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomLicense.insert(license);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String placeId, final String attrType, final String newToken) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (newToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newToken);
    }
    _argIndex = 2;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    _argIndex = 3;
    if (attrType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, attrType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs in finally after the transaction ends, so the shared statement is handed back even
      // when execution throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void delete(final String placeId, final String attrType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    _argIndex = 2;
    if (attrType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, attrType);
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
  public void delete(final String placeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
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
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public List<RoomLicense> retrieve() {
    final String _sql = "SELECT * FROM Licenses";
    // The 0 is the number of bind arguments this query takes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the table's column order does not matter. Each lookup
      // throws if the column is missing from the result.
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfLicUid = CursorUtil.getColumnIndexOrThrow(_cursor, "licUid");
      final int _cursorIndexOfAttrType = CursorUtil.getColumnIndexOrThrow(_cursor, "attrType");
      final int _cursorIndexOfLicAssignmentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "licAssignmentDate");
      final int _cursorIndexOfLicActivationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "licActivationDate");
      final int _cursorIndexOfLicExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "licExpirationDate");
      final int _cursorIndexOfLicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "licStatus");
      final int _cursorIndexOfAttributeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeValue");
      final int _cursorIndexOfDeviceTokenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokenStatus");
      final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
      // Sized to the row count to avoid regrowing while rows are added.
      final List<RoomLicense> _result = new ArrayList<RoomLicense>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomLicense _item;
        final String _tmpPlaceId;
        // Each column is read as a String, with a database NULL kept as Java null.
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final String _tmpLicUid;
        if (_cursor.isNull(_cursorIndexOfLicUid)) {
          _tmpLicUid = null;
        } else {
          _tmpLicUid = _cursor.getString(_cursorIndexOfLicUid);
        }
        final String _tmpAttrType;
        if (_cursor.isNull(_cursorIndexOfAttrType)) {
          _tmpAttrType = null;
        } else {
          _tmpAttrType = _cursor.getString(_cursorIndexOfAttrType);
        }
        final String _tmpLicAssignmentDate;
        if (_cursor.isNull(_cursorIndexOfLicAssignmentDate)) {
          _tmpLicAssignmentDate = null;
        } else {
          _tmpLicAssignmentDate = _cursor.getString(_cursorIndexOfLicAssignmentDate);
        }
        final String _tmpLicActivationDate;
        if (_cursor.isNull(_cursorIndexOfLicActivationDate)) {
          _tmpLicActivationDate = null;
        } else {
          _tmpLicActivationDate = _cursor.getString(_cursorIndexOfLicActivationDate);
        }
        final String _tmpLicExpirationDate;
        if (_cursor.isNull(_cursorIndexOfLicExpirationDate)) {
          _tmpLicExpirationDate = null;
        } else {
          _tmpLicExpirationDate = _cursor.getString(_cursorIndexOfLicExpirationDate);
        }
        final String _tmpLicStatus;
        if (_cursor.isNull(_cursorIndexOfLicStatus)) {
          _tmpLicStatus = null;
        } else {
          _tmpLicStatus = _cursor.getString(_cursorIndexOfLicStatus);
        }

        final String _tmpAttributeValue;

        if (_cursor.isNull(_cursorIndexOfAttributeValue)) {
          _tmpAttributeValue = null;
        } else {
          _tmpAttributeValue = _cursor.getString(_cursorIndexOfAttributeValue);
        }
        final String _tmpDeviceTokenStatus;
        if (_cursor.isNull(_cursorIndexOfDeviceTokenStatus)) {
          _tmpDeviceTokenStatus = null;
        } else {
          _tmpDeviceTokenStatus = _cursor.getString(_cursorIndexOfDeviceTokenStatus);
        }
        final String _tmpDeviceToken;
        if (_cursor.isNull(_cursorIndexOfDeviceToken)) {
          _tmpDeviceToken = null;
        } else {
          _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
        }
        // Arguments are positional and all Strings, so they must follow the RoomLicense
        // constructor order exactly; a swapped pair would still compile.
        _item = new RoomLicense(_tmpPlaceId,_tmpLicUid,_tmpAttrType,_tmpLicAssignmentDate,_tmpLicActivationDate,_tmpLicExpirationDate,_tmpLicStatus,_tmpAttributeValue,_tmpDeviceTokenStatus,_tmpDeviceToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the query object is released in
      // every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomLicense> retrieve(final String placeId) {
    final String _sql = "SELECT * FROM Licenses WHERE placeId = ?";
    // The 1 is the number of bind arguments, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfLicUid = CursorUtil.getColumnIndexOrThrow(_cursor, "licUid");
      final int _cursorIndexOfAttrType = CursorUtil.getColumnIndexOrThrow(_cursor, "attrType");
      final int _cursorIndexOfLicAssignmentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "licAssignmentDate");
      final int _cursorIndexOfLicActivationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "licActivationDate");
      final int _cursorIndexOfLicExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "licExpirationDate");
      final int _cursorIndexOfLicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "licStatus");
      final int _cursorIndexOfAttributeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeValue");
      final int _cursorIndexOfDeviceTokenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokenStatus");
      final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
      final List<RoomLicense> _result = new ArrayList<RoomLicense>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomLicense _item;
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final String _tmpLicUid;
        if (_cursor.isNull(_cursorIndexOfLicUid)) {
          _tmpLicUid = null;
        } else {
          _tmpLicUid = _cursor.getString(_cursorIndexOfLicUid);
        }
        final String _tmpAttrType;
        if (_cursor.isNull(_cursorIndexOfAttrType)) {
          _tmpAttrType = null;
        } else {
          _tmpAttrType = _cursor.getString(_cursorIndexOfAttrType);
        }
        final String _tmpLicAssignmentDate;
        if (_cursor.isNull(_cursorIndexOfLicAssignmentDate)) {
          _tmpLicAssignmentDate = null;
        } else {
          _tmpLicAssignmentDate = _cursor.getString(_cursorIndexOfLicAssignmentDate);
        }
        final String _tmpLicActivationDate;
        if (_cursor.isNull(_cursorIndexOfLicActivationDate)) {
          _tmpLicActivationDate = null;
        } else {
          _tmpLicActivationDate = _cursor.getString(_cursorIndexOfLicActivationDate);
        }
        final String _tmpLicExpirationDate;
        if (_cursor.isNull(_cursorIndexOfLicExpirationDate)) {
          _tmpLicExpirationDate = null;
        } else {
          _tmpLicExpirationDate = _cursor.getString(_cursorIndexOfLicExpirationDate);
        }
        final String _tmpLicStatus;
        if (_cursor.isNull(_cursorIndexOfLicStatus)) {
          _tmpLicStatus = null;
        } else {
          _tmpLicStatus = _cursor.getString(_cursorIndexOfLicStatus);
        }

        final String _tmpAttributeValue;

          if (_cursor.isNull(_cursorIndexOfAttributeValue)) {
              _tmpAttributeValue = null;
          } else {
              _tmpAttributeValue = _cursor.getString(_cursorIndexOfAttributeValue);
          }
        final String _tmpDeviceTokenStatus;
        if (_cursor.isNull(_cursorIndexOfDeviceTokenStatus)) {
          _tmpDeviceTokenStatus = null;
        } else {
          _tmpDeviceTokenStatus = _cursor.getString(_cursorIndexOfDeviceTokenStatus);
        }
        final String _tmpDeviceToken;
        if (_cursor.isNull(_cursorIndexOfDeviceToken)) {
          _tmpDeviceToken = null;
        } else {
          _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
        }
        _item = new RoomLicense(_tmpPlaceId,_tmpLicUid,_tmpAttrType,_tmpLicAssignmentDate,_tmpLicActivationDate,_tmpLicExpirationDate,_tmpLicStatus,_tmpAttributeValue, _tmpDeviceTokenStatus, _tmpDeviceToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> retrieveTokens() {
    final String _sql = "SELECT deviceToken FROM Licenses WHERE deviceToken IS NOT '' AND deviceToken IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column, deviceToken, so no name lookup is needed.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; every column here is bound and read as a plain String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
