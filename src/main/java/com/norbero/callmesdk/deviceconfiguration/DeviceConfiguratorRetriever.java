/*
 * Turns a configuration QR code into a BaseDeviceConfigurator for the device model it names.
 * validateQRPolicies first checks the QR text: its format, the CONFIGURATION typology, its JSON
 * shape and, when a Place is given, the place's capability and MAC. getConfigurator then decodes
 * the code and dispatches on the model group. The asynchronous entry must also resolve the
 * installation name, from the Place or through IGetDeviceStatusService, to build
 * AdditionalConfigurationParameters. The synchronous entry receives those parameters from its
 * caller and skips the Place checks, throwing external errors where the asynchronous one returns a
 * Result.
 */
package com.norbero.callmesdk.deviceconfiguration;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.channel.IChannelFlagsAligner;
import com.norbero.callmesdk.deviceconfiguration.DevicesAccessPointInfo.CFWAccessPointInfo;
import com.norbero.callmesdk.deviceconfiguration.Protocols.BaseDeviceConfigurator;
import com.norbero.callmesdk.deviceconfiguration.firstconfiguration.AdditionalConfigurationParameters;
import com.norbero.callmesdk.deviceconfiguration.firstconfiguration.TwoVoiceDeviceConfigurator;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorRetrieverErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalDeviceConfiguratorRetrieverError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IDeviceConfiguratorRetrieverExtended;
import com.norbero.callmesdk.internalinterfaces.InternalCompletion;
import com.norbero.callmesdk.internalinterfaces.InternalResult;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.maintenance.ILeaveMaintenanceService;
import com.norbero.callmesdk.models.qr.QRCodePolicy;
import com.norbero.callmesdk.models.qr.TwoVoiceQRCode;
import com.norbero.callmesdk.places.DeviceStatus;
import com.norbero.callmesdk.places.IGetDeviceStatusService;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.MacUtils;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfiguratorRetriever implements IDeviceConfiguratorRetrieverExtended {
    /**
     * cloudServer and realm are passed unchanged into every TwoVoiceDeviceConfigurator built here,
     * together with the maintenance and channel-flag services.
     */
    private final String cloudServer;
    private final String realm;
    private final IChannelFlagsAligner channelFlagsAligner;
    private final ILeaveMaintenanceService leaveMaintenanceService;
    private final IGetDeviceStatusService getDeviceStatusService;
    private final ILogger logger;

    public DeviceConfiguratorRetriever(String cloudServer, String realm, ILeaveMaintenanceService leaveMaintenanceService, IChannelFlagsAligner channelFlagsAligner, IGetDeviceStatusService getDeviceStatusService){
        this.cloudServer = cloudServer;
        this.realm = realm;
        this.leaveMaintenanceService = leaveMaintenanceService;
        this.channelFlagsAligner = channelFlagsAligner;
        this.getDeviceStatusService = getDeviceStatusService;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getDeviceConfigurator(String qrCode, IPlace iPlace, Completion<BaseDeviceConfigurator> completion) {
        logger.info("QR_CODE", "CONFIGURATOR QR code content: " + qrCode);
        // The cast sits outside the try, so an IPlace that is not a Place throws
        // ClassCastException straight to the caller instead of going through the completion.
        Place place = (Place) iPlace;
        try {
            // SDK errors from validation keep their own code; any other exception becomes
            // INVALID_QR.
            validateQRPolicies(qrCode, place);
        } catch (InternalSDKError error) {
            logger.error("DEVICE_CONFIGURATOR_RETRIEVER", "Cannot get access point info due to " + error);
            completion.onResult(Result.error(error));
            return;
        } catch (Exception error){
            logger.error("DEVICE_CONFIGURATOR_RETRIEVER", "Cannot validate QR code policies due to " + error.getMessage());
            completion.onResult(Result.error(new InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.INVALID_QR)));
            return;
        }

        // The installation name is resolved only after validation succeeds, and its error, if any,
        // is passed on unchanged.
        getDeviceInstallationName(place, result -> {
            if (result.isSuccess()) {
                AdditionalConfigurationParameters parameters = new AdditionalConfigurationParameters(result.getData());
                try {
                    // Decoding and unsupported-model errors keep their SDK code; any other
                    // exception, such as one raised while reading the decoded payload, is reported
                    // as UNSPECIFIED.
                    BaseDeviceConfigurator configurator = getConfigurator(qrCode, parameters);
                    completion.onResult(Result.success(configurator));
                } catch (InternalSDKError error) {
                    logger.error("DEVICE_CONFIGURATOR_RETRIEVER", "Cannot get access point info due to " + error);
                    completion.onResult(Result.error(error));
                } catch (Exception error){
                    logger.error("DEVICE_CONFIGURATOR_RETRIEVER", "Cannot get device configurator related to provided qr code due to " + error.getMessage());
                    completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
                }
            } else {
                completion.onResult(Result.error(result.getError()));
            }
        });
    }

    @Override
    public BaseDeviceConfigurator getDeviceConfigurator(String qrCode, AdditionalConfigurationParameters additionalConfigurationParameters) throws CallMeSDKError {
        logger.info("QR_CODE", "CONFIGURATOR QR code content: " + qrCode);

        try {
            // Passing null skips the capability and MAC checks, since no Place is known here.
            validateQRPolicies(qrCode, null);
            return getConfigurator(qrCode, additionalConfigurationParameters);
        } catch (InternalSDKError error) {
            logger.error("DEVICE_CONFIGURATOR_RETRIEVER", "Cannot get access point info due to " + error);
            // Internal errors are converted to the public CallMeSDKError type before being thrown,
            // so callers see only external errors.
            throw error.toExternalError();
        } catch (Exception error){
            logger.error("DEVICE_CONFIGURATOR_RETRIEVER", "Cannot get device configurator related to provided qr code due to " + error.getMessage());
            throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED).toExternalError();
        }
    }

    private BaseDeviceConfigurator getConfigurator(String qrCode, AdditionalConfigurationParameters additionalConfigurationParameters) throws InternalSDKError {
        TwoVoiceQRCode decodedPayload = null;
        try{
            // Decoding goes through QRCodePolicy.decode, unlike the plain Gson parse in
            // validateQRPolicies, and only its JsonSyntaxException is mapped to INVALID_QR.
            decodedPayload = QRCodePolicy.decode(qrCode, TwoVoiceQRCode.class);
        } catch (JsonSyntaxException exception){
            throw new InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.INVALID_QR);
        }
        IPlace.Model.Group group = decodedPayload.getModel().getGroup();
        // Only the two 1760 groups are handled, and both get the same configurator. Its access
        // point info is built from the group and the MAC read from the QR code. Every other group
        // throws UNSUPPORTED_DEVICE_CONFIGURATION.
        switch (group) {
            case GROUP_1760_16, GROUP_1760_31 -> {
                CFWAccessPointInfo info = new CFWAccessPointInfo(group, decodedPayload.getMacAddress());
                return new TwoVoiceDeviceConfigurator(
                        additionalConfigurationParameters, decodedPayload, info,
                        leaveMaintenanceService, channelFlagsAligner, cloudServer, realm
                );
            }
            default -> throw new InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.UNSUPPORTED_DEVICE_CONFIGURATION);
        }
    }

    private void validateQRPolicies(String qrCode, Place place) throws InternalSDKError {
        boolean isValid = true;
        // The accepted typologies hold only CONFIGURATION, so a QR code issued for another use
        // fails the check below.
        ArrayList<QRCodePolicy.Typology> typologies = new ArrayList(List.of(QRCodePolicy.Typology.CONFIGURATION));
        try{
            if(!QRCodePolicy.isValid(qrCode)){
                throw new InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.INVALID_QR);
            }
            // anyMatch passes if the code may be used for at least one listed typology.
            isValid = typologies.stream().anyMatch(typology -> QRCodePolicy.canBeUsed(qrCode, typology));
            if(!isValid) throw new Exception();
        }
        catch (Throwable error){
            throw new InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.INVALID_QR);
        }

        TwoVoiceQRCode decodedPayload;
        try{
            // The QR text is parsed here as TwoVoiceQRCode JSON to reach its MAC. Gson returns
            // null for empty input, which is also reported as INVALID_QR.
            decodedPayload = new Gson().fromJson(qrCode, TwoVoiceQRCode.class);
            if(decodedPayload == null) {
                throw new InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.INVALID_QR);
            }
        }
        catch (JsonSyntaxException exception){
            throw new InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.INVALID_QR);
        }

        if(place != null){
            // A place must carry the IS_CONFIGURABLE capability; if it lacks it, the error is
            // UNSUPPORTED_DEVICE_CONFIGURATION, not a mismatch.
            if(!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.IS_CONFIGURABLE)){
                throw new InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.UNSUPPORTED_DEVICE_CONFIGURATION);
            }
            String placeMac = place.getMac();
            String deviceMac = decodedPayload.getMacAddress();
            // Both MACs must be non-empty and equal once each passes through MacUtils.sanitizeMac.
            // An empty value on either side counts as TYPE_AND_QR_CODE_MISMATCH rather than
            // skipping the check.
            if(TextUtils.isEmpty(placeMac) || TextUtils.isEmpty(deviceMac) || !MacUtils.sanitizeMac(deviceMac).equals(MacUtils.sanitizeMac(placeMac))){
                throw new InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.TYPE_AND_QR_CODE_MISMATCH);
            }
        }
    }


    private void getDeviceInstallationName(Place place, InternalCompletion<String> completion) {
        // A cached name is used as is whenever it is non-null, with no emptiness check; only a
        // null name triggers the status lookup.
        if(place.getInstallationName() != null){
            completion.onResult(InternalResult.success(place.getInstallationName()));
            return;
        }

        getDeviceStatusService.getStatusForUID(place.getUid(), new IGetDeviceStatusService.Completion() {
            @Override
            public void onSuccess(DeviceStatus status) {
                // A fetched name that is null or empty is rejected with INVALID_DATA.
                if(TextUtils.isEmpty(status.getInstallationName())){
                    logger.error("DEVICE_CONFIGURATOR_RETRIEVER", "Installation name is empty");
                    completion.onResult(InternalResult.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
                    return;
                }
                completion.onResult(InternalResult.success(status.getInstallationName()));
            }
            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("DEVICE_CONFIGURATOR_RETRIEVER", "Cannot get device status and installation name due to " + error);
                // The service's own error is only logged; the caller always receives INVALID_DATA
                // for a failed lookup.
                completion.onResult(InternalResult.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
            }
        });
    }

}
