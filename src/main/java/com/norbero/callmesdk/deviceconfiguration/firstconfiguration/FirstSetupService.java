/*
 * Answers the remote questions of first setup for a device uid: what its installation name is,
 * whether the device can be taken over, and how to record a new name. getInstallationName first
 * reads the device status, then checks channel 1's info. Installer, building-manager and relation
 * states become specific errors, and the remote channel is created when none exists.
 * setInstallationName creates the remote channel before storing the name, and in the single-result
 * callbacks null stands for success.
 */
package com.norbero.callmesdk.deviceconfiguration.firstconfiguration;

import com.norbero.callmesdk.channel.IChannelInfoService;
import com.norbero.callmesdk.channel.IRemoteChannelCreatorService;
import com.norbero.callmesdk.errors.external.base.ErrorRelationType;
import com.norbero.callmesdk.errors.external.codes.FirstConfigurationServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalFirstConfigurationServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.ChannelInfo;
import com.norbero.callmesdk.places.DeviceStatus;
import com.norbero.callmesdk.places.IGetDeviceStatusService;

public class FirstSetupService implements IFirstSetupService {

    private final IChannelInfoService channelInfoService;

    private final IGetDeviceStatusService deviceStatusService;

    private final IDeviceInstallationNameService deviceInstallationNameService;

    private final IRemoteChannelCreatorService remoteChannelCreatorService;

    private final ILogger logger;

    public FirstSetupService(IChannelInfoService channelInfoService,
                             IGetDeviceStatusService deviceStatusService,
                             IDeviceInstallationNameService deviceInstallationNameService,
                             IRemoteChannelCreatorService remoteChannelCreatorService) {
        this.channelInfoService = channelInfoService;
        this.deviceStatusService = deviceStatusService;
        this.deviceInstallationNameService = deviceInstallationNameService;
        this.remoteChannelCreatorService = remoteChannelCreatorService;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getInstallationName(String uid, CompletionGetInfo completion) {
        logger.info("DEVICE_FIRST_CONFIG", "Getting device installation name...");
        deviceStatusService.getStatusForUID(uid, new IGetDeviceStatusService.Completion() {
            @Override
            public void onSuccess(DeviceStatus deviceStatus) {
                logger.info("DEVICE_FIRST_CONFIG", "Got installation name");
                // The name from the status is carried along and reported only once the channel
                // check accepts the device.
                getChannelInfo(deviceStatus.getInstallationName(), uid, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("DEVICE_FIRST_CONFIG", "Get installation name fails on getting device status info");
                // NOT_FOUND means the backend does not know the uid, so it becomes
                // UNREGISTERED_DEVICE; any other error passes through unchanged.
                if (error.getCode() == InternalCommonErrorCode.NOT_FOUND) {
                    completion.onFailure(new InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode.UNREGISTERED_DEVICE));
                    return;
                }
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void setInstallationName(String uid, String installationName, CompletionSetInfo completion) {
        logger.info("DEVICE_FIRST_CONFIG", "Setting device installation name...");
        // The channel is created first; the name is set only if creation returned no error, and
        // the name service's result, null or an error, goes straight to the caller.
        remoteChannelCreatorService.create(uid, e -> {
            if (e != null) {
                logger.error("DEVICE_FIRST_CONFIG", "Set device installation name fails");
                completion.onResult(e);
            } else {
                deviceInstallationNameService.set(uid, installationName, completion::onResult);
            }
        });
    }

    private void getChannelInfo(String installationName, String uid, CompletionGetInfo completion) {
        // Only channel 1 is queried here.
        channelInfoService.getChannelInfo(uid, 1, new IChannelInfoService.Completion() {
            @Override
            public void onSuccess(ChannelInfo channelInfo) {

                logger.debug("DEVICE_FIRST_CONFIG", "Got installation name channel info");
                // Installer and building-manager checks come before the state check, so a channel
                // with an installer fails with HAS_INSTALLER whatever its state.
                if (channelInfo.hasInstaller()) {
                    logger.warning("DEVICE_FIRST_CONFIG", "It has installer not founded.");
                    completion.onFailure(new InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode.HAS_INSTALLER));
                    return;
                }
                if (channelInfo.hasBuildingManagerManaged()) {
                    logger.warning("DEVICE_FIRST_CONFIG", "It has not building manager not founded.");
                    completion.onFailure(new InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode.HAS_BUILDING_MANAGER));
                    return;
                }

                // Only ASSOCIABLE succeeds; OWNER, SLAVE and MASTER_ALREADY_SET all give
                // MASTER_ALREADY_SET and differ only in relation type, and any other state gives
                // an unspecified error.
                switch (channelInfo.getState()) {
                    case ASSOCIABLE:
                        completion.onSuccess(installationName);
                        break;
                    case OWNER:
                        completion.onFailure(new InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode.MASTER_ALREADY_SET, ErrorRelationType.OWNER));
                        break;
                    case SLAVE:
                        completion.onFailure(new InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode.MASTER_ALREADY_SET, ErrorRelationType.SLAVE));
                        break;
                    case MASTER_ALREADY_SET:
                        completion.onFailure(new InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode.MASTER_ALREADY_SET, ErrorRelationType.OTHER));
                        break;
                    default:
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                        break;
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // A missing channel is not treated as a failure: the channel is created and, if
                // that works, the name from the device status is returned as success.
                if (error.getCode() == InternalCommonErrorCode.NOT_FOUND) {
                    logger.warning("DEVICE_FIRST_CONFIG", "Get installation name fails channel info not founded. Creating channel...");
                    create2VoiceAccount(uid, e -> {
                        if (e == null) {
                            completion.onSuccess(installationName);
                            return;
                        }
                        completion.onFailure(e);
                    });
                } else {
                    logger.error("DEVICE_FIRST_CONFIG", "Get installation name fails on getting channel info.");
                    completion.onFailure(error);
                }
            }

            // Reports null on success or the creation error otherwise, logging only the failure.
            private void create2VoiceAccount(String uid, IFirstSetupService.CompletionSetInfo completionSetInfo) {
                remoteChannelCreatorService.create(uid, e -> {
                    if (e != null) {
                        logger.error("DEVICE_FIRST_CONFIG", "Set device installation name fails");
                    }
                    completionSetInfo.onResult(e);
                });
            }
        });
    }
}
