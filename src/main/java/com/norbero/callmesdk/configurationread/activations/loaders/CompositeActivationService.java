package com.norbero.callmesdk.configurationread.activations.loaders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IActivation;
import com.norbero.callmesdk.interfaces.IActivationService;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IActivationLoader;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;

/**
 * get reads only from the local loader. update and trigger go to the remote side, but only for
 * places that support activation requests.
 */
public final class CompositeActivationService implements IActivationService
{
    /** The main loader **/
    @NonNull
    private final IActivationLoader local;
    /** The updating loader **/
    @NonNull
    private final IActivationLoader remote;
    /** The queries triggerer **/
    @NonNull
    private final IQueryService     triggerer;
    /** The composite's logger **/
    @NonNull
    private final ILogger           logger;

    /**
     * Constructor
     *
     * @param local     The local activation loader getter
     * @param remote    The remote activation updater and getter
     * @param triggerer the queries triggerer
     */
    public CompositeActivationService(@NonNull final IActivationLoader local, @NonNull final IActivationLoader remote, @NonNull final IQueryService triggerer)
    {
        this.local = local;
        this.remote = remote;
        this.triggerer = triggerer;
        logger = SdkLogger.getInstance();
    }

    /**
     * Get the list of activations on a place
     *
     * @param nPlace  the place
     * @param results the results callback
     */
    @Override
    public void get(@Nullable final IPlace nPlace, @Nullable final Completion<ArrayList<IActivation>> results)
    {
        if (nPlace == null)
        {
            logger.error("ACTIVATIONS", "Cannot get activations. Place is null");
            // The results callback is declared @Nullable, so every branch checks it before use.
            if (results != null)
                results.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE)));
        }
        else
        {
            final Place place = (Place) nPlace;
            local.get(place, new IActivationLoader.Completion()
            {
                @Override
                public void onSuccess(@Nullable ArrayList<Activation> activations)
                {
                    // Copying into a new list widens the element type from Activation to
                    // IActivation. A null activations list yields an empty list.
                    final ArrayList<IActivation> lActivations = activations != null ? new ArrayList<IActivation>(activations) : new ArrayList<IActivation>();
                    if (results != null)
                        results.onResult(Result.success(lActivations));
                }

                @Override
                public void onFailure(@NonNull final InternalSDKError error)
                {
                    if (results != null)
                        results.onResult(Result.error(error));
                }
            });
        }
    }

    /**
     * Update the list of activations given a place
     *
     * @param nPlace  the place
     * @param results the results callback
     */
    @Override
    public void update(@Nullable final IPlace nPlace, @Nullable final Completion<ArrayList<IActivation>> results)
    {
        if (nPlace == null)
        {
            logger.error("ACTIVATIONS", "Cannot update activations. Place is null");
            if (results != null)
                results.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE)));
        }
        else
        {
            /** Firstly check for capabilities of this place in order to update the activations **/
            if (!SetCapabilityUtils.supports(nPlace.getCapabilities(), ICapability.Kind.SUPPORTS_ACTIVATIONS_REQUESTS))
            {
                logger.warning("ACTIVATIONS", "Cannot update activations since this place does not support them");
                if (results != null)
                    results.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_PLACE)));
            }
            else
            {
                final Place place = (Place) nPlace;
                remote.update(place, new IActivationLoader.Completion()
                {
                    @Override
                    public void onSuccess(@Nullable ArrayList<Activation> activations)
                    {
                        // This has the same copy and widening as in get. The remote loader may
                        // pass null here.
                        final ArrayList<IActivation> lActivations = activations != null ? new ArrayList<IActivation>(activations) : new ArrayList<IActivation>();
                        if (results != null)
                            results.onResult(Result.success(lActivations));
                    }

                    @Override
                    public void onFailure(@NonNull final InternalSDKError error)
                    {
                        if (results != null)
                            results.onResult(Result.error(error));
                    }
                });
            }
        }
    }

    /**
     * Trigger an activation on a particular place
     *
     * @param activation the activation
     * @param nPlace     the place where the activation should be subject to trigger event
     * @param results    the callback that is called when result is achieved
     */
    @Override
    public void trigger(@Nullable final IActivation activation, @Nullable final IPlace nPlace, @Nullable final Completion<Void> results)
    {
        if (activation == null || nPlace == null)
        {
            logger.error("ACTIVATIONS", "Cannot trigger activation if activation or place are null");
            if (results != null)
                results.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
        }
        else
        {
            // Triggering requires the same capability as updating.
            if (!SetCapabilityUtils.supports(nPlace.getCapabilities(), ICapability.Kind.SUPPORTS_ACTIVATIONS_REQUESTS))
            {
                logger.warning("ACTIVATIONS", "Cannot trigger activation since this place does not support them");
                if (results != null)
                    results.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_PLACE)));
            }
            else
            {
                // The activation is wrapped in an ACTIVATE command and sent through the query
                // service.
                final CallMeCommand.Kind triggerCommand = new CallMeCommand.Kind(CallMeCommand.Kind.Type.ACTIVATE, activation);
                final Place place = (Place) nPlace;

                triggerer.executeCommand(triggerCommand, place, new com.norbero.callmesdk.callmequery.protocols.Completion<Void>()
                {
                    /**
                     * Callback called when the command has been executed correctly.
                     *
                     * @param content The requested object of type R
                     */
                    @Override
                    public void onSuccess(@Nullable Void content)
                    {
                        logger.debug("ACTIVATIONS", "Trigger performed successfully");
                        if (results != null)
                            results.onResult(Result.success());
                    }

                    /**
                     * Callback called when the command fails. Error provide information on the
                     * cause.
                     *
                     * @param error the error
                     */
                    @Override
                    public void onFailure(@NonNull final InternalSDKError error)
                    {
                        logger.error("ACTIVATIONS", "Activation trigger failed due to error " + error);
                        if (results != null)
                            results.onResult(Result.error(error));
                    }
                });
            }
        }
    }
}
