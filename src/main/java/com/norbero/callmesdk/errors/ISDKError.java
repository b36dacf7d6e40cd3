/*
 * Contract every SDK error meets: a name, a readable message, a typed code and optional extra data
 * of any type.
 */
package com.norbero.callmesdk.errors;

import com.norbero.callmesdk.errors.external.codes.IErrorCode;

public interface ISDKError {
    String getName();

    String getMessage();

    IErrorCode getCode();

    Object getExtras();
}
