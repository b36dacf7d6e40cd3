/*
 * Gathers the string tags passed as the first argument to SdkLogger calls, for example
 * LogTags.SHARED_USERS_TAG in the buying-session methods, so messages from one area can be
 * filtered together. Every value in the class is distinct, so each tag picks out one group of
 * messages. Log output shows the string value rather than the constant name, and several values
 * differ from their names, so filters must use the value.
 */
package com.norbero.callmesdk.utility;

/**
 * Collection of logging tags.
 */
public final class LogTags {
    //General tags
    public static final String UTILITY_TAG = "UTILS";
    /**
     * The value keeps the _TAG suffix, unlike short values such as "UTILS".
     */
    public static final String CALLME_ID_SEVICE_TAG = "CALLME_ID_SEVICE_TAG";
    /**
     * Logs appear under "SIP_LINPHONE", not "LINPHONE".
     */
    public static final String LINPHONE_TAG = "SIP_LINPHONE";
    public static final String LICENSE_TAG = "LICENSE";

    //Server send/receive related tags
    public static final String BROKER_CLIENT_TAG = "BROKER_CLIENT";
    public static final String BROKER_INFO_TAG = "BROKER_INFO";
    public static final String SOCKET_CLIENT_TAG = "SOCKET_CLIENT";
    public static final String CHANNEL_TAG = "CHANNEL";
    public static final String FORCE_REFRESH_TOKEN_TAG = "FORCE_REFRESH_TOKEN";
    public static final String TRANSFER_TOKEN_TAG = "TRANSFER_TOKEN";
    public static final String SNAPSHOT_TAG = "SNAPSHOT";
    /**
     * Logs appear under "RECEIVED_MESSAGE_PROCESSOR", the longer form of the constant name.
     */
    public static final String MESSAGE_PROCESSOR_TAG = "RECEIVED_MESSAGE_PROCESSOR";
    /**
     * The value, "MESSAGE_ID_PROVIDER", shares no words with the constant name; search the logs
     * for that string.
     */
    public static final String SEND_RECEIVE_MESSAGE_SIP_ID_TAG = "MESSAGE_ID_PROVIDER";

    //Logging tags
    public static final String LOGGER_TAG = "LOGGER";
    public static final String SDK_ERROR_TAG = "SDK_ERROR";

    //First configuration tags
    public static final String CONFIGURATION_BUILDER_TAG = "CONFIGURATION_BUILDER";
    public static final String DATABASE_TAG = "DATABASE";

    //Information retriever tags
    public static final String CLOUD_ACCOUNT_CREATION_TAG = "CLOUD_ACCOUNT_CREATION";
    public static final String ACCOUNTS_TAG = "ACCOUNTS";
    public static final String CONTACTS_TAG = "CONTACTS";
    /**
     * Used by SharedPreferencesUtility for every buying-session log line and for its date-parse
     * warnings.
     */
    public static final String SHARED_USERS_TAG = "SHARED_USERS";
    public static final String PLACES_TAG = "PLACES";
    public static final String PLACE_INFO_TAG = "PLACE_INFO";
    public static final String DEVICES_TAG = "DEVICES";
    public static final String DOORS_TAG = "DOORS";
    public static final String CAMERAS_TAG = "CAMERAS";
    public static final String USER_PROFILE_TAG = "USER_PROFILE";
    public static final String ALARMS_TAG = "ALARMS";
    public static final String USER_SIP_TAG = "USER_SIP_ACCOUNT";
    public static final String FALLBACK_TEL_TAG = "FALLBACK_TEL";
    public static final String DEVICE_CONFIGURATION_TAG = "DEVICE_CONFIGURATION";
    public static final String GATEWAY_RENEWAL_TAG = "GATEWAY_RENEWAL";
    /**
     * Logs appear under the bare string "UNIQUE".
     */
    public static final String UNIQUE_SIP_ACCOUNT_TAG = "UNIQUE";
    public static final String DEVICE_CONFIGURATOR_RETRIEVER_TAG = "DEVICE_CONFIGURATOR_RETRIEVER";
    public static final String DEVICE_CONFIGURATOR_READER_TAG = "DEVICE_CONFIGURATOR_READER";
    public static final String WIFI_INTERVAL_CONFIGURATION_TAG = "WIFI_INTERVAL_CONFIGURATION";

    //SIP related tags
    public static final String SIP_MANAGER_TAG = "SIP_MANAGER";
    public static final String SIP_CLIENT_TAG = "SIP_CLIENT";

    //Call related tags
    public static final String SIP_ACTION_TAG = "SIP_ACTION";
    public static final String CALL_CONTROLLER_TAG = "CALL_CONTROLLER";
    public static final String CALL_STATE_MACHINE_TAG = "CALL_STATE_MACHINE";
    /**
     * This is a different string from CALL_STATE_MACHINE_TAG, so the two sets of messages need
     * separate filters.
     */
    public static final String CALLFSM_TAG = "CALLFSM";
    public static final String FSM_STATE_TAG = "FSM_STATE";
    public static final String CALLS_MANAGER_TAG = "CALLS_MANAGER";
    public static final String SWITCH_MASTER_TAG = "SWITCH_MASTER";
    public static final String MISSED_CALLS_TAG = "MISSED_CALLS";
    public static final String VIBRATION_HELPER_TAG = "VIBRATION_HELPER";

    //Notification tags
    public static final String PUSH_TAG = "PUSH_NOTIFICATIONS";
    public static final String HTTP_TAG = "HTTP_REQUEST";
    public static final String QR_TAG = "QR_CODE";
    public static final String LIFECYCLE_MANAGER_TAG = "LIFECYCLE_MANAGER";
    public static final String FEEDBACK_TAG = "FEEDBACK";
    /**
     * Used by the GDPR status save and load methods in SharedPreferencesUtility.
     */
    public static final String GDPR_TAG = "GDPR";

    //Financial operations tags
    public static final String ACTIVATIONS_TAG = "ACTIVATIONS";
    /**
     * This is the only value in the class with a space instead of an underscore; filters must
     * match the space.
     */
    public static final String ACTIVATION_LINK_TAG = "ACTIVATION LINK";

    //Internal operation pipelines
    public static final String RELATION_NAME_TAG = "RELATION_NAME";
    /**
     * The value is shortened to "DEVICE_FIRST_CONFIG".
     */
    public static final String DEVICE_FIRST_CONFIGURATION_TAG = "DEVICE_FIRST_CONFIG";
    public static final String QR_PIPELINE_TAG = "QR_PIPELINE";
    /**
     * The value keeps the _TAG suffix.
     */
    public static final String SERVER_TIME_TAG = "SERVER_TIME_TAG";
    public static final String TCP_CLIENT_CRYPTO_DECORATOR_TAG = "TCP_CLIENT_CRYPTO_DECORATOR";
    public static final String AUTHENTICATOR_TAG = "AUTHENTICATOR";

    //Maintenance tags
    public static final String MAINTENANCE_TAG = "MAINTENANCE";
    /**
     * The value keeps the _TAG suffix, unlike SECURITY_PERFORMER_TAG below it.
     */
    public static final String SECURITY_SERVICE_TAG = "SECURITY_SERVICE_TAG";
    public static final String SECURITY_PERFORMER_TAG = "SECURITY_PERFORMER";

    //Device configuration
    public static final String LEAVE_MAINTENANCE_TAG = "LEAVE_MAINTENANCE";

    /**
     * Has no group heading of its own; it follows the device configuration group.
     */
    public static final String ON_DEMAND_ACCOUNT_SERVICE_TAG = "ON_DEMAND_ACCOUNT_SERVICE";


}
