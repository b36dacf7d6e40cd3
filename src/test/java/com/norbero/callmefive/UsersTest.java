/*
 * Checks a place's user list as its owner sees it, with one shared user and a licence that allows
 * one share. Setup adds the place for the logged-in account, shares it with Places.OTHER, adds the
 * licence and starts the place's door station. The test first sees sharing refused, removes the
 * shared user, then reads the sharing QR code from the popup image and compares its JSON with the
 * token the cloud issued.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
 * The users of a place as its owner sees them, from My places: the shared users, removing one,
 * and the sharing code, refused while the place has all the users its licence allows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UsersTest {

    private CloudServer cloud;
    private CloudPlace place;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
        place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000010", "1760/16", "Casa al mare");
        cloud.shareWith(place, Places.OTHER);
        cloud.addLicence(place, "N_SHARES", "ACTIVE", null, "1");
        // The returned station is not kept; it only has to answer the app on the SIP network.
        Stations.start(place);
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void fullPlaceRefusesSharingUntilAUserIsRemoved() throws Exception {
        Activity users = Places.openUsers(CloudLogin.logIn(), "Casa al mare");
        RecyclerView list = users.findViewById(R.id.userRecycler);
        assertTrue(Screen.await(() -> Places.item(list, "Bruno Bianchi") != null));

        // The first item adds a user; the place's licence allows one shared user.
        list.getChildAt(0).findViewById(R.id.layoutContainer).performClick();
        // While the place is full, the error text appears and the QR image must not be shown.
        String full = users.getString(R.string.MyLocations_Users_Max_Num_Sharing_Reached);
        assertTrue(Screen.await(() -> Screen.shownTexts(users).contains(full)));
        assertFalse(Places.shown(users, R.id.popupImageView));
        users.findViewById(R.id.imgCloseErrorPopup).performClick();
        Screen.idle();

        // networkSelector on the user's row removes that user after the checkbox and confirm;
        // removal counts as done only when both the cloud relation and the row are gone.
        Places.item(list, "Bruno Bianchi").findViewById(R.id.networkSelector).performClick();
        assertTrue(Screen.await(() -> Places.shown(users, R.id.btnConfirm2B)));
        users.findViewById(R.id.imgCheckbox).performClick();
        users.findViewById(R.id.btnConfirm2B).performClick();
        assertTrue(Screen.await(() -> place.getRelation(Places.OTHER) == null && Places.item(list, "Bruno Bianchi") == null));

        // Now the sharing code is shown.
        list.getChildAt(0).findViewById(R.id.layoutContainer).performClick();
        assertTrue(Screen.await(() -> Places.shown(users, R.id.popupImageView)));
        // The QR text is JSON. Its token must equal the sharing_token in the cloud's last
        // get_sharing_token response, with d equal to 1 and m equal to the "1760/16" given to
        // addPlace.
        JsonObject code = JsonParser.parseString(Places.qrText(users.findViewById(R.id.popupImageView))).getAsJsonObject();
        String issued = JsonParser.parseString(cloud.getLastRequest("get_sharing_token").getResponse()).getAsJsonObject()
                .getAsJsonObject("data").get("sharing_token").getAsString();
        assertEquals(issued, code.get("token").getAsString());
        assertEquals(1, code.get("d").getAsInt());
        assertEquals("1760/16", code.get("m").getAsString());
    }
}
