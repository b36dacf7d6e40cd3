package com.norbero.callmefive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A device clock behind the server's. Its own class: the SDK keeps the server time it learnt for
 * the whole JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClockBehindServerTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
        cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    @Test
    public void onceTheServerTimeIsKnownALoginWithTheClockAnHourBehindIsRefused() throws Exception {
        // An offset of 3600 puts the server an hour ahead, so the device clock is an hour behind
        // it.
        cloud.setClockOffset(3600);
        // The first login learns the server's time from the place list.
        Activity login = CloudLogin.logOut(CloudLogin.logIn());

        // The credentials are the same as in the first login, so only the clock check can refuse
        // this one.
        CloudLogin.signIn(login, CloudLogin.EMAIL, CloudLogin.PASSWORD, false);

        // The expected text is read from the app's own resources, so it matches whatever string
        // the screen shows.
        String message = RuntimeEnvironment.getApplication().getString(R.string.Uncorrect_Time_Set);
        assertTrue(Screen.await(() -> Screen.shownTexts(login).contains(message)));
        // No started activity means the home page was never opened.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
