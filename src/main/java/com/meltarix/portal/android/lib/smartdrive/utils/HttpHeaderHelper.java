/*
 * Small helpers for HTTP header values: stripping double quotes, adding them, and copying OkHttp
 * response headers into a map whose keys ignore case.
 */
package com.meltarix.portal.android.lib.smartdrive.utils;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * HTTPHeader utility methods.
 */
public class HttpHeaderHelper {

    private HttpHeaderHelper() {

    }

    public static String returnValueWithoutExcitingQuotes(String value) {
        String result = value;
        if (value != null) {
            // Removes every double quote, not only the outer ones, so the value a"b" becomes ab.
            result = value.replaceAll("\"", "");
        }
        return result;
    }

    /**
     * Wraps the input between quotes (") if not already done.
     *
     * @param value The input which needs quotes.
     * @return The input wrapped into quotes.
     */
    public static String wrapWithQuotes(String value) {
        StringBuilder sb = new StringBuilder();
        // Values shorter than two characters, null included, give an empty string. Otherwise any
        // missing opening or closing quote is added, so abc and "abc both become "abc".
        if (value != null && value.length() >= 2) {
            // make sure there are quotes around value
            if (!value.startsWith("\"")) {
                sb.append("\"");
            }
            sb.append(value);
            if (!value.endsWith("\"")) {
                sb.append("\"");
            }
        }
        return sb.toString();
    }

    public static Map<String, String> getHeadersFromResponse(Response response) {
        // Case-insensitive ordering lets "etag" and "ETag" find the same entry. When a header name
        // repeats, the last value overwrites the earlier ones.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Headers responseHeaders = response.headers();
        for (int headerIndex = 0; headerIndex < responseHeaders.size(); headerIndex++) {
            headers.put(responseHeaders.name(headerIndex), returnValueWithoutExcitingQuotes(responseHeaders.value(headerIndex)));
        }
        return headers;
    }

    private static <T> T[] concatArrays(T[] array1, T[] array2) {
        // copyOf fills the extra slots with nulls, which arraycopy then overwrites with the second
        // array.
        T[] newArray = Arrays.copyOf(array1, array1.length + array2.length);
        System.arraycopy(array2, 0, newArray, array1.length, array2.length);

        return newArray;
    }
}
