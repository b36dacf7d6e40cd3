/*
 * Declares the contract for reading, editing and saving a device's network and video settings.
 * These cover connectivity type, static IP fields with a DHCP switch, Wi-Fi networks and password,
 * access-point details, indexed Wi-Fi intervals and video quality. Getters and setters work on the
 * held configuration, while readConfig, writeConfig and finalizeConfig each take a
 * DeviceConnectionListener that receives a ConnectionResult. featureSupported answers whether a
 * Feature applies before its settings are used.
 */
package com.norbero.callmefive.interfaces;

import com.norbero.callmefive.Data.WiFiInterval;
import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.NetworkInterface;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;

public interface IDeviceConfiguration {

    //region Public Enums
    enum ConnectionResult {
        CANNOT_CONNECT_TO_DEVICE,
        EMPTY_CONFIGURATION_ERROR,
        WRITE_CONFIG_ERROR,
        GENERIC_ERROR,
        CANNOT_ALIGN_CHANNEL_FLAGS,
        SUCCESS
    }
    enum Feature {
        WIFI,
        CABLE_CONNECTION,
        VIDEO_QUALITY,
    }
    enum ConnectivityType {
        CABLE,
        WIFI,
        UNKNOWN
    }
    enum VideoQuality {
        STANDARD,
        HIGH,
        UNKNOWN
    }
    //endregion

    //region Public Methods
    void enableDhcp(boolean isEnabled);
    boolean featureSupported(Feature feature);
    void finalizeConfig(DeviceConnectionListener deviceConfigCallback);
    NetworkInterface getNetworkInterface();
    String getAccessPointName();
    String getAccessPointPassword();
    ConnectivityType getConnectivityType();
    IWifiNetwork getCurrentWifi();
    IPlace.Model.Group getDeviceGroup();
    String getDns();
    String getGatewayAddress();
    String getIpAddress();
    String getSubnetMask();
    VideoQuality getVideoQuality();
    /**
     * Reads one interval by index; the same index scheme is used by setWiFiInterval and
     * removeWiFiInterval, and the no-argument overload returns the whole list.
     */
    WiFiInterval getWiFiInterval(int idx);
    ArrayList<WiFiInterval> getWiFiInterval();
    ArrayList<IWifiNetwork> getWiFiNetworkCollection();
    String getWiFiPassword();
    IWifiNetwork getWifiNetworkBySsid(String ssid);
    boolean isDhcpEnabled();
    void readConfig(DeviceConnectionListener deviceConfigCallback);
    void removeWiFiInterval(int idx);
    void setConfigurationBuilder();
    void setConnectivityType(ConnectivityType connectivityType);
    void setCurrentWifi(IWifiNetwork wifi);
    void setDns(String dns);
    void setGatewayAddress(String gatewayAddress);
    void setIpAddress(String ipAddress);
    void setSubnetMask(String subnetMask);
    void setVideoQuality(VideoQuality videoQuality);
    void setWiFiInterval(int idx, WiFiInterval wiFiInterval);
    void setWiFiPassword(String wiFiPassword);
    void writeConfig(DeviceConnectionListener deviceConfigCallback);
    //endregion

    interface DeviceConnectionListener {
        /**
         * The listener has a single method, so it can be written as a lambda.
         */
        void onResult(ConnectionResult result);
    }
}
