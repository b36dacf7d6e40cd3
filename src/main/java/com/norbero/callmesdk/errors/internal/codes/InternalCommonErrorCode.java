/*
 * Lists the SDK's internal error codes for persistence, networking, preconditions, query building,
 * the CallMe protocol, push messages, SIP, GDPR and setup. Each constant carries only a readable
 * message, and its identifier serves as its name.
 */
package com.norbero.callmesdk.errors.internal.codes;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.norbero.callmesdk.errors.external.codes.IErrorCode;

/**
 * Keep stops code shrinking from removing or renaming the constants, which matters because getName
 * returns name() and so exposes the identifiers at run time.
 */
@Keep
public enum InternalCommonErrorCode implements IErrorCode {

    // persist error
    DECODING("Decoding failed"),
    ENCODING("Encoding failed"),
    /**
     * The force-refresh service reports INVALID_DATA when it has no push token loader.
     */
    INVALID_DATA("Invalid data"),
    RETRIEVE_ERROR("Retrieve error"),
    MISSING_FOREIGN_KEY("Missing foreign key error"),
    INSERT_ERROR("Insert error"),
    UPDATE_ERROR("Update error"),
    DELETE_ERROR("Delete error"),
    CLEAR_ERROR("Clear error"),
    NO_TIME_FOUND("No time found error"),
    MARK_FOREGROUND_JOB_DONE_ERROR("Mark foreground job done error"),
    MISSING_DB("Missing DB"),
    DESTROY_DB("Cannot Destroy DB"),
    CANNOT_FIND_COMPATIBLE_MOM("Cannot Find Compatible Mom"),
    CANNOT_FIND_MOMD("Cannot Find Momd"),
    CANNOT_ACCESS_FILE_SYSTEM("Cannot Access File System"),

    // network error
    CONNECTIVITY("Unable to perform requested operation due to absence of connectivity"),
    /**
     * The force-refresh service reports BACKEND_ERROR both for an internal server error status and
     * for any failed connection to the cloud.
     */
    BACKEND_ERROR("Unable to perform requested operation due to backend error"),
    BAD_REQUEST("Bad request"),
    /**
     * UNAUTHORIZED is also a constant of CallMeProtocolErrorCode, so getName returns the same text
     * for both. Errors built from them still differ, because InternalSDKError.equals compares the
     * enum constants themselves.
     */
    UNAUTHORIZED("Unauthorized to perform requested operation"),
    /**
     * The force-refresh service maps a FORBIDDEN HTTP status to this code.
     */
    FORBIDDEN("Forbidden to perform requested operation"),
    NOT_FOUND("Resource not found"),

    // prerequisite process error
    INVALID_PLACE("The place is invalid"),
    UNSUPPORTED_PLACE("Place unsupported"),
    /**
     * The messages with the Precondition: prefix mark data that must already exist before an
     * operation can start.
     */
    MISSING_SIP_ACCOUNT("Precondition: missing SIP account"),
    MISSING_PUSH_TOKEN("Precondition: missing push token"),
    MISSING_PHONE_NUMBER_OTP("Precondition: missing phone OTP token"),
    MISSING_MISSED_CALLS("Missing Missed Calls"),

    WRONG_FIELD("Wrong field"),

    // data validation
    QUERY_BUILDER_MISSING_CONTACT_MODE("Missing contact mode on call request to device"),
    QUERY_BUILDER_MISSING_AUTH_ACCOUNT("Missing auth account on CallMe command creation"),
    QUERY_BUILDER_ID_CREATION_FAILED("Cannot create ID for CallMe command"),
    QUERY_BUILDER_NO_SNAPSHOT_FOR_SUCH_MISSED_CALL("No snapshot found for the specified missed call"),
    QUERY_BUILDER_AVAILABLE_AS_NOTIFICATION_ONLY("Available only as a notification"),
    QUERY_BUILDER_MISSING_DESTINATION_ACCOUNT("Missing destination account"),
    QUERY_BUILDER_MISSING_ON_DEMAND_ACCOUNT("Missing on-demand account"),
    QUERY_BUILDER_MISSING_CAPABILITY("Missing required capability"),

    // CallMe protocol
    CALL_ME_PROTOCOL_MISMATCH_REQ_RESP("Received non-matching CallMe protocol response for executed command request"),
    UNMANAGED_CALL_ME_PROTOCOL_ERROR("Unmanaged CallMe protocol error occurred"),

    // push notifications service
    MESSAGE_NOT_DELIVERED("Message delivery failed"),

    // operation failed
    CANNOT_FIND_ACCOUNT("Unable to find the specified account"),
    CORE_IS_NOT_RUNNING("The core system is not running"),
    MALFORMED_DESTINATION_URI("Malformed destination URI"),
    CANNOT_SEND_MESSAGE("Message sending failed"),
    RENEW_GATEWAY_FAILURE("Gateway renewal failed"),
    REGISTRATION_FAILED("Cannot register"),
    UNREGISTRATION_FAILED("Cannot unregister"),
    OPERATION_NOT_ALLOWED("Cannot activate phone fallback"),

    // GDPR
    MISSING_GDPR_STATEMENT("Missing GDPR statement; mandatory consent might be missing"),

    INVALID_ORIGIN("The origin is not valid"),
    FEATURE_UNAVAILABLE("The feature is unavailable"),
    CANNOT_FIND_PLACE("Cannot find place"),
    UNSUPPORTED_JOB_FOR_PLACE("Unsupported job for place"),
    CANNOT_CREATE_UUID("Cannot create UUID"),
    MATCHED_WRONG_ACCOUNT("Matched Wrong Account"),
    LINPHONE_CORE_LIFECYCLE("Bad lifecycle operation against Linphone core"),

    SIP_SYNCHRONIZATION("Synchronization of SIP accounts failed"),

    // common
    UNSPECIFIED("Received unmanaged error"),
    /**
     * UNSPECIFIED, just above, is what the force-refresh service reports for an empty request body
     * and for any HTTP status it does not handle.
     */
    INVALID_TIME("The device time is not set correctly"),
    INVALID_GDPR_STATE("Missing GDPR or missing mandatory consent"),
    CANNOT_CREATE_DATE("Cannot create date"),
    TEAR_DOWN_FAILURE("Cannot shut down SDK correctly"),
    SETUP_FAILURE("Cannot set up SDK correctly"),
    INVALID_COOKIE("Invalid cookie"),
    TIMEOUT("Timeout error"),
    UNSUPPORTED_GROUP("Unsupported Group"),
    NOT_READY("Not ready"),
    WRITE("Write error"),
    READ("Read error"),
    CANNOT_OPEN_DIRECTORY("Cannot Open Directory"),
    CANNOT_OPEN_DIRECTORY_OR_FILE("Cannot Open Directory or File"),
    NO_ELIGIBLE_DEVICE("Cannot find eligible device"),
    CANNOT_USE_REQUESTED_DEVICE("Cannot use requested device"),
    CANNOT_CONVERT_MAC_INTO_INT("Cannot convert mac into int"),
    TYPE_OVERFLOW("Type Overflow"),
    DATA_VALIDATION("Invalid input provided"),
    INVALID_USERNAME("Invalid username"),
    INVALID_REALM("Invalid realm"),
    INVALID_PLACE_STATUS("Invalid place status"),
    /**
     * The semicolon after the last constant ends the list. New codes go before it, and they take
     * only a message argument.
     */
    ALREADY_DONE("Already done");

    /**
     * InternalSDKError logs this text together with the name, and prints the extras when they are
     * present.
     */
    private final String message;

    InternalCommonErrorCode(@NonNull String message) {
        this.message = message;
    }

    /**
     * Because the name is the identifier, renaming a constant changes the text returned by
     * toString on every error that uses it.
     */
    @Override
    public String getName() {
        return name();
    }

    @Override
    public @NonNull String getMessage() {
        return this.message;
    }
}
