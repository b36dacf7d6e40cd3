package com.norbero.callmesdk.brokers.updater;

import android.text.TextUtils;

import com.norbero.callmesdk.brokers.models.BrokerInfo;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IBrokerInfoUpdater;
import com.norbero.callmesdk.internalinterfaces.IGetBrokerInfoService;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.BootstrapInfoResult;
import com.norbero.callmesdk.places.Place;

/**
 * Updates the broker information associated with a place by fetching the relevant broker details
 * and applying them to a copy of the place. The result reports whether the place configuration
 * changed as a consequence of the update.
 */
public class BrokerInfoUpdater implements IBrokerInfoUpdater {

    private final IPlaceChanger placeChanger;
    private final IGetBrokerInfoService getBrokerInfoService;
    private final ILogger logger;

    /**
     * Constructs an instance of BrokerInfoUpdater with the specified components.
     *
     * @param placeChanger the component responsible for changing and updating the place
     * @param getBrokerInfoService the service used to fetch the broker information for a given place
     */
    public BrokerInfoUpdater(IPlaceChanger placeChanger, IGetBrokerInfoService getBrokerInfoService) {
        this.placeChanger = placeChanger;
        this.getBrokerInfoService = getBrokerInfoService;
        logger = SdkLogger.getInstance();
    }

    /**
     * Updates the place's information by fetching the broker's details and applying them.
     * The update is performed in two stages:
     * 1. Fetch the broker information for the given place.
     * 2. Enrich a copy of the place with it, store it and report whether its configuration changed.
     *
     * @param place the place whose information needs to be updated
     * @param completion the callback to be invoked upon completion of the update process (either success or failure)
     */
    @Override
    public void update(final Place place, final Completion completion) {
        getBrokerInfoService.getInfo(place, new IGetBrokerInfoService.Completion() {
            @Override
            public void onSuccess(BrokerInfo brokerInfo) {
                logger.debug("GATEWAY_RENEWAL", "Updating place " + place + " with brokerInfo info: ");
                update(place, brokerInfo, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });

    }

    private void update(final Place place, BrokerInfo brokerInfo, final Completion completion) {
        // The copy is what gets changed and stored, so the caller's place keeps its old checksum
        // for the comparison in createBootstrapInfoResult.
        final Place newPlace = new Place(place);
        // Status is set to OK before enriching, so a failed enrich discards a copy that was never
        // stored.
        newPlace.update(IPlace.Status.OK);

        try {
            newPlace.enrich(brokerInfo);
        } catch (InternalSDKError e) {
            logger.error("GATEWAY_RENEWAL", "Cannot enrich place due to " + e);
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            return;
        }

        // The completion is called only from this callback, so the caller is not told of success
        // until the changed place has been stored.
        placeChanger.change(newPlace, error -> {
            if (error != null) {
                logger.error("GATEWAY_RENEWAL", "Cannot update place after brokerInfo renewal due to " + error);
                completion.onFailure(error);
            } else {
                logger.info("GATEWAY_RENEWAL", "Successfully updated place after brokerInfo renewal");
                // The original place is passed alongside the copy so both checksums can be
                // compared.
                completion.onSuccess(createBootstrapInfoResult(place, newPlace));
            }
        });
    }

    private BootstrapInfoResult createBootstrapInfoResult(Place originalPlace, Place newPlace) {
        // Calculate if the configuration had changed by comparing the old and new place checksums
        String originalChecksum = originalPlace.getChecksum();
        String newChecksum = newPlace.getChecksum();
        // If either checksum is null or empty the result reports no change, so no reload is
        // triggered.
        if (TextUtils.isEmpty(originalChecksum) || TextUtils.isEmpty(newChecksum)) {
            return new BootstrapInfoResult(newPlace, false); // Missing checksums, assuming no config change for unresolved situations
        }
        // Any difference in checksum, including a newly assigned one, counts as a configuration
        // change.
        boolean needsConfigurationRefresh = !TextUtils.equals(originalChecksum, newChecksum);
        return new BootstrapInfoResult(newPlace, needsConfigurationRefresh);
    }
}
