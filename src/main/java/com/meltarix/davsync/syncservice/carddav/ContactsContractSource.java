/*
 * Local side of addressbook sync, working on the raw contacts, groups and data rows of one account
 * in the contacts provider. prepare cleans local data in stages: it wipes transient contacts and
 * assigns UIDs, removes deleted groups and dirties contacts that referenced them, sets group
 * source ids from titles, checks the number of local deletions and restores saved source ids. Each
 * stage is flushed before the next, so later queries see the earlier writes. cleanup saves source
 * ids into the SyncState for the next prepare to restore. commit fills missing group titles and
 * updates photo hashes. All writes, including those of the directory and change set, go through
 * one shared operations queue.
 */
package com.meltarix.davsync.syncservice.carddav;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.android.addressbook.AndroidAddressbook;
import com.meltarix.davsync.syncframework.android.addressbook.AndroidAddressbookChangeSet;
import com.meltarix.davsync.syncframework.android.addressbook.backend.SyncContactsBackend;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.IntegerRowData;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.contracts.contacts.GroupMembership;
import com.meltarix.davsync.syncframework.defaults.AccountSynced;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.defaults.UpdatePhotoHashOperations;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncservice.SyncSource;
import com.meltarix.davsync.syncservice.utils.ShowTooManyDeletesProc;
import com.meltarix.davsync.syncservice.utils.contentpal.batches.AssignContactUidsBatch;
import com.meltarix.davsync.syncservice.utils.contentpal.batches.WipeTransientContactsBatch;
import com.meltarix.davsync.syncservice.utils.workarounds.RestoreSourceIdsProcedure;
import com.meltarix.davsync.syncservice.utils.workarounds.SaveSourceIdsProcedure;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;

import org.dmfs.android.contactspal.tables.Data;
import org.dmfs.android.contactspal.views.Groups;
import org.dmfs.android.contactspal.views.RawContacts;
import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.operations.BulkDelete;
import org.dmfs.android.contentpal.operations.BulkUpdate;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.android.contentpal.predicates.AnyOf;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.predicates.EqCol;
import org.dmfs.android.contentpal.predicates.IsNull;
import org.dmfs.android.contentpal.predicates.LikeArg;
import org.dmfs.android.contentpal.predicates.Not;
import org.dmfs.android.contentpal.predicates.ReferringTo;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.queues.BasicOperationsQueue;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.Referring;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.android.contentpal.tools.RowCount;
import org.dmfs.android.syncstate.SyncState;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.single.combined.Backed;

import timber.log.Timber;

/**
 * A sync source for the ContactsContract provider, i.e. this is the local source.
 *
 */
public final class ContactsContractSource implements SyncSource<Addressbook>
{
    /**
     * The same predicate is used to count the deleted contacts and to bulk-delete them, so the
     * purge removes exactly the rows that were counted.
     */
    public final static Predicate<ContactsContract.RawContacts> DELETED_RAWCONTACTS_PREDICATE = new EqArg<>(ContactsContract.RawContacts.DELETED, 1);

    public final ContentProviderClient providerClient;
    /**
     * Shared by prepare, commit and every directory or change set created here; a flush applies
     * whatever any of them has enqueued.
     */
    public final OperationsQueue operationsQueue;
    public final Account account;


    public ContactsContractSource(ContentProviderClient providerClient, Account account) throws RemoteException
    {
        this.providerClient = providerClient;
        this.account = account;
        // The queue batches operations against the provider client with a limit of 400 * 1024 =
        // 409600.
        this.operationsQueue = new BasicOperationsQueue(providerClient, 400 * 1024);
    }


    @Override
    public boolean prepare(Context context, SyncState syncState, Bundle extras, SyncResult syncResult)
            throws RemoteException, OperationApplicationException
    {
        // Limits the raw contacts view to rows of this account; every counting, purging, restoring
        // and saving step in this class goes through a view of this kind.
        View<ContactsContract.RawContacts> syncedRawContacts = new AccountSynced<>(account, new RawContacts(providerClient));

        // wipe transient contacts and set UID on any newly added rawcontacts
        operationsQueue.enqueue(new WipeTransientContactsBatch(syncedRawContacts));
        // Queued after the wipe, so transient contacts are removed before UIDs are handed out.
        operationsQueue.enqueue(new AssignContactUidsBatch(syncedRawContacts));

        // Applies both batches before the group steps query the provider.
        operationsQueue.flush();

        // delete all groups that are marked as deleted and mark the raw contacts that refer to them as dirty
        operationsQueue.enqueue(
                new Joined<>(new Mapped<>(
                        new Function<RowSnapshot<ContactsContract.Groups>, Seq<? extends Operation>>() {
                            @Override
                            public Seq<? extends Operation> value(final RowSnapshot<ContactsContract.Groups> groups) {
                                // The group's server-side id, absent for a group never received
                                // from or sent to the server.
                                final Optional<String> sourceId = groups.values().data(ContactsContract.Groups.SOURCE_ID, v -> v);
                                // Without a source id no contact can refer to the group by hash,
                                // so deleting the row is enough.
                                if (!sourceId.isPresent())
                                {
                                    return new Seq<>(new Delete<>(groups));
                                }
                                // Contacts record group references in SYNC3 as hash ids, and
                                // String.format turns "%%%s%%" into a LIKE pattern with the hash
                                // between two "%" signs. Every raw contact in the table whose
                                // SYNC3 contains that hash is marked DIRTY.
                                return new Seq<>(
                                        new Delete<>(groups),
                                        new BulkUpdate<>(
                                                new org.dmfs.android.contactspal.tables.RawContacts(),
                                                new IntegerRowData<>(ContactsContract.RawContacts.DIRTY, 1),
                                                new LikeArg<>(
                                                        ContactsContract.RawContacts.SYNC3,
                                                        String.format("%%%s%%",
                                                                new StringId<>(GroupMembership.TYPE, sourceId.value())
                                                                        .hashId()))));
                            }
                        },
                        new QueryRowSet<>(
                                new AccountSynced<>(
                                        account,
                                        new Groups(providerClient)),
                                new MultiProjection<ContactsContract.Groups>(BaseColumns._ID, ContactsContract.Groups.SOURCE_ID),
                                new Not<ContactsContract.Groups>(new EqArg<ContactsContract.Groups>(ContactsContract.Groups.DELETED, 0))))));

        // use the title as the source id of all groups that don't have it yet
        operationsQueue.enqueue(
                new Joined<>(new Mapped<>(
                        new Function<RowSnapshot<ContactsContract.Groups>, Seq<Operation>>() {
                            @Override
                            public Seq<Operation> value(RowSnapshot<ContactsContract.Groups> groups) {
                                // The source id becomes the title, or "" when the title is
                                // missing, and DIRTY is cleared. Example: title "Friends" with
                                // null source id gives source id "Friends". Group-membership rows
                                // of this group then get their GROUP_ROW_ID written again with the
                                // same group.
                                return new Seq<>(
                                        new Put<>(
                                                groups,
                                                new Composite(
                                                        new CharSequenceRowData<>(ContactsContract.Groups.SOURCE_ID,
                                                                new Backed<>(groups.values().data(ContactsContract.Groups.TITLE, v -> v), ""
                                                                ).value()),
                                                        new IntegerRowData<>(ContactsContract.Groups.DIRTY, 0)
                                                )
                                        ),
                                        new BulkUpdate<>(
                                                new Data(),
                                                new Referring<>(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groups),
                                                new AllOf<>(
                                                        new EqArg<>(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE),
                                                        new ReferringTo<>(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groups)
                                                )
                                        )
                                );
                            }
                        },
                        new QueryRowSet<>(
                                new AccountSynced<>(
                                        account,
                                        new Groups(providerClient)),
                                new MultiProjection<ContactsContract.Groups>(BaseColumns._ID, ContactsContract.Groups.SOURCE_ID, ContactsContract.Groups.TITLE),
                                new AnyOf<ContactsContract.Groups>(
                                        new IsNull<>(ContactsContract.Groups.SOURCE_ID),
                                        new Not<>(new EqCol<>(ContactsContract.Groups.SOURCE_ID, ContactsContract.Groups.TITLE))
                                )))));

        // Group changes are applied before deleted contacts are counted.
        operationsQueue.flush();

        // make sure the number of deleted local contacts is within an acceptable range (10)
        int deletedContacts = (int) new RowCount<>(syncedRawContacts, DELETED_RAWCONTACTS_PREDICATE).value();

        // The check triggers at 10 or more deleted raw contacts; 9 pass without any check.
        if (deletedContacts >= 10)
        {
            Timber.i("Too many deleted contacts: %s", deletedContacts);

            // an app can override this
            boolean overriddenByUser = extras.getBoolean("deletions_override", false);
            // With this extra the deletions go ahead unchanged.
            if (overriddenByUser)
            {
                Timber.i("Overridden by user, proceeding with sync");
            }
            else
            {
                boolean discardDeletions = extras.getBoolean("discard_deletions", false);
                if (discardDeletions)
                {
                    Timber.i("Discarding local deletions");
                    // Purges the deleted raw contacts from the provider, so they are never sent as
                    // deletions; the purge is applied by the flush at the end of prepare.
                    operationsQueue.enqueue(new SingletonIterable<Operation>(new BulkDelete<>(syncedRawContacts.table(), DELETED_RAWCONTACTS_PREDICATE)));
                    // reset the sync token
                    syncState.set(CardDavSource.SYNC_TOKEN, null);
                }
                else
                {
                    Timber.i("Notifying user");
                    // A non-zero numIoExceptions gives the SyncResult a soft error, and numDeletes
                    // reports how many deletions were held back.
                    syncResult.stats.numDeletes = deletedContacts;
                    syncResult.stats.numIoExceptions = 1;
                    // Notifies the user about the held-back deletions under the contacts
                    // authority.
                    new ShowTooManyDeletesProc(ContactsContract.AUTHORITY, account, deletedContacts,
                            new Android15ActivityOptionsProvider())
                            .process(context);
                    // The queue is empty at this point, so returning leaves no pending writes and
                    // source ids are not restored.
                    return false;
                }
            }
        }

        // restore source ids on all raw contacts
        operationsQueue.enqueue(new RestoreSourceIdsProcedure(syncedRawContacts, syncState));

        // Applies the source id restore and, when deletions were discarded, the bulk delete.
        operationsQueue.flush();
        return true;
    }


    @Override
    public void cleanup(SyncState state)
    {
        // Saves the source ids of this account's raw contacts into the state, where the next
        // prepare's RestoreSourceIdsProcedure reads them back.
        new SaveSourceIdsProcedure(
                new AccountSynced<>(
                        account,
                        new RawContacts(providerClient))).process(state);
    }


    /**
     * Any operations the addressbook left in the shared queue are applied by the first flush here,
     * together with the group fixes.
     */
    @Override
    public void commit() throws RemoteException, OperationApplicationException
    {
        // Set missing group titles to the source-id and make these groups visible.
        operationsQueue.enqueue(
                new Mapped<>(operation ->
                        new Put<>(
                                operation,
                                new Composite(
                                        new CharSequenceRowData<>(ContactsContract.Groups.TITLE, new Backed<>(
                                                operation.values().data(ContactsContract.Groups.SOURCE_ID, v -> v), "").value()),
                                        new IntegerRowData<>(ContactsContract.Groups.GROUP_VISIBLE, 1))),
                        new QueryRowSet<>(
                                new AccountSynced<>(
                                        account,
                                        new Groups(providerClient)),
                                new MultiProjection<>(BaseColumns._ID, ContactsContract.Groups.SOURCE_ID, ContactsContract.Groups.TITLE),
                                new IsNull<>(ContactsContract.Groups.TITLE))));

        // Example: a group with source id "Work" and no title gets title "Work" and becomes
        // visible; one with no source id either gets title "".
        operationsQueue.flush();

        // update photo hashes
        operationsQueue.enqueue(new UpdatePhotoHashOperations(providerClient, account));

        // Photo hash updates are applied after the group changes.
        operationsQueue.flush();
    }


    @Override
    public Directory<Addressbook> directory(SyncState syncState) throws RemoteException
    {
        // Each call builds a new backend over the same account and state, and its writes are
        // queued in the shared queue rather than applied at once.
        return new AndroidAddressbook(new SyncContactsBackend(providerClient, account, syncState), operationsQueue);
    }


    @Override
    public ChangeSet<Addressbook> changeSet(Directory<Addressbook> from, SyncState syncState) throws RemoteException
    {
        // Uses a fresh backend of its own, but the same queue as the directory, so both sets of
        // changes are written by the same flushes.
        return new AndroidAddressbookChangeSet(new SyncContactsBackend(providerClient, account, syncState), operationsQueue);
    }
}
