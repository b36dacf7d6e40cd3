package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts tab: the apartment and the devices of the current place from its door station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactsTest {

    private static final List<String> STARTED = new ArrayList<>();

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
        station.addDevice(new DoorStation.Device("intercom", "Portineria", null, "101", "1"));
        station.addDevice(new DoorStation.Device("intercom", "Custode", null, "102", "1"));

        Activity home = CloudLogin.logIn();
        home.findViewById(R.id.layoutNavContact).performClick();
        Screen.idle();
        RecyclerView list = home.findViewById(R.id.contactRecycler);
        assertTrue(Screen.await(() -> names(list).size() == 2));
        assertEquals(List.of("Custode", "Portineria"), names(list));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgPhoneBig).getVisibility());

        home.findViewById(R.id.imgSearch).performClick();
        ((EditText) home.findViewById(R.id.textSearch)).setText("port");
        assertTrue(Screen.await(() -> names(list).size() == 1));
        assertEquals(List.of("Portineria"), names(list));

        // The call to the apartment opens the call screen.
        home.findViewById(R.id.imgPhoneBig).performClick();
        assertTrue(Screen.await(() -> started(home, IntercomCallActivity.class)));
    }

    /**
     * True when the activity has started a screen of the class.
     */
    private static boolean started(Activity activity, Class<? extends Activity> screen) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                STARTED.add(next.getComponent().getClassName());
            }
        }
        return STARTED.contains(screen.getName());
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtItemName)).getText().toString());
        }
        return names;
    }
}
