/*
 * Checks that after login the home screen lists the place's entrances and lights, and that using
 * them reaches the door station. The started station gets two doors and one manual activation with
 * id 7. Sliding the first entrance row one way must open a door and show the "Command executed."
 * toast. Sliding it the other way must open a gate. Tapping the light must trigger activation 7.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The home screen of the current place after login: its entrances and lights reach the door
 * station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenTest {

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
    public void entrancesAndLightsReachTheDoorStation() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1060A0000001", "1060", "Casa al mare");
        DoorStation station = Stations.start(place);
        // This entrance has both a door name and a gate name, so one row can be slid both ways.
        station.addDoor(new DoorStation.Door(1, "Portone", "door", "1060", "1", "AA:BB:CC:00:00:01", "Portone", "Cancello"));
        // A gate alone has no door name; its row still shows the device's name.
        station.addDoor(new DoorStation.Door(2, "Cancello carraio", "door", "1060", "2", "AA:BB:CC:00:00:02", null, "Cancello carraio"));
        // The id 7 is the value the last assertion expects back from the station.
        station.addActivation(new DoorStation.Activation(7, "Luce scale", "manual"));

        Activity home = CloudLogin.logIn();
        RecyclerView entrances = home.findViewById(R.id.entranceRecycler);
        RecyclerView lights = home.findViewById(R.id.lightRecycler);
        // The counts are the rows each RecyclerView has actually laid out.
        assertTrue(Screen.await(() -> entrances.getChildCount() == 2 && lights.getChildCount() == 1));
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains("Anna Rossi")));
        List<String> shown = Screen.shownTexts(home);
        assertTrue(shown.toString(), shown.contains("Anna Rossi") && shown.contains("Casa al mare") && shown.contains("Portone")
                && shown.contains("Cancello carraio"));

        View row = entrances.getChildAt(0);
        // Sliding with true opens the door on the station.
        Dashboard.slide(row, true);
        assertTrue(Screen.await(() -> station.getOpenedDoors().size() == 1));
        assertTrue(Screen.await(() -> "Command executed.".equals(ShadowToast.getTextOfLatestToast())));
        // Screen.idle lets the first slide and its toast finish before the same row is slid again.
        Screen.idle();
        // Sliding the same row with false opens its gate instead of its door.
        Dashboard.slide(row, false);
        assertTrue(Screen.await(() -> station.getOpenedGates().size() == 1));

        lights.getChildAt(0).findViewById(R.id.imgItemBackground).performClick();
        assertTrue(Screen.await(() -> station.getTriggeredActivations().size() == 1));
        // Only the activation's id reaches the station, and it must be 7.
        assertEquals(7, (int) station.getTriggeredActivations().get(0));
    }
}
