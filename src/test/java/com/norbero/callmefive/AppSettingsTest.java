/*
 * Robolectric test of the settings screen reached from the side menu, run against the stub cloud
 * and LocalSipNetwork. It toggles the long ringtone and checks the incoming-call channel's sound.
 * It turns the CallMe ID on and off while checking the cloud account and the SIP registration,
 * then visits the advanced page.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norbero.callmefive.activities.AppSettingsActivity;
import com.norbero.callmesdk.services.InternalEnvironment;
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
import java.util.stream.Collectors;

/**
 * The app settings (job 34) from the side menu: long ringtone, the CallMe ID and the advanced
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSettingsTest {

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stop() {
        cloud.stop();
        // Resetting LocalSipNetwork keeps registrations made here from leaking into later tests.
        LocalSipNetwork.reset();
    }

    @Test
    public void longRingtoneCallMeIdAndAdvancedSettings() throws Exception {
        Activity home = CloudLogin.logIn();
        home.findViewById(R.id.imgHamburger).performClick();
        Screen.idle();
        home.findViewById(R.id.layoutMenuSettings).performClick();
        // The activity Navigate.to returns is the settings screen that all later steps drive.
        Activity settings = Navigate.to(home, AppSettingsActivity.class);

        // Each change of the long ringtone replaces the incoming-call channel with its sound.
        CompoundButton longRingtone = settings.findViewById(R.id.switchLongRingtone);
        // The switch starts off, so the first click turns the long ringtone on and the second
        // restores the default sound.
        assertFalse(longRingtone.isChecked());
        longRingtone.performClick();
        Screen.idle();
        assertEquals(sound(settings, R.raw.ring_long_notification), incomingCallSound(settings));
        longRingtone.performClick();
        Screen.idle();
        assertEquals(sound(settings, R.raw.ring_notification), incomingCallSound(settings));

        // The CallMe ID: shown and registered while on, hidden and unregistered while off.
        CompoundButton callMeId = settings.findViewById(R.id.switchUseSipId);
        TextView shownId = settings.findViewById(R.id.txtSipId);
        callMeId.performClick();
        assertTrue(Screen.await(() -> shownId.isShown() && shownId.getText().toString().startsWith("Your CallMe ID: ")));
        // The SIP id is whatever follows the fixed label, so "Your CallMe ID: 1234" gives "1234".
        // The cloud must know that id as a SIP account.
        String id = shownId.getText().toString().substring("Your CallMe ID: ".length());
        assertNotNull("a SIP account of the cloud", cloud.findSipAccount(id));
        // The registered identity has the form sip:<id>@<realm>, using the realm of the production
        // environment.
        String identity = "sip:" + id + "@" + InternalEnvironment.PRODUCTION.getRealm();
        assertTrue(Screen.await(() -> LocalSipNetwork.isRegistered(identity)));
        callMeId.performClick();
        // Turning the switch off must both hide the id and drop the registration, and Screen.await
        // checks the two conditions together.
        assertTrue(Screen.await(() -> !shownId.isShown() && !LocalSipNetwork.isRegistered(identity)));

        // The advanced page shows the system settings and opens them, without changing them.
        settings.findViewById(R.id.layoutBoxAdvancedSettings).performClick();
        Screen.idle();
        CompoundButton notifications = settings.findViewById(R.id.switchNotification);
        // The notification switch starts checked, matching notifications being enabled for the
        // app.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        Screen.idle();
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(settings.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Clicking only launches the system notification settings for this package. The switch
        // stays checked because the app itself changes nothing.
        assertTrue(notifications.isChecked());
        settings.findViewById(R.id.btnBack).performClick();
        Screen.idle();
        // Back leaves the advanced page and returns to the main settings content, where the Long
        // ringtone label shows again.
        assertTrue(Screen.shownTexts(settings).contains("Long ringtone"));
    }

    private static Uri sound(Activity activity, int rawId) {
        return Uri.parse("android.resource://" + activity.getPackageName() + "/" + rawId);
    }

    /**
     * The sound of the one incoming-call channel the app has.
     */
    private static Uri incomingCallSound(Activity activity) {
        String incomingCall = activity.getString(R.string.notification_channel_incoming_call);
        // Channels are matched by id prefix, since a replaced channel may carry a new id that
        // starts with the base one. Exactly one must remain, and the failure message lists all of
        // them.
        List<NotificationChannel> channels = activity.getSystemService(NotificationManager.class).getNotificationChannels()
                .stream().filter(channel -> channel.getId().startsWith(incomingCall)).collect(Collectors.toList());
        assertEquals(channels.toString(), 1, channels.size());
        return channels.get(0).getSound();
    }
}
