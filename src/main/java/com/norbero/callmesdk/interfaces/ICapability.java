/*
 * Names a user feature by Kind, whose constants carry fixed integer codes 0 through 8 that
 * fromValue turns back into constants.
 */
package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;

/**
 * A Capability helps you identify specific feature of the current user.
 */
public interface ICapability {
    /**
     * Capability kind.
     */
    enum Kind {

        IS_SHARABLE(0),
        SUPPORTS_ALARMS_REQUESTS(1),
        SUPPORTS_MISSED_CALLS_REQUESTS(2),
        SUPPORTS_CAMERAS_REQUESTS(3),
        SUPPORTS_CONTACTS_REQUESTS(4),
        SUPPORTS_DOORS_REQUESTS(5),
        SUPPORTS_ACTIVATIONS_REQUESTS(6),
        IS_CONFIGURABLE(7),
        SUPPORT_CALLS(8);


        /**
         * Integer code compared by fromValue and exposed by getValue; the codes are unique, so the
         * first match is the only one.
         */
        private final int value;

        Kind(int value) {
            this.value = value;
        }

        /**
         * Linear scan over values(); a code with no match, such as 9 or -1, raises
         * InternalCommonError with INVALID_DATA instead of returning null.
         */
        public static Kind fromValue(int capability) throws InternalSDKError {
            Kind[] capabilities = Kind.values();
            for (Kind c : capabilities) {
                if (c.value == capability) {
                    return c;
                }
            }

            throw new InternalCommonError(
                    InternalCommonErrorCode.INVALID_DATA,
                    "Invalid capability with value: " + capability);
        }

        public int getValue() {
            return value;
        }
    }

    /** Returns the current capability kind */
    Kind getKind();
}
