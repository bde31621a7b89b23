/*
 * Constants for attachment handling.
 */
package com.meltarix.portal.helper;

/**
 * Helper Class for attachment operations.
 */
public class AttachmentHelper {
    public static final String CONTENT = "content";
    public static final String FILE = "file";
    /**
     * Base64 emits 4 characters for every 3 bytes, so 300 bytes grow to 400.
     */
    public static final float BASE_64_ENCODING_RATE = 4.0f / 3.0f;

}
