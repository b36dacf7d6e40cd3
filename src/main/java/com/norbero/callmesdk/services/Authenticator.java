/*
 * Logs a user in and out against a web backend through IHTTPClient, posting form-encoded bodies to
 * paths joined onto baseURL. Login trims and validates the credentials, then posts them; on HTTP
 * OK it returns the client's cookies for the login URL. Any other status triggers a second post of
 * the same credentials to a separate endpoint, whose JSON exit_code is mapped to an authenticator
 * or common error. Logout posts an empty body and clears the client's cookies whether or not the
 * request succeeds. Transport failures from any request go straight to the caller's completion.
 */
package com.norbero.callmesdk.services;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.errors.external.codes.AuthenticatorErrorCode;
import com.norbero.callmesdk.errors.internal.InternalAuthenticatorError;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

final class Authenticator implements InternalAuthenticator {
    /**
     * Built as an anonymous HashMap subclass. This one header map is sent with every post the
     * class makes, which matches the URL-form-encoded bodies.
     */
    private final Map<String, String> headers = new HashMap<String, String>() {{
        put("Content-Type", "application/x-www-form-urlencoded");
    }};

    /**
     * Each path starts with a slash and is appended to baseURL by plain concatenation.
     */
    private final static String ENDPOINT_LOGIN = "/tool/index.php";
    private final static String ENDPOINT_FAILURE_REASON = "/tool/webapi/public/index.php/check_gdpr_27287";
    private final static String ENDPOINT_LOGOUT = "/tool/logout.php";

    private final IHTTPClient client;
    private final String baseURL;
    private final ILogger logger;

    Authenticator(String baseURL, IHTTPClient client) {
        this.client = client;
        this.baseURL = baseURL;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void login(String username, String password, CompletionWithCookies completion) {
        // A null username or password throws NullPointerException here, before any callback runs.
        // Trimming first means that whitespace-only input counts as empty.
        username = username.trim();
        password = password.trim();

        // Example: a password of three spaces trims to an empty string, so checkCredentials
        // returns false and the caller gets DATA_VALIDATION without any network request.
        if (!checkCredentials(username, password)) {
            logger.error("AUTHENTICATOR", "Login failed: empty credentials");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DATA_VALIDATION));
            return;
        }

        String loginUrl = baseURL + ENDPOINT_LOGIN;
        // Final copies are needed because the anonymous callback below captures them, and the
        // reassigned parameters are not effectively final.
        final String usernameString = username;
        final String passwordString = password;

        String loginBody;
        try {
            loginBody = createBodyForLogin(username, password);
        } catch (UnsupportedEncodingException e) {
            logger.error("AUTHENTICATOR", "Failed to encode body for login");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
            return;
        }
        client.post(loginUrl, headers, loginBody, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String body) {
                // Only an exact OK status counts as success; any other status is treated as a
                // failed login.
                if (statusCode == HTTPStatusCodes.OK) {
                    logger.debug("AUTHENTICATOR", "Successfully logged in");
                    // Cookies are read for the login URL, so the caller receives whatever session
                    // the client holds for that address after this post.
                    completion.onSuccess(client.getCookies(loginUrl));
                    return;
                }

                // The body of this response is not examined. The reason is fetched by a second
                // request that uses the same trimmed credentials.
                getLoginFailureReason(usernameString, passwordString, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("AUTHENTICATOR", "Failed to perform login. Exception: " + error.getMessage());
                completion.onFailure(error);
            }
        });
    }

    private void getLoginFailureReason(String username, String password, CompletionWithCookies completion) {
        String loginUrl = baseURL + ENDPOINT_FAILURE_REASON;
        String loginBody;
        try {
            // This endpoint takes the fields uname and upsw instead of the login form's field
            // names.
            loginBody = createBodyForFailureReason(username, password);
        } catch (UnsupportedEncodingException e) {
            logger.error("AUTHENTICATOR", "Failed to encode body for obtaining login failure reason");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
            return;
        }

        client.post(loginUrl, headers, loginBody, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String body) {
                // The status code is ignored here; whatever body came back is parsed for an
                // exit_code.
                mapLoginFailure(body, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("AUTHENTICATOR", "Failed to fetch login error codes due to exception " + error.getMessage());
                completion.onFailure(error);
            }
        });
    }

    private void mapLoginFailure(String body, CompletionWithCookies completion) {
        try {
            Gson gson = new Gson();
            // If the body is empty, Gson returns null; an empty reason is used instead, so the
            // missing exit_code maps to UNKNOWN.
            LoginFailureReason reason = gson.fromJson(body, LoginFailureReason.class);
            if (reason == null) reason = new LoginFailureReason();
            // Example: a body of {"exit_code":"3"} maps to INVALID_CREDENTIALS. A value of "7" or
            // "-1", or a missing exit_code, maps to UNKNOWN and falls to the default branch, which
            // reports BACKEND_ERROR.
            switch (ErrorCode.fromCode(reason.exit_code)) {
                case ACCOUNT_NOT_ENABLED:
                    logger.error("AUTHENTICATOR", "Login failed: account not enabled");
                    completion.onFailure(new InternalAuthenticatorError(AuthenticatorErrorCode.ACCOUNT_NOT_ENABLED));
                    break;
                case ACCOUNT_ON_PENDING_DELETION:
                    logger.error("AUTHENTICATOR", "Login failed: account on pending deletion");
                    completion.onFailure(new InternalAuthenticatorError(AuthenticatorErrorCode.ACCOUNT_ON_PENDING_DELETION));
                    break;
                case INVALID_CREDENTIALS:
                    logger.error("AUTHENTICATOR", "Login failed: invalid credentials");
                    completion.onFailure(new InternalAuthenticatorError(AuthenticatorErrorCode.INVALID_CREDENTIALS));
                    break;

                default:
                    logger.error("AUTHENTICATOR", "Login failed: unknown error. Code: " + reason.exit_code);
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR));
            }
        } catch (JsonSyntaxException e) {
            logger.error("AUTHENTICATOR", "Cannot parse JSON for login error");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
        }
    }

    @Override
    public void logout(Completion completion) {
        String logoutUrl = baseURL + ENDPOINT_LOGOUT;
        client.post(logoutUrl, headers, "", new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String body) {
                logger.debug("AUTHENTICATOR", "Successfully logged out");
                // Cookies are removed on both paths, so the local session ends even if the server
                // call fails.
                client.deleteCookies();
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("AUTHENTICATOR", "Failed to perform logout. Exception: " + error);
                client.deleteCookies();
                completion.onFailure(error);
            }
        });
    }

    /**
     * Both values are URL-encoded as UTF-8, so for example a@b c becomes a%40b+c.
     */
    private String createBodyForLogin(String email, String password) throws UnsupportedEncodingException {
        return "httpd_username=" + URLEncoder.encode(email, StandardCharsets.UTF_8.toString()) + "&httpd_password=" + URLEncoder.encode(password, StandardCharsets.UTF_8.toString());
    }

    private String createBodyForFailureReason(String email, String password) throws UnsupportedEncodingException {
        return "uname=" + URLEncoder.encode(email, StandardCharsets.UTF_8.toString()) + "&upsw=" + URLEncoder.encode(password, StandardCharsets.UTF_8.toString());
    }

    private boolean checkCredentials(String email, String password) {
        return !email.isEmpty() && !password.isEmpty();
    }

    /**
     * Gson fills exit_code from the JSON key of the same name, so the field name must stay as it
     * is.
     */
    private final static class LoginFailureReason implements Serializable {
        String exit_code;
    }

    private enum ErrorCode {
        ACCOUNT_NOT_ENABLED("1"),
        ACCOUNT_ON_PENDING_DELETION("2"),
        INVALID_CREDENTIALS("3"),
        UNKNOWN("-1");

        private final String code;

        ErrorCode(String code) {
            this.code = code;
        }

        /**
         * A linear scan over the four constants. Because it uses Objects.equals, a null code
         * matches none of them and falls through to UNKNOWN.
         */
        public static ErrorCode fromCode(String code) {
            for (ErrorCode errorCode : values()) {
                if (Objects.equals(errorCode.code, code)) {
                    return errorCode;
                }
            }
            return UNKNOWN;
        }

        public String getCode() {
            return code;
        }
    }
}
