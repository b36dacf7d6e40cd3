/*
 * Models a SIP push notification whose hyphenated JSON keys are mapped through Gson's
 * SerializedName. getData returns an empty string in place of a null message. Payload pairs a
 * place with raw bytes, and its getData Base64-decodes those bytes on every call, returning an
 * empty array when they are null. java.util.Base64 throws IllegalArgumentException on input that
 * is not valid Base64.
 */
package com.norbero.callmesdk.pushnotifications.models;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.models.pushnotifications.Notification;
import com.norbero.callmesdk.places.Place;

import java.io.Serializable;
import java.util.Base64;

public class SipNotification implements Serializable {
    @SerializedName("loc-key")
    private Notification.SipNotificationType key;

    @SerializedName("b64-msg")
    private String data;

    @SerializedName("to-uri")
    private String toUri;

    public String getData() {
        return this.data == null ? "" : this.data;
    }

    public Notification.SipNotificationType getKey() {
        return key;
    }

    public String getToUri() {
        return toUri;
    }

    public static class Payload {
        private final Place place;
        private final byte[] data;

        public Payload(Place place, byte[] data) {
            this.place = place;
            this.data = data;
        }

        public byte[] getData() {
            return this.data != null ? Base64.getDecoder().decode(this.data) : new byte[]{};
        }

        public Place getPlace() {
            return place;
        }
    }
}
