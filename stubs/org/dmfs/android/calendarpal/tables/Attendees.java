// Stand-in for dmfs CalendarPal (org.dmfs:calendarpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.calendarpal.tables;

import android.provider.CalendarContract;

import org.dmfs.android.contentpal.tables.BaseTable;


public final class Attendees extends BaseTable<CalendarContract.Attendees>
{
    public Attendees()
    {
        super(CalendarContract.Attendees.CONTENT_URI);
    }
}
