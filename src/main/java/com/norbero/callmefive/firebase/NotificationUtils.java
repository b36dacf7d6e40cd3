/*
 * Reports whether the app can currently show notifications.
 */
package com.norbero.callmefive.firebase;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {
    public static final String FIREBASE_PROJECT_NUMBER = "YOUR_FIREBASE_PROJECT_NUMBER";
    public static final String FIREBASE_APP_NUMBER     = "YOUR_FIREBASE_APP_NUMBER";

    /**
     * Below Android 13, the user's app-level notification switch decides. From Android 13, only
     * the POST_NOTIFICATIONS runtime grant is checked.
     */
    public static boolean isNotificationAllowed(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
