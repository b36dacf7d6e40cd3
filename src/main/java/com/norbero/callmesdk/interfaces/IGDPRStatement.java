/*
 * Describes a GDPR statement whose preference can be changed with mark, with Kind and Preference
 * enums converting between constants and their wire values.
 */
package com.norbero.callmesdk.interfaces;

import java.io.Serializable;
import java.util.Arrays;

public interface IGDPRStatement {

    enum Kind implements Serializable {
        OPTIONAL(0), MANDATORY(1);

        private final int value;

        Kind(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only "0" maps to OPTIONAL; "1" and any other string default to MANDATORY, while null
         * throws from the string switch.
         */
        public static Kind fromStringValue(String stringValue) {
            switch (stringValue) {
                case "0": return OPTIONAL;
                case "1": return MANDATORY;
            }
            return MANDATORY;
        }
    }

    enum Preference {

        /**
         * Preference codes are signed strings: 1 accepted, -1 rejected, 0 no choice.
         */
        ACCEPTED("1"), REJECTED("-1"), NO_CHOICE("0");

        private final String value;

        Preference(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matches the signed string codes, so "-1" gives REJECTED; null or unknown input defaults
         * to NO_CHOICE.
         */
        public static Preference fromValue(String value) {
            return Arrays.stream(Preference.values()).filter(p -> p.getValue().equals(value)).findFirst().orElse(NO_CHOICE);
        }
    }

    /** Returns the GDPR's ID */
    String getId();

    /** Returns the GDPR's Preference */
    Preference getPreference();

    /** Returns the GDPR's Kind */
    Kind getKind();

    /** Returns the GDPR's Title */
    String getTitle(Language language);

    /** Returns the GDPR's Content */
    String getContent(Language language);

    /** Returns the GDPR's Url */
    String getUrl(Language language);

    /** Change GDPR's Preference */
    void mark(Preference p);
}
