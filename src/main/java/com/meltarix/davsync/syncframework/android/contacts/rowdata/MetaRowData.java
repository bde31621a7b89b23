/*
 * Builds the row data that stores sync metadata on a raw contact row: the etag goes to column
 * "sync1", CleanData is added, the synced entity ids go through PropertySyncStateRowData, and,
 * only when a contact id is present, its string form goes to "sourceid". The two entity-taking
 * constructors reduce entities to ids with Node::id and hand over to the Optional-taking
 * constructor, which merges all parts into one Composite.
 */
package com.meltarix.davsync.syncframework.android.contacts.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Node;

import org.dmfs.android.contactspal.rawcontacts.CleanData;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.Present;

/**
 * A composite {@link RowData} for a {@link ContactsContract.RawContacts} row with some meta data fields useful
 * for syncing.
 */
public final class MetaRowData extends DelegatingRowData<ContactsContract.RawContacts> {
    public MetaRowData(String etag, Iterable<? extends Entity<?>> allEntities) {
        // With an Absent contact id, no "sourceid" part is produced, so this row data leaves that
        // column unset.
        this(new Absent<>(), etag, new Mapped<>(Node::id, allEntities));
    }

    public MetaRowData(Id<Contact> contactId, String etag, Iterable<Entity<?>> allEntities) {
        this(new Present<>(contactId), etag, new Mapped<>(Node::id, allEntities));
    }

    /**
     * All constructors end here; the joined parts are wrapped in a single Composite so the
     * delegate applies them together.
     */
    public MetaRowData(Optional<Id<Contact>> contactId, String etag, Iterable<Id<?>> allSyncedEntities) {
        super(new Composite<>(rowData(contactId, etag, allSyncedEntities)));
    }

    private static Joined<RowData<ContactsContract.RawContacts>> rowData(Optional<Id<Contact>> contactId, String etag,
                                                        Iterable<Id<?>> allSyncedEntities) {
        // The first three parts are always present; PresentValues turns the mapped Optional into
        // zero or one extra part, for example none for Absent and a single "sourceid" value for
        // Present.
        return new Joined<RowData<ContactsContract.RawContacts>>(
                new Seq<RowData<ContactsContract.RawContacts>>(
                        new CharSequenceRowData<>("sync1", etag),
                        new CleanData(),
                        new PropertySyncStateRowData(allSyncedEntities)),
                new PresentValues<>(new org.dmfs.jems.optional.decorators.Mapped<>(
                        (Function<Id<Contact>, CharSequenceRowData<ContactsContract.RawContacts>>)
                                contactId1 -> new CharSequenceRowData<>("sourceid", contactId1.toString()),
                        contactId)));
    }
}
