/*
 * Turns the responses of a sync-collection multistatus into a lazy stream of addressbook tree
 * operations. Responses from the reader are expanded so that each href becomes its own response,
 * and each one is mapped to a contact ChangeSet. Each operation applies its change set's subtree
 * transformation to the subtree editor for that change set's id. The operation produced when no
 * responses remain also reads the sync-token from the reader and commits it.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.davclient.model.webdav.SyncMultistatusReader;
import com.meltarix.davsync.syncframework.carddav.contacts.CardDavContactChangeSetFactory;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.defaults.AbstractTreeTransformation;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.exceptions.PatchException;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.iterators.ConvertedIterator;
import org.dmfs.iterators.SerialIteratorIterator;

public final class SyncCollectionTreeTransformation extends AbstractTreeTransformation<Addressbook> implements
        OnCommitCallback<Addressbook> {

    public SyncCollectionTreeTransformation(SyncMultistatusReader multistatusReader,
            CardDavContactChangeSetFactory contactChangeSetFactory) {
        this.multistatusReader = multistatusReader;
        this.contactChangeSetFactory = contactChangeSetFactory;
        // SerialIteratorIterator flattens the per-response iterators from ResponseExpander into
        // one stream of single-href responses.
        this.responseIterator = new SerialIteratorIterator<Response>(new ConvertedIterator<>(this.multistatusReader,
                new ResponseExpander()));
    }

    private final SyncMultistatusReader multistatusReader;
    private final CardDavContactChangeSetFactory contactChangeSetFactory;
    private final Iterator<Response> responseIterator;

    /**
     * With an empty multistatus there are no operations at all, so no sync-token is committed
     * either.
     */
    @Override
    public boolean hasNext() {
        return this.responseIterator.hasNext();
    }

    @Override
    public TreeOperation<Addressbook> next() {
        if (!hasNext()) {
            throw new NoSuchElementException("No more TreeOperations to iterate.");
        }

        // The change set is built when next() is called, not when the operation is later applied.
        final ChangeSet changeSet = this.contactChangeSetFactory.changeSet(this.responseIterator.next());
        // isLast is fixed now, by checking whether another response follows. Only the operation
        // made when none remains commits the sync-token.
        final boolean isLast = !hasNext();
        return new TreeOperation<Addressbook>() {
            @Override
            public void apply(TreeEditor<Addressbook> treeEditor) throws OutOfSyncException, PatchException,
                    EditorException, RemoteException, OperationApplicationException, ProtocolException {
                TreeTransformation subtreeTransformation = changeSet.treeTransformation();
                // Each operation of the change set's own transformation is applied to the editor
                // scoped to that change set's id.
                TreeEditor subtreeEditor = treeEditor.subtreeEditor(changeSet.id());
                while (subtreeTransformation.hasNext()) {
                    ((TreeOperation) subtreeTransformation.next()).apply(subtreeEditor);
                }

                // the sync-token is committed with the last operation only
                if (isLast) {
                    try {
                        String syncToken = multistatusReader.syncToken();
                        // The reader is asked for the token only after all of its responses have
                        // been consumed.
                        treeEditor.commit(syncToken, SyncCollectionTreeTransformation.this);
                    } catch (IOException | ProtocolException e) {
                        // Failures while reading the token surface as a PatchException, which
                        // apply declares.
                        throw new PatchException("Can't read sync-token", e);
                    }
                }
            }
        };
    }

    @Override
    public void onError(Exception exception) throws Exception {
        // Any error reported back is rethrown unchanged.
        throw exception;
    }

    /**
     * Nothing is done after a successful commit, and the token is not kept here.
     */
    @Override
    public void onCommit(Id<Addressbook> id, String syncToken) {
    }
}
