/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Settings of an Account (Core.createAccountParams): its identity, the registrar it registers
 * with, whether it registers, and its push, AVPF and quality-report settings. Only identity,
 * server address and register flag affect the in-process registrar; the rest is kept.
 */
package org.linphone.core;

public final class AccountParams {
    private boolean registerEnabled;
    private int expires = 3600;
    private int publishExpires = -1;
    private Address identityAddress;
    private Address serverAddress;
    private boolean pushNotificationAllowed;
    private boolean remotePushNotificationAllowed;
    private PushNotificationConfig pushNotificationConfig = new PushNotificationConfig();
    private String contactUriParameters;
    private AVPFMode avpfMode;
    private int avpfRrInterval = 5;
    private boolean qualityReportingEnabled;
    private String qualityReportingCollector;
    private int qualityReportingInterval;

    AccountParams() {
    }

    AccountParams(AccountParams other) {
        registerEnabled = other.registerEnabled;
        expires = other.expires;
        publishExpires = other.publishExpires;
        identityAddress = other.identityAddress;
        serverAddress = other.serverAddress;
        pushNotificationAllowed = other.pushNotificationAllowed;
        remotePushNotificationAllowed = other.remotePushNotificationAllowed;
        pushNotificationConfig = other.pushNotificationConfig != null ? new PushNotificationConfig(other.pushNotificationConfig) : null;
        contactUriParameters = other.contactUriParameters;
        avpfMode = other.avpfMode;
        avpfRrInterval = other.avpfRrInterval;
        qualityReportingEnabled = other.qualityReportingEnabled;
        qualityReportingCollector = other.qualityReportingCollector;
        qualityReportingInterval = other.qualityReportingInterval;
    }

    public void setRegisterEnabled(boolean registerEnabled) {
        this.registerEnabled = registerEnabled;
    }

    /**
     * Package-private in this stub, while the SDK's AccountParams exposes isRegisterEnabled and
     * getIdentityAddress publicly.
     */
    boolean isRegisterEnabled() {
        return registerEnabled;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public void setPublishExpires(int publishExpires) {
        this.publishExpires = publishExpires;
    }

    public void setIdentityAddress(Address identityAddress) {
        this.identityAddress = identityAddress;
    }

    Address getIdentityAddress() {
        return identityAddress;
    }

    public void setServerAddress(Address serverAddress) {
        this.serverAddress = serverAddress;
    }

    /**
     * The domain of the identity, for example "example.org" for "sip:user@example.org".
     */
    public String getDomain() {
        return identityAddress != null ? identityAddress.getDomain() : null;
    }

    public void setPushNotificationAllowed(boolean pushNotificationAllowed) {
        this.pushNotificationAllowed = pushNotificationAllowed;
    }

    public void setRemotePushNotificationAllowed(boolean remotePushNotificationAllowed) {
        this.remotePushNotificationAllowed = remotePushNotificationAllowed;
    }

    public PushNotificationConfig getPushNotificationConfig() {
        return pushNotificationConfig;
    }

    public void setPushNotificationConfig(PushNotificationConfig pushNotificationConfig) {
        this.pushNotificationConfig = pushNotificationConfig;
    }

    public String getContactUriParameters() {
        return contactUriParameters;
    }

    public void setContactUriParameters(String contactUriParameters) {
        this.contactUriParameters = contactUriParameters;
    }

    public void setAvpfMode(AVPFMode avpfMode) {
        this.avpfMode = avpfMode;
    }

    public void setAvpfRrInterval(int avpfRrInterval) {
        this.avpfRrInterval = avpfRrInterval;
    }

    public void setQualityReportingEnabled(boolean qualityReportingEnabled) {
        this.qualityReportingEnabled = qualityReportingEnabled;
    }

    public void setQualityReportingCollector(String qualityReportingCollector) {
        this.qualityReportingCollector = qualityReportingCollector;
    }

    public void setQualityReportingInterval(int qualityReportingInterval) {
        this.qualityReportingInterval = qualityReportingInterval;
    }
}
