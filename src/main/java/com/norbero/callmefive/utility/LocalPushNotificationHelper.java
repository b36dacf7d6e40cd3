/*
 * Posts the local notification for a silent incoming call, on the silent-incoming-call channel
 * with a fixed id. A full-screen intent to IncomingVideoCallActivity is added only while the
 * keyguard restricts input. Tapping the notification opens the app's launch activity. On Android
 * 13 and later nothing is posted unless POST_NOTIFICATIONS has been granted.
 */
package com.norbero.callmefive.utility;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.Data.NotificationsData;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.IncomingVideoCallActivity;

import java.util.Random;

public class LocalPushNotificationHelper {

    public static void buildLocalSilentIncomingCallNotification(Context context, String title) {
        // The channel id comes from a string resource, so the channel must already be registered
        // under that same string.
        String CHANNEL_ID = context.getString(R.string.notification_channel_silent_incoming_call);
        String message = context.getString(R.string.Push_Notification_Incoming_Call, title);
        // With a fixed id, a new notification replaces the previous one instead of stacking.
        int id = NotificationsData.SilentIncomingCallId;

        // intent to open the incoming video call activity
        Intent acceptCall = new Intent(context, IncomingVideoCallActivity.class);
        acceptCall.putExtra("FULL_SCREEN", true);
        acceptCall.putExtra("SOURCE", "PUSH");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on every call.
        PendingIntent pendingAcceptCall = PendingIntent.getActivity(context, 0, acceptCall,  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(R.drawable.ic_notification_icon_logo_only)
                .setColor(Color.BLACK)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true);

        KeyguardManager keyguardManager = CallMeRepository.getInstance().getKeyguardManager();
        // When input is not restricted, no full-screen intent is set, and a tap only goes through
        // the launch-activity content intent.
        if(keyguardManager.inKeyguardRestrictedInputMode()) {
            builder.setFullScreenIntent(pendingAcceptCall, true);
        }

        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
        Random random = new Random();
        int m = random.nextInt();
        // A random request code gives each call its own PendingIntent, so FLAG_UPDATE_CURRENT does
        // not overwrite an earlier one.
        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), m, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        // The check comes after building, so a missing permission just skips posting, with no
        // error raised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                return;
            }
        }
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
