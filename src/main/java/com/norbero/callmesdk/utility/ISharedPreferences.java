package com.norbero.callmesdk.utility;

/**
 * An interface which holds utility functions for the SharedPreferences.
 */
public interface ISharedPreferences {

    /**
     * Persists a single flag. A later clear brings the getter back to its default.
     */
    void saveBidirectionalAccountEnabledValue(boolean isEnabledBiDirectionalAccount);

    /**
     * Returns false when nothing has been saved or after a clear.
     */
    boolean getBidirectionalAccountEnabledValue();

    void clearBidirectionalAccountEnabledValue();
}
