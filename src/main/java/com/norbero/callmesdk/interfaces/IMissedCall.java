package com.norbero.callmesdk.interfaces;

import android.graphics.Bitmap;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * MissedCall internal data.
 */
public interface IMissedCall {

    /** Define a type of missed call caller */
    enum Typology {
        /**
         * Keys are compared exactly, so case matters when parsing.
         */
        UNKNOWN("unknown"),
        INTERCOM("intercom"),
        CALLING_STATION("calling_station");

        private final String key;
        Typology(String key) {
            this.key = key;
        }
        public String getKey() {
            return key;
        }

        /**
         * Unmatched or null strings give UNKNOWN.
         */
        public static Typology fromString(String s) {
            return Arrays.stream(Typology.values()).filter(x -> x.getKey().equals(s)).findFirst().orElse(UNKNOWN);
        }
    }

    /** Define the MissedCall snapshot Availability. */
    interface ISnapshot {
        /** Define the MissedCall snapshot Availability. */
        enum Availability {
            /**
             * REQUESTED means a snapshot was asked for but is not here yet, so the image may be
             * null.
             */
            AVAILABLE,
            UNAVAILABLE,
            REQUESTED
        }

        /** Snapshot image accessor */
        Bitmap getImage();

        /** Snapshot availability accessor */
        Availability getAvailability();
    }

    /** @return place id */
    String getPlaceId();

    /** @return missed call id  */
    long getId();

    /** @return missed call timestamp */
    BigInteger getTimestamp();

    /** @return missed call caller */
    String getCaller();

    /** @return missed call caller typology */
    Typology getTypology();

    /** @return missed call snapshot */
    ISnapshot getSnapshot();
}
