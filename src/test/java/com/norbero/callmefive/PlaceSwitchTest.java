/*
 * Checks that choosing another place from the home screen swaps what home shows. Two places are
 * created, each with its own DoorStation holding one door and one intercom device. After login,
 * home shows the first place's door. Tapping the place name opens a list, and choosePlace taps the
 * other place's row in it. Home must then show that place's door and name, and its contacts tab
 * must list only that place's device.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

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

import java.util.List;

/**
 * Choosing another current place from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaceSwitchTest {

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
    public void switchingThePlaceShowsItsEntrancesAndContacts() throws Exception {
        CloudPlace seaside = cloud.addPlace(CloudLogin.EMAIL, "1060A0000001", "1060", "Casa al mare");
        DoorStation seasideStation = Stations.start(seaside);
        seasideStation.addDoor(new DoorStation.Door(1, "Portone", "door", "1060", "1", "AA:BB:CC:00:00:01", "Portone", null));
        seasideStation.addDevice(new DoorStation.Device("intercom", "Portineria", null, "101", "1"));
        CloudPlace city = cloud.addPlace(CloudLogin.EMAIL, "1060A0000002", "1060", "Casa in città");
        DoorStation cityStation = Stations.start(city);
        cityStation.addDoor(new DoorStation.Door(1, "Carraio", "door", "1060", "1", "AA:BB:CC:00:00:02", "Carraio", null));
        cityStation.addDevice(new DoorStation.Device("intercom", "Custode", null, "102", "1"));

        Activity home = CloudLogin.logIn();
        // Seeing "Portone" shows that home starts on the seaside place, so the switch below is a
        // real change.
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains("Portone")));

        // Tapping the current place's name opens the list that choosePlace searches.
        home.findViewById(R.id.txtPlaceName).performClick();
        Screen.idle();
        choosePlace(home, "Casa in città");
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains("Carraio")));
        // Both the door and the header name must change, not only one of them.
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains("Casa in città")));

        home.findViewById(R.id.layoutNavContact).performClick();
        Screen.idle();
        RecyclerView contacts = home.findViewById(R.id.contactRecycler);
        // Waits until exactly one row is shown before comparing. Only "Custode" may be listed, so
        // the first place's "Portineria" must have been dropped.
        assertTrue(Screen.await(() -> Places.names(contacts).size() == 1));
        assertEquals(List.of("Custode"), Places.names(contacts));
    }

    /**
     * Taps the row of the place in the places list the home screen shows.
     */
    private static void choosePlace(Activity home, String name) {
        for (TextView view : Screen.shownTextViews(home)) {
            // Matches by both id and text, so another view that happens to show the same name is
            // not tapped.
            if (view.getId() == R.id.txtItemName && view.getText().toString().equals(name)) {
                View row = view;
                // The matched text is nested inside the row. Climbing parents up to the row
                // container reaches the view that takes the click.
                while (row.getId() != R.id.constraintMainContainer) {
                    row = (View) row.getParent();
                }
                row.performClick();
                Screen.idle();
                return;
            }
        }
        // Fails with every shown text, which helps tell a missing row from a misspelled name.
        throw new AssertionError(name + " is not listed: " + Screen.shownTexts(home));
    }
}
