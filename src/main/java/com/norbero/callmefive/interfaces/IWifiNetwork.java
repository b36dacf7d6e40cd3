/*
 * Describes a Wi-Fi network's SSID, password, signal strength and security protocols, with
 * WifiEncryption mapping protocol strings to constants.
 */
package com.norbero.callmefive.interfaces;

import java.util.ArrayList;

public interface IWifiNetwork {

    public enum WifiEncryption {
        WPA ("WPA"),
        NOTHING (""),
        UNKNOWN (null);

        final String encryption;
        WifiEncryption(String encryption) { this.encryption = encryption; }
        public static WifiEncryption fromEncryption(String encryption) {
            // A switch on a String throws NullPointerException for null, so UNKNOWN, whose string
            // is null, cannot be rebuilt here; any unmatched string maps to UNKNOWN.
            switch (encryption) {
                case "":
                    return NOTHING;
                case "WPA":
                    return WPA;
                default:
                    return UNKNOWN;
            }
        }
        public String getEncryption() { return this.encryption; }
    }


    String getPassword();
    ArrayList<WifiEncryption> getSecurityProtocols();
    WifiEncryption getSelectedSecureProtocol();
    int getSignalStrength();
    String getSsid();
    void setPassword(String password);
    boolean setSelectedSecureProtocol(WifiEncryption encryption);
    void setSignalStrength(int signalStrength);
    void setSsid(String ssid);
}
