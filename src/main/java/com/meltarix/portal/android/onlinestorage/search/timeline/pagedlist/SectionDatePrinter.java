package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.module.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Helper class to convert a given time in milliseconds into a textual date descriptor
 * for the recycler's timely sections.
 * It prints today and yesterday as words instead of dates.
 */
public class SectionDatePrinter {

    private final Calendar calendar;
    private final Context context;
    private final DateFormat dateFormat;

    /**
     * @param context    The context is for getting the strings.
     * @param dateFormat Date format for printing.
     */
    public SectionDatePrinter(Context context, DateFormat dateFormat) {
        // Calendar is reused across print() calls and mutated by setTime, so one printer must not
        // be used from several threads at once.
        this.calendar = Calendar.getInstance();
        this.context = context;
        this.dateFormat = dateFormat;
    }

    /**
     * @param timeInMillis Date to print.
     * @return Textual representation of the given date.
     */
    public String print(long timeInMillis) {
        Date date = new Date(timeInMillis);
        calendar.setTime(date);

        if (isToday(calendar)) {
            return context.getString(R.string.cloud_timeline_section_today);
        }

        if (isYesterday(calendar)) {
            return context.getString(R.string.cloud_timeline_section_yesterday);
        }

        // Formats the raw millis, not the calendar, so the result uses the DateFormat's own time
        // zone while today/yesterday use the default zone.
        return dateFormat.format(timeInMillis);
    }

    private boolean isToday(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        return compareDate(calendar, today);
    }

    private boolean isYesterday(Calendar calendar) {
        // Subtracting one DATE rolls over month and year, e.g. 1 March gives the last day of
        // February.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        return compareDate(calendar, yesterday);
    }
    /**
     * Matches by calendar day only, ignoring time of day; both calendars use the default time zone
     * and locale.
     */
    private boolean compareDate(Calendar calendar, Calendar matcher) {
        return calendar.get(Calendar.YEAR) == matcher.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == matcher.get(Calendar.MONTH) &&
                calendar.get(Calendar.DATE) == matcher.get(Calendar.DATE);
    }
}
