/*
 * Request body that URL-encodes key/value pairs as UTF-8 form data. toString builds the encoded
 * text, and contentLength and writeContent both encode that text again on each call.
 */
package com.meltarix.portal.android.lib.oauth2.http;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.types.MediaType;
import org.dmfs.httpessentials.types.StructuredMediaType;

public final class XWwwFormUrlEncodedEntityWithUTF8 implements HttpRequestEntity {

    /**
     * The charset is put into the subtype string so the header reads
     * "application/x-www-form-urlencoded; charset=UTF-8".
     */
    private static final MediaType CONTENT_TYPE = new StructuredMediaType("application", "x-www-form-urlencoded; charset=UTF-8");
    private static final String CHARSET = "UTF-8";

    private final Map.Entry<String, String>[] mValues;

    @SuppressWarnings("unchecked")
    public XWwwFormUrlEncodedEntityWithUTF8(Map.Entry<String, String>[] mValues) {
        // Clones the array so later changes to the caller's array do not change the body; the
        // entries themselves are shared.
        this.mValues = mValues.clone();
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    public long contentLength() throws IOException {
        // The length is the number of UTF-8 bytes, not characters, so it matches what writeContent
        // sends.
        return toString().getBytes(CHARSET).length;
    }

    @Override
    public void writeContent(OutputStream aOutputStream) throws IOException {
        aOutputStream.write(this.toString().getBytes(CHARSET));
    }

    @Override
    public String toString() {
        try {
            // Starting capacity is a guess of 32 characters per pair; the builder grows past it as
            // needed.
            StringBuilder sb = new StringBuilder(mValues.length * 32);
            boolean first = true;
            for (Map.Entry<String, String> entry : mValues) {
                // Null entries, keys or values are skipped, and the separator logic still joins
                // only the kept pairs. Example: (grant_type, password), (scope, "a b"), (x, null)
                // encodes to "grant_type=password&scope=a+b".
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(entry.getKey(), CHARSET));
                    sb.append('=');
                    sb.append(URLEncoder.encode(entry.getValue(), CHARSET));
                }
            }
            return sb.toString();
        }
        catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the Java runtime, so this branch only exists to satisfy
            // the checked exception.
            throw new RuntimeException("Runtime doesn't support required encoding " + CHARSET, e);
        }
    }
}
