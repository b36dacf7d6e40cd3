/*
 * Holds an editable copy of one device's network and video settings and moves it to and from the
 * device through an SDK configurator. The configurator comes either from a first-configuration
 * service or, blocking, from a scanned QR code and place, and both paths also capture the device
 * access point name and password. readConfig fills the fields from the device's configuration
 * builder, callers edit them through getters and setters, setConfigurationBuilder folds the edits
 * back into the builder, and writeConfig and finalizeConfig push it to the device. Device results
 * reach callers through a DeviceConnectionListener as a ConnectionResult.
 */
package com.norbero.callmefive.Data;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.interfaces.IDeviceConfiguration;
import com.norbero.callmefive.interfaces.IWifiNetwork;
import com.norbero.callmefive.models.WifiDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.deviceconfiguration.Configuration;
import com.norbero.callmesdk.deviceconfiguration.IDeviceConfiguratorRetriever;
import com.norbero.callmesdk.deviceconfiguration.IpConfiguration.IpConfiguration;
import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.NetworkInterface;
import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.WifiInterval;
import com.norbero.callmesdk.deviceconfiguration.Protocols.BaseConfigurationBuilder;
import com.norbero.callmesdk.deviceconfiguration.Protocols.BaseDeviceConfigurator;
import com.norbero.callmesdk.deviceconfiguration.Wifi;
import com.norbero.callmesdk.errors.external.DeviceConfiguratorError;
import com.norbero.callmesdk.errors.external.DeviceConfiguratorRetrieverError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorErrorCode;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorRetrieverErrorCode;
import com.norbero.callmesdk.interfaces.IFirstConfigurationService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public class DeviceConfiguration implements IDeviceConfiguration {

    /**
     * Leaves deviceConfigurator null, so readConfig returns without calling its listener and the
     * access point getters return empty strings.
     */
    protected DeviceConfiguration() {}
    /**
     * Takes the configurator the first-configuration service already holds and copies its access
     * point credentials.
     */
    public DeviceConfiguration(IFirstConfigurationService firstConfiguration) throws CallMeSDKError {
        deviceConfigurator = firstConfiguration.getDeviceConfigurator();
        setAccessPointParams();
    }

    /**
     * Blocks the calling thread until the SDK retriever answers. A null or empty code fails at
     * once with INVALID_QR, without contacting the SDK.
     */
    public DeviceConfiguration(String qrCode, IPlace place) throws CallMeSDKError
    {
        if (qrCode == null || qrCode.isEmpty()) {
            throw new DeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.INVALID_QR);
        }

        try {
            // get() waits for the callback; thenApply runs setAccessPointParams only on success,
            // and on failure the future carries the SDK error instead.
            getDeviceConfigurator(qrCode, place).thenApply(c -> {
               deviceConfigurator = c;
               setAccessPointParams();
               return null;
            }).get();
        }
        catch (ExecutionException | InterruptedException e) {

            // A retriever error from the SDK arrives wrapped in ExecutionException and is rethrown
            // as it is; any other error, and an interruption, become an unchecked
            // RuntimeException.
            if (e.getCause() instanceof DeviceConfiguratorRetrieverError) {
                throw (DeviceConfiguratorRetrieverError) Objects.requireNonNull(e.getCause());
            }
            else throw new RuntimeException(e);
        }
    }

    /**
     * Requires deviceConfigurator to be set; both public constructors call it right after
     * assigning it.
     */
    private void setAccessPointParams() {
        accessPointName =  deviceConfigurator.getAccessPointInfo().deviceSsidName;
        accessPointPassword = deviceConfigurator.getAccessPointInfo().devicePassword;
    }

    /**
     * Adapts the callback-based SDK retriever to a future. The field is also set inside the
     * callback before completion, and reset to null on failure, so a failed lookup leaves no
     * configurator behind.
     */
    private CompletableFuture<BaseDeviceConfigurator> getDeviceConfigurator(String qrCode, IPlace place) {
        // the QR content carries the device access point credentials, so it is not logged
        logger.info("QR_CODE", "SCANNED QR");

        IDeviceConfiguratorRetriever deviceConfiguratorRetriever = CallMeSdkAdapter.getSdk().getDeviceConfiguratorRetriever();
        CompletableFuture<BaseDeviceConfigurator> bdcFuture = new CompletableFuture<>();

        deviceConfiguratorRetriever.getDeviceConfigurator(qrCode, place, result -> {
            if (result.isSuccess()) {
                deviceConfigurator = result.getData();
                bdcFuture.complete(deviceConfigurator);
            } else {
                CallMeSDKError error = result.getError();
                logger.error("DEVICE_CONFIGURATION",Objects.requireNonNull(error.getMessage()));
                deviceConfigurator = null;
                bdcFuture.completeExceptionally(error);
            }
        });

        return bdcFuture;

    }

    /**
     * Instance with no device; see the protected constructor for what still works.
     */
    public static DeviceConfiguration EmptyDevice() {
        return new DeviceConfiguration();
    }

    /**
     * Reads the device configuration asynchronously and copies it into the fields before reporting
     * SUCCESS; on failure no field is changed and the listener gets the mapped error. With no
     * configurator set it returns without calling the listener.
     */
    @Override
    public void readConfig(final DeviceConnectionListener listener) {
        // A null listener throws before any device call is made.
        if(listener == null)
               throw new IllegalArgumentException("Invalid listener!");

        if(deviceConfigurator != null){
            deviceConfigurator.read(result -> {
                if (result.isSuccess()) {
                    configurationBuilder = result.getData();
                    supportedOperations = configurationBuilder.getSupportedOperations();
                    configuration = configurationBuilder.getConfiguration();
                    // A missing network interface marks connectivity UNKNOWN and leaves the wifi,
                    // address and interval fields as they were.
                    NetworkInterface networkInterface = configurationBuilder.getConfiguration().getNetworkInterface();

                    if (Objects.nonNull(networkInterface)) {
                        connectivityType = networkInterface.isWireless() ? ConnectivityType.WIFI : ConnectivityType.CABLE;
                        // Only WPA maps to WPA; any other device encryption is shown as NOTHING.
                        IWifiNetwork.WifiEncryption wifiEncryption = networkInterface.getWifiEncryption() == NetworkInterface.WifiEncryption.WPA ? IWifiNetwork.WifiEncryption.WPA : IWifiNetwork.WifiEncryption.NOTHING;
                        // The current network offers every app encryption option as selectable,
                        // with the device's own encryption preselected.
                        setCurrentWifi(new WifiDataModel(
                                networkInterface.getWifiSsid(),
                                new ArrayList<>(Arrays.asList(IWifiNetwork.WifiEncryption.values())),
                                wifiEncryption,
                                100
                        ));
                        setWiFiPassword(networkInterface.getWifiPassword());

                        setIpAddress(networkInterface.getIpConfiguration().getIp());
                        setSubnetMask(networkInterface.getIpConfiguration().getSubnet());
                        setGatewayAddress(networkInterface.getIpConfiguration().getGateway());
                        setDns(networkInterface.getIpConfiguration().getDns());
                        dhcpEnabled = configurationBuilder.getConfiguration().getNetworkInterface().getIpConfiguration().isDhcpEnabled();

                        // Intervals are cleared before appending, so reading twice on the
                        // same instance does not duplicate them.
                        wiFiIntervals.clear();
                        // Each device interval holds millisecond times; IntervalTime keeps only
                        // their hour and minute in the default time zone.
                        for (WifiInterval interval : networkInterface.getWifiIntervals())
                            wiFiIntervals.add(new WiFiInterval(
                                    new IntervalTime(interval.getStartWifiOff()),
                                    new IntervalTime(interval.getStartWifiOn()))
                            );
                    } else connectivityType = ConnectivityType.UNKNOWN;

                    // Features are only ever added, and the set ignores repeats, so a second read
                    // keeps features found by an earlier one.
                    if (supportedOperations.contains(Configuration.Operation.WIFI))
                        supportedFeatures.add(Feature.WIFI);

                    if (supportedOperations.contains(Configuration.Operation.ETHERNET))
                        supportedFeatures.add(Feature.CABLE_CONNECTION);

                    if (supportedOperations.contains(Configuration.Operation.VIDEO_QUALITY))
                        supportedFeatures.add(Feature.VIDEO_QUALITY);

                    // Example: a device MID is shown as STANDARD; any value other than HIGH and
                    // MID becomes UNKNOWN.
                    switch (configurationBuilder.getConfiguration().getVideoQuality()) {
                        case HIGH:
                            setVideoQuality(VideoQuality.HIGH);
                            break;
                        case MID:
                            setVideoQuality(VideoQuality.STANDARD);
                            break;
                        default:
                            setVideoQuality(VideoQuality.UNKNOWN);
                            break;
                    }

                    // Replaces the visible network list; success is reported only after every
                    // field above is set.
                    populateNetworkList(configurationBuilder.getWifiList());
                    listener.onResult(ConnectionResult.SUCCESS);
                } else {
                    ConnectionResult mappedResult = mapConnectionError(result.getError());
                    listener.onResult(mappedResult); // maps back to the existing app ConnectionResult
                }
            });
        }
    }

    /**
     * Only DeviceConfiguratorError codes are inspected: CONNECTION and CANNOT_READ_CONFIGURATION
     * mean the device could not be reached, CANNOT_WRITE_CONFIGURATION maps to WRITE_CONFIG_ERROR,
     * and every other code or error type yields GENERIC_ERROR.
     */
    private ConnectionResult mapConnectionError(CallMeSDKError error) {
        if (error instanceof DeviceConfiguratorError) {
            // The cast assumes the code of a DeviceConfiguratorError is a
            // DeviceConfiguratorErrorCode.
            switch ((DeviceConfiguratorErrorCode)error.getCode()) {
                case CONNECTION:
                case CANNOT_READ_CONFIGURATION:
                    return ConnectionResult.CANNOT_CONNECT_TO_DEVICE;
                case CANNOT_WRITE_CONFIGURATION:
                    return ConnectionResult.WRITE_CONFIG_ERROR;
                case ERROR:
                case CANNOT_INITIALIZE:
                case CANNOT_FINALIZE:
                case CANNOT_FINALIZE_CONTACT_IMPORT:
                case CANNOT_GENERATE_ACCESS_USERNAME:
                case CANNOT_RESTART_SERVICE:
                case CANNOT_ADD_ZB_CONTACT:
                case CANNOT_SET_ZB_ASSOCIATION:
                case CANNOT_DELETE_ZB_ASSOCIATION:
                case CANNOT_ENROLL_ZB_DEVICE:
                case CANNOT_GET_ZB_INSTALLATION_IMAGE:
                case CANNOT_REMOVE_ZB_DEVICE:
                case CANNOT_IDENTIFY_ZB_DEVICE:
                case COMMAND_NOT_PERMITTED:
                case INVALID_INPUT:
                case CANNOT_ALIGN_CHANNEL_FLAGS:
                case CANNOT_GET_IP:
                default:
                    return ConnectionResult.GENERIC_ERROR;
            }
        }
        return ConnectionResult.GENERIC_ERROR;
    }

    /**
     * Sends the builder's configuration, including edits applied by setConfigurationBuilder, to
     * the device, so it depends on the builder stored by an earlier successful readConfig. Any
     * write failure reports WRITE_CONFIG_ERROR, without the finer mapping readConfig uses.
     */
    @Override
    public void writeConfig(DeviceConnectionListener listener) {
        if(listener == null)
            throw new IllegalArgumentException("Invalid listener!");
        // The chosen video quality is copied into the builder just before writing, so
        // setVideoQuality alone is enough for that setting.
        configurationBuilder.set(mapVideoQuality(getVideoQuality()));
        // Without a configurator the listener is never called.
        if(deviceConfigurator != null) {
            deviceConfigurator.write(configurationBuilder.getConfiguration(), result -> {
                if(result.isSuccess()) {
                    listener.onResult(ConnectionResult.SUCCESS);
                }
                else listener.onResult(ConnectionResult.WRITE_CONFIG_ERROR);
            });
        }

    }

    /**
     * Any choice other than NOTHING is sent as WPA.
     */
    private NetworkInterface.WifiEncryption getProtocol(IWifiNetwork.WifiEncryption security){
        NetworkInterface.WifiEncryption wifiEncryption;
        switch (security){
            case NOTHING:
                wifiEncryption = NetworkInterface.WifiEncryption.NOTHING;
                break;
            case WPA:
            default:
                wifiEncryption = NetworkInterface.WifiEncryption.WPA;
                break;
        }
        return wifiEncryption;
    }

    /**
     * Reverses the mapping in readConfig, except that UNKNOWN, like STANDARD, is sent as MID; a
     * quality read as UNKNOWN and written back unchanged therefore ends up as MID.
     */
    com.norbero.callmesdk.deviceconfiguration.VideoQuality mapVideoQuality(IDeviceConfiguration.VideoQuality iVideoQuality) {
        com.norbero.callmesdk.deviceconfiguration.VideoQuality videoQuality;
        switch (iVideoQuality) {
            case HIGH:
                videoQuality = com.norbero.callmesdk.deviceconfiguration.VideoQuality.HIGH;
                break;
            case STANDARD:
            default:
                videoQuality = com.norbero.callmesdk.deviceconfiguration.VideoQuality.MID;
                break;
        }
        return videoQuality;
    }

    /**
     * Asks the device to finish its configuration. Only CANNOT_ALIGN_CHANNEL_FLAGS gets its own
     * result; every other failure is logged and reported as GENERIC_ERROR.
     */
    @Override
    public void finalizeConfig(DeviceConnectionListener listener) {
        if (listener == null)
            throw new IllegalArgumentException("Invalid listener!");
        deviceConfigurator.finalize(result -> {
            if (result.isSuccess()) {
                listener.onResult(ConnectionResult.SUCCESS);
            } else {
                CallMeSDKError error = result.getError();
                logger.error("DEVICE_CONFIGURATION", Objects.requireNonNull(error.getMessage()));

                if (error.getCode() == DeviceConfiguratorErrorCode.CANNOT_ALIGN_CHANNEL_FLAGS) {
                    listener.onResult(ConnectionResult.CANNOT_ALIGN_CHANNEL_FLAGS);
                } else {
                    listener.onResult(ConnectionResult.GENERIC_ERROR);
                }
            }
        });
    }

    /**
     * Rebuilds the visible network list from the device scan; each entry keeps its own encryption
     * and power and offers all encryption options.
     */
    private void populateNetworkList(ArrayList<Wifi> wifiList) {
        deviceWiFiVisibleNetworks.clear();
        for(Wifi wifi: wifiList)
            deviceWiFiVisibleNetworks.add(
                    new WifiDataModel(
                            wifi.getSsid(),
                            new ArrayList<>(Arrays.asList(IWifiNetwork.WifiEncryption.values())),
                            IWifiNetwork.WifiEncryption.fromEncryption(wifi.getSecurity()),
                            wifi.getPower()));
    }

    // region public properties and variables

    public boolean featureSupported(Feature feature) {
        return supportedFeatures.contains(feature);
    }
    /**
     * Case-insensitive SSID match that returns the first hit, or null when none matches.
     */
    public IWifiNetwork getWifiNetworkBySsid(String ssid) {
        for(IWifiNetwork wn: deviceWiFiVisibleNetworks)
            if(wn.getSsid().equalsIgnoreCase(ssid)) return wn;
        return null;
    }
    /**
     * An index past the end returns null instead of throwing.
     */
    public WiFiInterval getWiFiInterval(int index) {
        if(wiFiIntervals.size() <= index) return null;
        else return wiFiIntervals.get(index);
    }
    /**
     * Replaces an existing entry, so the index must already be within the list.
     */
    public void setWiFiInterval(int index, WiFiInterval interval) {
        wiFiIntervals.set(index, interval);
    }
    /**
     * An index past the end is ignored.
     */
    public void removeWiFiInterval(int index) {
        if(wiFiIntervals.size() <= index) return;
        wiFiIntervals.remove(index);
    }

    /**
     * Needs a configurator; the group comes from the device model it reports.
     */
    public IPlace.Model.Group getDeviceGroup() {
        return deviceConfigurator.getDeviceModel().getGroup();
    }

    /**
     * Returns null until readConfig has stored a builder with a configuration.
     */
    public NetworkInterface getNetworkInterface() {
        if(configurationBuilder == null || configurationBuilder.getConfiguration() == null) {
            return null;
        }

        return configurationBuilder.getConfiguration().getNetworkInterface();
    }

    /**
     * Folds the edited fields back into the builder read by readConfig, so it must follow a
     * successful read and come before writeConfig. It replaces the builder's whole network
     * interface.
     */
    public void setConfigurationBuilder() {
        IpConfiguration ipConfig;

        // With DHCP on, the static address fields are not sent and the default IpConfiguration is
        // used.
        if (isDhcpEnabled()) {
            ipConfig = new IpConfiguration();
        } else {
            ipConfig = new IpConfiguration(
               getIpAddress(), getSubnetMask(), getGatewayAddress(), getDns()
           );
        }

        ArrayList<WifiInterval> wifiIntervals = new ArrayList<>();
        // Each interval's hour and minute are anchored to today's date in the default zone and
        // sent as epoch milliseconds; for example 22:00 in a UTC+2 zone becomes today at 20:00
        // UTC.
        for (WiFiInterval wiFiInterval : getWiFiInterval()) {

            long start = wiFiInterval.getStartTime().toMillisUTC();
            long end   = wiFiInterval.getEndTime().toMillisUTC();

            wifiIntervals.add(new WifiInterval(
                    start, end
            ));
        }

        // Only WIFI sends SSID, password, encryption and intervals, taken from the selected
        // network and fields; CABLE and UNKNOWN send just the IP settings.
        if (getConnectivityType() == ConnectivityType.WIFI) {
            configurationBuilder = configurationBuilder.set(new NetworkInterface(
                    getProtocol(selectedWifiNetwork.getSelectedSecureProtocol()),
                    getWiFiPassword(),
                    selectedWifiNetwork.getSsid(),
                    wifiIntervals,
                    ipConfig
            ));
        }
        else configurationBuilder = configurationBuilder.set(new NetworkInterface(ipConfig));

    }

    /**
     * Only changes the field; it takes effect at the next setConfigurationBuilder.
     */
    public void enableDhcp(boolean value) {
        dhcpEnabled = value;
    }

    /**
     * Empty rather than null when no configurator supplied credentials, as with EmptyDevice.
     */
    @Override
    public String getAccessPointName() {
        return accessPointName != null ? accessPointName : "";
    }

    @Override
    public String getAccessPointPassword() {
        return accessPointPassword != null ? accessPointPassword : "";
    }

    @Override
    public ConnectivityType getConnectivityType() {
        return connectivityType;
    }
    @Override
    public IWifiNetwork getCurrentWifi() {
        return selectedWifiNetwork;
    }
    @Override
    public String getDns() {
        return dnsAddress;
    }
    @Override
    public String getGatewayAddress() {
        return gatewayAddress;
    }
    @Override
    public String getIpAddress() {
        return ipAddress;
    }
    @Override
    public String getSubnetMask() {
        return subnetMask;
    }
    @Override
    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    /**
     * Returns the live list, so changes made through it change what setConfigurationBuilder sends.
     */
    @Override
    public ArrayList<WiFiInterval> getWiFiInterval() {
        return wiFiIntervals;
    }
    /**
     * Live list, cleared and refilled in place by each readConfig.
     */
    @Override
    public ArrayList<IWifiNetwork> getWiFiNetworkCollection() {
        return deviceWiFiVisibleNetworks;
    }
    @Override
    public String getWiFiPassword() {
        return wifiPassword;
    }
    @Override
    public boolean isDhcpEnabled() {
        return dhcpEnabled;
    }
    @Override
    public void setConnectivityType(ConnectivityType connectivityType) {
        this.connectivityType = connectivityType;
    }
    @Override
    public void setCurrentWifi(IWifiNetwork wifiNetwork) {
        selectedWifiNetwork = wifiNetwork;
    }
    @Override
    public void setDns(String address) {
        dnsAddress = address;
    }
    @Override
    public void setGatewayAddress(String address) {
        gatewayAddress = address;
    }
    @Override
    public void setIpAddress(String address) {
        ipAddress = address;
    }
    @Override
    public void setSubnetMask(String mask) {
        subnetMask =  mask;
    }
    @Override
    public void setVideoQuality(VideoQuality quality) {
        videoQuality = quality;
    }
    @Override
    public void setWiFiPassword(String password) {
        wifiPassword =  password;
    }

    // endregion

    // region private properties and variables

    private String wifiPassword;
    /**
     * Address fields start empty, so their getters return an empty string before a read;
     * wifiPassword starts null.
     */
    private String ipAddress = "";
    private String subnetMask = "";
    private String gatewayAddress = "";
    private String dnsAddress = "";
    private String accessPointName;
    private String accessPointPassword;


    private IDeviceConfiguration.VideoQuality videoQuality;
    private ConnectivityType connectivityType;

    /**
     * Reassigned by the QR lookup callback; null for EmptyDevice and after a failed lookup.
     */
    public BaseDeviceConfigurator deviceConfigurator;
    boolean dhcpEnabled;
    Configuration configuration;
    /**
     * Set by readConfig and replaced by setConfigurationBuilder; writeConfig sends its
     * configuration.
     */
    BaseConfigurationBuilder configurationBuilder;

    /**
     * Filled by readConfig from supportedOperations and queried by featureSupported.
     */
    Set<Feature> supportedFeatures = new HashSet<>();
    Set<Configuration.Operation> supportedOperations;

    ArrayList<IWifiNetwork> deviceWiFiVisibleNetworks = new ArrayList<>();
    ArrayList<WiFiInterval> wiFiIntervals = new ArrayList<>();
    /**
     * Starts as WifiDataModel's empty model until readConfig or setCurrentWifi replaces it.
     */
    IWifiNetwork selectedWifiNetwork = WifiDataModel.EmptyWifiDataModel();

    private final ILogger logger;

    // endregion

    {
        // The instance initializer runs for every constructor, including the protected empty one,
        // so the final logger is always assigned.
        logger = ClientLogger.getLogger();
    }
}
