/*
 * Wraps another broker info updater and, when its result says the place configuration changed,
 * reloads the updatable components that match the place's features before reporting success.
 * Control runs from update into the wrapped updater, then through the feature filter into a
 * sequential reload chain, and finally into a result whose flag is the negation of the wrapped
 * result's flag. Failures of the wrapped updater are passed straight through, while failures of
 * individual reloads are only logged.
 */
package com.norbero.callmesdk.brokers.updater;

import com.norbero.callmesdk.brokers.models.BrokerUpdatableMap;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IBrokerInfoUpdater;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.internalinterfaces.InternalCompletion;
import com.norbero.callmesdk.internalinterfaces.InternalResult;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.BootstrapInfoResult;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class BrokerInfoUpdaterWithReload implements IBrokerInfoUpdater {

    private final ILogger logger;
    /**
     * Candidate components to reload; only entries whose key appears in the updated place's
     * feature set are selected.
     */
    private final BrokerUpdatableMap updaters;
    private final IBrokerInfoUpdater brokerInfoUpdater;

    public BrokerInfoUpdaterWithReload(IBrokerInfoUpdater brokerInfoUpdater, BrokerUpdatableMap updaters) {
        this.brokerInfoUpdater = brokerInfoUpdater;
        this.updaters = updaters;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void update(final Place place, final Completion completion) {
        logger.debug("BROKER_INFO", "Updating broker info with reloader...");
        brokerInfoUpdater.update(place, new IBrokerInfoUpdater.Completion() {
            @Override
            public void onSuccess(BootstrapInfoResult result) {
                logger.debug("BROKER_INFO", "Broker info updated with reloader: " + result);
                if (result.isConfigurationRefreshNeeded()) {
                    Place updatedPlace = (Place) result.getPlace();
                    logger.debug("BROKER_INFO", "Needs configuration refresh. Reloading updatable items...");
                    // The features are copied into a set for membership checks; Set.copyOf throws
                    // NullPointerException if the collection or any element in it is null.
                    Set<ICapability.Kind> features = Set.copyOf(updatedPlace.getFeatures());
                    ArrayList<IUpdatable> selectedUpdatables = updaters.entrySet().stream()
                            .filter(entry -> features.contains(entry.getKey()))
                            .map(Map.Entry::getValue)
                            .collect(Collectors.toCollection(ArrayList::new));

                    // The reload callback's result is ignored, so success is reported whether or
                    // not individual components failed to update.
                    reloadUpdatableItems(updatedPlace, selectedUpdatables, unused -> {
                        completion.onSuccess(prepareExternalBootstrapInfoResult(result));
                    });
                } else {
                    completion.onSuccess(prepareExternalBootstrapInfoResult(result));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("BROKER_INFO", "Failed to update broker info with reloader: " + error);
                completion.onFailure(error);
            }
        });
    }


    /**
     * Reloads the list from its last element to its first, starting each update only after the
     * previous one has called back. For [A, B, C] it updates C, then recurses on a copy of [A, B]
     * and updates B, then A, and then reports success. Each step passes a fresh copy of the
     * prefix, so the caller's list is not modified. An empty list completes at once.
     */
    private void reloadUpdatableItems(Place place, ArrayList<IUpdatable> updatableList, InternalCompletion<Void> completion) {
        logger.debug("BROKER_INFO", "Reloading updatable items...");
        if (updatableList.isEmpty()) {
            logger.debug("BROKER_INFO", "No updatable items to reload.");
            completion.onResult(InternalResult.success());
            return;
        }

        IUpdatable currentUpdatable = updatableList.get(updatableList.size() - 1);
        currentUpdatable.update(place, error -> {
            if (error != null) {
                // A failed component does not stop the chain; the remaining items are still
                // reloaded.
                logger.warning("BROKER_INFO", "Failed to update updatable item: " + error);
            }

            if (updatableList.size() > 1) {
                // Recursively update the next element in the list
                reloadUpdatableItems(place,
                        new ArrayList<>(updatableList.subList(0, updatableList.size() - 1)), completion);
            } else {
                completion.onResult(InternalResult.success());
            }
        });
    }

    private BootstrapInfoResult prepareExternalBootstrapInfoResult(BootstrapInfoResult result) {
        // The returned flag is the opposite of the wrapped result's flag, with the same place: a
        // result with configuration refresh needed set to true is passed on as false, and false is
        // passed on as true.
        boolean notificationRefreshNeeded = !result.isConfigurationRefreshNeeded();
        return new BootstrapInfoResult((Place) result.getPlace(), notificationRefreshNeeded);
    }
}
