package com.norbero.callmesdk.utility;

import java.math.BigInteger;

public final class SipMessageTokenBuilder {

    /**
     * Builds the token used for SIP messages.
     *
     * @param tms      time
     * @param password of the channel
     * @return SHA-1 of the time and the password joined by "$"
     */
    public static String build(BigInteger tms, String password) {
        return Utils.computeSHA1(tms + "$" + password);
    }

}
