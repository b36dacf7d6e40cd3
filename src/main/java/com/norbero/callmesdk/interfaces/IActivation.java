package com.norbero.callmesdk.interfaces;

/**
 * This interface is used to get the activation data.
 */
public interface IActivation {
    /** Returns the activation id */
    int getId();

    /** Returns the activation name */
    String getName();

    /** Returns the place id of the place to which activation belongs */
    String getPlaceId();
}
