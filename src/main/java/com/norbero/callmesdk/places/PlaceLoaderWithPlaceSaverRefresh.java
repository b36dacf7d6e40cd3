/*
 * Combines a place loader with a place saver, so loaded places can either be returned as they are
 * or be stored and returned as what changed. get forwards to the loader and only adds logging.
 * update and refresh both start with get, then hand the loaded list to saver.insert, so a failed
 * load never reaches the saver. update flattens the saver's inserted and updated subsets into one
 * list, while refresh passes the saver's subset object on as it is.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IPlaceRefresher;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.ArrayList;

public final class PlaceLoaderWithPlaceSaverRefresh implements IPlaceLoaderAndRefresher {

    /**
     * Source of places for get, and through get for update and refresh.
     */
    private final IPlaceLoader loader;
    /**
     * Persists loaded places and reports which of them were inserted or updated.
     */
    private final IPlaceSaver saver;
    private final ILogger logger;

    public PlaceLoaderWithPlaceSaverRefresh(IPlaceLoader loader, IPlaceSaver saver) {
        this.loader = loader;
        this.saver = saver;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void get(IPlaceLoader.Completion completion) {
        loader.get( new IPlaceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                logger.debug("PLACES", "PlaceLoaderWithPlaceSaverRefresh get successful. Loaded places: \n");
                // Each place is logged on its own debug line, so a list of n places gives n + 1
                // debug lines per call.
                for (Place place : places) {
                    logger.debug("PLACES", place + "\n");
                }
                completion.onSuccess(places);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "PlaceLoaderWithPlaceSaverRefresh get failed with error " + error);
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void update(IPlaceLoader.Completion completion) {
        get(new IPlaceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                saver.insert(places, new IPlaceSaver.Completion() {
                    @Override
                    public void onSuccess(Place.PlacesSubsetsExtended parts) {
                        ArrayList<Place> updatedPlaces = new ArrayList<>();
                        updatedPlaces.addAll(parts.inserted);
                        updatedPlaces.addAll(parts.updated);
                        logger.debug("PLACES", "Successfully saved places got from remote");
                        completion.onSuccess(updatedPlaces);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("PLACES", "An error occurred while saving places from remote");
                        completion.onFailure(error);
                    }
                });
            }

            // get has already logged this failure, so it is only forwarded here.
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void refresh(IPlaceRefresher.Completion completion) {
        get(new IPlaceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                logger.debug("PLACES", "Get OK while refreshing. Inserting places...");
                saver.insert(places, new IPlaceSaver.Completion() {
                    @Override
                    public void onSuccess(Place.PlacesSubsetsExtended parts) {
                        logger.info("PLACES", "Updated places correctly from remote, with new places");
                        completion.onSuccess(parts);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("PLACES", "Failed to insert places while refreshing. Calling listeners...");
                        completion.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Failed to get places while refreshing. Calling listeners...");
                completion.onFailure(error);
            }
        });
    }
}
