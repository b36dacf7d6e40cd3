/*
 * Translates internal common error codes into the public CommonErrorCode set. Fourteen internal
 * codes map by a switch to the external constant of the same name. Any internal code without its
 * own case collapses into INTERNAL_ERROR. Only the resulting code reaches the public CommonError,
 * not the extra message given to the constructor.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.CommonError;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;

public class InternalCommonError extends InternalSDKError {

    public InternalCommonError(InternalCommonErrorCode errorCode) {
        super(errorCode);
    }

    public InternalCommonError(InternalCommonErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public InternalCommonErrorCode getCode() {
        // The cast is safe because both constructors accept only an InternalCommonErrorCode.
        return (InternalCommonErrorCode) super.getCode();
    }

    @Override
    public CommonError toExternalError() {
        // Every branch, including default, assigns this local, so it is always definitely assigned
        // before the return.
        CommonErrorCode externalCommonErrorCode;

        // This is a switch on an enum, so a null code would throw NullPointerException here
        // instead of reaching the default branch.
        switch (getCode()) {
            // Example: INVALID_ORIGIN enters this case and leaves with
            // CommonErrorCode.INVALID_ORIGIN, so a public caller sees the same name.
            case INVALID_ORIGIN: {
                externalCommonErrorCode = CommonErrorCode.INVALID_ORIGIN;
                break;
            }
            case FORBIDDEN: {
                externalCommonErrorCode = CommonErrorCode.FORBIDDEN;
                break;
            }
            case UNAUTHORIZED: {
                externalCommonErrorCode = CommonErrorCode.UNAUTHORIZED;
                break;
            }
            case CONNECTIVITY: {
                externalCommonErrorCode = CommonErrorCode.CONNECTIVITY;
                break;
            }
            case INVALID_TIME: {
                externalCommonErrorCode = CommonErrorCode.INVALID_TIME;
                break;
            }
            case INVALID_GDPR_STATE: {
                externalCommonErrorCode = CommonErrorCode.INVALID_GDPR_STATE;
                break;
            }
            case MISSING_GDPR_STATEMENT: {
                externalCommonErrorCode = CommonErrorCode.MISSING_GDPR_STATEMENT;
                break;
            }
            case TEAR_DOWN_FAILURE: {
                externalCommonErrorCode = CommonErrorCode.TEAR_DOWN_FAILURE;
                break;
            }
            case SETUP_FAILURE: {
                externalCommonErrorCode = CommonErrorCode.SETUP_FAILURE;
                break;
            }
            case INVALID_COOKIE: {
                externalCommonErrorCode = CommonErrorCode.INVALID_COOKIE;
                break;
            }
            case TIMEOUT: {
                externalCommonErrorCode = CommonErrorCode.TIMEOUT;
                break;
            }
            case DATA_VALIDATION: {
                externalCommonErrorCode = CommonErrorCode.DATA_VALIDATION;
                break;
            }
            case UNSUPPORTED_PLACE: {
                externalCommonErrorCode = CommonErrorCode.UNSUPPORTED_PLACE;
                break;
            }
            case INVALID_PLACE: {
                externalCommonErrorCode = CommonErrorCode.INVALID_PLACE;
                break;
            }
            // Any code not listed above becomes INTERNAL_ERROR, so internal-only conditions are
            // never exposed by name.
            default: {
                externalCommonErrorCode = CommonErrorCode.INTERNAL_ERROR;
                break;
            }
        }

        // Only the translated code is passed on; the extra message stays on the internal error.
        return new CommonError(externalCommonErrorCode);
    }

}
