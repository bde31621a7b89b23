// Stand-in for dmfs CalendarPal (org.dmfs:calendarpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.calendarpal.views;

import android.content.ContentProviderClient;
import android.provider.CalendarContract;

import org.dmfs.android.contentpal.views.BaseView;
import org.dmfs.android.contentpal.views.DelegatingView;


public final class Events extends DelegatingView<CalendarContract.Events>
{
    public Events(ContentProviderClient client)
    {
        super(new BaseView<>(client, new org.dmfs.android.calendarpal.tables.Events()));
    }
}
