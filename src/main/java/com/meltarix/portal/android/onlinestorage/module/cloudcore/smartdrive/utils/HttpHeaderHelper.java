/*
 * Static helpers for HTTP header values: stripping double quotes, adding them, and turning an
 * OkHttp response's headers into a case-insensitive map with unquoted values.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.Response;

public class HttpHeaderHelper {

    private HttpHeaderHelper() {
    }

    public static String returnValueWithoutExcitingQuotes(String valueWithQuotes) {
        String last = null;
        if (valueWithQuotes != null) {
            // Removes every double quote, not only the outer ones: "\"a\"b\"" becomes "ab"; null
            // stays null.
            last = valueWithQuotes.replaceAll("\"", "");
        }
        return last;
    }

    public static String wrapWithQuotes(String input) {
        final StringBuilder builder = new StringBuilder();
        // Null input or input shorter than two characters yields an empty string, so "x" becomes
        // "".
        if (input != null && input.length() >= 2) {
            if (!input.startsWith("\"")) {
                builder.append("\"");
            }
            builder.append(input);
            if (!input.endsWith("\"")) {
                builder.append("\"");
            }
        }
        return builder.toString();
    }

    public static Map<String, String> getHeadersFromResponse(Response input) {

        // The case-insensitive ordering lets callers find "ETag" under "etag" too.
        final Map<String, String> map = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        final Headers headers = input.headers();
        for (int i = 0; i < headers.size(); i++) {
            // For a repeated header name, put overwrites earlier entries, so only the last value
            // is kept.
            map.put(headers.name(i), returnValueWithoutExcitingQuotes(headers.value(i)));
        }

        return map;
    }

}
