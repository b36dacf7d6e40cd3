/*
 * Adds a place from a scanned QR string in three asynchronous steps. First, a pipeline chosen by
 * the QR's mapped type registers the place remotely and returns its identifying info. Next, the
 * loader reloads the full place list so the new place can be found by uid and channel number.
 * Finally, a default status may be written back through the place changer. Every outcome,
 * including early rejection, is delivered through the single completion passed to add.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalPlaceServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.internalinterfaces.InternalCompletion;
import com.norbero.callmesdk.internalinterfaces.InternalResult;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.qr.QRCodePolicy;
import com.norbero.callmesdk.utility.Utils;

import java.util.ArrayList;
import java.util.Map;

public final class RemotePlaceAdder implements IPlaceAdder {

    private final IPlaceLoader loader;
    /**
     * One add pipeline per QR type; a type with no entry, or with a null entry, is rejected as
     * INVALID_QR.
     */
    private final Map<PlaceGroupTypeMapper.PipelineType, AddPlacePipeline> pipelines;
    /**
     * Status to apply to a freshly added place of each type; a missing entry yields null, which
     * means no override.
     */
    private final Map<PlaceGroupTypeMapper.PipelineType, IPlace.Status> defaultStatuses;
    private final IPlaceChanger placeChanger;
    private final ILogger logger;

    public RemotePlaceAdder(final IPlaceLoader loader,
                            final Map<PlaceGroupTypeMapper.PipelineType, AddPlacePipeline> pipelines,
                            final Map<PlaceGroupTypeMapper.PipelineType, IPlace.Status> defaultStatuses,
                            final IPlaceChanger placeChanger) {

        this.loader = loader;
        this.pipelines = pipelines;
        this.defaultStatuses = defaultStatuses;
        this.placeChanger = placeChanger;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void add(final String qr, final InternalCompletion<Place> completion) {
        logger.debug("PLACES", "Adding place from QR: " + qr);

        // The mapped type selects both the pipeline and the default status used after the pipeline
        // succeeds.
        final PlaceGroupTypeMapper.PipelineType type = PlaceGroupTypeMapper.getType(qr);

        // A null map or an unsupported type fails at once, before any network call.
        if (pipelines == null || !pipelines.containsKey(type)) {
            logger.error("PLACES", "Failed to add place from QR. Invalid QR: type not supported");
            completion.onResult(InternalResult.error(new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR)));
            return;
        }

        final AddPlacePipeline pipeline = pipelines.get(type);

        // containsKey is also true for a key mapped to null, so a null pipeline is handled here
        // and reported with the same INVALID_QR error.
        if (pipeline != null) {
            pipeline.addFromQR(qr, result -> {
                if (result.isSuccess()) {
                    logger.debug("PLACES", "Added place from QR. Identifying place...");
                    IPlace.Status finalStatus = defaultStatuses.get(type);
                    // Association-only QR codes never get the default status; clearing it here
                    // makes fetchPlaces return the place exactly as loaded.
                    if (QRCodePolicy.canBeUsedOnlyFor(QRCodePolicy.Typology.ASSOCIATION, qr)) {
                        finalStatus = null;
                    }
                    // The pipeline result only identifies the place, so the full Place object has
                    // to come from a reload.
                    fetchPlaces(result.getData(), finalStatus, completion);
                } else {
                    final InternalSDKError error = result.getError();
                    logger.error("PLACES", "Failed to add place from QR. Pipeline failed with error " + error);
                    completion.onResult(InternalResult.error(error));
                }
            });
        } else {
            logger.error("PLACES", "Failed to add place from QR. Invalid QR: type not supported. Pipeline is null");
            completion.onResult(InternalResult.error(new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR)));
        }
    }

    /**
     * Reloads all places and picks the one matching the added uid and channel number. The status
     * override applies only when a status was given and the place reports AVAILABLE interaction;
     * otherwise the place is returned as loaded.
     */
    private void fetchPlaces(final AddedPlaceInfo addedPlaceInfo, final IPlace.Status overridenStatus, final InternalCompletion<Place> completion) {
        this.loader.update(new IPlaceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                final Place addedPlace = Utils.searchPlace(places, addedPlaceInfo.uid, addedPlaceInfo.channel_number);

                if (addedPlace != null) {
                    logger.debug("PLACES", "Using addedPlaceInfo for identifying added place");
                    if (overridenStatus != null && addedPlace.getInteractionAvailability().equals(IPlace.InteractionAvailability.AVAILABLE)) {
                        logger.debug("PLACES", "Overriding status " + overridenStatus + ", for identified added place: " + addedPlace);
                        RemotePlaceAdder.this.changePlaceKnownStatus(addedPlace, overridenStatus, completion);
                    } else {
                        logger.debug("PLACES", "No override status found, used addedPlaceInfo for identifying added place: " + addedPlace);
                        completion.onResult(InternalResult.success(addedPlace));
                    }
                } else {
                    // A reload that succeeds but lacks the new place is reported as BACKEND_ERROR.
                    logger.error("PLACES", "Added place can't be found among all places using addedPlaceInfo, failing...");
                    completion.onResult(InternalResult.error(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR)));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.warning("PLACES", "Failed to update places. Returning null...");
                // A failed reload is reported as success with a null place, so callers can receive
                // a null Place on the success path.
                completion.onResult(InternalResult.success(null));
            }
        });
    }

    /**
     * Sets the status on the local Place first so the object handed to the changer carries it. The
     * callback reports the error when it is non-null, and otherwise the updated place.
     */
    private void changePlaceKnownStatus(final Place place, final IPlace.Status status, final InternalCompletion<Place> completion) {
        place.update(status);
        placeChanger.change(place, e -> {
            if (e != null) {
                logger.debug("PLACES", "Failed updating place " + place + " for status updating: " + e);
                completion.onResult(InternalResult.error(e));
            } else {
                completion.onResult(InternalResult.success(place));
            }
        });
    }
}
