/*
 * Describes the creation of a new contact as a change set. The id supplier always returns the
 * given id. The transformation supplier wraps a PutEntityOperation built from the vCard adapter in
 * a DelegatingTreeTransformation.
 */
package com.meltarix.davsync.syncframework.carddav.contacts;

import com.meltarix.davsync.syncframework.carddav.contacts.vcard.VCardAdapter;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.DelegatingChangeSet;
import com.meltarix.davsync.syncframework.defaults.PutEntityOperation;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

public final class NewCardDavContactChangeSet extends DelegatingChangeSet<Contact> {
    public NewCardDavContactChangeSet(Id<Contact> id, VCardAdapter adapter) {
        // A new supplier result is built on each call, but every result wraps the same adapter
        // instance.
        super(() -> id,
                () -> new TreeTransformation.DelegatingTreeTransformation<>(new PutEntityOperation(adapter)));
    }
}
