/*
 * Holds a device's editable settings as mutable fields with plain getters and setters, and nests
 * Result, the outcome type that ConfigurationBuilder.build returns. A successful Result carries
 * the Configuration, while a failed one carries the set of operations that were attempted but are
 * unsupported, and leaves the configuration null.
 */
package com.norbero.callmesdk.deviceconfiguration;

import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.NetworkInterface;

import java.util.ArrayList;
import java.util.Set;

public class Configuration {

    /**
     * Names the capabilities a device may support; ConfigurationBuilder checks each setter against
     * a set of these before it applies a change.
     */
    public enum Operation {
        ETHERNET,
        WIFI,
        VIDEO_QUALITY
    }

    /**
     * Each build() makes its own result, so a later build never changes what an earlier result
     * holds.
     */
    public static class Result {
        public enum Status {
            SUCCESS,
            FAILURE
        }

        private final Status status;
        /**
         * Filled only on success; stays null in a failed result.
         */
        private Configuration configuration;
        /**
         * Filled only on failure, with the refused operations; stays null in a successful result.
         */
        private Set<Operation> operationSet;

        /**
         * Only the status is fixed at construction; the payload fields are filled afterwards by
         * their setters.
         */
        public Result(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }

        public Configuration getConfiguration() {
            return configuration;
        }

        public void setConfiguration(Configuration configuration) {
            this.configuration = configuration;
        }

        public void setOperationSet(Set<Operation> operationSet) {
            this.operationSet = operationSet;
        }

        public Set<Operation> getOperationSet() {
            return operationSet;
        }
    }

    private String name;
    private String alarm;
    private String timezone;
    private NetworkInterface networkInterface;
    private SipConfiguration sipConfiguration;
    private String cloudServer;
    private VideoQuality videoQuality;
    private ArrayList<Wifi> wifiList;

    /**
     * Stores every argument as given without checks, so any argument passed as null stays null.
     */
    public Configuration(String name, String alarm, String timezone, NetworkInterface networkInterface, SipConfiguration sipConfiguration, String cloudServer, VideoQuality videoQuality, ArrayList<Wifi> wifiList) {
        this.name = name;
        this.alarm = alarm;
        this.timezone = timezone;
        this.networkInterface = networkInterface;
        this.sipConfiguration = sipConfiguration;
        this.cloudServer = cloudServer;
        this.videoQuality = videoQuality;
        this.wifiList = wifiList;
    }

    public String getAlarm() {
        return alarm;
    }

    public String getCloudServer() {
        return cloudServer;
    }

    public String getName() {
        return name;
    }

    public NetworkInterface getNetworkInterface() {
        return networkInterface;
    }

    public SipConfiguration getSipConfiguration() {
        return sipConfiguration;
    }

    public String getTimezone() {
        return timezone;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this configuration.
     */
    public ArrayList<Wifi> getWifiList() {
        return wifiList;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public void setCloudServer(String cloudServer) {
        this.cloudServer = cloudServer;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * ConfigurationBuilder calls this for both ethernet and wifi interfaces, so this one field
     * holds whichever kind was set last.
     */
    public void setNetworkInterface(NetworkInterface networkInterface) {
        this.networkInterface = networkInterface;
    }

    public void setSipConfiguration(SipConfiguration sipConfiguration) {
        this.sipConfiguration = sipConfiguration;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setWifiList(ArrayList<Wifi> wifiList) {
        this.wifiList = wifiList;
    }
}
