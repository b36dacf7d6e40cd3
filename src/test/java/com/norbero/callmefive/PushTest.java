/*
 * Sends each kind of push through a freshly created CallMeFirebaseMessagingService and checks the
 * notification's channel, text and content intent. Pushes from the SIP gateway carry loc-key, a
 * to-uri for the place's channel and a base64 body. Cloud pushes carry source, action and the
 * place's uid, channel number and relation name, and licence actions add licence fields. A second
 * test checks that a new Firebase token is registered with the cloud for the logged-in account.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.norbero.callmefive.firebase.CallMeFirebaseMessagingService;
import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LocalSipNetwork;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Pushes as Firebase delivers them to the app's messaging service: the door station's (through
 * the SIP push gateway) and the cloud's, each shown on its own channel.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTest {

    private CloudServer cloud;
    private CloudPlace place;

    @Before
    public void setUp() throws Exception {
        // Runs before the cloud starts and before any login.
        Calls.preparePhone();
        cloud = CloudLogin.startCloud();
        place = cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
    }

    @After
    public void tearDown() throws Exception {
        Screen.settleLoader();
        LocalSipNetwork.reset();
        cloud.stop();
    }

    @Test
    public void eachPushIsShownOnItsChannel() throws Exception {
        CloudLogin.logIn();
        // The same address form the station's gateway uses, built from the place's channel id and
        // the realm.
        String to = "sip:" + place.getChannelId() + "@" + Stations.REALM;

        assertShown(sip("IM_MSG_ALRM", to, ""), "channel_new_alarms", "New alarms at Casa al mare");
        assertShown(sip("IM_MSG_MISSED_CALL", to, ""), "channel_missed_calls", "Missed calls at Casa al mare");
        // The same key and channel give two texts; the body's state 0 or 1 picks "not contactable"
        // or "contactable again".
        assertShown(sip("IM_MSG_SERV", to, "{\"state\":0}"), "channel_status_state", "Casa al mare is not contactable.");
        assertShown(sip("IM_MSG_SERV", to, "{\"state\":1}"), "channel_status_state", "Casa al mare is contactable again.");

        Map<String, String> sharing = cloudPush("set_new_sharing");
        // The sender is the logged-in account, which is why the text reads "You shared" with the
        // receiver's name.
        sharing.put("sharing_sender", CloudLogin.EMAIL);
        sharing.put("sharing_receiver", "Marco");
        sharing.put("sharing_permissions", "true");
        assertShown(sharing, "channel_new_place_sharing", "You shared a place with Marco.");
        assertShown(cloudPush("remove_sharing"), "channel_remove_place_sharing", "You no longer have access to Casa al mare.");
        assertShown(cloudPush("set_master_user"), "channel_master_changed", "You are now the owner of Casa al mare.");
        assertShown(cloudPush("remove_master_user"), "channel_master_revoked", "You are no longer the owner of Casa al mare.");
        assertShown(cloudPush("restore_sharing"), "channel_enable_user", "Your access to Casa al mare has been restored.");
        assertShown(cloudPush("suspend_sharing"), "channel_disable_user", "Your access to Casa al mare has been suspended.");
        assertShown(cloudPush("disconnected_device"), "channel_license_revoke", "The owner of Casa al mare has changed.");
        // The five remaining days set in licence are what appear as "expires in 5 days".
        Map<String, String> expiring = licence(cloudPush("licence_expiring"));
        assertShown(expiring, "channel_license_expiring", "The Cloud license of Casa al mare expires in 5 days.");
        assertShown(licence(cloudPush("licence_expired")), "channel_license_expired", "The Cloud license of Casa al mare has expired.");
    }

    @Test
    public void aNewTokenIsRegisteredWithTheCloud() throws Exception {
        CloudLogin.logIn();
        CallMeFirebaseMessagingService service = Robolectric.buildService(CallMeFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-2");
        // The registration must match both the new token and the logged-in email.
        assertTrue("the token was not registered", Screen.await(() -> cloud.getPushRegistrations().stream()
                .anyMatch(registration -> registration.getRegistrationId().equals("fcm-token-2") && registration.getEmail().equals(CloudLogin.EMAIL))));
    }

    private static Map<String, String> sip(String key, String to, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("loc-key", key);
        data.put("to-uri", to);
        // The body is UTF-8 then base64; an empty message becomes an empty string.
        data.put("b64-msg", Base64.getEncoder().encodeToString(message.getBytes(StandardCharsets.UTF_8)));
        return data;
    }

    /**
     * An instance method, since it reads the place created in setUp.
     */
    private Map<String, String> cloudPush(String action) {
        Map<String, String> data = new HashMap<>();
        data.put("source", "norbero_cloud");
        data.put("action", action);
        data.put("device_uid", place.getUid());
        data.put("channel_number", String.valueOf(place.getChannelNumber()));
        data.put("channel_relation_name", "Casa al mare");
        return data;
    }

    /**
     * Adds to the map it is given and returns that same map, so calls can be chained.
     */
    private static Map<String, String> licence(Map<String, String> data) {
        data.put("licence_type", "IPERCLOUD");
        data.put("licence_duration", "12");
        data.put("licence_duration_unit", "month");
        data.put("licence_remaining_days", "5");
        return data;
    }

    /**
     * Delivers the push to a messaging service as Firebase does, and finds its notification.
     */
    private static void assertShown(Map<String, String> data, String channel, String text) throws InterruptedException {
        CallMeFirebaseMessagingService service = Robolectric.buildService(CallMeFirebaseMessagingService.class).create().get();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Clears earlier notifications, so get(0) below is the one this push produced.
        notifications.cancelAll();
        service.onMessageReceived(new RemoteMessage.Builder("gateway@fcm.googleapis.com").setData(data).build());
        // Only one of loc-key and action is set for each push, so the message shows the other as
        // null, for example "IM_MSG_ALRMnull".
        assertTrue("no notification for " + data.get("loc-key") + data.get("action"),
                Screen.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(channel, notification.getChannelId());
        assertEquals(text, String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Every notification must open something when tapped.
        assertNotNull(notification.contentIntent);
    }
}
