/*
 * Asks the backend to link a fallback phone number and its enabled flag to a channel. assign
 * builds the URL, a JSON Content-Type header and a body from Request, then posts it. It hands the
 * HTTP status to mapResponse, which turns it into one success or one typed failure. Transport
 * failures from the client are forwarded unchanged, and the response body is never read.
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
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneNumberAssignerService;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PhoneNumberAssignerService implements IPhoneNumberAssignerService {
    /**
     * Appended to baseUrl as is with no separator added, so a baseUrl ending in a slash gives a
     * double slash in the path.
     */
    private static final String ASSIGN_ENDPOINT = "/tool/callmeapi/private/phone/assign_channel";

    private final String baseUrl;
    private final IHTTPClient client;

    private final ILogger logger;

    public PhoneNumberAssignerService(IHTTPClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void assign(String phoneNumber, boolean enabled, String channelId, IPhoneNumberAssignerService.Completion completion) {
        String url = baseUrl + ASSIGN_ENDPOINT;
        // Double-brace initialization makes an anonymous HashMap subclass holding just the
        // Content-Type header.
        Map<String, String> headers = new HashMap<String, String>() {
            {
                put("Content-Type", "application/json");
            }
        };
        // The body is null when the phone number or channel id is null or empty, and that null is
        // still posted.
        String body = createBody(phoneNumber, enabled, channelId);
        // onSuccess means a response arrived with some status, not that the assignment worked;
        // mapResponse decides that.
        client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes httpStatusCode, String data) {
                mapResponse(httpStatusCode, data, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("FALLBACK_TEL", "Assign phone number to place fails");
                completion.onFailure(error);
            }
        });
    }

    /*
     * {
     *  "gsm_fallback": "+391234567890",
     *  "channel_id": "channelId",
     *  "gsm_fallback_enabled": true
     * }
     * */
    private String createBody(String phoneNumber, boolean enable, String channelId) {
        // Only the two strings are checked; the enabled flag goes into the body whether true or
        // false.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(channelId)) {
            Request request = new Request(phoneNumber, enable, channelId);
            Gson gson = new Gson();
            // Gson uses the @SerializedName keys on Request, giving the JSON shape shown above.
            return gson.toJson(request);
        }
        return null;
    }

    /**
     * Only OK counts as success. BAD_REQUEST, FORBIDDEN and INTERNAL_SERVER_ERROR map to
     * BAD_REQUEST, FORBIDDEN and BACKEND_ERROR, and every other status lands in default as
     * UNSPECIFIED. jsonString is not used.
     */
    private void mapResponse(HTTPStatusCodes statusCode, String jsonString, IPhoneNumberAssignerService.Completion completion) {
        switch (statusCode) {
            case OK: {
                logger.debug("FALLBACK_TEL", "Assign phone number to place success");
                completion.onSuccess();
                break;
            }
            case BAD_REQUEST: {
                logger.error("FALLBACK_TEL", "Assign phone number to place fails: BAD REQUEST");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.BAD_REQUEST));
                break;
            }
            case FORBIDDEN: {
                logger.error("FALLBACK_TEL", "Assign phone number to place fails: FORBIDDEN");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.FORBIDDEN));
                break;
            }
            case INTERNAL_SERVER_ERROR: {
                logger.error("FALLBACK_TEL", "Assign phone number to place fails: SERVER ERROR");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR));
                break;
            }
            default: {
                logger.error("FALLBACK_TEL", "Assign phone number to place fails: UNSPECIFIED");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                break;
            }
        }
    }

    private final class Request implements Serializable {
        @SerializedName("gsm_fallback")
        private final String phoneNumber;

        @SerializedName("channel_id")
        private final String channelId;

        @SerializedName("gsm_fallback_enabled")
        private boolean enable;

        Request(String phoneNumber, boolean enable, String channelId) {
            this.phoneNumber = phoneNumber;
            this.channelId = channelId;
            this.enable = enable;
        }
    }
}
