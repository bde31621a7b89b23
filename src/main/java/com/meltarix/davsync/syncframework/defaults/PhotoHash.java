package com.meltarix.davsync.syncframework.defaults;

import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.charsequence.elementary.DelegatingCharSequence;
import org.dmfs.jems.charsequence.elementary.Hex;
import org.dmfs.jems.generator.composite.Md5;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.jems.single.elementary.Digest;

/**
 * A {@link CharSequence} that is computed from the raw bytes of the photo in a row of the
 * {@link ContactsContract.Data} table.
 */
public final class PhotoHash extends DelegatingCharSequence
{
    public PhotoHash(RowDataSnapshot<ContactsContract.Data> dataRow)
    {
        // A row without a photo in data15 is hashed as an empty byte array rather than failing.
        this(new Backed<>(dataRow.byteData("data15"), new byte[0]));
    }


    public PhotoHash(RowSnapshot<ContactsContract.Data> dataRow)
    {
        this(dataRow.values());
    }


    public PhotoHash(Single<byte[]> photoData)
    {
        // The MD5 digest is computed once, here in the constructor, and rendered as hex; later
        // changes to the source bytes are not reflected.
        super(new Hex(new Digest(new Md5(), photoData).value()));
    }

}
