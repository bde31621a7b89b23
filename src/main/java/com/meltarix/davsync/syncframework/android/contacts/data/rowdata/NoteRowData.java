/*
 * Produces the values of a note row from a Note's text.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Note;

import org.dmfs.android.contactspal.data.note.NoteData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

public final class NoteRowData extends DelegatingRowData<ContactsContract.Data>
{
    public NoteRowData(Note note)
    {
        // Null text becomes an empty string: NullSafe makes the optional absent and Backed
        // substitutes the empty fallback.
        super(new NoteData(new Backed<>(new NullSafe<>(note.note()), "").value()));
    }
}
