/*
 * Requests a sharing invitation token for a channel with an HTTP GET and turns the reply into
 * either an InvitationToken or an SDK error passed to the caller's completion. The request URL is
 * baseUrl, then ENDPOINT, then channelId. The client callback branches on the status code: 200
 * parses the JSON body into Response and ResponseData, 401 maps to UNAUTHORIZED, 403 is parsed
 * into ErrorResponse to detect the maximum-sharings case, and any other status maps to
 * INVALID_DATA. Transport failures forward the client's error unchanged. The nested private types
 * exist only as Gson targets for these bodies.
 */
package com.norbero.callmesdk.places.shareduser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.errors.external.codes.SharedUsersServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalSharedUsersServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.InvitationToken;
import com.norbero.callmesdk.internalinterfaces.ISharingTokenGeneratorService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.BaseInvitationToken;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;

public final class SharingTokenGeneratorService implements ISharingTokenGeneratorService<InvitationToken> {

    private static final String ENDPOINT = "/tool/callmeapi/private/get_sharing_token/";

    private final String baseUrl;
    private final IHTTPClient client;
    private final ILogger logger;

    public SharingTokenGeneratorService(String baseUrl, IHTTPClient client) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void generate(String channelId, String sender, String model, String role, Completion<InvitationToken> completion) {
        // channelId is appended straight after the trailing slash of ENDPOINT, so channelId "abc"
        // requests baseUrl + "/tool/callmeapi/private/get_sharing_token/abc".
        String url = baseUrl + ENDPOINT + channelId;
        client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String responseBody) {

                if (statusCode == HTTPStatusCodes.OK) {
                    try {
                        Response response = new Gson().fromJson(responseBody, Response.class);
                        // Gson returns null for an empty body, and data stays null when the JSON
                        // has no "data" key, so both cases end in INVALID_DATA.
                        if (response != null && response.data != null) {
                            // Only data is checked for null; sharing_token is passed on as parsed,
                            // together with the caller's sender and model.
                            completion.onSuccess(BaseInvitationToken.sharing(sender, response.data.sharing_token, model));
                            logger.debug("SHARED_USERS", "Correctly generated sharing token");
                        } else {
                            logger.error("SHARED_USERS", "Cannot generate sharing token. Data is null");
                            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                        }
                    } catch (JsonSyntaxException e) {
                        logger.error("SHARED_USERS", "Cannot generate sharing token. An error occurred while parsing JSON response: " + e.getMessage());
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DECODING));
                    } catch (InternalCommonError e) {
                        // An InternalCommonError raised inside the try block is forwarded
                        // unchanged rather than wrapped in another error.
                        completion.onFailure(e);
                    }
                } else if (statusCode == HTTPStatusCodes.UNAUTHORIZED) {
                    logger.error("SHARED_USERS", "Cannot generate sharing token: 401 UNAUTHORIZED");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                } else if (statusCode == HTTPStatusCodes.FORBIDDEN) {
                    try {
                        ErrorResponse errorResponse = new Gson().fromJson(responseBody, ErrorResponse.class);
                        // Gson maps the JSON string "ReachedMaximumSharings" to
                        // MAX_SHARINGS_REACHED through @SerializedName and leaves unrecognised
                        // strings as null, so any other result code takes the else branch.
                        if (errorResponse != null && errorResponse.result_code == Reason.MAX_SHARINGS_REACHED) {
                            logger.error("SHARED_USERS", "Cannot generate sharing token: max sharings reached! (403 FORBIDDEN)");
                            completion.onFailure(new InternalSharedUsersServiceError(SharedUsersServiceErrorCode.MAX_SHARING_REACHED));
                        } else {
                            logger.error("SHARED_USERS", "Cannot generate sharing token: received 403 FORBIDDEN but was not able to parse a known error response");
                            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                        }
                    } catch (JsonSyntaxException e) {
                        // A malformed 403 body is reported as INVALID_DATA, the same code used
                        // when the body parses but carries no known reason.
                        logger.error("SHARED_USERS", "An exception occurred while trying to parse error while generating sharing token: " + e.getMessage() + ". Result code: " + statusCode);
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    }
                } else {
                    logger.error("SHARED_USERS", "Cannot generate sharing token. Error code: " + statusCode);
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Network or client-level failures carry no status code and reach the caller as
                // the client produced them.
                completion.onFailure(error);
            }
        });
    }

    private static final class Response implements Serializable {
        private ResponseData data;
    }

    private static final class ResponseData implements Serializable {
        private String sharing_token;
    }

    /**
     * Expects a 403 body shaped like {"result_code":"ReachedMaximumSharings"}.
     */
    private static final class ErrorResponse implements Serializable {
        private Reason result_code;
    }

    enum Reason {
        @SerializedName("ReachedMaximumSharings")
        MAX_SHARINGS_REACHED("ReachedMaximumSharings");

        private final String reason;

        Reason(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }
}
