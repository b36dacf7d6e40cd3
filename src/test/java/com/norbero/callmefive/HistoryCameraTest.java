/*
 * Checks the camera button in a missed call's detail. It must call the camera whose code made the
 * call, and refuse a caller that matches no device of the place. setUp gives the station two
 * calling stations, 201 and 202, and two missed calls: from 202, and newer, from 300, which
 * matches no device. The refused caller must show the generic error and send no call_device_req.
 * The known one must open AutoInsertCameraActivity with a running call to code "202". openDetail
 * makes each row exist before clicking it.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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

/**
 * The camera button of a missed call's detail in the history: it calls the camera that called.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryCameraTest extends CallFixture {

    public HistoryCameraTest() {
        // These are a different device and code from the alarm tests, with the same final flag.
        super("1060A0000001", "1060", true);
    }

    @Before
    public void setUp() throws Exception {
        station.addDevice(new DoorStation.Device("calling_station", "Ingresso", null, "201", "1"));
        station.addDevice(new DoorStation.Device("calling_station", "Cortile", null, "202", "1"));
        long now = System.currentTimeMillis() / 1000;
        // 120 s ago, from code 202, which matches the "Cortile" device above.
        station.addMissedCall(new DoorStation.MissedCall("Cortile", "intercom", "202", now - 120, HistoryTest.png()));
        // 60 s ago, so this call is newer and lists first. Code 300 matches no device.
        station.addMissedCall(new DoorStation.MissedCall("Portineria", "intercom", "300", now - 60, HistoryTest.png()));
    }

    @Test
    public void callsTheCameraOfTheMissedCallAndRefusesACallerWithNoCamera() throws Exception {
        Activity home = CloudLogin.logIn();
        home.findViewById(R.id.layoutNavHistory).performClick();
        Screen.idle();
        RecyclerView list = home.findViewById(R.id.historyRecycler);
        // Three items: one day header at position 0, then the 300 call at position 1 and the 202
        // call at position 2.
        assertTrue(Screen.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // A never-true predicate just waits out the short span, letting the list settle before
        // rows are clicked.
        Screen.await(() -> false, 1);

        // The newest call comes from no camera of the place.
        openDetail(home, list, 1);
        home.findViewById(R.id.imgCameraBig).performClick();
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains(home.getString(R.string.Generic_Error_Description))));
        // The refusal happens in the app; the station never receives a call request.
        assertEquals(0, station.getRequests("call_device_req").size());

        openDetail(home, list, 2);
        home.findViewById(R.id.imgCameraBig).performClick();
        Activity camera = Navigate.to(home, AutoInsertCameraActivity.class);
        assertTrue("the camera was not called", Screen.await(() -> station.getCallState() == Call.State.StreamsRunning));
        // The first and only call request targets 202, the caller's code.
        assertEquals("202", station.getRequests("call_device_req").get(0).get("topological_code").getAsString());
        assertTrue(Screen.await(() -> Screen.shownTexts(camera).contains("Cortile")));
    }

    private static void openDetail(Activity home, RecyclerView list, int position) throws InterruptedException {
        // RecyclerView only binds rows near the visible area. Scrolling first makes
        // findViewHolderForAdapterPosition return a holder instead of null.
        list.scrollToPosition(position);
        Screen.idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.constraintLayoutItem).performClick();
        assertTrue(Screen.await(() -> home.findViewById(R.id.layoutCallDetail).getVisibility() == View.VISIBLE));
    }
}
