/*
 * Holds a sound's URI and whether it loops. The enum names the configurable sounds, which are
 * currently only RINGTONE.
 */
package com.norbero.callmesdk.audioplayerwithvibration.audioplayer;

import android.net.Uri;

import androidx.annotation.NonNull;

public class Sound {
    public enum Typology {
        RINGTONE
    }
    Uri uri;
    boolean shouldRepeat;

    public Sound(@NonNull Uri uri, boolean shouldRepeat) {
        this.uri = uri;
        this.shouldRepeat = shouldRepeat;
    }
}
