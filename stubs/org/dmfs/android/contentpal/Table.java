// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

import android.content.ContentProviderOperation;
import android.net.Uri;


/** A writable table. */
public interface Table<T>
{
    Uri uri(UriParams uriParams);

    ContentProviderOperation.Builder insertBuilder(UriParams uriParams);

    ContentProviderOperation.Builder updateBuilder(UriParams uriParams, Predicate<? super T> predicate, TransactionContext transactionContext);

    ContentProviderOperation.Builder deleteBuilder(UriParams uriParams, Predicate<? super T> predicate, TransactionContext transactionContext);
}
