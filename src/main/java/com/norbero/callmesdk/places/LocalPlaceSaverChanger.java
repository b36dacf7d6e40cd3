package com.norbero.callmesdk.places;

import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILicense;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IAccountRegistrationManager;
import com.norbero.callmesdk.internalinterfaces.IDatabaseCleanService;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.SdkDispatchGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * LocalPlaceSaverChanger is responsible for managing the local state of places in the system.
 * <p>
 * This class implements two main roles:
 * <ul>
 * <li>{@link IPlaceSaver}: Responsible for logically merging new API-provided places with pre-existing local data.</li>
 * <li>{@link IPlaceChanger}: Responsible for overwriting local data when specific place modifications are applied.</li>
 * </ul>
 */
public final class LocalPlaceSaverChanger implements IPlaceSaver, IPlaceChanger {

    private final IPlaceStore placeStore;
    private final IDatabaseCleanService databaseCleanService;
    private final IAccountRegistrationManager accountRegistrationManager;
    private final ILogger logger;

    /**
     * Creates a new {@link LocalPlaceSaverChanger}.
     *
     * @param placeStore The store for accessing places.
     * @param databaseCleanService The service for cleaning database properties.
     * @param accountRegistrationManager The manager for syncing account registration.
     */
    public LocalPlaceSaverChanger(
            IPlaceStore placeStore,
            IDatabaseCleanService databaseCleanService,
            IAccountRegistrationManager accountRegistrationManager
        ) {
        this.placeStore = placeStore;
        this.databaseCleanService = databaseCleanService;
        this.accountRegistrationManager = accountRegistrationManager;
        this.logger = SdkLogger.getInstance();
    }

    //region IPlaceSaver

    /**
     * Merges new places from the remote source with the currently known local places.
     * <p>
     * This process calculates the difference between the local and remote states (Inserted, Updated, Removed)
     * and persists these changes accordingly.
     * </p>
     *
     * @param newPlaces     The place list retrieved from the API.
     * @param completion    Result containing the computed subsets.
     */
    @Override
    public void insert(ArrayList<Place> newPlaces, IPlaceSaver.Completion completion) {
        logger.debug("PLACES", "LocalPlaceSaver insert! Places: " + newPlaces.size());

        placeStore.retrieve(new IPlaceStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Place> preExistentPlaces) {
                merge(newPlaces, preExistentPlaces, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "An error occurred while trying to retrieve places before performing local insertion");
                completion.onFailure(error);
            }
        });
    }

    //endregion

    //region IPlaceChanger

    /**
     * Applies specific modifications to the local place state.
     * <p>
     * Unlike {@link #insert(ArrayList, IPlaceSaver.Completion)} (which performs a full logical merge),
     * this method performs a direct database OVERWRITE of the provided places.
     * </p>
     *
     * @param places     The specific places to overwrite in the local database.
     * @param completion Completion with {@code null} on success or an unspecified error on failure.
     */
    @Override
    public void change(ArrayList<Place> places, IPlaceChanger.Completion completion) {
        // Overwrite goes through update, so changed places also get the properties cleanup; any
        // store error becomes a generic UNSPECIFIED error and the original error is dropped.
        update(
                places,
                error -> {
                    if (error != null) {
                        logger.error("PLACES", "Failed to change places");
                        completion.onResult(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                    } else {
                        logger.debug("PLACES", "Successfully changed places");

                        // Sync failure is swallowed; the caller still receives null.
                        sync(
                                response -> completion.onResult(null)
                        );
                    }
                }
        );
    }

    //endregion

    //region Private database operations

    /**
     * Logically merges new places from the server into pre-existing local data.
     * <p>
     * This logic is capable of overriding existing information and removing obsolete information.
     * It computes three subsets:
     * <ul>
     * <li><strong>insertedSubset</strong>: Places present in the API but not in the local database.</li>
     * <li><strong>updatedSubset</strong>: Places present in both the API and the local database.</li>
     * <li><strong>removedSubset</strong>: Places stored locally but no longer present in the API.</li>
     * </ul>
     * </p>
     *
     * @param newPlaces     The updated list of places received from the backend.
     * @param preExistentPlaces  The current list of locally persisted places to compare against.
     * @param completion    Result containing the computed subsets.
     */
    private void merge(ArrayList<Place> newPlaces, ArrayList<Place> preExistentPlaces, IPlaceSaver.Completion completion) {
        Place.PlacesSubsetsExtended placesSubsetsExtended = extractSubsets(newPlaces, preExistentPlaces);
        logger.debug("PLACES", "Subsets extracted correctly");

        logger.debug("PLACES", "Items to insert: " + placesSubsetsExtended.inserted);
        logger.debug("PLACES", "Items to update: " + placesSubsetsExtended.updated);
        logger.debug("PLACES", "Items to remove: " + placesSubsetsExtended.removed);

        SdkDispatchGroup dispatchGroup = new SdkDispatchGroup();
        // Single-element array so the completion lambdas can record a failure; each failing branch
        // overwrites it, so only the last error reported reaches the caller.
        InternalSDKError[] internalError = {null};
        
        // Three enters, one per save/update/remove call below; each callback leaves exactly once,
        // so notify fires only after all three finish, whatever their outcome.
        dispatchGroup.enter();
        dispatchGroup.enter();
        dispatchGroup.enter();

        save(placesSubsetsExtended.inserted, error -> {
            if (error != null) {
                logger.error("PLACES", "Failed to save places during merge");
                internalError[0] = error;
            } else {
                logger.debug("PLACES", "Successfully saved places during merge");
            }

            dispatchGroup.leave();
        });

        update(placesSubsetsExtended.updated, error -> {
            if (error != null) {
                logger.error("PLACES", "Failed to update places during merge");
                internalError[0] = error;
            } else {
                logger.debug("PLACES", "Successfully updated places during merge");
            }

            dispatchGroup.leave();
        });

        remove(placesSubsetsExtended.removed, error -> {
            if (error != null) {
                logger.error("PLACES", "Failed to remove places during merge");
                internalError[0] = error;
            } else {
                logger.debug("PLACES", "Successfully removed places during merge");
            }

            dispatchGroup.leave();
        });

        // Sync runs only when no branch failed; a partial failure skips it and returns the error,
        // even though the other branches may already have written their changes.
        dispatchGroup.notify(() -> {
            if (internalError[0] != null) {
                completion.onFailure(internalError[0]);
            } else {
                logger.debug("PLACES", "Successfully saved places locally");

                // Sync always reports null, so a registration failure still yields onSuccess with
                // the computed subsets.
                sync(
                        response -> completion.onSuccess(placesSubsetsExtended)
                );
            }
        });
    }

    /**
     * Compares new places with pre-existent places to extract the difference subsets.
     *
     * @param newPlaces     The updated list of places received from the backend.
     * @param preExistentPlaces  The current list of locally persisted places to compare against.
     * @return A {@link Place.PlacesSubsetsExtended} object containing the computed difference sets.
     */
    private Place.PlacesSubsetsExtended extractSubsets(ArrayList<Place> newPlaces, ArrayList<Place> preExistentPlaces) {
        // Membership is decided by id alone; a place present on both sides never lands in the
        // inserted subset, whatever its other fields.
        ArrayList<Place> insertedSubset = newPlaces.stream().filter(newPlace -> preExistentPlaces.stream().noneMatch(
                s -> s.getId().equals(newPlace.getId())
        )).collect(Collectors.toCollection(ArrayList::new));

        // Places with no local match map to null here and are dropped by the nonNull filter, so
        // this list holds exactly the ids present on both sides.
        ArrayList<Place> updatedSubset = newPlaces.stream().map(newPlace -> {
            Place preExistentPlace = preExistentPlaces
                    .stream()
                    .filter(s -> s.getId().equals(newPlace.getId()))
                    .findFirst()
                    .orElse(null);

            if (preExistentPlace == null) {
                return null;
            }

            // Remote accounts are kept as they are, and at most one local GATEWAY account is
            // appended, since findFirst takes only the first. A remote list of 2 accounts plus a
            // local gateway gives 3.
            ArrayList<Account> updatedAccounts = new ArrayList<>(newPlace.getAccounts());
            preExistentPlace.getAccounts().stream()
                    .filter(account -> account.getDirection() == Account.Direction.GATEWAY)
                    .findFirst()
                    .ifPresent(updatedAccounts::add);

            // Enabled flag, software version and checksum come from the local copy; every other
            // field comes from the remote place, so an update never resets those three.
            Place updateSubsetPlace = new Place(
                    newPlace.getId(),
                    newPlace.getName(),
                    newPlace.getCapabilities(),
                    newPlace.getModel(),
                    preExistentPlace.isEnabled(),
                    updatedAccounts,
                    newPlace.getMac(),
                    newPlace.getUid(),
                    newPlace.getTypology(),
                    newPlace.getChannelId(),
                    newPlace.getChannelNumber(),
                    newPlace.getRelation(),
                    newPlace.getIpercloudAttributes(),
                    newPlace.getStatus(),
                    preExistentPlace.getSoftwareVersion(),
                    newPlace.getInteractionAvailability(),
                    newPlace.getInstallationName(),
                    preExistentPlace.getChecksum()
            );

            return updateSubsetPlace;
        })
        .filter(Objects::nonNull)
        .collect(Collectors.toCollection(ArrayList::new));

        // Local places whose id is missing from the remote list; an empty remote list therefore
        // marks every local place for removal.
        ArrayList<Place> removedSubset = preExistentPlaces.stream().filter(preExistentPlace -> newPlaces.stream().noneMatch(
                s -> s.getId().equals(preExistentPlace.getId())
        )).collect(Collectors.toCollection(ArrayList::new));

        // The fourth subset is never filled by this merge.
        return new Place.PlacesSubsetsExtended(insertedSubset, updatedSubset, removedSubset, null);
    }

    /**
     * Persists a list of new places to the database.
     *
     * @param newPlaces  The list of places to save.
     * @param completion Completion with operation status.
     */
    private void save(ArrayList<Place> newPlaces, IPlaceSaver.GenericCompletion completion) {
        // Empty input completes at once with null so the merge dispatch group still gets its
        // leave.
        if (newPlaces.isEmpty()) {
            logger.debug("PLACES", "No places to save founded.");            
            completion.onResult(null);

            return;
        }

        placeStore.insert(newPlaces, new IPlaceStore.InsertCompletion() {
            @Override
            public void onSuccess() {
                logger.info("PLACES", "Success to save places during merge");
                completion.onResult(null);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.info("PLACES", "Failed to save places during merge");
                completion.onResult(error);
            }
        });
    }

    /**
     * Updates existing places in the database with new property values.
     * <p>
     * If the update is successful, it triggers a cleanup check ({@link #couldClearPlacesProperties(ArrayList, IPlaceSaver.GenericCompletion)})
     * to remove obsolete metadata if place state/license changed.
     * </p>
     *
     * @param newPlaces  The list of places with updated values.
     * @param completion Completion with operation status.
     */
    private void update(ArrayList<Place> newPlaces, IPlaceSaver.GenericCompletion completion) {
        logger.debug("PLACES", "Merge updating places...");

        // Empty input skips both the store call and the properties cleanup.
        if (newPlaces.isEmpty()) {
            logger.info("PLACES", "No places to update founded.");
            completion.onResult(null);

            return;
        }

        placeStore.update(newPlaces, new IPlaceStore.UpdateCompletion() {
            @Override
            public void onSuccess() {
                logger.info("PLACES", "Success to update places during merge");
                // Completion is deferred until properties cleanup ends; cleanup failures are only
                // logged, so a successful store update always reports null.
                couldClearPlacesProperties(newPlaces, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Failed to update places during merge");
                completion.onResult(error);
            }
        });
    }

    /**
     * Removes a list of places from the database.
     *
     * @param newPlaces  The list of places to delete.
     * @param completion Completion with operation status.
     */
    private void remove(ArrayList<Place> newPlaces, IPlaceSaver.GenericCompletion completion) {
        logger.debug("PLACES", "Merge removing places...");

        // Empty input completes at once with null so the merge dispatch group still gets its
        // leave.
        if (newPlaces.isEmpty()) {
            logger.info("PLACES", "No places to remove founded.");
            completion.onResult(null);

            return;
        }

        placeStore.delete(newPlaces, new IPlaceStore.DeleteCompletion() {
            @Override
            public void onSuccess() {
                logger.info("PLACES", "Success to remove places during merge");
                completion.onResult(null);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Failed to remove places during merge");
                completion.onResult(error);
            }
        });
    }

    //endregion

    //region Private utilities

    /**
     * Determines if any iPerCloud license for the specified place has an invalid device token status.
     *
     * @param licenses List of licenses for the place
     * @return {@code true} if any iPerCloud license has an invalid status, {@code false} otherwise
     */
    private boolean hasInvalidStatusDeviceToken(List<ILicense> licenses) {
        // A null list means no license can be invalid.
        if (licenses == null) return false;

        // Only iPerCloud licenses count; MAX_DEVICES_REACHED or EXPIRED device token status on any
        // one of them is enough.
        return licenses.stream()
                .filter(l -> l.getType() == ILicense.Typology.IPERCLOUD)
                .anyMatch(license ->
                        license.getDeviceTokenStatus() == ILicense.DeviceTokenStatus.MAX_DEVICES_REACHED ||
                        license.getDeviceTokenStatus() == ILicense.DeviceTokenStatus.EXPIRED
                );
    }

    /**
     * Synchronizes account registration data after local changes.
     *
     * @param completion Callback invoked with {@code null} once synchronization finishes, even on failure
     */
    private void sync(IPlaceSaver.GenericCompletion completion) {
        accountRegistrationManager.sync(new IAccountRegistrationManager.RegistrationCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("PLACES", "Successfully synced after merge");
                completion.onResult(null);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Failed to sync after merge due to error " + error);
                // Failure is reported as null on purpose, so callers never branch on sync outcome.
                completion.onResult(null);
            }
        });
    }

    /**
     * Checks if the given place is an avatar with an expired iPerCloud license.
     *
     * @param place The place whose licenses are being evaluated
     * @return {@code true} if the place is an avatar and any iPerCloud license is expired,
     * {@code false} otherwise or if the license list is empty
     */
    private boolean containsExpiredLicenses(Place place) {
        List<ILicense> licenses = place.getLicenses();
        // Returns false before evaluating typology; unlike hasInvalidStatusDeviceToken there is no
        // null check, so the list must be non-null here.
        if (licenses.isEmpty()) return false;

        boolean isAvatar = place.getTypology() == IPlace.Typology.AVATAR;

        boolean isLicenseExpired = licenses.stream()
                .filter(l -> l.getType() == ILicense.Typology.IPERCLOUD)
                .anyMatch(l -> l.getStatus() == ILicense.Status.EXPIRED);

        // Both must hold; an expired iPerCloud license on a non-avatar place does not trigger
        // cleanup.
        return isAvatar && isLicenseExpired;
    }

    /**
     * Conditionally clears properties for a single place based on its status and license validity.
     *
     * @param place The place to evaluate
     * @param group Dispatch group coordinator
     */
    private void couldClearPlaceProperties(Place place, SdkDispatchGroup group) {
        boolean hasInvalidStatusDeviceToken = hasInvalidStatusDeviceToken(place.getLicenses());
        boolean containsExpiredLicenses = containsExpiredLicenses(place);

        // Any one of the three conditions deletes the stored properties for this place id.
        if (place.getStatus() == IPlace.Status.NOT_AUTHORIZED || hasInvalidStatusDeviceToken || containsExpiredLicenses) {
            // Both outcomes leave the group, so one failed deletion cannot stall notify for the
            // batch.
            databaseCleanService.deletePlaceProperties(place.getId(), new IDatabaseCleanService.Completion() {
                @Override
                public void onSuccess() {
                    logger.debug("PLACES", "Deleted place properties for place " + place);
                    group.leave();
                }

                @Override
                public void onFailure() {
                    logger.error("PLACES", "Failed to delete place properties for place " + place);
                    group.leave();
                }
            });
        } else {
            // Places needing no cleanup must still leave to balance the enter made by the caller.
            group.leave();
        }
    }

    /**
     * Clears properties for multiple places conditionally.
     * <p>
     * Evaluates each place and deletes its properties if it is unauthorized or has invalid/expired licenses,
     * then calls the completion callback once all places are processed.
     * </p>
     *
     * @param places     The list of places to evaluate
     * @param completion Callback invoked when all places have been processed
     */
    private void couldClearPlacesProperties(ArrayList<Place> places, IPlaceSaver.GenericCompletion completion) {
        SdkDispatchGroup group = new SdkDispatchGroup();

        for (Place newPlace : places) {
            // Enter comes before the call because the cleanup callback may leave the group.
            group.enter();
            couldClearPlaceProperties(newPlace, group);
        }

        // With an empty list no enter happens; the callers already return early when the list is
        // empty.
        group.notify(() -> {
            logger.debug("PLACES", "Cleared place properties!");
            completion.onResult(null);
        });
    }

    //endregion
}
