/*
 * Declares starting and stopping a sound chosen by its non-null typology.
 */
package com.norbero.callmesdk.audioplayerwithvibration.audioplayer;

import androidx.annotation.NonNull;

public interface IAudioPlayer {
    void play(@NonNull Sound.Typology type);
    void stop(@NonNull Sound.Typology type);
}
