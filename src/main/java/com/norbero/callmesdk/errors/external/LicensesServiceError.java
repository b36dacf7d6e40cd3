/*
 * Checked SDK error for license and product-buying failures. It wraps a LicensesServiceErrorCode
 * that getCode returns with its specific type.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.LicensesServiceErrorCode;

public class LicensesServiceError extends CallMeSDKError {

    public LicensesServiceError(LicensesServiceErrorCode code) {
        super(code);
    }

    @Override
    public LicensesServiceErrorCode getCode() {
        return (LicensesServiceErrorCode) super.getCode();
    }
}
