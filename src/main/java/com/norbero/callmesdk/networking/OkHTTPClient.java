/*
 * Sends asynchronous HTTP requests with OkHttp and hands each outcome to a Completion as a status
 * code plus the body text, or as an SDK error. Create() builds one OkHttpClient and one in-memory
 * cookie jar, and both share that jar, so cookies set or read here are the same ones attached to
 * and captured from real requests. post, put and get merge any custom headers into the request
 * headers, build the Request and pass it to performRequest. performRequest enqueues the call and
 * turns OkHttp's callbacks into Completion calls. The static helpers convert cookies between
 * java.net.HttpCookie and okhttp3.Cookie for setCookies and getCookies.
 */
package com.norbero.callmesdk.networking;

import android.text.TextUtils;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Handles network calls and returns strings with the http body
 */
public final class OkHTTPClient implements IHTTPClient {

    /**
     * Every request goes through this one client, so the timeouts, pool, dispatcher and cookie jar
     * chosen in Create() apply to all calls.
     */
    private final OkHttpClient client;
    private final ILogger logger;
    /**
     * This must be the same jar that is set on the client; otherwise setCookies and getCookies
     * would work on a store that requests never read.
     */
    private final InMemoryCookieJar inMemoryCookieJar;
    /**
     * Null until setCustomHeaders is called. The caller's map reference is stored, not copied, so
     * later changes to that map show up in later requests.
     */
    private Map<String, String> customHeaders;

    /**
     * Creates a new instance of [OkHTTPClient] backed by an in-memory cookie jar.
     */
    public static IHTTPClient Create() {

        InMemoryCookieJar inMemoryCookieJar = new InMemoryCookieJar();

        // Keeps up to 4 idle connections and evicts each one after it has been idle for 20
        // seconds.
        ConnectionPool connectionPool = new ConnectionPool(4, 20, TimeUnit.SECONDS);

        // Uses one thread with an unbounded queue, so enqueued calls run strictly one at a time in
        // the order they were enqueued, and the rest wait without limit.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

        // Connect, read and write each time out after 20 seconds and surface as onFailure. A null
        // cache means no HTTP response caching, so every call reaches the network.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectionPool(connectionPool)
                .cookieJar(inMemoryCookieJar)
                .dispatcher(new Dispatcher(executorService))
                .cache(null)
                .build();

        return new OkHTTPClient(okHttpClient, inMemoryCookieJar);
    }

    /**
     * Package-private, so Create() is the public way to get an instance. The jar passed in must be
     * the one configured on the client.
     */
    OkHTTPClient(OkHttpClient client, InMemoryCookieJar inMemoryCookieJar) {
        this.client = client;
        this.logger = SdkLogger.getInstance();
        this.inMemoryCookieJar = inMemoryCookieJar;
    }

    /**
     * Performs an async http post request with the specified parameters and returns the values calling the handler
     */
    @Override
    public void post(String url, Map<String, String> headers, String body, Completion completion) {
        logger.debug("HTTP_REQUEST", "POST request: URL=" + url);

        Request.Builder builder = new Request.Builder();
        // HttpUrl.get throws IllegalArgumentException for a malformed URL. That happens on the
        // caller's thread, before anything is enqueued, and the completion is never called.
        builder.url(Objects.requireNonNull(HttpUrl.get(url)).newBuilder().build());

        RequestBody requestBody = RequestBody.create(body, MediaType.parse(""));
        builder.post(requestBody);

        // A null header map is replaced so that custom headers can still be added and Headers.of
        // gets a map.
        if (headers == null) {
            headers = new HashMap<>();
        }

        // Custom headers are added after the per-call ones, so they win on a key clash. For
        // example, a call with "Content-Type" and a custom "Content-Type" sends the custom value.
        // putAll writes into the map the caller passed.
        if (customHeaders != null) {
            //Some header has been set manually
            headers.putAll(customHeaders);
        }

        builder.headers(Headers.of(headers));

        Request request = builder.build();
        // Returns at once; the outcome arrives later through the completion on the dispatcher's
        // worker thread.
        performRequest(client, request, completion);
    }

    /**
     * Performs an async http post request with the specified parameters and returns the values calling the handler
     */
    @Override
    public void post(String url, Map<String, String> headers, RequestBody body, Completion completion) {
        logger.debug("HTTP_REQUEST", "POST request: URL=" + url);

        Request.Builder builder = new Request.Builder();
        builder.url(Objects.requireNonNull(HttpUrl.get(url)).newBuilder().build());

        // The prebuilt body is sent as it is, so its own media type sets the content type.
        builder.post(body);

        if (headers == null) {
            headers = new HashMap<>();
        }

        if (customHeaders != null) {
            //Some header has been set manually
            headers.putAll(customHeaders);
        }

        builder.headers(Headers.of(headers));

        Request request = builder.build();
        performRequest(client, request, completion);
    }


    /**
     * Performs an async http put request with the specified parameters and returns the values calling the handler
     */
    @Override
    public void put(String url, Map<String, String> headers, String body, Completion completion) {
        logger.debug("HTTP_REQUEST", "PUT request: URL=" + url);

        Request.Builder builder = new Request.Builder();
        builder.url(Objects.requireNonNull(HttpUrl.get(url)).newBuilder().build());

        RequestBody requestBody = RequestBody.create(body, MediaType.parse(""));
        // Same flow as the string POST: the body is wrapped in a RequestBody, then headers are
        // merged.
        builder.put(requestBody);

        if (headers == null) {
            headers = new HashMap<>();
        }

        if (customHeaders != null) {
            //Some header has been set manually
            headers.putAll(customHeaders);
        }

        builder.headers(Headers.of(headers));


        Request request = builder.build();
        performRequest(client, request, completion);
    }

    /**
     * Performs an async http get request with the specified parameters and returns the values calling the handler
     */
    @Override
    public void get(String url, Map<String, String> header, Completion completion) {
        logger.debug("HTTP_REQUEST", "GET request: URL=" + url);

        Request.Builder builder = new Request.Builder();
        builder.url(Objects.requireNonNull(HttpUrl.get(url)).newBuilder().build());

        // The per-call map is named header here, but it is merged with custom headers exactly as
        // in post.
        if (header == null) {
            header = new HashMap<>();
        }

        if (customHeaders != null) {
            //Some header has been set manually
            header.putAll(customHeaders);
        }

        builder.headers(Headers.of(header));

        Request request = builder.build();
        performRequest(client, request, completion);
    }

    /**
     * Performs an async http delete request with the specified parameters and returns the values calling the handler
     */
    @Override
    public void delete(String url, Completion completion) {
        logger.debug("HTTP_REQUEST", "DELETE request: URL=" + url);

        Request.Builder builder = new Request.Builder();
        builder.url(Objects.requireNonNull(HttpUrl.get(url)).newBuilder().build());

        // DELETE sends no body and sets no headers, not even the custom ones.
        builder.delete();

        Request request = builder.build();
        performRequest(client, request, completion);
    }

    /**
     * Sets cookies to be packed into http requests for the given url
     */
    @Override
    public void setCookies(String url, List<HttpCookie> cookies) throws InternalSDKError {
        // Arguments are evaluated left to right, so an unparseable URL throws NullPointerException
        // from requireNonNull before any cookie is converted.
        inMemoryCookieJar.saveFromResponse(Objects.requireNonNull(HttpUrl.parse(url)), convertCallMeCookies(cookies, url));
    }

    /**
     * Gets the cookies stored for the given url
     */
    @Override
    public List<HttpCookie> getCookies(String url) {
        // Asks the jar for the cookies it would attach to a request to this URL, then converts
        // them back to HttpCookie.
        return convertCookies(inMemoryCookieJar.loadForRequest(Objects.requireNonNull(HttpUrl.parse(url))));
    }

    /**
     * Deletes cookies stored in the HTTP client cookie store
     */
    @Override
    public void deleteCookies() {
        inMemoryCookieJar.deleteCookies();
        logger.debug("HTTP_REQUEST", "Cookies successfully deleted");
    }


    /**
     * Performs http request and return the values
     */
    private void performRequest(OkHttpClient okHttpClient, Request request, Completion completion) {

        // Because the dispatcher has a single thread, both callbacks run on that worker. A slow
        // completion therefore delays every request queued behind it.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                logger.debug("HTTP_REQUEST", "Failed performing request. Exception: " + e.getMessage());
                // Every transport failure, such as a timeout, an unreachable host or a refused
                // connection, collapses into CONNECTIVITY. The exception text goes only to the
                // log.
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.CONNECTIVITY));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body after it has been read, even if the
                // completion throws.
                try (ResponseBody responseBody = response.body()) {
                    int statusCodeInt = response.code();
                    logger.info("HTTP_REQUEST", "Request " + response.request().url() + " status code:" + statusCodeInt);

                    // Any status that comes with a body, including 4xx and 5xx, is delivered
                    // through onSuccess. A 403 arrives as
                    // onSuccess(HTTPStatusCodes.fromValue(403), body), so callers must branch on
                    // the code themselves.
                    if (responseBody != null) {
                        logger.debug("HTTP_REQUEST", "Request performed successfully. Status code:" + statusCodeInt);
                        // string() reads the whole body into memory. An IOException while reading
                        // is caught below and reported as CONNECTIVITY.
                        completion.onSuccess(HTTPStatusCodes.fromValue(statusCodeInt), responseBody.string());
                    } else {
                        logger.error("HTTP_REQUEST", "Body is null");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                    }
                }catch (IOException e){
                    logger.error("HTTP_REQUEST", "Exception raised while performing request: " + e.getMessage());
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.CONNECTIVITY));
                }
            }
        });
    }

    /**
     * Null entries are skipped, but the list itself must be non-null or the loop throws. Any
     * INVALID_COOKIE from a single cookie aborts the whole conversion.
     */
    private static List<Cookie> convertCallMeCookies(List<HttpCookie> cookies, String requestUrl) throws InternalSDKError {
        List<Cookie> list = new ArrayList<>();

        for (HttpCookie cookie : cookies) {
            if (cookie == null) {
                continue;
            }

            list.add(convertCookie(cookie, requestUrl));
        }

        return list;
    }

    /**
     * The reverse of convertCallMeCookies, used by getCookies: null entries are skipped and the
     * order of the rest is kept.
     */
    private static List<HttpCookie> convertCookies(List<Cookie> cookies) {
        List<HttpCookie> list = new ArrayList<>();

        for (Cookie cookie : cookies) {
            if (cookie == null) {
                continue;
            }

            list.add(convertCookie(cookie));
        }

        return list;
    }

    /**
     * Copies only name, value, domain, httpOnly and secure. Path and expiry are not carried over,
     * so the builder's defaults apply.
     */
    private static Cookie convertCookie(HttpCookie callmeCookie, String requestUrl) throws InternalSDKError {
        Cookie.Builder cookieBuilder = new Cookie.Builder()
                .name(callmeCookie.getName())
                .value(callmeCookie.getValue());

        if (!TextUtils.isEmpty(callmeCookie.getDomain())) {
            cookieBuilder.domain(callmeCookie.getDomain());
        } else {
            try {
                cookieBuilder.domain(Objects.requireNonNull(HttpUrl.parse(requestUrl)).host());
            }catch (Exception e){
                throw new InternalCommonError(InternalCommonErrorCode.INVALID_COOKIE);
            }
        }

        if (callmeCookie.isHttpOnly()) {
            cookieBuilder.httpOnly();
        }

        if (callmeCookie.getSecure()) {
            cookieBuilder.secure();
        }

        return cookieBuilder.build();
    }

    /**
     * Copies name, value, domain and the two flags into a new HttpCookie; path and expiry are not
     * copied.
     */
    private static HttpCookie convertCookie(Cookie callmeCookie) {
        HttpCookie cookie = new HttpCookie(callmeCookie.name(), callmeCookie.value());
        cookie.setDomain(callmeCookie.domain());
        cookie.setHttpOnly(callmeCookie.httpOnly());
        cookie.setSecure(callmeCookie.secure());
        return cookie;
    }

    /**
     * Allows the caller to customize the client for specific uses. For example if specific headers must be added manually.
     */
    @Override
    public void setCustomHeaders(Map<String, String> headers) {
        // Replaces, rather than merges with, any map set earlier. Passing null turns the merging
        // off.
        this.customHeaders = headers;
    }
}
