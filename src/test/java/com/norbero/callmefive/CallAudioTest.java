/*
 * Answers a ringing door-station call on a locked phone and drives its audio buttons, reading each
 * button's state from the drawable resource its background was created from. The test toggles
 * between speaker and earpiece, checking the latest wake lock each time, then toggles mute. It
 * then simulates a Bluetooth headset: headset() lists SCO ports built by headsetPort in the
 * AudioManager shadow and broadcasts the headset profile's state. The audio is expected to move to
 * the headset and return to the speaker when the headset goes. CallFixture supplies the cloud, the
 * place and the station.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.view.View;

import com.norbero.callmefive.activities.IncomingVideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The audio of an answered call: mute, speaker and earpiece, and a Bluetooth headset that
 * connects and goes during the call.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CallAudioTest extends CallFixture {

    public CallAudioTest() {
        // Station MAC address and model for the fixture; false leaves the phone off Wi-Fi.
        super("1060A0000001", "1060", false);
    }

    @Test
    public void mutesSwitchesSpeakerAndEarpieceAndFollowsTheHeadset() throws Exception {
        CloudLogin.logIn();
        // Locked, the incoming-call notification carries its full-screen intent, which is how the
        // call screen is started here.
        Calls.lockScreen();
        station.ring("Portone");
        // The app starts the call screen from outside an activity; the test catches that intent
        // and launches the screen itself.
        Activity call = Screen.launch(Calls.awaitStarted(IncomingVideoCallActivity.class));
        call.findViewById(R.id.imgStartCall).performClick();
        // StreamsRunning on the station's side shows that the answer reached it and media is
        // flowing.
        assertTrue("the call was not answered", Screen.await(() -> station.getCallState() == Call.State.StreamsRunning));
        View audio = call.findViewById(R.id.imgAudio);
        View mic = call.findViewById(R.id.imgMic);
        View bluetooth = call.findViewById(R.id.imgBt);
        // An answered call starts on the speaker; without a headset, the Bluetooth button stays
        // GONE.
        assertTrue("the call does not start on the speaker", Screen.await(() -> background(audio) == R.drawable.audio_on_icon));
        assertEquals(View.GONE, bluetooth.getVisibility());

        audio.performClick();
        assertTrue("not on the earpiece", Screen.await(() -> background(audio) == R.drawable.audio_icon));
        // On the earpiece the latest wake lock is held, which darkens the screen at the ear; back
        // on the speaker it is released.
        assertTrue("the screen does not go dark at the ear", ShadowPowerManager.getLatestWakeLock().isHeld());
        audio.performClick();
        assertTrue("not back on the speaker", Screen.await(() -> background(audio) == R.drawable.audio_on_icon));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        mic.performClick();
        assertTrue("not muted", Screen.await(() -> background(mic) == R.drawable.mic_off_icon));
        mic.performClick();
        assertTrue("not unmuted", Screen.await(() -> background(mic) == R.drawable.mic_icon));

        // A headset connecting mid-call should show the Bluetooth button and take the audio.
        headset(true);
        assertTrue("the headset is not shown", Screen.await(() -> bluetooth.getVisibility() == View.VISIBLE));
        assertTrue("the audio did not go to the headset", Screen.await(() -> background(bluetooth) == R.drawable.bt_on_icon));
        // While the headset carries the audio, the speaker button shows its off drawable.
        assertEquals(R.drawable.audio_icon, background(audio));

        headset(false);
        assertTrue("the headset is still shown", Screen.await(() -> bluetooth.getVisibility() == View.GONE));
        // When the headset goes, the audio returns to the speaker rather than the earpiece.
        assertTrue("the audio did not come back to the speaker", Screen.await(() -> background(audio) == R.drawable.audio_on_icon));
    }

    /**
     * The headset's SCO port as Android lists it: an output (sink) or an input (source). The
     * builder leaves the port's role unset, so it is set here.
     */
    private static AudioDeviceInfo headsetPort(String role) throws ClassNotFoundException {
        // The builder only sets the type; the port object and its role field are reached by
        // reflection, and role names an AudioPort constant such as ROLE_SINK.
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        Object port = ReflectionHelpers.getField(device, "mPort");
        ReflectionHelpers.setField(port, "mRole", ReflectionHelpers.getStaticField(Class.forName("android.media.AudioPort"), role));
        return device;
    }

    private static int background(View view) {
        // Compares buttons by the resource id their background was inflated from, with 0 for no
        // background, because a Drawable instance does not say which icon it is.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * A Bluetooth headset connects to the phone (or goes): Android lists it among the audio
     * devices and broadcasts the headset profile's new state.
     */
    private static void headset(boolean connected) throws ClassNotFoundException {
        AudioManager audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Disconnecting empties both lists, so no SCO port is left among the audio devices.
        shadowOf(audioManager).setOutputDevices(connected ? List.of(headsetPort("ROLE_SINK")) : List.of());
        shadowOf(audioManager).setInputDevices(connected ? List.of(headsetPort("ROLE_SOURCE")) : List.of());
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        // A fixed address gives the broadcast a device to carry in EXTRA_DEVICE.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        Intent intent = new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intent.putExtra(BluetoothProfile.EXTRA_STATE, connected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Screen.idle follows the broadcast so that the app's handling can run before the caller
        // starts waiting on the screen.
        Screen.idle();
    }
}
