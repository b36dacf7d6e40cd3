/*
 * Runs the base class request flow for POST_NOTIFICATIONS, but decides whether the permission is
 * already granted with NotificationUtils.isNotificationAllowed instead of a plain permission
 * check.
 */
package com.norbero.callmefive.utility;

import android.Manifest;
import android.app.Activity;

import com.norbero.callmefive.firebase.NotificationUtils;

/**
 * Asks for the notification permission, which exists from Android 13 (SDK 33). Below that the
 * user setting decides and there is nothing to ask.
 */
public class AskNotificationPermission extends AskPermission {

    public AskNotificationPermission(Activity activity) {
        super(activity, Manifest.permission.POST_NOTIFICATIONS);
    }

    @Override
    protected boolean isGranted() {
        return NotificationUtils.isNotificationAllowed(activity);
    }
}
