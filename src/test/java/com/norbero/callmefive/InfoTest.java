/*
 * Opens the info screen from the side menu and checks the version label and the site link. It also
 * checks the hidden gestures on the logo: two-finger taps reveal the push token, one-finger taps
 * share the zipped logs, and a long press clears them. Unlike the call tests, it starts the cloud
 * itself in @Before and tears down the cloud and the shared SIP network in @After.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norbero.callmefive.activities.InfoActivity;
import com.norbero.callmefive.firebase.CallMeFirebaseMessagingService;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LocalSipNetwork;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The info screen (job 35) from the side menu: version, site link, and the hidden gestures on
 * the logo that reveal the push token, export the logs and clear them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InfoTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        // A fresh cloud server for each test, which the login talks to.
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stop() {
        cloud.stop();
        // The SIP network is shared static state, so it is reset for the next test.
        LocalSipNetwork.reset();
    }

    @Test
    public void versionLinkPushTokenAndLogs() throws Exception {
        Activity home = CloudLogin.logIn();
        // Firebase hands the app its push token.
        Robolectric.setupService(CallMeFirebaseMessagingService.class).onNewToken("push-token-42");
        home.findViewById(R.id.imgHamburger).performClick();
        // The side menu has to open before its info entry can be tapped.
        Screen.idle();
        home.findViewById(R.id.layoutMenuInfo).performClick();
        Activity info = Navigate.to(home, InfoActivity.class);

        String version = info.getPackageManager().getPackageInfo(info.getPackageName(), 0).versionName;
        // The label is "V" followed by the package's versionName, read from the package manager
        // rather than fixed in the test.
        assertEquals("V" + version, ((TextView) info.findViewById(R.id.txtVersion)).getText().toString());
        info.findViewById(R.id.txtUrl).performClick();
        // The link tap must start a VIEW intent for the Information_Link string.
        Intent site = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse(info.getString(R.string.Information_Link)), site.getData());

        // 15 taps with two fingers show the push token, which can be copied.
        View logo = info.findViewById(R.id.imgLogo);
        taps(logo, 2, 15);
        Screen.idle();
        assertTrue(Screen.shownTexts(info).contains("push-token-42"));
        Navigate.tap(info, "Copy to clipboard");
        ClipboardManager clipboard = info.getSystemService(ClipboardManager.class);
        assertEquals("push-token-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // This pause keeps the next tap series from running on from the previous one.
        Thread.sleep(600);

        // 10 taps with one finger share the zipped logs through the app's file provider.
        taps(logo, 1, 10);
        Screen.idle();
        // The share goes through a chooser, which carries the real SEND_MULTIPLE intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(info).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> logs = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertFalse(logs.isEmpty());
        for (Uri log : logs) {
            // Each log URI must use the package's file provider authority and must open to a
            // non-empty stream.
            assertEquals(info.getPackageName() + ".fileprovider", log.getAuthority());
            try (InputStream in = info.getContentResolver().openInputStream(log)) {
                assertTrue(in.readAllBytes().length > 0);
            }
        }
        Thread.sleep(600);

        // A five-second press clears them.
        long down = SystemClock.uptimeMillis();
        logo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The finger stays down for five real seconds, and the toast is awaited before the up
        // event is sent.
        Thread.sleep(5000);
        assertTrue(Screen.await(() -> "Logs deleted".equals(ShadowToast.getTextOfLatestToast())));
        // The up event keeps the original down time, so it closes the same gesture.
        logo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Quick taps on the view with one or two fingers.
     */
    private static void taps(View view, int fingers, int count) {
        // Each tap is a down and an up at the same timestamp, so taps take no time and follow each
        // other at once.
        for (int i = 0; i < count; i++) {
            long down = SystemClock.uptimeMillis();
            // The first finger always lands at (100, 100).
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
            if (fingers == 2) {
                // The second pointer gets id 1 and x 150, with default y. Both pointers are passed
                // in full because a pointer-down event lists every finger that is down.
                MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
                properties[1].id = 1;
                MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
                coords[1].x = 150;
                // The pointer index is packed into the action bits: ACTION_POINTER_DOWN is 5 and
                // the shift is 8, so the action is 5 | 256 = 261. The event carries 2 pointers,
                // precision 1 and zero meta, button, device, edge, source and flags.
                view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                        2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            // The up event ends the tap for both fingers.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 100, 100, 0));
        }
    }
}
