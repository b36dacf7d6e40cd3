/*
 * Fetches a device's channel from a remote backend with a GET on a URL made from the base URL, a
 * fixed path, the device uid and the channel number. On an OK status the body is decoded with a
 * Gson instance that has a custom IChannelResponse deserializer, and the decoded channel goes to
 * the completion's onSuccess. A non-OK status, an empty or malformed body, and a transport error
 * each end in a single onFailure call. These failures are logged under the MAINTENANCE tag.
 */
package com.norbero.callmesdk.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.places.decoders.IChannelResponse;
import com.norbero.callmesdk.places.decoders.IChannelResponseDeserializer;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

public class RemoteChannelLoader implements IRemoteChannelLoader
{
    private static final String REQUEST_URL = "/tool/callmeapi/private/get_2voice_doorhpone_sip_account/";

    @NonNull private final IHTTPClient client;
    @NonNull private final String     baseUrl;

    @NonNull
    private final ILogger logger;

    public RemoteChannelLoader(@NonNull final IHTTPClient client, @NonNull final String baseUrl)
    {
        this.client = client;
        this.baseUrl = baseUrl;
        this.logger = SdkLogger.getInstance();
    }

    /**
     * gets the channel via remote service
     * @param uid       the device uid
     */
    @Override
    public void get(int channel, String uid, @NonNull final Completion completion)
    {
        // For uid "A1" and channel 2 the URL ends in the path followed by "A1/2"; the uid is not
        // checked here, and Java string concatenation turns a null uid into the text "null".
        final String url = baseUrl + REQUEST_URL + uid + "/" + channel;

        client.get(url, null, new IHTTPClient.Completion()
        {
            @Override
            public void onSuccess(@Nullable HTTPStatusCodes statusCode, @Nullable String jsonResponse)
            {
                // Only OK is decoded; any other status, including null, is reported as
                // INVALID_DATA, and the log line shows the status that was received.
                if (statusCode == HTTPStatusCodes.OK)
                {
                    try
                    {
                        // Gson returns null for a null or empty body, which is reported as a
                        // decoding failure.
                        IChannelResponse ccr = deserialized(jsonResponse);
                        if (ccr == null)
                        {
                            logger.error("MAINTENANCE", "Channel loader response is empty");
                            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DECODING));
                            return;
                        }
                        // Whatever getChannel returns is passed on without further checks.
                        completion.onSuccess(ccr.getChannel());
                    } catch (JsonSyntaxException exception)
                    {
                        // Malformed JSON maps to DECODING, the same code used for an empty body,
                        // so the caller gets one error code for both cases.
                        logger.error("MAINTENANCE", "Fails to decode channel loader response: " + exception.getMessage());
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DECODING));
                    }
                }
                else
                {
                    logger.error("MAINTENANCE", "Request to get remote channel fails with status: " + statusCode);
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                }
            }

            private IChannelResponse deserialized(String jsonResponse){
                // Registering the adapter for IChannelResponse makes Gson decode that type through
                // IChannelResponseDeserializer; a new Gson is built on each call.
                Gson gson = new GsonBuilder().registerTypeAdapter(IChannelResponse.class, new IChannelResponseDeserializer()).create();
                return gson.fromJson(jsonResponse, IChannelResponse.class);
            }

            @Override
            public void onFailure(InternalSDKError error)
            {
                logger.error("MAINTENANCE", "Get remote channel fails: " + error.getMessage());
                // The client's error is forwarded unchanged after logging.
                completion.onFailure(error);
            }
        });
    }
}
