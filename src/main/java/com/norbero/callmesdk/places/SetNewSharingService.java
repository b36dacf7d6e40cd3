/*
 * Redeems a sharing token by posting to an endpoint under the base URL, and returns the added
 * place's identifying info taken from the reply's data field. A push token is fetched first and
 * appended as a query parameter; if fetching it fails, the request still goes out without one. The
 * HTTP status and parse outcome are mapped to InternalResult values delivered through the caller's
 * completion.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IPushTokenLoader;
import com.norbero.callmesdk.internalinterfaces.InternalCompletion;
import com.norbero.callmesdk.internalinterfaces.InternalResult;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class SetNewSharingService implements ISetNewSharing {

    private static final String ENDPOINT = "/tool/callmeapi/private/set_new_sharing";

    private final IHTTPClient client;
    private final String baseURL;
    private final IPushTokenLoader pushTokenLoader;
    private final ILogger logger;

    public SetNewSharingService(final String baseURL,
                                final IHTTPClient client,
                                final IPushTokenLoader pushTokenLoader) {

        this.baseURL = baseURL;
        this.client = client;
        this.pushTokenLoader = pushTokenLoader;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void setNewSharing(String sharingToken, InternalCompletion<AddedPlaceInfo> completion) {
        logger.debug("PLACES", "Getting push token for set new sharing...");
        // Both callbacks go on to post, so a push token failure never aborts the sharing request.
        this.pushTokenLoader.getToken(new IPushTokenLoader.Completion() {
            @Override
            public void onSuccess(String pushToken) {
                logger.debug("PLACES", "Successfully got token for set new sharing. Building URL...");
                final String url = buildURL(sharingToken, pushToken);
                post(url, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.warning("PLACES", "Failed to get token for set new sharing. Building URL...");
                final String url = buildURL(sharingToken, null);
                post(url, completion);
            }
        });
    }

    /**
     * The push token names the device the server should leave out of its sharing notification, as
     * the log below states. Example: sharing token "abc" and push token "xyz" give baseURL
     * followed by /tool/callmeapi/private/set_new_sharing/abc?pn-token=xyz. A null push token
     * leaves only the path.
     */
    private String buildURL(final String sharingToken, final String ignorePN) {
        final String url = baseURL + ENDPOINT + "/" + sharingToken;
        if (ignorePN != null) {
            return url + "?pn-token=" + ignorePN;
        } else {
            logger.error("PLACES", "No push token sent to be excluded from sharing push notification! All users will receive the push notification");
            return url;
        }
    }

    private void post(String url, InternalCompletion<AddedPlaceInfo> completion) {
        final Map<String, String> headers = new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};

        // All input travels in the URL, so the body is empty despite the JSON content type.
        final String body = "";

        client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes responseStatusCode, String responseData) {
                logger.debug("PLACES", "Set new sharing completed with code " + responseStatusCode);

                // Only a 200 reply is parsed, and a parse failure there yields DECODING rather
                // than INVALID_DATA. A 401 status gives UNAUTHORIZED, and every other status gives
                // INVALID_DATA.
                if (responseStatusCode == HTTPStatusCodes.OK) {
                    try {
                        // If the response has no "data" field, the result is success with null,
                        // not an error. An empty body is treated as a parse failure.
                        Response response = new Gson().fromJson(responseData, Response.class);
                        if (response == null) {
                            throw new JsonSyntaxException("Empty set new sharing response");
                        }
                        final AddedPlaceInfo addedPlaceInfo = response.data;
                        completion.onResult(InternalResult.success(addedPlaceInfo));
                    } catch (JsonSyntaxException e) {
                        logger.error("PLACES", "Set new sharing failed with error INVALID DATA, due to exception " + e.getMessage());
                        completion.onResult(InternalResult.error(new InternalCommonError(InternalCommonErrorCode.DECODING)));
                    }
                } else if (responseStatusCode == HTTPStatusCodes.UNAUTHORIZED) {
                    logger.error("PLACES", "Set new sharing failed with error UNAUTHORIZED");
                    completion.onResult(InternalResult.error(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED)));
                } else {
                    logger.error("PLACES", "Set new sharing failed with error INVALID DATA");
                    completion.onResult(InternalResult.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Transport errors are passed through unchanged.
                logger.error("PLACES", "Set new sharing failed with exception " + error.getMessage());
                completion.onResult(InternalResult.error(error));
            }
        });
    }

    /**
     * A split success and failure callback shape; setNewSharing itself reports through a single
     * InternalCompletion result instead.
     */
    public interface Completion {
        void onSuccess(AddedPlaceInfo newPlace);

        void onFailure(InternalSDKError error);
    }

    /**
     * Gson envelope for the reply; only data is mapped, and Gson ignores any other fields.
     */
    private static final class Response implements Serializable {
        @SerializedName("data")
        public AddedPlaceInfo data;
    }

}
