/*
 * Adds two cameras to the door station and, with the phone on Wi-Fi, opens the cameras tab and
 * picks one. It then follows the camera screen as it calls each camera in turn. The station
 * records every call_device_req, and codes() reads their topological codes in order, so cycling
 * right and then left is checked as the sequence 202, 201, 202. Last, it checks that the call
 * starts listen-only and that opening the audio swaps the open-audio button for the mic while the
 * call keeps streaming.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.AutoInsertCameraActivity;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera of the door station's installation shown from the cameras tab: the auto-insertion
 * call, the next and the previous camera, and the audio opened towards the camera.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraCallTest extends CallFixture {

    public CameraCallTest() {
        // true puts the phone on Wi-Fi before the cloud and the station start.
        super("1060A0000001", "1060", true);
    }

    @Before
    public void setUp() throws Exception {
        // Runs after the fixture has started the station; codes 201 and 202 are what codes() later
        // reads back.
        station.addDevice(new DoorStation.Device("calling_station", "Ingresso", null, "201", "1"));
        station.addDevice(new DoorStation.Device("calling_station", "Cortile", null, "202", "1"));
    }

    @Test
    public void showsTheCameraCyclesToTheNextAndBackAndOpensTheAudio() throws Exception {
        Activity home = CloudLogin.logIn();
        // Requests counted before the tab opens, so the wait below needs a fresh load.
        int loads = station.getRequests("get_available_devices_req").size();
        home.findViewById(R.id.layoutNavCamera).performClick();
        Screen.idle();
        RecyclerView list = home.findViewById(R.id.cameraRecycler);
        // The tab reloads the cameras from the station and rewrites the store, where a camera
        // chosen meanwhile is not found: the user waits for the list.
        assertTrue("no cameras", Screen.await(() -> station.getRequests("get_available_devices_req").size() > loads
                && list.getChildCount() == 3));
        // A condition that never holds turns this into a plain wait of the given span, letting the
        // store rewrite finish before a camera is picked.
        Screen.await(() -> false, 1);
        // The place, then its cameras by name.
        assertEquals("Cortile", ((TextView) list.getChildAt(1).findViewById(R.id.txtChildItemName)).getText().toString());
        assertEquals("Ingresso", ((TextView) list.getChildAt(2).findViewById(R.id.txtChildItemName)).getText().toString());
        // Child 1 is Cortile, code 202, so the first call request must carry 202.
        list.getChildAt(1).findViewById(R.id.imgCamera).performClick();
        Activity camera = Navigate.to(home, AutoInsertCameraActivity.class);
        assertTrue("the camera was not called", Screen.await(() -> station.getCallState() == Call.State.StreamsRunning));
        assertEquals(List.of("202"), codes());
        // The request's call_type equals the type the device was added with.
        assertEquals("calling_station", station.getRequests("call_device_req").get(0).get("call_type").getAsString());
        assertTrue(Screen.await(() -> Screen.shownTexts(camera).contains("Cortile")));

        assertTrue(Screen.await(() -> camera.findViewById(R.id.imgArrowRight).isShown()));
        camera.findViewById(R.id.imgArrowRight).performClick();
        // Each arrow starts a new call, so the request count grows by one and the station streams
        // again.
        assertTrue("no next camera", Screen.await(() -> codes().size() == 2 && station.getCallState() == Call.State.StreamsRunning));
        assertTrue(Screen.await(() -> Screen.shownTexts(camera).contains("Ingresso")));
        camera.findViewById(R.id.imgArrowLeft).performClick();
        assertTrue("no previous camera", Screen.await(() -> codes().size() == 3 && station.getCallState() == Call.State.StreamsRunning));
        // Sorted by name, right goes from Cortile to Ingresso (201) and left returns to Cortile
        // (202).
        assertEquals(List.of("202", "201", "202"), codes());
        assertTrue(Screen.await(() -> Screen.shownTexts(camera).contains("Cortile")));

        // The camera call starts listening only; the user opens the audio towards the camera.
        View openAudio = camera.findViewById(R.id.imgOpenAudio);
        View mic = camera.findViewById(R.id.imgMic);
        assertTrue(Screen.await(openAudio::isShown));
        assertFalse(mic.isShown());
        openAudio.performClick();
        assertTrue("the audio was not opened", Screen.await(() -> mic.isShown() && !openAudio.isShown()));
        assertEquals(Call.State.StreamsRunning, station.getCallState());
    }

    private List<String> codes() {
        // Topological codes of all call requests the station received, in the order getRequests
        // lists them.
        List<String> codes = new ArrayList<>();
        station.getRequests("call_device_req").forEach(request -> codes.add(request.get("topological_code").getAsString()));
        return codes;
    }
}
