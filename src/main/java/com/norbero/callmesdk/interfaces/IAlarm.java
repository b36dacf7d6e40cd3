/*
 * Describes an alarm record read through getters, with nested enums that pair each constant with
 * the lowercase wire string used both by Gson serialization and by getValue. Only
 * EmergencyContactMode offers a reverse lookup from string to constant, and it falls back to
 * NON_CONTACTABLE for any unmatched string.
 */
package com.norbero.callmesdk.interfaces;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.models.ContactMode;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * IAlarm contains all alarm's data.
 */
public interface IAlarm {

    enum EmergencyContactMode {
        @SerializedName("emergency_call")
        EMERGENCY_CALL("emergency_call"),
        @SerializedName("emergency_auto_insertion")
        EMERGENCY_AUTO_INSERTION("emergency_auto_insertion"),
        @SerializedName("none")
        NON_CONTACTABLE("none");

        /**
         * Wire string passed by each constant; it matches the SerializedName text, so getValue and
         * Gson produce the same value.
         */
        private final String value;

        EmergencyContactMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Scans the constants in declaration order, comparing getValue with the input; a null or
         * unrecognized string, such as "emergency", yields NON_CONTACTABLE rather than an
         * exception.
         */
        public static EmergencyContactMode fromValue(String value) {
            return Arrays.stream(EmergencyContactMode.values()).filter(m -> m.getValue().equals(value)).findFirst().orElse(NON_CONTACTABLE);
        }
    }

    enum State {
        @SerializedName("active")
        ACTIVE("active"),
        @SerializedName("reset")
        RESET("reset"),
        @SerializedName("unknown")
        UNKNOWN("unknown");

        private final String value;
        State(String value) {
            this.value = value;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * Each constant's value equals its SerializedName text, so FIRE is written and read as
     * fire_alarm.
     */
    enum Type {
        @SerializedName("panic_alarm")
        PANIC("panic_alarm"),
        @SerializedName("fire_alarm")
        FIRE("fire_alarm"),
        @SerializedName("gas_alarm")
        GAS("gas_alarm"),
        @SerializedName("flooding")
        FLOODING("flooding"),
        @SerializedName("intrusion")
        INTRUSION("intrusion"),
        @SerializedName("coercion")
        COERCION("coercion"),
        @SerializedName("tamper")
        TAMPER("tamper"),
        @SerializedName("help")
        HELP("help"),
        @SerializedName("system_failure")
        SYSTEM_FAILURE("system_failure"),
        @SerializedName("door_forced")
        DOOR_FORCED("door_forced"),
        @SerializedName("door_left_open")
        DOOR_LEFT_OPEN("door_left_open"),
        @SerializedName("burglar")
        BURGLAR("burglar"),
        @SerializedName("low_battery")
        LOW_BATTERY("low_battery"),
        @SerializedName("generic_alarm")
        GENERIC("generic_alarm"),
        @SerializedName("technological_alarm")
        TECHNOLOGICAL("technological_alarm"),
        /**
         * State and Type have no string lookup here, so only Gson's SerializedName mapping or
         * getValue comparisons link them to wire strings.
         */
        @SerializedName("unknown")
        UNKNOWN("unknown");

        private final String value;
        Type(String value) {
            this.value = value;
        }
        public String getValue() {
            return value;
        }
    }

    long getId();
    String getSender();
    String getPlaceId();
    /**
     * The timestamp is a BigInteger, so values beyond the long range can be held.
     */
    BigInteger getTimestamp();
    ContactMode getContactMode();
    EmergencyContactMode getEmergencyContactMode();
    State getState();
    Type getType();
}
