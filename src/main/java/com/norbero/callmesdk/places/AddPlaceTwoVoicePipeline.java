/*
 * Adds a place from a two-voice QR. After validation it looks up the device status by uid and uses
 * the returned installation name as the sharing name. It then sets master sharing on the QR
 * channel and finally aligns the channel flags using the QR's low-power flag. Each step starts
 * only from the previous step's success, and any failure ends the chain through the caller's
 * completion. Success reports the QR uid and channel.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.channel.IChannelFlagsAligner;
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
import com.norbero.callmesdk.models.qr.TwoVoiceQRCode;

public final class AddPlaceTwoVoicePipeline implements AddPlacePipeline {
    private final IGetDeviceStatusService getDeviceStatusService;
    private final ISetMasterSharingService setMasterSharingService;
    private final IChannelFlagsAligner channelFlagsAligner;
    private final ILogger logger;


    public AddPlaceTwoVoicePipeline(IGetDeviceStatusService getDeviceStatusService, ISetMasterSharingService setMasterSharingService, IChannelFlagsAligner channelFlagsAligner) {
        this.getDeviceStatusService = getDeviceStatusService;
        this.setMasterSharingService = setMasterSharingService;
        this.channelFlagsAligner = channelFlagsAligner;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void addFromQR(String qr, InternalCompletion<AddedPlaceInfo> completion) {
        try {
            // Validation errors are caught below and returned without any status request being
            // made.
            TwoVoiceQRCode qrCode = this.validateQR(qr);
            this.getDeviceStatusService.getStatusForUID(qrCode.getUid(), new IGetDeviceStatusService.Completion() {
                public void onSuccess(DeviceStatus deviceStatus) {
                    // The installation name from the device status, not a QR field, becomes the
                    // name passed to master sharing.
                    AddPlaceTwoVoicePipeline.this.setSharingService(qrCode, deviceStatus.getInstallationName(), completion);
                }

                public void onFailure(InternalSDKError error) {
                    // Status-lookup failures are forwarded without logging, unlike the later
                    // steps.
                    completion.onResult(InternalResult.error(error));
                }
            });
        } catch (InternalPlaceServiceError e) {
            completion.onResult(InternalResult.error(e));
        }
    }

    private void setSharingService(TwoVoiceQRCode qrCode, String relationName, InternalCompletion<AddedPlaceInfo> completion) {
        this.setMasterSharingService.set(qrCode.getChannel(), qrCode.getUid(), relationName, new ISetMasterSharingService.Completion() {
            public void onSuccess() {
                // this refers to the anonymous Completion, whose private helper below runs the
                // flag alignment.
                this.alignChannelFlags(qrCode, completion);
            }

            private void alignChannelFlags(TwoVoiceQRCode qrCode, InternalCompletion<AddedPlaceInfo> completion) {
                // The aligner's callback receives null on success and an error otherwise.
                // getChannel and isLowPowerEnabled were checked non-null during validation.
                channelFlagsAligner.align(qrCode.getUid(), qrCode.getChannel(), qrCode.isLowPowerEnabled(), (error) -> {
                    if (error != null) {
                        logger.error("QR_PIPELINE", "Cannot align channel flags due to " + error);
                        completion.onResult(InternalResult.error(error));
                    } else {
                        logger.info("QR_PIPELINE", "Channel flag aligned, return place info");
                        completion.onResult(InternalResult.success(new AddedPlaceInfo(qrCode.getUid(), qrCode.getChannel())));
                    }

                });
            }

            public void onFailure(InternalSDKError error) {
                AddPlaceTwoVoicePipeline.this.logger.error("QR_PIPELINE", "Cannot set master sharing due to error: " + error);
                completion.onResult(InternalResult.error(error));
            }
        });
    }

    private TwoVoiceQRCode validateQR(String qr) throws InternalPlaceServiceError {
        // Order matters: missing or unparsable fields give INVALID_QR before the expiry check, so
        // an incomplete expired QR is reported as invalid.
        TwoVoiceQRCode bodyCloudQRCode = this.checkingMissingParametersQR(qr);
        if (!bodyCloudQRCode.isValid()) {
            this.logger.warning("QR_PIPELINE", "The QR code is expired");
            throw new InternalPlaceServiceError(PlaceServiceErrorCode.EXPIRED_QR);
        } else if (!QRCodePolicy.canBeUsed(QRCodePolicy.Typology.ASSOCIATION, bodyCloudQRCode)) {
            this.logger.warning("QR_PIPELINE", "Cannot ask for association QR code because destinations are: " + bodyCloudQRCode.getDestinations().toString());
            throw new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR);
        } else {
            return bodyCloudQRCode;
        }
    }

    private TwoVoiceQRCode checkingMissingParametersQR(String qr) throws InternalPlaceServiceError {
        // A fresh Gson with the IGenericQR deserializer is built on each validation.
        Gson gson = new GsonBuilder().registerTypeAdapter(IGenericQR.class, new IGenericQRDeserializer()).create();

        try {
            TwoVoiceQRCode bodyCloudQRCode = gson.fromJson(qr, TwoVoiceQRCode.class);
            // All of these must be present: non-empty destinations, MAC address, uid, channel, the
            // timestamp field and both Boolean flags. Any null, or a null parse result, gives
            // INVALID_QR.
            if (bodyCloudQRCode != null && bodyCloudQRCode.getDestinations() != null && !bodyCloudQRCode.getDestinations().isEmpty() && bodyCloudQRCode.getMacAddress() != null && bodyCloudQRCode.getUid() != null && bodyCloudQRCode.getChannel() != null && bodyCloudQRCode.getObfuscatedTimestamp() != null && bodyCloudQRCode.isLowPowerEnabled() != null && bodyCloudQRCode.isCallForwarder() != null) {
                return bodyCloudQRCode;
            } else {
                throw new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR);
            }
        } catch (JsonSyntaxException e) {
            throw new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_QR);
        }
    }
}
