/*
 * Configures a device reached over an encrypted TCP socket client during first setup, using values
 * from a decoded QR code. The constructor fills the inherited device fields from the QR and builds
 * one encrypted client that the reader and the writer share. write adds SIP, cloud-server and
 * installation-name settings before handing off to the base class. finalize runs the base
 * finalize, then always aligns the channel's flags remotely and merges both outcomes into one
 * result.
 */
package com.norbero.callmesdk.deviceconfiguration.firstconfiguration;

import com.norbero.callmesdk.channel.IChannelFlagsAligner;
import com.norbero.callmesdk.deviceconfiguration.Configuration;
import com.norbero.callmesdk.deviceconfiguration.DeviceConfigurator;
import com.norbero.callmesdk.deviceconfiguration.DeviceConfiguratorReader;
import com.norbero.callmesdk.deviceconfiguration.DeviceConfiguratorWriter;
import com.norbero.callmesdk.deviceconfiguration.Protocols.AccessPointInfo;
import com.norbero.callmesdk.deviceconfiguration.SipConfiguration;
import com.norbero.callmesdk.deviceconfiguration.TCPClient.SocketClient;
import com.norbero.callmesdk.deviceconfiguration.TCPClient.TCPClientWithCryptoDecorator;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorErrorCode;
import com.norbero.callmesdk.errors.internal.InternalDeviceConfiguratorError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.maintenance.ILeaveMaintenanceService;
import com.norbero.callmesdk.models.qr.TwoVoiceQRCode;
import com.norbero.callmesdk.utility.NorberoCrypto;

public class TwoVoiceDeviceConfigurator extends DeviceConfigurator {
    /**
     * Port appended to the realm to form the SIP server address.
     */
    private static final String SIP_PORT = "6060";
    private final AdditionalConfigurationParameters additionalConfigurationParameters;
    private final TwoVoiceQRCode qrCode;
    private final IChannelFlagsAligner channelFlagsAligner;
    private final String cloudServer;
    private final String realm;

    public TwoVoiceDeviceConfigurator(
            AdditionalConfigurationParameters additionalConfigurationParameters,
            TwoVoiceQRCode qrCode,
            AccessPointInfo accessPointInfo,
            ILeaveMaintenanceService leaveMaintenanceService,
            IChannelFlagsAligner channelFlagsAligner,
            String cloudServer,
            String realm
    ) {
        this.additionalConfigurationParameters = additionalConfigurationParameters;
        this.qrCode = qrCode;
        this.placeUid = qrCode.getUid();
        this.deviceModel = qrCode.getModel();
        this.accessPointInfo = accessPointInfo;
        this.leaveMaintenanceService = leaveMaintenanceService;
        this.channelFlagsAligner = channelFlagsAligner;
        this.cloudServer = cloudServer;
        this.realm = realm;

        // Host, port, connection timeout and base operations come from the fixed parameter set for
        // this device type.
        DeviceConfiguratorParameter parameters = DeviceConfiguratorParameter.getTwoVoiceParameters();
        this.baseCapabilities = parameters.getBaseOperations();
        SocketClient tcpClient = new SocketClient(parameters.getHost(), parameters.getPort(), parameters.getTimeoutConnection());
        NorberoCrypto crypto = new NorberoCrypto();
        // The reader and the writer are built on this single client, so both use the same socket
        // client and crypto instance.
        TCPClientWithCryptoDecorator tcpClientWithCryptoDecorator = new TCPClientWithCryptoDecorator(tcpClient, crypto);

        this.reader = new DeviceConfiguratorReader(tcpClientWithCryptoDecorator);
        this.writer = new DeviceConfiguratorWriter(tcpClientWithCryptoDecorator);
    }

    @Override
    public void write(Configuration configuration, Completion<Void> completionWrite) {
        // Example: realm "r1" gives the SIP server "r1:6060"; the other three SIP fields are
        // passed as empty strings.
        String sipServer = realm + ":" + SIP_PORT;
        configuration.setSipConfiguration(new SipConfiguration("", "", sipServer, ""));
        configuration.setCloudServer(cloudServer);
        // Without additional parameters the configuration keeps whatever name it already had.
        if (additionalConfigurationParameters != null) {
            configuration.setName(additionalConfigurationParameters.getInstallationName());
        }
        super.write(configuration, completionWrite);
    }

    @Override
    public void finalize(Completion<Void> completion) {
        // Alignment runs whether finalize succeeded or failed; any finalize error is carried into
        // the merge.
        super.finalize(result -> alignChannelFlags(result.getError(), completion));
    }

    /**
     * If both steps fail, the result is CANNOT_ALIGN_CHANNEL_FLAGS and the finalize error is only
     * logged; if only finalize fails, its error is returned; if only alignment fails,
     * CANNOT_ALIGN_CHANNEL_FLAGS; if neither fails, success. The uid, channel and low-power flag
     * all come from the QR.
     */
    private void alignChannelFlags(CallMeSDKError finalizeError, Completion<Void> completion) {
        channelFlagsAligner.align(qrCode.getUid(), qrCode.getChannel(), qrCode.isLowPowerEnabled(), alignError -> {
            if (finalizeError != null) {
                if (alignError != null) {
                    logger.error("DEVICE_CONFIGURATION", "Cannot finalize and cannot align channel flags due to FINALIZE: " + finalizeError + "and ALIGN: " + alignError);
                    completion.onResult(Result.error(new InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode.CANNOT_ALIGN_CHANNEL_FLAGS)));
                } else {
                    logger.error("DEVICE_CONFIGURATION", "Cannot finalize channel flags due to FINALIZE: " + finalizeError);
                    completion.onResult(Result.error(finalizeError));
                }
            } else {
                if (alignError != null) {
                    logger.error("DEVICE_CONFIGURATION", "Cannot align channel flags due to ALIGN: " + alignError);
                    completion.onResult(Result.error(new InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode.CANNOT_ALIGN_CHANNEL_FLAGS)));
                } else {
                    logger.info("DEVICE_CONFIGURATION", "Finalized and aligned channel flags");
                    completion.onResult(Result.success());
                }
            }
        });
    }
}
