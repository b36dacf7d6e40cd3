/*
 * Checks an incoming door-station call while the app is in the background. The call must arrive as
 * a full-screen notification on the silent incoming-call channel, and the call screen must never
 * be started directly. The test then launches the notification's full-screen intent as the system
 * would, answers, and hangs up from the app. Each state is checked both on the screen and in the
 * station's call state.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import com.norbero.callmefive.activities.IncomingVideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A door station rings the app's incoming account of its place while the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IncomingCallInBackgroundTest extends CallFixture {

    public IncomingCallInBackgroundTest() {
        super("1060A0000001", "1060", false);
    }

    @Test
    public void notifiesFullScreenAndTheUserAnswersAndHangsUp() throws Exception {
        CloudLogin.logIn();
        // The app goes to the background before the ring, so it must notify instead of bringing up
        // the call screen.
        Calls.leaveApp();
        Calls.lockScreen();
        station.ring("Portone");

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue("no notification", Screen.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The channel id is compared with the app's own string resource, so renaming the channel
        // in resources keeps the test valid.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notification_channel_silent_incoming_call), notification.getChannelId());
        // The SDK rings by itself, so the channel makes no sound of its own.
        assertNull(notifications.getNotificationChannel(notification.getChannelId()).getSound());
        // The text names the place set up by the fixture, "Casa al mare".
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).contains("Casa al mare"));
        assertNotNull("no full-screen intent", notification.fullScreenIntent);
        // Every activity start recorded so far is drained, and none may be the call screen. In the
        // background it may appear only through the full-screen intent.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals("the call screen opened in the background", new ComponentName(RuntimeEnvironment.getApplication(), IncomingVideoCallActivity.class), started.getComponent());
        }

        // The system shows the full-screen intent over the lock screen.
        Activity call = Screen.launch(shadowOf(notification.fullScreenIntent).getSavedIntent());
        assertTrue(call instanceof IncomingVideoCallActivity);
        // Opening the call screen must cancel the incoming-call notification.
        assertTrue("the notification stayed", shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(Screen.await(() -> call.findViewById(R.id.imgStartCall).isShown()));
        call.findViewById(R.id.imgStartCall).performClick();
        assertTrue("the call was not answered", Screen.await(() -> station.getCallState() == Call.State.StreamsRunning));

        assertTrue(Screen.await(() -> call.findViewById(R.id.imgCloseCall).isShown()));
        call.findViewById(R.id.imgCloseCall).performClick();
        // The station sees Released only after the app's hang-up has reached it, and only then is
        // the screen expected to finish.
        assertTrue("the station's call did not end", Screen.await(() -> station.getCallState() == Call.State.Released));
        assertTrue("the call screen stayed open", Screen.await(call::isFinishing));
    }
}
