/*
 * Logs in, then logs out, leaves the app and locks the screen, so the push arrives with no session
 * and nothing on screen. The push goes through a freshly created CallMeFirebaseMessagingService.
 * The test checks the resulting notification's channel, text and full-screen intent, then launches
 * that intent as an activity. That call screen must log in, get the place's SIP account
 * registered, show the ringing call from the station and answer it. When the station hangs up, the
 * screen closes. The place and station fields come from CallFixture.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.activities.IncomingVideoCallActivity;
import com.norbero.callmefive.firebase.CallMeFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

/**
 * The push of an incoming call while the app is not logged in (its credentials remembered): the
 * full-screen call screen logs in by itself and then takes the station's call.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushCallTest extends CallFixture {

    public PushCallTest() {
        super("1060A0000001", "1060", false);
    }

    @Test
    public void theFullScreenCallScreenLogsInAndAnswers() throws Exception {
        Activity login = CloudLogin.openLogin();
        CloudLogin.signIn(login, CloudLogin.EMAIL, CloudLogin.PASSWORD, true);
        Activity home = CloudLogin.awaitHome(login);
        home.findViewById(R.id.layoutMenuLogout).performClick();
        // The logout happens asynchronously, so the test waits for the repository to report it.
        assertTrue("not logged out", Screen.await(() -> !CallMeRepository.getInstance().isLogged()));
        Calls.leaveApp();
        // With the app in the background and the screen locked, only a full-screen intent can
        // bring up the call screen.
        Calls.lockScreen();

        CallMeFirebaseMessagingService service = Robolectric.buildService(CallMeFirebaseMessagingService.class).create().get();
        // to-uri addresses the place's channel at the station realm; the message body is empty.
        service.onMessageReceived(new RemoteMessage.Builder("gateway@fcm.googleapis.com")
                .setData(Map.of("loc-key", "IC_MSG", "to-uri", "sip:" + place.getChannelId() + "@" + Stations.REALM, "b64-msg", ""))
                .build());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue("no notification", Screen.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The incoming-call channel is separate from the channels the other pushes use.
        assertEquals("channel_incoming_call_v2", notification.getChannelId());
        assertEquals("Incoming call from Casa al mare", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertNotNull("no full-screen intent", notification.fullScreenIntent);

        // The PendingIntent's saved Intent is launched directly, as the system would do for a
        // full-screen notification.
        Activity call = Screen.launch(shadowOf(notification.fullScreenIntent).getSavedIntent());
        assertTrue(call instanceof IncomingVideoCallActivity);
        assertTrue("the call screen did not log in", Screen.await(() -> CallMeRepository.getInstance().isLogged()));
        // The station's call can only reach the app after registration, so the test waits before
        // ringing.
        assertTrue("the SIP account is not registered", Stations.awaitRegistered(place));
        station.ring("Portone");
        assertTrue("the call does not ring", Screen.await(() -> call.findViewById(R.id.imgStartCall).isShown()));
        call.findViewById(R.id.imgStartCall).performClick();
        // StreamsRunning on the station side means the call was accepted and media is flowing.
        assertTrue("the call was not answered", Screen.await(() -> station.getCallState() == Call.State.StreamsRunning));
        station.hangUp();
        assertTrue("the call screen stayed open", Screen.await(call::isFinishing));
    }
}
