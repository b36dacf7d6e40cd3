/*
 * Implements ActivationDao with explicitly bound SQLite statements on the Room database. Insert
 * uses a reusable insertion adapter, delete uses a shared prepared statement acquired and released
 * per call, and retrieve uses a pooled RoomSQLiteQuery read through a cursor into RoomActivation
 * objects. Each write runs in its own transaction, committed only if the statement returns. Every
 * acquired statement, query and cursor is handed back in a finally block.
 */
package com.norbero.callmesdk.database.activations;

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
public final class ActivationDao_Impl implements ActivationDao {
    private final RoomDatabase db;

    // Built once in the constructor and reused for every insert.
    private final EntityInsertionAdapter<RoomActivation> insertionAdapterOfRoomActivation;

    // Keeps the compiled delete so repeated calls avoid preparing it again; every acquire must be
    // paired with a release.
    private final SharedSQLiteStatement preparedStmtOfDelete;

    public ActivationDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfRoomActivation = new EntityInsertionAdapter<RoomActivation>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a roomId of 0, the value of a not-yet-saved RoomActivation,
                // into NULL, so SQLite assigns a new key for the autoGenerate primary key. A
                // nonzero roomId is written as given, and REPLACE overwrites that row. Bind
                // positions 1 to 5 follow the column order listed here.
                return "INSERT OR REPLACE INTO `Activations` (`roomId`,`id`,`name`,`trigger`,`placeId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RoomActivation value) {
                stmt.bindLong(1, value.roomId);
                stmt.bindLong(2, value.id);
                // Null strings go through bindNull; bindString is only called with a value.
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.trigger == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.trigger);
                }
                if (value.placeId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.placeId);
                }
            }
        };
        this.preparedStmtOfDelete = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM Activations WHERE placeId = ?";
                return query;
            }
        };
    }

    @Override
    public void insert(final RoomActivation activation) {
        // Room's guard against running this blocking call inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful, the endTransaction in finally rolls the insert back,
        // so a throwing insert leaves nothing written.
        db.beginTransaction();
        try {
            insertionAdapterOfRoomActivation.insert(activation);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(final String placeId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = preparedStmtOfDelete.acquire();
        // A null placeId binds SQL NULL, and placeId = NULL is never true in SQL, so no rows are
        // deleted; retrieve behaves the same way and returns nothing.
        if (placeId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, placeId);
        }
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after endTransaction, even when execution throws, so the next delete can
            // reuse the statement.
            preparedStmtOfDelete.release(stmt);
        }
    }

    @Override
    public List<RoomActivation> retrieve(final String placeId) {
        final String _sql = "SELECT * FROM Activations WHERE placeId = ?";
        // Borrows a pooled query with one argument slot, released in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (placeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, placeId);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, and each lookup throws
            // if its column is absent from the result.
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
            final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
            // getCount presizes the list to the number of rows.
            final List<RoomActivation> _result = new ArrayList<RoomActivation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpTrigger;
                if (_cursor.isNull(_cursorIndexOfTrigger)) {
                    _tmpTrigger = null;
                } else {
                    _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
                }
                final String _tmpPlaceId;
                if (_cursor.isNull(_cursorIndexOfPlaceId)) {
                    _tmpPlaceId = null;
                } else {
                    _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
                }
                final RoomActivation _item = new RoomActivation(_tmpId,_tmpName,_tmpTrigger,_tmpPlaceId);
                // roomId is not a constructor parameter, so it is set after construction. Without
                // it every read activation would carry roomId 0, and inserting it again would add
                // a new row instead of replacing the old one.
                _item.roomId = _cursor.getInt(_cursorIndexOfRoomId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to its pool even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Empty list: no type converters are needed, since every column is an int or a String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
