/*
 * Identifies where a foreground job should fetch data, in one of three forms. Identifiers are a
 * device UID plus a channel number, URI is a recipient URI, and NO_INFO means no target. The
 * constructor is private, so instances come only from the three factories, and each factory leaves
 * the fields its form does not use null or 0. Instances are immutable, and equals and hashCode
 * cover all five fields.
 */
package com.norbero.callmesdk.pushnotifications.models;

import java.util.Objects;

public class RetrieveInfo {
    private final Type type;
    private final String deviceUID;
    /**
     * This is 0 for both the URI and NO_INFO forms, so a value of 0 does not reveal the form on
     * its own.
     */
    private final int channelNumber;
    private final String mac;
    private final String recipientUri;

    private RetrieveInfo(Type type, String deviceUID, int channelNumber, String mac, String recipientUri) {
        this.type = type;
        this.deviceUID = deviceUID;
        this.channelNumber = channelNumber;
        this.mac = mac;
        this.recipientUri = recipientUri;
    }

    public static RetrieveInfo fromNoInfo() {
        return new RetrieveInfo(Type.NO_INFO, null, 0, null, null);
    }

    public static RetrieveInfo fromIdentifier(String deviceUID, int channelNumber) {
        return new RetrieveInfo(Type.IDENTIFIERS, deviceUID, channelNumber, null, null);
    }

    public static RetrieveInfo fromUri(String toUri) {
        return new RetrieveInfo(Type.URI, null, 0, null, toUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, deviceUID, channelNumber, mac, recipientUri);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        RetrieveInfo that = (RetrieveInfo) obj;
        // The form is compared too. For example, fromIdentifier(null, 0) is not equal to
        // fromNoInfo(), because the two types differ.
        return type == that.type &&
            Objects.equals(deviceUID, that.deviceUID) &&
            channelNumber == that.channelNumber &&
            Objects.equals(mac, that.mac) &&
            Objects.equals(recipientUri, that.recipientUri);
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public String getDeviceUID() {
        return deviceUID;
    }

    public String getMac() {
        return mac;
    }

    public String getRecipientUri() {
        return recipientUri;
    }

    public Type getType() {
        return type;
    }

    private enum Type {
        IDENTIFIERS,
        URI,
        NO_INFO
    }
}
