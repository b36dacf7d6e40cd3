/*
 * Removes the relations of one device on one channel by sending an HTTP DELETE. It maps the
 * response status to success, an UNAUTHORIZED error or an INVALID_DATA error, and passes transport
 * failures through as they are.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IRelationRemover;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

public final class RelationRemover implements IRelationRemover {

    /**
     * A fixed path appended to baseURL, followed by the device and channel ids as further path
     * segments.
     */
    private final String endpoint = "/tool/callmeapi/private/remove_relations";
    private final String baseURL;
    private final IHTTPClient client;
    private final ILogger logger;

    public RelationRemover(String baseURL, IHTTPClient client) {
        this.baseURL = baseURL;
        this.client = client;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void remove(String deviceId, String channelId, Completion completion) {

        // The ids are inserted as they are: with deviceId "d1" and channelId "c1" the URL is
        // baseURL followed by "/tool/callmeapi/private/remove_relations/d1/c1".
        String url = baseURL + endpoint + "/" + deviceId + "/" + channelId;

        client.delete(url, new IHTTPClient.Completion() {

            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String body) {
                // Only OK counts as success. UNAUTHORIZED is reported separately, and every other
                // status becomes INVALID_DATA.
                if (statusCode == HTTPStatusCodes.OK) {
                    completion.onSuccess();
                } else if (statusCode == HTTPStatusCodes.UNAUTHORIZED) {
                    logger.error("PLACES", "delete failed with unauthorized error");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                } else {
                    logger.error("PLACES", "delete failed with invalid data error");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // The client's own error is forwarded unchanged, and the log labels it a
                // connectivity error.
                logger.error("PLACES", "delete failed with connectivity error");
                completion.onFailure(error);
            }
        });
    }
}
