/*
 * Wraps another place loader and refresher, and adds two steps: it fetches broker info for newly
 * loaded places, and it tells update listeners after a refresh. get passes straight through.
 * update and refresh delegate first, then run updateBrokerInfo over the places returned.
 * updateBrokerInfo sends one broker request for each place that is AVAILABLE and NOT_READY, and
 * waits on an SdkDispatchGroup until every request has answered. refresh then triggers listeners
 * with a place-updated reason, or with a PLACE_UPDATE_FAILED error when the inner refresh fails.
 * The IUpdatable update overloads ignore their arguments and run a full refresh.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalUpdateManagerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IBrokerInfoUpdater;
import com.norbero.callmesdk.internalinterfaces.IPlaceRefresher;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.BootstrapInfoResult;
import com.norbero.callmesdk.pushnotifications.models.Reason;
import com.norbero.callmesdk.utility.SdkDispatchGroup;

import java.util.ArrayList;

public class PlaceRefresherNotifierWithBrokerInfo implements IPlaceLoaderAndRefresher, IUpdatable {

    private final IPlaceLoaderAndRefresher placeLoaderAndRefresher;
    private final IBrokerInfoUpdater brokerInfoUpdater;
    private final ITriggerUpdateManager triggerUpdateManager;
    private final ILogger logger;

    public PlaceRefresherNotifierWithBrokerInfo(IPlaceLoaderAndRefresher placeLoaderAndRefresher,
                                                IBrokerInfoUpdater brokerInfoUpdater,
                                                ITriggerUpdateManager triggerUpdateManager) {
        this.placeLoaderAndRefresher = placeLoaderAndRefresher;
        this.brokerInfoUpdater = brokerInfoUpdater;
        this.triggerUpdateManager = triggerUpdateManager;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void get(IPlaceLoader.Completion completion) {
        // Plain reads never trigger broker requests.
        this.placeLoaderAndRefresher.get(completion);
    }

    @Override
    public void update(IPlaceLoader.Completion completion) {
        placeLoaderAndRefresher.update(new IPlaceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                // An empty result skips the broker step, and the completion gets the same empty
                // list.
                if (places.isEmpty()) {
                    completion.onSuccess(places);
                } else {
                    updateBrokerInfo(places, completion);
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void refresh(IPlaceRefresher.Completion completion) {
        placeLoaderAndRefresher.refresh(new IPlaceRefresher.Completion() {
            @Override
            public void onSuccess(Place.PlacesSubsets parts) {
                // Each internalUpdateBrokerInfo call enters this group before its broker pass
                // starts and leaves when that pass reports back. notify is registered only after
                // both calls, so listeners run after the inserted and updated subsets have both
                // been processed.
                SdkDispatchGroup group = new SdkDispatchGroup();

                ArrayList<Place> inserted = parts.inserted;
                ArrayList<Place> updated = parts.updated;

                // inserted and updated are the same list objects held by parts.
                // internalUpdateBrokerInfo replaces their contents in place, so both the reason
                // and completion.onSuccess(parts) see the places with broker info. Removed places
                // get no broker request.
                internalUpdateBrokerInfo(inserted, group);
                internalUpdateBrokerInfo(updated, group);

                // Listeners are triggered before the caller's completion runs.
                Runnable notifyUpdate = () -> {
                    triggerUpdateManager.triggerListeners(Reason.reasonPlaceUpdated(inserted, updated, parts.removed));
                    completion.onSuccess(parts);
                };
                group.notify(notifyUpdate);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Listeners get a generic PLACE_UPDATE_FAILED error with a null second argument,
                // while the completion receives the original error from the inner refresh.
                triggerUpdateManager.triggerListeners(new InternalUpdateManagerError(UpdateManagerErrorCode.PLACE_UPDATE_FAILED,
                        null));
                completion.onFailure(error);
            }

            private void internalUpdateBrokerInfo(ArrayList<Place> addedPlaces, SdkDispatchGroup group) {
                group.enter();
                updateBrokerInfo(addedPlaces, new IPlaceLoader.Completion() {
                    @Override
                    public void onSuccess(ArrayList<Place> places) {
                        // The list is cleared and refilled rather than replaced, because only the
                        // contents are shared with parts and the outer lists.
                        addedPlaces.clear();
                        addedPlaces.addAll(places);
                        group.leave();
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        // we log the error but we continue processing notifying the listeners
                        logger.error("BROKER_CLIENT", "Cannot update broker info for added places in refresh beacuse: " + " " + error);
                        group.leave();
                    }
                });
            }
        });
    }

    @Override
    public void update(IPlace place, UpdatableCompletion completion) {
        refresh(new IPlaceRefresher.Completion() {
            @Override
            public void onSuccess(Place.PlacesSubsets parts) {
                completion.onResult(null);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(error);
            }
        });
    }

    @Override
    public void update(IPlace place, byte[] data, UpdatableCompletion completion) {
        refresh(new IPlaceRefresher.Completion() {
            @Override
            public void onSuccess(Place.PlacesSubsets parts) {
                completion.onResult(null);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(error);
            }
        });
    }

    private void updateBrokerInfo(ArrayList<Place> places, IPlaceLoader.Completion completion) {
        // Works on a copy, so the caller's list is not modified, and returns the copy with broker
        // results swapped in at the same indices. For example, [A available and NOT_READY, B
        // available and READY, C unavailable] sends one request, for A, and returns [A', B, C].
        final ArrayList<Place> copiedPlaces = new ArrayList<>(places);
        final SdkDispatchGroup group = new SdkDispatchGroup();

        for (int i = 0; i < copiedPlaces.size(); i++) {
            // Unavailability is checked first and logged as an error. The place stays in the
            // result unchanged.
            if (copiedPlaces.get(i).getInteractionAvailability() != IPlace.InteractionAvailability.AVAILABLE) {
                logger.error("BROKER_CLIENT", "Cannot ask broker info in GMD" +
                        " because place " + copiedPlaces.get(i)+
                        " interactionAvailability is: " + copiedPlaces.get(i).getInteractionAvailability().name());
                continue;
            }

            // Only NOT_READY places are sent to the broker, and places with any other status are
            // kept as they are.
            if (copiedPlaces.get(i).getStatus() != IPlace.Status.NOT_READY) {
                logger.debug("BROKER_CLIENT", "Will not ask broker info in GMD" +
                        " because place " + copiedPlaces.get(i)+
                        " status is: " + copiedPlaces.get(i).getStatus().name());
                continue;
            }

            // The group is entered before the request is sent, so a fast reply cannot leave the
            // group before it was entered.
            group.enter();
            logger.debug("BROKER_CLIENT", "Asking broker info in GMD" +
                    " because place " + copiedPlaces.get(i)+
                    " status is: " + copiedPlaces.get(i).getStatus().name());
            // The loop index is captured so the reply overwrites the place at the same position,
            // which keeps the list's order.
            final int finalIndex = i;
            brokerInfoUpdater.update(copiedPlaces.get(i), new IBrokerInfoUpdater.Completion() {
                @Override
                public void onSuccess(BootstrapInfoResult result) {
                    // Every reply of one pass locks the same list, so concurrent set calls on the
                    // copy are serialized.
                    synchronized (copiedPlaces) {
                        copiedPlaces.set(finalIndex, (Place) result.getPlace());
                    }

                    group.leave();
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    // On failure the original place stays at this index, and the group is still
                    // left so the final completion is not blocked.
                    logger.error("BROKER_CLIENT", "Broker info failed for " + copiedPlaces.get(finalIndex)
                            + " with error: " + copiedPlaces.get(finalIndex).getStatus().name());
                    group.leave();
                }
            });
        }

        // The completion receives the copied list, with replaced entries, once every entered
        // request has left the group.
        group.notify(() -> completion.onSuccess(copiedPlaces));
    }
}
