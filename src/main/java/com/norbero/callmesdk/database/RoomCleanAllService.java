/*
 * Clears stored data synchronously on the caller's thread, either the whole database or the rows
 * of one place in five per-place tables, and reports the outcome through a Completion that carries
 * no error detail; the exception text only reaches the log.
 */
package com.norbero.callmesdk.database;

import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IDatabaseCleanService;
import com.norbero.callmesdk.logging.SdkLogger;

//
// Service to delete the entire database
//
public final class RoomCleanAllService implements IDatabaseCleanService {

    // Private members
    private final ILogger logger;
    private final Database db;

    //
    // Constructor. Stores the database reference
    //
    public RoomCleanAllService(Database db) {
        this.logger = SdkLogger.getInstance();
        this.db = db;
    }

    //
    // Clear database rows on each table
    //
    @Override
    public void dropDatabase(Completion completion) {
        try {
            this.db.clearDatabase();
        } catch (Exception e) {
            this.logger.error("DATABASE", "Failed to clean database due to exception " + e.getMessage());
            completion.onFailure();
            return;
        }
        // onSuccess runs before the debug log, so the log line is skipped if the callback throws.
        completion.onSuccess();
        this.logger.debug("DATABASE", "Successfully cleaned database");
    }

    //
    // Clear all place property rows with a certain id on each table
    //
    @Override
    public void deletePlaceProperties(String placeId, Completion completion) {
        // The five deletes run in order with no transaction opened here; if one throws, the ones
        // after it never run, the earlier ones stay done, and onFailure is called.
        try {
            this.db.activationDao().delete(placeId);
            this.db.alarmDao().delete(placeId);
            this.db.deviceDao().delete(placeId);
            this.db.doorDao().delete(placeId);
            this.db.missedCallDao().delete(placeId);
        } catch (Exception e) {
            this.logger.error("DATABASE", "Failed to delete place properties due to exception " + e.getMessage());
            completion.onFailure();
            return;
        }
        completion.onSuccess();
        this.logger.debug("DATABASE", "Successfully deleted place properties");
    }

}
