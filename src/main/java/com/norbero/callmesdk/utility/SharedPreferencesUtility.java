/*
 * Wraps Android SharedPreferences over four separate preference files. One keeps the last opened
 * log path, one the bidirectional-account flag, one buying-session times in epoch milliseconds per
 * key, and one the GDPR overall status with its kind. Each method fetches its file from the stored
 * Context on every call. Writes go through Editor.apply, which updates the in-memory values at
 * once and writes to disk asynchronously. The GDPR save and load are synchronized on the instance,
 * so calls on one object do not interleave.
 */
package com.norbero.callmesdk.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.logging.SdkLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;

public final class SharedPreferencesUtility implements ISharedPreferences {

    /**
     * File names; each clear method wipes only its own file.
     */
    private static final String SHARED_PREFERENCES_LOG = "LogSharedPreference";
    private static final String SHARED_PREFERENCES_GDPR = "GDPRSharedPreference";
    private static final String SHARED_PREFERENCES_BUYING_SESSION = "BuyingSessionPreference";
    private static final String LOCAL_DATA_PREFERENCE_SESSION = "LocalDataPreferenceSession";
    private static final String BIDIRECTIONAL_ACCOUNT_ENABLED = "bidirectional_account_enabled";
    private static final String DATE_BUYING_SESSION_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String GDPR_OVERALL_STATUS_KEY = "gdpr_overall_status";
    private static final String GDPR_OVERALL_STATUS_KIND_KEY = "gdpr_overall_kind";

    /**
     * Context used on every call to open the preference files.
     */
    private final Context context;

    public SharedPreferencesUtility(Context context) {
        this.context = context;
    }

    /**
     * Saves the last opened file path under the given key.
     *
     * @param key  preference key
     * @param path path of the file
     */
    public void saveLastFileOpen(String key, String path) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_LOG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, path);
        editor.apply();
    }

    /**
     * Retrieve last file opened.
     *
     * @param key preference key
     * @return the saved path, or null if none
     */
    public String getLastFileOpen(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_LOG, Context.MODE_PRIVATE);
        // Returns null when nothing was saved under the key.
        return sharedPreferences.getString(key, null);
    }

    @Override
    public void saveBidirectionalAccountEnabledValue(boolean isEnabledBiDirectionalAccount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_DATA_PREFERENCE_SESSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(BIDIRECTIONAL_ACCOUNT_ENABLED, isEnabledBiDirectionalAccount);
        editor.apply();
    }

    @Override
    public boolean getBidirectionalAccountEnabledValue() {
        // Defaults to false, so a cleared flag and a flag never saved read the same as one saved
        // as false.
        return context.getSharedPreferences(LOCAL_DATA_PREFERENCE_SESSION, Context.MODE_PRIVATE)
                .getBoolean(BIDIRECTIONAL_ACCOUNT_ENABLED, false);
    }

    @Override
    public void clearBidirectionalAccountEnabledValue() {
        final SharedPreferences sharedPreferences = context
                .getSharedPreferences(LOCAL_DATA_PREFERENCE_SESSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removing the key makes the getter fall back to false.
        editor.remove(BIDIRECTIONAL_ACCOUNT_ENABLED);
        editor.apply();
    }

    /**
     * Save in shared preference buying session open.
     *
     * @param session        key of the buying session
     * @param dateBuyingLast date of the session, -1 is stored if empty
     * @throws ParseException if the date cannot be parsed
     */
    public void saveSessionBuyingOpen(String session, String dateBuyingLast) throws ParseException {
        // The sentinel -1 is stored when the date is null or empty, or when a caught exception
        // ends parsing. A ParseException is not caught: it reaches the caller and nothing is
        // written.
        long millisBuyingSession = -1;
        if (!TextUtils.isEmpty(dateBuyingLast)) {
            try {
                // Parsed with the default locale and SimpleDateFormat's default time zone, so the
                // millisecond value depends on device settings.
                SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_BUYING_SESSION_PATTERN, Locale.getDefault());
                Date date = dateFormat.parse(dateBuyingLast);
                millisBuyingSession = date.getTime();
            } catch (NullPointerException e) {
                String message = "Save session buying in shared preference fails: " + e.getMessage();
                SdkLogger.getInstance().warning(LogTags.SHARED_USERS_TAG, message);
            } catch (IllegalFormatException e) {
                String message = "Save session buying in shared preference fails: " + e.getMessage();
                SdkLogger.getInstance().warning(LogTags.SHARED_USERS_TAG, message);
            }
        }

        SdkLogger.getInstance().debug(
                LogTags.SHARED_USERS_TAG,
                String.format(
                        Locale.getDefault(),
                        "Set session buying for %s with time: %s in millis: %d",
                        session,
                        dateBuyingLast,
                        millisBuyingSession
                )
        );

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_BUYING_SESSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The session string is the key, so saving again for the same session overwrites the
        // earlier time.
        editor.putLong(session, millisBuyingSession);
        editor.apply();
    }

    /**
     * Loads the buying session received time from the shared preference.
     *
     * @param sip key of the buying session
     * @return time of sip session, -1 if session is not present
     */
    public long getSessionBuyingOpen(String sip) {
        SdkLogger.getInstance().debug(LogTags.SHARED_USERS_TAG, "Get session buying for " + sip);
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_BUYING_SESSION, Context.MODE_PRIVATE);
        // A stored -1 and a missing key both give -1, so callers cannot tell an empty date from an
        // absent session.
        return sharedPreferences.getLong(sip, -1);
    }

    /**
     * Clean buying session from shared preference.
     *
     * @param session for clean buying session
     */
    public void clearSessionBuying(String session) {
        SdkLogger.getInstance().debug(LogTags.SHARED_USERS_TAG, "Clean session buying for " + session);
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_BUYING_SESSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(session);
        editor.apply();
    }

    /**
     * Clean all buying sessions from shared preference.
     */
    public void clearAllSessionBuying() {
        SdkLogger.getInstance().debug(LogTags.SHARED_USERS_TAG, "Clear all session buying");
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_BUYING_SESSION, Context.MODE_PRIVATE);
        // Removes every key in the buying-session file only; other preference files are untouched.
        sharedPreferences.edit().clear().apply();
    }

    public synchronized void saveGDPROverallStatus(IGDPRManager.GDPRStatus gdprStatus) {
        SdkLogger.getInstance().debug(LogTags.GDPR_TAG, "Saving new status " + gdprStatus.getType().name() + " on SharedPrefs...");
        final SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_GDPR, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored by enum constant name, which getGDPROverallStatus later turns back into a Status
        // with valueOf.
        editor.putString(GDPR_OVERALL_STATUS_KEY, gdprStatus.getType().name());
        // With no associated object, null is written, which clears the kind key.
        editor.putString(GDPR_OVERALL_STATUS_KIND_KEY, gdprStatus.getAssociatedObject() != null ? gdprStatus.getAssociatedObject().name() : null);
        editor.apply();
        SdkLogger.getInstance().debug(LogTags.GDPR_TAG, "Saved new status " + gdprStatus.getType().name() + " on SharedPrefs");
    }

    public synchronized IGDPRManager.GDPRStatus getGDPROverallStatus() {
        SdkLogger.getInstance().debug(LogTags.GDPR_TAG, "Getting status from SharedPrefs...");
        final SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_GDPR, Context.MODE_PRIVATE);
        // Falls back to the name of Status.OK when nothing has been saved.
        final String gdprOverallStatus = sharedPreferences.getString(GDPR_OVERALL_STATUS_KEY, IGDPRManager.GDPRStatus.Status.OK.name());
        SdkLogger.getInstance().debug(LogTags.GDPR_TAG, "Got status value from SharedPref: " + gdprOverallStatus);

        // If retroCompatibility maps the stored string to a status, that result is returned and
        // the kind key is never read. Only a null result leads to parsing the string as a Status
        // name.
        final IGDPRManager.GDPRStatus gdprStatusFromVersionOne = IGDPRManager.GDPRStatus.retroCompatibility(gdprOverallStatus);
        if (gdprStatusFromVersionOne != null) {
            SdkLogger.getInstance().debug(LogTags.GDPR_TAG, "Got status in version 1 from SharedPref: " + gdprStatusFromVersionOne.getType().name());
            return gdprStatusFromVersionOne;
        }

        // valueOf throws IllegalArgumentException when the string matches no Status constant.
        final IGDPRManager.GDPRStatus.Status status = IGDPRManager.GDPRStatus.Status.valueOf(gdprOverallStatus);
        final String gdprOverallKindRaw = sharedPreferences.getString(GDPR_OVERALL_STATUS_KIND_KEY, null);
        // A missing kind key gives a null kind, matching what the save method writes when no
        // associated object exists.
        final IGDPRStatement.Kind kind = gdprOverallKindRaw != null ? IGDPRStatement.Kind.valueOf(gdprOverallKindRaw) : null;
        SdkLogger.getInstance().debug(LogTags.GDPR_TAG, "Got status in version 2 from SharedPref: " + status.name());
        return new IGDPRManager.GDPRStatus(status, kind);
    }

    public void clearAllPreferencesGDPR() {
        // Wipes both GDPR keys, so the next read falls back to OK with no kind.
        context.getSharedPreferences(SHARED_PREFERENCES_GDPR, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
