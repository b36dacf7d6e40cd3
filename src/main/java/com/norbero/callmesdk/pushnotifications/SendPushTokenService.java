/*
 * Registers or unregisters the device's push token with the server through form-encoded HTTP
 * POSTs. Each request sends the token and the app package id from the constructor to an endpoint
 * path appended to baseURL. The HTTP status decides the result: 200 succeeds, 401 reports
 * UNAUTHORIZED, and any other status reports INVALID_DATA. A transport failure passes the client's
 * error through unchanged.
 */
package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ISendPushTokenService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class SendPushTokenService implements ISendPushTokenService {
    private static final String LOG_TAG = "PUSH_NOTIFICATIONS";

    /**
     * Both paths start with a slash and are concatenated straight onto baseURL, so a baseURL
     * ending in a slash yields a doubled slash in the request URL.
     */
    final private String                    unregisterEndpoint = "/tool/webapi/private/index.php/push_androidunregister/";
    final private String                      registerEndpoint = "/tool/webapi/private/index.php/push_androidregister/";

    private final IHTTPClient client;

    private final String baseURL;
    private final String appPackageId;

    private final ILogger logger;

    public SendPushTokenService(IHTTPClient client, String baseURL, String appPackageId){
        this.client       = client;
        this.baseURL      = baseURL;
        this.appPackageId = appPackageId;
        this.logger       = SdkLogger.getInstance();
    }

    @Override
    public void register(String pushToken, Completion completion){
        String url = baseURL + registerEndpoint;
        HashMap<String, String> headers = new HashMap<String, String>(){{
            put("Content-Type", "application/x-www-form-urlencoded");
        }};

        String body;

        try {
            // URLEncoder escapes each value for form encoding. Example: the token "a b/c" becomes
            // "a+b%2Fc", so the reserved characters '&' and '=' inside a token cannot split the
            // body into extra fields.
            body = "&reg_id=" + URLEncoder.encode(pushToken, StandardCharsets.UTF_8.toString())
                 + "&appid="  + URLEncoder.encode(appPackageId, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            logger.error(LOG_TAG, "Failed to encode body for send push token register");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            return;
        }

        logger.debug(LOG_TAG, "Registering for cloud push for app: " + appPackageId);

        client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String data) {
                // The status codes are tested in order 401, 200 and then everything else. Example:
                // a 500 reply falls to the last branch and reports INVALID_DATA rather than
                // passing on the server's status.
                if(statusCode == HTTPStatusCodes.UNAUTHORIZED){
                    logger.error(LOG_TAG, "Token register on Norbero Cloud failed: UNAUTHORIZED");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                }else if(statusCode == HTTPStatusCodes.OK){
                    logger.debug(LOG_TAG, "Successfully registered token on Norbero Cloud");
                    completion.onSuccess();
                }else{
                    logger.error(LOG_TAG, "Token register on Norbero Cloud failed: status code " + statusCode);
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error(LOG_TAG, "Token register on Norbero Cloud failed due to connectivity issues");
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void unregister(String pushToken, ISendPushTokenService.Completion completion){
        String url = baseURL + unregisterEndpoint;
        HashMap<String, String> headers = new HashMap<String, String>(){{
            put("Content-Type", "application/x-www-form-urlencoded");
        }};

        String body;

        try {
            body = "reg_id=" + URLEncoder.encode(pushToken, StandardCharsets.UTF_8.toString())
                 + "&appid=" + URLEncoder.encode(appPackageId, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            logger.error(LOG_TAG, "Failed to encode body for send push token service unregister");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            return;
        }

        client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String data) {
                if(statusCode == HTTPStatusCodes.UNAUTHORIZED){
                    logger.error(LOG_TAG, "Token unregister from Norbero Cloud failed: UNAUTHORIZED");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                }else if(statusCode == HTTPStatusCodes.OK){
                    logger.debug(LOG_TAG, "Successfully unregistered token from Norbero Cloud");
                    completion.onSuccess();
                }else{
                    logger.error(LOG_TAG, "Token unregister from Norbero Cloud failed: status code " + statusCode);
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error(LOG_TAG, "Token unregister on Norbero Cloud failed due to connectivity issues");
                completion.onFailure(error);
            }
        });
    }
}
