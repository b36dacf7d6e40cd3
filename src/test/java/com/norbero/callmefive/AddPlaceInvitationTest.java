/*
 * Robolectric end-to-end test of joining places through invitation codes produced by another
 * owner. The stub cloud holds two places of Places.OTHER, and tokens are fetched from it on that
 * owner's behalf and wrapped into code strings. The logged-in user then scans each code from the
 * add-place screen and names the place.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norbero.callmesdk.models.places.BaseInvitationToken;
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
 * The invitation codes another owner's phone shows: a sharing code adds the place as shared, a
 * transfer code makes the one who scans it the owner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddPlaceInvitationTest {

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
    public void sharingThenTransferCode() throws Exception {
        CloudPlace shared = cloud.addPlace(Places.OTHER, "1760A0000002", "1760/16", "Casa Bruno");
        CloudPlace handedOver = cloud.addPlace(Places.OTHER, "1760A0000003", "1760/16", "Casa vecchia");
        cloud.addAccount("carla.verdi@example.org", "Secret789", "Carla", "Verdi");
        // An extra account is shared on the second place only so that the transfer can be seen to
        // drop it.
        cloud.shareWith(handedOver, "carla.verdi@example.org");
        Stations.start(shared);
        Stations.start(handedOver);
        // Bruno's phone shows the codes.
        String sharing = BaseInvitationToken.sharing("Bruno Bianchi",
                Places.otherOwnerRequest(cloud, "get_sharing_token/" + shared.getChannelId(), "sharing_token"), "1760/16").asString();
        // The transfer token is requested with keep_relations=false. Both codes are built before
        // the app logs in, since they come from the other owner's side, not from this phone.
        String transfer = BaseInvitationToken.transfer("Bruno Bianchi", Places.otherOwnerRequest(cloud,
                "get_transfer_token/" + handedOver.getChannelId() + "?keep_relations=false", "transfer_token"), "1760/16").asString();
        Activity home = CloudLogin.logIn();

        Activity addPlace = Places.openAddPlace(home);
        Places.scan(addPlace, sharing);
        Places.name(addPlace, "Da Bruno");
        // Scanning a sharing code leaves ownership with the other owner. The user gets a relation
        // carrying the typed name and becomes the only shared user.
        assertEquals(Places.OTHER, shared.getOwnerEmail());
        assertEquals("Da Bruno", shared.getRelation(CloudLogin.EMAIL).getName());
        assertEquals(List.of(CloudLogin.EMAIL), shared.getSharedEmails());

        addPlace = Places.openAddPlace(home);
        Places.scan(addPlace, transfer);
        Places.name(addPlace, "Casa nuova");
        // Handed over without keeping the other users.
        assertEquals(CloudLogin.EMAIL, handedOver.getOwnerEmail());
        assertEquals(List.of(), handedOver.getSharedEmails());
        // Waits until the home page shows the name given to the shared place.
        assertTrue(Screen.await(() -> Screen.shownTexts(home).contains("Da Bruno")));
    }
}
