/*
 * Contract for error codes: a short identifier and a readable message, which CallMeSDKError reads
 * to supply its own name and message.
 */
package com.norbero.callmesdk.errors.external.codes;

public interface IErrorCode {

    String getName();

    String getMessage();
}
