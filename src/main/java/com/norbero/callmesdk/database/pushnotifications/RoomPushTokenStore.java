/*
 * Adapts the push-token DAO to the callback store interface. Every operation is queued on
 * Database.databaseExecutor, so the method returns at once and the completion runs on that
 * executor. A DAO exception is logged and becomes a failure with an operation-specific code, and
 * success is reported only after the DAO call returns.
 */
package com.norbero.callmesdk.database.pushnotifications;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.List;

public final class RoomPushTokenStore implements IPushTokenStore {
    private final PushTokenDao dao;
    private final ILogger logger;

    public RoomPushTokenStore(Database db) {
        this.dao = db.pushTokenDao();
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void insert(String pushToken, InsertCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                RoomPushToken roomPushToken = new RoomPushToken(pushToken);
                // Inserting a token that is already stored aborts on the primary key and reports
                // INSERT_ERROR, while a different token adds a second row.
                dao.insert(roomPushToken);
            } catch (Exception e) {
                logger.error("PUSH_NOTIFICATIONS", "An error occurred while inserting token in database. Exception: " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
                return;
            }

            completion.onSuccess();
        });
    }

    @Override
    public void retrieve(RetrieveCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            List<RoomPushToken> pushTokens;

            try {
                pushTokens = dao.retrieve();
            } catch (Exception e) {
                logger.error("PUSH_NOTIFICATIONS", "An error occurred while retrieving token in database. Exception: " + e.getMessage());
                // A query that throws gets the parameterless onFailure, unlike the empty case
                // below, so callers can tell a read error apart from a missing token.
                completion.onFailure();
                return;
            }

            if (pushTokens.isEmpty()) {
                // No push token present in database
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.MISSING_PUSH_TOKEN));
                return;
            }

            // When there are several rows, only the first row's token is reported, and the query
            // sets no order.
            completion.onSuccess(pushTokens.get(0).token);
        });
    }

    @Override
    public void delete(DeleteCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                dao.delete();
            } catch (Exception e) {
                logger.error("PUSH_NOTIFICATIONS", "An error occurred while deleting token from database. Exception: " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }

            completion.onSuccess();
        });
    }
}
