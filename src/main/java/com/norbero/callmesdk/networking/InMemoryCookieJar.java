/*
 * Keeps OkHttp cookies in memory, one list per host, replaces same-named cookies on each response,
 * and drops every host on deleteCookies.
 */
package com.norbero.callmesdk.networking;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

class InMemoryCookieJar implements CookieJar {

    /**
     * Keyed by host only; cookie path, domain and expiry play no part in storage or lookup.
     */
    private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> filtered = cookies.stream()
                .filter(cookie -> !TextUtils.isEmpty(cookie.value()))
                .collect(Collectors.toCollection(ArrayList::new));
        // Merges with the cookies stored for the host; an incoming cookie replaces a stored one
        // with the same name.
        List<Cookie> merged = new ArrayList<>();
        List<Cookie> existing = cookieStore.get(url.host());
        if (existing != null) {
            for (Cookie old : existing) {
                // Names are matched against the unfiltered input, so an empty-valued cookie still
                // evicts its stored namesake: stored sid=abc plus incoming sid= leaves no sid.
                if (cookies.stream().noneMatch(cookie -> cookie.name().equals(old.name()))) {
                    merged.add(old);
                }
            }
        }
        merged.addAll(filtered);
        cookieStore.put(url.host(), merged);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cookieStore.get(url.host());
        // Hosts with nothing stored get an empty list, never null.
        return cookies != null ? cookies : new ArrayList<>();
    }

    public void deleteCookies() {
        cookieStore.clear();
    }
}
