/*
 * Unassigns a phone number from a channel on the backend. remove builds a JSON body from the
 * number and the channel ID, POSTs it to the unassign endpoint under the injected base URL, and
 * reports the outcome through the caller's Completion. Transport failures are forwarded unchanged.
 * An answered request becomes success or a common error by its status code alone, and the response
 * body is never read.
 */
package com.norbero.callmesdk.phonenumber;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneNumberRemoverService;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PhoneNumberRemoverService implements IPhoneNumberRemoverService {

    /**
     * Appended directly to baseUrl, so a baseUrl ending in a slash would give a doubled slash.
     */
    private static final String REMOVE_ENDPOINT = "/tool/callmeapi/private/phone/unassign_channel";
    private final IHTTPClient client;
    private final String baseUrl;
    private final ILogger logger;

    public PhoneNumberRemoverService(IHTTPClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.logger = SdkLogger.getInstance();
    }


    @Override
    public void remove(String phoneNumber, String channelId, Completion completion) {
        String url = baseUrl + REMOVE_ENDPOINT;
        // Only a JSON content type header is set for the request.
        Map<String,String> headers = new HashMap<String,String>(){{
            put("Content-Type", "application/json");

        }};
        // This is null when either argument is empty, and the post below still goes out with that
        // null body.
        String body = createBody(phoneNumber, channelId);

        client.post(url,headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes httpStatusCode, String response) {
                // The response body is dropped, and only the status decides the result.
                mapResponse(httpStatusCode, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error( "FALLBACK_TEL", "Remove phone number to place fails");
                completion.onFailure(error);
            }
        });
    }

    private String createBody(String phoneNumber, String channelId) {

        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(channelId)) {
            return null;
        }

        // Gson writes the fields under their SerializedName keys. For example, number "+100" and
        // channel "c1" give {"gsm_fallback":"+100","channel_id":"c1"}.
        Request request = new Request(phoneNumber,channelId);
        return new Gson().toJson(request);
    }


    private void mapResponse(HTTPStatusCodes httpStatusCode, Completion completion) {
        // Only 200 counts as success. A 400 gives BAD_REQUEST, 403 gives FORBIDDEN and 500 gives
        // BACKEND_ERROR, while every other status, such as 404, becomes UNSPECIFIED.
        switch(httpStatusCode){
            case OK:
                logger.debug( "FALLBACK_TEL", "Remove phone number to place success");
                completion.onSuccess();
                break;
            case BAD_REQUEST:
                logger.error( "FALLBACK_TEL", "Remove phone number to place fails: BAD REQUEST");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.BAD_REQUEST));
                break;
            case FORBIDDEN:
                logger.error( "FALLBACK_TEL", "Remove phone number to place fails: FORBIDDEN");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.FORBIDDEN));
                break;
            case INTERNAL_SERVER_ERROR:
                logger.error( "FALLBACK_TEL", "Remove phone number to place fails: SERVER ERROR");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR));
                break;
            default:
                logger.error( "FALLBACK_TEL", "Remove phone number to place fails: UNSPECIFIED");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                break;

        }
    }

    /**
     * Holds the payload that createBody serializes; it is never read back.
     */
    private final class Request implements Serializable {

        @SerializedName("gsm_fallback")
        private final String phoneNumber;
        @SerializedName("channel_id")
        private final String channelId;

        Request(String phoneNumber, String channelId) {
            this.phoneNumber = phoneNumber;
            this.channelId = channelId;
        }
    }

}
