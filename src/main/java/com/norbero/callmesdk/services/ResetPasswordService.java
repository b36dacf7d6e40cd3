/*
 * Sends a password-recovery request for an email address and turns the HTTP outcome into a call on
 * the caller's completion. resetPassword joins the base URL with a fixed recovery path, serializes
 * the email into a JSON object through the private Request holder, and posts it with the injected
 * HTTP client. A status of OK reports success, NOT_FOUND reports an unknown email, and any other
 * status reports invalid data. Transport failures are passed through unchanged.
 */
package com.norbero.callmesdk.services;

import com.google.gson.Gson;
import com.norbero.callmesdk.errors.external.codes.AuthenticatorErrorCode;
import com.norbero.callmesdk.errors.internal.InternalAuthenticatorError;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.internalinterfaces.IResetPasswordService;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class ResetPasswordService implements IResetPasswordService {

    private final IHTTPClient client;
    private final String baseURL;
    /**
     * Concatenated onto baseURL as-is, with no separator added, so the slashes of the final URL
     * depend on how baseURL is written.
     */
    private final String endpoint = "/tool/multiapi/public/recovery/";

    /**
     * Package-private, so only code in the services package can create this service.
     */
    ResetPasswordService(String baseURL,
                         IHTTPClient mClient) {
        this.client = mClient;
        this.baseURL = baseURL;
    }

    @Override
    public void resetPassword(String emailToReset, final Completion completion) {
        String url = baseURL + endpoint;
        // Double-brace initialization builds an anonymous HashMap subclass; the JSON content type
        // is the only header sent.
        Map<String, String> headers = new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};
        String body = createBody(emailToReset);
        client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String body) {
                // Each response triggers exactly one callback on the caller's completion, and the
                // response body is ignored in every branch.
                if (statusCode == HTTPStatusCodes.OK) {
                    completion.onSuccess();
                } else if (statusCode == HTTPStatusCodes.NOT_FOUND) {
                    completion.onFailure(new InternalAuthenticatorError(AuthenticatorErrorCode.EMAIL_NOT_FOUND));
                }

                else {
                    // Any other status, for example 400 or 500, is reported as INVALID_DATA.
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Errors from the HTTP layer are already InternalSDKError and are forwarded
                // without remapping.
                completion.onFailure(error);
            }
        });
    }

    private String createBody(String emailToReset) {
        Request request = new Request(emailToReset);
        return new Gson().toJson(request);
    }

    private static final class Request implements Serializable {

        private final String email;

        Request(String email) {
            this.email = email;
        }
    }
}
