/*
 * Replaces the stored doors of a place: it first deletes that place's doors from the store and,
 * only after the delete succeeds, inserts the new list. The two store calls are chained through
 * their completions, so the insert never starts before the delete finishes. A failure at either
 * step is logged and reported to the caller's completion, and a failed delete skips the insert.
 */
package com.norbero.callmesdk.configurationread.doors;

import com.norbero.callmesdk.database.doors.IDoorStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IDoorSaver;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public final class LocalDoorSaver implements IDoorSaver {

    private final IDoorStore store;

    private final ILogger logger;

    public LocalDoorSaver(IDoorStore store) {
        this.store = store;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void insert(ArrayList<Door> doors, Place place, Completion completion) {
        // Clearing first stops doors that are no longer in the list from lingering; if the later
        // insert fails, the deletion is not undone here.
        store.delete(place, new IDoorStore.DeleteCompletion() {
            @Override
            public void onSuccess() {

                logger.debug("DOORS", "Successfully cleared doors from database");

                // Runs inside the delete callback, which is what orders the two store operations.
                store.insert(doors, new IDoorStore.InsertCompletion() {
                    @Override
                    public void onSuccess() {

                        logger.debug("DOORS", "Successfully saved doors in database");

                        completion.onSuccess();
                    }

                    @Override
                    public void onFailure(InternalSDKError ex) {

                        logger.error("DOORS", "An error occurred while inserting doors in database");

                        completion.onFailure(ex);
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError ex) {

                logger.error("DOORS", "Failed to clear doors from database");

                // A delete failure ends the operation, and the insert is not attempted.
                completion.onFailure(ex);
            }
        });
    }
}
