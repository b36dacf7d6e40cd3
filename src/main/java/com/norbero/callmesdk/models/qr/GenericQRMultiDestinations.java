/*
 * Gson-mapped QR payload that carries a device model string under "m" and a list of destination
 * codes under "d", and exposes both through IGenericQR.
 */
package com.norbero.callmesdk.models.qr;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.IPlace;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericQRMultiDestinations implements IGenericQR, Serializable {

    /**
     * Model of the device intended to receive the QR Code
     */
    @SerializedName("m")
    protected String model;

    /**
     * The destination codes
     */
    @SerializedName("d")
    private ArrayList<Integer> destinationCodes;

    @Override
    public IPlace.Model getModel() {
        return IPlace.Model.fromString(model);
    }

    @Override
    public ArrayList<QRDestination> getDestinations() {
        // Converts each raw code with QRDestination.fromCode, so an unmatched code becomes
        // UNKNOWN; a missing "d" array yields an empty list.
        return QRDestination.fromCodes(destinationCodes);
    }

    @Override
    public String getModelValue() {
        return model;
    }
}
