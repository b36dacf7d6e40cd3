/*
 * Checks the contacts tab of the current place. The list is filled from the devices the place's
 * door station reports. It can be narrowed by a search text, and the large phone icon starts a
 * call to the apartment. Each test starts the cloud and joins Wi-Fi first, then stops the cloud
 * and resets the local SIP network afterwards.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.IntercomCallActivity;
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
 * The contacts tab: the apartment and the devices of the current place from its door station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactsTest {


    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
        Calls.joinWifi();
    }

    @After
    public void stop() {
        cloud.stop();
        LocalSipNetwork.reset();
    }

    @Test
    public void contactsListsTheDevicesSearchesAndCallsTheApartment() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
        DoorStation station = Stations.start(place);
        // Added in the order Portineria, Custode; the list below is expected in alphabetical order
        // instead.
        station.addDevice(new DoorStation.Device("intercom", "Portineria", null, "101", "1"));
        station.addDevice(new DoorStation.Device("intercom", "Custode", null, "102", "1"));

        Activity home = CloudLogin.logIn();
        home.findViewById(R.id.layoutNavContact).performClick();
        Screen.idle();
        RecyclerView list = home.findViewById(R.id.contactRecycler);
        // The devices arrive from the station after login, so the count is awaited before the
        // names are compared.
        assertTrue(Screen.await(() -> Places.names(list).size() == 2));
        assertEquals(List.of("Custode", "Portineria"), Places.names(list));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgPhoneBig).getVisibility());

        home.findViewById(R.id.imgSearch).performClick();
        ((EditText) home.findViewById(R.id.textSearch)).setText("port");
        assertTrue(Screen.await(() -> Places.names(list).size() == 1));
        assertEquals(List.of("Portineria"), Places.names(list));

        // The call to the apartment opens the call screen.
        home.findViewById(R.id.imgPhoneBig).performClick();
        // A non-null result means the click on the phone icon started the call screen.
        assertNotNull(Navigate.started(home, IntercomCallActivity.class));
    }
}
