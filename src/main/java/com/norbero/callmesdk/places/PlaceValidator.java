/*
 * Looks up a place in the local store by its id and returns the stored copy, or null. A place that
 * is missing and a failed store read both produce null, so callers cannot tell the two cases
 * apart.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.ArrayList;

public class PlaceValidator implements IPlaceValidator {

    private final IPlaceStore placeStore;
    private final ILogger logger;

    public PlaceValidator(IPlaceStore placeStore) {
        this.placeStore = placeStore;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void validate(IPlace place, Completion completion) {
        // If the store returns more than one place for the id, the first one is used.
        this.placeStore.retrieveById(place.getId(), new IPlaceStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                logger.debug("PLACES", "Successfully retrieved places. Validate is " + !places.isEmpty() + " for place " + place);
                if (places.isEmpty()) {
                    logger.error("PLACES", "Place validator cannot find submitted place into DB. Returning null...");
                    // Not finding the place counts as a validation failure, reported only through
                    // the null result.
                    completion.onResult(null);
                } else {
                    logger.debug("PLACES", "Place validator found place " + places.get(0));
                    completion.onResult(places.get(0));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // The store error is logged at warning level only and is not passed to the
                // completion.
                logger.warning("PLACES", "Fails to retrieve places during validation");
                completion.onResult(null);
            }
        });
    }
}
