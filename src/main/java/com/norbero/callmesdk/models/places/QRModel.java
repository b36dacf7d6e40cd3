/*
 * Gson-deserialized QR content: a model under key "m" or "s", and a token. getModel prefers "m"
 * and falls back to "s", returning null when both are absent.
 */
package com.norbero.callmesdk.models.places;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.IPlace;

import java.io.Serializable;

public class QRModel implements Serializable {

    @SerializedName("m")
    private IPlace.Model m;

    @SerializedName("s")
    private IPlace.Model s;

    private String token;

    public IPlace.Model getModel() {
        return m != null ? m : s;
    }

    public String getToken() {
        return token;
    }
}
