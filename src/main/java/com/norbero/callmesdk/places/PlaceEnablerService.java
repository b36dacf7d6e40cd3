/*
 * Enables or disables one place. It sets the place's flag first, then asks an IPlaceChanger to
 * apply that single place. On failure the flag is inverted back, and the completion gets
 * CANNOT_ENABLE or CANNOT_DISABLE; on success it gets onSuccess.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalPlaceServiceError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.internalinterfaces.IPlaceEnablerService;
import com.norbero.callmesdk.logging.SdkLogger;

public final class PlaceEnablerService implements IPlaceEnablerService {

    private final IPlaceChanger placeChanger;
    private final ILogger logger;

    public PlaceEnablerService(IPlaceChanger placeChanger) {
        this.placeChanger = placeChanger;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void enable(Place place, Completion completion) {
        // The flag is set before synchronizing, so the changer sees the new value.
        place.setEnabled(true);
        logger.debug("PLACES", "Synchronizing accounts for enabling place " + place + "...");
        synchronize(place, true, completion);
    }

    @Override
    public void disable(Place place, Completion completion) {
        place.setEnabled(false);
        logger.debug("PLACES", "Synchronizing accounts for disabling place " + place + "...");
        synchronize(place, false, completion);
    }

    /**
     * enabling only selects which error code a failure reports. The place itself already carries
     * the new flag value.
     */
    private void synchronize(Place place, boolean enabling, Completion completion) {
        placeChanger.change(place, error -> {
            if (error != null) {
                logger.error("PLACES", "Failed to change place " + place + " due to error " + error);
                // Inverts the current flag, so a failed enable leaves the place disabled and a
                // failed disable leaves it enabled, provided nothing else changed the flag
                // meanwhile.
                place.setEnabled(!place.isEnabled());
                var serviceError = new InternalPlaceServiceError(enabling
                        ? PlaceServiceErrorCode.CANNOT_ENABLE
                        : PlaceServiceErrorCode.CANNOT_DISABLE);
                completion.onFailure(serviceError);
            } else {
                logger.debug("PLACES", "Successfully changed place " + place);
                completion.onSuccess();
            }
        });
    }
}
