/*
 * Stores places in the `Places` table and reads them back together with their related accounts,
 * licenses and capabilities. Writes go through adapters built once in the constructor, each bound
 * to a fixed SQL statement. Reads take two passes over one cursor. The first pass gives each place
 * id an empty list in three maps, and batched `IN (...)` queries on the other tables fill those
 * lists. After a rewind, the second pass builds one `PlaceAndData` per row from the row's columns
 * and its filled lists. Every public method first checks that it is not inside a suspending
 * transaction, then does its work in one database transaction.
 */
package com.norbero.callmesdk.database.places;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbero.callmesdk.database.accounts.RoomAccount;
import com.norbero.callmesdk.database.capabilities.CapabilityAndData;
import com.norbero.callmesdk.database.capabilities.RoomCapability;
import com.norbero.callmesdk.database.capabilities.additionals.RoomAdditional;
import com.norbero.callmesdk.database.licenses.RoomLicense;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Data-access object bound to one `RoomDatabase`. All statements and adapters are created per
 * instance in the constructor and reused on every call.
 */
public final class PlaceDao_Impl implements PlaceDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. It also
   * supplies the transaction calls that wrap each public method.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole `RoomPlace` rows, binding all 17 columns, for both `insert` overloads.
   */
  private final EntityInsertionAdapter<RoomPlace> __insertionAdapterOfRoomPlace;

  /**
   * Deletes `Places` rows matched only by their `id` column. All other fields of the passed object
   * are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<RoomPlace> __deletionAdapterOfRoomPlace;

  /**
   * Applies a `PlaceUpdate` to the row with the same id. It rewrites only the columns listed in
   * its SQL and leaves the rest of the row as it was.
   */
  private final EntityDeletionOrUpdateAdapter<PlaceUpdate> __updateAdapterOfPlaceUpdate;

  /**
   * Compiled `DELETE FROM Places` statement. It is acquired and released around each `clear()`
   * call so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the three adapters and the shared statement. Each holds `__db`, and each SQL string is
   * paired with a `bind` method whose parameter positions must stay in step with the placeholders.
   */
  public PlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomPlace = new EntityInsertionAdapter<RoomPlace>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns and seventeen placeholders. `bind` fills positions 1 to 17 in this
        // column order. If a row conflicts with an existing row on a unique key, SQLite removes
        // the old row before writing the new one, so inserting an existing place overwrites it.
        return "INSERT OR REPLACE INTO `Places` (`id`,`name`,`softwareVersion`,`model`,`enabled`,`mac`,`uid`,`channelId`,`channelNumber`,`relationType`,`phoneNumber`,`isPhoneNumberEnabled`,`placeTypology`,`status`,`interactionAvailability`,`installationName`,`checksum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable string field is bound as SQL NULL when null and as text otherwise. Boolean
      // and numeric fields are bound as integers.
      @Override
      public void bind(SupportSQLiteStatement stmt, RoomPlace value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.softwareVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.softwareVersion);
        }
        if (value.model == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.model);
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers turn any non-zero value back into true.
        _tmp = value.enabled ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.mac == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mac);
        }
        if (value.uid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.uid);
        }
        if (value.channelId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.channelId);
        }
        // `channelNumber` is bound directly as a long with no NULL branch.
        stmt.bindLong(9, value.channelNumber);
        if (value.relationType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.relationType);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.phoneNumber);
        }
        final int _tmp_1;
        _tmp_1 = value.isPhoneNumberEnabled ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.placeTypology == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.placeTypology);
        }
        if (value.status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.status);
        }
        // A null `interactionAvailability` is stored as NULL, not 0. The readers keep this
        // difference by reading the column into a boxed `Integer`.
        if (value.interactionAvailability == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.interactionAvailability);
        }
        if (value.installationName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.installationName);
        }
        if (value.checksum == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.checksum);
        }
      }
    };
    // Delete adapter. `handle` and `handleMultiple` return the number of rows this statement
    // removed.
    this.__deletionAdapterOfRoomPlace = new EntityDeletionOrUpdateAdapter<RoomPlace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Places` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomPlace value) {
        // A null id binds NULL. In SQL, `id = NULL` is never true, so such a place matches no row
        // and the delete reports 0.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfPlaceUpdate = new EntityDeletionOrUpdateAdapter<PlaceUpdate>(__db) {
      @Override
      public String createQuery() {
        // Updates 13 columns. `model`, `channelId`, `channelNumber` and `installationName` are not
        // touched, so an update keeps their stored values. With OR ABORT, a constraint violation
        // cancels this statement's change and raises an error.
        return "UPDATE OR ABORT `Places` SET `id` = ?,`name` = ?,`softwareVersion` = ?,`enabled` = ?,`mac` = ?,`uid` = ?,`relationType` = ?,`phoneNumber` = ?,`status` = ?,`placeTypology` = ?,`isPhoneNumberEnabled` = ?,`interactionAvailability` = ?,`checksum` = ? WHERE `id` = ?";
      }

      // Positions 1 to 13 fill the SET list in its written order, which differs from the insert
      // column order. Position 14 fills the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceUpdate value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.softwareVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.softwareVersion);
        }
        final int _tmp;
        _tmp = value.enabled ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.mac == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mac);
        }
        if (value.uid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.uid);
        }
        if (value.relationType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.relationType);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.phoneNumber);
        }
        if (value.status == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.status);
        }
        if (value.placeTypology == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.placeTypology);
        }
        final int _tmp_1;
        _tmp_1 = value.isPhoneNumberEnabled ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // `interactionAvailability` is bound as a number here with no NULL branch, unlike the
        // insert adapter.
        stmt.bindLong(12, value.interactionAvailability);
        if (value.checksum == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.checksum);
        }
        // The WHERE id is taken from the same `value.id` as the SET id at position 1, so an update
        // finds its row by id and writes that id back unchanged.
        if (value.id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.id);
        }
      }
    };
    // Deletes every row of `Places` at once. It has no WHERE clause and no bind parameters.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Related rows in `Accounts`, `Licenses`, `Capabilities` and `Additionals` are not deleted
        // by this statement.
        final String _query = "DELETE FROM Places";
        return _query;
      }
    };
  }

  /**
   * All elements are inserted in one transaction. If any row throws, `setTransactionSuccessful` is
   * skipped and `endTransaction` rolls back the rows already written in this call. An empty list
   * commits an empty transaction.
   */
  @Override
  public void insert(final ArrayList<RoomPlace> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomPlace.insert(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one place in its own transaction, replacing any row it conflicts with.
   */
  @Override
  public void insert(final RoomPlace element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomPlace.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows deleted over the whole list. For example, with three places
   * of which two ids exist, the result is 2. Ids not present add 0.
   */
  @Override
  public int delete(final ArrayList<RoomPlace> places) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __deletionAdapterOfRoomPlace.handleMultiple(places);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 when a row with this id was removed and 0 when none matched.
   */
  @Override
  public int delete(final RoomPlace place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __deletionAdapterOfRoomPlace.handle(place);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies every update inside one transaction and returns the summed count of updated rows. An
   * aborted statement throws and rolls back the updates already made in this call.
   */
  @Override
  public int update(final ArrayList<PlaceUpdate> places) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfPlaceUpdate.handleMultiple(places);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the single update changed: 0 if no row has the id.
   */
  @Override
  public int update(final PlaceUpdate place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfPlaceUpdate.handle(place);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the `Places` table inside a transaction.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. The `finally` block must release it
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after `endTransaction`, so the shared statement is returned only once the
      // transaction is closed.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Returns every place as a `PlaceAndData`, or an empty list when the table is empty. The
   * `Places` read and the three relation fetches run inside one transaction, so they all see the
   * same database state.
   */
  @Override
  public List<PlaceAndData> retrieve() {
    final String _sql = "SELECT * FROM Places";
    // The query has no parameters, so it is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction stays open while the cursor is read and the relation queries run, and closes
    // in the outer `finally`.
    __db.beginTransaction();
    try {
      // The cursor is walked twice below: once to collect ids and once to build results.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each index lookup throws if the column is absent. A renamed column therefore fails here,
        // before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareVersion");
        final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
        final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
        final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
        final int _cursorIndexOfRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationType");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final int _cursorIndexOfIsPhoneNumberEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneNumberEnabled");
        final int _cursorIndexOfPlaceTypology = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypology");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfInteractionAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "interactionAvailability");
        final int _cursorIndexOfInstallationName = CursorUtil.getColumnIndexOrThrow(_cursor, "installationName");
        final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
        // Three maps keyed by place id, one per relation. Their lists are created empty here and
        // filled later by the fetch helpers.
        final ArrayMap<String, ArrayList<RoomAccount>> _collectionAccounts = new ArrayMap<String, ArrayList<RoomAccount>>();
        final ArrayMap<String, ArrayList<RoomLicense>> _collectionLicenses = new ArrayMap<String, ArrayList<RoomLicense>>();
        final ArrayMap<String, ArrayList<CapabilityAndData>> _collectionCapabilities = new ArrayMap<String, ArrayList<CapabilityAndData>>();
        // First pass: register each non-null place id in all three maps.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // Rows with a NULL id get no map entry, so no related rows can be attached to them.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            // When two rows share an id, the existing list is reused, so the map holds one list
            // per distinct id.
            ArrayList<RoomAccount> _tmpAccountsCollection = _collectionAccounts.get(_tmpKey);
            if (_tmpAccountsCollection == null) {
              _tmpAccountsCollection = new ArrayList<RoomAccount>();
              _collectionAccounts.put(_tmpKey, _tmpAccountsCollection);
            }
          }
          final String _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            ArrayList<RoomLicense> _tmpLicensesCollection = _collectionLicenses.get(_tmpKey_1);
            if (_tmpLicensesCollection == null) {
              _tmpLicensesCollection = new ArrayList<RoomLicense>();
              _collectionLicenses.put(_tmpKey_1, _tmpLicensesCollection);
            }
          }
          final String _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
            ArrayList<CapabilityAndData> _tmpCapabilitiesCollection = _collectionCapabilities.get(_tmpKey_2);
            if (_tmpCapabilitiesCollection == null) {
              _tmpCapabilitiesCollection = new ArrayList<CapabilityAndData>();
              _collectionCapabilities.put(_tmpKey_2, _tmpCapabilitiesCollection);
            }
          }
        }
        // Rewinds to before the first row, so the next `moveToNext` starts over at row 0 for the
        // second pass.
        _cursor.moveToPosition(-1);
        // Each helper queries its table for all ids in the map and adds matching rows into the
        // lists already in the map. These calls must come after the first pass and before the
        // second.
        __fetchRelationshipAccountsAscomNorberoCallmesdkDatabaseAccountsRoomAccount(_collectionAccounts);
        __fetchRelationshipLicensesAscomNorberoCallmesdkDatabaseLicensesRoomLicense(_collectionLicenses);
        __fetchRelationshipCapabilitiesAscomNorberoCallmesdkDatabaseCapabilitiesCapabilityAndData(_collectionCapabilities);
        // The list is sized to the row count, since the second pass adds exactly one element per
        // row.
        final List<PlaceAndData> _result = new ArrayList<PlaceAndData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final RoomPlace _item;
          // A row with every column NULL produces a null `RoomPlace`. A `PlaceAndData` is still
          // added for it, with empty relation lists.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSoftwareVersion) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfMac) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelNumber) && _cursor.isNull(_cursorIndexOfRelationType) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfIsPhoneNumberEnabled) && _cursor.isNull(_cursorIndexOfPlaceTypology) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfInteractionAvailability) && _cursor.isNull(_cursorIndexOfInstallationName) && _cursor.isNull(_cursorIndexOfChecksum)) {
            _item = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSoftwareVersion;
            if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
              _tmpSoftwareVersion = null;
            } else {
              _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            // `enabled` is read without a NULL check. Stored 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final int _tmpChannelNumber;
            // `channelNumber` is read as a plain int with no NULL branch.
            _tmpChannelNumber = _cursor.getInt(_cursorIndexOfChannelNumber);
            final String _tmpRelationType;
            if (_cursor.isNull(_cursorIndexOfRelationType)) {
              _tmpRelationType = null;
            } else {
              _tmpRelationType = _cursor.getString(_cursorIndexOfRelationType);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final boolean _tmpIsPhoneNumberEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPhoneNumberEnabled);
            _tmpIsPhoneNumberEnabled = _tmp_1 != 0;
            final String _tmpPlaceTypology;
            if (_cursor.isNull(_cursorIndexOfPlaceTypology)) {
              _tmpPlaceTypology = null;
            } else {
              _tmpPlaceTypology = _cursor.getString(_cursorIndexOfPlaceTypology);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // Boxed so that a NULL column stays null instead of turning into 0.
            final Integer _tmpInteractionAvailability;
            if (_cursor.isNull(_cursorIndexOfInteractionAvailability)) {
              _tmpInteractionAvailability = null;
            } else {
              _tmpInteractionAvailability = _cursor.getInt(_cursorIndexOfInteractionAvailability);
            }
            final String _tmpInstallationName;
            if (_cursor.isNull(_cursorIndexOfInstallationName)) {
              _tmpInstallationName = null;
            } else {
              _tmpInstallationName = _cursor.getString(_cursorIndexOfInstallationName);
            }
            final String _tmpChecksum;
            if (_cursor.isNull(_cursorIndexOfChecksum)) {
              _tmpChecksum = null;
            } else {
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            }
            // The constructor takes `placeTypology` right after `uid`, while the cursor has it
            // after `isPhoneNumberEnabled`. Arguments must follow the constructor's order, not the
            // column order.
            _item = new RoomPlace(_tmpId,_tmpName,_tmpSoftwareVersion,_tmpModel,_tmpEnabled,_tmpMac,_tmpUid,_tmpPlaceTypology,_tmpChannelId,_tmpChannelNumber,_tmpRelationType,_tmpPhoneNumber,_tmpIsPhoneNumberEnabled,_tmpStatus,_tmpInteractionAvailability,_tmpInstallationName,_tmpChecksum);
          }
          final ArrayList<RoomAccount> _tmpAccountsCollection_1;
          final String _tmpKey_3;
          // Takes the lists filled by the fetch helpers for this row's id. A duplicate id gets the
          // same list instance again.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
            _tmpAccountsCollection_1 = _collectionAccounts.get(_tmpKey_3);
          } else {
            _tmpAccountsCollection_1 = null;
          }
          ArrayList<RoomAccount> _tmpAccountsCollection_2 = _tmpAccountsCollection_1;;
          // A NULL id has no map entry, so an empty list is created. Callers always receive a
          // non-null list.
          if(_tmpAccountsCollection_2 == null) {
            _tmpAccountsCollection_2 = new ArrayList<RoomAccount>();
          }
          final ArrayList<RoomLicense> _tmpLicensesCollection_1;
          final String _tmpKey_4;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
            _tmpLicensesCollection_1 = _collectionLicenses.get(_tmpKey_4);
          } else {
            _tmpLicensesCollection_1 = null;
          }
          ArrayList<RoomLicense> _tmpLicensesCollection_2 = _tmpLicensesCollection_1;;
          if(_tmpLicensesCollection_2 == null) {
            _tmpLicensesCollection_2 = new ArrayList<RoomLicense>();
          }
          final ArrayList<CapabilityAndData> _tmpCapabilitiesCollection_1;
          final String _tmpKey_5;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
            _tmpCapabilitiesCollection_1 = _collectionCapabilities.get(_tmpKey_5);
          } else {
            _tmpCapabilitiesCollection_1 = null;
          }
          ArrayList<CapabilityAndData> _tmpCapabilitiesCollection_2 = _tmpCapabilitiesCollection_1;;
          if(_tmpCapabilitiesCollection_2 == null) {
            _tmpCapabilitiesCollection_2 = new ArrayList<CapabilityAndData>();
          }
          // Pairs the place with its three related lists. Rows are added in cursor order.
          _result.add(new PlaceAndData(_item,_tmpAccountsCollection_2,_tmpLicensesCollection_2,_tmpCapabilitiesCollection_2));
        }
        // Marked successful only after every row is built. An exception before this point makes
        // `endTransaction` roll back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the query object on both success and failure, before the
        // transaction is ended in the outer `finally`.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction begun at the top, committing if it was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Same two-pass assembly as `retrieve`, limited to rows whose `channelId` equals the argument.
   */
  @Override
  public List<PlaceAndData> retrieveByChannelId(final String channelId) {
    final String _sql = "SELECT * FROM Places WHERE channelId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL. `channelId = NULL` matches nothing in SQL, so a null channel id
    // always returns an empty list, even for places stored with a NULL channelId.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Transaction and cursor handling follow the same layout as `retrieve`.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareVersion");
        final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
        final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
        final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
        final int _cursorIndexOfRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationType");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final int _cursorIndexOfIsPhoneNumberEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneNumberEnabled");
        final int _cursorIndexOfPlaceTypology = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypology");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfInteractionAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "interactionAvailability");
        final int _cursorIndexOfInstallationName = CursorUtil.getColumnIndexOrThrow(_cursor, "installationName");
        final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
        final ArrayMap<String, ArrayList<RoomAccount>> _collectionAccounts = new ArrayMap<String, ArrayList<RoomAccount>>();
        final ArrayMap<String, ArrayList<RoomLicense>> _collectionLicenses = new ArrayMap<String, ArrayList<RoomLicense>>();
        final ArrayMap<String, ArrayList<CapabilityAndData>> _collectionCapabilities = new ArrayMap<String, ArrayList<CapabilityAndData>>();
        // First pass over the filtered rows. Only the ids of places on this channel enter the
        // maps, so the relation queries fetch rows for those places alone.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            ArrayList<RoomAccount> _tmpAccountsCollection = _collectionAccounts.get(_tmpKey);
            if (_tmpAccountsCollection == null) {
              _tmpAccountsCollection = new ArrayList<RoomAccount>();
              _collectionAccounts.put(_tmpKey, _tmpAccountsCollection);
            }
          }
          final String _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            ArrayList<RoomLicense> _tmpLicensesCollection = _collectionLicenses.get(_tmpKey_1);
            if (_tmpLicensesCollection == null) {
              _tmpLicensesCollection = new ArrayList<RoomLicense>();
              _collectionLicenses.put(_tmpKey_1, _tmpLicensesCollection);
            }
          }
          final String _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
            ArrayList<CapabilityAndData> _tmpCapabilitiesCollection = _collectionCapabilities.get(_tmpKey_2);
            if (_tmpCapabilitiesCollection == null) {
              _tmpCapabilitiesCollection = new ArrayList<CapabilityAndData>();
              _collectionCapabilities.put(_tmpKey_2, _tmpCapabilitiesCollection);
            }
          }
        }
        // Rewind needed before building results. Without it, the second loop would find the cursor
        // already past the last row and return an empty list.
        _cursor.moveToPosition(-1);
        // Relation lists are filled before any `PlaceAndData` is built, because the second pass
        // only reads from the maps.
        __fetchRelationshipAccountsAscomNorberoCallmesdkDatabaseAccountsRoomAccount(_collectionAccounts);
        __fetchRelationshipLicensesAscomNorberoCallmesdkDatabaseLicensesRoomLicense(_collectionLicenses);
        __fetchRelationshipCapabilitiesAscomNorberoCallmesdkDatabaseCapabilitiesCapabilityAndData(_collectionCapabilities);
        // One result element per matching row. With no matching rows the loops do nothing, the
        // fetch helpers return at once on their empty maps, and the list stays empty.
        final List<PlaceAndData> _result = new ArrayList<PlaceAndData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final RoomPlace _item;
          // An all-NULL row yields a null place but still a `PlaceAndData`.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSoftwareVersion) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfMac) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelNumber) && _cursor.isNull(_cursorIndexOfRelationType) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfIsPhoneNumberEnabled) && _cursor.isNull(_cursorIndexOfPlaceTypology) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfInteractionAvailability) && _cursor.isNull(_cursorIndexOfInstallationName) && _cursor.isNull(_cursorIndexOfChecksum)) {
            _item = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSoftwareVersion;
            if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
              _tmpSoftwareVersion = null;
            } else {
              _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final int _tmpChannelNumber;
            _tmpChannelNumber = _cursor.getInt(_cursorIndexOfChannelNumber);
            final String _tmpRelationType;
            if (_cursor.isNull(_cursorIndexOfRelationType)) {
              _tmpRelationType = null;
            } else {
              _tmpRelationType = _cursor.getString(_cursorIndexOfRelationType);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final boolean _tmpIsPhoneNumberEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPhoneNumberEnabled);
            _tmpIsPhoneNumberEnabled = _tmp_1 != 0;
            final String _tmpPlaceTypology;
            if (_cursor.isNull(_cursorIndexOfPlaceTypology)) {
              _tmpPlaceTypology = null;
            } else {
              _tmpPlaceTypology = _cursor.getString(_cursorIndexOfPlaceTypology);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Integer _tmpInteractionAvailability;
            if (_cursor.isNull(_cursorIndexOfInteractionAvailability)) {
              _tmpInteractionAvailability = null;
            } else {
              _tmpInteractionAvailability = _cursor.getInt(_cursorIndexOfInteractionAvailability);
            }
            final String _tmpInstallationName;
            if (_cursor.isNull(_cursorIndexOfInstallationName)) {
              _tmpInstallationName = null;
            } else {
              _tmpInstallationName = _cursor.getString(_cursorIndexOfInstallationName);
            }
            final String _tmpChecksum;
            if (_cursor.isNull(_cursorIndexOfChecksum)) {
              _tmpChecksum = null;
            } else {
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            }
            // As in `retrieve`, constructor argument order differs from cursor column order.
            _item = new RoomPlace(_tmpId,_tmpName,_tmpSoftwareVersion,_tmpModel,_tmpEnabled,_tmpMac,_tmpUid,_tmpPlaceTypology,_tmpChannelId,_tmpChannelNumber,_tmpRelationType,_tmpPhoneNumber,_tmpIsPhoneNumberEnabled,_tmpStatus,_tmpInteractionAvailability,_tmpInstallationName,_tmpChecksum);
          }
          final ArrayList<RoomAccount> _tmpAccountsCollection_1;
          final String _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
            _tmpAccountsCollection_1 = _collectionAccounts.get(_tmpKey_3);
          } else {
            _tmpAccountsCollection_1 = null;
          }
          ArrayList<RoomAccount> _tmpAccountsCollection_2 = _tmpAccountsCollection_1;;
          if(_tmpAccountsCollection_2 == null) {
            _tmpAccountsCollection_2 = new ArrayList<RoomAccount>();
          }
          final ArrayList<RoomLicense> _tmpLicensesCollection_1;
          final String _tmpKey_4;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
            _tmpLicensesCollection_1 = _collectionLicenses.get(_tmpKey_4);
          } else {
            _tmpLicensesCollection_1 = null;
          }
          ArrayList<RoomLicense> _tmpLicensesCollection_2 = _tmpLicensesCollection_1;;
          if(_tmpLicensesCollection_2 == null) {
            _tmpLicensesCollection_2 = new ArrayList<RoomLicense>();
          }
          final ArrayList<CapabilityAndData> _tmpCapabilitiesCollection_1;
          final String _tmpKey_5;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
            _tmpCapabilitiesCollection_1 = _collectionCapabilities.get(_tmpKey_5);
          } else {
            _tmpCapabilitiesCollection_1 = null;
          }
          ArrayList<CapabilityAndData> _tmpCapabilitiesCollection_2 = _tmpCapabilitiesCollection_1;;
          if(_tmpCapabilitiesCollection_2 == null) {
            _tmpCapabilitiesCollection_2 = new ArrayList<CapabilityAndData>();
          }
          // Each element's lists come from the maps by id, or are new empty lists when the id is
          // NULL.
          _result.add(new PlaceAndData(_item,_tmpAccountsCollection_2,_tmpLicensesCollection_2,_tmpCapabilitiesCollection_2));
        }
        // Committed only after all elements are built.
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

  /**
   * Returns the place whose id matches, with its relations, or null when no row matches.
   */
  @Override
  public PlaceAndData retrieveById(final String id) {
    final String _sql = "SELECT * FROM Places WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. `id = NULL` never matches, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareVersion");
        final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
        final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
        final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
        final int _cursorIndexOfRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationType");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final int _cursorIndexOfIsPhoneNumberEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneNumberEnabled");
        final int _cursorIndexOfPlaceTypology = CursorUtil.getColumnIndexOrThrow(_cursor, "placeTypology");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfInteractionAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "interactionAvailability");
        final int _cursorIndexOfInstallationName = CursorUtil.getColumnIndexOrThrow(_cursor, "installationName");
        final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
        final ArrayMap<String, ArrayList<RoomAccount>> _collectionAccounts = new ArrayMap<String, ArrayList<RoomAccount>>();
        final ArrayMap<String, ArrayList<RoomLicense>> _collectionLicenses = new ArrayMap<String, ArrayList<RoomLicense>>();
        final ArrayMap<String, ArrayList<CapabilityAndData>> _collectionCapabilities = new ArrayMap<String, ArrayList<CapabilityAndData>>();
        // The first pass registers every returned row, and the relation queries run for all of
        // them, although only the first row is turned into a result.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            ArrayList<RoomAccount> _tmpAccountsCollection = _collectionAccounts.get(_tmpKey);
            if (_tmpAccountsCollection == null) {
              _tmpAccountsCollection = new ArrayList<RoomAccount>();
              _collectionAccounts.put(_tmpKey, _tmpAccountsCollection);
            }
          }
          final String _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            ArrayList<RoomLicense> _tmpLicensesCollection = _collectionLicenses.get(_tmpKey_1);
            if (_tmpLicensesCollection == null) {
              _tmpLicensesCollection = new ArrayList<RoomLicense>();
              _collectionLicenses.put(_tmpKey_1, _tmpLicensesCollection);
            }
          }
          final String _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
            ArrayList<CapabilityAndData> _tmpCapabilitiesCollection = _collectionCapabilities.get(_tmpKey_2);
            if (_tmpCapabilitiesCollection == null) {
              _tmpCapabilitiesCollection = new ArrayList<CapabilityAndData>();
              _collectionCapabilities.put(_tmpKey_2, _tmpCapabilitiesCollection);
            }
          }
        }
        // Rewind, then fetch relations into the lists, before `moveToFirst` below reads the first
        // row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipAccountsAscomNorberoCallmesdkDatabaseAccountsRoomAccount(_collectionAccounts);
        __fetchRelationshipLicensesAscomNorberoCallmesdkDatabaseLicensesRoomLicense(_collectionLicenses);
        __fetchRelationshipCapabilitiesAscomNorberoCallmesdkDatabaseCapabilitiesCapabilityAndData(_collectionCapabilities);
        final PlaceAndData _result;
        // Only the first row is used. `moveToFirst` is false only when the query returned no rows.
        if (_cursor.moveToFirst()) {
          final RoomPlace _item;
          // A matching row with every column NULL still gives a non-null `PlaceAndData` holding a
          // null place.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSoftwareVersion) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfMac) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelNumber) && _cursor.isNull(_cursorIndexOfRelationType) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfIsPhoneNumberEnabled) && _cursor.isNull(_cursorIndexOfPlaceTypology) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfInteractionAvailability) && _cursor.isNull(_cursorIndexOfInstallationName) && _cursor.isNull(_cursorIndexOfChecksum)) {
            _item = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSoftwareVersion;
            if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
              _tmpSoftwareVersion = null;
            } else {
              _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final int _tmpChannelNumber;
            _tmpChannelNumber = _cursor.getInt(_cursorIndexOfChannelNumber);
            final String _tmpRelationType;
            if (_cursor.isNull(_cursorIndexOfRelationType)) {
              _tmpRelationType = null;
            } else {
              _tmpRelationType = _cursor.getString(_cursorIndexOfRelationType);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final boolean _tmpIsPhoneNumberEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPhoneNumberEnabled);
            _tmpIsPhoneNumberEnabled = _tmp_1 != 0;
            final String _tmpPlaceTypology;
            if (_cursor.isNull(_cursorIndexOfPlaceTypology)) {
              _tmpPlaceTypology = null;
            } else {
              _tmpPlaceTypology = _cursor.getString(_cursorIndexOfPlaceTypology);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Integer _tmpInteractionAvailability;
            if (_cursor.isNull(_cursorIndexOfInteractionAvailability)) {
              _tmpInteractionAvailability = null;
            } else {
              _tmpInteractionAvailability = _cursor.getInt(_cursorIndexOfInteractionAvailability);
            }
            final String _tmpInstallationName;
            if (_cursor.isNull(_cursorIndexOfInstallationName)) {
              _tmpInstallationName = null;
            } else {
              _tmpInstallationName = _cursor.getString(_cursorIndexOfInstallationName);
            }
            final String _tmpChecksum;
            if (_cursor.isNull(_cursorIndexOfChecksum)) {
              _tmpChecksum = null;
            } else {
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            }
            // Same constructor order as the list readers.
            _item = new RoomPlace(_tmpId,_tmpName,_tmpSoftwareVersion,_tmpModel,_tmpEnabled,_tmpMac,_tmpUid,_tmpPlaceTypology,_tmpChannelId,_tmpChannelNumber,_tmpRelationType,_tmpPhoneNumber,_tmpIsPhoneNumberEnabled,_tmpStatus,_tmpInteractionAvailability,_tmpInstallationName,_tmpChecksum);
          }
          final ArrayList<RoomAccount> _tmpAccountsCollection_1;
          final String _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
            _tmpAccountsCollection_1 = _collectionAccounts.get(_tmpKey_3);
          } else {
            _tmpAccountsCollection_1 = null;
          }
          ArrayList<RoomAccount> _tmpAccountsCollection_2 = _tmpAccountsCollection_1;;
          if(_tmpAccountsCollection_2 == null) {
            _tmpAccountsCollection_2 = new ArrayList<RoomAccount>();
          }
          final ArrayList<RoomLicense> _tmpLicensesCollection_1;
          final String _tmpKey_4;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
            _tmpLicensesCollection_1 = _collectionLicenses.get(_tmpKey_4);
          } else {
            _tmpLicensesCollection_1 = null;
          }
          ArrayList<RoomLicense> _tmpLicensesCollection_2 = _tmpLicensesCollection_1;;
          if(_tmpLicensesCollection_2 == null) {
            _tmpLicensesCollection_2 = new ArrayList<RoomLicense>();
          }
          final ArrayList<CapabilityAndData> _tmpCapabilitiesCollection_1;
          final String _tmpKey_5;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
            _tmpCapabilitiesCollection_1 = _collectionCapabilities.get(_tmpKey_5);
          } else {
            _tmpCapabilitiesCollection_1 = null;
          }
          ArrayList<CapabilityAndData> _tmpCapabilitiesCollection_2 = _tmpCapabilitiesCollection_1;;
          if(_tmpCapabilitiesCollection_2 == null) {
            _tmpCapabilitiesCollection_2 = new ArrayList<CapabilityAndData>();
          }
          // The result pairs the first row's place with the relation lists stored under its id.
          _result = new PlaceAndData(_item,_tmpAccountsCollection_2,_tmpLicensesCollection_2,_tmpCapabilitiesCollection_2);
        } else {
          // No row matched, so the method returns null rather than an empty `PlaceAndData`.
          _result = null;
        }
        // Committed for both the found and the not-found case.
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

  /**
   * Fills the map's lists with `Accounts` rows whose `placeId` is a key of the map. Rows are
   * appended to the existing lists and the map itself is not changed, so callers see the results
   * through the lists they already hold.
   */
  private void __fetchRelationshipAccountsAscomNorberoCallmesdkDatabaseAccountsRoomAccount(
      final ArrayMap<String, ArrayList<RoomAccount>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, there is nothing to query. Returning here also avoids building the invalid SQL
    // `IN ()`.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // For example, with a limit of 999 and 2,100 keys, this loop makes recursive calls with 999,
      // 999 and 102 keys. Each call then fits under the limit and goes straight to the query path.
      ArrayMap<String, ArrayList<RoomAccount>> __tmpInnerMap = new ArrayMap<String, ArrayList<RoomAccount>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        // Copies key and list by position. The inner map holds the same list objects, so rows
        // added in the recursive call land in the caller's lists.
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        // When a chunk is full, it is fetched and a new map is started. The counter resets so the
        // next chunk is counted from zero.
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAccountsAscomNorberoCallmesdkDatabaseAccountsRoomAccount(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<RoomAccount>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // Handles the remaining partial chunk. It is skipped when the key count is an exact multiple
      // of the limit, since the last full chunk was already fetched inside the loop.
      if (__tmpIndex > 0) {
        __fetchRelationshipAccountsAscomNorberoCallmesdkDatabaseAccountsRoomAccount(__tmpInnerMap);
      }
      // All chunks are done, so the whole-map query below must not also run.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects eight columns in a fixed order. The constant indices further down depend on that
    // order.
    _stringBuilder.append("SELECT `accountId`,`username`,`realm`,`password`,`direction`,`placeId`,`channelNumber`,`state` FROM `Accounts` WHERE `placeId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated `?` per key. For example, 3 keys give `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, and each placeholder is bound in the loop below.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys at positions 1 to n in key-set order. Order does not matter for `IN`. Callers
    // only add non-null ids, so the NULL branch is not reached from this class.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looks up the key column by name. If the column is missing, -1 is returned and the method
      // returns with nothing added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "placeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices follow the SELECT list above. Adding, removing or reordering a selected
      // column requires changing these numbers too.
      final int _cursorIndexOfAccountId = 0;
      final int _cursorIndexOfUsername = 1;
      final int _cursorIndexOfRealm = 2;
      final int _cursorIndexOfPassword = 3;
      final int _cursorIndexOfDirection = 4;
      final int _cursorIndexOfPlaceId = 5;
      final int _cursorIndexOfChannelNumber = 6;
      final int _cursorIndexOfState = 7;
      while (_cursor.moveToNext()) {
        // Rows with a NULL `placeId` cannot be matched to a place and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<RoomAccount> _tmpRelation = _map.get(_tmpKey);
          // Only rows whose key has a list in the map are attached. All keys came from the map, so
          // a match is expected.
          if (_tmpRelation != null) {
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
            // `channelNumber` and `state` are read as ints with no NULL branch.
            _tmpChannelNumber = _cursor.getInt(_cursorIndexOfChannelNumber);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final RoomAccount _item_1;
            // The constructor takes `realm` before `username`, the reverse of their SELECT order.
            // Arguments follow the constructor, not the column indices.
            _item_1 = new RoomAccount(_tmpAccountId,_tmpRealm,_tmpUsername,_tmpPassword,_tmpDirection,_tmpPlaceId,_tmpChannelNumber,_tmpState);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the map's lists with `Licenses` rows whose `placeId` is a key. It follows the same
   * empty, chunked and single-query paths as the account fetch.
   */
  private void __fetchRelationshipLicensesAscomNorberoCallmesdkDatabaseLicensesRoomLicense(
      final ArrayMap<String, ArrayList<RoomLicense>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returns early for an empty map, leaving every list untouched.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits keys into chunks of at most the bind-parameter limit. Each chunk shares its lists
      // with the caller's map.
      ArrayMap<String, ArrayList<RoomLicense>> __tmpInnerMap = new ArrayMap<String, ArrayList<RoomLicense>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLicensesAscomNorberoCallmesdkDatabaseLicensesRoomLicense(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<RoomLicense>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        __fetchRelationshipLicensesAscomNorberoCallmesdkDatabaseLicensesRoomLicense(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten columns are selected, with `placeId` first. That makes the key column index 0 as well as
    // the first constructor argument.
    _stringBuilder.append("SELECT `placeId`,`licUid`,`attrType`,`licAssignmentDate`,`licActivationDate`,`licExpirationDate`,`licStatus`,`attributeValue`,`deviceTokenStatus`,`deviceToken` FROM `Licenses` WHERE `placeId` IN (");
    final int _inputSize = __mapKeySet.size();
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
      _argIndex ++;
    }
    // One query per chunk. The cursor is closed in the `finally` block below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The method returns without adding rows if the `placeId` column is absent.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "placeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indices 0 to 9 follow the SELECT list order.
      final int _cursorIndexOfPlaceId = 0;
      final int _cursorIndexOfLicUid = 1;
      final int _cursorIndexOfAttrType = 2;
      final int _cursorIndexOfLicAssignmentDate = 3;
      final int _cursorIndexOfLicActivationDate = 4;
      final int _cursorIndexOfLicExpirationDate = 5;
      final int _cursorIndexOfLicStatus = 6;
      final int _cursorIndexOfAttributeValue = 7;
      final int _cursorIndexOfDeviceTokenStatus = 8;
      final int _cursorIndexOfDeviceToken = 9;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<RoomLicense> _tmpRelation = _map.get(_tmpKey);
          // A license row is added only when its `placeId` has a list in the map.
          if (_tmpRelation != null) {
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
            final RoomLicense _item_1;
            // Every field is a nullable string. Here the constructor order matches the SELECT
            // order exactly.
            _item_1 = new RoomLicense(_tmpPlaceId,_tmpLicUid,_tmpAttrType,_tmpLicAssignmentDate,_tmpLicActivationDate,_tmpLicExpirationDate,_tmpLicStatus,_tmpAttributeValue,_tmpDeviceTokenStatus,_tmpDeviceToken);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists of `RoomAdditional` keyed by capability id from the `Additionals` table. Only the
   * capability fetch calls it, with the capability ids it collected.
   */
  private void __fetchRelationshipAdditionalsAscomNorberoCallmesdkDatabaseCapabilitiesAdditionalsRoomAdditional(
      final ArrayMap<String, ArrayList<RoomAdditional>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returns early when no capabilities were found, so no `Additionals` query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks oversized key sets the same way as the other fetch helpers, sharing list objects
      // with the caller's map.
      ArrayMap<String, ArrayList<RoomAdditional>> __tmpInnerMap = new ArrayMap<String, ArrayList<RoomAdditional>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAdditionalsAscomNorberoCallmesdkDatabaseCapabilitiesAdditionalsRoomAdditional(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<RoomAdditional>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        __fetchRelationshipAdditionalsAscomNorberoCallmesdkDatabaseCapabilitiesAdditionalsRoomAdditional(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects only the key `idCapability` and `value`. Matching is on `idCapability`, not on place
    // id.
    _stringBuilder.append("SELECT `idCapability`,`value` FROM `Additionals` WHERE `idCapability` IN (");
    final int _inputSize = __mapKeySet.size();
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
      _argIndex ++;
    }
    // One query per chunk of capability ids, closed in the `finally` block.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns with the lists empty if `idCapability` is missing from the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idCapability");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdCapability = 0;
      final int _cursorIndexOfValue = 1;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<RoomAdditional> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpIdCapability;
            if (_cursor.isNull(_cursorIndexOfIdCapability)) {
              _tmpIdCapability = null;
            } else {
              _tmpIdCapability = _cursor.getString(_cursorIndexOfIdCapability);
            }
            final int _tmpValue;
            // `value` is read as an int with no NULL branch.
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final RoomAdditional _item_1;
            // The constructor takes `value` first and the capability id second, the reverse of the
            // SELECT order.
            _item_1 = new RoomAdditional(_tmpValue,_tmpIdCapability);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the map's lists with `CapabilityAndData` built from `Capabilities` rows, whose `placeId`
   * is a key of the map. Each capability also needs its additionals, so this method repeats the
   * two-pass pattern of the public readers one level down.
   */
  private void __fetchRelationshipCapabilitiesAscomNorberoCallmesdkDatabaseCapabilitiesCapabilityAndData(
      final ArrayMap<String, ArrayList<CapabilityAndData>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no place ids there are no capabilities to fetch, and their additionals are not queried
    // either.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks oversized key sets. Each recursive call runs its own nested additionals fetch for
      // its chunk.
      ArrayMap<String, ArrayList<CapabilityAndData>> __tmpInnerMap = new ArrayMap<String, ArrayList<CapabilityAndData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCapabilitiesAscomNorberoCallmesdkDatabaseCapabilitiesCapabilityAndData(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<CapabilityAndData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        __fetchRelationshipCapabilitiesAscomNorberoCallmesdkDatabaseCapabilitiesCapabilityAndData(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Three columns: capability `id`, `placeId` used for grouping, and `kind`. The indices below
    // assume this order.
    _stringBuilder.append("SELECT `id`,`placeId`,`kind` FROM `Capabilities` WHERE `placeId` IN (");
    final int _inputSize = __mapKeySet.size();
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
      _argIndex ++;
    }
    // This cursor is walked twice: once to collect capability ids and once to build results.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The method returns without adding capabilities if `placeId` is absent. The additionals
      // query then never runs.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "placeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPlaceId = 1;
      final int _cursorIndexOfKind = 2;
      // Maps capability id to its additionals list, filled by the nested fetch.
      final ArrayMap<String, ArrayList<RoomAdditional>> _collectionAdditionals = new ArrayMap<String, ArrayList<RoomAdditional>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey_6;
        // First pass over capability rows. Each non-null capability id gets one list, and a
        // repeated id reuses it.
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
          ArrayList<RoomAdditional> _tmpAdditionalsCollection = _collectionAdditionals.get(_tmpKey_6);
          if (_tmpAdditionalsCollection == null) {
            _tmpAdditionalsCollection = new ArrayList<RoomAdditional>();
            _collectionAdditionals.put(_tmpKey_6, _tmpAdditionalsCollection);
          }
        }
      }
      // Rewinds so the second loop starts again from the first capability row.
      _cursor.moveToPosition(-1);
      // Fills the additionals lists before any `CapabilityAndData` is built, because the second
      // pass only reads them from the map.
      __fetchRelationshipAdditionalsAscomNorberoCallmesdkDatabaseCapabilitiesAdditionalsRoomAdditional(_collectionAdditionals);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<CapabilityAndData> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomCapability _tmpRoomCapability;
            // A row with all three columns NULL yields a null `RoomCapability`, still wrapped in a
            // `CapabilityAndData` with an empty list.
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
              // `kind` is read as an int with no NULL branch.
              _tmpKind = _cursor.getInt(_cursorIndexOfKind);
              _tmpRoomCapability = new RoomCapability(_tmpId,_tmpPlaceId,_tmpKind);
            }
            final ArrayList<RoomAdditional> _tmpAdditionalsCollection_1;
            final String _tmpKey_7;
            // A NULL capability id has no additionals entry, so the fallback below gives it a new
            // empty list.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
              _tmpAdditionalsCollection_1 = _collectionAdditionals.get(_tmpKey_7);
            } else {
              _tmpAdditionalsCollection_1 = null;
            }
            ArrayList<RoomAdditional> _tmpAdditionalsCollection_2 = _tmpAdditionalsCollection_1;;
            if(_tmpAdditionalsCollection_2 == null) {
              _tmpAdditionalsCollection_2 = new ArrayList<RoomAdditional>();
            }
            final CapabilityAndData _item_2;
            // Attaches the capability and its additionals to the list for the capability's
            // `placeId`, which is the list the calling reader later puts into `PlaceAndData`.
            _item_2 = new CapabilityAndData(_tmpRoomCapability,_tmpAdditionalsCollection_2);
            _tmpRelation.add(_item_2);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list: this DAO relies on no type converter classes, since every column it
   * reads or writes is text or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
