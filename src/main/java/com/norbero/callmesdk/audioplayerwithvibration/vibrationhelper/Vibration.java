/*
 * Wraps the VibrationEffect that is played for one vibration type. The enum lists the configurable
 * types, which are currently only RINGTONE.
 */
package com.norbero.callmesdk.audioplayerwithvibration.vibrationhelper;

import android.os.VibrationEffect;

import androidx.annotation.NonNull;

public class Vibration {
    public enum Typology {
        RINGTONE
    }

    final VibrationEffect vibrationEffect;

    public Vibration(@NonNull VibrationEffect vibrationEffect) {
        this.vibrationEffect = vibrationEffect;
    }

    public VibrationEffect getVibrationEffect() {
        return vibrationEffect;
    }
}
