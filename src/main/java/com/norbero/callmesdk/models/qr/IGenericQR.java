/*
 * Common view over decoded QR payloads: the destination list, the parsed device model and the raw
 * model string.
 */
package com.norbero.callmesdk.models.qr;

import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;

public interface IGenericQR {
    ArrayList<QRDestination> getDestinations();

    IPlace.Model getModel();

    String getModelValue();
}
