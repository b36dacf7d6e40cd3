/*
 * Gives the account four places, each with a running station, opens My places and waits for the
 * fourth row. It then taps add place and expects the limit message to appear and no
 * AddPlaceActivity to be started.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.AddPlaceActivity;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * An account with the most places the app takes (four) cannot add another from My places.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlacesLimitTest {

    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
        // Serials are built by appending i, giving "1760A0000021" up to "1760A0000024", with names
        // "Casa 1" to "Casa 4".
        for (int i = 1; i <= 4; i++) {
            Stations.start(cloud.addPlace(CloudLogin.EMAIL, "1760A000002" + i, "1760/16", "Casa " + i));
        }
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void aFifthPlaceIsRefused() throws Exception {
        Activity myPlaces = Places.openMyPlaces(CloudLogin.logIn());
        RecyclerView list = myPlaces.findViewById(R.id.placeRecycler);
        // Waiting for the last row makes sure all four places are loaded before the limit is
        // tested.
        assertTrue(Screen.await(() -> Places.item(list, "Casa 4") != null));

        myPlaces.findViewById(R.id.imgAddPlace).performClick();
        assertTrue(Screen.await(() -> Screen.shownTexts(myPlaces).contains(myPlaces.getString(R.string.AddLocation_Max_Num_Locations_Reached))));
        // Drains every activity My places started, stopping at the first null, and fails if any of
        // them targets AddPlaceActivity.
        for (Intent next; (next = shadowOf(myPlaces).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(AddPlaceActivity.class.getName()));
        }
    }
}
