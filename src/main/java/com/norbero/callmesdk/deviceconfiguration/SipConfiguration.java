/*
 * Holds four mutable SIP settings: username, password, server and STUN address. The constructor
 * sets all four together, and setters replace them one at a time. No value is checked, so any of
 * them may be null or empty.
 */
package com.norbero.callmesdk.deviceconfiguration;

public class SipConfiguration {
    private String username;
    private String password;
    private String server;
    private String stun;

    public SipConfiguration(String username, String password, String server, String stun) {
        this.username = username;
        this.password = password;
        this.server = server;
        this.stun = stun;
    }

    public String getPassword() {
        return password;
    }

    public String getServer() {
        return server;
    }

    public String getStun() {
        return stun;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setStun(String stun) {
        this.stun = stun;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
