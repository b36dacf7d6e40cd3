/*
 * Calls from the contacts tab that fail. First the station answers the call request with a
 * refusal. Then the station is stopped, so it cannot be reached at all. Each time the call screen
 * must show its message and close by itself. Both calls use the first row of the same contacts
 * list.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.IntercomCallActivity;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Calls from the contacts tab that the door station refuses or cannot take.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IntercomCallRefusedTest extends CallFixture {

    public IntercomCallRefusedTest() {
        super("1760A0000001", "1760/16", true);
    }

    @Before
    public void setUp() throws Exception {
        // The only device, so the contacts list has a single row at index 0.
        station.addDevice(new DoorStation.Device("intercom", "Portineria", null, "101", "1"));
    }

    @Test
    public void showsTheRefusalAndTheUnreachableStationAndClosesTheCallScreen() throws Exception {
        // From here on the station answers every call_device_req with the refusal result.
        station.setResult("call_device_req", DoorStation.RESULT_CALL_REFUSED);
        Activity home = CloudLogin.logIn();
        home.findViewById(R.id.layoutNavContact).performClick();
        Screen.idle();
        RecyclerView list = home.findViewById(R.id.contactRecycler);
        assertTrue("no contacts", Screen.await(() -> list.getChildCount() > 0));

        list.getChildAt(0).findViewById(R.id.imgPhone).performClick();
        Activity refused = Navigate.to(home, IntercomCallActivity.class);
        assertTrue("no refusal shown", Screen.await(() -> Screen.shownTexts(refused).contains("The called party refused the call.")));
        // After showing the message, the screen finishes without the user doing anything.
        assertTrue("the call screen stayed open", Screen.await(refused::isFinishing));

        // With the station stopped, the same row's call can no longer reach it and must end as
        // unreachable instead of refused.
        station.stop();
        list.getChildAt(0).findViewById(R.id.imgPhone).performClick();
        Activity unreachable = Navigate.to(home, IntercomCallActivity.class);
        assertTrue("no unreachable station shown", Screen.await(() -> Screen.shownTexts(unreachable).contains("The called party is unreachable.")));
        assertTrue("the call screen stayed open", Screen.await(unreachable::isFinishing));
    }
}
