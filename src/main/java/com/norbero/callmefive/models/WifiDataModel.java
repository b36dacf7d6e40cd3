/*
 * Describes one Wi-Fi network: its SSID, its signal strength, the encryption types it offers,
 * which one is chosen, and a password. A protocol can only be chosen from the offered list, and
 * choosing NOTHING clears the password.
 */
package com.norbero.callmefive.models;

import com.norbero.callmefive.interfaces.IWifiNetwork;

import java.util.ArrayList;

public class WifiDataModel implements IWifiNetwork {
    private String ssid, password;
    private final ArrayList<WifiEncryption> securityProtocols;
    private WifiEncryption selectedSecureProtocol;
    private int signalStrength;

    /**
     * Defaults are set before the inputs are applied, so a selected protocol missing from the
     * offered list leaves UNKNOWN in place; the offered list is copied into the owned one.
     */
    public WifiDataModel(String ssid, ArrayList<WifiEncryption> securityProtocols, WifiEncryption selectedSecureProtocol, int signalStrength) {
        this.signalStrength = 0;
        this.securityProtocols = new ArrayList<>();
        this.selectedSecureProtocol = WifiEncryption.UNKNOWN;
        this.ssid = ssid;
        this.signalStrength = signalStrength;
        this.securityProtocols.addAll(securityProtocols);
        this.setSelectedSecureProtocol(selectedSecureProtocol);
    }

    public static WifiDataModel EmptyWifiDataModel(){
        // With no offered protocols the null choice is rejected, so the selection stays UNKNOWN
        // and the password stays null.
        return new WifiDataModel("",new ArrayList<>(),null,0);
    }

    public WifiEncryption getSelectedSecureProtocol() {
        return selectedSecureProtocol == null? WifiEncryption.NOTHING : selectedSecureProtocol;
    }

    public boolean setSelectedSecureProtocol(WifiEncryption selectedSecureProtocol) {
        // Returns false and keeps the previous choice when the protocol is not in the offered
        // list.
        if (!securityProtocols.contains(selectedSecureProtocol)) return false;
        this.selectedSecureProtocol = selectedSecureProtocol;

        if (selectedSecureProtocol == WifiEncryption.NOTHING) {
            setPassword("");
        }
        return true;
    }

    public String getPassword() {
        return password;
    }

    public ArrayList<WifiEncryption> getSecurityProtocols() {
        return securityProtocols;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public String getSsid() {
        return ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
