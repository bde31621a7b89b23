/*
 * Converts a DateTime into a biweekly ICalDate each time value() is called.
 */
package com.meltarix.davsync.syncframework.defaults;

import biweekly.util.DateTimeComponents;
import biweekly.util.ICalDate;

import org.dmfs.jems.single.Single;
import org.dmfs.rfc5545.DateTime;

/**
 * A {@link Single} of an {@link ICalDate} that is backed by a {@link DateTime} instance.
 *
 */
public final class DateTimeICalDate implements Single<ICalDate>
{

    public final DateTime date;


    public DateTimeICalDate(DateTime date)
    {
        this.date = date;
    }


    @Override
    public ICalDate value()
    {
        // DateTime months are 0-based, so adding 1 gives ICalDate's 1-based month. All-day dates
        // carry no time fields and are flagged as having no time, and the UTC flag is set when the
        // time zone follows UTC's rules.
        return new ICalDate(
                date.isAllDay() ? new DateTimeComponents(date.getYear(), date.getMonth() + 1, date.getDayOfMonth())
                        : new DateTimeComponents(date.getYear(), date.getMonth() + 1, date.getDayOfMonth(),
                                date.getHours(), date.getMinutes(), date.getSeconds(),
                                DateTime.UTC.hasSameRules(date.getTimeZone())),
                !date.isAllDay());
    }
}
