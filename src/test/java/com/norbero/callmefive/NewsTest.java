/*
 * Logs in and follows the home page to the news screen. Continue stays disabled until the checkbox
 * is ticked, and back does not close the screen. After the user confirms, a second login must
 * start no news screen at all.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norbero.callmefive.activities.NewsActivity;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LocalSipNetwork;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The news of the app's version (job 37), from assets/announcements.txt, shown on the home page
 * until the user confirms them, once per version.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stop() {
        cloud.stop();
        // Also resets the SIP network, so registrations from this test's logins do not carry over
        // into another test.
        LocalSipNetwork.reset();
    }

    @Test
    public void newsAreShownUntilConfirmedOncePerVersion() throws Exception {
        Activity home = CloudLogin.logIn();
        Activity news = Navigate.to(home, NewsActivity.class);
        List<String> shown = Screen.shownTexts(news);
        assertTrue(shown.toString(), shown.contains("Welcome"));
        // Continue stays disabled until the checkbox is ticked.
        assertFalse(news.findViewById(R.id.btnContinue).isEnabled());
        news.onBackPressed();
        // Before confirmation, back leaves the news open.
        assertFalse(news.isFinishing());
        news.findViewById(R.id.txtCheckboxEnable).performClick();
        Screen.idle();
        news.findViewById(R.id.btnContinue).performClick();
        assertTrue(news.isFinishing());

        // The next time the app is opened, the home page shows no news for this version.
        Activity again = CloudLogin.logIn();
        Screen.idle();
        // Drains every intent queued after the second login; any one aimed at NewsActivity fails,
        // and its description is shown.
        for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), next.getComponent() != null
                    && next.getComponent().getClassName().equals(NewsActivity.class.getName()));
        }
    }
}
