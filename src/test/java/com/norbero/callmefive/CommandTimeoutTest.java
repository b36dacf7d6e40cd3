/*
 * Checks that two door-station commands left unanswered each fail on their own timeout. Before
 * every test a place is created with one door and one manual light activation, and its station is
 * started. The test logs in and waits for both rows. It makes the station leave both requests
 * unanswered, slides the door, and taps the light ten seconds later. It then waits for two toasts.
 * After each test the cloud is stopped and the local SIP network is reset.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The SIP timeouts of two commands the door station leaves unanswered, one sent while the other
 * still waits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommandTimeoutTest {

    /**
     * The text both failures are expected to show; only the latest toast's text is compared, while
     * the count proves there were two.
     */
    private static final String FAILED = "The command could not be executed.";

    private CloudServer cloud;
    private DoorStation station;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1060A0000001", "1060", "Casa al mare");
        station = Stations.start(place);
        station.addDoor(new DoorStation.Door(1, "Portone", "door", "1060", "1", "AA:BB:CC:00:00:01", "Portone", null));
        station.addActivation(new DoorStation.Activation(7, "Luce scale", "manual"));
    }

    @After
    public void stop() {
        cloud.stop();
        // Reset after the cloud stops, so SIP state from this test does not carry into the next
        // one.
        LocalSipNetwork.reset();
    }

    @Test
    public void eachUnansweredCommandEndsInItsOwnErrorMessage() throws Exception {
        Activity home = CloudLogin.logIn();
        RecyclerView entrances = home.findViewById(R.id.entranceRecycler);
        RecyclerView lights = home.findViewById(R.id.lightRecycler);
        // Both rows must be laid out before the test touches them, since getChildAt(0) below reads
        // the first child of each list.
        assertTrue(Screen.await(() -> entrances.getChildCount() == 1 && lights.getChildCount() == 1));
        // A null result for both request types is what leaves the door and the light unanswered,
        // so both commands can only end by timing out.
        station.setResult("open_door_req", null);
        station.setResult("activate_activation_by_id_req", null);

        // The light is switched ten seconds after the door, while the door command still waits
        // for its answer: the end of the door's wait must not end the light's. (Ten seconds keep
        // the two failures apart, so that each shows its own message.)
        Dashboard.slide(entrances.getChildAt(0), false);
        // The condition is never true, so await only lets ten units of time pass; its false result
        // is ignored.
        Screen.await(() -> false, 10);
        lights.getChildAt(0).findViewById(R.id.imgItemBackground).performClick();
        // Up to 40 for both failures: the door's timeout first, then the light's, which started
        // ten later.
        assertTrue(Screen.await(() -> ShadowToast.shownToastCount() == 2, 40));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        // The light request reached the station exactly once, so its error comes from its own wait
        // and not from a repeat or a missing send.
        assertEquals(1, station.getRequests("activate_activation_by_id_req").size());
    }
}
