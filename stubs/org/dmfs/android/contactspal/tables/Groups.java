// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.tables;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.UriParams;
import org.dmfs.android.contentpal.tables.BaseTable;


public final class Groups implements Table<ContactsContract.Groups>
{
    private final Table<ContactsContract.Groups> mDelegate = new BaseTable<>(ContactsContract.Groups.CONTENT_URI);


    @Override
    public Uri uri(UriParams uriParams)
    {
        return mDelegate.uri(uriParams);
    }


    @Override
    public ContentProviderOperation.Builder insertBuilder(UriParams uriParams)
    {
        return mDelegate.insertBuilder(uriParams);
    }


    @Override
    public ContentProviderOperation.Builder updateBuilder(UriParams uriParams, Predicate<? super ContactsContract.Groups> predicate, TransactionContext transactionContext)
    {
        return mDelegate.updateBuilder(uriParams, predicate, transactionContext);
    }


    @Override
    public ContentProviderOperation.Builder deleteBuilder(UriParams uriParams, Predicate<? super ContactsContract.Groups> predicate, TransactionContext transactionContext)
    {
        return mDelegate.deleteBuilder(uriParams, predicate, transactionContext);
    }
}
