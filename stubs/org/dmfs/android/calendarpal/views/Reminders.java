// Stand-in for dmfs CalendarPal (org.dmfs:calendarpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.calendarpal.views;

import android.content.ContentProviderClient;
import android.provider.CalendarContract;

import org.dmfs.android.contentpal.views.BaseView;
import org.dmfs.android.contentpal.views.DelegatingView;


public final class Reminders extends DelegatingView<CalendarContract.Reminders>
{
    public Reminders(ContentProviderClient client)
    {
        super(new BaseView<>(client, new org.dmfs.android.calendarpal.tables.Reminders()));
    }
}
