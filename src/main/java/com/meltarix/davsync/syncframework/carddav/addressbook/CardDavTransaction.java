/*
 * Commits one addressbook tree operation against a CardDAV backend. Each commit builds a
 * CardDavAddressbookEditor over the backend and lets the stored TreeOperation apply its changes
 * through it. Any exceptions from the editor or the backend pass straight out of commit.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.carddav.addressbook.backend.CardDavBackend;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.exceptions.PatchException;
import com.meltarix.davsync.syncframework.model.Transaction;
import com.meltarix.davsync.syncframework.model.TreeOperation;

import java.io.IOException;

import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;

public final class CardDavTransaction implements Transaction {

    private final CardDavBackend backend;

    private final TreeOperation<Addressbook> treeOperation;

    public CardDavTransaction(CardDavBackend backend, TreeOperation<Addressbook> treeOperation) {
        this.backend = backend;
        this.treeOperation = treeOperation;
    }

    @Override
    public void commit() throws ProtocolException, ProtocolError, IOException, OutOfSyncException, PatchException,
            RemoteException, OperationApplicationException, EditorException {
        // A new editor is made on every call, so no editor state carries over between repeated
        // commits of the same transaction.
        CardDavAddressbookEditor addressbookEditor = new CardDavAddressbookEditor(backend);
        treeOperation.apply(addressbookEditor);
    }

}
