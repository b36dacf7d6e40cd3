package com.norbero.callmesdk.deviceconfiguration.Protocols;

import com.norbero.callmesdk.deviceconfiguration.Configuration;
import com.norbero.callmesdk.deviceconfiguration.ConfigurationBuilder;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IPlace;

/**
 * Protocol implemented by a plugin of DeviceConfigurator. <br>
 * It pulls configuration data from the device and pushes configuration data to the device.
 */

public abstract class BaseDeviceConfigurator {
    /**
     * Left for subclasses to set; the getter returns null until then.
     */
    protected IPlace.Model deviceModel; /// the device model
    protected AccessPointInfo accessPointInfo; /// the access point info

    /**
     Pull configuration data from the device.
     @param completion the completion handler, called when the pull is finished.
     */
    public abstract void read (Completion<ConfigurationBuilder> completion);

    /**
     Push configuration data to the device.
     @param value the configuration to push.
     @param completion the completion handler, called when the push is finished.
     */

    public abstract void write (Configuration value, Completion<Void> completion);
    /**
     * Named like Object.finalize but takes a completion, so it is an overload, not the garbage
     * collector hook.
     */
    public abstract void finalize(Completion<Void> completion);// Methods that can be called after a configuration to close resources or finalize other stuff...


    public IPlace.Model getDeviceModel() {
        return deviceModel;
    }

    public AccessPointInfo getAccessPointInfo() {
        return accessPointInfo;
    }
}
