/*
 * Internal error for first configuration that carries a code and an optional ErrorRelationType.
 * All four constructors funnel into the three-argument one. The relation is added to the message
 * text and forwarded to the public FirstConfigurationServiceError.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.FirstConfigurationServiceError;
import com.norbero.callmesdk.errors.external.base.ErrorRelationType;
import com.norbero.callmesdk.errors.external.codes.FirstConfigurationServiceErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalFirstConfigurationServiceError extends InternalSDKError {

    /**
     * Null when no relation is supplied. It is set once in the three-argument constructor.
     */
    final ErrorRelationType relationType;

    public InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode errorCode) {
        // Java picks the most specific overload for a bare null, so this call lands in the
        // ErrorRelationType constructor and not the Object one. Either way the message and the
        // relation both end up null.
        this(errorCode, null);
    }

    public InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode errorCode, Object extraMessage) {
        this(errorCode, extraMessage, null);
    }

    /**
     * Example: code C with relation R becomes this(C, null, R), so there is no extra message and
     * relationType is R.
     */
    public InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode errorCode, ErrorRelationType errorRelationType) {
        this(errorCode, null, errorRelationType);
    }

    public InternalFirstConfigurationServiceError(FirstConfigurationServiceErrorCode errorCode, Object extraMessage, ErrorRelationType errorRelationType) {
        super(errorCode, extraMessage);
        relationType = errorRelationType;
    }

    @Override
    public FirstConfigurationServiceErrorCode getCode() {
        return (FirstConfigurationServiceErrorCode) super.getCode();
    }

    @Override
    public String getMessage() {
        // StringBuilder appends a null base message as the text "null".
        final StringBuilder builder = new StringBuilder().append(super.getMessage());
        // The relation name is appended with no separator. For example, base message "M" with
        // relation R gives "MR". Without a relation, nothing is added.
        builder.append(relationType != null ? relationType.name() : "");
        return builder.toString();
    }

    @Override
    public FirstConfigurationServiceError toExternalError() {
        // The relation goes along with the code, so public callers can still read it.
        return new FirstConfigurationServiceError(getCode(), relationType);
    }

    public ErrorRelationType getRelationType() {
        return relationType;
    }

}
