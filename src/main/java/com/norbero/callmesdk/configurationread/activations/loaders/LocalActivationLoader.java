package com.norbero.callmesdk.configurationread.activations.loaders;

import androidx.annotation.NonNull;

import com.norbero.callmesdk.database.activations.IActivationStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IActivationLoader;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

/**
 * An implementation for the local database activations loader and getter
 */
public final class LocalActivationLoader implements IActivationLoader
{
    /** The storage instance for activations in database **/
    @NonNull
    private final IActivationStore store;
    /** The logger instance **/
    @NonNull
    private final ILogger          logger;

    /**
     * Constructor
     *
     * @param store The activation store
     */
    public LocalActivationLoader(@NonNull final IActivationStore store)
    {
        // Serves activations only from the local database store.
        this.store = store;
        this.logger = SdkLogger.getInstance();
    }

    /**
     * Get these activations associated with this place
     *
     * @param place      the place
     * @param completion the completion
     */
    @Override
    public void get(@NonNull final Place place, @NonNull final Completion completion)
    {
        // retrieve from database
        store.retrieve(place, new IActivationStore.RetrieveCompletion()
        {
            @Override
            public void onSuccess(@NonNull ArrayList<Activation> activations)
            {
                logger.debug("ACTIVATIONS", "Successfully retrieved activations from database");
                // The store guarantees a non-null list, which may be empty when nothing has been
                // saved for the place.
                completion.onSuccess(activations);
            }

            @Override
            public void onFailure(@NonNull InternalSDKError error)
            {
                logger.error("ACTIVATIONS", "Failed to retrieve activations from database");
                completion.onFailure(error);
            }
        });
    }

    /**
     * Reload the list of activations from the database
     *
     * @param place      the place
     * @param completion the completion callback
     */
    @Override
    public void update(@NonNull final Place place, @NonNull final Completion completion)
    {
        // get local, update is not supported
        get(place, completion);
    }
}
