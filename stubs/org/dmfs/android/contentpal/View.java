// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

import android.database.Cursor;
import android.os.RemoteException;

import org.dmfs.jems.optional.Optional;


/** A readable view of a table. */
public interface View<T>
{
    Cursor rows(UriParams uriParams, Projection<? super T> projection, Predicate<? super T> predicate, Optional<String> sorting) throws RemoteException;

    Table<T> table();
}
