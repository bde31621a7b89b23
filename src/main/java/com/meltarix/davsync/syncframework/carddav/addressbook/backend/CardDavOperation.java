/*
 * One write action queued on a CardDavBackend and run later against the address book.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook.backend;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;

import java.io.IOException;
import java.net.URI;

import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;

public interface CardDavOperation {
    /**
     * The executor and address book URI are supplied only when the operation runs; callers resolve
     * contact hrefs against baseUri.
     */
    void commit(HttpRequestExecutor requestExecutor, URI baseUri) throws ProtocolException, ProtocolError, IOException, OutOfSyncException, RemoteException, OperationApplicationException, EditorException;
}
