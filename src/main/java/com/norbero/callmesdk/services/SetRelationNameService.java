/*
 * Renames a place's relation in two steps. First the trimmed name is POSTed to a private endpoint
 * keyed by the place's channel id. Only after the server answers OK is the local Place renamed and
 * saved through IPlaceChanger. The public setRelationName validates the name and chains the two
 * private steps, and the caller's RenameCompletion receives exactly one success or failure. A name
 * that is blank after trimming fails before any request is made, and a server rejection leaves the
 * local place untouched.
 */
package com.norbero.callmesdk.services;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalPlaceServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.internalinterfaces.ISetRelationNameService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.util.HashMap;
import java.util.Map;

public final class SetRelationNameService implements ISetRelationNameService {

    /**
     * The channel id is appended as a final path segment, for example baseUrl + this path +
     * "/abc123".
     */
    private static final String ENDPOINT =
            "/tool/callmeapi/private/set_my_relation_name";

    private final ILogger logger;
    private final IHTTPClient client;
    private final IPlaceChanger placeChanger;
    private final String baseUrl;

    public SetRelationNameService(String baseUrl,
                           IHTTPClient client,
                           IPlaceChanger placeChanger) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.placeChanger = placeChanger;
        // The logger is the shared SDK singleton rather than an injected dependency.
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void setRelationName(String newName, Place place,
                                final RenameCompletion completion) {
        // newName must be non-null, because trim() is called on it directly. " Bob " becomes
        // "Bob", while "   " becomes "" and is rejected below.
        newName = newName.trim();
        if (TextUtils.isEmpty(newName)) {
            logger.debug("RELATION_NAME", "Cannot set relation name. Invalid name: " + newName);
            completion.onFailure(new InternalPlaceServiceError(PlaceServiceErrorCode.INVALID_NAME));
            return;
        }
        // The parameter was reassigned above, so it is copied into an effectively final local that
        // the anonymous callback can capture.
        final String trimmedName = newName;
        // Calls the private overload that takes a channel id String, not this method recursively;
        // the local update runs only from its onSuccess.
        setRelationName(newName, place.getChannelId(), new RenameCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("RELATION_NAME", "Successfully set relation name. Updating it...");
                updateName(trimmedName, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("RELATION_NAME", "Set relation name failed due to error " + error);
                completion.onFailure(error);
            }
        });
    }

    private void setRelationName(String newName,
                                 String channelId,
                                 final RenameCompletion completion) {
        String url = baseUrl + ENDPOINT + "/" + channelId;
        String body = makeBody(newName);
        // No headers are passed for this request.
        client.post(url, null, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String body) {
                // OK succeeds and 401 maps to UNAUTHORIZED; any other status, such as 500, maps to
                // INVALID_DATA.
                if (statusCode == HTTPStatusCodes.OK) {
                    logger.debug("RELATION_NAME", "Successfully set relation name");
                    completion.onSuccess();
                } else if (statusCode == HTTPStatusCodes.UNAUTHORIZED) {
                    logger.error("RELATION_NAME", "Failed to set relation name: 401 UNAUTHORIZED");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                } else {
                    logger.error("RELATION_NAME", "Failed to set relation name. Status code: " + statusCode);
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                }
            }

            @Override
            public void onFailure(InternalSDKError exception) {
                logger.error("RELATION_NAME", "Failed to set relation name due to exception " + exception.getMessage());
                completion.onFailure(exception);
            }
        });
    }

    private void updateName(final String newName,
                            Place place,
                            final RenameCompletion completion) {
        // The old name is kept only for the success log line.
        final String oldName = place.getName();
        // The Place object is changed in memory before placeChanger persists it.
        place.setName(newName);
        // The changer signals success with a null exception and failure with a non-null one.
        placeChanger.change(place, exception -> {
            if (exception != null) {
                logger.error("RELATION_NAME", "An error occurred while updating place name: " + exception);
                completion.onFailure(exception);
            } else {
                logger.debug("RELATION_NAME", "Successfully updated place " + place.getId() + " name from " + oldName + " to " + newName);
                completion.onSuccess();
            }
        });
    }

    /**
     * Produces for example {"relation_name":"Bob"}.
     */
    private String makeBody(String relationName) {
        Map<String, String> map = new HashMap<>();
        map.put("relation_name", relationName);
        return new Gson().toJson(map);
    }
}
