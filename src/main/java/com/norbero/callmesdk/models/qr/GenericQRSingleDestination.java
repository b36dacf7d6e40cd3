/*
 * Gson-mapped QR payload with one device model string, read from "m" or the alternate key "s", and
 * at most one destination code under "d"; subclasses extend it with further fields.
 */
package com.norbero.callmesdk.models.qr;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.IPlace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GenericQRSingleDestination implements IGenericQR, Serializable {

    /**
     * Model of the device intended to receive the QR Code
     */
    @SerializedName(value = "m", alternate = "s")
    protected String model;

    /**
     * The destination
     */
    @SerializedName("d")
    protected Integer destinationCode;

    /**
     * Returns an empty list when "d" is absent.
     */
    @Override
    public ArrayList<QRDestination> getDestinations() {
        // List.of gives an immutable list, so wrapping it in an ArrayList returns a modifiable
        // one-element list; for example, code 2 gives [INSTALLATION].
        if(destinationCode != null)
            return new ArrayList<>(List.of(QRDestination.fromCode(destinationCode)));
        return new ArrayList<>();
    }

    @Override
    public IPlace.Model getModel() {
        return IPlace.Model.fromString(model);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GenericQRSingleDestination that = (GenericQRSingleDestination) o;
        // Equality uses only the destination code, not the model; the getClass check means a
        // subclass instance never equals a base instance.
        return Objects.equals(destinationCode, that.destinationCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(destinationCode);
    }

    @Override
    public String getModelValue() {
        return model;
    }
}
