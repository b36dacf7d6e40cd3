package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norbero.callmefive.activities.AddPlaceActivity;
import com.norbero.callmefive.activities.QRLocatorActivity;
import com.norbero.callmefive.activities.QRLocatorTutorialActivity;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Where is the QR code?" on the scanning screen: the QR locator with its device families, the
 * tutorial pages of a device, and back to scanning.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QRLocatorTest {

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
    public void familiesDevicesAndTutorialPagesThenScanning() throws Exception {
        Activity addPlace = Places.openAddPlace(CloudLogin.logIn());
        addPlace.findViewById(R.id.txtQrWhereIs).performClick();
        Activity locator = Places.next(addPlace, QRLocatorActivity.class);
        RecyclerView devices = locator.findViewById(R.id.deviceRecycler);
        assertEquals(8, devices.getAdapter().getItemCount());
        assertTrue(Places.item(devices, locator.getString(R.string.qr_locator_title_max)) != null);

        Navigate.tap(locator, locator.getString(R.string.qr_locator_system_title_twovoice));
        assertEquals(2, devices.getAdapter().getItemCount());
        String vog5w = locator.getString(R.string.qr_locator_title_vog5w);
        Places.item(devices, vog5w).performClick();

        Activity tutorial = Places.next(locator, QRLocatorTutorialActivity.class);
        assertTrue(Screen.shownTexts(tutorial).contains(vog5w));
        ViewPager pages = tutorial.findViewById(R.id.qrLocatorViewPager);
        assertTrue(pages.getAdapter().getCount() > 1);
        assertFalse(tutorial.findViewById(R.id.layoutFooter).isShown());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        Screen.idle();
        assertTrue(tutorial.findViewById(R.id.layoutFooter).isShown());

        // Start: back to scanning, now as from the wizard, on the scanner straight away.
        tutorial.findViewById(R.id.confirmQrCodeLocateButton).performClick();
        Activity scanning = Places.next(tutorial, AddPlaceActivity.class);
        assertTrue(Places.shown(scanning, R.id.qrReaderView));
    }
}
