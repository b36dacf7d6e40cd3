/*
 * Fetches a place's alarms through an IQueryService using an AlarmsQuery, and on update hands the
 * fetched list to an IAlarmSaver before reporting back. Control runs from the UpdatableCompletion
 * update, which needs a non-null place, to the IAlarmLoader.Completion update, then to get, then
 * to saver.insert. Each stage passes failures unchanged to its caller's completion. The optional
 * notifier hears the outcome of the UpdatableCompletion update: a Reason built from the saved
 * alarms, or an ALARMS_UPDATE_FAILED error for the place.
 */
package com.norbero.callmesdk.alarms.loaders;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.alarms.query.AlarmsQuery;
import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalUpdateManagerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IAlarmLoader;
import com.norbero.callmesdk.internalinterfaces.IAlarmLoaderUpdatable;
import com.norbero.callmesdk.internalinterfaces.IAlarmSaver;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import java.util.ArrayList;

/// This "wrapper" implementation retrieves alarms through an IQueryService and, on update,
/// passes them to IAlarmSaver for saving (in order to save alarms to DB).
final public class AlarmLoaderWithSaver implements IAlarmLoaderUpdatable {

/**
 * Runs the AlarmsQuery built in get; its result arrives through a callback, not a return value.
 */
final private IQueryService loader;
final private IAlarmSaver saver;
/**
 * May be null; both outcome branches of the UpdatableCompletion update then skip notification.
 */
final private ITriggerUpdateManager notifier;
final private ILogger logger;

    public AlarmLoaderWithSaver(IQueryService loader, IAlarmSaver saver, ITriggerUpdateManager notifier) {
        this.loader = loader;
        this.saver = saver;
        this.notifier = notifier;
        // The logger comes from the SdkLogger singleton rather than the constructor arguments.
        this.logger = SdkLogger.getInstance();
    }


    @Override
    public void get(IPlace place, IAlarmLoader.Completion completion) {
        logger.debug("ALARMS", "Retrieving alarms...");

        // Building AlarmsQuery can throw InternalSDKError, because its constructor declares it;
        // the catch turns that into a failure callback instead of an exception reaching the
        // caller.
        try {
            // The cast requires the concrete Place type; another IPlace implementation throws
            // ClassCastException, which the catch below does not handle.
            final Place p = (Place)place;
            var query = new AlarmsQuery(p);
            this.loader.retrieveData(query, p, new com.norbero.callmesdk.callmequery.protocols.Completion<ArrayList<Alarm>>() {
                @Override
                public void onSuccess(ArrayList<Alarm> result) {
                    logger.info("ALARMS", "Retrieved alarms correctly from remote: " + result.toString());
                    // The caller gets a new list, separate from the one the query service passed
                    // in.
                    completion.onSuccess(new ArrayList<>(result));
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("ALARMS", "Retrieve of alarms fails due to error: " + error);
                    completion.onFailure(error);
                }
            });
        } catch (InternalSDKError error) {
            logger.error("ALARMS", "Retrieve of alarms fails due to error: " + error);
            completion.onFailure(error);
        }
    }

    @Override
    public void update(IPlace place, IAlarmLoader.Completion completion) {
        logger.debug("ALARMS", "Updating alarms...");

        // Update reuses get for the remote fetch and saves only on success, so a fetch failure
        // never reaches the saver.
        this.get(place, new IAlarmLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Alarm> alarms) {
                // The saver reports back a list of alarms, and that list, not the fetched one, is
                // what the caller receives.
                saver.insert(alarms, (Place)place, new IAlarmSaver.Completion() {
                    @Override
                    public void onSuccess(ArrayList<Alarm> alarms) {
                        logger.info("ALARMS", "Saved alarms correctly to local: " + alarms.toString());
                        completion.onSuccess(new ArrayList<>(alarms));
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("ALARMS", "Save of alarms fails due to error: " + error);
                        completion.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("ALARMS", "Update of alarms fails due to error: " + error);
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void update(IPlace place, IUpdatable.UpdatableCompletion completion) {
        logger.debug("ALARMS", "Updating alarms...");

        // A null place is reported as INVALID_PLACE through the completion, and the notifier is
        // not triggered in that case.
        if (place != null) {
            final Place p = (Place)place;

            // Calls the overload above, so fetch errors and save errors both arrive at onFailure
            // here.
            this.update(p, new IAlarmLoader.Completion() {
                @Override
                public void onSuccess(ArrayList<Alarm> alarms) {
                    SdkLogger.getInstance().info("ALARMS", "Updated alarms correctly from remote with new " + alarms);

                    if (notifier != null) {
                        // Listeners get a Reason carrying the saved alarms and the place.
                        notifier.triggerListeners(Reason.reasonWithAlarms(alarms, p));
                    }

                    // A null result tells the UpdatableCompletion the update succeeded; the
                    // failure path passes the error instead.
                    completion.onResult(null);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("ALARMS", "Update of alarms fails due to error: " + error);

                    // Listeners get a generic ALARMS_UPDATE_FAILED error for the place, while the
                    // caller gets the specific underlying error.
                    if (notifier != null) {
                        notifier.triggerListeners(
                            new InternalUpdateManagerError(UpdateManagerErrorCode.ALARMS_UPDATE_FAILED, p)
                        );
                    }
                    completion.onResult(error);
                }
            });
        } else {
            logger.error("ALARMS", "This implementation requires a place in order to proceed.");
            completion.onResult(
    			new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE)
    		);
        }
    }

}
