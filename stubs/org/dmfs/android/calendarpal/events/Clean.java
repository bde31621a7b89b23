// Stand-in for dmfs CalendarPal (org.dmfs:calendarpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.calendarpal.events;

import android.content.ContentProviderOperation;
import android.provider.CalendarContract;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


public final class Clean implements RowData<CalendarContract.Events>
{
    private final Object mValue;


    public Clean()
    {
        mValue = 0;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return builder.withValue(CalendarContract.Events.DIRTY, mValue);
    }
}
