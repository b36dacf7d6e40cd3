/*
 * Plays the vibration effect configured for a type through the system Vibrator. It skips the
 * request while its own flag marks a vibration as active, or while the ringer mode is neither
 * normal nor vibrate. Only stop clears the flag, even after a non-repeating effect has already
 * ended, so a start must be preceded by a stop.
 */
package com.norbero.callmesdk.audioplayerwithvibration.vibrationhelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.Map;

@SuppressLint("ObsoleteSdkInt")
public class VibrationHelper implements IVibrationHelper {
    private final Vibrator vibrator;
    private final AudioManager audioManager;
    private final Map<Vibration.Typology, Vibration> vibrations;
    private boolean vibrating = false;
    private final ILogger logger;

    public VibrationHelper(@NonNull Context context,
                           @NonNull Map<Vibration.Typology, Vibration> vibrations) {
        this.vibrations = vibrations;
        logger = SdkLogger.getInstance();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void start(Vibration.Typology type) {
        // The flag is tested first, so while a vibration is active the silent-mode warning is
        // never logged. A type missing from the map logs an error and leaves the flag unset.
        if (!vibrating && canVibrate()) {
            Vibration vibration = vibrations.get(type);
            if (vibration != null) {
                vibrating = true;
                vibrator.vibrate(vibration.getVibrationEffect());
            } else {
                logger.error("VIBRATION_HELPER","Requested vibration for type " + type + " not present");
            }
        } else if (vibrating) {
            logger.warning("VIBRATION_HELPER","Requested vibration for type " + type + " cannot be started, because there already is an active vibration");
        } else {
            // Reached only when nothing is marked as vibrating and the ringer mode is neither
            // normal nor vibrate.
            logger.warning("VIBRATION_HELPER","Requested vibration for type " + type + " cannot be started, because user set silent mode");
        }
    }

    @Override
    public void stop() {
        vibrator.cancel();
        // Clearing the flag after cancel is what lets the next start go ahead.
        vibrating = false;
    }

    private boolean canVibrate() {
        int ringerMode = audioManager.getRingerMode();

        // Normal and vibrate ringer modes allow vibration, and every other mode blocks it.
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL ||
                ringerMode == AudioManager.RINGER_MODE_VIBRATE)
            return true;
        else
            return false;
    }
}
