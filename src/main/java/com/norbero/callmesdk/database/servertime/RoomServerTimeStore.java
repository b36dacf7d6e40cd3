/*
 * Implements the server time store on a Room database. Each call logs, hands its DAO work to
 * Database.databaseExecutor and returns at once, so results arrive later on that executor's thread
 * through the caller's completion. Any exception from the DAO is logged with its message and
 * reported as a generic InternalCommonError code for that operation.
 */
package com.norbero.callmesdk.database.servertime;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.List;

public class RoomServerTimeStore implements IServerTimeStore {
    private final ILogger logger;
    /**
     * Taken once from the database in the constructor and shared by every queued task.
     */
    private ServerTimeDao dao;

    public RoomServerTimeStore(final Database db) {
        dao = db.serverTimeDao();
        logger = SdkLogger.getInstance();
    }

    @Override
    public void insert(final long serverTime, final InsertCompletion completion) {
        logger.debug("SERVER_TIME_TAG", "Server time inserting...");
        // The success callback sits after the try block, and the catch branch returns early, so a
        // failed insert reports only failure and never reaches onSuccess.
        Database.databaseExecutor.execute(() -> {
            try {
                final RoomServerTime roomServerTime = new RoomServerTime(serverTime);
                dao.insert(roomServerTime);
                logger.info("SERVER_TIME_TAG", "Server time inserted.");
            } catch(Exception e) {
                logger.error("SERVER_TIME_TAG", "An error occurred while inserting server time in database. Exception: " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }

    @Override
    public void retrieve(RetrieveCompletion completion) {
        logger.debug("SERVER_TIME_TAG", "Server time retrieving...");
        Database.databaseExecutor.execute(() -> {
            List<RoomServerTime> roomServerTime;

            try {
                roomServerTime = dao.retrieve();
            } catch (Exception e) {
                logger.error("SERVER_TIME_TAG", "An error occurred while retrieving server time in database. Exception: " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
                return;
            }

            // An empty table is reported as NO_TIME_FOUND rather than as success, so a caller can
            // tell a missing time from a stored zero.
            if(roomServerTime != null && roomServerTime.isEmpty()) {
                logger.warning("SERVER_TIME_TAG", "Server time not found");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NO_TIME_FOUND));
            } else {
                logger.debug("SERVER_TIME_TAG", "Server time retrieved.");
                // Reports the first row of a full-table query; insert replaces only a row with the
                // same timestamp, so different timestamps pile up as separate rows until clear
                // removes them.
                completion.onSuccess(roomServerTime.get(0).timestamp);
            }
        });
    }

    @Override
    public void clear(ClearCompletion completion) {
        logger.debug("SERVER_TIME_TAG", "Server time deleting...");
        Database.databaseExecutor.execute(() -> {
            try {
                // Deletes every stored row; DELETE_ERROR is reported only when this call throws.
                dao.clear();
                logger.info("SERVER_TIME_TAG", "Server time cleared.");
            } catch(Exception e) {
                logger.error("SERVER_TIME_TAG", "An error occurred while deleting server time in database. Exception: " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }
}
