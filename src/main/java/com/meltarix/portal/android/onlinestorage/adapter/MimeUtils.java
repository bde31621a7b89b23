/*
 * Maps file names to MIME types and tests MIME strings by category. guessContentTypeFromName
 * lowercases the name, takes its extension and asks Android's MimeTypeMap for a type; it falls
 * back to a wildcard when nothing matches. The category checks are plain prefix or equality tests
 * that return false for null or empty input.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.meltarix.portal.android.lib.util.StringUtils;

import org.apache.commons.io.FilenameUtils;

public class MimeUtils {

    /**
     * Wildcard returned when the name is null, or when its extension is unknown to MimeTypeMap and
     * is not exe.
     */
    private static final String MIME_TYPE_UNDEFINED = "*/*";
    private static final String MIME_TYPE_EXE = "application/x-msdownload";
    private static final String FILE_ENDING_EXE = "exe";

    private MimeUtils() {
    }

    public static String guessContentTypeFromName(final String fileName) {
        String mimeType = MIME_TYPE_UNDEFINED;

        if (fileName != null) {
            // Lowercasing first means "Report.PDF" yields "pdf", which MimeTypeMap can match; the
            // extension is the text after the last dot.
            String extension = FilenameUtils.getExtension(fileName.toLowerCase());
            if (extension != null) {
                String thisMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (TextUtils.isEmpty(thisMimeType)) {
                    //The only exception: MimeTypeMap knows no type for .exe, so it is defined here.
                    if (FILE_ENDING_EXE.equals(extension)) {
                        mimeType = MIME_TYPE_EXE;
                    }
                } else {
                    mimeType = thisMimeType;
                }
            }
        }
        return mimeType;
    }

    public static boolean isImage(final String mimeType) {
        // "image/png" gives true, but "Image/png" gives false because startsWith is case
        // sensitive.
        return !StringUtils.isEmpty(mimeType) && mimeType.startsWith("image/");
    }

    public static boolean isVideo(final String mimeType) {
        return !StringUtils.isEmpty(mimeType) && mimeType.startsWith("video/");
    }

    public static boolean isAudio(final String mimeType) {
        return !StringUtils.isEmpty(mimeType) && mimeType.startsWith("audio/");
    }

    public static boolean isPdf(final String mimeType) {
        return "application/pdf".equals(mimeType);
    }
}
