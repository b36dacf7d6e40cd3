/*
 * Loads a place's activations through a query service and, on update, also persists them and
 * notifies listeners. get builds an ActivationsQuery for the place and passes the service's result
 * straight to the caller. update(Place) chains get with the saver's insert, so the caller receives
 * the list only after it has been stored. update(IPlace) wraps that chain for the update manager
 * and reports a single nullable-error result. It also fires the optional notifier with either a
 * reason carrying the new activations or an ACTIVATIONS_UPDATE_FAILED error. No state is kept
 * between calls.
 */
package com.norbero.callmesdk.configurationread.activations.loaders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.configurationread.activations.query.ActivationsQuery;
import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalUpdateManagerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IActivationLoader;
import com.norbero.callmesdk.internalinterfaces.IActivationSaver;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.internalinterfaces.composed.IActivationsLoaderUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import java.util.ArrayList;

public final class ActivationLoaderWithSaver implements IActivationsLoaderUpdatable
{
    /** The configuration read query loader **/
    @NonNull
    private final IQueryService         loader;
    /** The saver **/
    @NonNull
    private final IActivationSaver      saver;
    /** The notifier **/
    @Nullable
    private final ITriggerUpdateManager notifier;
    /** The logger **/
    @NonNull
    private final ILogger               logger;

    /**
     * Constructor
     *
     * @param loader   The query service loader
     * @param saver    The saver
     * @param notifier The notifier
     */
    public ActivationLoaderWithSaver(@NonNull final IQueryService loader, @NonNull final IActivationSaver saver, @Nullable final ITriggerUpdateManager notifier)
    {
        this.loader = loader;
        this.saver = saver;
        this.notifier = notifier;
        logger = SdkLogger.getInstance();
    }

    /**
     * Get these for this place
     *
     * @param place      the place
     * @param completion the completion callback
     */
    @Override
    public void get(@NonNull final Place place, @NonNull final IActivationLoader.Completion completion)
    {
        logger.debug("ACTIVATIONS", "Getting activations...");

        // The try covers both building the query and starting the request, so an InternalSDKError
        // thrown synchronously by either one reaches the same completion, with no asynchronous
        // callback.
        try
        {
            final ActivationsQuery query = new ActivationsQuery(place);
            loader.retrieveData(query, place, new com.norbero.callmesdk.callmequery.protocols.Completion<ArrayList<Activation>>()
            {
                @Override
                public void onSuccess(@Nullable final ArrayList<Activation> content)
                {
                    // The content, which may be null, is passed on unchanged and is not logged on
                    // success.
                    completion.onSuccess(content);
                }

                @Override
                public void onFailure(@NonNull final InternalSDKError error)
                {
                    logger.error("ACTIVATIONS", "Cannot perform query for getting activations due to error: " + error.getMessage());
                    completion.onFailure(error);
                }
            });
        }
        catch (InternalSDKError error)
        {
            logger.error("ACTIVATIONS", "Cannot get activations due to error: " + error.getMessage());
            completion.onFailure(error);
        }
    }

    /**
     * Update the list of activations with remote values
     *
     * @param place      the place
     * @param completion the completion callback
     */
    @Override
    public void update(@NonNull final Place place, @NonNull final IActivationLoader.Completion completion)
    {
        logger.debug("ACTIVATIONS", "Updating activations...");

        get(place, new IActivationLoader.Completion()
        {
            @Override
            public void onSuccess(@Nullable ArrayList<Activation> activations)
            {
                // The fetched list is handed to the saver exactly as received, replacing whatever
                // was stored for this place.
                saver.insert(activations, place, new IActivationSaver.Completion()
                {
                    @Override
                    public void onSuccess()
                    {
                        // The caller gets the same list that was saved, and only after the save
                        // completes; a save failure turns a successful fetch into onFailure.
                        completion.onSuccess(activations);
                    }

                    @Override
                    public void onFailure(@NonNull InternalSDKError error)
                    {
                        completion.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull InternalSDKError error)
            {
                // A fetch error is forwarded, and nothing is saved.
                completion.onFailure(error);
            }
        });
    }

    /**
     * Performs update of the contained data. It should also trigger listeners in case of new data available
     *
     * @param place      the place for this update request
     * @param completion completion called when the update is finished
     */
    @Override
    public void update(@Nullable IPlace place, @Nullable final IUpdatable.UpdatableCompletion completion)
    {
        logger.debug("ACTIVATIONS", "Updating activations...");

        // A null place returns early with an ACTIVATIONS_UPDATE_FAILED error.
        if (place == null)
        {
            logger.error("ACTIVATIONS", "Cannot update activations due to null place");
            if (completion != null)
            {
                // The cast picks the error constructor that takes a Place; on this path the
                // notifier is not triggered.
                completion.onResult(new InternalUpdateManagerError(UpdateManagerErrorCode.ACTIVATIONS_UPDATE_FAILED, (Place) null));
            }
            return;
        }

        // The cast requires the IPlace to be a Place; any other implementation throws
        // ClassCastException here.
        final Place cPlace = (Place) place;

        // This call goes to the Place overload above, so both the fetch and the save finish before
        // listeners or the completion are called.
        update(cPlace, new IActivationLoader.Completion()
        {
            @Override
            public void onSuccess(@Nullable ArrayList<Activation> activations)
            {
                logger.info("ACTIVATIONS", "Updated activations correctly from remote with new: " + activations);
                if (notifier != null)
                {
                    // Listeners are triggered with the new list and the place before the
                    // completion runs.
                    notifier.triggerListeners(Reason.reasonWithActivations(activations, cPlace));
                }
                // The completion is declared @Nullable, so it is checked before being called, both
                // here and in onFailure.
                if (completion != null)
                {
                    // A null result tells the update manager that the update succeeded.
                    completion.onResult(null);
                }
            }

            @Override
            public void onFailure(@NonNull final InternalSDKError error)
            {
                logger.error("ACTIVATIONS", "Cannot update activations due to error: " + error);
                if (notifier != null)
                {
                    // Listeners receive a generic ACTIVATIONS_UPDATE_FAILED error tied to the
                    // place, while the completion below receives the original fetch or save error.
                    notifier.triggerListeners(new InternalUpdateManagerError(UpdateManagerErrorCode.ACTIVATIONS_UPDATE_FAILED, cPlace));
                }

                if (completion != null)
                {
                    completion.onResult(error);
                }
            }
        });
    }
}
