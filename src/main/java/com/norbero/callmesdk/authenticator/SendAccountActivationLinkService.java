/*
 * Asks the server to send an account activation link to an email address, using a form-encoded
 * POST to a fixed endpoint under the base URL. The email is URL-encoded into a single mail field.
 * The HTTP callback then maps the status and the JSON exit_code to success, or to an SDK error, on
 * the given completion. Connectivity errors from the client pass through unchanged.
 */
package com.norbero.callmesdk.authenticator;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.errors.external.codes.AuthenticatorErrorCode;
import com.norbero.callmesdk.errors.internal.InternalAuthenticatorError;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ISendAccountActivationLink;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class SendAccountActivationLinkService implements ISendAccountActivationLink {
    /**
     * Static and mutable, so the same map is sent by every instance on every request, and any
     * change to it affects all later posts.
     */
    private static final Map<String, String> HEADERS = new HashMap<String, String>() {{
        put("Content-Type", "application/x-www-form-urlencoded");
    }};
    private static final String ENDPOINT = "/tool/webapi/public/index.php/check_gdpr_27286";
    private final IHTTPClient client;
    private final String baseURL;
    private final ILogger logger;

    public SendAccountActivationLinkService(IHTTPClient client, String baseURL) {
        this.client = client;
        this.baseURL = baseURL;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void sendActivationLink(String email, Completion completion) {
        // ENDPOINT begins with a slash, so a baseURL ending in a slash yields a double slash in
        // the path.
        String url = baseURL + ENDPOINT;
        String body;
        try {
            // Encoding failure is reported as INVALID_DATA and no request is sent. Because UTF-8
            // is a charset every Java platform must support, this is not expected to happen.
            body = createBody(email);
        } catch (UnsupportedEncodingException e) {
            logger.error("ACTIVATION LINK", "Failed to encode body for sending account activation link");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            return;
        }

        client.post(url, HEADERS, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String response) {
                mapSendActivationLinkResponse(statusCode, response, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("ACTIVATION LINK", "Failed to send activation link: connectivity error");
                completion.onFailure(error);
            }
        });
    }

    private void mapSendActivationLinkResponse(HTTPStatusCodes statusCode, String response, Completion completion) {
        // Any status other than OK is reported as INVALID_DATA without reading the body.
        if (statusCode == HTTPStatusCodes.OK) {
            try {
                Response deserialized = new Gson().fromJson(response, Response.class);
                // exit_code is compared as a string. For example, a body of {"exit_code":"0"}
                // succeeds, "-1" gives CANNOT_SEND_ACTIVATION_LINK, and any other value, such as
                // "1", gives UNSPECIFIED.
                switch (deserialized.exit_code) {
                    case "0":
                        logger.debug("ACTIVATION LINK", "Successfully sent activation link");
                        completion.onSuccess();
                        break;
                    case "-1":
                        logger.error("ACTIVATION LINK", "Failed to send activation link");
                        completion.onFailure(new InternalAuthenticatorError(AuthenticatorErrorCode.CANNOT_SEND_ACTIVATION_LINK));
                        break;
                    default:
                        logger.error("ACTIVATION LINK", "Failed to send activation link: unhandled code " + deserialized.exit_code);
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                        break;
                }
            } catch (JsonSyntaxException | NullPointerException e) {
                logger.error("ACTIVATION LINK", "Failed to send activation link: invalid response");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DECODING));
            }
        } else {
            logger.error("ACTIVATION LINK", "Failed to send activation link: status code " + statusCode);
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
        }
    }

    private String createBody(String email) throws UnsupportedEncodingException {
        return "mail=" + URLEncoder.encode(email, StandardCharsets.UTF_8.toString());
    }

    /**
     * Only exit_code is read from the reply. Gson matches it by field name and ignores any other
     * JSON fields.
     */
    private static final class Response implements Serializable {
        String exit_code;
    }
}
