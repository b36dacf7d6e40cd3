/*
 * Builds absolute paths inside the app's private files directory, reading it from the Context on
 * every call. getUserCertificatesPath returns that directory itself; the others append a fixed or
 * given file name after a slash.
 */
package com.norbero.callmesdk.utility;

import android.content.Context;

public class SdkPaths {
    private static String getAppPath(Context c) {
        return c.getFilesDir().getAbsolutePath();
    }

    public static String getLinphoneRootCaPemPath(Context c) {
        return getAppPath(c) + "/rootca.pem";
    }

    public static String getLinphoneRcFactoryPath(Context c, String configFile) {
        return getAppPath(c) + "/" + configFile;
    }

    public static String getUserCertificatesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getLinphoneFactoryConfigPath(Context c) {
        return getAppPath(c) + "/ulinphonerc";
    }
}
