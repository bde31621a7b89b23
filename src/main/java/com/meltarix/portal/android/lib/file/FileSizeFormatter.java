package com.meltarix.portal.android.lib.file;

import java.util.Locale;

/**
 * Formats the given size in Byte into the pretty format for the user Interface.
 */
public class FileSizeFormatter {

    /**
     * Binary units: 1 KB = 1024 bytes, 1 MB = 1048576, 1 GB = 1073741824.
     */
    private static final long KB = 1024;
    private static final long MB = KB * KB;
    private static final long GB = MB * KB;

    private FileSizeFormatter() {
    }

    /**
     * Formats the given file size from Bytes to Bytes, KB, MB or GB depending on the input bytes.
     */
    public static String formatSize(float bytes) {
        String formatted;
        if (bytes < KB) {
            formatted = String.format(Locale.getDefault(), "%d Bytes", (int) bytes);
        } else if (bytes < MB) {
            formatted = String.format(Locale.getDefault(), "%.1f KB", bytes / KB);
        } else if (bytes < GB) {
            formatted = String.format(Locale.getDefault(), "%.1f MB", bytes / MB);
        } else {
            formatted = String.format(Locale.getDefault(), "%.1f GB", bytes / GB);
        }
        return formatted;
    }

    /**
     * Truncates instead of rounding, e.g. 1048575 bytes gives "1023 KB" and 1.9 GB gives "1 GB".
     */
    public static String formatWholeSizeIgnoringFraction(float bytes) {
        String formatted;
        if (bytes < KB) {
            formatted = String.format(Locale.getDefault(), "%d Bytes", (int) bytes);
        } else if (bytes < MB) {
            formatted = String.format(Locale.getDefault(), "%d KB", (int) (bytes / KB));
        } else if (bytes < GB) {
            formatted = String.format(Locale.getDefault(), "%d MB", (int) (bytes / MB));
        } else {
            formatted = String.format(Locale.getDefault(), "%d GB", (int) (bytes / GB));
        }
        return formatted;
    }
}
