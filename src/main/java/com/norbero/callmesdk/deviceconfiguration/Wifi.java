/*
 * Holds one Wi-Fi network's SSID, power value and security string. They are fixed at construction
 * and read only through getters.
 */
package com.norbero.callmesdk.deviceconfiguration;

public class Wifi {
    private String ssid;
    private int power;
    private String security;

    public Wifi(String ssid, int power, String security) {
        this.ssid = ssid;
        this.power = power;
        this.security = security;
    }

    public int getPower() {
        return power;
    }

    public String getSecurity() {
        return security;
    }

    public String getSsid() {
        return ssid;
    }
}
