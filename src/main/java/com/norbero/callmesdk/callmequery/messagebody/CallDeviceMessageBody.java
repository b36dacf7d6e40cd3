/*
 * Builds the request body for calling a device: the common SIP request header plus the topological
 * code, display name, VDS types, target URI and call type, each written by Gson under its
 * snake_case key. The static factory derives these fields from an authorized call kind, whose
 * associated contact mode must hold recall contact attributes, and from the address to dial.
 * Equality and hashing cover the header fields through the superclass and the five call fields
 * here.
 */
package com.norbero.callmesdk.callmequery.messagebody;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.models.ContactMode;
import com.norbero.callmesdk.models.RecallContactAttributes;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public final class CallDeviceMessageBody extends SipRequestMessageBody implements Serializable {

    @SerializedName("topological_code")
    private final String topologicalCode;
    @SerializedName("display_name")
    private final String displayName;
    @SerializedName("vds_types")
    private final String vdsTypes;
    @SerializedName("uri_to_call")
    private final String uriToCall;
    @SerializedName("call_type")
    private final String callType;

    public CallDeviceMessageBody(int channel,
                                 BigInteger id,
                                 String responseUri,
                                 String token,
                                 BigInteger ts,
                                 String type,
                                 int version,
                                 String topologicalCode,
                                 String displayName,
                                 String vdsTypes,
                                 String uriToCall,
                                 String callType) {
        super(channel, id, responseUri, token, ts, type, version);
        this.topologicalCode = topologicalCode;
        this.displayName = displayName;
        this.vdsTypes = vdsTypes;
        this.uriToCall = uriToCall;
        this.callType = callType;
    }

    public CallDeviceMessageBody(SipRequestMessageBody message,
                                 String topologicalCode,
                                 String displayName,
                                 String vdsTypes,
                                 String uriToCall,
                                 String callType) {
        this(message.getChannel(), message.getId(), message.getResponseUri(), message.getToken(), message.getTs(), message.getType(), message.getVersion(), topologicalCode, displayName, vdsTypes, uriToCall, callType);
    }

    /**
     * Only the INTERCOM, AUTO_INSERTION and EMERGENCY kinds produce a body, and every other kind
     * falls through to the UNSPECIFIED error at the end. For example, an EMERGENCY kind whose
     * contact mode holds recall attributes yields a body with uriToCall set to address and
     * callType set to the key of the kind's type.
     */
    public static CallDeviceMessageBody create(SipRequestMessageBody topMessage, CallMeCommand.Kind.CallKind authorizedCallKind, String address) throws InternalSDKError {
        switch (authorizedCallKind.getType()) {
            case INTERCOM:
            case AUTO_INSERTION:
            case EMERGENCY: {
                String displayName = authorizedCallKind.getDisplayName();
                // The cast assumes the associated object is a ContactMode, and any other type
                // raises ClassCastException before the check below runs.
                ContactMode contactMode = (ContactMode) authorizedCallKind.getAssociatedObject();
                // instanceof is false for null, so a contact mode without attributes gets the same
                // missing-contact-mode error as an absent contact mode.
                if (contactMode == null || !(contactMode.getAssociatedObject() instanceof RecallContactAttributes)) {
                    throw new InternalCommonError(InternalCommonErrorCode.QUERY_BUILDER_MISSING_CONTACT_MODE);
                }
                RecallContactAttributes optionalParams = (RecallContactAttributes) contactMode.getAssociatedObject();
                if (optionalParams != null) {
                    // The topological code and VDS types come from the recall attributes, and the
                    // display name comes from the call kind.
                    return new CallDeviceMessageBody(topMessage, optionalParams.topological_code, displayName, optionalParams.vds_types, address, authorizedCallKind.getType().getKey());
                }
                break;
            }
            default: {
                break;
            }
        }
        throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass check compares the seven header fields and repeats the exact-class test.
        if (!super.equals(o)) return false;
        CallDeviceMessageBody that = (CallDeviceMessageBody) o;
        return Objects.equals(topologicalCode, that.topologicalCode) && Objects.equals(displayName, that.displayName) && Objects.equals(vdsTypes, that.vdsTypes) && Objects.equals(uriToCall, that.uriToCall) && Objects.equals(callType, that.callType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), topologicalCode, displayName, vdsTypes, uriToCall, callType);
    }
}
