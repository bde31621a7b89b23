// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

/** A row as read, with a reference to write to it. */
public interface RowSnapshot<T>
{
    RowReference<T> reference();

    RowDataSnapshot<T> values();
}
