/*
 * Removes a place in three chained asynchronous steps: the relation for the place's uid and
 * channel id is removed through the relation remover, then the place is deleted from the local
 * place store, then account registration is synced. Each step starts only from the success
 * callback of the step before, so a failure stops the chain and goes to the caller's completion.
 * The final sync never fails the removal; its outcome is only logged before success is reported.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IAccountRegistrationManager;
import com.norbero.callmesdk.internalinterfaces.IPlaceRemover;
import com.norbero.callmesdk.internalinterfaces.IRelationRemover;
import com.norbero.callmesdk.logging.SdkLogger;

public class CompositePlaceRemover implements IPlaceRemover {

    private final IRelationRemover relationRemover;
    private final IAccountRegistrationManager accountRegistrationManager;
    private final IPlaceStore placeStore;
    private final ILogger logger;

    /**
     * Only way to build an instance; the logger always comes from the shared SdkLogger instance
     * rather than from the caller.
     */
    public static CompositePlaceRemover create(IRelationRemover relationRemover, IAccountRegistrationManager accountRegistrationManager, IPlaceStore placeStore) {
        return new CompositePlaceRemover(relationRemover, accountRegistrationManager, placeStore);
    }

    private CompositePlaceRemover(IRelationRemover relationRemover, IAccountRegistrationManager accountRegistrationManager, IPlaceStore placeStore) {

        this.relationRemover = relationRemover;
        this.accountRegistrationManager = accountRegistrationManager;
        this.placeStore = placeStore;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void remove(Place place, Completion completion) {

        // A null place, or a place missing its uid or channel id, fails with INVALID_PLACE before
        // any removal work starts.
        if (place == null) {
            logger.error("PLACES", "Place is null");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE));
            return;
        }

        var uid = place.getUid();
        var channelId = place.getChannelId();

        if (uid == null || channelId == null) {
            logger.error("PLACES", "remove called with invalid parameters. uid = " + uid + " channelId = " + channelId);
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE));
            return;
        }

        // The local record is deleted only after relation removal succeeds, so a failed relation
        // removal leaves the stored place untouched.
        relationRemover.remove(uid, channelId, new IRelationRemover.Completion() {

            @Override
            public void onSuccess() {
                delete(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Place deletion failed due to cloud error");
                completion.onFailure(error);
            }
        });
    }

    private void delete(Place place, Completion completion) {

        // If the store delete fails, the earlier relation removal is not undone; the caller just
        // receives the store error.
        placeStore.delete(place, new IPlaceStore.DeleteCompletion() {

            @Override
            public void onSuccess() {

                logger.info("PLACES", "Deleted place: " + place);
                // Success reaches the caller only after the sync callback runs, whichever way the
                // sync ends.
                sync(completion::onSuccess);
            }

            @Override
            public void onFailure(InternalSDKError error) {

                logger.error("PLACES", "Fails to delete place: " + place + " with error: " + error);
                completion.onFailure(error);
            }
        });
    }

    private void sync(VoidCompletion completion) {

        accountRegistrationManager.sync(new IAccountRegistrationManager.RegistrationCompletion() {

            @Override
            public void onSuccess() {
                logger.info("PLACES", "Sync after Place removal success");
                completion.onResult();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Sync errors are swallowed: the place is already gone from the store, so the
                // removal still counts as successful.
                logger.error("PLACES", "Sync after Place removal error: " + error);
                completion.onResult();
            }
        });
    }

    private interface VoidCompletion {
        void onResult();
    }
}
