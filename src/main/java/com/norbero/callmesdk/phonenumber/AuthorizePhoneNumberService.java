/*
 * Authorizes a phone number by POSTing a PIN code and a token as JSON to a fixed endpoint under
 * the configured base URL. authorize builds the URL, the header and the body, sends them through
 * the injected IHTTPClient, and passes the returned status to mapResponse. mapResponse turns that
 * status into success or a specific InternalCommonError. Transport failures from the client are
 * logged and forwarded unchanged.
 */
package com.norbero.callmesdk.phonenumber;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.phonenumber.interfaces.IAuthorizePhoneNumberService;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AuthorizePhoneNumberService implements IAuthorizePhoneNumberService {

    private static final String AUTH_PIN_ENDPOINT = "/tool/callmeapi/private/phone/authorize-pincode";

    private final IHTTPClient client;
    private final String baseUrl;
    private final ILogger logger;

    public AuthorizePhoneNumberService(IHTTPClient client, String baseUrl){
        this.client = client;
        this.baseUrl = baseUrl;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void authorize(String pin, String token, Completion completion) {
        // A new header map is built on each call, so the client's merge of custom headers into it
        // never affects other calls.
        String url = baseUrl + AUTH_PIN_ENDPOINT;
        Map<String, String> header = new HashMap<String, String>() {{
                put("Content-Type", "application/json");
        }};

        // When pin or token is empty, createBody returns null and that null is passed to
        // client.post as the body.
        String body = createBody(pin, token);

        client.post(url, header, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes httpStatusCode, String responseBody) {
                mapResponse(httpStatusCode, responseBody, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("FALLBACK_TEL", "Authorize phone number fails");
                completion.onFailure(error);
            }
        });
    }

    private String createBody(String pin, String token) {
        // Serializes only when both values are non-empty. For pin "1234" and token "t1", Gson
        // emits {"pin":"1234","token":"t1"}, keyed by the field names of Request.
        if (!TextUtils.isEmpty(pin) && !TextUtils.isEmpty(token)) {
            Request request = new Request(pin, token);
            return new Gson().toJson(request);
        }
        return null;
    }

    private void mapResponse(HTTPStatusCodes httpStatusCode, String responseBody, Completion completion) {
        // Only OK counts as success, and the response body text is not read. Any other code,
        // including other 2xx values, falls to the default branch and becomes UNSPECIFIED.
        switch (httpStatusCode) {
            case OK:
                logger.debug("FALLBACK_TEL", "Authorize phone number success");
                completion.onSuccess();
                break;
            case FORBIDDEN:
                logger.error("FALLBACK_TEL", "Authorize phone number fails: FORBIDDEN");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.FORBIDDEN));
                break;
            case INTERNAL_SERVER_ERROR:
                logger.error("FALLBACK_TEL", "Authorize phone number fails: SERVER ERROR");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR));
                break;
            default:
                logger.error("FALLBACK_TEL", "Authorize phone number fails: UNSPECIFIED");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
        }
    }

    /**
     * A JSON payload holder whose field names become the JSON keys, so renaming a field changes
     * what is sent.
     */
    private class Request implements Serializable {

        private final String pin;
        private final String token;

        Request(String pin, String token){
            this.pin = pin;
            this.token = token;
        }
    }
}
