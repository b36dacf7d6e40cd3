package com.norbero.callmesdk.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.math.BigInteger;

/**
 * A service offering calls to a backend service to configure device's channel feature flags
 */
public final class SetChannelFlagsService implements ISetChannelFlagsService {

    @NonNull
    private final String baseURL;

    @NonNull
    private final IHTTPClient client;

    private static final String ENDPOINT = "/tool/callmeapi/private/set_channel_flags";

    /**
     * Constructor
     * @param baseURL the base URL of the backend service
     * @param client the HTTP client used for the requests
     */
    public SetChannelFlagsService(@NonNull String baseURL, @NonNull IHTTPClient client) {
        this.baseURL = baseURL;
        this.client = client;
    }

    /**
     * Try to set channel flag onto device.
     *
     * This call expect device to be online (it will call backend service)
     *
     * @param uid the uid of desired device.
     * @param channelNumber channel to be set.
     * @param flags the flags in a single big integer to be set onto the channelNumber.
     * @param completion the callback to be called in case of success and in case of failure.
     */
    @Override
    public void setForUid(@NonNull String uid, int channelNumber, @NonNull BigInteger flags, @NonNull Completion completion) {
        // The flags go into the path as BigInteger.toString, which is decimal. For example, uid
        // "u1", channel 3 and flags 5 give ".../set_channel_flags/u1/3/5".
        final String url = makeURL(uid, channelNumber, flags);
        // The POST carries an empty body, because every parameter sits in the URL.
        client.post(url, null, "", new IHTTPClient.Completion() {
            /**
             * Completion for the operation. Will deliver the remote HTTP Status code and the remote Response, if any
             *
             * @param statusCode   the status code for the HTTP request
             * @param jsonResponse the response received from the remote side.
             */
            @Override
            public void onSuccess(@Nullable HTTPStatusCodes statusCode, @Nullable String jsonResponse) {
                // UNAUTHORIZED is mapped to its own error code so callers can react to it. Every
                // other non-OK status, including null, becomes INVALID_DATA.
                if (statusCode == HTTPStatusCodes.OK)
                    completion.onSuccess();
                else if(statusCode == HTTPStatusCodes.UNAUTHORIZED)
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                else
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            }

            /**
             * Completion for the operation. Will be called in case of failure
             *
             * @param error the error detected on this operation.
             */
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    /**
     * Creates the URL for this request
     *
     * @param uid           The uid of the device
     * @param channelNumber The channel the flags are set on
     * @param flags         The flags to be set
     * @return the properly formatted URL for this operation
     */
    @NonNull
    private String makeURL(@NonNull String uid, int channelNumber,  @NonNull BigInteger flags)
    {
        // Unlike the other channel endpoints, ENDPOINT has no trailing slash, so the separator is
        // added here.
        return baseURL + ENDPOINT + "/" + uid + "/" + channelNumber + "/" + flags;
    }
}
