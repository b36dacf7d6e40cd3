/*
 * Adapts OTPTokenDao to the callback store: each call queues its DAO work on
 * Database.databaseExecutor and returns at once, so completions run on that executor's thread. Any
 * exception from the DAO is logged and turned into an InternalCommonError with a code per
 * operation, and the lambda then returns so success is not also reported.
 */
package com.norbero.callmesdk.database.OTPToken;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.List;

//
// Implementation of the internal IStore. Used to provide the ability to store the OTP tokens in roomDB
//

public final class RoomOTPTokenStore implements IOTPTokenStore {

    private final ILogger logger;
    /**
     * Taken from the database once in the constructor and shared by all three operations.
     */
    private final OTPTokenDao dao;

    public RoomOTPTokenStore(Database db) {
        this.dao = db.OTPTokenDao();
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void insert(String token, InsertCompletion completion) {

        Database.databaseExecutor.execute(() -> {
            try {
                // The token string is wrapped as given; no check for null or empty happens here.
                RoomOTPToken roomToken = new RoomOTPToken(token);
                dao.insert(roomToken);
            } catch (Exception e) {
                logger.error("FALLBACK_TEL", "An error occurred while inserting token in database. Exception: " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
                return;
            }
            // onSuccess sits outside the try, so an exception thrown by the callback itself is not
            // turned into an INSERT_ERROR.
            completion.onSuccess();
        });
    }

    @Override
    public void retrieve(RetrieveCompletion completion) {

        Database.databaseExecutor.execute(() -> {
            List<RoomOTPToken> roomTokens;
            try {
                roomTokens = this.dao.retrieve();
            } catch (Exception e) {
                logger.error("FALLBACK_TEL", "An error occurred while retrieving token in database. Exception: " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
                return;
            }

            // An empty table is reported as INVALID_DATA; with several rows only the first one
            // returned is passed on, and the SELECT has no ORDER BY.
            if (roomTokens.isEmpty()) completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            else completion.onSuccess(roomTokens.get(0).token);
        });
    }

    @Override
    public void clear(ClearCompletion completion) {

        Database.databaseExecutor.execute(() -> {
            try {
                dao.clear();
            } catch (Exception e) {
                logger.error("FALLBACK_TEL", "An error occurred while deleting token from database. Exception: " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }

}
