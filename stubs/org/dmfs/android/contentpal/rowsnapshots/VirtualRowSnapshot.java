// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowsnapshots;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.references.VirtualRowReference;

import java.util.Collections;


/** A row that does not exist yet; the first Put inserts it. */
public final class VirtualRowSnapshot<T> implements RowSnapshot<T>
{
    private final RowReference<T> mReference;


    public VirtualRowSnapshot(Table<T> table)
    {
        mReference = new VirtualRowReference<>(table);
    }


    @Override
    public RowReference<T> reference()
    {
        return mReference;
    }


    @Override
    public RowDataSnapshot<T> values()
    {
        return new ValuesRowDataSnapshot<>(Collections.emptyMap(), Collections.emptyMap());
    }
}
