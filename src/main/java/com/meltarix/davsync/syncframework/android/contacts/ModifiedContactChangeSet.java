/*
 * Describes a locally modified raw contact as a change set: its id, plus a transformation that
 * puts every modified data entity, deletes cached entity hash ids that no current data row
 * produces, and then commits. The first constructor reads the cached hash ids from the raw
 * contact's SYNC3 column, split at ':', and reads the contact's data rows with the full
 * projection. The transformation is built inside a supplier, so the put and delete lists are
 * derived when it is requested. On a successful commit enqueueModifiedData writes the new version
 * and metadata to the raw contact and updates each modified data row. On an EditorException it
 * clears SOURCE_ID, SYNC2 and SYNC1 on the raw contact.
 */
package com.meltarix.davsync.syncframework.android.contacts;

import org.dmfs.android.contentpal.Operation;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.addressbook.backend.ContactsBackend;
import com.meltarix.davsync.syncframework.android.addressbook.backend.FullDataProjection;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.IntegerRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.RowDataEntityFunction;
import com.meltarix.davsync.syncframework.android.contacts.rowdata.MetaRowData;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.CommitOperation;
import com.meltarix.davsync.syncframework.defaults.CompositeOperation;
import com.meltarix.davsync.syncframework.defaults.DelegatingChangeSet;
import com.meltarix.davsync.syncframework.defaults.DeleteByHashOperation;
import com.meltarix.davsync.syncframework.defaults.Modified;
import com.meltarix.davsync.syncframework.defaults.PutEntityOperation;
import com.meltarix.davsync.syncframework.defaults.StringHashId;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import org.dmfs.android.contactspal.rowsets.RawContactDataRows;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.iterables.CsvIterable;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.jems.single.elementary.Collected;

import timber.log.Timber;

public final class ModifiedContactChangeSet extends DelegatingChangeSet<Contact>
{

    public ModifiedContactChangeSet(RowSnapshot<RawContacts> rawContact, ContactsBackend backend, OperationsQueue queue)
    {
        // A missing SYNC3 value is read as empty; collecting into a HashSet collapses duplicate
        // hash ids.
        this(rawContact, new RowDataEntityFunction(backend),
             new RawContactDataRows(backend.data(), FullDataProjection.INSTANCE, rawContact),
             new Collected<>(HashSet::new, new Mapped<CharSequence, HashId>(StringHashId::new,
                                                                            new CsvIterable(new Backed<>(
                                                                                    rawContact.values().data(RawContacts.SYNC3, x -> x), "").value(),
                                                                                            ':'))), queue);
    }


    public ModifiedContactChangeSet(RowSnapshot<RawContacts> rawContact,
                                    final Function<RowDataSnapshot<Data>, Optional<Entity<?>>> entityFunction,
                                    final Iterable<RowSnapshot<Data>> contactData, Single<Set<HashId>> cachedEntities,
                                    final OperationsQueue queue)
    {
        // The change set id is the SOURCE_ID of the raw contact as a URI, and it throws if that
        // column is absent.
        super(() -> new UriId<>(Contact.TYPE, URI.create(rawContact.values().data(RawContacts.SOURCE_ID, x -> x).value())), () -> {
            // Only rows that pass Modified are put, and rows the entity function maps to absent
            // are skipped.
            PutEntityOperation<Contact> put = new PutEntityOperation<>(
                    new PresentValues<>(new Mapped<>(entityFunction, new Mapped<>(RowSnapshot::values, new Modified(contactData)))));
            // A cached hash id is deleted only if no entity from any current data row has it,
            // modified or not. For example, cached {a, b, c} with rows producing a and c deletes
            // b. All rows are mapped again for each cached id.
            DeleteByHashOperation<Contact> delete = new DeleteByHashOperation<>(new Sieved<>((id) -> !new First<>(
                    new Sieved<>(entity -> entity.id().hashId().equals(id), new PresentValues<>(new Mapped<>(entityFunction, new Mapped<RowSnapshot<Data>, RowDataSnapshot<Data>>(RowSnapshot::values, contactData))))).isPresent(), cachedEntities.value()));

            // Operations run in order: put, then delete, then commit, whose callback takes a
            // success handler and an error handler.
            return new TreeTransformation.DelegatingTreeTransformation<>(new CompositeOperation<>(put, delete, new CommitOperation<>(new OnCommitCallback.OnCommit<>((id, version) -> {

                enqueueModifiedData(queue, rawContact, entityFunction, contactData, id, version);

            }, e -> {
                Timber.e(e, "error while modifying contact");

                // Only EditorException resets the raw contact; any other error is just logged.
                if (e instanceof EditorException)
                {
                    // Writing null to SOURCE_ID, SYNC2 and SYNC1 removes the stored id, uid and
                    // version from the raw contact.
                    queue.enqueue(new SingletonIterable<>(
                            new Put<>(rawContact, new Composite<>(new CharSequenceRowData<>(RawContacts.SOURCE_ID, null),
                                                                  new CharSequenceRowData<>(RawContacts.SYNC2, null),
                                                                  new CharSequenceRowData<>(RawContacts.SYNC1, null)))));
                }
            }))));
        });
    }


    /**
     * Enqueues one batch: a Put on the raw contact with MetaRowData, then one Put per modified
     * data row. Queue failures propagate to the commit callback's caller.
     */
    private static void enqueueModifiedData(final OperationsQueue queue,
                                            final RowSnapshot<RawContacts> rawContact,
                                            final Function<RowDataSnapshot<Data>, Optional<Entity<?>>> entityFunction,
                                            final Iterable<RowSnapshot<Data>> contactData, final Id<Contact> id,
                                            final String version) throws RemoteException, OperationApplicationException
    {
        // MetaRowData gets the version and the entities of all data rows, not only the modified
        // ones. Each data row Put throws if DATA_VERSION is absent or not an integer, for example
        // version 4 gives SYNC2 5.
        queue.enqueue(
                new Joined<Operation<?>>(new SingletonIterable<>(new Put<>(rawContact, new MetaRowData(version, new PresentValues<>(
                        new Mapped<RowSnapshot<Data>, Optional<Entity<?>>>(cd -> entityFunction.value(cd.values()), contactData))))),
                             new Mapped<RowSnapshot<Data>, Put<Data>>(d -> new Put<>(d, new Composite<>(
                                     // photo rows get their sync3 column cleared
                                                                             new org.dmfs.jems.optional.decorators.Mapped<>(mt -> new CharSequenceRowData<>(Data.SYNC3, null),
                                                                                                  new org.dmfs.jems.optional.decorators.Sieved<>(Photo.CONTENT_ITEM_TYPE::equals,
                                                                                                               d.values()
                                                                                                                .data(Data.MIMETYPE, x -> x))),

                                                                             // sync2 stores the data version the update is expected to result in: data_version + 1
                                                                                     new Present<>(new IntegerRowData<>(Data.SYNC2, d.values()
                                                                                                                       .data(Data.DATA_VERSION, Integer::parseInt)
                                                                                                                       .value() + 1))
                             )), new Modified(contactData))));
    }
}
