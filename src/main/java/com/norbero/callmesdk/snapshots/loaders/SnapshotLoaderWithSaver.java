/*
 * Fetches a missed call's snapshot from a remote query service and, through update, also saves it
 * with an ISnapshotSaver before returning it. get builds a SnapshotsQuery from the place and
 * missed call, and every failure it reports is an InternalCommonError. update chains get and
 * saver.update, so the caller receives the bytes only after they are saved. Save errors are
 * forwarded as they are.
 */
package com.norbero.callmesdk.snapshots.loaders;

import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ISnapshotLoader;
import com.norbero.callmesdk.internalinterfaces.ISnapshotSaver;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.snapshots.query.SnapshotsQuery;

/**
 * Class that is used to retrieve a snapshot byte array from remote and store it using a local storage via {@link ISnapshotSaver}*/
final public class SnapshotLoaderWithSaver implements ISnapshotLoader {

    /**
     * Remote source of the snapshot bytes, reached through retrieveData.
     */
    private final IQueryService loader;
    private final ISnapshotSaver saver;
    private final ILogger logger;

    public SnapshotLoaderWithSaver(IQueryService loader,
                                   ISnapshotSaver saver) {
        this.loader = loader;
        this.saver = saver;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void get(final MissedCall missedCall,
                               final Place place,
                               final Completion completion) {
        logger.debug("MISSED_CALLS", "Getting snapshot for missed call...");
        try {
            // Either the query constructor or retrieveData may throw InternalSDKError; the catch
            // below handles both.
            SnapshotsQuery snapshotsQuery = new SnapshotsQuery(place, missedCall);
            // Fully qualified so this generic byte[] callback is kept apart from the Completion
            // type in this method's signature.
            loader.retrieveData(snapshotsQuery, place, new com.norbero.callmesdk.callmequery.protocols.Completion<byte[]>() {
                @Override
                public void onSuccess(byte[] data) {
                    logger.info("MISSED_CALLS", "Retrieved snapshot correctly from remote");
                    completion.onSuccess(data);
                }

                @Override
                public void onFailure(InternalSDKError exception) {
                    logger.error("SNAPSHOT", "Retrieve of snapshot fails due to error: " + exception);
                    // Common errors are passed on as they are; any other InternalSDKError subtype
                    // is reduced to UNSPECIFIED.
                    if (exception instanceof InternalCommonError)
                        completion.onFailure((InternalCommonError)exception);
                    else
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                }
            });
        } catch (InternalSDKError error) {
            // A synchronous failure is reported through the same completion and always becomes
            // UNSPECIFIED, whatever kind of error was thrown.
            logger.error("SNAPSHOT", "Retrieve of snapshot fails due to error: " + error.getName());
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
        }
    }

    /**
     * Nothing is saved when the fetch fails; the failure from get is passed straight to the
     * caller.
     */
    @Override
    public void update(final MissedCall missedCall,
                               Place place,
                               final Completion completion) {
        get(missedCall, place, new Completion() {
            @Override
            public void onSuccess(final byte[] snapshot) {
                // Saving happens before the caller is notified, so a save failure means the caller
                // never receives the fetched bytes.
                saver.update(snapshot, missedCall, new ISnapshotSaver.Completion() {
                    @Override
                    public void onSuccess() {
                        logger.debug("MISSED_CALLS", "Successfully updated snapshot");
                        // The caller receives the same array that was just handed to the saver.
                        completion.onSuccess(snapshot);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("MISSED_CALLS", "Failed to save snapshot in database");
                        completion.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }
}
