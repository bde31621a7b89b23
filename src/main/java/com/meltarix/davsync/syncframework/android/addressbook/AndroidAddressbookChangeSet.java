/*
 * Turns local changes in the device address book into tree operations. The second supplier
 * iterates the raw-contact rows that Dirty yields, and a Switch maps each row to one operation.
 * Deleted rows that were never uploaded are ignored, while deleted uploaded rows become a deletion
 * of the remote contact. Rows without a source id become an unsynced contact change set, and rows
 * with the dirty flag become a modified contact change set. Any other row yields a no-op. The
 * operations share the OperationsQueue, so row deletions they enqueue are written by a later
 * flush.
 */
package com.meltarix.davsync.syncframework.android.addressbook;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.android.addressbook.backend.ContactsBackend;
import com.meltarix.davsync.syncframework.android.contacts.ModifiedContactChangeSet;
import com.meltarix.davsync.syncframework.android.contacts.UnsyncedContactChangeSet;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.ApplyChangeSetOperation;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.DelegatingChangeSet;
import com.meltarix.davsync.syncframework.defaults.DeleteSubDirectoryOperation;
import com.meltarix.davsync.syncframework.defaults.NoOpProcedure;
import com.meltarix.davsync.syncframework.defaults.NoOpTreeOperation;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.defaults.Throw;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncframework.utils.RowDataParser;
import com.meltarix.davsync.syncservice.utils.contentpal.projections.DefaultRawContactsProjection;

import java.net.URI;

import org.dmfs.android.contactspal.rowsets.Dirty;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.jems.iterator.decorators.Mapped;

public final class AndroidAddressbookChangeSet extends DelegatingChangeSet<Addressbook>
{
    /**
     * The backend and queue are handed on to the per-contact change sets built below.
     */
    public AndroidAddressbookChangeSet(final ContactsBackend backend, OperationsQueue operationsQueue)
    {
        // The query is made inside the lambda, so it runs when the supplier is evaluated rather
        // than at construction.
        super(() -> Addressbook.ID, () -> {

            // Matches a non-zero DELETED with no SOURCE_ID, meaning there is no remote copy to
            // delete.
            Case<RowSnapshot<ContactsContract.RawContacts>, TreeOperation<Addressbook>> createdCase =
                    new Case<>(
                            rowSnapshot -> RowDataParser.evaluateRowDataIsNotZero(rowSnapshot, ContactsContract.RawContacts.DELETED) && !rowSnapshot.values().data(ContactsContract.RawContacts.SOURCE_ID, v -> v).isPresent(),
                            rowSnapshot -> new NoOpTreeOperation<>()
                    );
            // For a row with DELETED set and a SOURCE_ID, the remote contact is identified by that
            // SOURCE_ID parsed as a URI. The local row's Delete is only enqueued in the commit
            // callback, so the row stays in the provider until the remote deletion is committed.
            // This mapping calls value() on SOURCE_ID, and createdCase takes the rows that lack
            // one.
            Case<RowSnapshot<ContactsContract.RawContacts>, TreeOperation<Addressbook>> deletedCase =
                    new Case<>(
                            rowSnapshot -> RowDataParser.evaluateRowDataIsNotZero(rowSnapshot, ContactsContract.RawContacts.DELETED),
                            (RowSnapshot<ContactsContract.RawContacts> rowSnapshot) -> new DeleteSubDirectoryOperation(
                                    new UriId(Contact.TYPE, URI.create(rowSnapshot.values().data(ContactsContract.RawContacts.SOURCE_ID, v -> v).value())),
                                    new OnCommitCallback.OnCommit(
                                            (id, version) -> operationsQueue.enqueue(new SingletonIterable<>(new Delete<>(rowSnapshot))),
                                            new Throw())

                            )
                    );

            // Matches a row with no SOURCE_ID; its contents are sent through an
            // UnsyncedContactChangeSet.
            Case<RowSnapshot<ContactsContract.RawContacts>, TreeOperation<Addressbook>> localContact =
                    new Case<>(
                            rowSnapshot -> !rowSnapshot.values().data(ContactsContract.RawContacts.SOURCE_ID, v -> v).isPresent(),
                            rowSnapshot -> new ApplyChangeSetOperation<>(new UnsyncedContactChangeSet(rowSnapshot, backend, operationsQueue), new NoOpProcedure())
                    );

            // Matches a non-zero DIRTY on a row that has a SOURCE_ID.
            Case<RowSnapshot<ContactsContract.RawContacts>, TreeOperation<Addressbook>> dirtyBitCase = new Case<>(
                    rowSnapshot -> RowDataParser.evaluateRowDataIsNotZero(rowSnapshot, ContactsContract.RawContacts.DIRTY),
                    rowSnapshot -> new ApplyChangeSetOperation<>(
                            new ModifiedContactChangeSet(rowSnapshot, backend, operationsQueue), new NoOpProcedure()));

            // createdCase's predicate is deletedCase's plus the absence of a SOURCE_ID, so the
            // narrower case is listed first.
            final Switch.Case[] updateCases = {
                    createdCase, // deleted locally before it was ever uploaded, nothing to do
                    deletedCase, // deleted locally, the row is removed after the deletion has been committed
                    localContact, // created locally, not uploaded yet
                    dirtyBitCase,
                    new Default<>(new NoOpTreeOperation<>())};

            final Switch<RowSnapshot<ContactsContract.RawContacts>, TreeOperation<Addressbook>>
                    result = new Switch<>(updateCases);

            // The Switch is applied to each dirty row only as the iterator advances.
            final Mapped<RowSnapshot<ContactsContract.RawContacts>, TreeOperation<Addressbook>>
                    transformed = new Mapped<>(
                    result,
                    new Dirty<>(backend.rawContacts(), new DefaultRawContactsProjection()).iterator());

            return new TreeTransformation.DelegatingTreeTransformation<>(transformed);
        });
    }
}
