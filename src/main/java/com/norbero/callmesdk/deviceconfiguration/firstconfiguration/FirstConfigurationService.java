/*
 * Drives a device's first setup from a scanned QR code. The decoded QR, its raw text and the
 * chosen installation name are kept as instance state between calls. getInstallationName must run
 * first: it parses the QR JSON, asks the first-setup service for the device's installation name
 * and, only on success, stores the raw QR and the name. setInstallationName can then replace the
 * name remotely, and getDeviceConfigurator builds a configurator from the stored raw QR and name.
 * associatePlace sets master sharing on the QR's channel and reloads places to return the matching
 * one, with failures reported through the caller's Completion, while getDeviceConfigurator throws
 * instead.
 */
package com.norbero.callmesdk.deviceconfiguration.firstconfiguration;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.deviceconfiguration.Protocols.BaseDeviceConfigurator;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.FirstConfigurationServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalFirstConfigurationServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IFirstConfigurationService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IDeviceConfiguratorRetrieverExtended;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.IPlaceLoader;
import com.norbero.callmesdk.places.ISetMasterSharingService;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class FirstConfigurationService implements IFirstConfigurationService {
    private final IFirstSetupService firstSetupService;
    private final IDeviceConfiguratorRetrieverExtended deviceFirstConfiguratorRetriever;
    private final ISetMasterSharingService setMasterSharingService;
    private final IPlaceLoader placeLoader;
    private final ILogger logger;
    /**
     * Decoded QR from the last getInstallationName call; it is set before the remote lookup and
     * reset to null if that lookup fails, so later steps that need it refuse to run.
     */
    private QRCode qrCode;
    /**
     * Raw QR text, stored only after a successful name lookup; getDeviceConfigurator hands this
     * text, not the decoded object, to the retriever.
     */
    private String serializedQr;
    /**
     * Installation name from the lookup or from setInstallationName; both getDeviceConfigurator
     * and associatePlace require it to be non-empty.
     */
    private String installationName;

    public FirstConfigurationService(IFirstSetupService firstSetupService,
                                     IDeviceConfiguratorRetrieverExtended deviceFirstConfiguratorRetriever,
                                     ISetMasterSharingService setMasterSharingService,
                                     IPlaceLoader placeLoader) {
        this.firstSetupService = firstSetupService;
        this.deviceFirstConfiguratorRetriever = deviceFirstConfiguratorRetriever;
        this.setMasterSharingService = setMasterSharingService;
        this.placeLoader = placeLoader;
        this.logger = SdkLogger.getInstance();
    }


    @Override
    public void getInstallationName(String qr, Completion<String> completion) {
        logger.info("QR_CODE", "SCANNED QR: " + qr);

        // An empty or null QR is rejected here, so the parser never sees it.
        if (TextUtils.isEmpty(qr)) {
            logger.error("DEVICE_FIRST_CONFIG", "QR code is empty or null");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
            return;
        }
        try {
            // The field is replaced before the remote call. Example: {"u":"abc","m":"M1","ch":2}
            // yields uid "abc", model "M1" and channel 2.
            qrCode = QRCode.fromJson(qr);
        } catch (JsonSyntaxException e) {
            logger.error("DEVICE_FIRST_CONFIG", "Cannot decode qr code");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.DECODING)));
            return;
        }
        // A null parse result and a QR without a "u" key both end here as an unspecified error.
        String uid = qrCode != null ? qrCode.uid : null;
        if (TextUtils.isEmpty(uid)) {
            logger.error("DEVICE_FIRST_CONFIG", "Cannot decode qr code and obtain UID");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
            return;
        }

        firstSetupService.getInstallationName(uid, new IFirstSetupService.CompletionGetInfo() {

            @Override
            public void onSuccess(String installationName) {
                // The raw QR and the name are written only on success, so a failed lookup leaves
                // these two fields as they were.
                FirstConfigurationService.this.serializedQr = qr;
                FirstConfigurationService.this.installationName = installationName;
                completion.onResult(Result.success(FirstConfigurationService.this.installationName));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Clearing the decoded QR makes setInstallationName and associatePlace fail until
                // a new lookup succeeds.
                qrCode = null;
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void setInstallationName(String installationName, Completion<Void> completion) {
        // Requires an earlier getInstallationName whose lookup did not fail; the uid comes from
        // the QR decoded then.
        if (Objects.isNull(qrCode)) {
            logger.error("DEVICE_FIRST_CONFIG", "QR code is empty or null");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
            return;
        }

        String   uid = qrCode.uid;
        if (TextUtils.isEmpty(uid)) {
            logger.error("DEVICE_FIRST_CONFIG", "Cannot decode qr code and obtain UID");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
            return;
        }

        // An empty name gets its own error code, distinct from the unspecified error used for QR
        // problems.
        if (TextUtils.isEmpty(installationName)) {
            completion.onResult(Result.error(new InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode.EMPTY_INSTALLATION_NAME)));
            return;
        }

        firstSetupService.setInstallationName(uid, installationName, error -> {
            if (error != null) {
                completion.onResult(Result.error(error));
                return;
            }
            // The local name changes only after the remote service reports no error, so a failed
            // call keeps the old name.
            this.installationName = installationName;
            completion.onResult(Result.success());
        });
    }

    @Override
    public BaseDeviceConfigurator getDeviceConfigurator() throws CallMeSDKError {
        // Both checks throw external errors synchronously instead of reporting through a
        // completion.
        if (TextUtils.isEmpty(serializedQr) ) {
            logger.error("DEVICE_FIRST_CONFIG", "QR code is empty or null");
            throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED).toExternalError();
        }

        if (TextUtils.isEmpty(installationName)) {
            throw new InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode.EMPTY_INSTALLATION_NAME).toExternalError();
        }

        // The installation name travels to the configurator inside these parameters.
        AdditionalConfigurationParameters additionalConfigurationParameters = new AdditionalConfigurationParameters(installationName);

        try {
            return deviceFirstConfiguratorRetriever.getDeviceConfigurator(serializedQr, additionalConfigurationParameters);
        } catch (CallMeSDKError e) {
            logger.error("DEVICE_FIRST_CONFIG", "Cannot get configurator due to " + e.getName());
            throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED).toExternalError();
        }
    }

    @Override
    public void associatePlace(Completion<IPlace> completion) {
        // Needs the decoded QR, its channel and a stored installation name; each missing piece is
        // reported through the completion and stops the flow before any remote call.
        if (Objects.isNull(qrCode)) {
            logger.error("DEVICE_FIRST_CONFIG", "QR code is empty or null");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
            return;
        }

        try {
            String uuid = qrCode.uid;
            // channel is an Integer; a QR without a "ch" key is reported as a decoding error.
            if (qrCode.channel == null) {
                logger.error("DEVICE_FIRST_CONFIG", "Cannot decode qr code and obtain channel");
                completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.DECODING)));
                return;
            }
            int channelNumber = qrCode.channel;

            if (TextUtils.isEmpty(installationName)) {
                completion.onResult(Result.error(new InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode.EMPTY_INSTALLATION_NAME)));
                return;
            }

            // Chain: set master sharing, then reload places, then pick the place matching uid and
            // channel.
            setMaster(channelNumber, uuid, completion);
        } catch (JsonSyntaxException e) {
            logger.error("DEVICE_FIRST_CONFIG", "Cannot decode qr code");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.DECODING)));
        }
    }

    /**
     * Reads the installationName field when the call is made; on failure the sharing service's
     * error is passed to the caller unchanged.
     */
    private void setMaster(int channelNumber, final String uuid, Completion<IPlace> completion) {
        setMasterSharingService.set(channelNumber, uuid, installationName, new ISetMasterSharingService.Completion() {
            @Override
            public void onSuccess() {
                updatePlaces(channelNumber, uuid, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("DEVICE_FIRST_CONFIG", "Cannot set master sharing due to " + error);
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * Example: with uid "abc" and channel 2, the reloaded list is searched for that pair; if none
     * matches, the caller gets a backend error even though both remote calls succeeded.
     */
    private void updatePlaces(int channelNumber, final String uuid, Completion<IPlace> completion) {
        placeLoader.update(new IPlaceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                Place place = Utils.searchPlace(places, uuid, channelNumber);
                if (place != null) {
                    completion.onResult(Result.success(place));
                } else {
                    completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR)));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("DEVICE_FIRST_CONFIG", "Cannot associate place due to update error: " + error);
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * Gson target for the QR JSON, mapping the short keys u, m and ch to uid, model and channel; a
     * new Gson instance is created for each parse and each toString.
     */
    private static class QRCode implements Serializable {
        @SerializedName("u")
        private String uid;

        @SerializedName("m")
        private String model;

        @SerializedName("ch")
        private Integer channel;

        static QRCode fromJson(String qr) throws JsonSyntaxException {
            return new Gson().fromJson(qr, QRCode.class);
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
