/*
 * Makes the cloud issue a new token for a place and then applies it locally. The flow runs in
 * strict order through callbacks: load the push token, POST the place's channel ID and push token
 * as JSON, turn the HTTP status and body into a token, save that token through the composite
 * license manager, and finally refresh the places. A failure at any step goes straight to the
 * caller's completion and ends the chain, so later steps never run.
 */
package com.norbero.callmesdk.forcerefresh;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IForceManageIPerCloudPlaceService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IPlaceRefresher;
import com.norbero.callmesdk.internalinterfaces.IPushTokenLoader;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.licenses.ICompositeLicenseManager;
import com.norbero.callmesdk.licenses.ILicenseSaver;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

public class ForceManageIPerCloudPlaceService implements IForceManageIPerCloudPlaceService {
    private final String urlBase;
    private final IHTTPClient client;
    private final IPushTokenLoader pushTokenLoader;
    private final ICompositeLicenseManager compositeLicense;
    private final IPlaceRefresher placeRefresher;
    private final ILogger logger = SdkLogger.getInstance();

    public ForceManageIPerCloudPlaceService(String urlBase, IHTTPClient client, IPushTokenLoader pushTokenLoader, ICompositeLicenseManager compositeLicense, IPlaceRefresher placeRefresher) {
        this.urlBase = urlBase;
        this.client = client;
        this.pushTokenLoader = pushTokenLoader;
        this.compositeLicense = compositeLicense;
        this.placeRefresher = placeRefresher;
    }

    @Override
    public void forceManageIPerCloudPlace(IPlace iPlace, Completion<Void> completion) {
        // The path is appended to urlBase as it stands, so a trailing slash on urlBase would give
        // a double slash.
        var url = this.urlBase + "/tool/callmeapi/private/force_refresh_token";

        getPushToken(result -> {
            if (result.isSuccess()) {
                // Every IPlace passed in must be the SDK's Place. Any other implementation throws
                // ClassCastException inside the token callback.
                var place = (Place) iPlace;
                // Double-brace initialization creates an anonymous HashMap subclass that holds
                // only the JSON content type.
                var headers = new HashMap<String, String>() {{
                    put("Content-Type", "application/json");
                }};
                var body = createBody(place.getChannelId(), result.getData());

                // A null body means both the channel ID and the push token were empty, so no
                // request is sent and UNSPECIFIED is reported.
                if (body == null) {
                    logger.error("FORCE_REFRESH_TOKEN", "Failed to get token");
                    completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
                    return;
                }

                // Any response that arrives with a status, including an error status, goes through
                // mapResponse. Only transport failures reach onFailure.
                client.post(url, headers, body, new IHTTPClient.Completion() {
                    @Override
                    public void onSuccess(HTTPStatusCodes code, String value) {
                        mapResponse(code, value, refreshResult -> {
                            if (refreshResult.isSuccess()) {
                                // A response without a token still counts as success, so
                                // updatePlace can receive a null token.
                                updatePlace(place, refreshResult.getData(), completion);
                            } else {
                                logger.error("FORCE_REFRESH_TOKEN", "Failed to refresh token from cloud");
                                completion.onResult(Result.error(refreshResult.getError()));
                            }
                        });
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("FORCE_REFRESH_TOKEN", "Failed to connect to cloud");
                        // The client's own error is replaced by BACKEND_ERROR.
                        completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR)));
                    }
                });
            } else {
                // The push-token error is passed on unchanged.
                completion.onResult(Result.error(result.getError()));
            }
        });
    }

    private void getPushToken(Completion<String> tokenCompletion) {
        // Without a loader the chain fails at once with INVALID_DATA, before any network call is
        // made.
        if (pushTokenLoader == null) {
            logger.error("FORCE_REFRESH_TOKEN", "Failed to refresh token from cloud: push token loader is null");
            tokenCompletion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
            return;
        }

        pushTokenLoader.getToken(new IPushTokenLoader.Completion() {
            @Override
            public void onSuccess(String token) {
                logger.debug("FORCE_REFRESH_TOKEN", "Success to refresh token from cloud");
                tokenCompletion.onResult(Result.success(token));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("FORCE_REFRESH_TOKEN", "Failed to refresh token from cloud: push token not found");
                tokenCompletion.onResult(Result.error(error));
            }
        });
    }

    /**
     * Only when both values are empty does this return null. If just one is missing, the request
     * still goes out; for example, channel "abc" with a null token gives
     * {"pn_type":"android","channel_id":"abc"}, because by default Gson leaves out null fields.
     */
    private String createBody(String channelId, String pushToken) {
        if (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(pushToken)) return null;
        var request = new Request(channelId, pushToken);
        var gson = new Gson();
        return gson.toJson(request);
    }

    /**
     * Only OK reads the body. FORBIDDEN maps to FORBIDDEN, INTERNAL_SERVER_ERROR maps to
     * BACKEND_ERROR, and every other status maps to UNSPECIFIED.
     */
    private void mapResponse(HTTPStatusCodes code, String value, Completion<String> tokenCompletion) {
        switch (code) {
            case OK:
                try {
                    // An unparsable body yields DECODING. A body parsed as JSON null or missing
                    // data also yields DECODING. Missing token gives success with null.
                    Type type = new TypeToken<ForceRefreshTokenResponse>() {
                    }.getType();
                    ForceRefreshTokenResponse response = new Gson().fromJson(value, type);
                    if (response == null || response.data == null) {
                        logger.error("FORCE_REFRESH_TOKEN", "Failed to refresh token from cloud: missing data");
                        tokenCompletion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.DECODING)));
                        // This break leaves the switch, so the success line is skipped and only
                        // one result is sent.
                        break;
                    }
                    logger.debug("FORCE_REFRESH_TOKEN", "Successfully refresh token from cloud");
                    tokenCompletion.onResult(Result.success(response.data.token));
                } catch (JsonSyntaxException e) {
                    logger.error("FORCE_REFRESH_TOKEN", "Failed to refresh token from cloud: JSON syntax exception");
                    tokenCompletion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.DECODING)));
                }

                break;
            case FORBIDDEN:
                logger.error("FORCE_REFRESH_TOKEN", "Failed to refresh token from cloud: user not allowed error");
                tokenCompletion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.FORBIDDEN)));
                break;
            case INTERNAL_SERVER_ERROR:
                logger.error("FORCE_REFRESH_TOKEN", "Failed to refresh token from cloud: internal server error");
                tokenCompletion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR)));
                break;
            default:
                logger.error("FORCE_REFRESH_TOKEN", "Failed to refresh token from cloud: generic error");
                tokenCompletion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
                break;
        }
    }

    /**
     * The places refresh runs only after the saver reports success. If the save fails, the refresh
     * is skipped and the saver's error is passed on.
     */
    private void updatePlace(Place place, String newToken, Completion<Void> completion) {
        compositeLicense.updateToken(newToken, place, new ILicenseSaver.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("FORCE_REFRESH_TOKEN", "Success to update place with new token");
                refreshPlaces(completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.debug("FORCE_REFRESH_TOKEN", "Fails to update place with new token");
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * The refreshed subsets are discarded, and success carries no data.
     */
    private void refreshPlaces(Completion<Void> completion) {
        placeRefresher.refresh(new IPlaceRefresher.Completion() {
            @Override
            public void onSuccess(Place.PlacesSubsets placesSubsets) {
                logger.debug("FORCE_REFRESH_TOKEN", "Places refresh successful during force token device");
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("FORCE_REFRESH_TOKEN", "Places refresh failed during force token device");
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * Gson writes these field names as the JSON keys, so renaming a field changes the request.
     * pn_type is always "android".
     */
    private static class Request implements Serializable {
        private final String pn_type;
        private final String channel_id;
        private final String pn_token;

        Request(String channelId, String pushToken) {
            this.pn_type = "android";
            this.channel_id = channelId;
            this.pn_token = pushToken;
        }
    }

    /**
     * Mirrors the response shape {"data":{"token":...}}. Gson fills the private fields by
     * reflection and ignores unknown keys.
     */
    private static final class ForceRefreshTokenResponse implements Serializable {
        private ForceRefreshTokenData data;
    }

    private static final class ForceRefreshTokenData implements Serializable {
        private String token;
    }
}
