/*
 * Declares playing a sound alone or together with a vibration, and stopping a sound, each chosen
 * by its typology enum.
 */
package com.norbero.callmesdk.audioplayerwithvibration;

import com.norbero.callmesdk.audioplayerwithvibration.audioplayer.Sound;
import com.norbero.callmesdk.audioplayerwithvibration.vibrationhelper.Vibration;

public interface IAudioPlayerWithVibration {
    void play(Sound.Typology soundType);

    void play(Sound.Typology soundType, Vibration.Typology vibrationType);

    void stop(Sound.Typology soundType);
}
