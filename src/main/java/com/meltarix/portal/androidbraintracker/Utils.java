package com.meltarix.portal.androidbraintracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helpers of the tracker's URL building.
 */
final class Utils {

    private Utils() {
    }

    static String urlEncodeUtf8(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
