/*
 * Decorates another IHTTPClient so that every request's response passes through two checks before
 * it reaches the caller. Each request method builds a chain with prepareChain: the session check
 * wraps the caller's completion, and the API-key check wraps that in turn, so a response meets the
 * API-key check first. Both checks notify the ChecksFactory's shared update manager with lifecycle
 * or common errors. Cookie and header methods are forwarded to the inner client unchanged.
 */
package com.norbero.callmesdk.networking;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.errors.external.codes.LifecycleErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalLifecycleError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import okhttp3.RequestBody;

public final class CheckedHTTPClient implements IHTTPClient {
    private final IHTTPClient client;
    private final ChecksFactory factory;

    public CheckedHTTPClient(IHTTPClient client, ChecksFactory factory) {
        this.client = client;
        this.factory = factory;
    }

    @Override
    public void post(String url, Map<String, String> headers, String jsonForPost, Completion completion) {
        Completion checked = prepareChain(completion);
        // The wrapped completion, not the caller's, goes to the inner client; the same pattern
        // repeats for put, get and delete.
        client.post(url, headers, jsonForPost, checked);
    }

    @Override
    public void post(String url, Map<String, String> headers, RequestBody requestBody, Completion completion) {
        Completion checked = prepareChain(completion);
        client.post(url, headers, requestBody, checked);
    }

    @Override
    public void put(String url, Map<String, String> headers, String jsonForPut, Completion completion) {
        Completion checked = prepareChain(completion);
        client.put(url, headers, jsonForPut, checked);
    }

    @Override
    public void get(String url, Map<String, String> headers, Completion completion) {
        Completion checked = prepareChain(completion);
        client.get(url, headers, checked);
    }

    @Override
    public void delete(String url, Completion completion) {
        Completion checked = prepareChain(completion);
        client.delete(url, checked);
    }

    @Override
    public void setCookies(String url, List<HttpCookie> cookies) throws InternalSDKError {
        client.setCookies(url, cookies);
    }

    @Override
    public List<HttpCookie> getCookies(String url) {
        return client.getCookies(url);
    }

    @Override
    public void deleteCookies() {
        client.deleteCookies();
    }

    @Override
    public void setCustomHeaders(Map<String, String> headers) {
        client.setCustomHeaders(headers);
    }

    private Completion prepareChain(Completion completion) {
        Completion session = factory.session(completion);
        // Order matters: apiKey is outermost and can end the chain with onFailure, in which case
        // the session check never sees the response.
        return factory.apiKey(session);
    }

    /**
     * Builds the two checking Completion wrappers; failingReasons lists the status codes whose
     * bodies the API-key check tries to read as a cloud error.
     */
    public static final class ChecksFactory {

        private final ITriggerUpdateManager updateManager;
        private final Gson decoder;
        private final Set<HTTPStatusCodes> failingReasons;
        private final ILogger logger;

        public ChecksFactory(ITriggerUpdateManager updateManager, Gson decoder, Set<HTTPStatusCodes> failingReasons) {
            this.updateManager = updateManager;
            this.decoder = decoder;
            this.failingReasons = failingReasons;
            this.logger = SdkLogger.getInstance();
        }

        Completion apiKey(Completion completion) {
            return new Completion() {
                @Override
                public void onSuccess(HTTPStatusCodes code, String rawResponse) {
                    // OK is skipped even if it appears in failingReasons; any other listed code
                    // triggers an attempt to read the body.
                    if (code != HTTPStatusCodes.OK && failingReasons.contains(code)) {
                        try {
                            Response response = decoder.fromJson(rawResponse, Response.class);
                            // A body that parses to null, or whose error value is absent or
                            // unmatched, reaches UNKNOWN and so maps to INVALID_DATA.
                            InternalSDKError error = (response != null ? response.getCloudError() : Response.CloudError.UNKNOWN).map();
                            // INVALID_DATA means the body was not a recognised cloud error;
                            // throwing it lands in the catch below, so the raw response is
                            // forwarded as a success instead.
                            if (error.getCode().equals(InternalCommonErrorCode.INVALID_DATA)) {
                                throw error;
                            }
                            // For example, a body of {"error":2} maps to API_KEY_EXPIRED:
                            // listeners are notified, the caller receives onFailure, and the
                            // return keeps onSuccess from also firing.
                            updateManager.triggerListeners(error);
                            completion.onFailure(error);
                            return;
                        } catch (JsonSyntaxException | InternalSDKError ignored) {
                            // Parse failures are only logged; control falls through to forward the
                            // original status and body.
                            logger.debug("LIFECYCLE_MANAGER", "Unable to parse error response");
                        }
                    }
                    completion.onSuccess(code, rawResponse);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    completion.onFailure(error);
                }
            };
        }

        Completion session(Completion completion) {
            return new Completion() {
                @Override
                public void onSuccess(HTTPStatusCodes code, String rawResponse) {
                    // A 401 notifies listeners with INVALID_COOKIE but still reaches the caller as
                    // onSuccess with that code, so callers must inspect the status themselves.
                    if (code == HTTPStatusCodes.UNAUTHORIZED) {
                        logger.warning("HTTP_REQUEST", "Received unauthorized from backend, invalidated cookies, maybe login needed.");
                        InternalLifecycleError res = new InternalLifecycleError(LifecycleErrorCode.INVALID_COOKIE);
                        updateManager.triggerListeners(res);
                    }
                    completion.onSuccess(code, rawResponse);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    completion.onFailure(error);
                }
            };
        }
    }

    /**
     * Gson target for the error body; only the integer "error" field is read.
     */
    private static final class Response implements Serializable {
        private Integer error;

        CloudError getCloudError() {
            return CloudError.fromValue(error);
        }

        @RequiredArgsConstructor
        private enum CloudError implements Serializable {
            /**
             * Integer.MIN_VALUE serves as the UNKNOWN sentinel, so a body carrying that exact
             * value also maps to UNKNOWN.
             */
            UNKNOWN(Integer.MIN_VALUE),
            BACKEND_ERROR(-1),
            MISSING_HEADER(1),
            EXPIRED(2),
            NOT_FOUND(3),
            ROUTE_NOT_ALLOWED(4),
            LIMIT_REACHED(5);

            @Getter
            private final int value;

            static CloudError fromValue(Integer value) {
                if (value == null) {
                    return UNKNOWN;
                }
                // Each constant's int value is compared with the unboxed argument; a value such as
                // 0 or 6 falls back to UNKNOWN.
                return Arrays.stream(CloudError.values()).filter(error -> error.value == value).findFirst().orElse(UNKNOWN);
            }

            public InternalSDKError map() {
                switch (this) {
                    case BACKEND_ERROR:
                        return new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR);
                    case MISSING_HEADER:
                        return new InternalCommonError(InternalCommonErrorCode.BAD_REQUEST);
                    case EXPIRED:
                        return new InternalLifecycleError(LifecycleErrorCode.API_KEY_EXPIRED);
                    case NOT_FOUND:
                        return new InternalLifecycleError(LifecycleErrorCode.API_KEY_NOT_FOUND);
                    case ROUTE_NOT_ALLOWED:
                        return new InternalLifecycleError(LifecycleErrorCode.API_KEY_FEATURE_UNAVAILABLE);
                    case LIMIT_REACHED:
                        return new InternalLifecycleError(LifecycleErrorCode.API_KEY_LIMIT_REACHED);
                    default:
                        // UNKNOWN ends here; apiKey treats INVALID_DATA as the signal to pass the
                        // response through unchanged.
                        return new InternalCommonError(InternalCommonErrorCode.INVALID_DATA);
                }
            }
        }
    }
}
