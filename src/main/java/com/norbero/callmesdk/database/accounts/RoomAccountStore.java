/*
 * Persists accounts through the Room AccountDao, running every DAO call as a task on
 * Database.databaseExecutor and reporting through completion callbacks instead of return values.
 * SQLite constraint failures on insert are reported as MISSING_FOREIGN_KEY, while retrieve, delete
 * and update map exceptions to their own error codes. update works as a stepwise upsert: it first
 * tries an update, and only when no row changed does it check whether the id exists and insert the
 * account. Each of those later steps is queued as a further executor task, and callbacks are
 * invoked from the executor's thread, not the caller's.
 */
package com.norbero.callmesdk.database.accounts;

import android.database.sqlite.SQLiteConstraintException;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.utility.Utils;

import java.util.ArrayList;

public final class RoomAccountStore implements IAccountStore {
    /**
     * Tag attached to every log line from this store.
     */
    private static final String TAG = "ACCOUNTS";

    private final AccountDao dao;
    private final ILogger logger;

    public RoomAccountStore(Database db) {
        this.dao = db.accountDao();
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void insert(ArrayList<Account> accounts, InsertCompletion completion) {
        // The whole list is converted and handed to the DAO in one call; onSuccess fires only
        // after that call returns.
        Database.databaseExecutor.execute(() -> {
            try {
                dao.insert(RoomAccount.fromAccounts(accounts));
            } catch (SQLiteConstraintException ex) {
                // Any SQLiteConstraintException is reported as MISSING_FOREIGN_KEY, and the return
                // keeps onSuccess from also firing.
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.MISSING_FOREIGN_KEY));
                return;
            }
            completion.onSuccess();
        });
    }

    @Override
    public void insert(Account account, InsertCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                // Wraps the single account in a list so it goes through the same fromAccounts
                // conversion and DAO call as the bulk insert.
                ArrayList<Account> accounts = new ArrayList<>();
                accounts.add(account);
                dao.insert(RoomAccount.fromAccounts(accounts));
            } catch (SQLiteConstraintException ex) {
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.MISSING_FOREIGN_KEY));
                return;
            }
            completion.onSuccess();
        });
    }

    @Override
    public void retrieve(RetrieveCompletion completion) {
        // Logged on the caller's thread before the query task is queued.
        logger.debug(TAG, "[DB] Attempting to retrieve accounts from database...");
        Database.databaseExecutor.execute(() -> {
            ArrayList<Account> accounts;
            try {
                accounts = new ArrayList<>(RoomAccount.toAccounts(dao.retrieve()));
                logger.debug(TAG, "[DB] Successfully retrieved accounts from database");
            } catch (Exception e) {
                logger.error(TAG, "[DB] Failed to retrieve accounts from database due to error " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
                return;
            }
            completion.onSuccess(accounts);
        });
    }

    @Override
    public void retrieveId(Account account, RetrieveIdCompletion completion) {
        // The id is computed here for the log line and again inside the task for the query.
        logger.debug(TAG, "[DB] Attempting to retrieve id " + Utils.computeAccountId(account) + " from database...");
        Database.databaseExecutor.execute(() -> {
            boolean result;
            try {
                String id = Utils.computeAccountId(account);
                result = dao.retrieveId(id);
            } catch (Exception e) {
                logger.error(TAG, "[DB] Failed to retrieve account id from database due to error " + e.getMessage());
                // A failed lookup is reported as false, so the update path treats it like a
                // missing account and goes on to try an insert.
                completion.onResult(false);
                return;
            }
            completion.onResult(result);
        });
    }

    @Override
    public void delete(String placeId, Account.Direction direction, DeleteCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                // Runs synchronously on the executor thread; success is logged and reported only
                // if it returns without throwing.
                this.deleteByPlaceOrDirection(placeId, direction);
                logger.debug(TAG, "Successfully deleted account");
            } catch (Exception e) {
                logger.debug(TAG, "Delete failed due to exception " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }

    /**
     * Picks the DAO delete by which filters are given: with both placeId and direction it filters
     * by both, with only direction it deletes by direction, and every remaining case, including a
     * null direction, deletes by placeId.
     */
    private void deleteByPlaceOrDirection(String placeId, Account.Direction direction) {
        if (placeId != null && direction != null) {
            dao.delete(placeId, direction.name());
        } else if (placeId == null && direction != null) {
            dao.deleteWithDirection(direction.name());
        } else {
            dao.deleteWithPlace(placeId);
        }
    }

    @Override
    public void update(Account account, UpdateCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            int result;
            try {
                // AccountUpdate.fromAccount builds the shape the DAO's update takes; its int
                // result is treated below as the count of changed rows.
                result = dao.update(AccountUpdate.fromAccount(account));
            } catch (Exception ex) {
                logger.error(TAG, "Failed to update account " + account.username + " and channel " + account.channelNumber + ". Exception: " + ex.getMessage());
                ex.printStackTrace();
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
                return;

            }
            // Exactly one changed row counts as success; 0 or any other count falls through to the
            // existence check below.
            if (result == 1) {
                // Updated successfully.
                completion.onSuccess();
                return;
            }
            // No row updated: insert the account if it does not exist yet.
            this.checkIfAccountExistAndInsertNew(account, completion);
        });
    }

    /**
     * Second half of update: queues retrieveId, and from its callback queues insert, so the chain
     * spans up to two more executor tasks before completion is called.
     */
    private void checkIfAccountExistAndInsertNew(Account account, UpdateCompletion completion) {
        this.retrieveId(account, exists -> {
            // If the id already exists, the update that matched nothing is reported as
            // UPDATE_ERROR instead of inserting a second row for the same key.
            if (!exists) {
                this.insert(account, new InsertCompletion() {
                    @Override
                    public void onSuccess() {
                        logger.debug(TAG, "Success to insert account on updating " + account.username + " and channel " + account.channelNumber);
                        completion.onSuccess();
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error(TAG, "Failed to insert account on updating " + account.username + " and channel " + account.channelNumber);
                        // The insert's own error, for example MISSING_FOREIGN_KEY, is passed
                        // straight to the update caller.
                        completion.onFailure(error);
                    }
                });
            } else {
                logger.error(TAG, "Failed found account to update " + account.username + " and channel " + account.channelNumber);
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
            }
        });
    }
}
