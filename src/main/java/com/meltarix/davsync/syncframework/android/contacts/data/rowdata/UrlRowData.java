/*
 * Maps a Url onto a typed website row.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Url;

import java.net.URI;

import org.dmfs.android.contactspal.data.Typed;
import org.dmfs.android.contactspal.data.website.WebsiteData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

public final class UrlRowData extends DelegatingRowData<ContactsContract.Data>
{
    public UrlRowData(Url url)
    {
        // The URI is stored as its ASCII string with non-ASCII characters percent-encoded; a null
        // URI, such as the one AndroidUrl returns for malformed text, becomes an empty string.
        super(new Typed(url.getType(), new WebsiteData(new Backed<>(new Mapped<>(URI::toASCIIString, new NullSafe<>(url.uri())), "").value())));
    }
}
