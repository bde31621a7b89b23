/*
 * Collects the structured name parts of a Name into the values of a single name row.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Name;

import org.dmfs.android.contactspal.data.name.DisplayNameData;
import org.dmfs.android.contactspal.data.name.NameData;
import org.dmfs.android.contactspal.data.name.PrefixData;
import org.dmfs.android.contactspal.data.name.SuffixData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

public final class NameRowData extends DelegatingRowData<ContactsContract.Data>
{
    public NameRowData(Name name)
    {
        // Composite merges the four partial row data (prefix; given, middle and family names;
        // suffix; display name), so all of them are written together into the same row.
        super(
                new Composite<>(
                        new PrefixData(name.prefix()),
                        new NameData(name.firstName(), name.middleName(), name.lastName()),
                        new SuffixData(name.suffix()),
                        new DisplayNameData(name.displayName())
                )
        );
    }
}
