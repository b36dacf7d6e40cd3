/*
 * Checks that a place whose licence serves one phone, already held by another account's phone,
 * shows a warning on its users screen, and that confirming "use here" replaces that device token
 * with this app's push token. setUp builds the cloud place, shares it with Places.OTHER, gives it
 * an IPERCLOUD licence and an N_DEVICES licence of "1", starts its station, and makes a request as
 * the other phone. The test then hands the app its push token before logging in, so the takeover
 * has a token to send. tearDown stops the cloud through the same Places helper that started it.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norbero.callmefive.firebase.CallMeFirebaseMessagingService;
import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A place whose iPerCloud licence serves one phone, held by another user's phone: the users
 * screen warns, and "use here" takes the device token over to this phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceTokenTest {

    /**
     * Seconds in a 365-day year: 365 × 24 × 3600 = 31,536,000. Added to cloud.now(), it puts both
     * licences' expiry a year ahead.
     */
    private static final long YEAR = 365L * 24 * 3600;

    private CloudServer cloud;
    private CloudPlace place;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
        place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000050", "1760/16", "Casa al mare");
        cloud.shareWith(place, Places.OTHER);
        cloud.setTypology(place, true, false);
        cloud.addLicence(place, "IPERCLOUD", "ACTIVE", cloud.now() + YEAR);
        // The trailing "1" is the only place in this test that sets how many devices the licence
        // allows. That limit is why the other phone's token blocks this one.
        cloud.addLicence(place, "N_DEVICES", "ACTIVE", cloud.now() + YEAR, "1");
        Stations.start(place);
        // This runs before the app logs in. The test's first assertion then expects the place's
        // first token to carry Places.OTHER's email.
        Places.otherPhoneGet(cloud, "get_my_devices?pn-type=android&pn-token=bruno-phone");
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void useHereTakesTheDeviceToken() throws Exception {
        assertEquals(Places.OTHER, place.getDeviceTokens().get(0).getEmail());
        // Firebase hands the app its push token, as it does on a device.
        Robolectric.setupService(CallMeFirebaseMessagingService.class).onNewToken("anna-phone");
        // The warning text is read from the app's resources, so the check follows the strings the
        // screen itself uses.
        Activity users = Places.openUsers(CloudLogin.logIn(), "Casa al mare");
        String warning = users.getString(R.string.MyLocations_Users_Place_AlreadyOnOtherDevice);
        assertTrue(Screen.await(() -> Screen.shownTexts(users).contains(warning)));

        users.findViewById(R.id.txtBoxLicenseSubtitle).performClick();
        assertTrue(Screen.await(() -> Places.shown(users, R.id.btnConfirm2B)));
        users.findViewById(R.id.btnConfirm2B).performClick();

        // Both conditions are needed: exactly one token, and it is this app's. A second token
        // added beside the other phone's would fail here.
        assertTrue(Screen.await(() -> place.getDeviceTokens().size() == 1
                && place.getDeviceTokens().get(0).getPushToken().equals("anna-phone")));
        // The warning must go away once the token has moved, without reopening the screen.
        assertTrue(Screen.await(() -> !Screen.shownTexts(users).contains(warning)));
    }
}
