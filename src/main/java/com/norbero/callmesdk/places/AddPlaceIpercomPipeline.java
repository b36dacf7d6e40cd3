/*
 * Validates the QR string before any network call, then runs three service calls in a nested
 * callback chain: cloud registration, then channel setup, then master sharing. The QR object
 * parsed up front is captured by every callback, and the caller's completion is passed down to
 * each step. Every failure path and the final success report through that completion. A validation
 * error is reported synchronously from addFromQR. Service errors arrive from whichever callback
 * fails.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalPlaceServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.InternalCompletion;
import com.norbero.callmesdk.internalinterfaces.InternalResult;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.qr.IGenericQR;
import com.norbero.callmesdk.models.qr.IGenericQRDeserializer;
import com.norbero.callmesdk.models.qr.QRCodePolicy;
import com.norbero.callmesdk.models.qr.StandaloneQRCode;

import java.util.ArrayList;

/**
 * Adds a standalone device from its QR in three chained async steps: register the device in Norbero
 * Cloud, add its channels, then set master sharing. Each step starts only from the previous step's
 * onSuccess, and the first failure ends the chain with that error.
 */
public final class AddPlaceIpercomPipeline implements AddPlacePipeline {

    private final AddDeviceToNorberoCloudService addDevice2UCService;
    private final AddChannelsToDeviceService addChannelsToDeviceService;
    private final ISetMasterSharingService setMasterSharingService;
    private final ILogger logger;

    public AddPlaceIpercomPipeline(AddDeviceToNorberoCloudService addDevice2UCService, AddChannelsToDeviceService addChannelsToDeviceService, ISetMasterSharingService setMasterSharingService) {
        this.addDevice2UCService = addDevice2UCService;
        this.addChannelsToDeviceService = addChannelsToDeviceService;
        this.setMasterSharingService = setMasterSharingService;
        // The logger comes from the shared SDK singleton rather than the constructor, so only the
        // three services can be swapped in tests.
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void addFromQR(String qr, InternalCompletion<AddedPlaceInfo> completion) {
        try {
            // Parsing, required-field, expiry and policy checks all happen here. Any
            // InternalPlaceServiceError skips the service chain and is delivered through the catch
            // below.
            StandaloneQRCode qrCode = validateQR(qr);
            // The uid and model value come straight from the validated QR. The resulting device's
            // id is what the channel step needs next.
            addDevice2UCService.addDevice(qrCode.getUid(), qrCode.getModelValue(), false, new AddDeviceToNorberoCloudService.Completion() {
                @Override
                public void onSuccess(VirtualDevice device) {
                    logger.debug("PLACES", "Ipercom pipeline successfully added device to Norbero Cloud. Adding channels...");
                    // The original QR is forwarded rather than re-read from the device, because
                    // the later steps need its channel, uid and name.
                    addChannels(qrCode, device, completion);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("PLACES", "Ipercom pipeline add failed due to error " + error);
                    completion.onResult(InternalResult.error(error));
                }
            });
        } catch (InternalPlaceServiceError e) {
            logger.error("PLACES", "Ipercom pipeline add failed due to exception " + e.getMessage());
            completion.onResult(InternalResult.error(e));
        }
    }

    private void addChannels(StandaloneQRCode qrCode, VirtualDevice device, InternalCompletion<AddedPlaceInfo> completion) {
        // The three channel numbers are the negated QR channel, zero and the channel itself, in
        // that order. For channel 3 the list is [-3, 0, 3]. getChannel was checked non-null during
        // validation, so unboxing here cannot fail on a null.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(-qrCode.getChannel());
        list.add(0);
        list.add(qrCode.getChannel());
        // device.id is the id returned by the cloud registration step, not the QR uid.
        addChannelsToDeviceService.addChannelsToDevice(list, device.id, qrCode.getModelValue(), false, new AddChannelsToDeviceService.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("PLACES", "Ipercom pipeline successfully added channels to device. Setting master sharing...");
                setMasterSharing(qrCode, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Ipercom pipeline addChannelsToDevice failed due to error " + error);
                completion.onResult(InternalResult.error(error));
            }
        });
    }

    private void setMasterSharing(StandaloneQRCode qrCode, InternalCompletion<AddedPlaceInfo> completion) {
        // The QR's own name is passed as the sharing name. The two-voice pipeline takes this name
        // from a device-status lookup instead.
        setMasterSharingService.set(qrCode.getChannel(), qrCode.getUid(), qrCode.getName(), new ISetMasterSharingService.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("PLACES", "Ipercom pipeline successfully set master sharing");
                // The reported place is built from the QR uid and channel, not from the cloud
                // device id.
                completion.onResult(InternalResult.success(new AddedPlaceInfo(qrCode.getUid(), qrCode.getChannel())));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Ipercom pipeline failed to set master sharing due to error " + error);
                completion.onResult(InternalResult.error(error));
            }
        });
    }

    /**
     * Check order decides the error code. Unparsable or incomplete QRs give INVALID_QR, then an
     * expired one gives EXPIRED_QR, then a disallowed ASSOCIATION use gives INVALID_QR.
     */
    private StandaloneQRCode validateQR(String qr) throws InternalPlaceServiceError {

        StandaloneQRCode standaloneQRCode = checkingMissingParametersQR(qr);

        if (!standaloneQRCode.isValid()) {
            logger.error("PLACES", "Ipercom pipeline add failed: QR Code is expired");
            throw new InternalPlaceServiceError(PlaceServiceErrorCode.EXPIRED_QR);
        }

        if (!QRCodePolicy.canBeUsed(QRCodePolicy.Typology.ASSOCIATION, standaloneQRCode)) {
            // getDestinations is non-null here because the missing-parameter check already
            // rejected null or empty destinations.
            logger.warning("QR_PIPELINE", "Cannot ask for sharing QR code because destinations are: " + standaloneQRCode.getDestinations().toString());
            throw new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR);
        }
        return standaloneQRCode;
    }

    private StandaloneQRCode checkingMissingParametersQR(String qr) throws InternalPlaceServiceError {
        // A new Gson is built on every call, with the IGenericQR deserializer registered so nested
        // QR types inside the payload can be read.
        Gson gson = new GsonBuilder().registerTypeAdapter(IGenericQR.class, new IGenericQRDeserializer()).create();
        try {
            StandaloneQRCode standaloneQRCode = gson.fromJson(qr, StandaloneQRCode.class);
            // fromJson can yield null, for example on empty input, so null is rejected first.
            // Either check or par is enough, but destinations must be non-empty and channel, model
            // and uid must be present.
            if (standaloneQRCode == null ||
                    standaloneQRCode.getDestinations() == null ||
                    standaloneQRCode.getDestinations().isEmpty() ||
                    standaloneQRCode.getChannel() == null ||
                    (standaloneQRCode.getCheck() == null && standaloneQRCode.getPar() == null) ||
                    standaloneQRCode.getModel() == null ||
                    standaloneQRCode.getUid() == null) {
                throw new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR);
            }
            return standaloneQRCode;
        } catch (JsonSyntaxException exc) {
            throw new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR);
        }
    }
}
