// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

import android.content.ContentProviderClient;
import android.content.OperationApplicationException;
import android.os.RemoteException;


public interface Transaction
{
    Transaction with(Iterable<? extends Operation> batch);

    Transaction commit(ContentProviderClient client) throws RemoteException, OperationApplicationException;

    int size();
}
