/*
 * Requests a PIN code for a phone number and returns the token that identifies that request.
 * getPhoneNumberOTP rejects an empty number locally, and otherwise POSTs the number with the CALL
 * contact mode. mapResponse then decides by status whether to decode the body. decodeResponse
 * takes the token from data.token and falls back to data.gateway_response.request_id. Each path
 * calls the caller's Completion once.
 */
package com.norbero.callmesdk.phonenumber;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.external.codes.FallbackPhoneServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalFallbackPhoneServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.phonenumber.interfaces.IRequestPhoneOTPService;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestPhoneOTPService implements IRequestPhoneOTPService {

    private static final String REQUEST_PINCODE_ENDPOINT = "/tool/callmeapi/private/phone/request-pincode";
    private final IHTTPClient client;
    private final String baseUrl;
    private final ILogger logger;

    public RequestPhoneOTPService(IHTTPClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getPhoneNumberOTP(String phoneNumber, Completion completion) {

        // An empty or null number fails without any request. It uses the same code as a place with
        // no associated number.
        if (TextUtils.isEmpty(phoneNumber)) {
            logger.error("FALLBACK_TEL", "Request PIN fails: PHONE NUMBER IS EMPTY");
            completion.onFailure(new InternalFallbackPhoneServiceError(FallbackPhoneServiceErrorCode.NO_PHONE_NUMBER_ASSOCIATED_IN_PLACE));

        } else {
            String url = baseUrl + REQUEST_PINCODE_ENDPOINT;
            Map<String,String> headers = new HashMap<String,String>(){{
                put("Content-Type", "application/json");

            }};
            // Enum name() gives the constant's name, so the mode sent is "CALL". With a non-empty
            // number, createBody never returns null here.
            String body = createBody(phoneNumber, ContactMethod.CALL.name());

            // Transport errors are logged and then forwarded unchanged.
            this.client.post(url,headers, body, new IHTTPClient.Completion() {
                @Override
                public void onSuccess(HTTPStatusCodes httpStatusCode, String response) {
                    mapResponse(httpStatusCode, response, completion);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("FALLBACK_TEL", "Request PIN fails: CONNECTIVITY");
                    completion.onFailure(error);
                }
            });
        }
    }

    private String createBody(String phoneNumber, String mode) {

        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(mode)) {
            return null;
        }

        Request request = new Request(phoneNumber,mode);
        return new Gson().toJson(request);
    }


    private void mapResponse(HTTPStatusCodes httpStatusCode, String response, Completion completion) {

        switch(httpStatusCode){
            case OK:
                decodeResponse(response, completion);
                break;

            // A 403 body is still decoded, and a token found in it is reported as success. Any
            // decoding failure becomes FORBIDDEN instead of DECODING or INVALID_DATA.
            case FORBIDDEN:
                logger.error("FALLBACK_TEL", "Request PIN fails: FORBIDDEN");
                this.decodeResponse(response, new Completion() {
                    @Override
                    public void onSuccess(String token) {
                        completion.onSuccess(token);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.FORBIDDEN));
                    }
                });
                break;

            // A 500 body is not read.
            case INTERNAL_SERVER_ERROR:
                logger.error("FALLBACK_TEL", "Request PIN fails: SERVER ERROR");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR));
                break;

            default:
                logger.error("FALLBACK_TEL", "Request PIN fails: UNSPECIFIED");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                break;

        }
    }

    private void decodeResponse(String response, Completion completion) {

        try {
            logger.debug("FALLBACK_TEL", "Decoding response PIN...");

            Type type = new TypeToken<GetTokenResponse>() {}.getType();
            // Gson returns null for a null or empty body, which makes the next line throw
            // NullPointerException and end in DECODING.
            GetTokenResponse responseModel = new Gson().fromJson(response,type);

            // A missing "data" object also throws NullPointerException here, which is caught
            // below.
            String token = responseModel.data.token;

            // An empty or absent token falls back to the gateway request ID. For example,
            // {"data":{"token":"","gateway_response":{"request_id":"r1"}}} yields "r1". If
            // gateway_response is absent, the dereference throws and the result is DECODING.
            if (TextUtils.isEmpty(token)){
                token = responseModel.data.gatewayResponse.requestId;
            }

            // When both sources are empty the result is INVALID_DATA, which is kept apart from
            // DECODING for malformed or incomplete JSON.
            if (!TextUtils.isEmpty(token)) {
                logger.info("FALLBACK_TEL", "Request PIN success");
                completion.onSuccess(token);

            } else {
                logger.error("FALLBACK_TEL", "Request PIN fails: INVALID TOKEN");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            }

        } catch (JsonParseException | NullPointerException e) {
            logger.error("FALLBACK_TEL", "Request PIN fails: DECODING ERROR");
            completion.onFailure( new InternalCommonError(InternalCommonErrorCode.DECODING));
        }
    }

    /**
     * Serialized as {"phone":..., "mode":...}.
     */
    private static final class Request implements Serializable {

        @SerializedName("phone")
        private final String phoneNumber;
        @SerializedName("mode")
        private final String mode;

        Request(String phoneNumber, String mode) {
            this.phoneNumber = phoneNumber;
            this.mode = mode;
        }
    }

    /**
     * Fields without SerializedName map to JSON keys of the same name, here "data" and, below,
     * "token".
     */
    private static final class GetTokenResponse implements Serializable {
        private GetTokenData data;
    }

    private static final class GetTokenData implements Serializable {
        @SerializedName("gateway_response")
        private GatewayResponse gatewayResponse;
        private String token;

    }

    private static final class GatewayResponse implements Serializable {

        @SerializedName("request_id")
        private String requestId;
    }
}
