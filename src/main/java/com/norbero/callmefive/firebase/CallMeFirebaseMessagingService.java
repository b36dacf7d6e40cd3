/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed push token is saved to private shared
 * preferences and broadcast within the app. Each data message goes to the SDK's notification
 * service, and the parsed INotification it returns is turned into a system notification.
 * buildNotification picks the text, channel and a fixed id per typology, using the subtitle
 * helpers for status and sharing messages and getStringForNotification for the place name. It then
 * attaches a launch intent and, on a locked screen, a full-screen call intent, reading foreground
 * state from CallMeRepository and call state from CallsManager.
 */
package com.norbero.callmefive.firebase;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.Data.NotificationsData;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.IncomingVideoCallActivity;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.DateUtils;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.INotification;
import com.norbero.callmesdk.models.pushnotifications.info.BasicInfo;
import com.norbero.callmesdk.models.pushnotifications.info.LicenseExpireInfo;
import com.norbero.callmesdk.models.pushnotifications.info.SharingInfo;
import com.norbero.callmesdk.models.pushnotifications.info.StatusInfo;

import java.util.Random;

public class CallMeFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * One shared logger for all instances; every entry is tagged "FIREBASE".
     */
    private static final ILogger logger = ClientLogger.getLogger();

    @Override
    public void onNewToken(String token) {
        logger.info("FIREBASE", "New push token released: " + token);

        // Stores the token under a fixed key so later readers get the latest value, since each
        // refresh overwrites the previous one.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(getApplicationContext().getString(R.string.shared_preferences), MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(getApplicationContext().getString(R.string.shared_preferences_push_token_key), token);
        // apply writes to disk in the background, so the broadcast below can go out before the
        // write finishes.
        editor.apply();

        Intent intent = new Intent();
        intent.setAction(getApplicationContext().getString(R.string.intent_action_push_token_changed));
        intent.putExtra(getApplicationContext().getString(R.string.intent_push_token_key), token);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(this.getPackageName());

        sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        logger.info("FIREBASE", "Received message: " + remoteMessage.getData());

        // The SDK parses the raw data map and reports back through the callback. A missing
        // notification or one without info produces nothing.
        CallMeSdkAdapter.getSdk().getNotificationService().elaborateNotificationWhileBackground(remoteMessage.getData(), callback -> {
            INotification notification = callback.getData();

            if (notification == null || notification.getInfo() == null) {
                return;
            }

            // No system notification for an incoming call while the app is in foreground
            if (notification.getTypology() != INotification.TypologyValue.INCOMING_CALL || !CallMeRepository.getInstance().isInForeground()) {
                buildNotification(notification);
            }else{
                return;
            }

            // Reached only for non-call typologies in foreground (or calls in background), so in
            // foreground those are also handed to the SDK's foreground handler, whose result is
            // ignored.
            if (CallMeRepository.getInstance().isInForeground()) {
                CallMeSdkAdapter.getSdk().getNotificationService().elaborateNotificationWhileForeground(remoteMessage.getData(), callback1 -> {
                    //Nothing to do...
                });
            }
        });
    }

    private String buildSubtitleForNewPlaceSharing(SharingInfo sharingInfo) {
        // Computed before the null check, which works because getStringForNotification returns the
        // placeholder for null info.
        String place = getStringForNotification(sharingInfo);
        String notificationText;

        if (sharingInfo == null) {
            return getString(R.string.Push_Notification_Fallback);
        }

        SharingInfo.Kind kind = sharingInfo.getKind();
        // PROVIDED and RECEIVED name the other party via getWho, FIRST_ASSOCIATION names the
        // place, and any other kind gets the fallback text.
        switch (kind.getType()) {
            case PROVIDED:
                notificationText = getString(R.string.Push_Notification_New_Provided_Sharing, sharingInfo.getKind().getWho());
                break;

            case RECEIVED:
                notificationText = getString(R.string.Push_Notification_New_Received_Sharing, sharingInfo.getKind().getWho());
                break;

            case FIRST_ASSOCIATION:
                notificationText = getString(R.string.Push_Notification_New_Sharing_Generic, place);
                break;

            default:
                notificationText = getString(R.string.Push_Notification_Fallback);
        }

        return notificationText;
    }

    private String buildSubtitleForNewStatus(StatusInfo statusInfo) {
        String notificationText;

        if (statusInfo == null) {
            return getString(R.string.Push_Notification_Fallback);
        }

        String place = getStringForNotification(statusInfo);

        // A message without a status has nothing to describe, so the generic fallback text is
        // used.
        if (statusInfo.getStatus() == null) {
            return getString(R.string.Push_Notification_Fallback);
        }

        switch (statusInfo.getStatus().getType()) {
            case CONTACTABLE:
                notificationText = getString(R.string.Push_Notification_New_Status_Contactable, place);
                break;
            case NOT_CONTACTABLE:
                notificationText = getString(R.string.Push_Notification_New_Status_Not_Contactable, place);
                break;
            case OFF:
                // For OFF, the status's associated object is read as a Unix timestamp and shown as
                // local HH:mm, giving the place plus the time until which it is unreachable.
                notificationText = getString(R.string.Push_Notification_New_Status_Not_Contactable_Until,
                        place,
                        DateUtils.convertUnixTimestampToLocal(statusInfo.getStatus().getAssociatedObject().longValue(), "HH:mm"));
                break;
            default:
                notificationText = getString(R.string.Push_Notification_Fallback);
        }

        return notificationText;
    }

    private String getStringForNotification(BasicInfo info) {
        // TextUtils.isEmpty treats null and "" alike, so both fall through to the placeholder.
        if (info != null && !TextUtils.isEmpty(info.getPlaceName())) {
            return info.getPlaceName();
        }

        return getString(R.string.Push_Notification_Place_Placeholder);
    }

    private void buildNotification(INotification cmNotification) {
        String notificationText, channelId;
        // Each typology uses a fixed id, so a new notification of a kind replaces the one already
        // shown for that kind.
        int notificationId;

        BasicInfo info = cmNotification.getInfo();

        String place = getStringForNotification(info);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // Built for every message, but only the incoming-call branch wraps it in a PendingIntent.
        Intent fullscreenIntent = new Intent(this, IncomingVideoCallActivity.class);
        fullscreenIntent.putExtra("FULL_SCREEN", true);
        fullscreenIntent.putExtra("SOURCE", "PUSH");

        PendingIntent fullScreenPendingIntent = null;

        switch (cmNotification.getTypology()) {
            case ALARMS:
                notificationText = getString(R.string.Push_Notification_New_Alarms, place);
                channelId = getString(R.string.notification_channel_new_alarms);
                notificationId = NotificationsData.AlarmId;
                break;
            case INCOMING_CALL:
                // Skips the call notification while a call is already ringing, being placed or
                // active.
                if (CallsManager.instance.getCurrentCallState() == CallsManager.CallState.RINGING ||
                        CallsManager.instance.getCurrentCallState() == CallsManager.CallState.CALLING ||
                        CallsManager.instance.getCurrentCallState() == CallsManager.CallState.CALL_ACTIVE) {
                    return;
                }

                notificationText = getString(R.string.Push_Notification_Incoming_Call, place);
                // The call channel id comes from the persistent data repository instead of a
                // string resource.
                channelId = CallMeRepository.getInstance().persistentDataRepository.getIncomingCallNotificationChannelId(this);
                notificationId = NotificationsData.IncomingCallId;
                // Request code 0 with FLAG_UPDATE_CURRENT means every call push reuses one
                // PendingIntent and refreshes its extras. FLAG_IMMUTABLE is required when
                // targeting Android 12 or later.
                fullScreenPendingIntent = PendingIntent.getActivity(this, 0, fullscreenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case REMOVE_PLACE_SHARING:
                notificationText = getString(R.string.Push_Notification_Removed_Sharing, place);
                channelId = getString(R.string.notification_channel_remove_place_sharing);
                notificationId = NotificationsData.RemovePlaceSharingId;
                break;
            case MISSED_CALLS:
                // Delete any incoming call notification
                notificationManager.cancel(NotificationsData.IncomingCallId);
                notificationManager.cancel(NotificationsData.SilentIncomingCallId);
                notificationText = getString(R.string.Push_Notification_New_Missed_Calls, place);
                channelId = getString(R.string.notification_channel_missed_calls);
                notificationId = NotificationsData.MissedCallsId;
                break;
            case STATUS:
                // The casts here and in the sharing and license branches rely on the SDK pairing
                // each typology with the matching info subclass.
                notificationText = buildSubtitleForNewStatus((StatusInfo) info);
                channelId = getString(R.string.notification_channel_status_state);
                notificationId = NotificationsData.StatusId;
                break;
            case NEW_PLACE_SHARING:
                notificationText = buildSubtitleForNewPlaceSharing((SharingInfo) info);
                channelId = getString(R.string.notification_channel_new_place_sharing);
                notificationId = NotificationsData.NewPlaceSharingId;
                break;
            case USER_ENABLE:
                notificationText = getString(R.string.Push_Notification_Restored_Sharing, place);
                channelId = getString(R.string.notification_channel_enable_user);
                notificationId = NotificationsData.EnableUserId;
                break;
            case LICENSE_REVOKE:
                notificationText = getString(R.string.Push_Notification_IPerCloud_ChangedOwner, place);
                channelId = getString(R.string.notification_channel_license_revoke);
                notificationId = NotificationsData.LicenseRevokeId;
                break;
            case USER_DISABLE:
                notificationText = getString(R.string.Push_Notification_Suspended_Sharing, place);
                channelId = getString(R.string.notification_channel_disable_user);
                notificationId = NotificationsData.DisableUserId;
                break;
            case MASTER_CHANGED:
                notificationText = getString(R.string.Push_Notification_MasterChanged, place);
                channelId = getString(R.string.notification_channel_master_changed);
                notificationId = NotificationsData.MasterChangedId;
                break;
            case MASTER_REVOKED:
                notificationText = getString(R.string.Push_Notification_Master_Revoked, place);
                channelId = getString(R.string.notification_channel_master_revoked);
                notificationId = NotificationsData.MasterRevokedId;
                break;
            case LICENSE_EXPIRED:
                LicenseExpireInfo expiredInfo = (LicenseExpireInfo) info;
                notificationText = getString(R.string.Push_Notification_License_Expired, getLicenseString(expiredInfo), place);
                channelId = getString(R.string.notification_channel_license_expired);
                notificationId = NotificationsData.LicenseExpired;
                break;
            case LICENSE_EXPIRING:
                LicenseExpireInfo expiringInfo = (LicenseExpireInfo) info;
                // Expiring notices add the remaining day count as a third format argument after
                // license type and place.
                notificationText = getString(R.string.Push_Notification_License_Expiring, getLicenseString(expiringInfo), place, expiringInfo.getRemainingDays());
                channelId = getString(R.string.notification_channel_license_expiring);
                notificationId = NotificationsData.LicenseExpiring;
                break;
            // Typologies not listed above produce no notification.
            default:
                return;
        }

        // Create the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(notificationText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .setSmallIcon(R.drawable.ic_notification_icon_logo_only)
                .setColor(0xFF000000)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true);


        KeyguardManager keyguardManager = CallMeRepository.getInstance().getKeyguardManager();

        // The full-screen intent is attached only while the keyguard restricts input, so an
        // unlocked device gets a normal heads-up notification.
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            builder.setFullScreenIntent(fullScreenPendingIntent, true);
        }

        PackageManager pm = getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(getApplicationContext().getPackageName());
        Random rand = new Random();

        // A random request code makes each content PendingIntent distinct, so a newer notification
        // does not rewrite an older one's tap action. Tapping opens the app's launcher activity.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),
                rand.nextInt(),
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(contentIntent);

        // Show the notification
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(notificationId, builder.build());
        }
    }

    private String getLicenseString(LicenseExpireInfo info) {
        // Maps the expiring or expired license's type to its display name; unlisted types read as
        // unknown.
        switch (info.getType()) {
            case IPERCLOUD:
                return getString(R.string.License_Type_IPERCLOUD);
            case TEL_FALLBACK:
                return getString(R.string.License_Type_TEL_FALLBACK);
            default:
                return getString(R.string.License_Type_UNKNOWN);
        }
    }
}
