/*
 * Builds the values of a photo row: the image bytes, the photo's URI in SYNC1 and a cleared SYNC3.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Photo;

import java.net.URI;

import org.dmfs.android.contactspal.data.photo.PhotoData;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

public final class PhotoRowData extends DelegatingRowData<ContactsContract.Data>
{
    public PhotoRowData(Photo photo)
    {
        // The image bytes are fetched once, when this row data is constructed. SYNC1 holds the URI
        // in ASCII form with non-ASCII characters percent-encoded, or an empty string when there
        // is none; SYNC3 is explicitly set to null.
        super(new Composite<>(
                new PhotoData(photo.imageData()),
                new CharSequenceRowData(ContactsContract.Data.SYNC1, new Backed<>(new Mapped<>(URI::toASCIIString, new NullSafe<>(photo.photoUri())), "").value()),
                new CharSequenceRowData(ContactsContract.Data.SYNC3, null)));
    }
}
