/*
 * Converts a linphone Call into a snapshot of final fields, filled once in the constructor. It
 * holds the normalized callee, remote, refer and replaced-call URIs, the remote display and user
 * names, the Subject header decoded from JSON, and a CMReason mapped from the call's reason. Each
 * private extractor reads the Call on its own, so the fields do not depend on one another. A
 * CallIdentifier keyed only by the normalized remote URI is built last. It has no controller id,
 * so CallIdentifier.equals can match it only by URI.
 */
package com.norbero.callmesdk.callmanager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.SipUriBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.linphone.core.Address;
import org.linphone.core.Call;
import org.linphone.core.CallParams;

public class CallInfo {
    private final ILogger logger = SdkLogger.getInstance();
    final SubjectHeader subjectHeader;
    final CallIdentifier callIdentifier;
    final String remoteDisplayName;
    final String remoteUserName;
    final String remoteUri;
    final String referUri;
    final String replaceCallUri;
    final CMReason reason;
    final String calleeUri;

    /**
     * extractNormalizedRemoteUri runs twice here: once for remoteUri and again inside
     * buildCallIdentifier. Both results come from the same Call, so callIdentifier.remoteUri
     * equals remoteUri.
     */
    public CallInfo(Call call) {
        this.subjectHeader = extractSubjectHeader(call);
        this.calleeUri = extractNormalizedCalleeUri(call);
        this.remoteUri = extractNormalizedRemoteUri(call);
        this.referUri = extractNormalizedReferUri(call);
        this.replaceCallUri = extractNormalizedReplaceCallUri(call);
        this.remoteDisplayName = extractRemoteDisplayName(call);
        this.remoteUserName = extractRemoteUserName(call);
        this.reason = getErrorReason(call);
        // Null when the remote URI comes out null or empty. Code that reads callIdentifier must
        // allow for that.
        this.callIdentifier = buildCallIdentifier(call);
    }

    /**
     * Built from the To address's user name and domain with the two-argument builder, so no port
     * is included, unlike the remote and refer URIs. A null call gives null and logs an error.
     */
    private String extractNormalizedCalleeUri(Call call) {
        String normalizedCalleeUri = null;
        if (call != null) {
            Address toAddress = call.getToAddress();
            normalizedCalleeUri = SipUriBuilder.build(toAddress.getUsername(), toAddress.getDomain());
        } else {
            logger.error("SIP_LINPHONE", "Cannot extract toAddress");
        }
        logger.debug("SIP_LINPHONE", "normalizedCalleeUri = " + normalizedCalleeUri);
        return normalizedCalleeUri;
    }

    /*
     *  The port is included in the sip uri only when the
     *  remote address has an explicit one.
     */
    private String extractNormalizedRemoteUri(Call call) {
        String retVal = null;

        if (call != null) {
            Address remoteAddress = call.getRemoteAddress();
            // A positive port selects the three-argument builder. For example, port 5060 is
            // included in the URI, while 0 or a negative value falls back to user name and domain
            // only.
            if (remoteAddress.getPort() > 0) {
                retVal = SipUriBuilder.build(remoteAddress.getUsername(), remoteAddress.getDomain(), remoteAddress.getPort());
            } else {
                retVal = SipUriBuilder.build(remoteAddress.getUsername(), remoteAddress.getDomain());
            }
        }
        logger.debug("SIP_LINPHONE", "normalizedRemoteUri = " + retVal);
        return retVal;
    }

    /**
     * The refer target string is parsed through the call's core. If parsing yields no address, the
     * error is logged and null is returned. A null call also yields null.
     */
    private String extractNormalizedReferUri(Call call) {
        String referUri = null;
        if( call != null) {
            Address address = call.getCore().createAddress(call.getReferTo());
            if( address != null) {
                // Uses the same port rule as the remote URI, so a refer URI and a remote URI for
                // the same endpoint normalize alike.
                if (address.getPort() > 0) {
                    referUri = SipUriBuilder.build(address.getUsername(), address.getDomain(), address.getPort());
                } else {
                    referUri = SipUriBuilder.build(address.getUsername(), address.getDomain());
                }
            } else {
                logger.error("SIP_LINPHONE", "failed to convert uri to address");
            }
        }
        logger.debug("SIP_LINPHONE", "normalizedRemoteUri = " + referUri);
        return referUri;
    }
    /**
     * Null when there is no call or no replaced call. Otherwise the replaced call's remote address
     * is normalized with the same port rule.
     */
    private String extractNormalizedReplaceCallUri(Call call) {
        if(call == null)
            return null;
        Call replaceCall = call.getReplacedCall();
        if( replaceCall == null)
            return null;
        return this.extractNormalizedRemoteUri(replaceCall);
    }

    private String extractRemoteDisplayName(Call call) {
        String displayName = null;
        if (call != null) {
            Address remoteAddress = call.getRemoteAddress();
            displayName = remoteAddress.getDisplayName();
        } else {
            logger.error("SIP_LINPHONE", "Cannot extract remoteAddress");
        }
        logger.debug("SIP_LINPHONE", "displayName = " + displayName);
        return displayName;
    }

    private String extractRemoteUserName(Call call) {
        String userName = null;
        if (call != null) {
            Address remoteAddress = call.getRemoteAddress();
            userName = remoteAddress.getUsername();
        } else {
            logger.error("SIP_LINPHONE", "Cannot extract remoteAddress");
        }
        logger.debug("SIP_LINPHONE", "userName = " + userName);
        return userName;
    }

    /**
     * Returns null when the call has no remote params, when there is no Subject custom header, or
     * when the JSON cannot be decoded. call is dereferenced before any null check.
     */
    private SubjectHeader extractSubjectHeader(Call call) {
        logger.debug("SIP_LINPHONE", "extractSubjectHeader");
        SubjectHeader subjectHeader;
        CallParams cp = call.getRemoteParams();
        if (cp==null) {
            logger.error("SIP_LINPHONE", "No remote subjectHeader invite header found!");
            return null;
        } else {
            String headerValue = cp.getCustomHeader("Subject");
            if (headerValue == null) {
                logger.error("SIP_LINPHONE", "No subject header found!");
                return null;
            } else {
                logger.debug("SIP_LINPHONE", "Subject header found: " + headerValue);
                // The header is encoded to UTF-8 bytes and decoded back into a string before it is
                // handed to Gson.
                byte[] bToHeader = Objects.requireNonNull(headerValue.getBytes(StandardCharsets.UTF_8));
                try {
                    Gson gson = new Gson();
                    subjectHeader = gson.fromJson(new String(bToHeader, StandardCharsets.UTF_8), SubjectHeader.class);
                    // Gson returns null rather than throwing for empty input, so that case is
                    // checked separately from the exceptions below.
                    if (subjectHeader == null) {
                        logger.error("SIP_LINPHONE", "Cannot decode subject header");
                        return null;
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    logger.warning("SIP_LINPHONE", "Cannot decode subject header! exception:" + e.getMessage());
                    subjectHeader = null;
                }
            }
        }
        return subjectHeader;
    }

    private CallIdentifier buildCallIdentifier(Call call) {
        String normalizedRemoteUri = extractNormalizedRemoteUri(call);
        // TextUtils.isEmpty treats both null and "" as empty, so either case returns null instead
        // of an identifier with a blank URI.
        if (TextUtils.isEmpty(normalizedRemoteUri)) {
            logger.error("SIP_LINPHONE", "Cannot extract and normalize sip uris from remoteAddress");
            return null;
        }
        return new CallIdentifier(normalizedRemoteUri, null);
    }

    /**
     * Several linphone reasons share one CMReason: NoResponse and NotAnswered both become
     * NoResponse, and Forbidden and Unauthorized both become Unauthorized.
     */
    private CMReason getErrorReason(Call c) {
        CMReason cmReason;
        switch (c.getReason()) {
            case None:
                cmReason = CMReason.None;
                break;
            case NoResponse:
            case NotAnswered:
                cmReason = CMReason.NoResponse;
                break;
            case Forbidden:
            case Unauthorized:
                cmReason = CMReason.Unauthorized;
                break;
            case Declined:
                cmReason = CMReason.Declined;
                break;
            case NotFound:
                cmReason = CMReason.NotFound;
                break;
            case Busy:
                cmReason = CMReason.Busy;
                break;
            case Transferred:
                cmReason = CMReason.Transferred;
                break;
            // Any linphone reason not listed above, for example one added to the library later, is
            // reported as InternalError.
            default:
                cmReason = CMReason.InternalError;
                break;
        }
        return cmReason;
    }
}
