// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.tables;

import android.content.ContentProviderOperation;
import android.net.Uri;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.UriParams;

import java.util.ArrayList;
import java.util.List;


/** The table at a content Uri. */
public class BaseTable<T> implements Table<T>
{
    private final Uri mUri;


    public BaseTable(Uri uri)
    {
        mUri = uri;
    }


    @Override
    public Uri uri(UriParams uriParams)
    {
        return uriParams.withParam(mUri);
    }


    @Override
    public ContentProviderOperation.Builder insertBuilder(UriParams uriParams)
    {
        return ContentProviderOperation.newInsert(uri(uriParams));
    }


    @Override
    public ContentProviderOperation.Builder updateBuilder(UriParams uriParams, Predicate<? super T> predicate, TransactionContext transactionContext)
    {
        return ContentProviderOperation.newUpdate(uri(uriParams))
                .withSelection(predicate.selection(transactionContext).toString(), args(predicate, transactionContext));
    }


    @Override
    public ContentProviderOperation.Builder deleteBuilder(UriParams uriParams, Predicate<? super T> predicate, TransactionContext transactionContext)
    {
        return ContentProviderOperation.newDelete(uri(uriParams))
                .withSelection(predicate.selection(transactionContext).toString(), args(predicate, transactionContext));
    }


    public static String[] args(Predicate<?> predicate, TransactionContext transactionContext)
    {
        List<String> args = new ArrayList<>();
        for (String arg : predicate.arguments(transactionContext))
        {
            args.add(arg);
        }
        return args.toArray(new String[0]);
    }
}
