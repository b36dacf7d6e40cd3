/*
 * Wraps one permission string in a three-way decision: checkPermission reports onGranted at once,
 * reports onRequestPermission when the app should explain or cannot ask, or starts the system
 * dialog through the caller's launcher. The dialog's answer travels back through
 * requestPermissionResponse to the completion stored by the last check. Subclasses fix the
 * permission and may override isGranted. The static helpers serve screens that gather several
 * missing permissions: one builds a warning popup naming each distinct permission group once, the
 * other opens the app's settings page.
 */
package com.norbero.callmefive.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks one runtime permission and asks for it through the caller's launcher. The launcher's
 * answer must be passed back with requestPermissionResponse.
 */
public class AskPermission {

    /**
     * Each checkPermission ends in at most one immediate call here; after a launch, the answer
     * passed to requestPermissionResponse picks onGranted or onRefused.
     */
    public interface Completion {
        /**
         * The permission is granted, now or by the user's answer.
         */
        void onGranted();

        /**
         * The permission is missing and the system dialog is not shown: either the user already
         * refused it once, so the reason should be explained, or no launcher was given.
         */
        void onRequestPermission();

        /**
         * The user refused the permission in the system dialog.
         */
        void onRefused();
    }

    /**
     * Protected so subclasses can use it in their own isGranted.
     */
    protected final Activity activity;
    private final String permission;
    /**
     * The completion of the latest checkPermission; a second check before the first answer arrives
     * redirects that answer to the new completion.
     */
    private Completion completion;

    public AskPermission(Activity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    /**
     * The launcher may be null, in which case a missing permission is only reported.
     */
    public void checkPermission(ActivityResultLauncher<String> launcher, Completion completion) {
        // Stored before any branch so a launched request can be answered later; the completion
        // must not be null, since the first two branches call it at once.
        this.completion = completion;
        // A granted permission is never asked again, so a subclass that overrides isGranted also
        // decides this shortcut.
        if (isGranted()) {
            ClientLogger.getLogger().debug(ClientLoggerTags.PERMISSIONS_TAG, "Permission " + permission + " already granted");
            completion.onGranted();
        } else if (launcher == null || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Reached when no launcher was given or when the system reports that the user refused
            // before; the system dialog is not opened on this path.
            ClientLogger.getLogger().debug(ClientLoggerTags.PERMISSIONS_TAG, "Permission " + permission + " must be requested");
            completion.onRequestPermission();
        } else {
            ClientLogger.getLogger().debug(ClientLoggerTags.PERMISSIONS_TAG, "Requesting permission " + permission);
            // Nothing reaches the completion here; the launcher's callback must hand the answer to
            // requestPermissionResponse.
            launcher.launch(permission);
        }
    }

    /**
     * The answer of the system dialog started by checkPermission; a null answer counts as refused.
     */
    public void requestPermissionResponse(Boolean isGranted) {
        ClientLogger.getLogger().info(ClientLoggerTags.PERMISSIONS_TAG, "Permission " + permission + " granted: " + isGranted);
        // An answer with no check before it is only logged.
        if (completion == null) {
            return;
        }
        // Comparing with Boolean.TRUE avoids unboxing, which would throw on a null answer.
        if (Boolean.TRUE.equals(isGranted)) {
            completion.onGranted();
        } else {
            completion.onRefused();
        }
    }

    protected boolean isGranted() {
        // The base check asks the platform about this one permission.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds, without showing it, the popup that lists the missing permissions and offers to open
     * the app settings through the listener.
     */
    public static BlurPopupWithButton createMissingPermissionsWarning(Context context, ViewGroup layoutRoot, List<String> permissions, BlurPopupWithButton.OnClickButtonListener listener) {
        // The subtitle starts with the description and gets one line per distinct name: for
        // CAMERA, ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION it is the description, the
        // camera line and a single location line; an empty list leaves only the description.
        StringBuilder subtitle = new StringBuilder(context.getString(R.string.Missing_Permissions_Description));
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = getPermissionName(context, permission);
            // Permissions of the same group share a name, which is listed once.
            if (!names.contains(name)) {
                names.add(name);
                subtitle.append("\n").append(name);
            }
        }

        // Title, button text and ALERT style are fixed; only the subtitle depends on the list, and
        // the listener decides what the button does.
        return new BlurPopupWithButton.Builder(context, layoutRoot)
                .setTitle(context.getString(R.string.Missing_Permissions))
                .setSubtitle(subtitle.toString())
                .setButtonTitle(context.getString(R.string.Open_Settings))
                .setPopupStyle(BlurPopupBase.Style.ALERT)
                .setClickButtonListener(listener)
                .build();
    }

    /**
     * Opens the settings page of this app, where the user can grant a refused permission.
     */
    public static void openAppSettings(Activity activity) {
        // The package URI selects this app's own details page, which
        // ACTION_APPLICATION_DETAILS_SETTINGS needs to know which app to show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Turns a permission string into the name shown in the warning; several permissions of one
     * group map to the same string, which lets the caller list the group once.
     */
    private static String getPermissionName(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return context.getString(R.string.Missing_Permissions_Camera);
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(R.string.Missing_Permissions_Microphone);
            case Manifest.permission.READ_PHONE_STATE:
                return context.getString(R.string.Missing_Permissions_Phone);
            case Manifest.permission.BLUETOOTH:
            case Manifest.permission.BLUETOOTH_CONNECT:
                return context.getString(R.string.Missing_Permissions_Bluetooth);
            case Manifest.permission.POST_NOTIFICATIONS:
                return context.getString(R.string.Missing_Permissions_PushNotifications);
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            // The location group name is accepted as well, so a caller may pass it in place of the
            // single permissions.
            case Manifest.permission_group.LOCATION:
                return context.getString(R.string.Missing_Permissions_Localization);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
                return context.getString(R.string.Missing_Permissions_File);
            // For example android.permission.SEND_SMS becomes SEND_SMS; a string without a dot is
            // returned whole, since lastIndexOf gives -1 and the substring starts at 0.
            default:
                // An unknown permission is shown by the last part of its name.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
