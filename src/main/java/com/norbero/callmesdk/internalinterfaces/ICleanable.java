package com.norbero.callmesdk.internalinterfaces;

/**
 * Implemented by components that can be told to clean themselves through clean().
 */
public interface ICleanable {
    void clean();
}
