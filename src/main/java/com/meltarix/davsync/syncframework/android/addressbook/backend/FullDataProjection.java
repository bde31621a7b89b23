package com.meltarix.davsync.syncframework.android.addressbook.backend;

import android.provider.ContactsContract;

import org.dmfs.android.contactspal.projections.DataProjection;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.projections.Composite;
import org.dmfs.android.contentpal.projections.DelegatingProjection;
import org.dmfs.android.contentpal.projections.SingleColProjection;

/**
 * This Projection consists of the projection from {@link DataProjection} but with an additional column for "photo_uri".
 *
 */
public final class FullDataProjection extends DelegatingProjection<ContactsContract.Data>
{

    /**
     * Shared instance; the class holds no state, so one instance can serve all queries.
     */
    public final static Projection<ContactsContract.Data> INSTANCE = new FullDataProjection();


    public FullDataProjection()
    {
        // Composite appends the "photo_uri" column to the columns of DataProjection, so rows read
        // with it also carry the photo uri.
        super(new Composite<>(new DataProjection(), new SingleColProjection("photo_uri")));
    }
}
