/*
 * Exposes a Note data row as a Note, reading the NOTE column from the held snapshot whenever
 * note() is called.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.contracts.contacts.Note;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowDataSnapshot;

/**
 * A {@link Note} as it is stored in an Android contacts {@link ContactsContract.Data} row.
 *
 */
public final class AndroidNote implements Note
{

    /**
     * A row whose mimetype is Note.CONTENT_ITEM_TYPE, as routed by RowDataEntityFunction.
     */
    public final RowDataSnapshot<ContactsContract.Data> data;


    public AndroidNote(RowDataSnapshot<ContactsContract.Data> data)
    {
        this.data = data;
    }


    @Override
    public String note()
    {
        // Returns the stored text through Nullable, without trimming and without a substitute for
        // an absent column.
        return new Nullable<>(data.data(CommonDataKinds.Note.NOTE, s -> s)).value();
    }


    @Override
    public Id<Note> id()
    {
        return Note.TYPE.idOf(this);
    }
}
