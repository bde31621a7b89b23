package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts of the cloud module: the localized list date, a plain local date-time for logs and an
 * ISO 8601 UTC time stamp.
 */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    public static CharSequence formatDate(long millis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(millis));
    }

    public static String formatDateWithoutTimezone(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    public static String formatToIsoString(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
