/*
 * A stand-in for the cloud server, written from the SDK's requests (com.norbero.callmesdk's
 * places.RemotePlaceLoader and RemotePlaceAdder, channel and
 * deviceconfiguration.firstconfiguration).
 *
 * A door station the cloud knows by its uid: its model, MAC address and installation name, the SIP
 * account of each of its channels and the places (apartment channels, 1 and up) it serves. A
 * device can be known with no channel yet (registered, waiting for its first configuration).
 */
package com.norbero.stubs.cloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public final class CloudDevice {

    /** The models the SDK knows (IPlace.Model); get_my_devices with any other makes it fail. */
    public static final Set<String> MODELS = Set.of("1083/83", "1060", "1760/15", "1760/16", "1760/31", "1760/33",
            "1760/15U", "1760/16U", "1760/941", "1760/31U", "1760/33U", "1760/18", "1760/19", "1760/32");

    private final String uid;
    private final String model;
    private final String deviceId;
    String macAddress;
    String installationName;
    String deviceStatus = "online";
    String configuredBy;
    final TreeMap<Integer, SipAccount> channelAccounts = new TreeMap<>();
    final TreeMap<Integer, CloudPlace> places = new TreeMap<>();

    CloudDevice(String uid, String model, String deviceId, String macAddress, String installationName) {
        this.uid = uid;
        this.model = model;
        this.deviceId = deviceId;
        this.macAddress = macAddress;
        this.installationName = installationName;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The model as get_my_devices sends it in uid_type, e.g. "1760/16", "1060", "1083/83".
     */
    public String getModel() {
        return model;
    }

    /**
     * The id add_device_2UC answers with.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getInstallationName() {
        return installationName;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * The e-mail of the account that created the device's channel accounts during a first
     * configuration; null when none did.
     */
    public String getConfiguredBy() {
        return configuredBy;
    }

    /**
     * The SIP account of a channel; null when the channel has none.
     */
    public SipAccount getChannelAccount(int channelNumber) {
        return channelAccounts.get(channelNumber);
    }

    public List<SipAccount> getChannelAccounts() {
        return new ArrayList<>(channelAccounts.values());
    }

    public List<CloudPlace> getPlaces() {
        return new ArrayList<>(places.values());
    }

    public CloudPlace getPlace(int channelNumber) {
        return places.get(channelNumber);
    }

    boolean isTwoVoice1760() {
        return model.toUpperCase().startsWith("1760/");
    }

    /**
     * The channel of the device's own SIP account, the destination of the app's messages and
     * calls for an apartment channel: -1 on the 1760 models, the negated channel elsewhere (the
     * channels add_channels_to_device creates for an Ipercom gateway).
     */
    public int getDestinationChannel(int channelNumber) {
        return isTwoVoice1760() ? -1 : -channelNumber;
    }

    /**
     * The maintenance channel: 127 on the 1083/83, 0 elsewhere.
     */
    public int getMaintenanceChannel() {
        return model.equalsIgnoreCase("1083/83") ? 127 : 0;
    }

    @Override
    public String toString() {
        return "CloudDevice{" + uid + ", " + model + ", channels " + channelAccounts.keySet() + "}";
    }
}
