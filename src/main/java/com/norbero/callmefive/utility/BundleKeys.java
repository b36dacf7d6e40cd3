/*
 * Shared string constants for intent extras: a sender puts a value under one of these keys and the
 * receiving screen reads it back through the same constant, so changing a key's text breaks every
 * pair of screens that uses it.
 */
package com.norbero.callmefive.utility;

/**
 * BundleKeys
 * Keys and values of the extras passed between screens.
 */
public class BundleKeys {
    /**
     * How a screen is shown: right after login, as a modal over the current task, or as a step of
     * the normal navigation. Passed as the constant name under MODE_SCREEN_KEY.
     */
    public enum ModeScreen {
        FROM_LOGIN,
        MODAL_VIEW,
        NAVIGATION_VIEW
    }

    /**
     * HomePageMainViewModel puts ModeScreen.MODAL_VIEW.name() under this key when it opens the
     * licence screen.
     */
    public static final String MODE_SCREEN_KEY = "MODE_SCREEN";
    /**
     * Holds the name of a DeviceConfigurationActivity.NavigationToEnum constant, such as LICENSE.
     */
    public static final String NAVIGATION_TO_KEY = "NAVIGATION_TO";
    public static final String PLACE_ID_SELECTED_KEY = "PLACE_ID_SELECTED";
    public static final String QR_CODE_KEY = "QR_CODE";
    public static final String IS_FROM_WIZARD_KEY = "IS_FROM_WIZARD";
    public static final String IS_SUGGESTIONS_FRAGMENT_KEY = "IS_SUGGESTIONS_FRAGMENT";
    public static final String DEVICE_NAME_KEY = "DEVICE_NAME";
    public static final String DEVICE_INSTALLATION_NAME_KEY = "DEVICE_INSTALLATION_NAME";
    public static final String SELECTED_DEVICE_SYSTEM_NAME_KEY = "SELECTED_DEVICE_SYSTEM_NAME";
    public static final String WORK_MODE = "WORK_MODE";

    public static final String BACK_ACTION_KEY = "BACK_ACTION";
    /**
     * The only value defined here for BACK_ACTION_KEY.
     */
    public static final String BACK_ACTION_VALUE = "FINISH";

    /**
     * The incoming call screen reads the literal "SOURCE" extra, which push notifications set to
     * "PUSH"; this key must keep the same text.
     */
    public static final String SOURCE_KEY = "SOURCE";
    public static final String SOURCE_VALUE_APP = "APP";

    public static final String REASON_KEY = "REASON";
    public static final String REASON_VALUE_INCOMING_CALL = "INCOMING_CALL";
}
