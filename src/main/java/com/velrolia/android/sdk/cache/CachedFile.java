/*
 * Holds a cached file's bytes and derives its MIME type from the URL's file name.
 */
package com.velrolia.android.sdk.cache;

import java.net.URLConnection;

/** A cached creative file: its bytes and their MIME type. */
public class CachedFile {
    private final String url;
    private final byte[] data;

    CachedFile(String url, byte[] data) {
        this.url = url;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public String getMimeType() {
        // Only the name's extension counts: ".../a.png" gives image/png, and an unknown extension
        // falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(url);
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * Always reports UTF-8, whatever the bytes are.
     */
    public String getEncoding() {
        return "UTF-8";
    }
}
