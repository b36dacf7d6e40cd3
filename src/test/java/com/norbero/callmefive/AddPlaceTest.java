/*
 * Robolectric test that logs in to a stub cloud, scans a fresh standalone association code of a
 * 1060 station and names the place, then checks the cloud record and the home page.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;
import com.norbero.stubs.intercom.StationQRCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Adding a place by scanning the association code of its door station, from My places.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddPlaceTest {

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
    public void associationCodeAddsTheNamedPlaceToTheHomePage() throws Exception {
        Activity home = CloudLogin.logIn();
        Activity addPlace = Places.openAddPlace(home);
        // The par value is made from the current time in seconds, so the code's age is zero and
        // falls inside the validity window.
        Places.scan(addPlace, StationQRCode.standalone("1060", "1060B0000001", 1, "Ufficio",
                StationQRCode.par(System.currentTimeMillis() / 1000), null, StationQRCode.ASSOCIATION));
        Places.name(addPlace, "Studio");

        CloudPlace place = cloud.getPlace("1060B0000001", 1);
        assertEquals(CloudLogin.EMAIL, place.getOwnerEmail());
        // The cloud stores the name typed in the naming step, not the station name Ufficio carried
        // by the code.
        assertEquals("Studio", place.getRelation(CloudLogin.EMAIL).getName());
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains("Studio")));
    }
}
