/*
 * Builds calendar row data from an owner entity. The first owner account, or "" when there are
 * none, goes to the calendarpal Owned row data. All accounts joined by single spaces go to
 * CAL_SYNC2, which is the format CalendarOwnerRowEntity splits back apart, so ownerAccounts is
 * iterated twice.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.calendars.rowdata;

import android.provider.CalendarContract;
import android.text.TextUtils;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarOwnerEntity;

import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.single.combined.Backed;

public final class Owned extends DelegatingRowData<CalendarContract.Calendars>
{
    public Owned(CalendarOwnerEntity entity)
    {
        super(new Composite<>(
                new org.dmfs.android.calendarpal.calendars.Owned(
                        new Backed<>(new First<>(entity.ownerAccounts()), "").value()
                ),
                new CharSequenceRowData<>(CalendarContract.Calendars.CAL_SYNC2, TextUtils.join(" ", entity.ownerAccounts()))
        ));
    }
}
