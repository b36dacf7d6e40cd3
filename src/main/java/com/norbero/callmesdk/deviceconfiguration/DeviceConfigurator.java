/*
 * Connects a place's device to configuration reading, writing and leaving maintenance by
 * delegating to injected collaborators. read asks the reader for the current Configuration and, on
 * success, wraps it in a ConfigurationBuilder limited to the base capabilities. write hands a
 * configuration straight to the writer. finalize asks the leave-maintenance service to take the
 * place out of maintenance for the device model's group.
 */
package com.norbero.callmesdk.deviceconfiguration;

import com.norbero.callmesdk.deviceconfiguration.Protocols.AccessPointInfo;
import com.norbero.callmesdk.deviceconfiguration.Protocols.BaseDeviceConfigurator;
import com.norbero.callmesdk.deviceconfiguration.Protocols.IDeviceConfiguratorReader;
import com.norbero.callmesdk.deviceconfiguration.Protocols.IDeviceConfiguratorWriter;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.maintenance.ILeaveMaintenanceService;

import java.util.Set;

public class DeviceConfigurator extends BaseDeviceConfigurator {
    protected final ILogger logger = SdkLogger.getInstance();

    protected String placeUid;
    protected IDeviceConfiguratorReader reader;
    protected IDeviceConfiguratorWriter writer;
    protected Set<Configuration.Operation> baseCapabilities;
    protected ILeaveMaintenanceService leaveMaintenanceService;

    /**
     * Leaves every field null, for subclasses that fill them in themselves.
     */
    protected DeviceConfigurator() { }

    public DeviceConfigurator(
        String placeUid,
        Set<Configuration.Operation> baseCapabilities,
        IDeviceConfiguratorReader reader,
        IDeviceConfiguratorWriter writer,
        AccessPointInfo apInfo,
        IPlace.Model deviceModel,
        ILeaveMaintenanceService leaveMaintenanceService
    ) {
        // Runs the empty constructor first, then stores each collaborator; accessPointInfo and
        // deviceModel are fields inherited from the base class.
        this();
        this.placeUid = placeUid;
        this.baseCapabilities = baseCapabilities;
        this.reader = reader;
        this.writer = writer;
        this.accessPointInfo = apInfo;
        this.deviceModel = deviceModel;
        this.leaveMaintenanceService = leaveMaintenanceService;
    }

    @Override
    public void read(Completion<ConfigurationBuilder> completionRead) {
        reader.read(new IDeviceConfiguratorReader.Completion() {
            @Override
            public void onSuccess(Configuration configuration) {
                DeviceConfigurator.this.logger.info("DEVICE_CONFIGURATION", "Connection read configuration succeeded");
                // The builder's allowed operations come from the capabilities given at
                // construction, not from the configuration that was read.
                var configurationBuilder = new ConfigurationBuilder(DeviceConfigurator.this.baseCapabilities, configuration);
                completionRead.onResult(Result.success(configurationBuilder));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                DeviceConfigurator.this.logger.error("DEVICE_CONFIGURATION", "Connection read error " + error);
                // The reader's error is passed on unchanged inside the failed result.
                completionRead.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void write(Configuration configuration, Completion<Void> completionWrite) {
        writer.write(configuration, completionWrite);
    }

    @Override
    public void finalize(Completion<Void> completion) {
        // Uses the place uid and the device model's group, both of which the full constructor
        // sets.
        leaveMaintenanceService.leaveMaintenance(placeUid, deviceModel.getGroup(), completion);
    }
}
