/*
 * Implements ServerTimeDao directly against a RoomDatabase. Insert binds the entity's timestamp
 * into an INSERT OR REPLACE statement, clear runs a shared DELETE statement, and retrieve reads
 * every row through a cursor into new RoomServerTime objects. Insert and clear each run inside a
 * transaction that commits only if setTransactionSuccessful is reached, while retrieve runs a
 * single query.
 */
package com.norbero.callmesdk.database.servertime;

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
public final class ServerTimeDao_Impl implements ServerTimeDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<RoomServerTime> __insertionAdapterOfRoomServerTime;

    // One reusable compiled DELETE statement; clear must acquire it before use and release it
    // afterwards.
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public ServerTimeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoomServerTime = new EntityInsertionAdapter<RoomServerTime>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ServerTime` (`timestamp`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RoomServerTime value) {
                // Uses index 1 because SQLite parameter indexes start at one and the query has a
                // single placeholder.
                stmt.bindLong(1, value.timestamp);
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ServerTime";
                return _query;
            }
        };
    }

    @Override
    public void insert(final RoomServerTime serverTime) {
        __db.assertNotSuspendingTransaction();
        // endTransaction runs in finally, so an exception from the insert rolls the transaction
        // back instead of leaving it open.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRoomServerTime.insert(serverTime);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released only after
        // endTransaction, so it is returned whether or not the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<RoomServerTime> retrieve() {
        final String _sql = "SELECT * FROM ServerTime";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal; the finally
        // block closes the cursor and releases the pooled statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Finds the column by name and throws if the result has no timestamp column.
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Sized to the row count; an empty table yields an empty list, not null.
            final List<RoomServerTime> _result = new ArrayList<RoomServerTime>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RoomServerTime _item;
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item = new RoomServerTime(_tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because the entity stores only a primitive long and needs no type
    // converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
