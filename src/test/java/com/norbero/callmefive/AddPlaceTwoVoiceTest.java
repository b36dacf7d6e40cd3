/*
 * Robolectric test of the longer add-place flow for a code flagged both INSTALLATION and
 * ASSOCIATION. After the scan, the app opens the QR locator tutorial and waits on its timed
 * continue button. It then returns to add-place with a result, contacts the started station and
 * finally saves the chosen name.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norbero.callmefive.activities.DeviceConfigurationQRLocatorTutorialActivity;
import com.norbero.stubs.cloud.CloudServer;
import com.norbero.stubs.intercom.DoorStation;
import com.norbero.stubs.intercom.StationQRCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The code of a 1760 door station that is also an installation code: the place is added, the
 * tutorial shows where the device's code is, then the app reads the station (bootstrap).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddPlaceTwoVoiceTest {

    private static final String UID = "1760A0000001";

    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void tutorialThenBootstrapThenName() throws Exception {
        // The device is registered in the stub cloud first, under the UID and model that the
        // scanned code carries.
        cloud.addDevice(UID, "1760/16", "Villa");
        Activity home = CloudLogin.logIn();
        Activity addPlace = Places.openAddPlace(home);
        Places.scan(addPlace, StationQRCode.twoVoice("1760/16", UID, 1, "02:4E:00:00:00:01", false, false,
                StationQRCode.par(System.currentTimeMillis() / 1000), StationQRCode.INSTALLATION, StationQRCode.ASSOCIATION));

        Activity tutorial = Places.next(addPlace, DeviceConfigurationQRLocatorTutorialActivity.class);
        DoorStation station = Stations.start(cloud.getPlace(UID, 1));
        // Continue unlocks after thirty seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        tutorial.findViewById(R.id.confirmQrCodeLocateButton).performClick();
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
        // Robolectric does not pass a finished activity's result back to its caller, so the test
        // delivers RESULT_OK to addPlace by hand, as the system would on return from the tutorial.
        shadowOf(addPlace).receiveResult(new Intent(addPlace, DeviceConfigurationQRLocatorTutorialActivity.class), Activity.RESULT_OK, null);

        Places.name(addPlace, "Villa al lago");
        // A non-empty request log shows that the app contacted the station during the flow.
        assertFalse(station.getRequests().isEmpty());
        assertEquals(CloudLogin.EMAIL, cloud.getPlace(UID, 1).getOwnerEmail());
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains("Villa al lago")));
    }
}
