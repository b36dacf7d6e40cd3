/*
 * Fetches the status of a pending OTP verification in three asynchronous steps: getStatus asks the
 * token loader for a token, clientRequest POSTs to the verify endpoint with that token in the
 * path, and mapClientResponse turns the HTTP status and JSON body into an OTPStatus or an
 * InternalCommonError. Each step runs inside the previous step's callback, and every branch
 * reports to the same Completion passed to getStatus. The only state is the set of final fields
 * set in the constructor, so concurrent calls share nothing else. The private nested classes
 * mirror the JSON shape that Gson decodes.
 */
package com.norbero.callmesdk.phonenumber;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.phonenumber.interfaces.IOTPTokenLoader;
import com.norbero.callmesdk.phonenumber.interfaces.IVerifyOTPStatusService;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

public class VerifyOTPStatusService implements IVerifyOTPStatusService {

    private final IHTTPClient client;
    private final String baseURL;
    private final IOTPTokenLoader otpTokenLoader;
    private final ILogger logger;
    /**
     * The trailing slash makes the token the last path segment, so base "B" and token "abc" give
     * "B/tool/callmeapi/private/phone/verify-request/abc".
     */
    private static final String VERIFY_ENDPOINT = "/tool/callmeapi/private/phone/verify-request/";

    public VerifyOTPStatusService(IHTTPClient client, String baseURL, IOTPTokenLoader otpTokenLoader) {
        this.client = client;
        this.baseURL = baseURL;
        this.otpTokenLoader = otpTokenLoader;
        // The logger is the SDK-wide singleton, not injected like the client and loader.
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getStatus(Completion completion) {
        otpTokenLoader.getToken(new IOTPTokenLoader.Completion() {
            @Override
            public void onSuccess(String token) {
                clientRequest(token, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // The loader's own error is dropped, and the caller always sees INVALID_DATA for a
                // missing token.
                logger.error("FALLBACK_TEL", "Verify OTP status fails: no token found");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            }
        });
    }

    private void clientRequest(String token, Completion completion) {
        // The token is appended as-is, with no encoding.
        String urlString = baseURL + VERIFY_ENDPOINT + token;

        logger.debug("FALLBACK_TEL", "Requesting verify OTP status...");
        // No headers and an empty body are sent, so the token in the path is the request's only
        // input.
        client.post(urlString, new HashMap<>(), "", new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String responseBody) {
                logger.debug("FALLBACK_TEL", "Decoding response verify OTP status...");
                mapClientResponse(statusCode, responseBody, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("FALLBACK_TEL", "Verify OTP status fails: " + error.getMessage());
                // Transport failures are passed through unchanged, not wrapped in a common error
                // code.
                completion.onFailure(error);
            }
        });
    }

    private void mapClientResponse(HTTPStatusCodes statusCode, String responseBody, Completion completion) {
        // Only OK and INTERNAL_SERVER_ERROR are told apart; any other status, such as
        // UNAUTHORIZED, ends in UNSPECIFIED, and its body is never read.
        switch (statusCode) {
            case OK:
                logger.info("FALLBACK_TEL", "Decoding response verify OTP status...");
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<VerifyResponse>(){}.getType();
                    // Only JsonParseException is caught. A body that parses but lacks "data" or
                    // "gateway" is reported the same way, as DECODING.
                    VerifyResponse response = gson.fromJson(responseBody, type);
                    // Gson returns null for an empty body, so the null check on response also
                    // covers a 200 with no content.
                    if (response == null || response.data == null || response.data.gatewayResponse == null) {
                        // The exception is thrown only so that this case reaches the same catch
                        // block and DECODING result as malformed JSON.
                        throw new JsonParseException("Missing data or gateway in response");
                    }
                    // pinExpiry is a primitive int, so an absent "pin_expiry" arrives as 0. An
                    // absent or unrecognised "status" string leaves status null rather than
                    // failing decoding.
                    completion.onSuccess(new OTPStatus(response.data.gatewayResponse.status,
                            response.data.pinExpiry, response.data.gatewayResponse.lastEventDate));
                } catch (JsonParseException ex) {
                    logger.error("FALLBACK_TEL", "Verify OTP status fails: DECODING");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DECODING));
                }

                break;
            case INTERNAL_SERVER_ERROR:
                logger.error("FALLBACK_TEL", "Verify OTP status fails: INTERNAL BACKEND ERROR");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR));
                break;
            default:
                logger.error("FALLBACK_TEL", "Verify OTP status fails: UNSPECIFIED ERROR");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                break;
        }
    }

    /**
     * Matches a body of the form
     * {"data":{"gateway":{"status":…,"request_id":…,"last_event_date":…},"pin_expiry":n}}; other
     * keys are ignored.
     */
    private static final class VerifyResponse implements Serializable {
        private VerifyData data;
    }

    private static final class VerifyData implements Serializable {
        @SerializedName("gateway")
        private GatewayResponse gatewayResponse;
        @SerializedName("pin_expiry")
        private int pinExpiry;
    }

    private static final class GatewayResponse implements Serializable {
        private OTPStatus.Status status;
        @SerializedName("request_id")
        private String requestId;
        @SerializedName("last_event_date")
        private String lastEventDate;
    }
}
