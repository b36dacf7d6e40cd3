/*
 * A call from the contacts tab to a device of the station's installation. The app asks the station
 * through a call_device_req that carries the device's topological code. The call then reaches
 * StreamsRunning with no answer tap, and the user ends it from the call screen. The test checks
 * the request payload, the shown name, and the station's call state before and after hanging up.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.IntercomCallActivity;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A call from the contacts tab to a device of the door station's installation.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IntercomCallTest extends CallFixture {

    public IntercomCallTest() {
        super("1760A0000001", "1760/16", true);
    }

    @Before
    public void setUp() throws Exception {
        // "101" is the topological code the request must carry; "Portineria" is the name the list
        // and the call screen show.
        station.addDevice(new DoorStation.Device("intercom", "Portineria", null, "101", "1"));
    }

    @Test
    public void callsTheConciergeWhoAnswersAndTheUserHangsUp() throws Exception {
        Activity home = CloudLogin.logIn();
        home.findViewById(R.id.layoutNavContact).performClick();
        Screen.idle();
        RecyclerView list = home.findViewById(R.id.contactRecycler);
        assertTrue("no contacts", Screen.await(() -> list.getChildCount() > 0));
        // The single row shows the device's name.
        assertEquals("Portineria", ((TextView) list.getChildAt(0).findViewById(R.id.txtItemName)).getText().toString());
        list.getChildAt(0).findViewById(R.id.imgPhone).performClick();
        Activity call = Navigate.to(home, IntercomCallActivity.class);
        assertTrue(Screen.await(() -> Screen.shownTexts(call).contains("Portineria")));
        // Exactly one call request must be sent for one tap.
        assertTrue("the station was not asked to call back", Screen.await(() -> station.getRequests("call_device_req").size() == 1));
        // The code is read from the JSON body the station received.
        assertEquals("101", station.getRequests("call_device_req").get(0).get("topological_code").getAsString());
        // No answer button is pressed, so the call must connect by itself after the request.
        assertTrue("the call was not answered", Screen.await(() -> station.getCallState() == Call.State.StreamsRunning));
        assertTrue(Screen.await(() -> call.findViewById(R.id.imgCloseCall).isShown()));
        call.findViewById(R.id.imgCloseCall).performClick();
        assertTrue("the station's call did not end", Screen.await(() -> station.getCallState() == Call.State.Released));
        assertTrue("the call screen stayed open", Screen.await(call::isFinishing));
    }
}
