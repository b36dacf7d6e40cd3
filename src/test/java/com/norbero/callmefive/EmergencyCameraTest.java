/*
 * Checks that an active alarm tagged "emergency_auto_insertion" opens the camera screen for its
 * place instead of a plain call. setUp stores the alarm and a calling station with the same code
 * "2" before login, so both are there when the history first loads. Tapping the alarm's action
 * opens AlarmVideoActivity, which must ask the station to call back code "2" and reach a running
 * call. Pressing the open-audio control must send the tone "4" and reveal the microphone control,
 * and closing ends the call and the screen.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.AlarmVideoActivity;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * An active alarm in the history shows the camera of the place it comes from (emergency
 * auto-insertion); the user opens the audio and the door.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EmergencyCameraTest extends CallFixture {

    public EmergencyCameraTest() {
        super("1760A0000001", "1760/16", true);
    }

    @Before
    public void setUp() throws Exception {
        // Unlike EmergencyCallTest, the alarm exists before login and is part of the history's
        // first load, so no push or wait for a second load is needed.
        station.addAlarm(new DoorStation.Alarm("Centrale", "active", "2", System.currentTimeMillis() / 1000 - 60,
                "panic_alarm", "1", place.getMacAddress(), "emergency_auto_insertion"));
        // This device shares topological code "2" with the alarm, giving the callback a calling
        // station to reach.
        station.addDevice(new DoorStation.Device("calling_station", "Ingresso", null, "2", "1"));
    }

    @Test
    public void showsTheAlarmsCameraAndOpensTheAudio() throws Exception {
        Activity home = CloudLogin.logIn();
        home.findViewById(R.id.layoutNavHistory).performClick();
        Screen.idle();
        RecyclerView list = home.findViewById(R.id.historyRecycler);
        // Two items means the day header at position 0 and the alarm at position 1.
        assertTrue("no alarm listed", Screen.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertTrue(Screen.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgAction).performClick();

        Activity camera = Navigate.to(home, AlarmVideoActivity.class);
        assertTrue("the station was not asked to call back", Screen.await(() -> station.getRequests("call_device_req").size() == 1));
        // The callback targets the alarm's code rather than any other device.
        assertEquals("2", station.getRequests("call_device_req").get(0).get("topological_code").getAsString());
        assertTrue("the camera was not shown", Screen.await(() -> station.getCallState() == Call.State.StreamsRunning));
        assertTrue(Screen.await(() -> Screen.shownTexts(camera).contains("Centrale")));

        View openAudio = camera.findViewById(R.id.imgOpenAudioAlarm);
        assertTrue(Screen.await(openAudio::isShown));
        openAudio.performClick();
        // The received DTMF string is compared whole. Any tone other than exactly "4", or an extra
        // tone, fails the wait.
        assertTrue("the audio was not opened", Screen.await(() -> station.getReceivedDtmf().equals("4")));
        // The microphone control appears only after the audio has been opened.
        assertTrue(Screen.await(() -> camera.findViewById(R.id.imgMicAlarm).isShown()));

        camera.findViewById(R.id.imgCloseCall).performClick();
        assertTrue("the station's call did not end", Screen.await(() -> station.getCallState() == Call.State.Released));
        // Closing must release the call and finish the activity; the call state alone is not
        // enough.
        assertTrue("the alarm screen stayed open", Screen.await(camera::isFinishing));
    }
}
