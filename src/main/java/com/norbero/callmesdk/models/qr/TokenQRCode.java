/*
 * Single-destination QR payload that also carries a token, its issuer and a role; with no
 * @SerializedName, Gson reads them under the keys "token", "from" and "role".
 */
package com.norbero.callmesdk.models.qr;

import java.io.Serializable;
import java.util.Objects;

import lombok.Getter;

public class TokenQRCode extends GenericQRSingleDestination implements Serializable {

    /**
     * Token carried by the QR Code
     */
    @Getter
    protected String token;

    /**
     * Who generated the token
     */
    @Getter
    protected String from;

    /**
     * Main user's role
     */
    @Getter
    protected String role;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Builds on the parent's destination-code equality and adds model, token, from and role;
        // hashCode combines the same fields, so equal objects hash alike.
        if (!super.equals(o)) return false;
        TokenQRCode that = (TokenQRCode) o;
        return Objects.equals(model, that.model) && Objects.equals(token, that.token)
                && Objects.equals(from, that.from) && Objects.equals(role, that.role);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), model, token, from, role);
    }
}
