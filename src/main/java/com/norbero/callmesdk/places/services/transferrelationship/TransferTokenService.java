/*
 * Fetches a relationship transfer token for a place over HTTP GET and wraps it in an
 * InvitationToken addressed to the receiving user. Local checks on ownership and on the place/user
 * channel match run first and fail without a network call. The response status is mapped to
 * success or to an InternalCommonError. On OK, the nested Output class parses the JSON body and
 * rejects a missing or empty token. The keepRelations flag is sent to the server as a query
 * parameter.
 */
package com.norbero.callmesdk.places.services.transferrelationship;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.errors.external.codes.SharedUsersServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalSharedUsersServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.InvitationToken;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.BaseInvitationToken;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.places.PlaceUser;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;

public class TransferTokenService implements ITransferTokenService {
    private static final String ENDPOINT_URL = "/tool/callmeapi/private/get_transfer_token";
    private final IHTTPClient client;
    private final String baseUrl;

    private final ILogger logger;

    public TransferTokenService(IHTTPClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getTransferToken(Place placeOut,
                                 PlaceUser placeUserIn,
                                 boolean keepRelations,
                                 Completion completion) {
        // Rejected only when neither the place nor the incoming user has the OWNER relation; if
        // either one is owner, the request proceeds.
        if (placeOut.getRelation() != IPlace.Relation.OWNER && placeUserIn.getRelation() != IPlace.Relation.OWNER) {
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
            return;
        }

        final String channelId = placeOut.getChannelId();

        // The user must belong to the same channel as the place, compared as exact strings; a
        // mismatch fails with PLACE_AND_USER_MISMATCH.
        if (!channelId.equals(placeUserIn.getChannelID())) {
            completion.onFailure(new InternalSharedUsersServiceError(SharedUsersServiceErrorCode.PLACE_AND_USER_MISMATCH));
            return;
        }

        final String keepRelationsString = keepRelations ? "true" : "false";

        // Example: channel "42" with keepRelations true gives baseUrl + ENDPOINT_URL +
        // "/42?keep_relations=true".
        final String url = baseUrl + ENDPOINT_URL + "/" + channelId + "?keep_relations=" + keepRelationsString;

        client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String body) {
                try {
                    switch (statusCode) {
                        case OK: {
                            // Parsing can throw InternalSDKError, which the catch below turns into
                            // onFailure instead of letting it reach the client.
                            Output output = Output.fromResponse(body);
                            // The token combines the receiving user's complete name, the server
                            // token and the source place's model name.
                            InvitationToken invitationToken = BaseInvitationToken.transfer(
                                    placeUserIn.getCompleteName(),
                                    output.transferToken,
                                    placeOut.getModel().getModelName());
                            completion.onSuccess(invitationToken);
                        }
                        break;
                        case UNAUTHORIZED: {
                            logger.error("TRANSFER_TOKEN", "Cannot get transfer token due to UNAUTHORIZED");
                            throw new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED);
                        }
                        case FORBIDDEN: {
                            logger.error("TRANSFER_TOKEN", "Cannot get transfer token due to FORBIDDEN");
                            throw new InternalCommonError(InternalCommonErrorCode.FORBIDDEN);
                        }
                        case BAD_REQUEST: {
                            logger.error("TRANSFER_TOKEN", "Cannot get transfer token due to BAD REQUEST");
                            throw new InternalCommonError(InternalCommonErrorCode.BAD_REQUEST);
                        }
                        // Statuses without their own case end as UNSPECIFIED.
                        default: {
                            logger.error("TRANSFER_TOKEN", "Cannot get transfer token due to " + statusCode + " HTTPS error");
                            throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
                        }
                    }
                } catch (InternalSDKError error) {
                    completion.onFailure(error);
                } catch (Exception e) {
                    // Any other exception is wrapped in RuntimeException and propagates out of
                    // onSuccess, so the completion is not called for it.
                    throw new RuntimeException(e);
                }
            }

            // Transport errors reach the caller unchanged.
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    /**
     * Holds the single value extracted from a successful response body.
     */
    private static class Output {
        private final String transferToken;

        private Output(String transferToken) {
            this.transferToken = transferToken;
        }

        /**
         * Expects a body shaped like {"data":{"transfer_token":"..."}}; a null body, missing data,
         * an empty token or malformed JSON all become UNSPECIFIED.
         */
        static Output fromResponse(String response) throws InternalSDKError {
            try {
                Gson gson = new Gson();
                // Gson returns null for null or empty input, which the following check catches.
                CodingKeys info = gson.fromJson(response, CodingKeys.class);
                if (
                        info == null ||
                                info.data == null ||
                                TextUtils.isEmpty(info.data.transferToken)) {
                    throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
                }
                return new Output(info.data.transferToken);
            } catch (JsonSyntaxException error) {
                throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
            }
        }

        /**
         * Mirrors the top-level JSON object; only the data key is read.
         */
        private static class CodingKeys implements Serializable {
            private DataCodingKeys data;
        }

        /**
         * Maps the nested transfer_token key.
         */
        private static class DataCodingKeys implements Serializable {
            @SerializedName("transfer_token")
            private String transferToken;
        }
    }
}
