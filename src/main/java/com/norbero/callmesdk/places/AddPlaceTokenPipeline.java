/*
 * Handles token QR codes with a single step. The QR is parsed and checked, then its token goes to
 * the new-sharing service, which also receives the caller's completion directly. Unlike the
 * association pipelines, this one applies no expiry check. The QR is accepted if policy allows
 * either sharing or transfer. Validation failures are logged and reported through the completion
 * without any service call.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalPlaceServiceError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.InternalCompletion;
import com.norbero.callmesdk.internalinterfaces.InternalResult;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.qr.IGenericQR;
import com.norbero.callmesdk.models.qr.IGenericQRDeserializer;
import com.norbero.callmesdk.models.qr.QRCodePolicy;
import com.norbero.callmesdk.models.qr.TokenQRCode;

public final class AddPlaceTokenPipeline implements AddPlacePipeline {
    private final ISetNewSharing setNewSharingService;
    private final Gson gson;
    private final ILogger logger;

    public AddPlaceTokenPipeline(ISetNewSharing setNewSharingService) {
        // The default Gson registers the IGenericQR deserializer, matching what the other
        // pipelines build per call.
        this(setNewSharingService, new GsonBuilder().registerTypeAdapter(IGenericQR.class, new IGenericQRDeserializer()).create());
    }

    /**
     * This constructor allows injecting a configured Gson. It is kept for the pipeline's lifetime
     * and reused on every parse.
     */
    public AddPlaceTokenPipeline(ISetNewSharing setNewSharingService, Gson gson) {
        this.setNewSharingService = setNewSharingService;
        this.gson = gson;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void addFromQR(String qr, InternalCompletion<AddedPlaceInfo> completion) {
        try {
            TokenQRCode qrCode = validateQR(qr);
            // The completion is handed straight to the sharing service, so success and service
            // errors are reported by that service, not by this pipeline.
            setNewSharingService.setNewSharing(qrCode.getToken(), completion);
        } catch (InternalPlaceServiceError e) {
            logger.error("PLACES", "Failed to add with place token pipeline: " + e);
            completion.onResult(InternalResult.error(e));
        }
    }

    private TokenQRCode validateQR(String qr) throws InternalPlaceServiceError {
        TokenQRCode tokenQRCode = checkingMissingParametersQR(qr);

        // Rejection needs both typologies to fail: a QR usable for SHARING or for TRANSFER passes.
        if (!QRCodePolicy.canBeUsed(QRCodePolicy.Typology.SHARING, tokenQRCode) && !QRCodePolicy.canBeUsed(QRCodePolicy.Typology.TRANSFER, tokenQRCode)) {
            logger.warning("QR_PIPELINE", "Cannot ask for sharing QR code because destinations are: " + tokenQRCode.getDestinations().toString());
            throw new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR);
        }
        return tokenQRCode;
    }

    private TokenQRCode checkingMissingParametersQR(String qr) throws InternalPlaceServiceError {
        try {
            TokenQRCode tokenQRCode = gson.fromJson(qr, TokenQRCode.class);
            // Destinations must be non-empty. Model, token, from and role must all be present, and
            // a null parse result, as from empty input, also counts as invalid.
            if (tokenQRCode == null ||
                    tokenQRCode.getDestinations() == null ||
                    tokenQRCode.getDestinations().isEmpty() ||
                    tokenQRCode.getModel() == null ||
                    tokenQRCode.getToken() == null ||
                    tokenQRCode.getFrom() == null ||
                    tokenQRCode.getRole() == null) {
                throw new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR);
            }
            return tokenQRCode;
        } catch (JsonSyntaxException exc) {
            throw new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR);
        }
    }
}
