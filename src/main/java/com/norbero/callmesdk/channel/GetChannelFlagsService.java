/*
 * Reads a channel's flag word with a GET request whose URL carries the uid and channel number as
 * path segments. An OK reply is parsed by Gson into a loosely typed map and reduced to a
 * ChannelFlags holding the uid, the channel number and the flags as a BigInteger. Parse errors,
 * missing fields and wrong value types all become INVALID_DATA. UNAUTHORIZED keeps its own code,
 * every other status is INVALID_DATA, and transport errors pass through unchanged.
 */
package com.norbero.callmesdk.channel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.models.places.ChannelFlags;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.Map;

public final class GetChannelFlagsService implements IGetChannelFlagsService {
    private static final String ENDPOINT = "/tool/callmeapi/private/get_channel_flags";

    private final String baseURL;
    private final IHTTPClient client;

    public GetChannelFlagsService(final String baseURL, final IHTTPClient client) {
        this.baseURL = baseURL;
        this.client = client;
    }

    @Override
    public void getForUid(final String uid, final int channelNumber, final Completion completion) {
        final String url = makeURL(uid, channelNumber);
        client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(final HTTPStatusCodes httpResponse, final String responseBody) {
                if (httpResponse == HTTPStatusCodes.OK) {
                    final ChannelFlags flags;
                    try {
                        // Because data is a Map of Object, Gson fills it with strings, numbers as
                        // Double and nested maps, which is why mapFlags casts.
                        Type responseType = new TypeToken<Response>() {
                        }.getType();
                        final Response serialized = new Gson().fromJson(responseBody, responseType);
                        flags = mapFlags(serialized.data);
                    } catch (final JsonSyntaxException | NullPointerException | ClassCastException e) {
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                        return;
                    }
                    completion.onSuccess(flags);
                } else {
                    // Only UNAUTHORIZED is kept apart; other non-OK statuses, such as NOT_FOUND,
                    // are reported as INVALID_DATA.
                    if (httpResponse == HTTPStatusCodes.UNAUTHORIZED) {
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                    } else {
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    }
                }
            }

            @Override
            public void onFailure(final InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    // MARK: - Private

    private String makeURL(final String uid, final int channelNumber) {
        // For example base + ".../get_channel_flags/abc/2".
        return baseURL + ENDPOINT + "/" + uid + "/" + channelNumber;
    }

    private ChannelFlags mapFlags(final Map<String, Object> data) {
        // A missing flags key throws here; the flag word is read as a long so high bits are kept.
        final Double flagsAsDouble = (Double) data.get("flags");
        // uid and channel_number must be JSON strings or absent, or the cast throws and the reply
        // is rejected.
        return new ChannelFlags((String) data.get("uid"), (String) data.get("channel_number"), BigInteger.valueOf(flagsAsDouble.longValue()));
    }



    private static final class Response implements Serializable {
        /**
         * Only the reply's data object is read; Gson ignores other top-level fields.
         */
        private Map<String, Object> data;
    }
}
