// Stand-in for dmfs CalendarPal (org.dmfs:calendarpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.calendarpal.operations;

import android.provider.CalendarContract;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.DelegatingOperation;
import org.dmfs.android.contentpal.operations.Populated;
import org.dmfs.android.contentpal.rowdata.Referring;


/** The operation with its event_id set to the given event. */
public final class EventRelated<T> extends DelegatingOperation<T>
{
    public EventRelated(RowSnapshot<CalendarContract.Events> event, Operation<T> delegate)
    {
        super(new Populated<>(new Referring<>("event_id", event), delegate));
    }
}
