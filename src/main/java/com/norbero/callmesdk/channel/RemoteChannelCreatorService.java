/*
 * Asks a remote backend to create a device's channel by sending a PUT with an empty body to a URL
 * built from the base URL, a fixed path and the device uid. The one create call checks the uid,
 * sends the request through the injected HTTP client and reports exactly once through the
 * completion. It passes null on an OK status and an error in every other case. Steps are logged
 * under the DEVICE_FIRST_CONFIG tag through the shared SDK logger.
 */
package com.norbero.callmesdk.channel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

public class RemoteChannelCreatorService implements IRemoteChannelCreatorService
{
    /**
     * The uid is appended straight after this path, so the path's trailing slash is the only
     * separator between the two.
     */
    private static final String REMOTE_CHANNEL_CREATOR_SERVICE_ENDPOINT = "/tool/callmeapi/private/create_2voice_doorhpone_sip_accounts/";

    @NonNull
    private final IHTTPClient client;
    @NonNull
    private final String baseUrl;

    @NonNull
    private final ILogger logger;

    public RemoteChannelCreatorService(@NonNull final IHTTPClient client, @NonNull final String baseUrl)
    {
        this.client = client;
        this.baseUrl = baseUrl;
        // The logger comes from the SdkLogger singleton rather than from the constructor.
        this.logger = SdkLogger.getInstance();
    }

    /**
     * Creates the channel via remote service
     * @param uid       the device uid
     */
    @Override
    public void create(String uid, @NonNull final Completion completion)
    {
        logger.debug("DEVICE_FIRST_CONFIG", "Creating remote channel...");

        // TextUtils.isEmpty is true for both null and "", so either value is rejected before any
        // request is made, and the completion is called synchronously with UNSPECIFIED.
        if (TextUtils.isEmpty(uid))
        {
            logger.error("DEVICE_FIRST_CONFIG", "Fail to create remote channel, uid is null");
            completion.onResult(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
            return;
        }

        // The uid is concatenated as given, without encoding; for example, base "B" and uid "A1"
        // give "B" followed by the path and then "A1".
        final String url = baseUrl + REMOTE_CHANNEL_CREATOR_SERVICE_ENDPOINT + uid;

        client.put(url, null, "", new IHTTPClient.Completion()
        {
            @Override
            public void onSuccess(@Nullable HTTPStatusCodes statusCode, @Nullable String jsonResponse)
            {
                // Only OK counts as success: any other status, including a null one, compares
                // unequal and is reported as UNSPECIFIED.
                if (statusCode == HTTPStatusCodes.OK)
                {
                    logger.debug("DEVICE_FIRST_CONFIG", "Created remote channel");
                    // A null result is how success is signalled to the caller.
                    completion.onResult(null);
                }
                else
                {
                    logger.error("DEVICE_FIRST_CONFIG", "Fail to create remote channel");
                    completion.onResult(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                }
            }

            @Override
            public void onFailure(InternalSDKError error)
            {
                logger.error("DEVICE_FIRST_CONFIG", "Connectivity error");
                // Transport errors from the client are forwarded unchanged rather than mapped to
                // UNSPECIFIED.
                completion.onResult(error);
            }
        });
    }
}
