/*
 * Replaces a place's stored activations in a local store in two steps: it deletes that place's
 * activations, then inserts the new list. The insert is only started from inside the delete's
 * success callback, so the two store calls never overlap. The caller's completion runs once,
 * either on insert success or on the first failure. A failed delete skips the insert entirely.
 */
package com.norbero.callmesdk.configurationread.activations;

import androidx.annotation.NonNull;

import com.norbero.callmesdk.database.activations.IActivationStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IActivationSaver;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public final class LocalActivationSaver implements IActivationSaver
{
    /** The database storage for activations **/
    @NonNull
    private final IActivationStore store;
    /** The logger **/
    @NonNull
    private final ILogger          logger;

    /**
     * Constructor
     *
     * @param store The store
     */
    public LocalActivationSaver(@NonNull final IActivationStore store)
    {
        this.store = store;
        this.logger = SdkLogger.getInstance();
    }

    /**
     * Replace the activations stored for this place with the given ones
     *
     * @param activations the activations to insert
     * @param place       the place to which the activations apply
     * @param completion  the completion callback
     */
    @Override
    public void insert(@NonNull final ArrayList<Activation> activations, @NonNull final Place place, @NonNull final Completion completion)
    {
        store.delete(place, new IActivationStore.DeleteCompletion()
        {
            @Override
            public void onSuccess()
            {
                logger.debug("ACTIVATIONS", "Successfully cleared activations from database");

                // Inserting only after the delete succeeds keeps the stored set equal to the given
                // list instead of merging it with old entries. If this insert fails, the place's
                // old activations are already gone and none of the new ones are stored.
                store.insert(activations, new IActivationStore.InsertCompletion()
                {
                    @Override
                    public void onSuccess()
                    {
                        logger.debug("ACTIVATIONS", "Successfully saved activations in database");
                        // Success is reported only once both the delete and the insert have
                        // completed.
                        completion.onSuccess();
                    }

                    @Override
                    public void onFailure(@NonNull InternalSDKError error)
                    {
                        logger.error("ACTIVATIONS", "An error occurred while inserting activations in database");
                        completion.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull InternalSDKError error)
            {
                logger.error("ACTIVATIONS", "Failed to clear activations from database");
                // On a delete failure the insert is never attempted, and the store's error is
                // passed to the caller as is.
                completion.onFailure(error);
            }
        });
    }
}
