// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.projections;

import android.provider.ContactsContract;

import org.dmfs.android.contentpal.projections.DelegatingProjection;
import org.dmfs.android.contentpal.projections.MultiProjection;


/** The columns of a data row. */
public final class DataProjection extends DelegatingProjection<ContactsContract.Data>
{
    public DataProjection()
    {
        super(new MultiProjection<>("_id", "raw_contact_id", "mimetype", "data1", "data2", "data3", "data4", "data5", "data6", "data7",
                "data8", "data9", "data10", "data11", "data12", "data13", "data14", "data15", "data_sync1", "data_sync2", "data_sync3",
                "data_sync4", "data_version", "is_primary", "is_super_primary"));
    }
}
