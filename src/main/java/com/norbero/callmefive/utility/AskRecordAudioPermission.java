package com.norbero.callmefive.utility;

import android.Manifest;
import android.app.Activity;

/**
 * Asks for the microphone, needed to open the audio of a call.
 */
public class AskRecordAudioPermission extends AskPermission {

    public AskRecordAudioPermission(Activity activity) {
        super(activity, Manifest.permission.RECORD_AUDIO);
    }
}
