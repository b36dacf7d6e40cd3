/*
 * Checks that logging in opens the home page, which asks the real Play app-update library for an
 * update, logs the answer under the AppUpdate tag, starts no update flow and stays open.
 */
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
import org.linphone.core.LocalSipNetwork;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The in-app update check of the home page (job 46) with the real Play app-update library, which
 * finds no Play Store here and so offers no update.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppUpdateTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stop() {
        cloud.stop();
        // LocalSipNetwork keeps its state in static calls, so it is reset here along with stopping
        // the cloud, and the next test starts on a fresh network.
        LocalSipNetwork.reset();
    }

    @Test
    public void homeAsksPlayForAnUpdateAndStaysWhenNoneIsOffered() throws Exception {
        Activity home = CloudLogin.logIn();
        // The app logs Play's answer to its check under its own tag.
        assertTrue(Screen.await(() -> !ShadowLog.getLogsForTag("AppUpdate").isEmpty()));
        List<ShadowLog.LogItem> answers = ShadowLog.getLogsForTag("AppUpdate");
        // Only the first logged answer is checked; its text is also the failure message, so a
        // different answer shows up in the report.
        assertTrue(answers.get(0).msg, answers.get(0).msg.contains("Install Error(-9)"));
        // No IntentSender request means no update flow was launched.
        assertNull("no update flow", shadowOf(home).getLastIntentSenderRequest());
        assertFalse(home.isFinishing());
    }
}
