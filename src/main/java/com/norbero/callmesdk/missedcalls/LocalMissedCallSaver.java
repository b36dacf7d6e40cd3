/*
 * Keeps the local store of a place's missed calls in step with fresh data. update decodes raw
 * response bytes into MissedCall objects and passes them to insert. insert reads the stored list,
 * copies stored snapshot bytes onto new calls with the same timestamp, and then replaces the
 * place's rows by deleting them and inserting the new list. If the read fails, no snapshots are
 * carried over but the replacement still runs. When update finishes, optional listeners hear
 * either the new calls or an update error, and the caller's completion receives null on success or
 * the error.
 */
package com.norbero.callmesdk.missedcalls;

import com.google.gson.Gson;
import com.norbero.callmesdk.database.missedcalls.IMissedCallStore;
import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalUpdateManagerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IMissedCallSaver;
import com.norbero.callmesdk.internalinterfaces.IMissedCallsSaverUpdatable;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.missedcalls.query.MissedCallsQuery;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import java.util.ArrayList;

public final class LocalMissedCallSaver implements IMissedCallsSaverUpdatable {

    private final IMissedCallStore store;
    /**
     * Optional; when null, update skips listener notification but still reports to its completion.
     */
    private final ITriggerUpdateManager notifier;
    /**
     * Gson instance handed to MissedCallsQuery to parse the raw update bytes.
     */
    private final Gson decoder;
    private final ILogger logger;

    public LocalMissedCallSaver(IMissedCallStore store,
                                ITriggerUpdateManager updateManager,
                                Gson decoder) {
        this.store = store;
        this.notifier = updateManager;
        this.decoder = decoder;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void insert(ArrayList<MissedCall> missedCalls,
                       Place place,
                       IMissedCallSaver.Completion completion) {

        // Retrieve the last stored ones
        store.retrieve(place, new IMissedCallStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<MissedCall> table) {
                logger.debug("MISSED_CALLS", "Successfully retrieved missed calls for place " + place + ". Performing difference...");

                // Valuate the difference from the parameter `missedCalls` and what's
                // currently in table
                difference(missedCalls, table, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.debug("MISSED_CALLS", "Failed to retrieve missed calls for place " + place + ". Cannot perform difference. Clearing and saving...");

                // Otherwise simply clear the store and save what we have
                LocalMissedCallSaver.this.save(missedCalls, place, completion);
            }
        });
    }

    @Override
    public void update(IPlace aPlace, byte[] data, IUpdatable.UpdatableCompletion completion) {
        logger.debug("MISSED_CALLS", "Updating missed calls for place " + aPlace.getId() + "...");

        try {
            final Place place = (Place) aPlace;
            // Decoding can throw InternalSDKError, which is caught below, so a bad payload reaches
            // the completion as that error without touching the store or the listeners.
            ArrayList<MissedCall> missedCalls = new MissedCallsQuery(place).decode(data, decoder);
            insert(missedCalls, place, new IMissedCallSaver.Completion() {
                @Override
                public void onSuccess(ArrayList<MissedCall> missedCalls) {
                    logger.debug("MISSED_CALLS", "Updated missed calls correctly from local with new " + missedCalls.toString());
                    if (notifier != null) {
                        notifier.triggerListeners(Reason.reasonWithMissedCalls(missedCalls, place));
                    }

                    // A null result signals success to the updatable completion.
                    completion.onResult(null);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("MISSED_CALLS", "Update of missed calls fails due to error: " + error);

                    if (notifier != null) {
                        notifier.triggerListeners((new InternalUpdateManagerError(UpdateManagerErrorCode.MISSED_CALLS_UPDATE_FAILED, place)));
                    }

                    completion.onResult(error);
                }
            });
        } catch (InternalSDKError error) {
            completion.onResult(error);
        }
    }

    private void difference(ArrayList<MissedCall> missedCalls,
                            ArrayList<MissedCall> table,
                            Place place,
                            IMissedCallSaver.Completion completion) {
        // Mutates missedCalls in place before saving, so the list later handed to the completion
        // carries the carried-over snapshot bytes.
        MissedCall.updatedMissedCallsWithExistingSnapshots(missedCalls, table);
        save(missedCalls, place, completion);
    }

    private void save(ArrayList<MissedCall> missedCalls,
                      Place place,
                      IMissedCallSaver.Completion completion) {
        // Delete runs first and insert starts only after it succeeds; if insert then fails, the
        // place is left with no stored calls.
        store.delete(place, new IMissedCallStore.DeleteCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("MISSED_CALLS", "Successfully cleared missed calls for place " + place);
                store.insert(missedCalls, new IMissedCallStore.InsertCompletion() {
                    @Override
                    public void onSuccess() {
                        logger.debug("MISSED_CALLS", "Successfully saved missed calls for place " + place);
                        // Success returns the same list that was inserted.
                        completion.onSuccess(missedCalls);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("MISSED_CALLS", "Failed to save missed calls for place " + place);
                        completion.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("MISSED_CALLS", "Failed to clear missed calls for place " + place);
                completion.onFailure(error);
            }
        });
    }

}
