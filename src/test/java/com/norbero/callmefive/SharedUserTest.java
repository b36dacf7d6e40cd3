package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A user the place is shared with, who is not its owner: no sharing, no transfer, and deleting
 * the place removes only this user from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SharedUserTest {

    private CloudServer cloud;
    private CloudPlace place;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
        place = cloud.addPlace(Places.OTHER, "1760A0000060", "1760/16", "Casa Bruno");
        cloud.shareWith(place, CloudLogin.EMAIL);
        Stations.start(place);
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void notTheOwnerCannotShareOrTransferAndLeavesAlone() throws Exception {
        Activity users = Places.openUsers(CloudLogin.logIn(), "Casa Bruno");
        assertTrue(Screen.await(() -> !Places.shown(users, R.id.userRecycler)));
        users.findViewById(R.id.layoutBoxConfiguration).performClick();
        Activity configuration = Places.next(users, DeviceConfigurationActivity.class);
        assertTrue(Screen.await(() -> !Places.shown(configuration, R.id.layoutBoxTransferOwnership)));

        configuration.findViewById(R.id.layoutBoxDelete).performClick();
        assertTrue(Screen.await(() -> Places.shown(configuration, R.id.btnConfirm2B)));
        assertFalse(Places.shown(configuration, R.id.imgCheckbox));
        configuration.findViewById(R.id.btnConfirm2B).performClick();

        assertTrue(Screen.await(() -> place.getRelation(CloudLogin.EMAIL) == null));
        assertEquals(Places.OTHER, place.getOwnerEmail());
        assertNull(cloud.getLastRequest("get_transfer_token"));
        assertNull(cloud.getLastRequest("get_sharing_token"));
    }
}
