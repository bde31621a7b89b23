/*
 * Connects OkHttp's CookieJar to the WebView's CookieManager. Cookies from responses are written
 * into it per URL and read back for each request.
 */
package com.velrolia.android.sdk.cookie;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Lets OkHttp share the WebView's cookie store, so SDK requests carry the same cookies as ad content. */
public class WebviewCookieHandler implements CookieJar {
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieManager manager = CookieManager.getInstance();
        for (Cookie cookie : cookies) {
            // Cookie.toString gives the Set-Cookie form, including attributes, which setCookie
            // accepts.
            manager.setCookie(url.toString(), cookie.toString());
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // getCookie returns "a=1; b=2" style text, or null when there are none. Each part is
        // parsed against the request url, and parts that fail to parse are dropped.
        String header = CookieManager.getInstance().getCookie(url.toString());
        if (header != null) {
            for (String part : header.split(";")) {
                Cookie cookie = Cookie.parse(url, part.trim());
                if (cookie != null) cookies.add(cookie);
            }
        }
        return cookies;
    }
}
