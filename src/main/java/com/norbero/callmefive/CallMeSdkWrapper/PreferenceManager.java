/*
 * Reads and writes string and int values in one app-private SharedPreferences file, and stores an
 * onboarding version under a key taken from a string resource. Every call opens the file again
 * through the given Context, so the class holds no state of its own. Writes use apply, so they
 * take effect in memory at once but reach disk in the background.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbero.callmefive.R;

public class PreferenceManager {

    /**
     * The package name plus "_preferences" is the same file name the platform uses for its default
     * shared preferences.
     */
    private static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public void putString(Context context, String key, String value) {
        SharedPreferences.Editor myPref = context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).edit();
        myPref.putString(key, value);
        myPref.apply();
    }

    public void putInt(Context context, String key, int value) {
        SharedPreferences.Editor myPref = context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).edit();
        myPref.putInt(key, value);
        myPref.apply();
    }

    public String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public void putOnBordingVersion(Context context, int version) {
        this.putInt(context, context.getString(R.string.pref_boarding_version), version);
    }

    public int getOnBordingVersion(Context context) {
        // Returns -1 while no onboarding version has been stored yet.
        return this.getInt(context, context.getString(R.string.pref_boarding_version), -1);
    }
}
