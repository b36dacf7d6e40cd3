/*
 * Walks the add-place help wizard in one test, from My places through the add-place screen's help
 * link, and checks each page by its title text. The wizard is a single activity whose pages change
 * in place: btnBack steps back one page, and the same wizard object is tapped throughout. Only the
 * store link, the QR locator and home start new screens, and they are picked up with
 * Navigate.started and Places.next. Every tap idles the main thread, so the next page is shown
 * before it is checked.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.norbero.callmefive.activities.AddPlaceActivity;
import com.norbero.callmefive.activities.HomePageActivity;
import com.norbero.callmefive.activities.QRLocatorActivity;
import com.norbero.callmefive.activities.WizardActivity;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The help for finding the QR code, from "Need help?" of the add-place screen: the wizard's
 * pages for a code not received (guide, request, alternatives) and not working, and its way to
 * the QR locator.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WizardTest {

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
    public void wizardPagesLeadToTheGuideTheRequestTheOtherAppAndTheLocator() throws Exception {
        Activity myPlaces = Places.openMyPlaces(CloudLogin.logIn());
        tap(myPlaces, R.id.imgAddPlace);
        Activity addPlace = Places.next(myPlaces, AddPlaceActivity.class);
        tap(addPlace, R.id.txtDoYouNeedHelp);
        Activity wizard = Places.next(addPlace, WizardActivity.class);
        assertShown(wizard, R.string.Wizard_Title);

        // Not received: the guide, back, the request to the installer, back, the alternatives.
        tap(wizard, R.id.layoutBoxQRCodeNotReceived);
        assertShown(wizard, R.string.Wizard_Not_Received_Title);
        tap(wizard, R.id.layoutBox1);
        assertShown(wizard, R.string.Wizard_Device_Title);
        tap(wizard, R.id.btnBack);
        tap(wizard, R.id.layoutBox2);
        assertShown(wizard, R.string.Wizard_QR_Not_Received);
        tap(wizard, R.id.btnBack);
        tap(wizard, R.id.layoutBox3);
        assertShown(wizard, R.string.Wizard_Not_Received_Unsupported);
        // The other app, from the store when it is not installed.
        tap(wizard, R.id.txtClickablePageDescription);
        // Navigate.started picks the ACTION_VIEW intent the link started; its data must end with
        // the other app's package id, and the data string doubles as the failure message.
        Intent store = Navigate.started(wizard, intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertTrue(store.getDataString(), store.getDataString().endsWith("it.norbero.callme"));

        // Not working: its page, then the alternatives.
        tap(wizard, R.id.btnBack);
        tap(wizard, R.id.btnBack);
        assertShown(wizard, R.string.Wizard_Title);
        tap(wizard, R.id.layoutBoxQRCodeNotWorking);
        assertShown(wizard, R.string.Wizard_NotWorking_Title);
        // The not-working page's button leads to the same alternatives page as the third
        // not-received box.
        tap(wizard, R.id.btnUnderstand);
        assertShown(wizard, R.string.Wizard_Not_Received_Unsupported);

        // Don't know where it is: the QR locator, told that the wizard opened it.
        tap(wizard, R.id.btnBack);
        tap(wizard, R.id.btnBack);
        tap(wizard, R.id.layoutBoxQRCodeDontKnow);
        // The locator is a new activity, so the wizard remains and is tapped again below.
        Activity locator = Places.next(wizard, QRLocatorActivity.class);
        // The extra defaults to false, so only an explicit true set by the wizard passes.
        assertTrue(locator.getIntent().getBooleanExtra(BundleKeys.IS_FROM_WIZARD_KEY, false));

        // The request page's button goes home and closes the wizard.
        tap(wizard, R.id.layoutBoxQRCodeNotReceived);
        tap(wizard, R.id.layoutBox2);
        tap(wizard, R.id.btnUnderstand);
        // The request page's button must start home and finish the wizard.
        assertNotNull(Places.next(wizard, HomePageActivity.class));
        assertTrue(wizard.isFinishing());
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screen.idle();
    }

    private static void assertShown(Activity activity, int title) {
        // The failure message lists every text on screen, to show which page was open instead.
        assertTrue(activity.getString(title) + " not in " + Screen.shownTexts(activity),
                Screen.shownTexts(activity).contains(activity.getString(title)));
    }
}
