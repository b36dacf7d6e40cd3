/*
 * Gives the place a second user and opens its configuration. From there the test goes from the
 * transfer box to the leave option and chooses to remove the other users. It then checks two
 * things: the cloud's transfer-token request carries that choice, and the QR code shown holds
 * exactly the token the cloud returned. Confirming the popup must open My places and close the
 * configuration.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbero.callmefive.activities.MyPlacesActivity;
import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudRequest;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The owner leaves the place to whoever scans the transfer code it shows, choosing to remove the
 * other users.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OwnershipLeaveTest {

    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000031", "1760/16", "Casa al mare");
        // The second user gives the removal choice someone to remove.
        cloud.shareWith(place, Places.OTHER);
        Stations.start(place);
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void ownerShowsTheTransferCodeWithoutTheUsers() throws Exception {
        Activity configuration = Places.openConfiguration(CloudLogin.logIn(), "Casa al mare");
        // The box takes clicks once the place's users are known.
        assertTrue(Screen.await(() -> Places.shown(configuration, R.id.layoutBoxTransferOwnership)
                && configuration.findViewById(R.id.layoutBoxTransferOwnership).hasOnClickListeners()));
        configuration.findViewById(R.id.layoutBoxTransferOwnership).performClick();
        Screen.idle();
        configuration.findViewById(R.id.layoutBoxLeaveOwnership).performClick();
        Screen.idle();
        // The leave title confirms that the second click reached the leave page.
        assertTrue(Screen.shownTexts(configuration).contains(configuration.getString(R.string.Transfer_Place_Leave_Title)));
        // Picking removal here is what turns into keep_relations=false in the request below.
        configuration.findViewById(R.id.rBtnRemoveRelation).performClick();
        configuration.findViewById(R.id.btnContinue).performClick();

        assertTrue(Screen.await(() -> Places.shown(configuration, R.id.popupImageView)));
        CloudRequest request = cloud.getLastRequest("get_transfer_token");
        assertEquals("keep_relations=false", request.getQuery());
        // The QR image is read back to text and must parse as a JSON object.
        JsonObject code = JsonParser.parseString(Places.qrText(configuration.findViewById(R.id.popupImageView))).getAsJsonObject();
        assertEquals(6, code.get("d").getAsInt());
        // The token in the code must equal data.transfer_token in the cloud's response to the same
        // request.
        assertEquals(JsonParser.parseString(request.getResponse()).getAsJsonObject().getAsJsonObject("data").get("transfer_token").getAsString(),
                code.get("token").getAsString());

        // Once the code is shown, back to My places.
        configuration.findViewById(R.id.btnConfirmImagePopup).performClick();
        // Waits for My places to be started; only then is the configuration expected to be
        // finishing.
        Places.next(configuration, MyPlacesActivity.class);
        assertTrue(configuration.isFinishing());
    }
}
