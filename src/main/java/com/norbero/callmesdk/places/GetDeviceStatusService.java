/*
 * Fetches one device's status from the cloud: the UID is added as a path segment after the
 * get_device_status endpoint, the URL is sent with a GET through the HTTP client, and the status
 * code and body are mapped to a DeviceStatus or an internal error. Transport failures from the
 * client reach the caller unchanged, while URL and response problems are reported with the codes
 * chosen here and in mapResponse.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;
import com.norbero.callmesdk.utility.Utils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class GetDeviceStatusService implements IGetDeviceStatusService {

    private static final String GET_DEVICE_STATUS_ENDPOINT = "/tool/callmeapi/private/get_device_status/";

    private final String baseURL;
    private final IHTTPClient client;
    private final ILogger logger;

    public GetDeviceStatusService(String baseURL, IHTTPClient client) {

        this.baseURL = baseURL;
        this.client = client;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getStatusForUID(String uid, Completion completion) {

        logger.debug("PLACES", "Getting status for UID " + uid + "...");
        String url;
        try {
            url = Utils.createUrl(baseURL, GET_DEVICE_STATUS_ENDPOINT, List.of(uid), null);
        } catch (InternalSDKError e) {
            // A URL creation error is reported as INVALID_DATA rather than passed on.
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            return;
        }
        client.get(url, null, new IHTTPClient.Completion() {

            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String responseBody) {
                mapResponse(statusCode, responseBody, uid, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    private void mapResponse(HTTPStatusCodes statusCode, String responseBody, String uid, Completion completion) {

        switch (statusCode) {
            case OK: {

                DeviceStatus status;
                try {
                    // The body is expected as a JSON object whose data member holds the three
                    // status fields.
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response response = new Gson().fromJson(responseBody, type);

                    status = mapDeviceStatus(response.data);

                } catch (JsonSyntaxException | NullPointerException e) {

                    logger.error("PLACES", "Fail to decode response for status. " + e.getMessage());
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    // This break skips the success call below, so the caller gets exactly one
                    // callback.
                    break;
                }
                logger.debug("PLACES", "Got status for UID " + uid);
                completion.onSuccess(status);
                break;
            }

            case UNAUTHORIZED:
                logger.error("PLACES", "Fail to got status for UID " + uid + ": UNAUTHORIZED");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                break;

            case NOT_FOUND:
                logger.error("PLACES", "Fail to got status for UID " + uid + ": NOT FOUND");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND));
                break;

            // Every status other than OK, UNAUTHORIZED and NOT_FOUND ends as INVALID_DATA.
            default:
                logger.error("PLACES", "Fail to got status for UID " + uid + ": INVALID DATA");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                break;
        }
    }

    /**
     * Gson parses JSON strings in the map as String and booleans as Boolean, which these casts
     * rely on.
     */
    private DeviceStatus mapDeviceStatus(Map<String, Object> data) {

        return new DeviceStatus((String) data.get("device_status"),
                (String) data.get("installation_name"),
                (Boolean) data.get("has_owner"));
    }

    /**
     * Gson fills data by reflection; only this member of the response is read.
     */
    private static final class Response implements Serializable {

        private Map<String, Object> data;
    }
}
