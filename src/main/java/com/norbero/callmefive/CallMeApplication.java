/*
 * Sets up process-wide services when the app process starts, then prepares notification channels
 * and a push-token receiver. onCreate runs its steps in a fixed order: Firebase, the logger, the
 * repository, the calls manager, the SDK adapter with its update listener, Bluetooth monitoring
 * and billing. Channel setup first deletes one retired channel id, then builds every channel
 * through createNotificationChannel and registers them all in a single batch. Last, a receiver is
 * registered for the push-token-changed action.
 */
package com.norbero.callmefive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeUpdateManager;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.CallMeSdkWrapper.PushRegisterBroadcastReceiver;
import com.norbero.callmefive.inapppurchase.BillingClientWrapper;
import com.norbero.callmefive.utility.BluetoothMonitor;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CallMeApplication extends Application {

    /**
     * Runs once per process before any activity, service or receiver is created, so everything set
     * up here is ready for them.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);

        ClientLogger.initialize(this);

        // The repository receives the application context here, and createNotificationChannels
        // later reads the incoming-call channel id from its persistentDataRepository, so this call
        // must stay ahead of that one.
        CallMeRepository.getInstance().initialize(this);

        CallsManager.instance.setContext(this);

        // A failed SDK initialization is rethrown unchecked, so the process crashes at startup
        // instead of running on with no SDK.
        try {
            CallMeSdkAdapter.initialize(this);
        }
        catch (CallMeSDKError e) {
            throw new RuntimeException(e);
        }

        // Subscribes the shared update manager to its TOPICS. This is reached only when
        // CallMeSdkAdapter.initialize returned without error, because the update manager is read
        // through getSdk().
        CallMeSdkAdapter.getSdk().getUpdateManager().addListener(
                CallMeUpdateManager.instance,
                CallMeUpdateManager.TOPICS
        );

        BluetoothMonitor.instance.initialize(this);

        BillingClientWrapper.initialize(this);

        // Deleting comes before creating, so the retired incoming-call channel leaves system
        // settings before the current ones are registered; the deletion repeats on every launch.
        deleteDeprecatedNotificationChannels();
        // Re-creating channels that already exist is allowed on every start: Android keeps the
        // user's settings and ignores later changes to the sound or importance of an existing id.
        createNotificationChannels();

        createPushRegisterBroadcastReceiver();
    }

    private void deleteDeprecatedNotificationChannels() {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.deleteNotificationChannel(
                getString(R.string.notification_channel_incoming_call_removed)
        );
    }

    private void createPushRegisterBroadcastReceiver() {
        ClientLogger.getLogger().debug("HOME_PAGE", "Creating push register broadcast receiver...");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.intent_action_push_token_changed));

        // Registered on the application context with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from inside this app are delivered. It is never unregistered and lives as long as the
        // process.
        ContextCompat.registerReceiver(
                this,
                new PushRegisterBroadcastReceiver(),
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
        );
    }

    /**
     * Builds 15 channels and hands them to the NotificationManager in one call. Every channel uses
     * its display name as its description, and all but the silent incoming-call channel play a
     * bundled raw sound.
     */
    private void createNotificationChannels() {
        List<NotificationChannel> notificationChannelList = new ArrayList<>();

        // Unlike the other channels, its id is read at runtime from persistent data rather than
        // fixed in string resources. Since a channel's sound cannot change once it exists, only a
        // different id gives this channel a different ringtone.
        notificationChannelList.add(createNotificationChannel(
                CallMeRepository.getInstance().persistentDataRepository.getIncomingCallNotificationChannelId(this),
                getString(R.string.Notification_Channel_Name_Incoming_Call),
                getString(R.string.Notification_Channel_Name_Incoming_Call),
                R.raw.ring_long_notification
        ));

        // Silent twin of the incoming-call channel. It shares that channel's description, but its
        // name carries an " S" suffix so the two can be told apart in settings, and its sound is
        // null.
        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_silent_incoming_call),
                getString(R.string.Notification_Channel_Name_Incoming_Call) + " S",
                getString(R.string.Notification_Channel_Name_Incoming_Call),
                null
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_new_alarms),
                getString(R.string.Notification_Channel_Name_New_Alarms),
                getString(R.string.Notification_Channel_Name_New_Alarms),
                R.raw.alarm
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_missed_calls),
                getString(R.string.Notification_Channel_Name_Missed_Calls),
                getString(R.string.Notification_Channel_Name_Missed_Calls),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_new_place_sharing),
                getString(R.string.Notification_Channel_Name_New_Place_Sharing),
                getString(R.string.Notification_Channel_Name_New_Place_Sharing),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_remove_place_sharing),
                getString(R.string.Notification_Channel_Name_Remove_Place_Sharing),
                getString(R.string.Notification_Channel_Name_Remove_Place_Sharing),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_unknown),
                getString(R.string.Notification_Channel_Name_Unknown),
                getString(R.string.Notification_Channel_Name_Unknown),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_license_revoke),
                getString(R.string.Notification_Channel_Name_License_Revoked),
                getString(R.string.Notification_Channel_Name_License_Revoked),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_license_expiring),
                getString(R.string.Notification_Channel_Name_License_Expiring),
                getString(R.string.Notification_Channel_Name_License_Expiring),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_license_expired),
                getString(R.string.Notification_Channel_Name_License_Expired),
                getString(R.string.Notification_Channel_Name_License_Expired),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_enable_user),
                getString(R.string.Notification_Channel_Name_Enable_User),
                getString(R.string.Notification_Channel_Name_Enable_User),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_disable_user),
                getString(R.string.Notification_Channel_Name_Disable_User),
                getString(R.string.Notification_Channel_Name_Disable_User),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_master_changed),
                getString(R.string.Notification_Channel_Name_Master_Changed),
                getString(R.string.Notification_Channel_Name_Master_Changed),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_status_state),
                getString(R.string.Notification_Channel_Name_Contactable_Status_Changed),
                getString(R.string.Notification_Channel_Name_Contactable_Status_Changed),
                R.raw.notification
        ));

        notificationChannelList.add(createNotificationChannel(
                getString(R.string.notification_channel_master_revoked),
                getString(R.string.Notification_Channel_Name_Master_Revoked),
                getString(R.string.Notification_Channel_Name_Master_Revoked),
                R.raw.notification
        ));

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannels(notificationChannelList);
    }

    /**
     * Returns a channel with high importance, a badge, vibration and public lock-screen
     * visibility. The sound argument is a raw resource id, or null for a channel that plays no
     * sound.
     */
    private NotificationChannel createNotificationChannel(
            String channelId,
            String channelName,
            String channelDescription,
            @Nullable Integer sound
    ) {
        // IMPORTANCE_HIGH lets notifications on these channels make sound and appear as heads-up
        // alerts.
        NotificationChannel notificationChannel = new NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
        );

        // A null sound clears the system default sound so the channel is silent.
        if (sound != null) {
            notificationChannel.setSound(
                    Uri.parse(
                            ContentResolver.SCHEME_ANDROID_RESOURCE +
                            File.pathSeparator +
                            File.separator +
                            File.separator +
                            getApplicationContext().getPackageName() +
                            File.separator +
                            sound
                    ),
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
            );
        } else {
            notificationChannel.setSound(null, null);
        }

        notificationChannel.setDescription(channelDescription);
        notificationChannel.setShowBadge(true);
        // VISIBILITY_PUBLIC shows the full notification content even on a locked screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.enableVibration(true);

        return notificationChannel;
    }

}
