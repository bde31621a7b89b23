/*
 * Converts a Birthday into an event row of birthday type whose date is written as a dash-separated
 * string.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Birthday;

import java.util.Locale;

import org.dmfs.android.contactspal.data.Typed;
import org.dmfs.android.contactspal.data.event.EventData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.single.combined.Backed;

public final class BirthdayRowData extends DelegatingRowData<ContactsContract.Data>
{

    public BirthdayRowData(Birthday birthday)
    {
        // Locale.ENGLISH keeps the digits ASCII, and month and day are zero-padded to two places.
        // With a year the date reads, for example, 1985-03-07; without one the year becomes a
        // single dash, giving --03-07 for the same month and day.
        super(new Typed(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY,
                new EventData(
                        String.format(
                                Locale.ENGLISH,
                                "%s-%02d-%02d",
                                new Backed<>(new Mapped<>(integer -> String.format(Locale.ENGLISH, "%04d", integer), birthday.year()), "-").value(),
                                birthday.month(),
                                birthday.day()
                        )
                )));

    }

}
