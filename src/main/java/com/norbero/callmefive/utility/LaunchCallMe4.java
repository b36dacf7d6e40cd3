/*
 * Opens the app with package it.norbero.callme when it is installed, and otherwise opens its Play
 * Store details page.
 */
package com.norbero.callmefive.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Utility class to launch CallMe4
 */

public final class LaunchCallMe4 {

    private static final String CALLME4_PACKAGE_NAME = "it.norbero.callme";
    private static final String BASE_STORE_URL = "https://play.google.com/store/apps/details?id=";

    public static void launchCallMe4(Activity activity){
        // A null launch intent, when the package is absent or has no launcher activity, selects
        // the store link.
        final Intent callMe4 = activity.getPackageManager().getLaunchIntentForPackage(CALLME4_PACKAGE_NAME);
        activity.startActivity(
            callMe4 == null ?
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse(BASE_STORE_URL + CALLME4_PACKAGE_NAME)) :
                callMe4);
    }
}
