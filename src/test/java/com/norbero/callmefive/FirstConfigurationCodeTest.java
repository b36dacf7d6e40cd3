/*
 * Checks that scanning an installation-type code on the add-place screen opens
 * DeviceConfigurationActivity for the device's first configuration instead of adding a place. The
 * device is registered in the cloud but never added as a place for the user. The code is built by
 * StationQRCode with the current time in seconds and the INSTALLATION kind. The new activity must
 * receive the FIRST_CONFIGURATION navigation target and the scanned code unchanged, and the cloud
 * must never receive set_master_sharing.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.utility.BundleKeys;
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
 * An installation-only code scanned on the add-place screen leads to the device's first
 * configuration instead of adding a place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FirstConfigurationCodeTest {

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
    public void installationCodeOpensTheFirstConfiguration() throws Exception {
        // addDevice, rather than the addPlace the other tests use, leaves the device without a
        // place on the user's account.
        cloud.addDevice("1760A0000004", "1760/16", null);
        // The timestamp passes through StationQRCode.par as epoch seconds. The final INSTALLATION
        // argument is what sends the scan to first configuration.
        String code = StationQRCode.twoVoice("1760/16", "1760A0000004", 1, "02:4E:00:00:00:04", false, false,
                StationQRCode.par(System.currentTimeMillis() / 1000), StationQRCode.INSTALLATION);
        Activity addPlace = Places.openAddPlace(CloudLogin.logIn());
        Places.scan(addPlace, code);

        Activity configuration = Places.next(addPlace, DeviceConfigurationActivity.class);
        assertEquals(DeviceConfigurationActivity.NavigationToEnum.FIRST_CONFIGURATION.name(),
                configuration.getIntent().getStringExtra(BundleKeys.NAVIGATION_TO_KEY));
        // The code must reach the configuration screen exactly as scanned.
        assertEquals(code, configuration.getIntent().getStringExtra(BundleKeys.QR_CODE_KEY));
        // No set_master_sharing request at all shows the place-adding path was not taken.
        assertNull(cloud.getLastRequest("set_master_sharing"));
    }
}
