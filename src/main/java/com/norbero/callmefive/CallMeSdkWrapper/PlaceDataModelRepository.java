package com.norbero.callmefive.CallMeSdkWrapper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.PlaceDatLoader.PlaceDataLoader;
import com.norbero.callmefive.PlaceDatLoader.RemotePlaceDataLoader;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.CommonError;
import com.norbero.callmesdk.errors.external.PlaceServiceError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceService;
import com.norbero.callmesdk.utility.SdkDispatchGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Manages the storage and retrieval of PlaceDataModels.
 * Place updates notified by the CallMeUpdateManager update this class as well.
 */
final public class PlaceDataModelRepository implements ICallMeUpdateManager {

    private static final String LOGTAG = "CALLME_PLACES_DATA_MODEL_REPOSITORY";

    private final MutableLiveData<ArrayList<PlaceDataModel>> storedPlacesLiveData;

    private String selectedPlaceId;

    //Stores the selected place id
    PersistentDataRepository persistentDataRepository=null;

    /**
     * Registers with the update manager before the stored list exists, so an update delivered
     * during construction would read a null list; onUpdate then skips all changes and posts null.
     */
    public PlaceDataModelRepository(PersistentDataRepository persistentDataRepository) {
        this.persistentDataRepository = persistentDataRepository;
        CallMeUpdateManager.instance.register(this);

        // The persisted id is only a starting point; updateCurrentSelectedPlace replaces it with
        // the first stored place if it is no longer present.
        this.selectedPlaceId = persistentDataRepository.getSdkPlaceSelectedId();
        this.storedPlacesLiveData = new MutableLiveData<>(new ArrayList<>());
    }

    @Override
    synchronized public void onUpdate(ArrayList<IPlace> addedPlaces, ArrayList<IPlace> updatedPlaces, ArrayList<IPlace> removedPlaces) {
        // Edits the list held by the LiveData in place rather than a copy, so observers can see
        // added or removed items before the next post.
        ArrayList<PlaceDataModel> myStoredPlaces = storedPlacesLiveData.getValue();
        SdkDispatchGroup dispatchGroup = new SdkDispatchGroup();

        if (myStoredPlaces != null) {
            if (addedPlaces != null && !addedPlaces.isEmpty()) {
                addedPlaces.forEach(place -> {
                    // An add for an id already stored is ignored, so a duplicate notification
                    // neither re-fetches properties nor adds a second model.
                    boolean myIsNewPlace = myStoredPlaces.stream().noneMatch(storedPlaceDataModel -> storedPlaceDataModel.getSdkIdPlace().equals(place.getId()));
                    if (myIsNewPlace) {
                        // Every enter must be matched by the leave in the properties callback; if
                        // that callback never fires, notify never runs and this update is never
                        // posted.
                        dispatchGroup.enter();

                        PlaceDataModel newPlaceDataModel = new PlaceDataModel(place);
                        updateRemoteProperties(newPlaceDataModel, (ignored) -> {
                            // The model is appended only after its properties load, whether or not
                            // the load failed; the error argument is not checked.
                            synchronized (this) {
                                ArrayList<PlaceDataModel> myLatestPlaces = storedPlacesLiveData.getValue();
                                if (myLatestPlaces != null && myLatestPlaces.stream().noneMatch(model -> model.getSdkIdPlace().equals(place.getId()))) {
                                    myLatestPlaces.add(newPlaceDataModel);
                                }
                            }
                            dispatchGroup.leave();
                        });
                    }
                });
            }

            // Removals run after adds and updates run last, so a place listed as both added and
            // removed in one notification ends up removed once its add callback completes, since
            // adds are asynchronous.
            if (removedPlaces != null && !removedPlaces.isEmpty()) {
                removedPlaces.forEach(place -> {
                    myStoredPlaces.stream().filter(model -> model.getSdkIdPlace().equals(place.getId())).findFirst().ifPresent(model -> {
                        // Clears the place's history counters before it leaves the list, so no
                        // statistics survive for an id that may later be added again.
                        CallMeRepository.getInstance().historyStatistics.resetAllCountersAndTimestamps(model);
                        myStoredPlaces.remove(model);
                    });
                });
            }

            if (updatedPlaces != null && !updatedPlaces.isEmpty()) {
                updatedPlaces.forEach(place -> {
                    myStoredPlaces.stream().filter(model -> model.getSdkIdPlace().equals(place.getId())).findFirst().ifPresent(model ->
                        model.setPlace(place)
                    );
                });
            }
        }

        // Runs once all pending property loads have left; with no new places it can run straight
        // away. Posting and reselection happen only here, after every add is in the list.
        dispatchGroup.notify(() -> {
            synchronized (this) {
                ArrayList<PlaceDataModel> myLatestPlaces = storedPlacesLiveData.getValue();
                storedPlacesLiveData.postValue(myLatestPlaces);
                updateCurrentSelectedPlace(myLatestPlaces);
            }
        });
    }

    /**
     * Stores the currently selected place.
     *
     * @param placeDataModel The placeDataModel to store as our current selected one.
     */
    public void setCurrentPlace(PlaceDataModel placeDataModel) {
        if (placeDataModel == null) {
            return;
        }

        // The id is kept even if no stored place has it; updateCurrentSelectedPlace then falls
        // back to the first stored place.
        selectedPlaceId = placeDataModel.getSdkIdPlace();
        updateCurrentSelectedPlace(storedPlacesLiveData.getValue());
    }

    /**
     * Retrieves the currently selected place.
     *
     * @return The currently selected place or null if there is none.
     */
    public PlaceDataModel getCurrentPlace() {
        ArrayList<PlaceDataModel> myStoredPlaces = storedPlacesLiveData.getValue();

        if (myStoredPlaces == null) {
            return null;
        }

        PlaceDataModel myCurrentPlace = null;

        for (PlaceDataModel myPlaceDataModel : myStoredPlaces) {
            // Compares against selectedPlaceId, which becomes an empty string when the last
            // selection found no places, so with an empty list this returns null.
            if (myPlaceDataModel.getSdkIdPlace().equals(selectedPlaceId)) {
                myCurrentPlace = myPlaceDataModel;
                break;
            }
        }

        return myCurrentPlace;
    }

    /**
     * Retrieves a place at the specified position.
     *
     * @param position The position of the chosen place.
     * @return The place at the specified position or null if there is none.
     */
    public PlaceDataModel getPlaceByPos(int position) {
        ArrayList<PlaceDataModel> myStoredPlaces = storedPlacesLiveData.getValue();

        // A negative position is not rejected here and reaches ArrayList.get, which throws.
        if (myStoredPlaces != null && position < myStoredPlaces.size()) {
            return myStoredPlaces.get(position);
        }

        return null;
    }

    /**
     * Removes a PlaceDataModel linked to a place which is no longer current or active.
     *
     * @param placeDataModel The PlaceDataModel to remove.
     */
    synchronized public void removePlace(PlaceDataModel placeDataModel) {
        ArrayList<PlaceDataModel> myStoredPlaces = storedPlacesLiveData.getValue();
        // Counters are reset even when the model is not in the list or the list is null.
        CallMeRepository.getInstance().historyStatistics.resetAllCountersAndTimestamps(placeDataModel);

        if (myStoredPlaces != null) {
            myStoredPlaces.remove(placeDataModel);
        }

        // Posts the same list instance, mutated in place, so observers are woken even though the
        // reference did not change.
        storedPlacesLiveData.postValue(myStoredPlaces);
    }

    /**
     * Retrieves a place given its sdkIdPlace
     *
     * @param sdkIdPlace The sdk id of the place to search for
     * @return The place or null if there is none with the given id
     */
    public PlaceDataModel getPlaceBySdkIdPlace(String sdkIdPlace) {
        ArrayList<PlaceDataModel> myStoredPlaces = storedPlacesLiveData.getValue();
        if(myStoredPlaces != null) {
            for (PlaceDataModel myPlaceDataModel : myStoredPlaces) {
                if (myPlaceDataModel.getSdkIdPlace().equals(sdkIdPlace)) {
                    return myPlaceDataModel;
                }
            }
        }

        return null;
    }

    /**
     * Returns the number of stored places.
     *
     * @return Number of places.
     */
    public int countStoredPlaces() {
        ArrayList<PlaceDataModel> myStoredPlaces = storedPlacesLiveData.getValue();
        return myStoredPlaces == null ? 0 : myStoredPlaces.size();
    }

    /**
     * Enables a place in the place service.
     *
     * @param sdkIdPlace The sdkIdPlace of the place to enable
     * @param completion The completion to call upon success or failure
     */
    public void enablePlace(String sdkIdPlace, Completion<Void> completion) {
        // An unknown id returns without ever calling the completion.
        PlaceDataModel placeDataModel = getPlaceBySdkIdPlace(sdkIdPlace);
        if (placeDataModel != null) {
            ClientLogger.getLogger().debug(LOGTAG, "enable place: " + placeDataModel.getSdkIdPlace());
            CallMeSdkAdapter.getSdk().getPlaceService().enable(placeDataModel.getPlace(), result -> {
                if (!result.isSuccess()) {
                    ClientLogger.getLogger().debug(LOGTAG, "failed to enable place: " + placeDataModel.getSdkIdPlace() + " Error: " + result.getError().getCode());
                }

                completion.onResult(result);
            });
        }
    }

    /**
     * Disables a place in the place service.
     *
     * @param sdkIdPlace The sdkIdPlace of the place to disable
     * @param completion The completion to call upon success or failure
     */
    public void disablePlace(String sdkIdPlace, Completion<Void> completion) {
        PlaceDataModel placeDataModel = getPlaceBySdkIdPlace(sdkIdPlace);
        if (placeDataModel != null) {
            ClientLogger.getLogger().debug(LOGTAG, "disable place: " + placeDataModel.getSdkIdPlace());
            CallMeSdkAdapter.getSdk().getPlaceService().disable(placeDataModel.getPlace(), result -> {
                if (!result.isSuccess()) {
                    ClientLogger.getLogger().debug(LOGTAG, "failed to disable place: " + placeDataModel.getSdkIdPlace() + " Error: " + result.getError().getCode());
                }

                completion.onResult(result);
            });
        }
    }

    /**
     * Interface that allows clients to handle the data returned by a call to getPlaces.
     */
    public interface GetPlacesCompletion {
        /**
         * Called when the operation completes successfully.
         *
         * @param places An arraylist containing the places retrieved.
         */
        void onSuccess(ArrayList<PlaceDataModel> places);

        /**
         * Called when the operation completes unexpectedly.
         *
         * @param error Reason for failure.
         */
        void onFailure(PlaceDataModelRepository.Error error);
    }

    /**
     * Interface that allows clients to handle the data returned by a call to getRemotePlace.
     */
    public interface GetPlaceCompletion {
        /**
         * Called when the operation completes successfully.
         *
         * @param place The data model for the place retrieved.
         */
        void onSuccess(PlaceDataModel place);

        /**
         * Called when the operation completes unexpectedly.
         *
         * @param error Reason for failure.
         */
        void onFailure(PlaceDataModelRepository.Error error);
    }

    /**
     * Interface that allows clients to handle the data returned by a call to reloadConfiguration.
     */
    public interface ReloadConfigurationCompletion {
        /**
         * Called when the operation completes successfully.
         */
        void onSuccess();

        /**
         * Called when the operation completes unexpectedly.
         *
         * @param error Reason for failure.
         */
        void onFailure(PlaceDataModelRepository.Error error);
    }

    /**
     * Keeps the selected place if it is still among the given places, otherwise falls back to the
     * first one (or none), and persists the result.
     */
    private void updateCurrentSelectedPlace(ArrayList<PlaceDataModel> places) {
        //Default
        String currentId = "";

        // Picks the stored selection if present, otherwise the first place in list order; for a
        // list sorted by name that is the alphabetically first. A null or empty list leaves the
        // selection as an empty string.
        if (places != null) {
            String newPlaceId = "";

            for (PlaceDataModel model : places) {
                // Captures only the first model's id; once non-empty it is never overwritten.
                if (newPlaceId.isEmpty()) {
                    newPlaceId = model.getSdkIdPlace();
                }

                //Selected one still present
                if (model.getSdkIdPlace().equals(this.selectedPlaceId)) {
                    currentId = model.getSdkIdPlace();
                    break;
                }
            }

            //Set default
            if (currentId.isEmpty()) {
                currentId = newPlaceId;
            }
        }

        //Set current/default
        this.selectedPlaceId = currentId;
        //Store it too
        this.persistentDataRepository.setSdkPlaceSelectedId(this.selectedPlaceId);
    }

    /**
     * Fetches, from the remote or the local place service, the list of all the places the user
     * is enabled for. Stores them locally, and their relative properties, if requested.
     *
     * @param remote Whether to update the places from remote or to read them locally.
     * @param fetchProperties Whether to retrieve relative properties for each stored place or not.
     * @param completion   Callback to execute on completion.
     */
    synchronized public void getPlaces(boolean remote, boolean fetchProperties, GetPlacesCompletion completion) {
        ClientLogger.getLogger().debug(LOGTAG, "getPlaces starting...");

        if (remote) {
            getRemotePlaces(fetchProperties, completion);
        } else {
            getLocalPlaces(fetchProperties, completion);
        }
    }

    private void getLocalPlaces(boolean fetchProperties, PlaceDataModelRepository.GetPlacesCompletion completion) {
        ClientLogger.getLogger().debug(LOGTAG, "getPlaces local");
        long startMs = System.currentTimeMillis();
        IPlaceService myPlaceService = CallMeSdkAdapter.getSdk().getPlaceService();
        // Each call creates a new single-thread executor that is never shut down.
        ExecutorService getPlaceExecutor = Executors.newSingleThreadExecutor();
        getPlaceExecutor.execute(() -> {
            myPlaceService.get(result -> {
                if (result.isSuccess()) {
                    ClientLogger.getLogger().debug(LOGTAG, "place service onSuccess get in " + (System.currentTimeMillis() - startMs) + " ms");
                    fetchedRemotePlacesProperties(fetchProperties, result.getData(), completion);
                } else {
                    CallMeSDKError error = result.getError();
                    ClientLogger.getLogger().warning(LOGTAG, "GetPlaces: Failed to get places! error:" + error.getCode());
                    ClientLogger.getLogger().debug(LOGTAG, "place service onFailure get  in " + (System.currentTimeMillis() - startMs) + " ms");
                    // A GDPR-state error is reported as success with whatever is already stored,
                    // which may be an empty list.
                    if (error.getCode() == CommonErrorCode.INVALID_GDPR_STATE) {
                        completion.onSuccess(this.storedPlacesLiveData.getValue());
                    } else {
                        completion.onFailure(mapError(error));
                    }
                }
            });
        });
    }

    /**
     * Fetch places from remote
     */
    private void getRemotePlaces(boolean fetchProperties, PlaceDataModelRepository.GetPlacesCompletion completion) {
        ClientLogger.getLogger().debug(LOGTAG, "getPlaces remote");
        long startMs = System.currentTimeMillis();
        IPlaceService myPlaceService = CallMeSdkAdapter.getSdk().getPlaceService();
        ExecutorService getPlaceExecutor = Executors.newSingleThreadExecutor();
        getPlaceExecutor.execute(() -> {
            // update asks the service for a remote refresh; the local path uses get instead. Both
            // results go through the same mapping.
            myPlaceService.update(result -> {
                if (result.isSuccess()) {
                    ClientLogger.getLogger().debug(LOGTAG, "place service onSuccess updated in " + (System.currentTimeMillis() - startMs) + " ms");
                    fetchedRemotePlacesProperties(fetchProperties, result.getData(), completion);
                } else {
                    CallMeSDKError error = result.getError();
                    ClientLogger.getLogger().warning(LOGTAG, "GetPlaces: Failed to update places! error:" + error);
                    ClientLogger.getLogger().debug(LOGTAG, "place service onFailure updated in " + (System.currentTimeMillis() - startMs) + " ms");
                    if (error.getCode() == CommonErrorCode.INVALID_GDPR_STATE) {
                        completion.onSuccess(this.storedPlacesLiveData.getValue());
                    } else {
                        completion.onFailure(mapError(error));
                    }
                }
            });
        });
    }

    /**
     * Maps the sdk places to data models, fetches their properties if requested and posts them
     */
    private void fetchedRemotePlacesProperties(boolean fetchProperties, ArrayList<IPlace> sdkPlaces, PlaceDataModelRepository.GetPlacesCompletion completion) {
        // mapPlaces also removes stored models whose ids are missing from sdkPlaces, resetting
        // their counters as a side effect.
        final ArrayList<PlaceDataModel> myNewStoredPlaces = mapPlaces(sdkPlaces);

        SdkDispatchGroup dispatchGroup = new SdkDispatchGroup();

        if (fetchProperties) {
            for(PlaceDataModel myPlaceModel: myNewStoredPlaces) {
                dispatchGroup.enter();

                // Each property load runs on its own thread. A failed load still leaves the group,
                // so a failure never blocks completion.
                new Thread(() -> updateRemoteProperties(myPlaceModel, (error) -> dispatchGroup.leave())).start();
            }
        }

        // Without fetchProperties nothing enters the group, so this runs at once with the models
        // as mapped.
        dispatchGroup.notify(() -> {
            this.updatePlacesLiveData(myNewStoredPlaces);
            completion.onSuccess(myNewStoredPlaces);
        });
    }

    /**
     * Reads the places from the place service to retrieve a single place,
     * and its relative properties if requested.
     *
     * @param place The place to fetch.
     * @param fetchProperties Whether to retrieve relative properties for the place or not.
     * @param completion   Completion to call to receive the operation result
     */
    public void getRemotePlace(IPlace place, boolean fetchProperties, GetPlaceCompletion completion) {
        ClientLogger.getLogger().warning(LOGTAG, "getPlace start");
        long startMs = System.currentTimeMillis();
        IPlaceService myPlaceService = CallMeSdkAdapter.getSdk().getPlaceService();
        ExecutorService getPlaceExecutor = Executors.newSingleThreadExecutor();
        ClientLogger.getLogger().warning(LOGTAG, "getPlace local");
        getPlaceExecutor.execute(() -> {
            myPlaceService.get(new Completion<ArrayList<IPlace>>() {
                @Override
                public void onResult(CallMeSDKResult<ArrayList<IPlace>> result) {
                    if (result.isSuccess()) {
                        ClientLogger.getLogger().debug(LOGTAG, "place service onSuccess get in " + (System.currentTimeMillis() - startMs) + " ms");

                        ArrayList<IPlace> myPlaces = result.getData();
                        ArrayList<PlaceDataModel> myStoredPlacesModels = mapPlaces(myPlaces);
                        // The whole service list is remapped and republished even though only one
                        // place is requested.
                        PlaceDataModel sdkDataModel = myStoredPlacesModels.stream().filter(model -> model.getSdkIdPlace().equals(place.getId())).findFirst().orElse(null);

                        if (sdkDataModel == null) {
                            ClientLogger.getLogger().warning(LOGTAG, "GetPlace: place is null");
                            completion.onFailure(Error.INVALID_DATA);
                            return;
                        }

                        if (fetchProperties) {
                            // A failed property load is ignored; the place is still reported as
                            // success.
                            updateRemoteProperties(sdkDataModel, (error) -> {
                                complete(myStoredPlacesModels, sdkDataModel);
                            });
                        } else {
                            complete(myStoredPlacesModels, sdkDataModel);
                        }
                    } else {
                        CallMeSDKError error = result.getError();
                        ClientLogger.getLogger().warning(LOGTAG, "GetPlace: Failed to get place! error:" + error);
                        completion.onFailure(mapError(error));
                    }
                }

                private void complete(ArrayList<PlaceDataModel> myStoredPlacesModels, PlaceDataModel place) {
                    updatePlacesLiveData(myStoredPlacesModels);
                    completion.onSuccess(place);
                }
            });
        });
    }

    public void reloadConfiguration(String sdkIdPlace, PlaceDataModelRepository.ReloadConfigurationCompletion completion) {
        ClientLogger.getLogger().debug(LOGTAG, "Reloading configuration...");

        PlaceDataModel currentPlaceDataModel = getPlaceBySdkIdPlace(sdkIdPlace);
        if (currentPlaceDataModel == null) {
            completion.onFailure(Error.INVALID_PLACE);
            return;
        }

        IPlaceService myPlaceService = CallMeSdkAdapter.getSdk().getPlaceService();
        // An unknown sdkIdPlace is reported as INVALID_PLACE above.
        myPlaceService.updateBootstrapInfoResult(currentPlaceDataModel.getPlace(), result -> {
            if (result.isSuccess()) {
                IPlace myPlace = result.getData().getPlace();
                if (result.getData().isConfigurationRefreshNeeded()) {
                    // Passes false where updateRemoteProperties passes true to the same loader.
                    new RemotePlaceDataLoader(CallMeRepository.getInstance().historyStatistics, myPlace, false).update(new PlaceDataLoader.Completion() {
                        @Override
                        public void onSuccess() {
                            ArrayList<PlaceDataModel> myStoredPlaces = storedPlacesLiveData.getValue();

                            if (myStoredPlaces != null) {
                                myStoredPlaces.stream()
                                        .filter(model -> model.getSdkIdPlace().equals(myPlace.getId()))
                                        .findFirst()
                                        .ifPresent(model -> model.setPlace(myPlace));
                                // Posts even when no stored model matched the reloaded place's id.
                                storedPlacesLiveData.postValue(myStoredPlaces);
                            }

                            completion.onSuccess();
                        }

                        @Override
                        public void onFailure(PlaceDataLoader.Error error) {
                            completion.onFailure(mapError(error));
                        }
                    });
                } else {
                    completion.onSuccess();
                }
            } else {
                completion.onFailure(mapError(result.getError()));
            }
        });
    }

    /**
     * Post livedata with the stored PlacesDataModel
     */
    synchronized public void updatePlacesLiveData(ArrayList<PlaceDataModel> places) {
        // postValue is asynchronous, but the selection is recomputed from the argument at once, so
        // getCurrentPlace may still read the old list until the post is delivered.
        storedPlacesLiveData.postValue(places);
        updateCurrentSelectedPlace(places);
    }

    /**
     * Update places with the sdk one
     *
     * @param places Sdk place
     * @return Updated places
     */
    synchronized private ArrayList<PlaceDataModel> mapPlaces(ArrayList<IPlace> places) {
        this.removePlaces(places);
        // Works on a copy so that sorting and adding do not disturb the published list until
        // updatePlacesLiveData posts it. Existing models are shared, though, so setPlace changes
        // are visible straight away.
        ArrayList<PlaceDataModel> myNewStoredPlacesModel = this.storedPlacesLiveData.getValue() != null ? new ArrayList<>(this.storedPlacesLiveData.getValue()) : new ArrayList<>();
        places.forEach(place -> {
            Optional<PlaceDataModel> existingPlaceModel = myNewStoredPlacesModel.stream().filter(model -> model.getSdkIdPlace().equals(place.getId())).findFirst();
            if (existingPlaceModel.isPresent()) {
                existingPlaceModel.get().setPlace(place);
            } else {
                PlaceDataModel newPlace = new PlaceDataModel(place);
                myNewStoredPlacesModel.add(newPlace);
            }
        });

        // Sorting by name fixes the order used by getPlaceByPos and by the fallback selection.
        myNewStoredPlacesModel.sort(Comparator.comparing(PlaceDataModel::getItemName));

        return myNewStoredPlacesModel;
    }

    /**
     * Remove places from local storage not exist in the sdk one
     *
     * @param places Sdk places
     */
    private void removePlaces(ArrayList<IPlace> places) {
        // Iterates a copy because removePlace edits the live list, which would otherwise fail
        // during iteration.
        ArrayList<PlaceDataModel> myNewStoredPlacesModel = this.storedPlacesLiveData.getValue() != null ? new ArrayList<>(this.storedPlacesLiveData.getValue()) : new ArrayList<>();

        myNewStoredPlacesModel.forEach(model -> {
            if (places.stream().noneMatch(place -> model.getSdkIdPlace().equals(place.getId()))) {
                this.removePlace(model);
            }
        });
    }

    public enum Error {
        CONNECTIVITY,
        INVALID_DATA,
        UNAUTHORIZED,
        UNKNOWN,
        INVALID_GDPR_STATE,
        INVALID_TIME,
        GENERIC_ERROR,
        FEATURE_UNAVAILABLE,
        INTERNAL_ERROR,
        INVALID_PLACE,
    }

    private Error mapError(CallMeSDKError error) {
        Error myError = Error.UNKNOWN;

        // Any place-service code other than FEATURE_UNAVAILABLE, and any error of another class,
        // maps to UNKNOWN.
        if (error instanceof PlaceServiceError) {
            if (error.getCode() == PlaceServiceErrorCode.FEATURE_UNAVAILABLE) {
                myError = Error.FEATURE_UNAVAILABLE;
            }
        } else if (error instanceof CommonError) {
            // Casts the code to CommonErrorCode, so a CommonError with a code of another enum
            // would throw ClassCastException. Unlisted codes stay UNKNOWN.
            switch ((CommonErrorCode) error.getCode()) {
                case INTERNAL_ERROR -> {
                    myError = Error.INTERNAL_ERROR;
                }
                case UNAUTHORIZED -> {
                    myError = Error.UNAUTHORIZED;
                }
                case CONNECTIVITY -> {
                    myError = Error.CONNECTIVITY;
                }
                case INVALID_TIME -> {
                    myError = Error.INVALID_TIME;
                }
                case INVALID_GDPR_STATE -> {
                    myError = Error.INVALID_GDPR_STATE;
                }
                case INVALID_PLACE -> {
                    myError = Error.INVALID_PLACE;
                }
            }
        }

        return myError;
    }

    private Error mapError(PlaceDataLoader.Error error) {
        Error myError = Error.UNKNOWN;
        // A null error maps to UNKNOWN, as does any loader error other than the two listed.
        if (error != null) {
            switch (error) {
                case GENERIC_ERROR -> {
                    myError = Error.GENERIC_ERROR;
                }
                case INVALID_TIME -> {
                    myError = Error.INVALID_TIME;
                }
            }
        }

        return myError;
    }

    synchronized public ArrayList<PlaceDataModel> getStoredPlaces() {
        return this.storedPlacesLiveData.getValue();
    }

    /**
     * Forces a fetch from the remote place service to retrieve (and store locally) the relative properties of a given place.
     * @param placeDataModel The data model for which to fetch the properties.
     * @param completion   Completion closure to call on completion.
     */
    synchronized public void updateRemoteProperties(PlaceDataModel placeDataModel, PlaceDataLoaderCompletion completion) {
        IPlace myPlace = placeDataModel.getPlace();
        // The true flag differs from the false used in reloadConfiguration.
        new RemotePlaceDataLoader(CallMeRepository.getInstance().historyStatistics, myPlace, true).update(new PlaceDataLoader.Completion() {
            @Override
            public void onSuccess() {
                ClientLogger.getLogger().info(LOGTAG, "Updated data for place " + myPlace);
                // Null means success; callers that ignore the argument treat failure the same way.
                completion.onResult(null);
            }

            @Override
            public void onFailure(PlaceDataLoader.Error error) {
                ClientLogger.getLogger().error(LOGTAG, "Failed to update data for place " + myPlace);
                completion.onResult(error);
            }
        });
    }

    public interface PlaceDataLoaderCompletion {
        void onResult(PlaceDataLoader.Error error);
    }

    /**
     * Getter for the stored PlaceDataModels' Livedata.
     *
     * @return A LiveData to observe for storage updates.
     */
    public LiveData<ArrayList<PlaceDataModel>> getStoredPlacesLiveData() {
        return storedPlacesLiveData;
    }
}
