/*
 * A process-wide singleton: initialize registers one broadcast receiver for headset connection
 * changes on the application context and keeps an AudioManager. Each settled connection change is
 * forwarded through notifyListeners to every registered listener along with the device and the
 * State. isBluetoothHeadsetConnected answers separately by scanning the current audio outputs, so
 * it does not depend on any broadcast having arrived.
 */
package com.norbero.callmefive.utility;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Watches the connection of Bluetooth headsets and tells the registered listeners when one
 * connects or disconnects. Listeners may be added before initialize; events start after it.
 */
public class BluetoothMonitor {

    /**
     * The constant names appear in the log text as they are, for example "Bluetooth headset
     * connected".
     */
    public enum State {
        connected,
        disconnected
    }

    public interface AppActionListener {
        void onBluetoothStateChanged(BluetoothMonitor monitor, BluetoothDevice device, State state);
    }

    /**
     * Created eagerly; the constructor is private, so every caller shares one listener set and one
     * receiver.
     */
    public static final BluetoothMonitor instance = new BluetoothMonitor();

    /**
     * A copy-on-write set: adding the same listener twice keeps one entry, and a listener added
     * during a notification does not disturb the loop in progress.
     */
    private final Set<AppActionListener> listeners = new CopyOnWriteArraySet<>();
    private AudioManager audioManager;
    /**
     * Read and set only inside the synchronized initialize, so the receiver is registered once.
     */
    private boolean initialized = false;

    /**
     * Headset connection changes arrive on the main thread, where the listeners are called.
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                return;
            }
            // An intent without the state extra counts as disconnected.
            int profileState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            // The device is null when the extra is missing, and listeners receive it as it is.
            BluetoothDevice device = IntentCompat.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
            // Connecting and disconnecting are passing states and are not reported.
            if (profileState == BluetoothProfile.STATE_CONNECTED) {
                notifyListeners(device, State.connected);
            } else if (profileState == BluetoothProfile.STATE_DISCONNECTED) {
                notifyListeners(device, State.disconnected);
            }
        }
    };

    private BluetoothMonitor() {
    }

    /**
     * Registers the receiver on the application context, so it lives as long as the process.
     * Later calls do nothing.
     */
    public synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // Set before the flag, so once initialized is true the audio query can run.
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // RECEIVER_NOT_EXPORTED keeps other apps from sending this action to the receiver;
        // ContextCompat applies the flag where the platform version supports it.
        ContextCompat.registerReceiver(
                appContext,
                headsetReceiver,
                new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED
        );
        initialized = true;
        ClientLogger.getLogger().debug(ClientLoggerTags.BLUETOOTH, "Bluetooth monitor initialized");
    }

    /**
     * Not synchronized, since the set is thread-safe; a listener added before initialize waits for
     * the first broadcast.
     */
    public void addListener(AppActionListener listener) {
        listeners.add(listener);
    }

    /**
     * Reads the audio outputs, which needs no Bluetooth permission; false before initialize.
     */
    public boolean isBluetoothHeadsetConnected() {
        if (audioManager == null) {
            return false;
        }
        // The outputs are scanned on each call, so the answer reflects the audio routing of that
        // moment, whatever broadcasts were received.
        for (AudioDeviceInfo deviceInfo : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = deviceInfo.getType();
            // SCO is the call audio link and A2DP the media link; either one counts as a headset.
            if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                return true;
            }
            // LE audio headsets exist from Android 12 (SDK 31).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && type == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                return true;
            }
        }
        return false;
    }

    private void notifyListeners(BluetoothDevice device, State state) {
        ClientLogger.getLogger().debug(ClientLoggerTags.BLUETOOTH, "Bluetooth headset " + state);
        // Listeners run one after another on the receiving thread, so a slow listener delays the
        // ones after it.
        listeners.forEach(listener -> listener.onBluetoothStateChanged(this, device, state));
    }
}
