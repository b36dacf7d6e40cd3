/*
 * Fetches a channel's ownership details from a private HTTP endpoint and turns them into a
 * ChannelInfo. The request posts a JSON body holding the uid and channel number to a URL built
 * from the base URL and a fixed path. If the URL or the body cannot be built, the call ends before
 * any network use. The reply is handled by status: OK is decoded with Gson into owner and
 * installer flags plus a state derived from the relationship fields, NOT_FOUND has its own error,
 * and any other status becomes UNSPECIFIED.
 */
package com.norbero.callmesdk.channel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.deviceconfiguration.firstconfiguration.decoder.ChannelInfoResponse;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.ChannelInfo;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;
import com.norbero.callmesdk.utility.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChannelInfoService implements IChannelInfoService {
    /**
     * Fixed path; the uid and channel number travel in the body, not in the URL.
     */
    private static final String ENDPOINT_GET_CHANNEL = "/tool/callmeapi/private/get_channel_info";

    private final IHTTPClient client;
    private final String baseUrl;

    private final ILogger logger;

    public ChannelInfoService(final IHTTPClient client, final String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getChannelInfo(final String uid, final int channelNumber, final Completion completion) {
        String url;
        try {
            url = Utils.createUrl(baseUrl, ENDPOINT_GET_CHANNEL, null, null);
        } catch (final InternalSDKError e) {
            completion.onFailure(e);
            return;
        }

        // Declares a JSON body, which matches what createBody produces.
        final Map<String, String> headers = new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};

        String body;
        try {
            // An empty uid fails here with ENCODING, so no request is posted.
            body = createBody(uid, channelNumber);
        } catch (final InternalSDKError e) {
            logger.error("DEVICE_FIRST_CONFIG", "Cannot encode body");
            completion.onFailure(e);
            return;
        }

        client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(final HTTPStatusCodes httpResponse, final String responseBody) {
                mapResponse(httpResponse, responseBody, completion);
            }

            @Override
            public void onFailure(final InternalSDKError error) {
                logger.error("DEVICE_FIRST_CONFIG", "Connectivity error");
                completion.onFailure(error);
            }
        });
    }

    private String createBody(final String uid, final int channelNumber) throws InternalSDKError {
        // TextUtils.isEmpty treats both null and an empty string as empty.
        if (TextUtils.isEmpty(uid)) {
            throw new InternalCommonError(InternalCommonErrorCode.ENCODING);
        }
        final Request request = new Request(uid, channelNumber);
        // Gson writes the uid under its field name and the channel number as channel_number, as
        // the annotation below sets.
        return new Gson().toJson(request);
    }

    private void mapResponse(final HTTPStatusCodes httpResponse, final String responseBody, final Completion completion) {
        switch (httpResponse) {
            case OK:
                logger.debug("DEVICE_FIRST_CONFIG", "Got channel info succeeded");
                ChannelInfoResponse response;
                try {
                    response = decodeResponse(responseBody);
                    // An InternalSDKError from decoding is reported; otherwise the state comes
                    // from the relationship fields.
                    final ChannelInfo channelInfo = new ChannelInfo(response.getHasOwner(), setupChannelState(response), response .getHasInstaller());
                    completion.onSuccess(channelInfo);
                } catch (final InternalSDKError e) {
                    completion.onFailure(e);
                }
                break;
            // NOT_FOUND gets its own error code, separate from other failures.
            case NOT_FOUND:
                logger.warning("DEVICE_FIRST_CONFIG", "Requested channel info fails: NOT FOUND");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND));
                break;
            // Every other status value ends in UNSPECIFIED.
            default:
                logger.error("DEVICE_FIRST_CONFIG", "Cannot map response due to " + httpResponse);
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                break;
        }
    }

    private ChannelInfoResponse decodeResponse(final String responseBody) throws InternalSDKError {
        try {
            // An empty body makes Gson return null, which is reported as a decoding error.
            final ChannelInfoResponse decoded = new Gson().fromJson(responseBody, ChannelInfoResponse.class);
            if (decoded == null) {
                logger.error("DEVICE_FIRST_CONFIG", "Cannot decode body");
                throw new InternalCommonError(InternalCommonErrorCode.DECODING);
            }
            return decoded;
        } catch (final JsonParseException e) {
            logger.error("DEVICE_FIRST_CONFIG", "Cannot decode body");
            throw new InternalCommonError(InternalCommonErrorCode.DECODING);
        }
    }

    /**
     * With a relationship, MASTER gives OWNER and SLAVE gives SLAVE; without one, NO_RELATIONSHIP
     * gives ASSOCIABLE. Every other case, such as a relationship with another relation type, falls
     * through to MASTER_ALREADY_SET.
     */
    private ChannelInfo.State setupChannelState(final ChannelInfoResponse channelInfoResponse) {
        if (channelInfoResponse.getHasRelationship()) {
            switch (channelInfoResponse.getUserRelationship()) {
                case MASTER:
                    return ChannelInfo.State.OWNER;
                case SLAVE:
                    return ChannelInfo.State.SLAVE;
            }
        } else {
            if (channelInfoResponse.getUserRelationship() == ChannelInfoResponse.RelationType.NO_RELATIONSHIP) {
                return ChannelInfo.State.ASSOCIABLE;
            }
        }
        return ChannelInfo.State.MASTER_ALREADY_SET;
    }

    // MARK: - Class

    private static final class Request implements Serializable {
        /**
         * Written by Gson under the name uid.
         */
        private final String uid;

        @SerializedName("channel_number")
        private final int channelNumber;

        // MARK: - Init

        private Request(String uid, int channelNumber) {
            this.uid = uid;
            this.channelNumber = channelNumber;
        }
    }
}
