/*
 * Fetches the fallback-phone status of a place. getStatus issues a GET to the status endpoint with
 * the place's channel ID as the last path segment, and mapResponse either hands the body to
 * decoding or turns the HTTP status into a common error. decodeResponse unwraps the JSON "data"
 * object into a GSMFallbackInfo. Each path ends in one call to the caller's Completion, and
 * transport failures are forwarded unchanged without logging.
 */
package com.norbero.callmesdk.phonenumber;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneNumberStatusService;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;

public class PhoneNumberStatusService implements IPhoneNumberStatusService {

    /**
     * Ends with a slash because the channel ID is appended directly. For example, base "B" and
     * channel "c1" give "B/tool/callmeapi/private/phone/gsm_fallback_status/c1".
     */
    private final static String GET_STATUS_ENDPOINT = "/tool/callmeapi/private/phone/gsm_fallback_status/";
    private final IHTTPClient client;
    private final String baseUrl;
    private final ILogger logger;

    public PhoneNumberStatusService(IHTTPClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getStatus(Place place, final Completion completion) {
        // place must not be null, because getChannelId is called before any request is made.
        logger.debug("FALLBACK_TEL", "Getting status fallback to place "+ place.getChannelId() + "...");
        String url = baseUrl + GET_STATUS_ENDPOINT + place.getChannelId();
        // No headers are passed for this GET.
        client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes httpStatusCode, String response) {
                mapResponse(httpStatusCode, response, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    private void mapResponse(HTTPStatusCodes httpStatusCode, String response, Completion completion) {
        // Only 200 leads to decoding. A 404 gives NOT_FOUND and 500 gives BACKEND_ERROR, while
        // every other status becomes UNSPECIFIED.
        switch (httpStatusCode) {
            case OK:
                logger.debug( "FALLBACK_TEL", "Get status fallback to place success");
                decodeResponse(response, completion);
                break;
            case NOT_FOUND:
                logger.error( "FALLBACK_TEL", "Get status fallback to place fails: NOT FOUND");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND));
                break;
            case INTERNAL_SERVER_ERROR:
                logger.error( "FALLBACK_TEL", "Get status fallback to place fails: INTERNAL BACKEND ERROR");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR));
                break;
            default:
                logger.error( "FALLBACK_TEL", "Get status fallback to place fails: UNSPECIFIED");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                break;
        }
    }

    /**
     * Catches only JsonSyntaxException. An empty or null response makes Gson return null, which
     * is reported as invalid data.
     */
    private void decodeResponse(String response, Completion completion) {

        try {
            Type type = new TypeToken<Response>() {}.getType();
            Response responseModel = new Gson().fromJson(response,type);
            if (responseModel == null) {
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                return;
            }
            // A body without a "data" key still decodes but leaves info null, so onSuccess can
            // receive null. PhoneNumberStatusUpdater passes such a null on without saving
            // anything.
            completion.onSuccess(responseModel.info);

        } catch (JsonSyntaxException e) {
            logger.warning("GDPR", "Decode response fails: " + e.getMessage());
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
        }
    }

    /**
     * Matches the JSON top level, and only its "data" object is kept.
     */
    private static final class Response implements Serializable {

        @SerializedName("data")
        private GSMFallbackInfo info;
    }
}
