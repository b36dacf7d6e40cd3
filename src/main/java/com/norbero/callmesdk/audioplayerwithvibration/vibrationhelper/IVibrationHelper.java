/*
 * Declares starting a vibration chosen by typology, and stopping the running vibration.
 */
package com.norbero.callmesdk.audioplayerwithvibration.vibrationhelper;

public interface IVibrationHelper {
    void start(Vibration.Typology type);

    void stop();
}
