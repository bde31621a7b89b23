/*
 * Formats message times with Android's DateUtils in the device locale, and names time zones.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.TimeZone;

/**
 * Formats message times for display: the time alone for today, date and time before that.
 */
public class TimeFormatter {

    private final Context context;
    private final AndroidClock clock;

    public TimeFormatter(Context context, AndroidClock clock) {
        this.context = context;
        this.clock = clock;
    }

    public String formatMessageTime(long timeMillis, boolean showTime) {
        int flags = showTime ? DateUtils.FORMAT_SHOW_TIME : 0;
        // The date is added when the time is not today, when showTime is false, or when it lies
        // after the clock's now. For example, earlier today with showTime gives only the time, and
        // showTime false gives only a numeric date.
        if (!DateUtils.isToday(timeMillis) || !showTime || timeMillis > clock.currentTimeMillis()) {
            flags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE;
        }
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    public String parseTimeZone(String timeZoneId) {
        if (timeZoneId == null) {
            return "";
        }
        // An unknown id falls back to GMT; the name is the long form in the default locale.
        return TimeZone.getTimeZone(timeZoneId).getDisplayName();
    }
}
