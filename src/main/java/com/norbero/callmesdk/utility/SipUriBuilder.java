/*
 * Builds and takes apart SIP URIs of the form sip:user@realm with an optional :port. normalize is
 * the common first step: it strips the scheme and any trailing port, then re-adds the scheme, so
 * the extract methods always work on sip:user@realm.
 */
package com.norbero.callmesdk.utility;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;

public final class SipUriBuilder {

    public static String build(final String username, final String realm) {
        return "sip:" + username + "@" + realm;
    }

    public static String build(final String username, final String realm, final int port) {
        return SipUriBuilder.build(username, realm) + ":" + port;
    }

    public static String normalize(String sipUri) {

        // Strips every occurrence of "sip:", not just the prefix.
        if (sipUri.startsWith("sip:"))
            sipUri = sipUri.replaceAll("sip:", "");

        // Treats text after the last colon as a port. Example: "sip:alice@host:5060" becomes
        // "alice@host:5060", then "alice@host", then "sip:alice@host".
        final int index = sipUri.lastIndexOf(':');

        if (index > 0)
            sipUri = sipUri.substring(0, index);

        return "sip:" + sipUri;
    }

    public static String extractUsername(String sipUri) throws InternalSDKError {

        sipUri = SipUriBuilder.normalize(sipUri);

        final int offsetIndex = "sip:".length();
        // After normalize the string always starts with "sip:", so only a missing '@' leads to the
        // throw.
        final int startIndex = sipUri.indexOf("sip:");
        final int endIndex = sipUri.indexOf('@');

        if(startIndex == -1 || endIndex == -1) {
            throw new InternalCommonError(InternalCommonErrorCode.INVALID_USERNAME);
        }

        // Example: "sip:alice@host:5060" yields "alice".
        return sipUri.substring(startIndex + offsetIndex, endIndex);
    }

    public static String extractRealm(String sipUri) throws InternalSDKError {

        sipUri = SipUriBuilder.normalize(sipUri);

        final int startIndex = sipUri.indexOf('@');

        if(startIndex == -1) {
            throw new InternalCommonError(InternalCommonErrorCode.INVALID_REALM);
        }

        // Returns everything after the first '@', port already removed; "sip:alice@host:5060"
        // yields "host".
        return sipUri.substring(startIndex+1);
    }
}
