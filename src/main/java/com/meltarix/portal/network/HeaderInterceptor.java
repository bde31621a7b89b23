/*
 * Adds a User-Agent header and an X-UI-APP header to every request that passes through this OkHttp
 * interceptor. Both values are built once in the constructor from an app string resource, so a
 * malformed resource makes construction fail rather than any single request.
 */
package com.meltarix.portal.network;

import android.content.Context;

import com.melletix.k9.R;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * An interceptor that adds the User-Agent and X-UI-APP headers to each request.
 */
public class HeaderInterceptor implements Interceptor {

    private final String xuiAppHeader;
    private final String userAgent;

    public HeaderInterceptor(Context context) {
        this.xuiAppHeader = getXuiAppHeader(context);
        this.userAgent = getUserAgent(xuiAppHeader);
    }

    private String getXuiAppHeader(Context context) {
        String temporaryXuiAppHeader = context.getString(R.string.xuiapp) + "/5.7.6";
        // The resource text must be non-digit characters, since the slash and version are appended
        // here; for example "Mail" gives "Mail/5.7.6", which matches, while a resource containing
        // a digit fails \D+ and throws.
        if (!temporaryXuiAppHeader.matches("\\D+/[\\.\\d]+(-\\w+)?")) {
            throw new IllegalArgumentException("Wrong order for X-UI-APP header: " + temporaryXuiAppHeader);
        } else {
            return temporaryXuiAppHeader;
        }
    }

    private String getUserAgent(String xuiAppHeader) {
        // Falls back to "Android" when the system property is unset, so "Mail/5.7.6" becomes
        // "Mail/5.7.6 Android".
        String httpAgent = System.getProperty("http.agent", "Android");
        return xuiAppHeader + " " + httpAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        Request.Builder builder=originalRequest.newBuilder();

        // addHeader appends rather than replaces, so a header of the same name already on the
        // request is kept alongside.
        builder.addHeader("User-Agent", this.userAgent);
        builder.addHeader("X-UI-APP", this.xuiAppHeader);

        final Request requestWithHeaders = builder.build();
        return chain.proceed(requestWithHeaders);
    }
}
