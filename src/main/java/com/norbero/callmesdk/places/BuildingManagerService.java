/*
 * Fetches a place's building-manager email from a private cloud endpoint keyed by place uid and
 * channel number. The HTTP status is mapped to a Result. OK is parsed for data.email, UNAUTHORIZED
 * gives an UNAUTHORIZED error, and any other status gives UNSPECIFIED. Transport failures pass
 * through unchanged, and every branch calls the completion once.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IBuildingManagerService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;

public class BuildingManagerService implements IBuildingManagerService {

    private final static String TAG_LOG = "PLACE_INFO";

    private final IHTTPClient client;
    private final ILogger logger;
    private final String baseURL;

    public BuildingManagerService(IHTTPClient client, String baseURL) {
        this.client = client;
        this.baseURL = baseURL;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getContact(IPlace iPlace, Completion<String> completion) {
        // The cast requires a Place. Any other IPlace implementation throws ClassCastException
        // before a request is made.
        Place place = (Place) iPlace;
        int channelNumber = place.getChannelNumber();
        String placeUid = place.getUid();
        // For uid "abc" and channel 2, the URL is baseURL followed by
        // /tool/callmeapi/private/get_building_manager_by_channel_number/abc/2.
        String url = baseURL + String.format("/tool/callmeapi/private/get_building_manager_by_channel_number/%s/%s",
                placeUid, channelNumber);
        client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String responseBody) {
                switch (statusCode) {
                    case UNAUTHORIZED -> {
                        logger.error(TAG_LOG, "Unauthorized to retrieve administrator email for place: " + placeUid);
                        completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED)));
                    }
                    case OK -> {
                        String email;
                        try {
                            logger.debug(TAG_LOG, "Successful retrieve administrator email for place: " + placeUid);
                            // mapResponse throws NullPointerException itself if the body parses to
                            // null or lacks data. That lands in the same INVALID_DATA handler as a
                            // null email.
                            email = mapResponse(responseBody);
                            if (email == null) {
                                // A null email is turned into an exception so it reuses the
                                // warning-and-INVALID_DATA path below.
                                throw new NullPointerException();
                            }
                        } catch (JsonSyntaxException e) {
                            logger.error(TAG_LOG, "Failed to get administrator email from cloud for place " + placeUid + " JSON syntax exception");
                            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
                            // The return keeps the success result below from also being delivered
                            // after an error.
                            return;
                        } catch (NullPointerException e) {
                            logger.warning(TAG_LOG, "Administrator email is null for place " + placeUid);
                            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
                            return;
                        }
                        completion.onResult(Result.success(email));
                    }
                    default -> {
                        logger.debug(TAG_LOG, "An error occurred to retrieve administrator email for place: " + placeUid);
                        completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
                    }
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.debug(TAG_LOG, "An error occurred to retrieve administrator email for place: " + placeUid);
                completion.onResult(Result.error(error));
            }
        });
    }


    /**
     * The expected JSON shape is {"data":{"email":...}}. A new Gson is created on each call.
     */
    private String mapResponse(String responseBody) {
        Type type = new TypeToken<GetEmailResponse>() {
        }.getType();
        GetEmailResponse response = new Gson().fromJson(responseBody, type);
        return response.data.email;
    }

    private final class GetEmailResponse implements Serializable {
        private GetEmailData data;
    }

    private final class GetEmailData implements Serializable {
        private String email;
    }
}
