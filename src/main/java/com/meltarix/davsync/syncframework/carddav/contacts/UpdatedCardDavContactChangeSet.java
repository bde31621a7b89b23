/*
 * Describes changes to an existing contact as one change set. Its transformation combines two
 * operations: an update built from the existing directory and the vCard adapter, and a delete over
 * the existing ids the adapter no longer contains. The id supplier always returns the given id.
 */
package com.meltarix.davsync.syncframework.carddav.contacts;

import com.meltarix.davsync.syncframework.carddav.contacts.vcard.VCardAdapter;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.CompositeOperation;
import com.meltarix.davsync.syncframework.defaults.DelegatingChangeSet;
import com.meltarix.davsync.syncframework.defaults.DeleteEntityOperation;
import com.meltarix.davsync.syncframework.defaults.UpdateOperation;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.predicate.Predicate;

public final class UpdatedCardDavContactChangeSet extends DelegatingChangeSet<Contact> {

    public UpdatedCardDavContactChangeSet(Id<Contact> id, VCardAdapter adapter, Directory<Contact> existingContacts) {
        // Sieved keeps only the ids for which the predicate holds. For example, existing ids a and
        // b, where the adapter contains only a, leave just b for the delete operation.
        super(() -> id,
                () -> new TreeTransformation.DelegatingTreeTransformation<>(new CompositeOperation<>(
                        new UpdateOperation<>(existingContacts, adapter), new DeleteEntityOperation<>(
                        new Sieved<>(
                                (Predicate<Id<?>>) id1 -> !adapter.contains(id1),
                                existingContacts)))));
    }
}
