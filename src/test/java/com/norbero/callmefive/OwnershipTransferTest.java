/*
 * Gives the place a second user and opens its configuration from the home page. It opens the
 * transfer box, picks that user from the list and confirms. Then it checks at the cloud that
 * ownership moved and that the former owner is left as the only user.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The owner hands the place over to one of its users, from the place's configuration.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OwnershipTransferTest {

    private CloudServer cloud;
    private CloudPlace place;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
        place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000030", "1760/16", "Casa al mare");
        // The shared user is who appears in the transfer list.
        cloud.shareWith(place, Places.OTHER);
        Stations.start(place);
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void ownerTransfersThePlaceToAUser() throws Exception {
        Activity configuration = Places.openConfiguration(CloudLogin.logIn(), "Casa al mare");
        assertTrue(Screen.await(() -> Places.shown(configuration, R.id.layoutBoxTransferOwnership)));
        // The first tap shows the transfer description; the second tap on the same box opens the
        // list of users.
        configuration.findViewById(R.id.layoutBoxTransferOwnership).performClick();
        Screen.idle();
        assertTrue(Screen.shownTexts(configuration).contains(configuration.getString(R.string.Transfer_Place_Description)));
        configuration.findViewById(R.id.layoutBoxTransferOwnership).performClick();
        Screen.idle();

        RecyclerView users = configuration.findViewById(R.id.recycledView);
        assertTrue(Screen.await(() -> Places.item(users, "Bruno Bianchi") != null));
        // The row itself takes the click that picks the new owner.
        Places.item(users, "Bruno Bianchi").performClick();
        assertTrue(Screen.await(() -> Places.shown(configuration, R.id.btnConfirm2B)));
        configuration.findViewById(R.id.btnConfirm2B).performClick();

        // Awaited, since the transfer reaches the cloud after the confirm tap returns.
        assertTrue(Screen.await(() -> Places.OTHER.equals(place.getOwnerEmail())));
        // The former owner stays on as the only shared user, so the new owner does not appear in
        // the list.
        assertEquals(List.of(CloudLogin.EMAIL), place.getSharedEmails());
    }
}
