/*
 * Checked SDK error that pairs a FirstConfigurationServiceErrorCode with an ErrorRelationType and
 * appends the relation's name to the message.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.base.ErrorRelationType;
import com.norbero.callmesdk.errors.external.codes.FirstConfigurationServiceErrorCode;

public class FirstConfigurationServiceError extends CallMeSDKError {


    /**
     * The constructor stores this without a check, so it may be null.
     */
    final ErrorRelationType relationType;

    public FirstConfigurationServiceError(FirstConfigurationServiceErrorCode code, ErrorRelationType relationType) {
        super(code);
        this.relationType = relationType;
    }

    @Override
    public FirstConfigurationServiceErrorCode getCode() {
        return (FirstConfigurationServiceErrorCode) super.getCode();
    }

    public ErrorRelationType getRelationType() {
        return relationType;
    }

    /**
     * Appends the relation name right after the code message with no separator, so a message M
     * with OWNER reads MOWNER, and a null relation adds nothing. The base constructor logs through
     * this method before relationType is assigned, so the logged text has no relation name.
     */
    @Override
    public String getMessage() {
        return super.getMessage() + (relationType != null ? relationType.name() : "");
    }

}
