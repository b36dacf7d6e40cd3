/*
 * A data holder that Gson fills from the channel info JSON reply: three flags about who holds the
 * channel and the user's relationship with it. Each field is read through a getter and never
 * changed after decoding.
 */
package com.norbero.callmesdk.deviceconfiguration.firstconfiguration.decoder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the channel info request: who already holds the channel and the current user's
 * relationship with it. The serialized names map the JSON keys onto these fields; a missing flag
 * decodes as false.
 */
public final class ChannelInfoResponse implements Serializable {

    /**
     * The current user's relationship with the channel.
     */
    public enum RelationType {
        /**
         * SerializedName ties each constant to its exact JSON text, so renaming a constant does
         * not change the text expected in the reply.
         */
        @SerializedName("MASTER") MASTER,
        @SerializedName("SLAVE") SLAVE,
        @SerializedName("NO_RELATIONSHIP") NO_RELATIONSHIP
    }

    @SerializedName("has_owner")
    private boolean hasOwner;

    @SerializedName("has_installer")
    private boolean hasInstaller;

    @SerializedName("has_relationship")
    private boolean hasRelationship;

    /**
     * Null when the key is absent. Gson also yields null for a value that matches no constant, so
     * callers must handle null.
     */
    @SerializedName("user_relationship")
    private RelationType userRelationship;

    public boolean getHasOwner() {
        return hasOwner;
    }

    public boolean getHasInstaller() {
        return hasInstaller;
    }

    public boolean getHasRelationship() {
        return hasRelationship;
    }

    public RelationType getUserRelationship() {
        return userRelationship;
    }
}
