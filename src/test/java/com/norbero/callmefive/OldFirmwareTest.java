/*
 * Adds one place whose station reports firmware 8.0 and holds one door and one activation. It logs
 * in and waits until the home page has asked for the station's devices, then waits a fixed time
 * more. It then checks that no configuration read was sent and that neither the entrance nor the
 * light is shown.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LocalSipNetwork;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A door station whose firmware is too old for doors and lights (8.0, not above the group's
 * threshold): the home screen neither asks for them nor shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldFirmwareTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stop() {
        cloud.stop();
        LocalSipNetwork.reset();
    }

    @Test
    public void anOldFirmwareShowsNoEntrancesOrLights() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1060A0000001", "1060", "Casa al mare");
        DoorStation station = Stations.start(place);
        // Set before login, so the home page's first firmware read already gets 8.0.
        station.setFirmwareVersion("8.0");
        station.addDoor(new DoorStation.Door(1, "Portone", "door", "1060", "1", "AA:BB:CC:00:00:01", "Portone", "Cancello"));
        station.addActivation(new DoorStation.Activation(7, "Luce scale", "manual"));

        Activity home = CloudLogin.logIn();
        // The home page's loads: the firmware, then the station's devices.
        assertTrue(Screen.await(() -> station.getRequests("get_available_devices_req").size() > 0));
        // The condition is never true, so this waits until the timeout given by 2. Its result is
        // not checked, and the wait leaves time for any late request before the counts below.
        Screen.await(() -> false, 2);
        // No configuration read means the doors and lights were never asked for.
        assertEquals(0, station.getRequests("configuration_read_req").size());
        // No laid-out entrance row means no door was bound into the list.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.entranceRecycler)).getChildCount());
        assertFalse(home.findViewById(R.id.lightRecycler).isShown());
        assertFalse(Screen.shownTexts(home).contains("Portone"));
    }
}
