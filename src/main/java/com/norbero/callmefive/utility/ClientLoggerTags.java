/*
 * Holds the fixed string tags passed with log messages to group them by area of the app, such as
 * setup, calls, Bluetooth, news or login. The class has only public static final String constants
 * and no behaviour, so each tag is a compile-time constant that other code can reference directly.
 */
package com.norbero.callmefive.utility;

/**
 * ClientLoggerTags
 * Established all tags for logger.
 */

public class ClientLoggerTags {
    /**
     * Tag values are plain strings: renaming a constant keeps its logged value, while changing the
     * string changes what appears under existing log filters.
     */
    public static final String CLIENT_LOGGER = "CLIENT_LOGGER";
    public static final String SETUP = "SETUP_APP";
    public static final String INCOMING_CALL_SERVICE = "INCOMING_CALL_SERVICE";
    public static final String BLUETOOTH = "BLUETOOTH";
    /**
     * Some constant names differ from their values, and WIFI_TAG logs as "WIFI"; search logs by
     * the value, not by the constant name.
     */
    public static final String WIFI_TAG = "WIFI";
    public static final String IMAGE_UTILITY_TAG = "IMAGE_UTILITY";
    public static final String PERMISSIONS_TAG = "PERMISSIONS";
    public static final String DEVICE_CONFIGURATION_TAG = "DEVICE_CONFIGURATION";
    public static final String CALL_ACTIVITY_BASE_TAG = "CALL_ACTIVITY_BASE_TAG";
    public static final String INCOMING_CALL = "INCOMING_CALL";
    public static final String NEWS = "NEWS";
    public static final String HYSTORY = "HYSTORY";
    public static final String FALLBACK_TEL = "FALLBACK_TEL";
    public static final String UPDATE_MANAGER = "UPDATE_MANAGER";
    public static final String QR_TAG = "QR_CODE";
    public static final String LICENSE = "LICENSE";
    public static final String QRCODE_READER = "QRCODE_READER";
    public static final String BASE_ACTIVITY = "BASE_ACTIVITY";
    /**
     * CALL_BASE_ACTIVITY and CALL_ACTIVITY_BASE_TAG above are different strings, so messages
     * logged under one will not show under the other.
     */
    public static final String CALL_BASE_ACTIVITY = "CALL_BASE_ACTIVITY";
    public static final String FIREBASE = "FIREBASE";
    public static final String ALARM = "ALARM";
    public static final String CALL_ACTIONS = "CALL_ACTIONS";
    public static final String FEEDBACK = "FEEDBACK";
    public static final String LOGIN = "LOGIN";
    public static final String CAMERAS = "CAMERAS";
    public static final String GDPR = "GDPR";
    public static final String PLACE_DATA_LOADER = "PLACE_DATA_LOADER";
    public static final String HOME_PAGE = "HOME_PAGE";
    public static final String LOADER_MANAGER = "LOADER_MANAGER";
    public static final String SIGNUP = "SIGNUP";
    public static final String APP_LIFECYCLE_OBSERVER = "APP_LIFECYCLE_OBSERVER";
    public static final String CALLS = "CALLS";
    public static final String CALLS_MANAGER = "CALLS_MANAGER";
    public static final String IN_APP_PURCHASE = "IN_APP";
    public static final String USER_PROFILE = "USER_PROFILE";

    public static final String APP_SETTINGS_MAIN_VIEW_MODEL = "APP_SETTINGS_MAIN_VIEW_MODEL";

    public static final String LOADER_VISIBILITY = "LOADER_VISIBILITY";

    public static final String HOME_PAGE_FRAGMENT = "HOME_PAGE_FRAGMENT";




}
