// Stand-in for dmfs CalendarPal (org.dmfs:calendarpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.calendarpal.tables;

import android.provider.CalendarContract;

import org.dmfs.android.contentpal.tables.BaseTable;


public final class Events extends BaseTable<CalendarContract.Events>
{
    public Events()
    {
        super(CalendarContract.Events.CONTENT_URI);
    }
}
