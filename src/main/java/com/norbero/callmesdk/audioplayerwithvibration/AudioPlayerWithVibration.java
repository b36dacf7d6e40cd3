/*
 * Combines a sound player and a vibration helper behind one interface and forwards each call to
 * them. The one-argument play only plays sound, while the two-argument play starts the sound first
 * and then the vibration.
 */
package com.norbero.callmesdk.audioplayerwithvibration;

import com.norbero.callmesdk.audioplayerwithvibration.audioplayer.IAudioPlayer;
import com.norbero.callmesdk.audioplayerwithvibration.audioplayer.Sound;
import com.norbero.callmesdk.audioplayerwithvibration.vibrationhelper.IVibrationHelper;
import com.norbero.callmesdk.audioplayerwithvibration.vibrationhelper.Vibration;

public class AudioPlayerWithVibration  implements IAudioPlayerWithVibration {
    final IAudioPlayer audioPlayer;
    final IVibrationHelper vibrationHelper;

    public AudioPlayerWithVibration(IAudioPlayer audioPlayer,
                                    IVibrationHelper vibrationHelper) {
        this.audioPlayer = audioPlayer;
        this.vibrationHelper = vibrationHelper;
    }

    @Override
    public void play(Sound.Typology soundType) {
        audioPlayer.play(soundType);
    }

    @Override
    public void play(Sound.Typology soundType, Vibration.Typology vibrationType) {
        audioPlayer.play(soundType);
        vibrationHelper.start(vibrationType);
    }

    @Override
    public void stop(Sound.Typology soundType) {
        // Vibration is stopped after the sound whatever the sound type, even when only sound was
        // played, because the helper's stop takes no type.
        audioPlayer.stop(soundType);
        vibrationHelper.stop();
    }
}
