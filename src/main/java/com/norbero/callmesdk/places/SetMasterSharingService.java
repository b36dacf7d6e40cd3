/*
 * Posts a device uid, channel number and channel name as a JSON object to a fixed endpoint under
 * the base URL. The HTTP status is translated into success or a typed error and delivered through
 * the caller's completion, while transport errors are passed through unchanged.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalPlaceServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.util.HashMap;
import java.util.Map;

public final class SetMasterSharingService implements ISetMasterSharingService {

    private static final String ENDPOINT = "/tool/callmeapi/private/set_master_sharing_UID_channel_number/";

    private final IHTTPClient client;
    private final String baseURL;
    private final ILogger logger;

    public SetMasterSharingService(final String baseURL,
                                   final IHTTPClient client) {
        this.baseURL = baseURL;
        this.client = client;
        this.logger = SdkLogger.getInstance();
    }

    /**
     * Status mapping: 200 succeeds, 401 gives UNAUTHORIZED, 403 gives MASTER_ALREADY_SET, and any
     * other status gives INVALID_DATA; the response body is never read.
     */
    @Override
    public void set(int channelNumber, String deviceUID, String channelName, Completion completion) {
        final String endpoint = baseURL + ENDPOINT;

        // The double-brace form builds an anonymous HashMap subclass that holds only the JSON
        // content-type header.
        final Map<String, String> headers = new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};

        final String body = createBody(deviceUID, channelNumber, channelName);

        client.post(endpoint, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes responseStatusCode, String responseData) {
                logger.debug("PLACES", "Set master sharing completed with code " + responseStatusCode);

                if (responseStatusCode == HTTPStatusCodes.OK) {
                    completion.onSuccess();
                } else if (responseStatusCode == HTTPStatusCodes.UNAUTHORIZED) {
                    logger.error("PLACES", "Set master sharing failed with error UNAUTHORIZED");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                } else if (responseStatusCode == HTTPStatusCodes.FORBIDDEN) {
                    logger.error("PLACES", "Set master sharing failed with error MASTER ALREADY SET");
                    completion.onFailure(new InternalPlaceServiceError(PlaceServiceErrorCode.MASTER_ALREADY_SET));
                } else {
                    logger.error("PLACES", "Set master sharing failed with error INVALID DATA");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Set master sharing failed due to exception " + error.getMessage());
                completion.onFailure(error);
            }
        });
    }

    /**
     * Builds the body from a map so that Gson emits three fields and keeps the channel number
     * numeric. For example, uid "A1", channel 3 and name "Door" give
     * {"uid":"A1","channel_number":3,"channel_name":"Door"}, with key order following the HashMap.
     */
    private String createBody(final String uid, final int channel_number, final String channel_name) {
        final Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("channel_number", channel_number);
        params.put("channel_name", channel_name);

        return new Gson().toJson(params);
    }
}
