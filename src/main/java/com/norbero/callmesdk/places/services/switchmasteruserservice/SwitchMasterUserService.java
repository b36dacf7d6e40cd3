/*
 * Sends a POST that makes the given user the master of a place's channel and reports the outcome
 * through one completion callback. The channel id is checked locally before any network call. The
 * HTTP status returned by IHTTPClient is then mapped to null for success or to an
 * InternalCommonError, and transport failures are forwarded unchanged.
 */
package com.norbero.callmesdk.places.services.switchmasteruserservice;

import android.text.TextUtils;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.util.HashMap;

public class SwitchMasterUserService implements ISwitchMasterUserService {

    /**
     * Path appended to baseUrl, followed by "/<channelId>/<userId>".
     */
    private static final String ENDPOINT_URL = "/tool/callmeapi/private/switch_master_relationship";
    private final IHTTPClient client;
    private final String baseUrl;

    private final ILogger logger;

    public SwitchMasterUserService(IHTTPClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void switchMasterUser(
            Place place,
            String userId,
            Completion completion) {
        logger.debug("SWITCH_MASTER", "Switching master user...");
        String channelId = place.getChannelId();
        // An empty or null channel id ends here with UNSPECIFIED, and no request is sent.
        if (TextUtils.isEmpty(channelId)) {
            logger.error("SWITCH_MASTER", "Channel id is empty, fails to switch master user.");
            completion.onResult(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
            return;
        }

        // Example: channel "42" and user "u7" give baseUrl + ENDPOINT_URL + "/42/u7". userId is
        // not checked, so a null id is concatenated as "null".
        final String url = baseUrl + ENDPOINT_URL + "/" + channelId + "/" + userId;

        // Empty header map and empty body: both ids travel in the path only.
        client.post(url, new HashMap<>(), "", new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String body) {
                // Error statuses throw and are caught below, so every non-OK status reaches the
                // completion through a single call site.
                try {
                    switch (statusCode) {
                        // Success is signalled by a null error.
                        case OK: {
                            completion.onResult(null);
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
                        // Any status without its own case maps to UNSPECIFIED.
                        default: {
                            logger.error("TRANSFER_TOKEN", "Cannot get transfer token due to " + statusCode + " HTTPS error");
                            throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
                        }
                    }
                } catch (InternalSDKError error) {
                    completion.onResult(error);
                }
            }

            // Transport-level errors from the client pass through unchanged.
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(error);
            }
        });
    }
}
