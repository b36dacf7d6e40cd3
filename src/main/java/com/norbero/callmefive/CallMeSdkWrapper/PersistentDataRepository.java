/*
 * Holds app settings in fields that the constructor loads once from SharedPreferences. Each setter
 * updates its field and writes it back with apply, and each getter returns the field without
 * re-reading storage. Every storage access is guarded for a null SharedPreferences, in which case
 * settings live only in memory with their defaults. saveMap and loadMap store a string map as one
 * JSON string under a single key. The incoming-call channel index feeds
 * getIncomingCallNotificationChannelId, which builds the channel id from a string resource.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbero.callmefive.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PersistentDataRepository {
    /**
     * These are the valid server modes; setServerMode ignores any other value.
     */
    public static final int SERVER_MODE_PRODUCTION = 1;
    public static final int SERVER_MODE_PRE_PRODUCTION = 2;
    public static final int SERVER_MODE_DEVELOPMENT = 3;
    /**
     * The index at which the channel id has no suffix; any larger index is appended to it.
     */
    public static final int INCOMING_CALL_NOTIFICATION_CHANNEL_INDEX_BASE = 0;
    /**
     * These strings are the stored key names. Changing one makes values saved under the old name
     * unreadable, and that setting falls back to its default.
     */
    private final String SERVER_MODE = "serverMode";
    private final String INCOMING_CALL_NOTIFICATION_CHANNEL_INDEX = "incomingCallNotificationIndex";
    private final String IS_FROM_WIZARD = "isFromWizard";
    private final String IS_WIZARD_WIFI_CONFIGURATION = "isWizardWifiConfiguration";
    private final String SDKPLACE_SELECTED_ID = "sdkPlaceSelectedId";
    private final String LONG_RINGTONE_RNABLED = "longRingtoneEnabled";
    private final String USERNAME = "usernameDisplayName";
    private boolean isFromWizard = false;
    private boolean isWizardWifiConfiguration = false;
    private boolean longRingToneEnabled = false;
    private int serverMode = SERVER_MODE_PRODUCTION;
    private int incomingCallNotificationChannelIndex = INCOMING_CALL_NOTIFICATION_CHANNEL_INDEX_BASE;
    private String sdkPlaceSelectedId = "";
    private String username = "";
    private String lastVesrionNews = "";
    private final SharedPreferences sharedPreferences;

    private static final String LAST_NEWS_VERSION_KEY = "last_news_version";

    /**
     * Does nothing when there is no SharedPreferences. The map is written as a JSON object string,
     * replacing any earlier value under the key.
     */
    private void saveMap(Map<String, String> inputMap, String key) {
        if (sharedPreferences != null) {
            JSONObject jsonObject = new JSONObject(inputMap);
            String jsonString = jsonObject.toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, jsonString);
            editor.apply();
        }
    }

    private Map<String, String> loadMap(String key) {
        Map<String, String> outputMap = new HashMap<>();
        try {
            if (sharedPreferences != null) {
                // A missing key falls back to the text of an empty JSON object, which yields an
                // empty map.
                String jsonString = sharedPreferences.getString(key, (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String k = keysItr.next();
                    // Values are converted with toString, so non-string JSON values such as
                    // numbers come back as their text.
                    String v = jsonObject.get(k).toString();
                    outputMap.put(k, v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputMap;
    }


    public PersistentDataRepository(SharedPreferences sp) {
        this.sharedPreferences = sp;
        // With a null SharedPreferences every field keeps its initializer: production mode, index
        // 0, false flags and empty strings.
        if (sp != null) {
            serverMode = sp.getInt(SERVER_MODE, SERVER_MODE_PRODUCTION);
            incomingCallNotificationChannelIndex = sp.getInt(INCOMING_CALL_NOTIFICATION_CHANNEL_INDEX, INCOMING_CALL_NOTIFICATION_CHANNEL_INDEX_BASE);
            isFromWizard = sp.getBoolean(IS_FROM_WIZARD, false);
            isWizardWifiConfiguration = sp.getBoolean(IS_WIZARD_WIFI_CONFIGURATION, false);
            longRingToneEnabled = sp.getBoolean(LONG_RINGTONE_RNABLED, false);
            sdkPlaceSelectedId = sp.getString(SDKPLACE_SELECTED_ID, "");
            username = sp.getString(USERNAME, "");
            lastVesrionNews = sp.getString(LAST_NEWS_VERSION_KEY, "");
        }
    }

    public void setServerMode(int serverMode) {
        // A value such as 0 or 4 leaves both the field and the stored mode unchanged, without any
        // error.
        if (((serverMode == SERVER_MODE_PRODUCTION) || (serverMode == SERVER_MODE_PRE_PRODUCTION) || (serverMode == SERVER_MODE_DEVELOPMENT))) {
            this.serverMode = serverMode;
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt(SERVER_MODE, this.serverMode);
                edit.apply();
            }
        }
    }

    public int getServerMode() {
        return serverMode;
    }

    /**
     * There is no range check: any index at or below the base, including negatives, makes the
     * channel id unsuffixed.
     */
    public void setIncomingCallNotificationIndex(int index) {
        this.incomingCallNotificationChannelIndex = index;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(INCOMING_CALL_NOTIFICATION_CHANNEL_INDEX, this.incomingCallNotificationChannelIndex);
            edit.apply();
        }
    }

    public void setLongRingtoneEnabled(boolean enable) {
        this.longRingToneEnabled = enable;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(LONG_RINGTONE_RNABLED, this.longRingToneEnabled);
            edit.apply();
        }
    }

    public void setIsFromWizard(boolean enable) {
        this.isFromWizard = enable;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(IS_FROM_WIZARD, this.isFromWizard);
            edit.apply();
        }
    }

    public void setWizardWifiConfiguration(boolean enable) {
        this.isWizardWifiConfiguration = enable;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(IS_WIZARD_WIFI_CONFIGURATION, this.isWizardWifiConfiguration);
            edit.apply();
        }
    }

    public void setSdkPlaceSelectedId(String sdkPlaceSelectedId) {
        this.sdkPlaceSelectedId = sdkPlaceSelectedId;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(SDKPLACE_SELECTED_ID, this.sdkPlaceSelectedId);
            edit.apply();
        }
    }

    public void setUsername(String username) {
        this.username = username;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(USERNAME, this.username);
            edit.apply();
        }
    }

    public String getUsername() {
        return username;
    }

    /**
     * Salva nella memoria persistente la versione delle news visualizzate
     *
     * @param revId identificativo della versione delle news visualizzate
     */
    public void setLastVersionNews(String revId) {
        // Unlike the other setters, this one updates the field only when storage exists, so
        // without SharedPreferences getLastVersionNews keeps returning the old value.
        if (sharedPreferences != null) {
            lastVesrionNews = revId;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(LAST_NEWS_VERSION_KEY, revId);
            edit.apply();
        }
    }

    /**
     * Permette di resettare la versione delle news visualizzate
     */
    public void clearLastVersionNews() {
        // Removes the key rather than storing an empty string. The cached field is set to empty,
        // matching the constructor's default for a missing key.
        if (sharedPreferences != null) {
            lastVesrionNews = "";
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.remove(LAST_NEWS_VERSION_KEY);
            edit.apply();
        }
    }

    public int getIncomingCallNotificationIndex() {
        return incomingCallNotificationChannelIndex;
    }

    /**
     * The id of the incoming call channel: the resource's id, followed by the index once the
     * channel has been replaced, because a deleted channel id comes back with its old sound.
     */
    public String getIncomingCallNotificationChannelId(Context context) {
        String channelId = context.getString(R.string.notification_channel_incoming_call);
        // Example: index 2 yields the resource string followed by _2, while index 0 returns the
        // resource string unchanged.
        return incomingCallNotificationChannelIndex > INCOMING_CALL_NOTIFICATION_CHANNEL_INDEX_BASE
                ? channelId + "_" + incomingCallNotificationChannelIndex : channelId;
    }

    public String getLastVersionNews() {
        return lastVesrionNews;
    }

    public boolean getLongRingtoneEnabled() {
        return longRingToneEnabled;
    }

    public String getSdkPlaceSelectedId() {
        return sdkPlaceSelectedId;
    }

    public boolean isFromWizard() {
        return isFromWizard;
    }

    public boolean isWizardWifiConfiguration() {
        return isWizardWifiConfiguration;
    }
}
