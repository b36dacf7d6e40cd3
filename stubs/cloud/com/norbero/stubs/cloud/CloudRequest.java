/*
 * A stand-in for the cloud server, written from the SDK's requests.
 *
 * One request the stand-in received and its answer, as the request log keeps it for tests.
 */
package com.norbero.stubs.cloud;

import java.util.List;
import java.util.Map;

public final class CloudRequest {

    private final String method;
    private final String host;
    private final String path;
    private final String query;
    private final Map<String, List<String>> headers;
    private final String body;
    private final String email;
    private final int status;
    private final String response;

    CloudRequest(String method, String host, String path, String query, Map<String, List<String>> headers, String body, String email, int status, String response) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.email = email;
        this.status = status;
        this.response = response;
    }

    public String getMethod() {
        return method;
    }

    /**
     * The Host header, e.g. "cloud.example".
     */
    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    /**
     * The raw query; null when there is none.
     */
    public String getQuery() {
        return query;
    }

    /**
     * Header names in lower case.
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getHeader(String name) {
        List<String> values = headers.get(name.toLowerCase());
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * The body as UTF-8 text.
     */
    public String getBody() {
        return body;
    }

    /**
     * The e-mail of the account whose session cookie the request carried; null without one.
     */
    public String getEmail() {
        return email;
    }

    public int getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return method + " " + path + (query != null ? "?" + query : "") + " -> " + status;
    }
}
