/*
 * Describes one network interface, either wired or Wi-Fi, each paired with an IpConfiguration. The
 * Ethernet constructor sets only the type, the wireless flag and the IP setup, which leaves the
 * SSID empty, the password and encryption null, and the interval list empty. The Wi-Fi constructor
 * also stores the credentials, the encryption and the caller's interval list. The static factories
 * on Type only forward to these constructors. Setters can later change type and isWireless
 * separately, so nothing here keeps the two in step.
 */
package com.norbero.callmesdk.deviceconfiguration.NetworkInterface;

import com.norbero.callmesdk.deviceconfiguration.IpConfiguration.IpConfiguration;

import java.util.ArrayList;

public class NetworkInterface {

    Type type;
    IpConfiguration ipConfiguration;
    String wifiSsid = "", wifiPassword;
    WifiEncryption wifiEncryption;
    ArrayList<WifiInterval> wifiIntervals = new ArrayList<>();
    boolean isWireless;
    /**
     * Shared by all instances and can be reassigned from anywhere. getMaxWifiIntervalsItems
     * returns its current value, which is 2 unless changed.
     */
    public static int maxWifiIntervalsItems = 2;

    public NetworkInterface(IpConfiguration ipConfig)
    {
        type = Type.ETHERNET;
        isWireless = false;

        ipConfiguration = ipConfig;
    }

    public NetworkInterface(WifiEncryption encryption,
                            String password,
                            String ssid,
                            ArrayList<WifiInterval> wifiInterval,
                            IpConfiguration ipConfig)
    {
        type = Type.WIFI;
        isWireless = true;

        ipConfiguration = ipConfig;
        wifiPassword = password;
        wifiSsid = ssid;
        wifiEncryption = encryption;
        // Stores a reference to the caller's list, so later changes through either reference are
        // seen by both. Passing null replaces the empty default list with null.
        wifiIntervals = wifiInterval;
    }

    public static int getMaxWifiIntervalsItems() {
        return maxWifiIntervalsItems;
    }

    public IpConfiguration getIpConfiguration() {
        return ipConfiguration;
    }

    public Type getType() {
        return type;
    }

    public enum Type
    {
        WIFI,
        ETHERNET;

        public static NetworkInterface fromWifi(WifiEncryption encryption,
                                                String password,
                                                String ssid,
                                                ArrayList<WifiInterval> wifiIntervals,
                                                IpConfiguration ipConfig)
        {
            return new NetworkInterface(encryption, password, ssid, wifiIntervals, ipConfig);
        }

        public static NetworkInterface fromEthernet(IpConfiguration ipConfig)
        {
            return new NetworkInterface(ipConfig);
        }

    }


    public WifiEncryption getWifiEncryption() {
        return wifiEncryption;
    }

    public ArrayList<WifiInterval> getWifiIntervals() {
        return wifiIntervals;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public boolean isWireless() {
        return isWireless;
    }

    public void setIpConfiguration(IpConfiguration ipConfiguration) {
        this.ipConfiguration = ipConfiguration;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setWifiEncryption(WifiEncryption wifiEncryption) {
        this.wifiEncryption = wifiEncryption;
    }

    public void setWifiIntervals(ArrayList<WifiInterval> wifiIntervals) {
        this.wifiIntervals = wifiIntervals;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public void setWireless(boolean wireless) {
        isWireless = wireless;
    }

    public enum WifiEncryption
    {
        WPA("WPA"),
        NOTHING("");

        String encryption;

        WifiEncryption(String enc)
        {
            encryption = enc;
        }

        public String getEncryption() {
            return encryption;
        }

        /**
         * Maps a stored encryption string back to a constant. "WPA" gives WPA, while the empty
         * string or any other value, such as "wpa", gives NOTHING, because matching is
         * case-sensitive. A null argument throws NullPointerException from the string switch.
         */
        public static WifiEncryption fromEncryption(String encryption)
        {
            switch (encryption)
            {
                default: return WifiEncryption.NOTHING;
                case "WPA": return WifiEncryption.WPA;
                case "": return WifiEncryption.NOTHING;
            }

        }


    }
}
