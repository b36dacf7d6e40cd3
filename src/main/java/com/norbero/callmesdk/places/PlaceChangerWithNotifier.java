/*
 * Wraps another IPlaceChanger and notifies update-manager listeners once it reports, before
 * passing the result on. On failure, listeners get a PLACE_UPDATE_FAILED error and the completion
 * gets a generic UNSPECIFIED error. On success, listeners get a place-updated reason that carries
 * the changed places, and the completion gets null.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalUpdateManagerError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import java.util.ArrayList;

public class PlaceChangerWithNotifier implements IPlaceChanger {

    private final ITriggerUpdateManager notifier;
    private final IPlaceChanger placeChanger;

    private final ILogger logger;

    public PlaceChangerWithNotifier(final IPlaceChanger placeChanger, ITriggerUpdateManager notifier) {
        this.placeChanger = placeChanger;
        this.notifier = notifier;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void change(final ArrayList<Place> places, final Completion completion) {
        // Everything runs inside the wrapped changer's callback, on whatever thread it uses, and
        // listeners always fire before completion. The inner error is only tested for null and is
        // never forwarded.
        this.placeChanger.change(places, error -> {
            final InternalCommonError err;

            if (error != null) {
                this.logger.error("PLACES", "Failed to change places. Calling listeners...");
                err = new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
                this.notifier.triggerListeners(new InternalUpdateManagerError(UpdateManagerErrorCode.PLACE_UPDATE_FAILED, null));
            }
            else {
                this.logger.debug("PLACES", "Successfully changed places. Calling listeners...");
                err = null;
                this.notifier.triggerListeners(Reason.reasonPlaceUpdated(null, places, null));
            }

            completion.onResult(err);
        });
    }
}
