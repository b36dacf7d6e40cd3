/*
 * Callback with no arguments, called once something has finished.
 */
package com.norbero.callmefive.Data;

public interface CommonCompletion {
    void onComplete();
}
