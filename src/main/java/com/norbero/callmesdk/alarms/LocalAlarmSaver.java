/*
 * Replaces the stored alarms of a place with a new list and tells listeners about the outcome.
 * insert deletes what the store holds for the place and inserts the new list only after that
 * delete succeeds, so a failed delete skips the insert. update decodes raw bytes into alarms
 * through an AlarmsQuery built for the place and then runs insert. It then notifies the trigger
 * manager with either the new alarms or an ALARMS_UPDATE_FAILED error before calling the
 * completion.
 */
package com.norbero.callmesdk.alarms;

import com.google.gson.Gson;
import com.norbero.callmesdk.alarms.query.AlarmsQuery;
import com.norbero.callmesdk.database.alarms.IAlarmStore;
import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalUpdateManagerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IAlarmSaver;
import com.norbero.callmesdk.internalinterfaces.IAlarmSaverUpdatable;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Class used to save alarms into the DB using a store.
 */
public final class LocalAlarmSaver implements IAlarmSaverUpdatable {

    private final IAlarmStore store;
    private final ITriggerUpdateManager notifier;
    /**
     * Handed to the query for decoding; the constructor substitutes a default Gson when null is
     * passed.
     */
    private final Gson decoder;

    private final ILogger logger;

    /**
     * Initialize the saver with the store to use to insert and delete alarms in the db
     *
     * @param store the store to use
     */
    public LocalAlarmSaver(IAlarmStore store, ITriggerUpdateManager notifier, Gson decoder) {
        this.store = store;
        this.notifier = notifier;
        this.decoder = Objects.isNull(decoder) ? new Gson() : decoder;
        this.logger = SdkLogger.getInstance();
    }

    /**
     * Insert a list of alarm into the data source. Delete the old ones.
     *
     * @param alarms   list to insert
     * @param place    to which these alarms belong
     * @param callback used to return the result
     */
    @Override
    public void insert(final ArrayList<Alarm> alarms, final Place place, final IAlarmSaver.Completion callback) {
        IAlarmStore.DeleteCompletion deleteCallback = new IAlarmStore.DeleteCompletion() {
            @Override
            public void onSuccess() {
                // Built inside the delete success path, so the insert starts only after the delete
                // has finished.
                IAlarmStore.InsertCompletion insertCallback = new IAlarmStore.InsertCompletion() {
                    @Override
                    public void onSuccess() {
                        // Reports the same list that was passed in, not a fresh read of the store.
                        callback.onSuccess(alarms);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        callback.onFailure(error);
                    }
                };

                store.insert(alarms, insertCallback);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Delete and insert errors both reach the caller through onFailure, and nothing in
                // the error distinguishes which step failed.
                callback.onFailure(error);
            }
        };

        store.delete(place, deleteCallback);
    }

    @Override
    public void update(IPlace iPlace, byte[] data, IUpdatable.UpdatableCompletion completion) {
        logger.info("ALARMS", "Updating alarms for place " + iPlace + "...");
        try {
            // The argument must be a Place. Only InternalSDKError is caught below, so any other
            // exception from the cast or the decoding reaches the caller.
            Place place = (Place) iPlace;
            AlarmsQuery query = new AlarmsQuery(place);

            ArrayList<Alarm> alarms = query.decode(data, decoder);
            insert(alarms, place, new IAlarmSaver.Completion() {

                @Override
                public void onSuccess(ArrayList<Alarm> alarms) {
                    logger.info("ALARMS", "Updated alarms correctly from local with new " + alarms.toString());
                    // Notify the listeners
                    if (notifier != null) {
                        // Listeners are notified before the completion runs, and a null notifier
                        // just skips notification.
                        notifier.triggerListeners(Reason.reasonWithAlarms(alarms, place));
                    }

                    // A null result signals success to the completion.
                    completion.onResult(null);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("ALARMS", "Update of alarms fails due to error: " + error);
                    if (notifier != null) {
                        notifier.triggerListeners(new InternalUpdateManagerError(UpdateManagerErrorCode.ALARMS_UPDATE_FAILED, place));
                    }

                    completion.onResult(error);
                }
            });
        } catch (InternalSDKError error) {
            // Errors thrown while building the query or decoding skip insert entirely. The stored
            // alarms are untouched, and unlike the insert failure path, no listener is notified.
            completion.onResult(error);
        }
    }

}
