/*
 * Adapts LicenseDao to the callback-based ILicenseStore. Each method posts one task to
 * Database.databaseExecutor, converts between License and RoomLicense where needed, makes a single
 * DAO call and then calls the completion from inside that task. An SQLiteConstraintException from
 * the DAO is turned into onFailure with an InternalCommonError whose code depends on the
 * operation. When the DAO call returns normally, onSuccess follows.
 */
package com.norbero.callmesdk.database.licenses;

import android.database.sqlite.SQLiteConstraintException;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.licenses.License;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class RoomLicenseStore implements ILicenseStore {
    /**
     * Taken from the Database once at construction and shared by all tasks.
     */
    private final LicenseDao dao;

    public RoomLicenseStore(Database db) {
        this.dao = db.licenseDao();
    }

    @Override
    public void insert(License licenses, InsertCompletion completion) {
        // Wraps the single license in a list so it goes through the same batch conversion and DAO
        // insert as the list overload.
        List<License> ls = new ArrayList<>();
        ls.add(licenses);
        // The completion is called from inside this task, so callers receive the result wherever
        // the executor runs it.
        Database.databaseExecutor.execute(() -> {
            try {
                dao.insert(RoomLicense.fromLicenses(ls));
            } catch (SQLiteConstraintException ignored) {
                completion.onFailure(
                        new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }
    @Override
    public void insert(List<License> licenses, InsertCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                dao.insert(RoomLicense.fromLicenses(licenses));
            } catch (SQLiteConstraintException ignored) {
                completion.onFailure(
                        new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }

    @Override
    public void retrieve(RetrieveCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            ArrayList<License> licenses;
            try {
                // Maps every row to License before reporting, so onSuccess receives a complete
                // list, which is empty when the table is.
                licenses = RoomLicense.toLicenses(dao.retrieve());
            } catch (SQLiteConstraintException ignored) {
                // A constraint exception during the read is reported with the MISSING_FOREIGN_KEY
                // code.
                completion.onFailure(
                        new InternalCommonError(
                                InternalCommonErrorCode.MISSING_FOREIGN_KEY));
                return;
            }
            completion.onSuccess(licenses);
        });
    }

    @Override
    public void retrieveTokens(RetrieveTokensCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            HashSet<String> licenses;
            try {
                // Copying into a HashSet collapses tokens shared by several licenses into one
                // entry.
                licenses = new HashSet<>(dao.retrieveTokens());
            } catch (SQLiteConstraintException ignored) {
                completion.onFailure(
                        new InternalCommonError(
                                InternalCommonErrorCode.MISSING_FOREIGN_KEY));
                return;
            }
            completion.onSuccess(licenses);
        });
    }

    @Override
    public void updateToken(License license, String newToken, InsertCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                // Targets the row by the license's placeId and type attribute, which are the
                // primary key; if no stored row matches, nothing changes and onSuccess is still
                // called.
                dao.update(license.getPlaceId(), license.getType().getAttr(), newToken);
            } catch (SQLiteConstraintException ignored) {
                completion.onFailure(
                        new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
                return;
            }
            completion.onSuccess();
        });

    }

    @Override
    public void delete(String key, String attribute, DeleteCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                // Removes at most the one row for this key and attribute pair; a missing row still
                // ends in onSuccess.
                dao.delete(key, attribute);
            } catch (SQLiteConstraintException ignored) {
                completion.onFailure(
                        new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }

    @Override
    public void delete(String key, DeleteCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                // Removes every row stored under this key, whatever its attribute.
                dao.delete(key);
            } catch (SQLiteConstraintException ignored) {
                completion.onFailure(
                        new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }
}
