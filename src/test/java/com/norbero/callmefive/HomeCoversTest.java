/*
 * Checks which cover the home screen picks for the user's places. With no places, the error cover
 * offers to add one and the history tab is disabled. A place whose station is created but never
 * started turns the separator orange, keeps the error cover hidden and lists no entrances. A place
 * with an IPERCLOUD licence that expired a day ago shows the renew cover and hides the entrance
 * list, even though that place has no station at all. After each test the loader settles before
 * the cloud stops and the SIP network is reset.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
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

import java.util.List;

/**
 * The covers the home screen computes for the current place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeCoversTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stop() throws Exception {
        // The loader settles while the cloud is still running, before teardown takes the cloud
        // away.
        Screen.settleLoader();
        cloud.stop();
        LocalSipNetwork.reset();
    }

    @Test
    public void withoutPlacesHomeAsksToAddOne() throws Exception {
        Activity home = CloudLogin.logIn();
        assertTrue(Screen.await(() -> home.findViewById(R.id.layoutCoverError).getVisibility() == View.VISIBLE));
        List<String> shown = Screen.shownTexts(home);
        assertTrue(shown.toString(), shown.contains("No places") && shown.contains("Add place"));
        // Without a place, the history tab cannot be opened.
        assertFalse(home.findViewById(R.id.layoutNavHistory).isEnabled());
    }

    @Test
    public void anUnreachableDoorStationTurnsTheHomeOrangeWithoutEntrances() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1060A0000001", "1060", "Casa al mare");
        // The station is created but not started, unlike Stations.start in HomeScreenTest. This is
        // what leaves it unreachable in this test.
        DoorStation station = Stations.create(place);
        // The door is defined, yet the entrance list below must stay empty because the station is
        // never reached.
        station.addDoor(new DoorStation.Door(1, "Portone", "door", "1060", "1", "AA:BB:CC:00:00:01", "Portone", null));

        Activity home = CloudLogin.logIn();
        View separator = home.findViewById(R.id.imgSeparator);
        int orange = home.getColor(R.color.orange_200);
        // The cast expects the separator's background to be a plain colour drawable.
        assertTrue(Screen.await(() -> ((ColorDrawable) separator.getBackground()).getColor() == orange));
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains("Casa al mare")));
        // Unlike the licence case below, this state uses no error cover; the place name still
        // shows.
        assertEquals(View.GONE, home.findViewById(R.id.layoutCoverError).getVisibility());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.entranceRecycler)).getChildCount());
    }

    @Test
    public void anExpiredLicenceOutranksTheUnreachableDoorStation() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1060A0000001", "1060", "Casa al mare");
        cloud.setTypology(place, true, false);
        // The expiry is one day in the past: cloud.now() - 86,400.
        cloud.addLicence(place, "IPERCLOUD", "ACTIVE", cloud.now() - 24 * 3600);

        Activity home = CloudLogin.logIn();
        assertTrue(Screen.await(() -> home.findViewById(R.id.layoutCoverError).getVisibility() == View.VISIBLE));
        List<String> shown = Screen.shownTexts(home);
        assertTrue(shown.toString(), shown.contains("Renew") && shown.contains("Renew license"));
        // The entrance list is hidden outright here, whereas the unreachable case only leaves it
        // empty.
        assertEquals(View.GONE, home.findViewById(R.id.entranceRecycler).getVisibility());
    }
}
