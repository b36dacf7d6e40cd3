/*
 * Checks that a place whose TEL_FALLBACK licence has expired cannot open its phone fallback from
 * the "other services" tab. The GSM box is dimmed, and tapping it shows licence text instead of
 * the add-number button. The app also sends no phone request to the cloud. Each test gets a fresh
 * CloudServer, which is stopped afterwards together with a LocalSipNetwork reset. The static
 * helpers requests and openOtherServices are package-visible so other tests can reuse them.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudRequest;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LocalSipNetwork;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The phone (GSM) fallback of a place (job 23), from the "other services" of the place's
 * configuration, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneFallbackTest {

    /**
     * Seconds in a 365-day year (365 × 24 × 3600 = 31,536,000), added to cloud.now() to place a
     * licence expiry one year ahead.
     */
    static final long YEAR = 365L * 24 * 3600;
    private static final String PHONE = "+393331234567";

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stop() {
        cloud.stop();
        // Clears the SIP network so no registration or call state carries into the next test.
        LocalSipNetwork.reset();
    }

    @Test
    public void withoutAPhoneFallbackLicenceTheServiceCannotBeOpened() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
        cloud.setTypology(place, true, false);
        // The cloud licence stays active for a year and the phone-fallback one ran out an hour ago
        // (3600 seconds), so only the phone fallback lacks a licence.
        cloud.addLicence(place, "IPERCLOUD", "ACTIVE", cloud.now() + YEAR);
        cloud.addLicence(place, "TEL_FALLBACK", "EXPIRED", cloud.now() - 3600);

        Activity configuration = openOtherServices(CloudLogin.logIn());
        View gsmBox = configuration.findViewById(R.id.layoutBoxGsm);
        // Half opacity, within 0.01, is how the screen marks the box as unavailable.
        assertEquals(0.5f, gsmBox.getAlpha(), 0.01f);
        gsmBox.performClick();
        // Lets the click's effects run before the shown texts are read.
        Screen.idle();
        assertTrue(Screen.shownTexts(configuration).contains("Licenses"));
        assertNull(configuration.findViewById(R.id.btnAddNewNumber));
        // No request path may contain /phone/, so the app never asked the cloud about numbers for
        // an unlicensed place.
        assertEquals(0, requests(cloud, "/phone/"));
    }

    /**
     * The requests the app sent to the cloud on a path with the part, the status polls left out.
     */
    static int requests(CloudServer cloud, String pathPart) {
        int count = 0;
        for (CloudRequest request : cloud.getRequests()) {
            // A path that contains both /phone/ and gsm_fallback_status is skipped, so a status
            // call the screen makes on its own never makes the count nonzero.
            if (request.getPath().contains(pathPart) && !request.getPath().contains("gsm_fallback_status")) {
                count++;
            }
        }
        return count;
    }

    /**
     * The place's page, its configuration and the "other services" tab.
     */
    static Activity openOtherServices(Activity home) throws Exception {
        // Goes home → My places → users screen → configuration, then taps the tab by its text.
        Activity configuration = Places.openConfiguration(home, "Casa al mare");
        Navigate.tap(configuration, "Other services");
        return configuration;
    }
}
