package com.norbero.callmesdk.networking;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Asynchronous HTTP client. Each request reports through a Completion, and non-2xx statuses may
 * still arrive via onSuccess.
 */
public interface IHTTPClient {
    interface Completion {
        /**
         * Receives the HTTP status along with the raw body, which may be an error status.
         */
        void onSuccess(HTTPStatusCodes statusCode, String result);

        /**
         * Called when the request yields no status to report, as opposed to an error status.
         */
        void onFailure(InternalSDKError error);
    }

    /**
     * @param url              full URL (base URL plus endpoint)
     * @param requestBodyAsStr json as String
     * @param completion       callback receiving the outcome of the request
     */
    void post(String url, Map<String, String> headers, String requestBodyAsStr, Completion completion);

    void post(String url, Map<String, String> headers, RequestBody requestBody, Completion completion);

    /**
     * @param url              full URL (base URL plus endpoint)
     * @param requestBodyAsStr json as String
     * @param completion       callback receiving the outcome of the request
     */
    void put(String url, Map<String, String> headers, String requestBodyAsStr, Completion completion);

    /**
     * @param url        full URL (base URL plus endpoint)
     * @param completion callback receiving the outcome of the request
     */
    void get(String url, Map<String, String> headers, Completion completion);

    /**
     * @param url        full URL (base URL plus endpoint)
     * @param completion callback receiving the outcome of the request
     */
    void delete(String url, Completion completion);

    /**
     * @param cookies: client's cookies which are needed to access the server
     */
    void setCookies(String url, List<HttpCookie> cookies) throws InternalSDKError;

    /**
     * @param url: full URL (base URL plus endpoint)
     */
    List<HttpCookie> getCookies(String url);

    /**
     * Deletes stored cookies
     */
    void deleteCookies();

    /**
     * Headers added to subsequent requests.
     */
    void setCustomHeaders(Map<String, String> headers);
}
